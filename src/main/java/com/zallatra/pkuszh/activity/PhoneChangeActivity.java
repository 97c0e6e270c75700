/*
 * Lets the user replace the account's phone number by entering a new number, requesting a
 * verification code, then submitting the number and the code. Views are bound by ButterKnife and
 * wired in setupViews, and the text watcher and focus listener read the package-visible fields
 * directly. Replies come back to one Handler: what 0 carries the code request, 1 the countdown
 * ticks from a worker thread, and 2 the change result. A successful code reply stores f_id in
 * preferences, which the confirm request later reads, and starts a 60-second countdown that blocks
 * resending.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.userinfo.LoginActivity;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.network.NetWork;
import com.zallatra.pkuszh.request.SendSmsReq;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机号码
 */
public class PhoneChangeActivity extends BaseActivity implements OnClickListener {

  private TextView titleView, backView;
  private String originPhone = "";
  /**
   * True from a successful code request until the countdown reaches zero. The text watcher reads
   * it so the send button stays disabled meanwhile.
   */
  boolean countingDown = false;
  private Thread countdownThread;
  private final int stateIdle = 0;
  private final int stateBusy = 1;
  private final int stateDone = 2;

  TextView phoneTip;
  EditText phoneEdit;
  EditText codeEdit;
  ImageView codeClearButton;
  ImageView phoneClearButton;
  TextView sendCodeButton;
  Button confirmButton;

  PreferencesHelper preferences;
  /**
   * Set to this in onCreate before setupViews, which uses it to reach resources.
   */
  PhoneChangeActivity activity;

  private void setClickListeners(View... views) {
    for (View v : views) {
      v.setOnClickListener(this);
    }
  }

  private void initTitle() {
    titleView = (TextView) findViewById(R.id.top_title);
    backView = (TextView) findViewById(R.id.back);
    titleView.setText("更换手机号码");
  }

  private void setupViews() {
    // The tip is formatted with the number passed in the orginPhone extra, or with an empty string
    // when that extra is absent.
    phoneTip.setText(String.format(activity.getResources().getString(R.string.tv_change_phone_tip), originPhone));
    PhoneChangeActivity$ChangeTextWatcher textWatcher = new PhoneChangeActivity$ChangeTextWatcher(this);
    phoneEdit.addTextChangedListener(textWatcher);
    codeEdit.addTextChangedListener(textWatcher);
    PhoneChangeActivity$MyFocusedListener focuedListener = new PhoneChangeActivity$MyFocusedListener(this);
    phoneEdit.setOnFocusChangeListener(focuedListener);
    codeEdit.setOnFocusChangeListener(focuedListener);
    // backView is found in initTitle, so initTitle must run first or backView would be null here.
    setClickListeners(phoneClearButton, codeClearButton, sendCodeButton, confirmButton, backView);
  }

  Handler handler = new Handler() {

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // 发送验证码
        case 0: {
          // An empty or null reply counts as failure, and the failure toast is shown only while
          // the network is connected.
          if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
            try {
              JSONObject jsonObject = new JSONObject((String) msg.obj);
              int status = jsonObject.getInt("status");
              String msgToOut = jsonObject.getString("msg");
              // A positive status counts as success: the countdown starts, and f_id and phone from
              // data are saved for the later confirm request. The server's msg is toasted either
              // way.
              if (status > 0) {
                startCountdown();
                if (!jsonObject.isNull("data")) {
                  JSONObject dataobj = jsonObject.getJSONObject("data");
                  PreferencesHelper ph = new PreferencesHelper(activity);
                  ph.putValue("f_id", dataobj.getString("f_id"));
                  ph.putValue("mobile", dataobj.getString("phone"));
                }
              }

              Toast.makeText(activity, msgToOut, Toast.LENGTH_LONG).show();
            } catch (JSONException exception) {
              exception.printStackTrace();
            }
          } else {
            if (NetWork.isNetworkConnected(activity)) Until.showToast(activity, "获取验证码失败，请重新获取");
          }
        }
        break;
        // 倒计时
        case 1: {
          // arg1 counts down from 59 to 0. At 0 the flag clears, and the button reads 重发 and is
          // enabled again.
          if (msg.arg1 > 0) {
            sendCodeButton.setText(msg.arg1 + "S");
          } else {
            countingDown = false;
            sendCodeButton.setText("重发");
            sendCodeButton.setEnabled(true);
          }
        }
        break;
        // 更换手机号码结果:
        case 2:
          if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
            try {
              JSONObject jsonObject = new JSONObject((String) msg.obj);
              int status = jsonObject.getInt("status");
              String msgToOut = jsonObject.getString("msg");
              // On success the user goes to the login screen with a type extra naming this
              // activity, and this screen finishes.
              if (status > 0) {
                // 跳到登陆界面
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("type", "from_PhoneChangeActivity");
                activity.startActivity(intent);
                activity.finish();
              }
              Logger.showShortToast(activity, msgToOut);
            } catch (Exception e) {
              e.printStackTrace();
              Until.showToast(activity, "更换手机号码失败，请重新请求");
            }
          } else {
            Until.showToast(activity, "更换手机号码失败，请重新请求");
          }
          break;
      }
    }
  };

  /**
   * Starts or restarts the 60-second resend lock. An earlier worker is interrupted and queued tick
   * messages are removed first, so ticks from an old countdown do not mix with the new one.
   */
  public void startCountdown() {
    countingDown = true;
    sendCodeButton.setEnabled(false);
    if (countdownThread != null) {
      countdownThread.interrupt();
    }
    handler.removeMessages(1);
    countdownThread = new Thread(new Runnable() {

      @Override public void run() {
        // The worker sleeps before each tick, so the first tick comes a second after the start.
        // For example, i=1 sends 59 and i=60 sends 0, so the lock lasts about 60 seconds.
        for (int i = 1; i < 61; i++) {
          try {
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            e.printStackTrace();
            return;
          }
          // An interrupt ends the loop either during sleep, through the exception, or between
          // ticks through this check.
          if (Thread.currentThread().isInterrupted()) {
            return;
          }
          Message message = new Message();
          message.arg1 = 60 - i;
          message.what = 1;
          handler.sendMessage(message);
        }
      }
    });
    countdownThread.start();
  }

  public void updateButtonState() {
    // Confirm only needs both fields to be non-empty; it does not apply the 11-character rule used
    // for sending.
    if (phoneEdit.getText().toString().length() > 0 && codeEdit.getText().toString().length() > 0) {
      confirmButton.setEnabled(true);
    } else {
      confirmButton.setEnabled(false);
    }
  }

  @Override public void onClick(View v) {
    // Read once before the switch; only the send and confirm cases use it.
    String mobile = phoneEdit.getText().toString();
    switch (v.getId()) {
      case R.id.back: {
        finish();
      }
      break;
      case R.id.phoneCancle: {
        phoneEdit.setText("");
      }
      break;
      case R.id.phoneCodeCancel: {
        codeEdit.setText("");
      }
      break;
      // 发送验证码
      case R.id.phoneChangeSendCode: {
        if (StringUtils.isEmptyOrNull(mobile)) {
          Logger.showShortToast(activity, "请输入手机号码");
        } else {
          // The reply arrives on handler, whose case 0 parses it.
          SendSmsReq.requestSendSms(activity, "2", mobile, 0, true, handler);
        }
      }
      break;
      // 确定更换
      case R.id.btnAffirmChange: {
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", mobile);
        map.put("code", codeEdit.getText().toString());
        // f_id is whatever the last successful code reply stored, and city_id is read from the
        // same preferences.
        map.put("f_id", preferences.getValue("f_id"));
        map.put("city_id", preferences.getValue("city_id"));
        // The result is read in the handler's case 2.
        ConnectionUntil.requestWithMap(activity, map, "changePhone", "user", 2, true, handler);
      }
      break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_change);
    // Must run after setContentView so the bound views exist, and before setupViews, which uses
    // them.
    ButterKnife.inject(this);
    preferences = new PreferencesHelper(this);
    activity = this;
    if (getIntent().hasExtra("orginPhone")) originPhone = getIntent().getStringExtra("orginPhone");
    initTitle();
    setupViews();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (countdownThread != null) {
      countdownThread.interrupt();
    }
    // Stops the countdown worker and drops messages already queued, so they are not handled after
    // destruction.
    handler.removeCallbacksAndMessages(null);
  }
}
