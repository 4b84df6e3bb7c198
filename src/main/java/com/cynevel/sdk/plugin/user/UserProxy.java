/*
 * Singleton in front of the type-101 plugin from PluginFactory. init must run after the plugin
 * config is loaded, or the plugin stays null. Each call forwards to the plugin when there is one.
 * Without a plugin, login reports PLUGIN_NOT_INIT through SGProxy, moreGame and pauseGame do
 * nothing, and exit passes the params straight to the listener.
 */
package com.cynevel.sdk.plugin.user;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.constants.ResultCode;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.utils.SGDebug;

import java.util.Map;

/**
 * 用户插件代理（插件类型101）
 */
public class UserProxy
{
	private static final UserProxy instance = new UserProxy();
	private IUserPlugin mUserPlugin;

	private UserProxy()
	{
	}

	public static UserProxy getInstance()
	{
		return instance;
	}

	public void init()
	{
		mUserPlugin = (IUserPlugin) PluginFactory.getInstance().initPlugin(101);
		if (mUserPlugin != null)
		{
			SGDebug.i(this, "userPlugin 成功初始化:" + mUserPlugin.getClass().getName());
		}
	}

	public void login(Activity pActivity)
	{
		if (mUserPlugin != null)
		{
			mUserPlugin.login(pActivity);
		}
		else
		{
			// The null map means this failure carries no custom params.
			SGProxy.getInstance().notifyLoginFail(ResultCode.PLUGIN_NOT_INIT, null);
		}
	}

	public void moreGame(Activity pActivity)
	{
		if (mUserPlugin != null)
		{
			mUserPlugin.moreGame(pActivity);
		}
	}

	public void pauseGame(Activity pActivity)
	{
		if (mUserPlugin != null)
		{
			mUserPlugin.pauseGame(pActivity);
		}
	}

	/**
	 * 没有用户插件时直接回调pExitListener，由游戏自行确认退出。
	 */
	public void exit(Activity pActivity, Map<String, String> pParams, IExitListener pExitListener)
	{
		if (mUserPlugin != null)
		{
			mUserPlugin.exit(pActivity, pParams, pExitListener);
		}
		else if (pExitListener != null)
		{
			pExitListener.onExit(pParams);
		}
	}
}
