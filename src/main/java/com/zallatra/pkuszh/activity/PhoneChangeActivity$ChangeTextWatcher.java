/*
 * Watches the text fields, keeps each clear icon in step with its field, and gates the send-code
 * and confirm buttons. One instance is shared by the phone and code fields, so any edit rechecks
 * both.
 */
package com.zallatra.pkuszh.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zallatra.pkuszh.util.ViewCommonUtils;

public class PhoneChangeActivity$ChangeTextWatcher implements TextWatcher {
   final PhoneChangeActivity activity;

    public PhoneChangeActivity$ChangeTextWatcher(
            PhoneChangeActivity phonechangeactivity) {
        super();
        this.activity = phonechangeactivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ViewCommonUtils.updateClearButtonOnFocus(activity.phoneEdit,
                activity.phoneClearButton);
        ViewCommonUtils.updateClearButtonOnFocus(activity.codeEdit,
                activity.codeClearButton);

        // 判断是否可以发送验证码
        if (11 == activity.phoneEdit.getText().toString().length()) {
            if (!activity.countingDown)
                activity.sendCodeButton.setEnabled(true);
        } else {
            activity.sendCodeButton.setEnabled(false);
        }
        // 更新按钮状态
        activity.updateButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
