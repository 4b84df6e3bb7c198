/*
 * Singleton that gathers three configuration sources: a JSON file in assets that is parsed once
 * and cached, the application meta-data bundle, and a config fetched by a signed POST.
 * initServerConfigData clears the stored server config and signs app_token and phone_token with
 * MD5Utils. On a reply whose code is 2000 it stores the sdk and cp sections, then notifies
 * whichever callbacks are registered. Getters return null until such a reply is parsed.
 * readAssetsFile is static and is also used by PluginFactory.
 */
package com.cynevel.sdk.common;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cynevel.sdk.callback.SdkServerConfigRequestCallback;
import com.cynevel.sdk.net.NetConstants;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.cynevel.sdk.vo.VoSdkServerConfig;
import com.ixderia.analytics.SGAgent;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 加载SDK的配置：assets中的SDK参数、AndroidManifest.xml中的meta-data和服务端下发的配置。
 */
public class DataConfigLoader
{
	/** assets中的SDK参数文件 */
	private static final String SDK_PARAMS_FILE = "sg_sdk_params.json";
	private static final DataConfigLoader instance = new DataConfigLoader();
	/**
	 * Cached result of loadSDKParamsJSON; it stays null after a failed read, so the next call
	 * tries again.
	 */
	private KJSONObject mSDKParamsJSON;
	private VoSdkServerConfig mVoSdkServerConfig;
	private KJSONObject mCpServerConfigJSON;
	private SdkServerConfigRequestCallback mSdkServerConfigRequestCallback;
	private CpServerConfigRequestCallback mCpServerConfigRequestCallback;

	private DataConfigLoader()
	{
	}

	public static DataConfigLoader getInstance()
	{
		return instance;
	}

	/**
	 * 向服务端请求配置，成功（code 2000）后保存SDK配置和CP配置，并回调两个监听。
	 * 请求期间及失败时配置为null。
	 */
	public void initServerConfigData(final Context pContext)
	{
		mVoSdkServerConfig = null;
		mCpServerConfigJSON = null;
		// The TreeMap sorts keys, so the signed string is app_token=...&phone_token=... followed
		// by the key; sig is put after signing and so is not part of its own input.
		SGTreeMap pParams = new SGTreeMap();
		pParams.put("app_token", DeviceUtil.getAppToken(pContext));
		pParams.put("phone_token", DeviceUtil.getPhoneToken(pContext));
		pParams.put("sig", MD5Utils.getMD5WithKey(pParams, NetConstants.SING_KEY));

		VolleyRequest.sendPostJsonObjectRequest(pContext, NetConstants.URL_INIT_SERVER_CONFIG, pParams, new IJsonObjectHttpListener()
		{
			@Override
			public void onResponse(JSONObject response)
			{
				// optInt gives 0 when code is missing or not a number, which counts as failure
				// here.
				if (response.optInt("code") != 2000)
				{
					SGDebug.print_w("initServerConfigData fail >>>" + response.optString("msg"));
					return;
				}
				try
				{
					// Both sections are parsed before either field is assigned, so a missing cp or
					// sdk object leaves both fields null; the plain JSONObject response throws on
					// a missing key.
					KJSONObject aCpJSON = new KJSONObject(response.getJSONObject("cp"));
					mVoSdkServerConfig = new VoSdkServerConfig(response.getJSONObject("sdk"));
					mCpServerConfigJSON = aCpJSON;
				}
				catch (JSONException e)
				{
					SGDebug.print_w("initServerConfigData fail >>>" + e.getMessage());
					return;
				}
				SGDebug.print_d("server config >>>" + response);
				// Callbacks are read when the reply arrives, so one registered later is not called
				// for this reply.
				if (mSdkServerConfigRequestCallback != null)
				{
					mSdkServerConfigRequestCallback.onCallback(mVoSdkServerConfig);
				}
				if (mCpServerConfigRequestCallback != null)
				{
					mCpServerConfigRequestCallback.onCallback(mCpServerConfigJSON);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error)
			{
				SGDebug.print_w("initServerConfigData error >>>" + error.getMessage());
				// Errors go to analytics only while a network is connected, so offline failures
				// are just logged.
				if (DeviceUtil.isNetWorkConnected(pContext))
					SGAgent.reportServerException(NetConstants.URL_INIT_SERVER_CONFIG, error.getMessage());
			}
		});
	}

	/**
	 * 读取assets中的SDK参数，读取失败时返回null。
	 */
	public KJSONObject loadSDKParamsJSON(Context pContext)
	{
		// Parsed once; later calls return the cached object without reading the asset again.
		if (mSDKParamsJSON == null)
		{
			try
			{
				// Any exception, such as a missing asset or malformed JSON, is logged and leaves
				// the cache null.
				mSDKParamsJSON = new KJSONObject(readAssetsFile(pContext, SDK_PARAMS_FILE));
			}
			catch (Exception e)
			{
				SGDebug.print_w("loadSDKParamsJSON fail >>>" + e.getMessage());
			}
		}
		return mSDKParamsJSON;
	}

	/**
	 * Reads the whole asset as UTF-8 text in 4096-byte chunks; throws IOException if the asset
	 * cannot be opened, and closes the stream once it is open.
	 */
	public static String readAssetsFile(Context pContext, String pFileName) throws IOException
	{
		InputStream aInput = pContext.getAssets().open(pFileName);
		try
		{
			ByteArrayOutputStream aOutput = new ByteArrayOutputStream();
			byte[] aBuffer = new byte[4096];
			for (int n; (n = aInput.read(aBuffer)) != -1;)
			{
				aOutput.write(aBuffer, 0, n);
			}
			return aOutput.toString("UTF-8");
		}
		finally
		{
			aInput.close();
		}
	}

	public Bundle getManifestMetaData(Context pContext)
	{
		return DeviceUtil.getAppMetaData(pContext);
	}

	/**
	 * Returns null until a reply with code 2000 has been fully parsed.
	 */
	public VoSdkServerConfig getVoSdkServerConfig(Context pContext)
	{
		return mVoSdkServerConfig;
	}

	public KJSONObject getCpServerConfigJSON()
	{
		return mCpServerConfigJSON;
	}

	public void setSdkServerConfigRequestCallback(SdkServerConfigRequestCallback pCallback)
	{
		mSdkServerConfigRequestCallback = pCallback;
	}

	public void setCpServerConfigRequestCallback(CpServerConfigRequestCallback pCallback)
	{
		mCpServerConfigRequestCallback = pCallback;
	}
}
