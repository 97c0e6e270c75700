/*
 * Focus listener shared by the phone and password inputs. Whichever field gains or loses focus,
 * both clear buttons are re-evaluated through ViewCommonUtils.updateClearButtonOnFocus.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;

import com.zallatra.pkuszh.util.ViewCommonUtils;

// 输入框的焦点事件处理类
public class LoginActivity$MyFocusedListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    public LoginActivity$MyFocusedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Both pairs are updated on every focus change, so the view argument is not needed.
        ViewCommonUtils.updateClearButtonOnFocus(this.activity.phoneInput, this.activity.phoneClearButton);
        ViewCommonUtils.updateClearButtonOnFocus(this.activity.passwordInput, this.activity.passwordClearButton);
    }
}
