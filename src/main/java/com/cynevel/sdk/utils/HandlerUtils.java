/*
 * Holds a Handler on the Activity's main Looper; init must run before postDelayed, or postDelayed
 * throws NullPointerException.
 */
package com.cynevel.sdk.utils;

import android.app.Activity;
import android.os.Handler;

/**
 * 主线程Handler，SGProxy初始化时创建。
 */
public class HandlerUtils
{
	private static Handler mHandler;

	public static void init(Activity pActivity)
	{
		mHandler = new Handler(pActivity.getMainLooper());
	}

	public static void postDelayed(Runnable pRunnable, long delayMillis)
	{
		mHandler.postDelayed(pRunnable, delayMillis);
	}
}
