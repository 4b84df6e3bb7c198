/*
 * String map kept sorted by key, so iteration order is the signing order.
 */
package com.ixderia.sgsdkproject.sgtool;

import java.util.TreeMap;

/**
 * 按参数名排序的请求参数，用于签名。
 */
public class SGTreeMap extends TreeMap<String, String>
{
	private static final long serialVersionUID = 1L;
}
