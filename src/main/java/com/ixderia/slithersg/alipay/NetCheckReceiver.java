/*
 * Broadcast receiver that shows a short toast on each broadcast for which HelloLua reports no
 * network connection; HelloLua.instance must be set before any broadcast arrives.
 */
package com.ixderia.slithersg.alipay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynevel.sdk.utils.ToastUtil;

/**
 * 网络状态监听：网络断开时提示玩家。由HelloLua注册和注销。
 */
public class NetCheckReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!HelloLua.instance.isNetworkConnected(context)) {
            ToastUtil.showShort(context, "网络连接已断开，请检查网络设置");
        }
    }
}
