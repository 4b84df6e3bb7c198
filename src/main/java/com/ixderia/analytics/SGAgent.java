/*
 * Static wrapper around MobclickAgent for payment events and server error reports. initSdk stores
 * the application Context and starts the library with the app key and channel read from meta-data.
 * Every event method checks that Context and does nothing before initSdk or after exitSdk. The
 * payment events share a map of productId and payType, and pay_end also adds result.
 */
package com.ixderia.analytics;

import android.content.Context;

import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计：把支付事件和服务端异常交给友盟统计（MobclickAgent）。
 */
public class SGAgent
{
	private static Context mContext;

	/**
	 * 初始化统计，AppKey和渠道读取meta-data中的UMENG_APPKEY和UMENG_CHANNEL。
	 * @param isDebugMode 是否打印统计日志
	 */
	public static void initSdk(Context pContext, boolean isDebugMode)
	{
		// The application Context is kept rather than the caller's, so an Activity passed in is
		// not held.
		mContext = pContext.getApplicationContext();
		MobclickAgent.setDebugMode(isDebugMode);
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(mContext,
				DeviceUtil.getAppMetaData(mContext, "UMENG_APPKEY"), DeviceUtil.getAppMetaData(mContext, "UMENG_CHANNEL")));
	}

	public static void onPayBeginEvent(String pProductId, String pPayType)
	{
		onEvent("pay_begin", payData(pProductId, pPayType));
	}

	/**
	 * @param pPrice 价格，单位为分
	 */
	public static void onPaySuccEvent(int pPrice, String pProductId, String pPayType)
	{
		if (mContext != null)
		{
			// The price in fen is passed as the event's numeric value, e.g. 650 for a 6.50 yuan
			// item.
			MobclickAgent.onEventValue(mContext, "pay_succ", payData(pProductId, pPayType), pPrice);
		}
	}

	/**
	 * @param pResult 1：成功，2：失败，3：取消
	 */
	public static void onPayEndEvent(int pResult, String pProductId, String pPayType)
	{
		Map<String, String> aData = payData(pProductId, pPayType);
		aData.put("result", String.valueOf(pResult));
		onEvent("pay_end", aData);
	}

	public static void reportServerException(String pUrl, String pMessage)
	{
		if (mContext != null)
		{
			MobclickAgent.reportError(mContext, "server exception: " + pUrl + " " + pMessage);
		}
	}

	public static void exitSdk()
	{
		mContext = null;
	}

	private static Map<String, String> payData(String pProductId, String pPayType)
	{
		Map<String, String> aData = new HashMap<String, String>();
		aData.put("productId", pProductId);
		aData.put("payType", pPayType);
		return aData;
	}

	private static void onEvent(String pEventId, Map<String, String> pData)
	{
		if (mContext != null)
		{
			MobclickAgent.onEvent(mContext, pEventId, pData);
		}
	}
}
