/*
 * Called by PayResultHandler only for status 9000; failures get no callback.
 */
package com.zallatra.pkuszh.callback;

public interface IPayCallback {
    void onPaySuccess();
}
