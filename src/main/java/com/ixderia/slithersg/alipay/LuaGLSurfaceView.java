/*
 * Cocos2d-x GL surface view that only passes the Context to its parent.
 */
package com.ixderia.slithersg.alipay;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Lua游戏的GL视图。
 */
public class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {

    public LuaGLSurfaceView(Context context) {
        super(context);
    }
}
