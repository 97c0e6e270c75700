/*
 * Handles BankCardsActivity's network replies by message.what: 1 reads a wallet balance, 2 fills
 * or hides the bound bank card, and 3 checks whether a card is bound, then either opens an account
 * page or reloads the card. Each case expects message.obj to be a JSON string with status and msg,
 * plus a data object on success. An empty body shows a network-failure toast. The handler writes
 * the activity's balance and view fields, so those views must be injected before any reply
 * arrives.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.ConstantPkuszhConfig;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BankCardsActivity$1 extends Handler {
    final BankCardsActivity activity;

    BankCardsActivity$1(BankCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                JSONObject json;
                if(StringUtils.isEmptyOrNull((String)message.obj)) {
                    Toast.makeText(this.activity.activity, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        json = new JSONObject((String)message.obj);
                        String msg = json.getString("msg");
                        int status = json.getInt("status");
                        // A status of zero or below shows the server's msg text and returns, which
                        // leaves balance unchanged.
                        if(status <= 0) {
                            Toast.makeText(this.activity.activity, msg, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if(!json.isNull("data")) {
                            JSONObject data = new JSONObject(json.getString("data"));
                            // Only the balance is stored here, and no view is updated with it.
                            this.activity.balance = data.getString("balance");
                            if(!StringUtils.isEmptyOrNull(this.activity.balance)) {
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if(StringUtils.isEmptyOrNull((String)message.obj)) {
                    // With no card data, both the bank panel and the top-right button are hidden,
                    // here and in every failure branch below.
                    this.activity.hideBankInfo();
                    Toast.makeText(this.activity.activity, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        json = new JSONObject((String)message.obj);
                        // The value is unused, but getString still throws when msg is missing.
                        // That sends control to the catch, which hides the panel.
                        json.getString("msg");
                        int status = json.getInt("status");
                        if(status <= 0) {
                            this.activity.hideBankInfo();
                            return;
                        }

                        if(!json.isNull("data")) {
                            this.activity.llMainLayout.setVisibility(View.VISIBLE);
                            JSONObject data = new JSONObject(json.getString("data"));
                            this.activity.tvBankName.setText(data.getString("bankName"));
                            // The card number passes through ConstantPkuszhConfig.truncateUnitCode
                            // before it is displayed.
                            this.activity.tvBankNo.setText(ConstantPkuszhConfig.truncateUnitCode(data.getString("cardNumber")));
                            // The top-right button opens the recharge screen and is shown only
                            // once a card is displayed.
                            this.activity.btnTopRight.setVisibility(View.VISIBLE);
                        } else {
                            this.activity.hideBankInfo();
                        }
                    } catch (JSONException e) {
                        this.activity.hideBankInfo();
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                if(StringUtils.isEmptyOrNull((String)message.obj)) {
                    this.activity.hideBankInfo();
                    Toast.makeText(this.activity.activity, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        json = new JSONObject((String)message.obj);
                        json.getString("msg");
                        int status = json.getInt("status");
                        if(status <= 0) {
                            this.activity.hideBankInfo();
                            return;
                        }

                        if(!json.isNull("data")) {
                            JSONObject data = new JSONObject(json.getString("data"));
                            // is_bind "-1" opens open_account_url in a titled web page and hides
                            // the panel. "1" reloads the card through loadBankCard, which sends a
                            // new request. Any other value changes nothing.
                            if(data.getString("is_bind").equals("-1")) {
                                ComprehensiveJumpUntil.openWebPageWithTitle(this.activity.activity, data.getString("open_account_url"), this.activity.getString(R.string.bank_card));
                                this.activity.hideBankInfo();
                            } else if(data.getString("is_bind").equals("1")) {
                                this.activity.loadBankCard();
                            }
                        }
                    } catch (JSONException e) {
                        // Unlike case 2, a parse error here leaves the panel as it was.
                        e.printStackTrace();
                    }
                }
        }

    }
}
