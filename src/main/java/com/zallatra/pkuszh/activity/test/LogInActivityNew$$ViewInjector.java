/*
 * Binds the login screen's widgets into a LogInActivityNew instance and later releases them.
 * inject looks up each view by id under the given root and casts it to the type of the field it
 * fills. The activity's listener setup that follows depends on those fields, so inject must run
 * first. reset nulls the same eleven fields so the activity no longer holds the views after
 * teardown. The quoted field descriptions name the field in the error raised when a view is
 * missing or has the wrong type.
 */
package com.zallatra.pkuszh.activity.test;

import android.view.View;

import butterknife.ButterKnife;

public class LogInActivityNew$$ViewInjector<T extends LogInActivityNew> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T obj, Object view) {
        // v is reused for every lookup. Each pair first requires the view to exist, then casts it
        // to the target field's declared type, so a missing or mismatched view stops binding at
        // that field.
        View v;
        v = finder.findRequiredView(view,2131624359,"field 'logine_back'");
        obj.backButton = finder.castView(v,2131624359,"field 'logine_back'");
        v = finder.findRequiredView(view,2131624363,"field 'login_top'");
        obj.topLayout = finder.castView(v,2131624363,"field 'login_top'");
        v = finder.findRequiredView(view,2131624364,"field 'input_login_phone'");
        obj.phoneInput = finder.castView(v,2131624364,"field 'input_login_phone'");
        v = finder.findRequiredView(view,2131624365,"field 'input_login_phone_cancl'");
        obj.phoneClearButton = finder.castView(v,2131624365,"field 'input_login_phone_cancl'");
        v = finder.findRequiredView(view,2131624366,"field 'input_login_password'");
        obj.passwordInput = finder.castView(v,2131624366,"field 'input_login_password'");
        v = finder.findRequiredView(view,2131624367,"field 'input_login_password_cancl'");
        obj.passwordClearButton = finder.castView(v,2131624367,"field 'input_login_password_cancl'");
        v = finder.findRequiredView(view,2131624368,"field 'input_login_password_isvisible'");
        obj.passwordVisibleCheckBox = finder.castView(v,2131624368,"field 'input_login_password_isvisible'");
        v = finder.findRequiredView(view,2131624371,"field 'login_confirm'");
        obj.loginButton = finder.castView(v,2131624371,"field 'login_confirm'");
        v = finder.findRequiredView(view,2131624370,"field 'go_to_regist'");
        obj.registerText = finder.castView(v,2131624370,"field 'go_to_regist'");
        v = finder.findRequiredView(view,2131624369,"field 'find_password'");
        obj.findPasswordText = finder.castView(v,2131624369,"field 'find_password'");
        v = finder.findRequiredView(view,2131624361,"field 'sr_user_regist'");
        obj.registScrollView = finder.castView(v,2131624361,"field 'sr_user_regist'");
    }
    /**
     * Clears every field that inject sets, in the same order, so no widget stays reachable through
     * the activity and a later inject starts from nothing.
     */
    @Override
    public void reset(T obj) {
        obj.backButton = null;
        obj.topLayout = null;
        obj.phoneInput = null;
        obj.phoneClearButton = null;
        obj.passwordInput = null;
        obj.passwordClearButton = null;
        obj.passwordVisibleCheckBox = null;
        obj.loginButton = null;
        obj.registerText = null;
        obj.findPasswordText = null;
        obj.registScrollView = null;
    }
}
