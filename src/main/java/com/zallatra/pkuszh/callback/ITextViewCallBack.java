/*
 * Single-method listener that receives the View a click occurred on.
 */
package com.zallatra.pkuszh.callback;

import android.view.View;

public interface ITextViewCallBack {
    void onViewClick(View view);
}
