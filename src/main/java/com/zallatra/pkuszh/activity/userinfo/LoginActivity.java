/*
 * Login screen that binds its views and attaches a shared text watcher, a focus listener and a
 * single click handler. It sends a login request once both fields are filled. The reply goes to
 * the Handler created in the constructor, LoginActivity$1, which reads the phone, password, prefs
 * and activity fields set here. Leaving by the back view or the back key calls exitPage; when the
 * screen was opened from the phone-change flow, exitPage wipes the stored session and returns to
 * the main tabs.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.TabMainActivity;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.request.LoginReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

/**
 * @category 用户登录的主界面
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{

    ImageView loginBack;

    RelativeLayout loginTop;

    EditText phoneInput;

    ImageView phoneClearButton;

    EditText passwordInput;

    ImageView passwordClearButton;

    CheckBox passwordVisibleToggle;

    TextView loginConfirm;

    TextView goToRegister;

    TextView findPassword;

    ScrollView scrollView;

    /**
     * Created in onCreate. The login handler and exitPage both write session keys through it.
     */
    PreferencesHelper prefs;

    LoginActivity activity;

    /**
     * Set from the inputs just before each request, and read again by LoginActivity$1$3 when a
     * retry is chosen.
     */
    String phone;
    String password;

    public LoginActivity() {
        phone = "";
        password = "";
        // The handler is built in the constructor, before any request can be sent with it.
        handler = new LoginActivity$1(this);
    }

    Handler handler;

    private void setupListeners() {


        LoginActivity$MytextWathcher mytextWathcher = new LoginActivity$MytextWathcher(this);
        phoneInput.addTextChangedListener(mytextWathcher);
        passwordInput.addTextChangedListener(mytextWathcher);

        LoginActivity$MyFocusedListener myFocusedListener = new LoginActivity$MyFocusedListener(this);
        phoneInput.setOnFocusChangeListener(myFocusedListener);
        passwordInput.setOnFocusChangeListener(myFocusedListener);

        // Input filters from ViewCommonUtils.getInputFilters apply only to the password field.
        passwordInput.setFilters(ViewCommonUtils.getInputFilters());

        // 为所有需要处理的View设置默认点击响应事件
        setClickListeners(loginConfirm, phoneClearButton, passwordClearButton, goToRegister, passwordVisibleToggle,
                loginBack, findPassword);

    }

    /**
     * Routes every listed view to onClick, which dispatches on the view id.
     */
    private void setClickListeners(final View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.input_login_phone_cancl:
            phoneInput.setText("");
            break;
        case R.id.input_login_password_cancl:
            passwordInput.setText("");
            break;
        case R.id.input_login_password_isvisible:
            if (passwordVisibleToggle.isChecked()) { // show password
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor at the end of the text after the transformation method changes.
            passwordInput.setSelection(passwordInput.getText().toString().length());
            break;
        case R.id.go_to_regist:
            UmengMobclickAgentUntil.recordEvent(activity, "personalhome_register_click");
            // Register and find-password both open the same screen through openUserRegist, told
            // apart by the mode strings "1" and "2".
            ComprehensiveJumpUntil.openUserRegist((Context) activity, "1");
            break;
        case R.id.find_password:
            ComprehensiveJumpUntil.openUserRegist((Context) activity, "2");
            break;
        case R.id.logine_back:
            exitPage();
            break;
        case R.id.login_confirm:
            Log.i("test", "111");
            phone = phoneInput.getText().toString();
            password = passwordInput.getText().toString();
            // An empty phone is reported before an empty password. The request is sent only when
            // both are filled, with handler receiving the reply.
            if (StringUtils.isEmptyOrNull(phone)) {
                Until.showToast(activity,"请输入您的账号");
            } else if (StringUtils.isEmptyOrNull(password)) {
                Until.showToast(activity,"请输入您的密码");
            } else {
                LoginReq.requestLogin(activity, phone, password, true, handler);
            }
            break;

        default:
            break;
        }
    }

    private void exitPage() {
        // Only the phone-change flow wipes the session; every other exit just finishes.
        if (isFromPhoneChange()) {

            ACache.get(activity).clear();
            prefs.putValue("f_id", "");
            prefs.putValue("mobile", "");
            prefs.putValue("access_token", "");
            prefs.putValue("token_expire", "");
            NewMsgNum.clearAll(activity);
            Config.currentUser = null;
            // The push release runs 100 ms later on this thread's looper through LoginActivity$2.
            new Handler().postDelayed(new LoginActivity$2(this), 100L);

            Intent intent = new Intent(activity, TabMainActivity.class);
            // The tab index is set before TabMainActivity is started.
            TabMainActivity.selectTab(0);
            startActivity(intent);
        }
        finish();
    }

    private boolean isFromPhoneChange() {
        // hasExtra is checked first, so equals is not called when no "type" extra was passed.
        return getIntent().hasExtra("type") && getIntent().getStringExtra("type").equals("from_PhoneChangeActivity");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views are injected after setContentView and before setupListeners and
        // keepVisibleOnFocus, which both use them.
        ButterKnife.inject(this);
        activity = this;
        prefs = new PreferencesHelper(this);

        setupListeners();
        ViewCommonUtils.keepVisibleOnFocus(phoneInput, scrollView, activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a key repeat runs exitPage, and the event then still
        // reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }
}
