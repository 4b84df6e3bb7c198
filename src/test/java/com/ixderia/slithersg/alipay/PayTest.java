/*
 * Exercises buying through PayProxy. Called directly, its callback records each answer as a string
 * in results; sent from Lua through handleMessage, the answers land in ShadowSGAppUtils.calls. The
 * tests check which pay plugin type is tried in turn, how repeated or too-quick orders are
 * refused, and the server's order-check answers. The helpers advance the main looper clock by two
 * seconds before paying, so an earlier pay's busy period no longer blocks the next one.
 */
package com.ixderia.slithersg.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynevel.sdk.net.PayCheckTask;
import com.cynevel.sdk.plugin.pay.IPaySuperCallBack;
import com.cynevel.sdk.plugin.pay.OrderInfos;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.pay.PayProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.channel.StubPayPlugin;

/** Buying a product and the server order check. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Static so app order ids stay distinct across the tests in one JVM, since a repeated order id
     * is dropped.
     */
    private static int orders;
    /**
     * Copy-on-write because callbacks may add entries from other threads while await polls on the
     * test thread.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final IPaySuperCallBack callBack = new IPaySuperCallBack() {
        @Override
        public void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams) {
            results.add("paid " + pPayParams.getPayPluginType());
        }

        @Override
        public void onFail(int errorCode, String failInfo, PayParams pPayParams) {
            results.add(errorCode + " " + pPayParams.getPayPluginType());
        }

        @Override
        public void onServerCheckFinish(boolean isSuccess, int code, String msg, OrderInfos pOrderInfos) {
            // Recorded as "isSuccess code sdkOrderId appOrderId price", for example "true 2000
            // <sdk id> check-1 600".
            results.add(isSuccess + " " + code + " " + pOrderInfos.getSdkOrderId() + " " + pOrderInfos.getAppOrderId() + " " + pOrderInfos.getPrice());
        }
    };

    private static PayParams params(String productId, String appOrderId) {
        PayParams params = new PayParams();
        params.setProductId(productId);
        params.setAppOrderId(appOrderId);
        params.setPrice("600");
        return params;
    }

    /** Pays through PayProxy once the busy time is over; the last answer, as "code pluginType". */
    private String pay(String productId) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        results.clear();
        // The pre-increment gives rule-1, rule-2 and so on, so no two payments share an app order
        // id.
        PayProxy.getInstance().pay(HelloLua.instance, params(productId, "rule-" + ++orders), callBack);
        App.await(() -> !results.isEmpty());
        return results.get(0);
    }

    private static void payFromLua(String appOrderId) {
        HelloLua.handleMessage(HelloLua.MsgType.thirdPlatformPay, params("1", appOrderId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidAndPaidAnswersReachTheGame() throws Exception {
        App.start();
        // With no queued answer the pay fails and adds "pay fail 支付失败". answerNext(201, 0) before
        // the second pay makes it succeed with a paycode.
        payFromLua("lua-1");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("pay fail 支付失败"), ShadowSGAppUtils.calls);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StubPayPlugin.answerNext(201, 0);
        payFromLua("lua-2");
        App.await(() -> ShadowSGAppUtils.calls.size() == 2);
        assertTrue(ShadowSGAppUtils.calls.get(1).startsWith("pay success 支付成功 paycode=C001"));
    }

    @Test
    public void repeatedOrderIsDroppedAndSecondPayWithinTwoSecondsRefused() throws Exception {
        App.start();
        // A second dup-1, even after the busy period, adds no call. dup-2 is accepted, and dup-3
        // straight after it is refused with the too-frequent toast.
        payFromLua("dup-1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        payFromLua("dup-1");
        assertEquals(1, ShadowSGAppUtils.calls.size());
        payFromLua("dup-2");
        payFromLua("dup-3");
        assertEquals("操作过于频繁，请稍后再试...", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowSGAppUtils.calls.size());
    }

    @Test
    public void payTypeFollowsFixedPayAndServerConfig() throws Exception {
        App.start();
        // With the defaults, products 1 and 2 go to type 201 and product 3 to 202. With SIM 46000
        // and snow_pay_first set, product 1 tries 203 first.
        assertEquals("301 201", pay("1"));
        assertEquals("301 201", pay("2"));
        assertEquals("301 202", pay("3"));
        App.start("sim", "46000", "snow_pay_first", "1");
        assertEquals("301 203", pay("1"));
    }

    @Test
    public void smsAndSnowFailuresMoveToTheNextPayType() throws Exception {
        // With channel_pay 0, repeated failures of product 1 go 202 then 201; with SIM 46000 the
        // order is 202, 203, 201.
        App.start("channel_pay", "0");
        assertEquals("301 202", pay("1"));
        assertEquals("301 201", pay("1"));
        App.start("sim", "46000", "channel_pay", "0");
        assertEquals("301 202", pay("1"));
        assertEquals("301 203", pay("1"));
        assertEquals("301 201", pay("1"));
    }

    @Test
    public void missingPaycodeFallsBackButCancelChangesNothing() throws Exception {
        App.start("channel_pay", "0");
        // Answer 303 on type 202 leaves the next pay still on 202. Product 4 goes to 201, and once
        // 201 is taken out of the private plugin map it ends with 306 on 202.
        StubPayPlugin.answerNext(202, 303);
        assertEquals("303 202", pay("1"));
        assertEquals("301 202", pay("1"));
        App.start("channel_pay", "0");
        assertEquals("301 201", pay("4"));
        App.start("sim", "46000", "snow_pay_first", "1");
        assertEquals("301 201", pay("4"));
        ((Map<?, ?>) App.field(PayProxy.class, "mPayPluginMap").get(PayProxy.getInstance())).remove(201);
        assertEquals("306 202", pay("4"));
    }

    @Test
    public void orderCheckAnswers() throws Exception {
        HelloLua activity = App.start();
        PayParams paid = params("1", "check-1");
        StubPayPlugin.answerNext(201, 0);
        PayProxy.getInstance().pay(activity, paid, callBack);
        // Two answers are expected: the pay success, then the server check for the SDK order id
        // set during the pay.
        App.await(() -> results.size() == 2);
        assertEquals(List.of("paid 201", "true 2000 " + paid.getSdkOrderId() + " check-1 600"), results);

        PayCheckTask.newInstance().payCheck(activity, paid, callBack);
        PayParams unpaid = params("1", "check-2");
        unpaid.setSdkOrderId("SG-unpaid");
        PayCheckTask.newInstance().payCheck(activity, unpaid, callBack);
        App.await(() -> results.size() == 3);
        // Sleeps and drains the looper, so any further answer would show up; only the unpaid
        // order's answer is expected after the first two.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("false 4004 SG-unpaid  0"), results.subList(2, results.size()));
    }
}
