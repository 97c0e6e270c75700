/*
 * Callbacks that MyDialog3 uses: onConfirm for confirm, and onConfirmText with an empty string for
 * cancel.
 */
package com.zallatra.pkuszh.view.dialog;

public interface MyDialog3$setClick {
    public void onConfirm();

    public void onConfirmText(String str);
}
