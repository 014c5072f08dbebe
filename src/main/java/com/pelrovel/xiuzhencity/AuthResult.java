/*
 * Parses the map returned by Alipay's auth call into fields that the getters read. The constructor
 * leaves every field null when the map is missing, and leaves the two codes null when the result
 * entry is missing. Otherwise it scans the ampersand-separated result for the two keys it wants.
 */
package com.pelrovel.xiuzhencity;

import java.util.Map;

/**
 * The answer of Alipay's auth: its status, and result_code and auth_code out of the result string
 * ("a=b&result_code=200&auth_code=x"), with their quotes taken off when removeBrackets is set.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Pairs with other keys are ignored. If a key appears twice, the later pair overwrites the
        // earlier one.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = value(pair, removeBrackets);
            } else if (pair.startsWith("auth_code=")) {
                authCode = value(pair, removeBrackets);
            }
        }
    }

    private static String value(String pair, boolean removeBrackets) {
        // Everything after the first '=' is the value, so "auth_code=a=b" yields "a=b".
        String value = pair.substring(pair.indexOf('=') + 1);
        // The length check keeps one lone quote from counting as both ends: "\"x\"" becomes x,
        // while a single "\"" is kept as it is.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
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
