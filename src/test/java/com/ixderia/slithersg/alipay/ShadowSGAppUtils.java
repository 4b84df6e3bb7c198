/*
 * Robolectric shadow for SGAppUtils: each static native callback it replaces appends one string,
 * its kind plus its arguments, to calls, so a test can check which results reached the native side
 * and in what order.
 */
package com.ixderia.slithersg.alipay;

import org.cocos2dx.exten.SGAppUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records the calls that reach the engine's native Lua side. */
@Implements(SGAppUtils.class)
public class ShadowSGAppUtils {
    /**
     * Static, so shared across tests until something clears it; the copy-on-write list accepts
     * appends from any thread.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void runNativeShareResult() {
        calls.add("share");
    }

    @Implementation
    protected static void nativeAlipayLoginCallBack(String authCode) {
        calls.add("login " + authCode);
    }

    @Implementation
    protected static void nativeAlipayPayForProductCallBack(String result, String info) {
        calls.add("pay " + result + " " + info);
    }

    @Implementation
    protected static void nativeWebShopResult() {
        calls.add("webshop");
    }

    @Implementation
    protected static void selectPhotoResult(String path) {
        calls.add("photo " + path);
    }

    @Implementation
    protected static void getLocationResult(String address) {
        calls.add("location " + address);
    }

    @Implementation
    protected static void getCoordinateResult(float longitude, float latitude) {
        // Floats are printed by Float.toString, so 116.4f and 39.9f give "coordinate 116.4,39.9".
        calls.add("coordinate " + longitude + "," + latitude);
    }
}
