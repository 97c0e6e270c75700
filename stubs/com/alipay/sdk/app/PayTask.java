// Stand-in for Alipay's PayTask (not served). There is no Alipay here, so no order is paid: pay() answers the
// result string "resultStatus={..};memo={..};result={..}" with status 6001 (cancelled). Only a test may set
// resultStatus to "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Runs on a worker thread, as the caller does; answers for the order string orderInfo. */
    public String pay(String orderInfo) {
        String memo = "9000".equals(resultStatus) ? "" : "支付未完成";
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + ("9000".equals(resultStatus) ? orderInfo : "") + "}";
    }
}
