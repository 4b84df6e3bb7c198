package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for Umeng push (no push server is reached). register() gives this device a token,
 * derived from the package and ANDROID_ID, on a worker thread as the real SDK does, and keeps it:
 * getRegistrationId() returns it from then on, "" before.
 */
public class PushAgent {
    private static PushAgent sInstance;
    private final SharedPreferences prefs;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /**
     * This stub ignores the flag, unlike Umeng's PushAgent, which uses it to turn its debug
     * logging on or off.
     */
    public void setDebugMode(boolean debug) {
    }

    public void register(final IUmengRegisterCallback callback) {
        new Thread(() -> {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String token = UUID.nameUUIDFromBytes((context.getPackageName() + androidId).getBytes()).toString().replace("-", "");
            prefs.edit().putString("device_token", token).commit();
            callback.onSuccess(token);
        }, "push-register").start();
    }

    public void onAppStart() {
        Log.d("PushAgent", "app start, channel " + prefs.getString("channel", ""));
    }

    public void setMessageChannel(String channel) {
        prefs.edit().putString("channel", channel).apply();
    }

    public String getRegistrationId() {
        return prefs.getString("device_token", "");
    }
}
