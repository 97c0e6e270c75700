/*
 * Lets the user pay for a doctor with points. It shows a price chosen by the type extra, checks
 * the pay password length, and sends f_id, city_id, the pay password and doctor_id to the
 * customize action of mine. handler toasts the server msg and, on a positive status, opens
 * PayMyDocSucessActivity with the DoctorItem received in the item extra. An empty reply opens a
 * confirm dialog whose confirm button resends the request. A JSON parse error is only logged.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayScoreActivity extends BaseActivity {
	PayScoreActivity activity;
	EditText payPwdEdit;
	private TextView priceView;
	DoctorItem doctorItem;
	private Button confirmButton;
	String doctorId, cityId;
	/**
	 * The default is replaced in onCreate by the type extra, which becomes null if that extra is
	 * missing.
	 */
	String type="0";

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 0:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject jsonObject = new JSONObject((String) msg.obj);
						String info = jsonObject.getString("msg");
						int status = jsonObject.getInt("status");
						Toast.makeText(activity, info, Toast.LENGTH_SHORT)
								.show();
						// This screen stays open after starting the success screen. Only the item
						// extra is passed, so that screen takes its doctor from the DoctorItem.
						if (status > 0) {
							Intent intent = new Intent(PayScoreActivity.this,
									PayMyDocSucessActivity.class);
					        intent.putExtra("item", doctorItem);
							startActivity(intent);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					DialogManager.showConfirmDialog(activity,getString(R.string.str_tips),
							getString(R.string.str_pay_score_failed),
							getString(R.string.btn_confirm_txt),
							getString(R.string.btn_cancel_txt),
							new OnCustomClickListener() {

								@Override
								public void onClick(
										CustomAlertDialog customAlertDialog) {
									customAlertDialog.dismiss();

								}
							}, new OnCustomClickListener() {

								@Override
								public void onClick(
										CustomAlertDialog customAlertDialog) {

									PreferencesHelper pHelper = new PreferencesHelper(activity);

									Map<String, String> params = new HashMap<String, String>();
									params.put("f_id", pHelper.getValue("f_id"));
									params.put("city_id", pHelper.getValue("city_id"));
									// Read from the field when the retry is confirmed, so any edit
									// made since the first submit is what gets sent.
									params.put("paypwd", payPwdEdit.getText().toString());
									params.put("doctor_id",doctorId);
									ConnectionUntil.requestWithMap(activity,
											params, "customize", "mine", 0, true, handler);
									
									customAlertDialog.dismiss();
									
								}
								
							});
					
				}

				break;
			}

		}
	};

	public void initViews() {

		((TextView) findViewById(R.id.headTxtV)).setText("支付积分");
		findViewById(R.id.headerBackTxtV).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});
		// No click listener is set on submitTxtV here; payment starts from btn_right below.
		findViewById(R.id.submitTxtV).setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paysorce);
		activity = this;
		payPwdEdit = (EditText) findViewById(R.id.payPwdEdit);
		priceView = (TextView) findViewById(R.id.priceView);
		// May be null when the item extra is missing; it is forwarded as is to the success screen.
		doctorItem = (DoctorItem) getIntent().getSerializableExtra("item");
		initViews();
		// "3" shows vip_pri, "1" shows ask_pri, and any other value (or none) shows 0.
		if ("3".equals(getIntent().getStringExtra("type"))) {
			priceView.setText(getIntent().getStringExtra("vip_pri"));
		}else if ("1".equals(getIntent().getStringExtra("type"))){
			priceView.setText(getIntent().getStringExtra("ask_pri"));
		}else {
			priceView.setText("0");
		}
		
		type = getIntent().getStringExtra("type");
		doctorId = getIntent().getStringExtra("doctor_id");
		cityId = getIntent().getStringExtra("city_id");
		confirmButton = (Button) findViewById(R.id.btn_right);
		confirmButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// Only the length is checked: any input of six or more characters, e.g. "123456",
				// is sent, while "12345" gets a toast and no request.
				if (payPwdEdit.getText().toString().length()<6){
                    Toast.makeText(activity, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
				}else{
					PreferencesHelper pHelper = new PreferencesHelper(activity);

					Map<String, String> params = new HashMap<String, String>();
					// The ids come from stored preferences; the city_id extra read into cityId is
					// not part of the request.
					params.put("f_id", pHelper.getValue("f_id"));
					params.put("city_id", pHelper.getValue("city_id"));
					params.put("paypwd", payPwdEdit.getText().toString());
					params.put("doctor_id",doctorId);
					ConnectionUntil.requestWithMap(activity,
							params, "customize", "mine", 0, true, handler);
				}
			}
		});
		
	}
	
}
