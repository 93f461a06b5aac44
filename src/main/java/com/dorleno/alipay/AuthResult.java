/*
 * Parses the map once in the constructor. The three getters then return the pieces, and each is
 * null when the map, the result text or its key is absent.
 */
package com.dorleno.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay's auth answer: the map's resultStatus and result, where result is "k1=v1&k2=v2" holding
 * result_code (200 means success) and auth_code. With removeBrackets the quotes around each value
 * are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Pairs without '=' are skipped. Only the first '=' splits, so "a=b=c" gives key a and
            // value "b=c".
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // The length check leaves a value that is one quote character untouched, since it both
            // starts and ends with a quote. A quoted 200 becomes 200.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Other keys are ignored, and a repeated key keeps its last value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
