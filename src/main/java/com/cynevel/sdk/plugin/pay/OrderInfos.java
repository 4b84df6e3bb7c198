/*
 * Mutable holder, filled through setters, for a server-confirmed order: the SDK and app order IDs,
 * the price string and the PayParams of the payment.
 */
package com.cynevel.sdk.plugin.pay;

/**
 * 服务端确认的订单信息
 */
public class OrderInfos
{
	private PayParams mPayParams;
	private String mSdkOrderId;
	private String mAppOrderId;
	/** 价格，单位为分 */
	private String mPrice;

	public void setPayParams(PayParams pPayParams)
	{
		mPayParams = pPayParams;
	}

	public String getSdkOrderId()
	{
		return mSdkOrderId;
	}

	public void setSdkOrderId(String pSdkOrderId)
	{
		mSdkOrderId = pSdkOrderId;
	}

	public String getAppOrderId()
	{
		return mAppOrderId;
	}

	public void setAppOrderId(String pAppOrderId)
	{
		mAppOrderId = pAppOrderId;
	}

	public String getPrice()
	{
		return mPrice;
	}

	public void setPrice(String pPrice)
	{
		mPrice = pPrice;
	}
}
