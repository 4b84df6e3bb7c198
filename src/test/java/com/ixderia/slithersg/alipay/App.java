package com.ixderia.slithersg.alipay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cynevel.sdk.SGProxy;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import vendor.VendorServer;

/** Starts the app as Android would, with the vendor server stand-in as the JVM's HTTP proxy. */
public final class App {
    static {
        try {
            String port = String.valueOf(VendorServer.start(0, "stubs/vendor/server.properties").getAddress().getPort());
            for (String scheme : new String[] {"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", port);
            }
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The launcher activity from the manifest's intent, once the server config has arrived. */
    public static HelloLua start() throws Exception {
        ShadowSGAppUtils.calls.clear();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        HelloLua activity = (HelloLua) Robolectric.buildActivity(launcher.asSubclass(HelloLua.class), launch).setup().get();
        await(() -> SGProxy.getInstance().getVoSdkServerConfig(activity) != null);
        return activity;
    }

    /** Runs the main looper until the condition holds; other threads go on meanwhile. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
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
