/*
 * Callbacks for MyDialog3_NewMessageShow: onConfirm on confirm, and onConfirmText with an empty
 * string on cancel.
 */
package com.zallatra.pkuszh.view.dialog;

public interface MyDialog3_NewMessageShow$setClick {
    public void onConfirm();

    public void onConfirmText(String str);
}
