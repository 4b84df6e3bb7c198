/*
 * Mutable set of one payment's parameters, given to a pay plugin's pay call and handed back in
 * IPayCallBack results. Each field starts as null, or 0 for the plugin type, until a setter runs.
 * The price is kept as a string rather than a number, so callers convert it when they need
 * arithmetic.
 */
package com.cynevel.sdk.plugin.pay;

/**
 * 支付参数
 */
public class PayParams
{
	/** 商品ID */
	private String mProductId;
	/** 游戏的订单号 */
	private String mAppOrderId;
	/** 支付插件生成的订单号 */
	private String mSdkOrderId;
	/** 价格，单位为分 */
	private String mPrice;
	/** 支付方式 */
	private String mPayType;
	/** 支付插件类型 */
	private int mPayPluginType;

	public String getProductId()
	{
		return mProductId;
	}

	public void setProductId(String pProductId)
	{
		mProductId = pProductId;
	}

	public String getAppOrderId()
	{
		return mAppOrderId;
	}

	public void setAppOrderId(String pAppOrderId)
	{
		mAppOrderId = pAppOrderId;
	}

	public String getSdkOrderId()
	{
		return mSdkOrderId;
	}

	public void setSdkOrderId(String pSdkOrderId)
	{
		mSdkOrderId = pSdkOrderId;
	}

	public String getPrice()
	{
		return mPrice;
	}

	public void setPrice(String pPrice)
	{
		mPrice = pPrice;
	}

	public String getPayType()
	{
		return mPayType;
	}

	public void setPayType(String pPayType)
	{
		mPayType = pPayType;
	}

	public int getPayPluginType()
	{
		return mPayPluginType;
	}

	public void setPayPluginType(int pPayPluginType)
	{
		mPayPluginType = pPayPluginType;
	}
}
