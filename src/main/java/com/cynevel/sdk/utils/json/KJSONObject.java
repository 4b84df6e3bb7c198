/*
 * JSONObject subclass whose getJSONObject and getString return null or a default instead of
 * throwing; nested objects come back as KJSONObject, so the lenient reads carry on down the tree.
 */
package com.cynevel.sdk.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取时不抛异常的JSONObject：缺少的键返回null或给定的默认值。
 */
public class KJSONObject extends JSONObject
{
	public KJSONObject(String pJson) throws JSONException
	{
		super(pJson);
	}

	public KJSONObject(JSONObject pJSONObject) throws JSONException
	{
		// Copies by serializing and reparsing, so later changes to the source object are not seen
		// here.
		super(pJSONObject.toString());
	}

	@Override
	public KJSONObject getJSONObject(String key)
	{
		JSONObject aObject = optJSONObject(key);
		try
		{
			return aObject == null ? null : new KJSONObject(aObject);
		}
		catch (JSONException e)
		{
			return null;
		}
	}

	@Override
	public String getString(String key)
	{
		return getString(key, null);
	}

	public String getString(String key, String defaultValue)
	{
		return has(key) && !isNull(key) ? optString(key) : defaultValue;
	}
}
