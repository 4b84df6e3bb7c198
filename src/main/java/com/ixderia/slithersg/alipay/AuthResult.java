/*
 * Parses an authorization result map: it keeps resultStatus and result, then splits result on &
 * and takes result_code and auth_code from the pieces that start with them. A null map or an empty
 * result leaves the later fields null, and a key that appears twice keeps its last value.
 */
package com.ixderia.slithersg.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：由AuthTask.authV2返回的resultStatus和result组成，
 * 并从result（形如 success=true&auth_code=xxx&result_code=200）中取出result_code和auth_code。
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 是否去掉值两端的引号或括号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String value : result.split("&")) {
            if (value.startsWith("result_code=")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            } else if (value.startsWith("auth_code=")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // Drops the first and last characters only when the value has at least two characters and
        // starts with a quote, brace or bracket, e.g. "200" in quotes becomes 200; the last
        // character is removed without being checked.
        if (removeBrackets && value.length() >= 2 && "\"{[".indexOf(value.charAt(0)) >= 0) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
