/*
 * Holds the SDK version string as one compile-time constant.
 */
package com.cynevel.sdk;

/**
 * SG-SDK版本号
 */
public class Version {
	public final static String VER = "1.1.3";
}
