/*
 * Maps the SIM operator code to one of three carrier names by exact string match.
 */
package com.cynevel.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 根据SIM卡的运营商编号（MCC+MNC）判断运营商。
 */
public class OperatorUtils
{
	/**
	 * @return "chinamobile"、"chinaunicom"、"chinatelecom"，无法识别时为"unknown"
	 */
	public static String getOperator(Context pContext)
	{
		TelephonyManager aTelephonyManager = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service, a null operator or any unlisted code falls through to
		// unknown; e.g. "46001" returns chinaunicom.
		String aSimOperator = aTelephonyManager == null ? null : aTelephonyManager.getSimOperator();
		if (aSimOperator != null)
		{
			switch (aSimOperator)
			{
				case "46000":
				case "46002":
				case "46004":
				case "46007":
				case "46008":
					return "chinamobile";
				case "46001":
				case "46006":
				case "46009":
					return "chinaunicom";
				case "46003":
				case "46005":
				case "46011":
					return "chinatelecom";
			}
		}
		return "unknown";
	}
}
