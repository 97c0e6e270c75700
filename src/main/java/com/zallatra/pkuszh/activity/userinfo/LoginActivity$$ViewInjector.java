/*
 * Binds LoginActivity's eleven view fields from the inflated layout and clears them again. inject
 * looks up each id through the ButterKnife Finder, casts the view to the field's type and assigns
 * it, and reset sets every one back to null. No listeners are attached here;
 * LoginActivity.setupListeners does that, so it must run after inject.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    public LoginActivity$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is missing from the source, and castView throws on a
        // type mismatch. A layout change that drops or retypes any of these views therefore fails
        // at inject rather than later. The quoted labels, such as 'logine_back' for loginBack,
        // only name the binding in those errors.
        target.loginBack = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131624359, "field 'logine_back'"), 2131624359, "field 'logine_back'");
        target.loginTop = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131624363, "field 'login_top'"), 2131624363, "field 'login_top'");
        target.phoneInput = (EditText)finder.castView((View)finder.findRequiredView(source, 2131624364, "field 'input_login_phone'"), 2131624364, "field 'input_login_phone'");
        target.phoneClearButton = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131624365, "field 'input_login_phone_cancl'"), 2131624365, "field 'input_login_phone_cancl'");
        target.passwordInput = (EditText)finder.castView((View)finder.findRequiredView(source, 2131624366, "field 'input_login_password'"), 2131624366, "field 'input_login_password'");
        target.passwordClearButton = (ImageView)finder.castView((View)finder.findRequiredView(source, 2131624367, "field 'input_login_password_cancl'"), 2131624367, "field 'input_login_password_cancl'");
        target.passwordVisibleToggle = (CheckBox)finder.castView((View)finder.findRequiredView(source, 2131624368, "field 'input_login_password_isvisible'"), 2131624368, "field 'input_login_password_isvisible'");
        target.loginConfirm = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624371, "field 'login_confirm'"), 2131624371, "field 'login_confirm'");
        target.goToRegister = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624370, "field 'go_to_regist'"), 2131624370, "field 'go_to_regist'");
        target.findPassword = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624369, "field 'find_password'"), 2131624369, "field 'find_password'");
        target.scrollView = (ScrollView)finder.castView((View)finder.findRequiredView(source, 2131624361, "field 'sr_user_regist'"), 2131624361, "field 'sr_user_regist'");
    }

    /**
     * Leaves the target holding no view references, so any later use of these fields, for example
     * by the text watcher, would see null.
     */
    @Override
    public void reset(T target) {
        target.loginBack = null;
        target.loginTop = null;
        target.phoneInput = null;
        target.phoneClearButton = null;
        target.passwordInput = null;
        target.passwordClearButton = null;
        target.passwordVisibleToggle = null;
        target.loginConfirm = null;
        target.goToRegister = null;
        target.findPassword = null;
        target.scrollView = null;
    }
}
