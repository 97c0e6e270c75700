/*
 * Text watcher shared by both login inputs. After any edit it refreshes the two clear buttons,
 * shows or hides the password visibility toggle, and lets ViewCommonUtils.updateConfirmButton
 * update the login button from both fields.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zallatra.pkuszh.util.ViewCommonUtils;

// EditText输入框绑定的TextWathcer事件处理响应类
public class LoginActivity$MytextWathcher implements TextWatcher {
    final LoginActivity activity;

    public LoginActivity$MytextWathcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The phone result is discarded; only the password result drives the toggle.
        ViewCommonUtils.updateClearButton(this.activity.phoneInput, this.activity.phoneClearButton);
        // 密码输入框有内容时才显示“显示密码”开关
        if(ViewCommonUtils.updateClearButton(this.activity.passwordInput, this.activity.passwordClearButton)) {
            this.activity.passwordVisibleToggle.setVisibility(View.VISIBLE);
        } else {
            this.activity.passwordVisibleToggle.setVisibility(View.GONE);
        }

        // Both fields are passed, so the login button reflects the pair, not just the field that
        // changed.
        ViewCommonUtils.updateConfirmButton(this.activity.loginConfirm, new EditText[] { this.activity.phoneInput, this.activity.passwordInput });
    }
}
