/*
 * Hooks for Application lifecycle events; each receives the Application, and
 * onProxyAttachBaseContext also receives the base Context.
 */
package com.cynevel.sdk.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 监听Application的事件。实现类配置在插件配置文件的"applications"中，需有公开的无参构造方法。
 */
public interface IApplicationListener
{
	void onProxyAttachBaseContext(Application pApplication, Context pContext);

	void onProxyCreate(Application pApplication);

	void onProxyConfigurationChanged(Application pApplication, Configuration newConfig);

	void onProxyTerminate(Application pApplication);

	void onProxyLowMemory(Application pApplication);
}
