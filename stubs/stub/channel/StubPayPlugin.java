package stub.channel;

import android.app.Activity;
import android.util.Log;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.constants.ResultCode;
import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.IPayPlugin;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.ixnora.bridge.VoPayParam;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-ins for the pay SDKs (billing): Channel 201, Sms 202, Snow 203, named in
 * assets/sg_plugin_config.json. Each gives the order an SDK order id and reads the product's
 * paycode; SMS and snow pay answer 306/307 for a product without one. Otherwise every pay answers
 * unpaid (301), unless a test's own answerNext call sets the next answer. A paid order is reported,
 * as a channel's server does, to the vendor server's pay/notify before onSuccess.
 */
public abstract class StubPayPlugin implements IPayPlugin {
    static final String URL_PAY_NOTIFY = "https://api.gamevendor.example/api.php?s=pay/notify";
    private static final Map<Integer, Integer> sNextAnswers = new HashMap<>();
    private static int sOrderCount;
    private final int type;
    private final String payType;
    private final int noPaycodeCode;

    StubPayPlugin(int type, String payType, int noPaycodeCode) {
        this.type = type;
        this.payType = payType;
        this.noPaycodeCode = noPaycodeCode;
    }

    /** A test's own call: the next pay of this plugin type answers with this code, 0 = paid. */
    public static void answerNext(int payPluginType, int code) {
        sNextAnswers.put(payPluginType, code);
    }

    @Override
    public int getPayPluginType() {
        return type;
    }

    @Override
    public DataBundle getCustomData() {
        DataBundle data = new DataBundle();
        data.put("payType", payType);
        return data;
    }

    @Override
    public void pay(final Activity pActivity, final PayParams pPayParams, final IPayCallBack pPayCallBack) {
        pPayParams.setSdkOrderId("SG" + type + System.currentTimeMillis() + (++sOrderCount));
        pPayParams.setPayType(payType);
        VoPayParam voPayParam = new VoPayParam(SGProxy.getInstance().getSDKParamsJSON(pActivity));
        String paycode = voPayParam.getPayCode(pPayParams.getProductId(), payType);
        Integer answer = sNextAnswers.remove(type);
        if (noPaycodeCode != 0 && "0".equals(paycode)) {
            pPayCallBack.onFail(noPaycodeCode, ResultCode.getMessage(noPaycodeCode), pPayParams);
        } else if (answer == null || answer != 0) {
            int code = answer == null ? ResultCode.PAY_FAIL : answer;
            pPayCallBack.onFail(code, ResultCode.getMessage(code), pPayParams);
        } else {
            final String price = pPayParams.getPrice() != null ? pPayParams.getPrice() : voPayParam.getPayPrice(pPayParams.getProductId());
            new Thread(() -> {
                notifyVendorServer(pPayParams, new BigDecimal(price).movePointLeft(2).toPlainString());
                pActivity.runOnUiThread(() -> pPayCallBack.onSuccess(0, "支付成功 paycode=" + paycode, pPayParams));
            }, "pay-" + payType).start();
        }
    }

    private static void notifyVendorServer(PayParams pPayParams, String yuan) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(URL_PAY_NOTIFY).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("orderid=" + URLEncoder.encode(pPayParams.getSdkOrderId(), "UTF-8")
                        + "&game_order=" + URLEncoder.encode(String.valueOf(pPayParams.getAppOrderId()), "UTF-8")
                        + "&price=" + yuan).getBytes("UTF-8"));
            }
            Log.d("StubPayPlugin", "pay/notify answered " + connection.getResponseCode());
            connection.disconnect();
        } catch (Exception e) {
            Log.w("StubPayPlugin", "pay/notify failed: " + e);
        }
    }

    public static class Channel extends StubPayPlugin {
        public Channel() {
            super(201, "channel", 0);
        }
    }

    public static class Sms extends StubPayPlugin {
        public Sms() {
            super(202, "sms", ResultCode.SMS_PAY_NO_PAYCODE);
        }
    }

    public static class Snow extends StubPayPlugin {
        public Snow() {
            super(203, "snow", ResultCode.SNOW_PAY_NO_PAYCODE);
        }
    }
}
