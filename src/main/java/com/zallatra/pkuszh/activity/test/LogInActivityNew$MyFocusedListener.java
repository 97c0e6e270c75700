/*
 * Refreshes both clear buttons whenever either input gains or loses focus. The view and focus flag
 * are ignored and both fields are re-evaluated, so one instance can be shared by the phone and
 * password inputs.
 */
package com.zallatra.pkuszh.activity.test;

import android.view.View;

import com.zallatra.pkuszh.util.ViewCommonUtils;

public class LogInActivityNew$MyFocusedListener implements View.OnFocusChangeListener {
    final LogInActivityNew activity;

    public LogInActivityNew$MyFocusedListener(LogInActivityNew activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        ViewCommonUtils.updateClearButtonOnFocus(this.activity.phoneInput, this.activity.phoneClearButton);
        ViewCommonUtils.updateClearButtonOnFocus(this.activity.passwordInput, this.activity.passwordClearButton);
    }
}
