/*
 * Keeps the activity given to init for later static lookups. Static native entry points hand
 * share, login, pay, web shop, photo, address and coordinate results back to the native side. init
 * must run before getMetaDataByName.
 */
package org.cocos2dx.exten;

import android.app.Activity;

import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

/**
 * Java与Lua之间的桥：native方法由游戏引擎的native库实现，把结果交给Lua。
 */
public class SGAppUtils {
    private static Activity sActivity;

    /**
     * An instance method that writes a static field, so the last activity passed wins for every
     * caller.
     */
    public void init(Activity activity) {
        sActivity = activity;
    }

    /**
     * 读取AndroidManifest.xml中的meta-data，没有时返回defaultValue。
     */
    public static String getMetaDataByName(String name, String defaultValue) {
        String value = DeviceUtil.getAppMetaData(sActivity, name);
        return value == null ? defaultValue : value;
    }

    public static native void runNativeShareResult();

    public static native void nativeAlipayLoginCallBack(String authCode);

    public static native void nativeAlipayPayForProductCallBack(String result, String info);

    public static native void nativeWebShopResult();

    public static native void selectPhotoResult(String path);

    public static native void getLocationResult(String address);

    public static native void getCoordinateResult(float longitude, float latitude);
}
