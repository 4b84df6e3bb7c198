/*
 * Static helpers that read application meta-data, the device ID and network state from a Context.
 */
package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

/**
 * 设备和应用信息
 */
public class DeviceUtil
{
	/**
	 * 读取AndroidManifest.xml中application的meta-data，读取不到时返回null。
	 */
	public static Bundle getAppMetaData(Context pContext)
	{
		try
		{
			// metaData itself is null when the manifest declares no meta-data, so callers must
			// handle null even when the lookup succeeds.
			return pContext.getPackageManager().getApplicationInfo(pContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	/**
	 * 读取meta-data中的一项。值为true、数字等时Android按对应类型保存，这里一律转为字符串；没有该项时返回null。
	 */
	public static String getAppMetaData(Context pContext, String pKey)
	{
		Bundle aMetaData = getAppMetaData(pContext);
		// A null bundle, from either a missing package or no meta-data, gives null for every key.
		Object aValue = aMetaData == null ? null : aMetaData.get(pKey);
		return aValue == null ? null : String.valueOf(aValue);
	}

	/** 应用在服务端的标识，配置在meta-data "SG_APP_TOKEN" 中 */
	public static String getAppToken(Context pContext)
	{
		return getAppMetaData(pContext, "SG_APP_TOKEN");
	}

	/** 设备标识（ANDROID_ID），取不到时为空串 */
	public static String getPhoneToken(Context pContext)
	{
		String aAndroidId = Settings.Secure.getString(pContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		return aAndroidId == null ? "" : aAndroidId;
	}

	public static boolean isNetWorkConnected(Context pContext)
	{
		ConnectivityManager aManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo aNetworkInfo = aManager == null ? null : aManager.getActiveNetworkInfo();
		// Reports the active network's connected state; no service or no active network counts as
		// disconnected.
		return aNetworkInfo != null && aNetworkInfo.isConnected();
	}
}
