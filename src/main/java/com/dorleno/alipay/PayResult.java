/*
 * Reads the raw string once in the constructor. Parts other than resultStatus and result, such as
 * memo, are dropped, and each getter returns null when its part is missing.
 */
package com.dorleno.alipay;

import android.text.TextUtils;

/**
 * Alipay's pay answer, "resultStatus={9000};memo={...};result={...}", split into its parts.
 * resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={")) {
                resultStatus = valueOf(part, "resultStatus={");
            } else if (part.startsWith("result={")) {
                result = valueOf(part, "result={");
            }
        }
    }

    /** The text between the prefix and the last "}". */
    private static String valueOf(String part, String prefix) {
        int end = part.lastIndexOf('}');
        // For "resultStatus={9000}" the prefix is 14 chars and the last '}' is at 18, giving
        // "9000". With no closing brace at all the value is empty.
        return end < prefix.length() ? "" : part.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
