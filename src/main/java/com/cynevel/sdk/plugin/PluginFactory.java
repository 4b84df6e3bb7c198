/*
 * Singleton that reads a JSON file from assets and creates plugins by reflection. loadPluginConfig
 * fills a map from integer type to class name out of the plugins object. initPlugin instantiates
 * the class mapped to a type through its no-argument constructor, so loadPluginConfig must run
 * first or initPlugin finds nothing and returns null. loadApplicationConfig reads the file again
 * and returns the applications list. A missing or malformed file behaves like an empty config.
 */
package com.cynevel.sdk.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.cynevel.sdk.common.DataConfigLoader;
import com.cynevel.sdk.utils.SGDebug;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 插件工厂：读取assets中的插件配置文件，按插件类型创建插件。
 * 配置文件的"plugins"为插件类型到类名的映射，"applications"为IApplicationListener的类名列表。
 */
public class PluginFactory
{
	/** assets中的插件配置文件 */
	private static final String PLUGIN_CONFIG_FILE = "sg_plugin_config.json";
	private static final PluginFactory instance = new PluginFactory();
	private Map<Integer, String> mPluginMap = new HashMap<Integer, String>();

	private PluginFactory()
	{
	}

	public static PluginFactory getInstance()
	{
		return instance;
	}

	public void loadPluginConfig(Context pContext)
	{
		// Cleared so a reload drops types that are no longer in the file.
		mPluginMap.clear();
		JSONObject aPlugins = loadConfig(pContext).optJSONObject("plugins");
		if (aPlugins != null)
		{
			for (Iterator<String> it = aPlugins.keys(); it.hasNext();)
			{
				String aType = it.next();
				// Keys must be decimal integers such as "101"; any other key makes Integer.valueOf
				// throw NumberFormatException out of this method.
				mPluginMap.put(Integer.valueOf(aType), aPlugins.optString(aType));
			}
		}
	}

	public List<String> loadApplicationConfig(Context pContext)
	{
		List<String> aNames = new ArrayList<String>();
		JSONArray aApplications = loadConfig(pContext).optJSONArray("applications");
		for (int i = 0; aApplications != null && i < aApplications.length(); i++)
		{
			aNames.add(aApplications.optString(i));
		}
		return aNames;
	}

	/**
	 * 创建该类型所配置的插件，未配置或创建失败时返回null。
	 */
	public Object initPlugin(int pType)
	{
		String aClassName = mPluginMap.get(pType);
		if (TextUtils.isEmpty(aClassName))
		{
			return null;
		}
		try
		{
			return Class.forName(aClassName).newInstance();
		}
		catch (Exception e)
		{
			SGDebug.print_w(this, "initPlugin " + pType + " fail: " + e);
			return null;
		}
	}

	private JSONObject loadConfig(Context pContext)
	{
		try
		{
			return new JSONObject(DataConfigLoader.readAssetsFile(pContext, PLUGIN_CONFIG_FILE));
		}
		catch (Exception e)
		{
			SGDebug.print_w(this, "loadConfig fail: " + e);
			return new JSONObject();
		}
	}
}
