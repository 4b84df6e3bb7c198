/*
 * Converts yuan amounts to fen with BigDecimal.
 */
package com.ixderia.sgsdkproject.sgtool;

import java.math.BigDecimal;

/**
 * 金额换算
 */
public class AmountUtils
{
	/**
	 * 元转分，如"6.5"转为"650"；空值或非数字返回"0"。
	 */
	public static String changeY2F(String pYuan)
	{
		try
		{
			// Fractions of a fen round half up, e.g. "6.505" gives "651".
			return new BigDecimal(pYuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
		}
		catch (RuntimeException e)
		{
			return "0";
		}
	}
}
