/*
 * Starts an Alipay payment on a background thread and passes the raw result to PayResultHandler.
 * pay() builds a PayTask, calls its blocking pay with orderInfo, and then posts the result to
 * handler as a message with what = 1.
 */
package com.zallatra.pkuszh.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.zallatra.pkuszh.callback.IPayCallback;
import com.zallatra.pkuszh.util.Until;

public class Alipay {

    /**
     * Handler's no-argument constructor binds this handler to the Looper of the thread that builds
     * this Alipay, so results are delivered on that thread.
     */
    Handler handler = new PayResultHandler(this);
    Activity activity;
    String orderInfo;
    IPayCallback callback;

    public Alipay(Activity activity,String orderInfo){
        this.activity = activity;
        this.orderInfo = orderInfo;
    }
    public void pay(){

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Until.logTagged("Alipay_payInfo ",orderInfo);
                String result = alipay.pay(orderInfo);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The callback is read only when the result is handled, so it has to be set before that point.
     */
    public void setPayCallback(IPayCallback callback){
        this.callback = callback;
    }
}
