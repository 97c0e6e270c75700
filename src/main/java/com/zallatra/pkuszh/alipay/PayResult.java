/*
 * Splits a semicolon-separated result string into its resultStatus and result values. Each value
 * is taken from between "={" and the part's closing "}". A null input or an unmatched part keeps
 * the "" defaults.
 */
package com.zallatra.pkuszh.alipay;

/**
 * The result string PayTask.pay returns, "resultStatus={9000};memo={...};result={...}", split into its parts. A part
 * that is absent reads as "".
 */
class PayResult {
    private String resultStatus = "";
    private String result = "";

    PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result". The memo part
            // matches neither test and is dropped.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part);
            } else if (part.startsWith("result")) {
                result = valueOf(part);
            }
        }
    }

    private static String valueOf(String part) {
        // For "resultStatus={9000}", start is 12, so the substring runs from 14 up to the final
        // brace and gives 9000.
        int start = part.indexOf("={");
        return start < 0 || !part.endsWith("}") ? "" : part.substring(start + 2, part.length() - 1);
    }

    String getResultStatus() {
        return resultStatus;
    }

    String getResult() {
        return result;
    }
}
