/*
 * Builds request signatures as MD5 hex digests over sorted key=value pairs with a key appended.
 */
package com.ixderia.sgsdkproject.sgtool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 请求签名
 */
public class MD5Utils
{
	/**
	 * 签名：按参数名排序后拼成"k1=v1&k2=v2"（null值记为空串），末尾接上pKey，取MD5的小写十六进制。
	 */
	public static String getMD5WithKey(SGTreeMap pParams, String pKey)
	{
		StringBuilder aBuilder = new StringBuilder();
		for (Map.Entry<String, String> aEntry : pParams.entrySet())
		{
			// The separator goes only between pairs, and the key follows with no separator; e.g.
			// {a=1, b=null} with key K hashes "a=1&b=K".
			if (aBuilder.length() > 0)
			{
				aBuilder.append('&');
			}
			aBuilder.append(aEntry.getKey()).append('=').append(aEntry.getValue() == null ? "" : aEntry.getValue());
		}
		return md5(aBuilder.append(pKey).toString());
	}

	public static String md5(String pText)
	{
		try
		{
			StringBuilder aHex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(pText.getBytes(StandardCharsets.UTF_8)))
			{
				// %02x pads each byte to two lowercase hex digits, so the result is always 32
				// characters.
				aHex.append(String.format("%02x", b));
			}
			return aHex.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
