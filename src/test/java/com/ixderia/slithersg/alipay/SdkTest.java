/*
 * Checks the SDK once the app has started: sign-in results, snow pay support from the SIM and
 * server config, a rejected config answer, the back key, more games and pause, and ad scenes. It
 * also covers SDK params and their defaults, activity listeners, metadata, plugin custom data and
 * SG_DEBUG. Results are read from logs via App.logged, from toasts, dialogs and started intents,
 * or straight from the SDK singletons, some of them through private fields with App.field.
 */
package com.ixderia.slithersg.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.IActivityListener;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.plugin.ads.AdsProxy;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.ixnora.bridge.VoPayParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.channel.ChannelAdsPlugin;
import stub.channel.ChannelUserPlugin;

/** The SDK from the app's start: sign-in, server config, exit, more games, pause, ads, params, listeners and debug mode. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    @Test
    public void loginResultsAndLogoutReachTheActivity() throws Exception {
        App.start();
        HelloLua.login();
        assertTrue(App.logged("SGDebug", "IxdeRia login succ"));
        // A non-zero code makes the next login fail; App.launch resets it to 0.
        ChannelUserPlugin.sNextLoginFailCode = 101;
        HelloLua.login();
        assertTrue(App.logged("SGDebug", "登录失败：登录失败"));
        SGProxy.getInstance().notifyLogout(true);
        assertTrue(App.logged("HelloLua", "退出登录 isSuccess：true"));
    }

    @Test
    public void serverConfigAddsSnowPayOnlyWhenOpenForMobileOrUnicom() throws Exception {
        List<KJSONObject> cpConfigs = new ArrayList<>();
        // Registered before start so the callback sees the cp config fetched during start-up.
        SGProxy.getInstance().setCpServerConfigRequestCallback(cpConfigs::add);
        // SIM 46001 enables plugin 203, while SIM 46000 with snow_pay_open 0, or SIM 46003, leaves
        // it off.
        App.start("sim", "46001");
        assertTrue(PayProxy.getInstance().isSupportPayPlugin(203));
        assertEquals(1, cpConfigs.get(0).optInt("share_open"));
        App.start("sim", "46000", "snow_pay_open", "0");
        assertFalse(PayProxy.getInstance().isSupportPayPlugin(203));
        App.start("sim", "46003");
        assertFalse(PayProxy.getInstance().isSupportPayPlugin(203));
    }

    @Test
    public void anErrorAnswerLeavesTheServerConfigUnset() throws Exception {
        // A different sign_key makes the server's answer fail the signature check. launch is used
        // because start would time out waiting for a config that never arrives.
        HelloLua activity = App.launch("sign_key", "another key");
        App.await(() -> App.logged("SGDebug", "initServerConfigData fail >>>sig error"));
        assertNull(SGProxy.getInstance().getVoSdkServerConfig(activity));
        assertNull(SGProxy.getInstance().getCpServerConfigJSON());
    }

    @Test
    public void backKeyExitsOrAsksFirst() throws Exception {
        HelloLua asking = App.start();
        // By default the game asks first: the dialog appears, and the activity keeps running until
        // its positive button is clicked.
        asking.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏？", shadowOf(dialog).getMessage());
        assertFalse(asking.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.await(asking::isFinishing);

        HelloLua activity = App.start();
        // When the channel confirms exit itself, the back key finishes the activity at once.
        ChannelUserPlugin.sChannelConfirmsExit = true;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreGameAndPauseReachTheUserPlugin() throws Exception {
        HelloLua activity = App.start();
        HelloLua.moreGame();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        activity.pauseGame();
        assertEquals("游戏已暂停", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsShowAndHideReachThePlugin() throws Exception {
        HelloLua activity = App.start();
        AdsProxy.getInstance().updateShowActivity(activity);
        AdsProxy.getInstance().showWithScene("level_end");
        assertTrue(ChannelAdsPlugin.getShownScenes().contains("level_end"));
        AdsProxy.getInstance().hideWithScene("level_end");
        assertFalse(ChannelAdsPlugin.getShownScenes().contains("level_end"));
    }

    @Test
    public void sdkParamsAndTheirDefaults() throws Exception {
        // Values come from the params JSON built at start. A missing product or key gives "0" for
        // pay codes and prices and "" for content, and a null JSON gives the same defaults.
        VoPayParam params = new VoPayParam(SGProxy.getInstance().getSDKParamsJSON(App.start()));
        assertEquals("HelloLua", params.getContent("gameName"));
        assertEquals("800000000", params.getContent("service", "qq"));
        assertEquals("", params.getContent("service", "wx"));
        assertEquals("hellolua", params.getUrlNickname());
        assertEquals("S001", params.getPayCode("1", "sms"));
        assertEquals("0", params.getPayCode("2", "sms"));
        assertEquals("60钻石", params.getPayProductName("1"));
        assertEquals("600", params.getPayPrice("1"));
        assertEquals("0", params.getPayPrice("99"));
        VoPayParam none = new VoPayParam(null);
        assertEquals("", none.getContent("gameName"));
        assertEquals("0", none.getPayCode("1", "sms"));
    }

    @Test
    public void activityListenersMetaDataAndPluginData() throws Exception {
        HelloLua activity = App.start();
        List<String> events = new ArrayList<>();
        // A dynamic proxy that records only IActivityListener calls. equals compares by identity,
        // so the SDK can find the listener again when it is unregistered.
        IActivityListener listener = (IActivityListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IActivityListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == IActivityListener.class) events.add(method.getName());
                    return method.getName().equals("equals") ? proxy == args[0] : null;
                });
        SGProxy.getInstance().registerActivityListener(listener);
        // Registered twice, yet onPause is recorded once, so a duplicate registration adds no
        // second entry.
        SGProxy.getInstance().registerActivityListener(listener);
        activity.onPause();
        SGProxy.getInstance().unregisterActivityListener(listener);
        activity.onResume();
        assertEquals(List.of("onPause"), events);
        SGProxy.getInstance().onDestroy();
        SGProxy.getInstance().registerActivityListener(listener);
        activity.onPause();
        assertEquals(List.of("onPause", "onPause"), events);
        // After onAppTerminate, login logs the failure message.
        SGProxy.getInstance().onAppTerminate(activity.getApplication());
        HelloLua.login();
        assertTrue(App.logged("SGDebug", "登录失败：登录失败"));

        assertEquals("uc", SGProxy.getInstance().getManifestMetaData(activity).getString("UMENG_CHANNEL"));
        // Custom data is kept per plugin type: 202 carries payType sms, and an unknown type gives
        // null.
        assertEquals("sms", PayProxy.getInstance().getCustomData(202).get("payType"));
        assertNull(PayProxy.getInstance().getCustomData(999));
    }

    @Test
    public void debugModeFollowsSgDebugAndMissingPluginClassesAreSkipped() throws Exception {
        HelloLua activity = App.start();
        assertTrue(App.logged("UserProxy", "userPlugin 成功初始化"));
        // Sets SG_DEBUG to false in the installed package's metadata and runs init again; the user
        // plugin's init log line then no longer appears.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putBoolean("SG_DEBUG", false);
        ShadowLog.clear();
        SGProxy.getInstance().init(activity);
        assertFalse(App.logged("UserProxy", "userPlugin 成功初始化"));

        @SuppressWarnings("unchecked")
        Map<Integer, String> plugins = (Map<Integer, String>) App.field(PluginFactory.class, "mPluginMap").get(PluginFactory.getInstance());
        // Maps a type to a class name that cannot be loaded: initPlugin returns null, and the SDK
        // keeps its activity.
        plugins.put(701, "stub.channel.NoSuchPlugin");
        assertNull(PluginFactory.getInstance().initPlugin(701));
        assertSame(activity, SGProxy.getInstance().getActivity());
    }
}
