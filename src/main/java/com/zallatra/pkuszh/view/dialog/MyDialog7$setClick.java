/*
 * Callback for MyDialog7 that receives the text entered when the user confirms.
 */
package com.zallatra.pkuszh.view.dialog;

public interface MyDialog7$setClick {
    public void onConfirm(String str);
}
