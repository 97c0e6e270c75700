/*
 * Handles the wallet's two network replies on the main thread; both use the same status/msg/data
 * JSON shape. A reply with what 1 carries the balance, which is stored on the activity and shown.
 * A reply with what 3 carries the bank-card binding state, which decides which of the two layouts
 * is visible and starts either the account-opening setup or the balance query.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.Arith;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WalletResponseHandler extends Handler{
	private final WalletActivity activity;

	WalletResponseHandler(WalletActivity activity) {
		super();
		this.activity = activity;
	}
		
		@Override
		public void handleMessage(Message msg) {
			JSONObject jsonObject;
			String str;


			switch (msg.what) {

			case 1:
				// An empty reply means no response arrived, so only a network toast is shown and
				// no view changes.
				if(StringUtils.isEmptyOrNull((String) msg.obj)){
					Toast.makeText(activity.self, "您的网络不给力，请稍后重试!",
							Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					jsonObject = new JSONObject((String) msg.obj);
					str = jsonObject.getString("msg");
					if (jsonObject.getInt("status") > 0) {
						if(!jsonObject.isNull("data")){
							JSONObject obj = new JSONObject(
									jsonObject.getString("data"));
							// The raw balance is stored on the activity for the recharge and
							// withdraw buttons, while the text view shows the result of
							// Arith.divideStrings.
							activity.balance = obj.getString("balance");

							if (!StringUtils.isEmptyOrNull(activity.balance)) {
								String b = StringUtils.isEmptyOrNull(activity.balance)?"0":activity.balance;
								b = Arith.divideStrings(b, "1", 2);
								activity.tvPayBackmoney.setText(b);
							}

						}
					} else {
						Toast.makeText(activity.self, str, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case 3:
				if(StringUtils.isEmptyOrNull((String) msg.obj)){
					Toast.makeText(activity.self, "您的网络不给力，请稍后重试!",
							Toast.LENGTH_SHORT).show();
					return;
				}
				try{
					jsonObject = new JSONObject((String)msg.obj);
					str = jsonObject.getString("msg");
					if(jsonObject.getInt("status")>0){
						if(!jsonObject.isNull("data")){
							JSONObject data = new JSONObject(jsonObject.getString("data"));
							// is_bind "-1" shows the bind-card layout with the user's avatar,
							// falling back to default_portrait. "1" shows the main layout and
							// chains the balance request. Any other value leaves both layouts as
							// they were.
							if(data.getString("is_bind").equals("-1")){
								activity.buildOpenAccountParams(data);
								activity.ll_bink_bank_card.setVisibility(View.VISIBLE);
								activity.ll_main_layout.setVisibility(View.GONE);
								QDApplicationContext.imageLoader.displayImage(
										activity.user.getAvatar(),
										activity.user_portrait,
										QDApplicationContext
												.buildDisplayOptions(
														R.mipmap.default_portrait,
														R.mipmap.default_portrait,
														R.mipmap.default_portrait));
							}
							else if(data.getString("is_bind").equals(
									"1")){

								activity.queryBindStatus();
								activity.ll_bink_bank_card.setVisibility(View.GONE);
								activity.ll_main_layout.setVisibility(View.VISIBLE);
							}
						}
					}else{
						// A non-positive status also shows the bind-card layout but builds no
						// account params, so the bind button uses whatever accountUrl and params
						// were built last.
						activity.ll_bink_bank_card.setVisibility(View.VISIBLE);
						activity.ll_main_layout.setVisibility(View.GONE);
					}


				}catch(JSONException e){
					e.printStackTrace();
				}

				break;
			default:
				break;
			}

		}

	}
