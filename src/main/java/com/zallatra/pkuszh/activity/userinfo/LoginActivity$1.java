/*
 * Handles the login reply for LoginActivity and acts only on message.what 1. An empty reply opens
 * a retry dialog whose buttons either close the screen or resend the request. A parsed reply with
 * a positive status and data stores the session in preferences and Config.currentUser, starts push
 * setup on a background thread, posts a DocDetal event and closes the screen with a result. The
 * server's msg is toasted in both cases.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.entity.DocDetal;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

class LoginActivity$1 extends Handler {
    final LoginActivity activity;

    LoginActivity$1(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                if(StringUtils.isEmptyOrNull((String)message.obj)) {
                    // The dialog text comes from string resources. LoginActivity$1$2 closes the
                    // screen, and LoginActivity$1$3 resends with the saved phone and password.
                    DialogManager.showConfirmDialog(this.activity.activity, this.activity.getString(2131165919), "登录失败，是否重新登录", this.activity.getString(2131165339), this.activity.getString(2131165400), new LoginActivity$1$2(this), new LoginActivity$1$3(this));
                } else {
                    try {
                        JSONObject json = new JSONObject((String)message.obj);
                        int status = json.getInt("status");
                        String msgInfo = json.getString("msg");
                        Log.i("test", "222");
                        // A positive status without data is handled like a failure: nothing is
                        // saved and the screen stays open, but msg is still shown.
                        if(status > 0 && !json.isNull("data")) {
                            JSONObject data = json.getJSONObject("data");
                            String fId = data.getString("f_id");
                            String accessToken = data.getString("access_token");
                            String tokenExpire = data.getString("token_expire");
                            String truename = "";
                            if(data.has("truename")) {
                                truename = data.getString("truename");
                            }

                            // The returned f_id is also stored in QDApplicationContext.baseUrl.
                            // The prefs keep it together with the token, expiry, truename and the
                            // phone typed on this screen.
                            QDApplicationContext.baseUrl = fId;
                            this.activity.prefs.putValue("f_id", fId);
                            this.activity.prefs.putValue("login_username", truename);
                            this.activity.prefs.putValue("mobile", this.activity.phone);
                            this.activity.prefs.putValue("access_token", accessToken);
                            this.activity.prefs.putValue("token_expire", tokenExpire);
                            // A fresh User replaces any earlier one. Phone, avatar and f_state are
                            // set only when present, so absent keys leave them at their defaults.
                            Config.currentUser = new User();
                            Config.currentUser.setTruename(truename);
                            if(data.has("phone")) {
                                Config.currentUser.setPhone(data.getString("phone"));
                            }

                            if(data.has("avatar")) {
                                Config.currentUser.setAvatar(data.getString("avatar"));
                            }

                            if(data.has("f_state")) {
                                Config.currentUser.setF_state(data.getString("f_state"));
                            }

                            (new LoginActivity$1$1(this)).start();
                            EventBus.getDefault().post(new DocDetal());
                            // -1 is Activity.RESULT_OK, which tells the caller that the login
                            // succeeded.
                            this.activity.setResult(-1);
                            this.activity.finish();
                        }

                        // Shown for success and failure alike.
                        Toast.makeText(this.activity.activity, msgInfo, Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed reply re-posts what 1 with a null obj, so the message is
                        // handled again by the empty-reply check above.
                        sendEmptyMessage(1);
                    }
                }
            default:
        }
    }
}
