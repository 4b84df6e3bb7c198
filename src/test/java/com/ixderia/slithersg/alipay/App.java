/*
 * Starts a local HTTPS server once per JVM and points the JVM's trust store and HTTPS proxy at it.
 * It then launches the manifest's launcher activity under Robolectric, after resetting shared
 * static state. Each test calls start or launch first; start also waits on the main looper until
 * the SDK holds its server config. field, logged and await are reflection, log and polling helpers
 * shared by the test classes.
 */
package com.ixderia.slithersg.alipay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.pay.PayProxy;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.channel.ChannelUserPlugin;
import vendor.VendorServer;

/** Starts the app as Android would, with the vendor server stand-in as the JVM's HTTPS proxy. */
public final class App {
    /**
     * Read at class load for the port and trust store, and read again on every launch, so config
     * changes from a previous launch are overwritten.
     */
    static final String CONFIG = "stubs/vendor/server.properties";

    private static final String PORT;

    static {
        try {
            // The returned port is kept as a string because it is only used as the https.proxyPort
            // property.
            PORT = String.valueOf(VendorServer.start(0, CONFIG));
            System.setProperty("javax.net.ssl.trustStore", VendorServer.config().getProperty("key_store"));
            System.setProperty("javax.net.ssl.trustStorePassword", VendorServer.config().getProperty("key_store_password"));
        } catch (Exception e) {
            // Any failure makes the whole class unusable, and later uses throw
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** start() once the server config has arrived. */
    public static HelloLua start(String... settings) throws Exception {
        HelloLua activity = launch(settings);
        await(() -> SGProxy.getInstance().getVoSdkServerConfig(activity) != null);
        return activity;
    }

    /**
     * Starts the launcher activity from the manifest's intent, as a new process would: the pay
     * state starts anew. settings: pairs of a vendor server config key and value, or "sim" and the
     * SIM operator.
     */
    public static HelloLua launch(String... settings) throws Exception {
        // Set again on each launch so the app's HTTPS requests are routed to the local server.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", PORT);
        // Static state outlives a launch within one JVM, so the recorded calls, the channel plugin
        // switches and the three pay flags are reset before each new activity.
        ShadowSGAppUtils.calls.clear();
        ChannelUserPlugin.sNextLoginFailCode = 0;
        ChannelUserPlugin.sChannelConfirmsExit = false;
        for (String flag : new String[] {"isBusy", "isSMSPayFail", "isSnowPayFail"}) {
            field(PayProxy.class, flag).set(PayProxy.getInstance(), false);
        }
        try (InputStream in = new FileInputStream(CONFIG)) {
            // Loading into the existing Properties overwrites the keys the file holds but keeps
            // extra keys set by an earlier launch's settings.
            VendorServer.config().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        Context app = RuntimeEnvironment.getApplication();
        // Settings are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException. For
        // example ("sim", "46000", "channel_pay", "0") sets the SIM operator and one config key.
        for (int i = 0; i < settings.length; i += 2) {
            if (settings[i].equals("sim")) {
                shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(settings[i + 1]);
            } else {
                VendorServer.config().setProperty(settings[i], settings[i + 1]);
            }
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the activity is resumed
        // when it is returned.
        return (HelloLua) Robolectric.buildActivity(launcher.asSubclass(HelloLua.class), launch).setup().get();
    }

    public static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /** Runs the main looper until the condition holds; other threads go on meanwhile. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with 10 ms sleeps give about five seconds, plus idle time, before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
