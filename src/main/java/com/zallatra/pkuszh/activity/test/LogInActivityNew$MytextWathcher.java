/*
 * Keeps the login form's controls in step with its text. After any edit, both clear buttons are
 * refreshed, the visibility checkbox is shown only when updateClearButton returns true for the
 * password, and the login button is updated from both fields. One instance serves both inputs, so
 * it recomputes everything.
 */
package com.zallatra.pkuszh.activity.test;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zallatra.pkuszh.util.ViewCommonUtils;

public class LogInActivityNew$MytextWathcher implements TextWatcher {
    final LogInActivityNew activity;

    public LogInActivityNew$MytextWathcher(LogInActivityNew activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        ViewCommonUtils.updateClearButton(this.activity.phoneInput, this.activity.phoneClearButton);
        if (ViewCommonUtils.updateClearButton(this.activity.passwordInput, this.activity.passwordClearButton)) {
            this.activity.passwordVisibleCheckBox.setVisibility(View.VISIBLE);
        } else {
            this.activity.passwordVisibleCheckBox.setVisibility(View.GONE);
        }

        ViewCommonUtils.updateConfirmButton(this.activity.loginButton, new EditText[]{this.activity.phoneInput, this.activity.passwordInput});
    }

    /**
     * Only afterTextChanged does work; this callback and onTextChanged are required by TextWatcher
     * and are left empty.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
