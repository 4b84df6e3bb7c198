/*
 * Contract that each channel user plugin implements; every call takes the Activity to work on, and
 * exit reports back through the given IExitListener.
 */
package com.cynevel.sdk.plugin.user;

import android.app.Activity;

import java.util.Map;

/**
 * 用户插件：渠道的登录、更多游戏、暂停和退出。
 * 登录结果通过SGProxy.notifyLoginSuccess/notifyLoginFail通知。
 */
public interface IUserPlugin
{
	void login(Activity pActivity);

	void moreGame(Activity pActivity);

	void pauseGame(Activity pActivity);

	void exit(Activity pActivity, Map<String, String> pParams, IExitListener pExitListener);
}
