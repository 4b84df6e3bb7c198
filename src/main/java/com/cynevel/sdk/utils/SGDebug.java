/*
 * Static logger whose methods all funnel into log, which prints only after setDebugMode(true);
 * until then every call is silent. Methods without an object use the fixed tag, and those that
 * take an object use its simple class name as the tag.
 */
package com.cynevel.sdk.utils;

import android.util.Log;

/**
 * SDK日志工具。只有在调试模式下（AndroidManifest.xml中SG_DEBUG为true）才打印日志。
 */
public class SGDebug
{
	private static final String TAG = "SGDebug";
	private static boolean isDebugMode = false;

	public static void setDebugMode(boolean pDebugMode)
	{
		isDebugMode = pDebugMode;
	}

	public static void d(String msg)
	{
		log(Log.DEBUG, TAG, msg);
	}

	public static void v(String msg)
	{
		log(Log.VERBOSE, TAG, msg);
	}

	public static void w(String msg)
	{
		log(Log.WARN, TAG, msg);
	}

	public static void i(Object pObject, String msg)
	{
		log(Log.INFO, tag(pObject), msg);
	}

	public static void print_v(String msg)
	{
		log(Log.VERBOSE, TAG, msg);
	}

	public static void print_d(String msg)
	{
		log(Log.DEBUG, TAG, msg);
	}

	public static void print_e(String msg)
	{
		log(Log.ERROR, TAG, msg);
	}

	public static void print_w(String msg)
	{
		log(Log.WARN, TAG, msg);
	}

	public static void print_d(Object pObject, String msg)
	{
		log(Log.DEBUG, tag(pObject), msg);
	}

	public static void print_w(Object pObject, String msg)
	{
		log(Log.WARN, tag(pObject), msg);
	}

	private static String tag(Object pObject)
	{
		// A null object falls back to the fixed tag; e.g. passing a UserProxy gives the tag
		// UserProxy.
		return pObject == null ? TAG : pObject.getClass().getSimpleName();
	}

	private static void log(int priority, String tag, String msg)
	{
		if (isDebugMode)
		{
			// String.valueOf prints a null message as the text null.
			Log.println(priority, tag, String.valueOf(msg));
		}
	}
}
