/*
 * Shared text watcher for the phone, code and password fields. After any edit it refreshes all
 * three clear buttons, the password visibility toggle, the send-code button and the confirm
 * button, without checking which field changed.
 */
package com.zallatra.pkuszh.activity.regist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zallatra.pkuszh.util.ViewCommonUtils;

/**
 * 当输入框改变时，更新显示
 */
public class UserRegistActivity$MytextWathcher implements TextWatcher {
    public UserRegistActivity$MytextWathcher(UserRegistActivity activity) { this.activity = activity; }

    final UserRegistActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ViewCommonUtils.updateClearButton(activity.phoneEdit, activity.phoneClearImage);
        ViewCommonUtils.updateClearButton(activity.codeEdit, activity.codeClearImage);
        // The password visibility toggle is shown exactly when updateClearButton returns true for
        // the password field.
        if (ViewCommonUtils.updateClearButton(activity.passwordEdit, activity.passwordClearImage)) {
            activity.passwordVisibleCheck.setVisibility(View.VISIBLE);
        } else {
            activity.passwordVisibleCheck.setVisibility(View.GONE);
        }
        // The send-code button is enabled only for an 11-character phone number while no countdown
        // is running. 10 or 12 characters disable it. During a countdown, an 11-character number
        // leaves it disabled, as startCountdown set it.
        if (11 == activity.phoneEdit.getText().toString().length()) {
            if (!activity.counting) {
                activity.sendCodeText.setEnabled(true);
            }
        } else {
            activity.sendCodeText.setEnabled(false);
        }
        activity.updateConfirmButton();
    }
}
