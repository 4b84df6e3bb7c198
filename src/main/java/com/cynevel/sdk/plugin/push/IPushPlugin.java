/*
 * Contract for a push plugin, which PushProxy starts with the game Activity.
 */
package com.cynevel.sdk.plugin.push;

import android.app.Activity;

/**
 * 推送插件（插件类型401）
 */
public interface IPushPlugin
{
	void initPush(Activity pActivity);
}
