/*
 * Drives the game activity through HelloLua.handleMessage and direct calls. It then checks what
 * reached the native bridge, which ShadowSGAppUtils records as strings in calls, along with
 * toasts, started intents and system services. Each test begins with App.start, which clears
 * calls, so entries from earlier tests do not leak in. send runs the handler and drains the main
 * looper before any assertion; work done on other threads is polled for with App.await.
 */
package com.ixderia.slithersg.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.ixderia.slitherml.uc.R;
import com.soundcloud.android.crop.Crop;
import com.umeng.message.PushAgent;

import org.cocos2dx.exten.LocationSvc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** What the game activity does itself: Alipay sign-in, share, photo, location, clipboard, web shop, push, network. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The same list object as ShadowSGAppUtils.calls, so the clear done in App.launch is seen
     * here.
     */
    private static final List<String> calls = ShadowSGAppUtils.calls;

    private static void send(HelloLua.MsgType type, Object data) {
        HelloLua.handleMessage(type, data);
        // Without idling, anything the handler posts to the main looper would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alipayLoginPassesTheAuthCodeOrFail() throws Exception {
        App.start();
        // A full auth string yields "login" plus a hex auth code. A string holding only app_id
        // yields the literal "login fail" and the failure toast.
        send(HelloLua.MsgType.alipayLogin, "apiname=com.alipay.account.auth&app_id=2021&target_id=t1&sign=s");
        App.await(() -> !calls.isEmpty());
        assertTrue(calls.get(0), calls.get(0).matches("login [0-9a-f]+"));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        calls.clear();
        send(HelloLua.MsgType.alipayLogin, "app_id=2021");
        App.await(() -> !calls.isEmpty());
        assertEquals(List.of("login fail"), calls);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareImageOrWebPage() throws Exception {
        HelloLua activity = App.start();
        // Tags 1, 3 and 0, with either a resource image or a URL, each add one "share" entry. Tag
        // 5 with a file that does not exist puts that path into the failure toast.
        send(HelloLua.MsgType.UmengShare, Map.of("tag", "1", "url", "", "title", "t", "des", "d", "image", "res/icon"));
        send(HelloLua.MsgType.UmengShare, Map.of("tag", "3", "url", "http://game.example/invite", "title", "t", "des", "d", "image", ""));
        send(HelloLua.MsgType.UmengShare, Map.of("tag", "0", "url", "http://game.example/invite", "title", "t", "des", "d", "image", ""));
        assertEquals(List.of("share", "share", "share"), calls);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        send(HelloLua.MsgType.UmengShare, Map.of("tag", "5", "url", "", "title", "t", "des", "d", "image", "/sdcard/none.png"));
        assertEquals("分享失败no image file: /sdcard/none.png", ShadowToast.getTextOfLatestToast());
        // Request code 765 with RESULT_OK and no data brings the entry count to four.
        activity.onActivityResult(765, Activity.RESULT_OK, null);
        assertEquals(4, calls.size());
    }

    /**
     * A minimal provider for the media authority. Each query returns one row whose single value is
     * /sdcard/DCIM/<last path segment>.jpg, so .../media/7 resolves to /sdcard/DCIM/7.jpg. The
     * projection must have exactly one column, or MatrixCursor.addRow throws.
     */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickThenCropGivesThePath() throws Exception {
        HelloLua activity = App.start();
        // Registers the provider under the authority "media", which the picked content URI uses.
        Robolectric.setupContentProvider(Media.class, "media");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        send(HelloLua.MsgType.startPick, null);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_PICK, pick.requestCode);
        // Feeding the pick result back makes the activity start the crop request next.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);

        File cropped = new File(activity.getCacheDir(), "cropped");
        // Two crop results: a file URI reports its own path, while a content URI is resolved
        // through Media to the DCIM path.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropped)));
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, picked));
        assertEquals(List.of("photo " + cropped.getPath(), "photo /sdcard/DCIM/7.jpg"), calls);
    }

    /**
     * Returns one address whose admin area depends only on latitude, split at 30, so 23.125 gives
     * 广东省.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea(latitude > 30 ? "北京市" : "广东省");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void locateGivesCityAndCoordinates() throws Exception {
        HelloLua activity = App.start();
        send(HelloLua.MsgType.startLoacate, null);
        // Robolectric only records the started service intent, so the test builds LocationSvc from
        // it and calls onStartCommand itself.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        Robolectric.buildService(LocationSvc.class, service).create().startCommand(0, 1);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(23.125);
        location.setLongitude(113.25);
        location.setTime(System.currentTimeMillis());
        // No last known fix exists here, so the service took the requestLocationUpdates path and
        // receives this simulated fix once the looper idles.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        // The province from CityGeocoder comes first, then the coordinates with longitude before
        // latitude, the same order as getCoordinateResult's parameters.
        assertEquals(List.of("location 广东省", "coordinate 113.25,23.125"), calls);
    }

    @Test
    public void clipboardHoldsTheText() throws Exception {
        HelloLua activity = App.start();
        send(HelloLua.MsgType.clipbroad, "邀请码 8888");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void webShopShowsTheUrlAndReportsItsClose() throws Exception {
        HelloLua activity = App.start();
        HelloLua.enterWebShop("http://shop.example/index.html");
        IntentForResult shop = shadowOf(activity).getNextStartedActivityForResult();
        // The web shop opens for result with request code 6. Returning from it, here with
        // RESULT_CANCELED, adds "webshop".
        assertEquals(6, shop.requestCode);
        WebShopActivity web = Robolectric.buildActivity(WebShopActivity.class, shop.intent).setup().get();
        // Checks that the URL really loaded in the WebView, not just that it was put in the
        // intent.
        assertEquals("http://shop.example/index.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.finish();
        shadowOf(activity).receiveResult(shop.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("webshop"), calls);
    }

    @Test
    public void pushTokenFromCallbackElseRegistrationId() throws Exception {
        HelloLua activity = App.start();
        // Waits for registration, then writes the private static curDeviceToken directly. A
        // non-empty value wins, and an empty string falls back to the registration id.
        App.await(() -> !HelloLua.getUMessageToken().isEmpty());
        String registered = PushAgent.getInstance(activity).getRegistrationId();
        assertEquals(registered, HelloLua.getUMessageToken());
        App.field(HelloLua.class, "curDeviceToken").set(null, "from-callback");
        assertEquals("from-callback", HelloLua.getUMessageToken());
        App.field(HelloLua.class, "curDeviceToken").set(null, "");
        assertEquals(registered, HelloLua.getUMessageToken());
    }

    @Test
    public void lostConnectionIsToldToThePlayer() throws Exception {
        HelloLua activity = App.start();
        // The first broadcast, with the default active network, shows no toast. The second, with
        // no active network, shows the disconnected message.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isNetworkConnected(activity));
        assertEquals("网络连接已断开，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
