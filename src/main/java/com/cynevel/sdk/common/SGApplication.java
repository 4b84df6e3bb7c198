/*
 * Forwards each application lifecycle callback to the SGProxy singleton, always after the
 * framework's own handling has run. onCreate also logs the current process name with the instance
 * hash code, so log lines from Application objects in separate processes can be told apart.
 */
package com.cynevel.sdk.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.utils.SGDebug;

/**
 * 自定义Application
 */
public class SGApplication extends Application
{

	@Override
	public void attachBaseContext(Context base)
	{
		// super runs first so the base context is already attached when the proxy receives it.
		super.attachBaseContext(base);
		SGProxy.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		String mCurProcessName = getCurProcessName(this);
		SGDebug.print_v("SGApplication -->onCreate mCurProcessName="+mCurProcessName + "||"+hashCode());
		SGProxy.getInstance().onAppCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		SGProxy.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
		SGProxy.getInstance().onAppTerminate(this);
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		SGProxy.getInstance().onAppLowMemory(this);
	}

	/**
	 * 获取当前进程的名称
	 *
	 * @param context
	 * @return 进程名，获取不到时返回空字符串
	 */
	private String getCurProcessName(Context context) {
		try {
			// Matches this process's pid against the running processes. It returns an empty string
			// when nothing matches or when the lookup throws, for example when the process list
			// comes back null.
			int pid = android.os.Process.myPid();
			ActivityManager mActivityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
					.getRunningAppProcesses()) {
				if (appProcess.pid == pid) {
					return appProcess.processName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			SGDebug.print_e("getCurProcessName exception: " + e.getMessage());
		}

		return "";
	}
}
