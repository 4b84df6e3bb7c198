/*
 * Reads SDK parameters and per-product payment data from a parsed JSON object, returning defaults
 * instead of failing when anything is missing. The constructor takes the optional "payData" object
 * once. The product lookups then go from payData to the product ID to a field, and getPayCode goes
 * one level deeper to a channel key. Text lookups default to an empty string, while the pay code
 * and the price default to "0".
 */
package com.ixnora.bridge;

import com.cynevel.sdk.utils.json.KJSONObject;

public class VoPayParam {
	
	
	private KJSONObject mSdkParamsJSON;
	private KJSONObject mPayDataJSON;
	
	/**
	 * A null params object leaves both fields null, so every getter returns its default.
	 */
	public VoPayParam(KJSONObject pSdkParamsJSON) {
		mSdkParamsJSON = pSdkParamsJSON;
		if (pSdkParamsJSON != null) {
			mPayDataJSON = pSdkParamsJSON.getJSONObject("payData");
		}
	}
	
	public String getContent(String key) {
		String value = "";
		if (mSdkParamsJSON != null) {
			value = mSdkParamsJSON.optString(key, value);
		}
		return value;
	}
	
	/**
	 * Looks up key1 as a nested object, then key2 inside it; a missing object at either level
	 * gives the empty string.
	 */
	public String getContent(String key1, String key2) {
		String value = "";
		if (mSdkParamsJSON != null) {
			KJSONObject object = mSdkParamsJSON.getJSONObject(key1);
			if (object != null) {
				value = object.optString(key2, value);
			}
		}
		return value;
	}
	
	public String getUrlNickname() {
		String urlNickname = "";
		if (mSdkParamsJSON != null) {
			urlNickname = mSdkParamsJSON.optString("urlNickname");
		}
		return urlNickname;
	}
	
	/**
	 * 根据商品ID（pProductId）和支付服务提供方（pChannelKey），读取对应的计费点
	 * @param pProductId 商品ID
	 * @param pChannelKey 支付服务提供方的key
	 * @return 计费点
	 */
	public String getPayCode(String pProductId, String pChannelKey) {
		// Example: with payData {"p1":{"c":{"paycode":"42"}}}, getPayCode("p1","c") returns "42",
		// while an unknown product or channel returns "0".
		String aPayCode = "0";
		if (mPayDataJSON != null) {
			KJSONObject productDataJSON = mPayDataJSON.getJSONObject(pProductId);
			if (productDataJSON != null) {
				KJSONObject channelDataJSON = productDataJSON.getJSONObject(pChannelKey);
				if (channelDataJSON != null) {
					aPayCode = channelDataJSON.getString("paycode", aPayCode);
				}
			}
		}
		return aPayCode;
	}
	
	/**
	 * 根据商品ID（pProductId），读取对应的商品名称
	 * @param pProductId
	 * @return 商品名称
	 */
	public String getPayProductName(String pProductId) {
		String aName = "";
		if (mPayDataJSON != null) {
			KJSONObject productDataJSON = mPayDataJSON.getJSONObject(pProductId);
			if (productDataJSON != null) {
				aName = productDataJSON.getString("name", aName);
			}
		}
		return aName;
	}
	
	/**
	 * 根据商品ID（pProductId），读取对应的商品价格
	 * @param pProductId
	 * @return 商品价格
	 */
	public String getPayPrice(String pProductId) {
		// The price stays a string and defaults to "0" when the product or its price is absent.
		String aPrice = "0";
		if (mPayDataJSON != null) {
			KJSONObject productDataJSON = mPayDataJSON.getJSONObject(pProductId);
			if (productDataJSON != null) {
				aPrice = productDataJSON.getString("price", aPrice);
			}
		}
		return aPrice;
	}

}
