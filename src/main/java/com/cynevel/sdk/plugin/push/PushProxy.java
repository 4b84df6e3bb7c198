/*
 * Singleton that asks PluginFactory for the type-401 plugin and, if one is configured, starts it
 * with SGProxy's current Activity; with none configured, init does nothing more.
 */
package com.cynevel.sdk.plugin.push;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.PluginFactory;

/**
 * 推送插件代理
 */
public class PushProxy
{
	private static final PushProxy instance = new PushProxy();
	private IPushPlugin mPushPlugin;

	private PushProxy()
	{
	}

	public static PushProxy getInstance()
	{
		return instance;
	}

	public void init()
	{
		mPushPlugin = (IPushPlugin) PluginFactory.getInstance().initPlugin(401);
		if (mPushPlugin != null)
		{
			mPushPlugin.initPush(SGProxy.getInstance().getActivity());
		}
	}
}
