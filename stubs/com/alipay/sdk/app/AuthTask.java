package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's sign-in (AuthTask.authV2); no Alipay app or server is reached.
 * An authInfo that carries app_id, target_id and sign is granted: resultStatus 9000, result_code
 * 200 and an auth_code derived from the authInfo. Anything else is refused with resultStatus 4001.
 */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> params = new HashMap<>();
        for (String pair : (authInfo == null ? "" : authInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        Map<String, String> result = new HashMap<>();
        if (params.containsKey("app_id") && params.containsKey("target_id") && params.containsKey("sign")) {
            String authCode = Integer.toHexString((params.get("app_id") + params.get("target_id")).hashCode());
            result.put("resultStatus", "9000");
            result.put("result", "success=\"true\"&auth_code=\"" + authCode + "\"&result_code=\"200\"&alipay_open_id=\"\"&user_id=\"\"");
            result.put("memo", "处理成功");
        } else {
            result.put("resultStatus", "4001");
            result.put("result", "");
            result.put("memo", "参数错误");
        }
        return result;
    }
}
