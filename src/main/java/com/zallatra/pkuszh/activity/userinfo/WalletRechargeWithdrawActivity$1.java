/*
 * Turns the wallet screen's network responses into UI changes, switching on the request code that
 * each ConstantPkuszhConfig call was given: 0 recharge, 1 withdraw, 3 bound card info, 4
 * unbinding, 5 verification image. Each response arrives as a JSON string in msg.obj; an empty or
 * null string is taken as a network failure and shown as a toast. On the three submit codes, a
 * positive status finishes the activity and any other status requests a new verification image.
 * Codes 3 and 5 only fill in views.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.util.ConstantPkuszhConfig;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WalletRechargeWithdrawActivity$1 extends Handler {
  final WalletRechargeWithdrawActivity host;

  WalletRechargeWithdrawActivity$1(WalletRechargeWithdrawActivity host) {
    this.host = host;
  }

  @Override
  public void handleMessage(Message msg) {
    // Codes other than 0, 1, 3, 4 and 5, such as 2, fall through with no effect.
    switch(msg.what) {
      case 0:
        if(!StringUtils.isEmptyOrNull((String)msg.obj)) {
          JSONObject json;
          try {
            json = new JSONObject((String)msg.obj);
            String text = json.getString("msg");
            int status = json.getInt("status");
            // The server's msg is shown whatever the status, before the screen decides whether to
            // close or retry.
            Toast.makeText(this.host.activity, text, Toast.LENGTH_SHORT).show();
            // Example: status 1 closes the screen, while status 0 or -1 loads a new verification
            // image and leaves the typed amount in place.
            if(status > 0) {
              if(!json.isNull("data")) {
                ;
              }

              this.host.finish();
            } else {
              this.host.loadWechatImage();
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          Toast.makeText(this.host.activity, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
        }
        break;
      case 1:
        if(!StringUtils.isEmptyOrNull((String)msg.obj)) {
          JSONObject json;
          try {
            json = new JSONObject((String)msg.obj);
            String text = json.getString("msg");
            int status = json.getInt("status");
            Toast.makeText(this.host.activity, text, Toast.LENGTH_SHORT).show();
            // Same success and failure split as code 0, here for withdrawal.
            if(status > 0) {
              this.host.finish();
            } else {
              this.host.loadWechatImage();
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          Toast.makeText(this.host.activity, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
        }
        break;
      case 3:
        if(!StringUtils.isEmptyOrNull((String)msg.obj)) {
          JSONObject json;
          try {
            json = new JSONObject((String)msg.obj);
            // The msg value is read but never shown; a missing key still throws and skips the
            // update.
            json.getString("msg");
            int status = json.getInt("status");
            // Bank fields are filled only on success with a non-null data value; in every other
            // case the views keep their current text and no toast is shown.
            if(status > 0 && !json.isNull("data")) {
              // data is read as text and parsed into its own object before its fields are read.
              JSONObject data = new JSONObject(json.getString("data"));
              this.host.bankName.setText(data.getString("bankName"));
              // The card number goes through truncateUnitCode before it is placed into a format
              // string resource.
              this.host.bankNumber.setText(String.format(this.host.getString(2131165325), new Object[]{ConstantPkuszhConfig.truncateUnitCode(data.getString("cardNumber"))}));
              this.host.bankType.setText(data.getString("cardType"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          Toast.makeText(this.host.activity, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
        }
        break;
      case 4:
        if(!StringUtils.isEmptyOrNull((String)msg.obj)) {
          JSONObject json;
          try {
            json = new JSONObject((String)msg.obj);
            String text = json.getString("msg");
            int status = json.getInt("status");
            Toast.makeText(this.host.activity, text, Toast.LENGTH_SHORT).show();
            // Unbinding follows the same rule: a positive status closes the screen, and anything
            // else brings a fresh verification image.
            if(status > 0) {
              this.host.finish();
            } else {
              this.host.loadWechatImage();
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          Toast.makeText(this.host.activity, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
        }
        break;
      case 5:
        if(!StringUtils.isEmptyOrNull((String)msg.obj)) {
          JSONObject json;
          try {
            json = new JSONObject((String)msg.obj);
            json.getString("msg");
            int status = json.getInt("status");
            if(status > 0 && !json.isNull("data")) {
              JSONObject data = new JSONObject(json.getString("data"));
              // The relative image_url is added to a fixed base address and loaded into the
              // verification image, with one drawable passed for all three display options.
              QDApplicationContext.imageLoader.displayImage("https://api.hospital.example/wechat/" + data.getString("image_url"), this.host.verificationImage, QDApplicationContext.buildDisplayOptions(2130838003, 2130838003, 2130838003));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          Toast.makeText(this.host.activity, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
        }
    }

  }
}
