/*
 * Reads three flags from the sdk section once, in the constructor; a missing key or any value
 * other than 1, such as 0 or 2, reads as false.
 */
package com.cynevel.sdk.vo;

import org.json.JSONObject;

/**
 * 服务端下发的SDK配置（应答中的"sdk"对象），值为1表示开启。
 */
public class VoSdkServerConfig
{
	private boolean isSnowPayOpen;
	private boolean isDefaultChannelPay;
	private boolean isSnowPayFirst;

	public VoSdkServerConfig(JSONObject pSdkJSON)
	{
		isSnowPayOpen = pSdkJSON.optInt("snow_pay_open") == 1;
		isDefaultChannelPay = pSdkJSON.optInt("channel_pay") == 1;
		isSnowPayFirst = pSdkJSON.optInt("snow_pay_first") == 1;
	}

	/** 是否开启雪花支付 */
	public boolean isSnowPayOpen()
	{
		return isSnowPayOpen;
	}

	/** 默认支付方式是否为渠道支付 */
	public boolean isDefaultChannelPay()
	{
		return isDefaultChannelPay;
	}

	/** 是否优先使用雪花支付 */
	public boolean isSnowPayFirst()
	{
		return isSnowPayFirst;
	}
}
