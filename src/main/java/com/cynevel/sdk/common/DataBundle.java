/*
 * A string-keyed map of arbitrary values that a pay plugin hands back through getCustomData.
 */
package com.cynevel.sdk.common;

import java.util.HashMap;

/**
 * 插件提供给游戏的自定义数据。
 */
public class DataBundle extends HashMap<String, Object>
{
	private static final long serialVersionUID = 1L;
}
