/*
 * Turns the result string posted by Alipay.pay into a toast, and on status "9000" also into the
 * success callback. It reads activity and callback from the Alipay it was built with, and does so
 * on that Alipay's handler thread.
 */
package com.zallatra.pkuszh.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

class PayResultHandler extends Handler {

    final Alipay alipay;

    PayResultHandler(Alipay alipay) {
        this.alipay = alipay;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only what = 1, the code Alipay posts, is handled; any other message is ignored.
            case 1:
                // PayResult parses the raw string, and getResultStatus supplies the code compared
                // below.
                PayResult payResult = new PayResult((String) msg.obj);
                Until.logTagged("Alipay_resultInfo ",payResult.getResult());
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals returns false for a null status, so a missing code falls
                // through to the final else.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Until.showToast(alipay.activity, alipay.activity.getResources().getString(R.string.pay_success));
                    // The callback is skipped when StringUtils.isNull reports it unset, so
                    // registering one is optional.
                    if(!StringUtils.isNull(alipay.callback)){
                        alipay.callback.onPaySuccess();
                    }
                } else {
                    // Each listed code picks its own message. "4000" and any unlisted code, null
                    // included, share string_alipay_faild.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Until.showToast(alipay.activity, alipay.activity.getResources().getString(R.string.ali_pay_process));
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        Until.showToast(alipay.activity, alipay.activity.getResources().getString(R.string.string_alipay_faild));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Until.showToast(alipay.activity, alipay.activity.getResources().getString(R.string.ali_pay_cancel));
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        Until.showToast(alipay.activity, alipay.activity.getResources().getString(R.string.ali_net_error));
                    } else {
                        Until.showToast(alipay.activity, alipay.activity.getResources().getString(R.string.string_alipay_faild));
                    }
                }
                break;
        }
    }
}
