/*
 * Integer result codes for login, plugin setup and payment; getMessage maps each one to a short
 * message.
 */
package com.cynevel.sdk.constants;

/**
 * SDK的结果码。
 */
public class ResultCode
{
	/** 登录失败 */
	public static final int LOGIN_FAIL = 101;
	/** 插件未成功初始化 */
	public static final int PLUGIN_NOT_INIT = 104;
	/** 支付失败（未支付） */
	public static final int PAY_FAIL = 301;
	/** 取消支付 */
	public static final int PAY_CANCEL = 303;
	/** 商品没有短代计费点 */
	public static final int SMS_PAY_NO_PAYCODE = 306;
	/** 商品没有雪花计费点 */
	public static final int SNOW_PAY_NO_PAYCODE = 307;

	/**
	 * Any code not listed yields the unknown-error text with the number appended, e.g. 200 gives
	 * 未知错误：200.
	 */
	public static String getMessage(int pCode)
	{
		switch (pCode)
		{
			case LOGIN_FAIL:
				return "登录失败";
			case PLUGIN_NOT_INIT:
				return "插件未成功初始化";
			case PAY_FAIL:
				return "支付失败";
			case PAY_CANCEL:
				return "支付取消";
			case SMS_PAY_NO_PAYCODE:
				return "没有短代计费点";
			case SNOW_PAY_NO_PAYCODE:
				return "没有雪花计费点";
			default:
				return "未知错误：" + pCode;
		}
	}
}
