/*
 * Screen where the user reviews service-insurance details for a booking and confirms them,
 * optionally as guardian of a minor. onCreate reads the booking id and caller tag, then initAll
 * sets up the top bar and checkbox, requests the details (the response fills the form through
 * fillForm) and loads the card-type arrays. confirm validates the current mode and submitInsurance
 * sends the form; the reply opens payment or routes by the caller tag, the same tag navigateBack
 * uses.
 */
package com.zallatra.pkuszh.activity.stopserviceinsurance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.SuccessActivity;
import com.zallatra.pkuszh.activity.WaitDoListActivity;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.InsuranceConfirmItem;
import com.zallatra.pkuszh.request.InsuranceReq;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险信息确认
 * */
public class InsuranceConfirmActivity extends BaseActivity {

	InsuranceConfirmActivity activity;
	TextView btnTopBack;// 返回
	TextView tvTopTitle;// 标题
	TextView btnTopRight;// 右侧按钮
	TextView tvHint;// 提示信息
	TextView tvOrderNo;// 服务订单号
	TextView tvInsuredPersonTitle;// 被保险人或监护人
	TextView tvInsuredPerson;// 被保险人
	EditText etGuardian;// 监护人
	TextView tvSelectIdType;// 选择证件类型
	EditText etIdNo;// 证件号
	EditText etPhoneNo;// 手机号码
	Button btnConfirm;// 确定
	CheckBox cbMinor;// 符合条件
	LinearLayout llGuardian;

	InsuranceConfirmItem confirmItem;
	String yuyueId;
	/**
	 * Parallel arrays from resources: index i of cardTypeNames is the label for the code at index
	 * i of cardTypeValues.
	 */
	String[] cardTypeNames;
	String[] cardTypeValues;
	/**
	 * Code sent as the ID type; starts as "01", then fillForm writes the server's value and the
	 * picker dialog the chosen one.
	 */
	String cardType = "01";
	/**
	 * Caller tag from the "type" extra; navigateBack and the no-payment branch of submitInsurance
	 * act only on from_DoConfirmActivity, from_OrderPageActivity or from_SuccessActivity.
	 */
	String sourceType;

	public InsuranceConfirmActivity() {
		confirmItem = new InsuranceConfirmItem();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_insurance_confirm);
		activity = this;
		ButterKnife.inject(this);

		// Extras are read before initAll because loadInsuranceInfo sends yuyueId; a missing extra
		// leaves the field null.
		if (getIntent().hasExtra("yuyue_id")) {
			yuyueId = getIntent().getStringExtra("yuyue_id");
		}
		if (getIntent().hasExtra("type")) {
			sourceType = getIntent().getStringExtra("type");
		}

		initAll();

		UmengMobclickAgentUntil.recordEvent(activity, "insurance_confirm");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed through navigateBack, so the default finish does not
		// run; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			navigateBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化
	 * */
	private void initAll() {
		// 设置顶部操作栏信息
		setupTopBar();

		// 设置监听
		bindListeners();

		// 加载服务险信息
		loadInsuranceInfo();

		// 加载证件类型信息
		loadCardTypes();
	}

	/**
	 * 弹出信息
	 * */
	final void showMessage(String msgInfo) {
		Logger.showShortToast(activity, msgInfo);
	}

	/**
	 * 按钮点击事件-返回
	 * */
	public void back() {
		navigateBack();
	}

	/**
	 * 按钮点击事件-右侧
	 * */
	public void rightClick() {
		navigateBack();
	}

	/**
	 * 按钮点击事件-选择证件类型
	 * */
	public void selectIdType() {
		// Choosing entry which stores the code at the same index of cardTypeValues, e.g. picking
		// the second label sets cardType to cardTypeValues[1].
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.select_id_type))
				.setItems(cardTypeNames, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cardType = cardTypeValues[which];
						tvSelectIdType.setText(cardTypeNames[which]);
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 按钮点击事件-确定
	 * */
	public void confirm() {
		// 验证信息
		if (cbMinor.isChecked()) {
			// Minor mode: the ID and phone fields hold the guardian's details, so guardian name,
			// ID type, ID number and phone are required, and ID number and phone may not contain
			// Chinese characters.
			if (StringUtils.isEmptyOrNull(etGuardian.getText().toString())) {
				showMessage(getString(R.string.tip_input_guardian));
				return;
			}
			// The guardian name is capped at 18 characters: a 19-character name is rejected here
			// and nothing is sent.
			if (etGuardian.getText().toString().length() > 18) {
				showMessage(getString(R.string.tip_guardian_18));
				return;
			}
			if (StringUtils.isEmptyOrNull(tvSelectIdType.getText().toString())) {
				showMessage(getString(R.string.select_id_type));
				return;
			}
			if (StringUtils.isEmptyOrNull(etIdNo.getText().toString())) {
				showMessage(getString(R.string.input_guardian_idnum));
				return;
			}
			if (StringUtils.containsChinese(etIdNo.getText().toString())) {
				showMessage(getString(R.string.guardian_idnum_invalid));
				return;
			}
			if (StringUtils.isEmptyOrNull(etPhoneNo.getText().toString())) {
				showMessage(getString(R.string.input_guardian_phone));
				return;
			}
			if (StringUtils.containsChinese(etPhoneNo.getText().toString())) {
				showMessage(getString(R.string.guardian_phone_invalid));
				return;
			}
		} else {
			// Insured-person mode checks ID type, ID number and phone, but only the ID number is
			// screened for Chinese characters.
			if (StringUtils.isEmptyOrNull(tvSelectIdType.getText().toString())) {
				showMessage(getString(R.string.select_id_type));
				return;
			}
			if (StringUtils.isEmptyOrNull(etIdNo.getText().toString())) {
				showMessage(getString(R.string.input_insurant_idnum));
				return;
			}
			if (StringUtils.containsChinese(etIdNo.getText().toString())) {
				showMessage(getString(R.string.insurant_idnum_invalid));
				return;
			}
			if (StringUtils.isEmptyOrNull(etPhoneNo.getText().toString())) {
				showMessage(getString(R.string.input_insurant_phone));
				return;
			}
		}

		// 提交
		submitInsurance();
	}

	/**
	 * 提交服务保险
	 * */
	private void submitInsurance() {
		InsuranceReq insuranceReq = new InsuranceReq();
		// Sends the insured name shown from the server, cardType, ID and phone, minor flag "1" or
		// "0", and the guardian name only in minor mode, otherwise an empty string.
		insuranceReq.submitInsurance(activity, yuyueId, tvInsuredPerson
						.getText().toString(), cardType, etIdNo.getText()
						.toString(), etPhoneNo.getText().toString(), cbMinor
						.isChecked() ? "1" : "0", cbMinor.isChecked() ? etGuardian
						.getText().toString() : "", true,
				new LogicCallback.Callback() {
					@Override
					public void onSuccess(Response<BaseEntity> response) {
						BaseEntity be = response.result;

						// A failure toasts the server message; a success without data does nothing
						// and leaves the screen open.
						if (be.isSuccess()) {
							if (be.hasData()) {
								try {
									JSONObject obj = new JSONObject(be.getData());
									// 判断服务要不要支付，0要付，其他不用付
									if (obj.getString("is_give").equals("0")) {// 要付
										// is_give "0" means payment is due: payment opens for the
										// response's yuyue_id, or this screen's yuyueId when that
										// is empty, then this screen finishes.
										ComprehensiveJumpUntil.openPaymentWithType(activity,sourceType,
												StringUtils
														.isEmptyOrNull(obj
																.getString("yuyue_id")) ? yuyueId
														: obj.getString("yuyue_id"));
										finish();
									}else{//不需要付钱
										// Nothing to pay: routing follows the caller tag as in
										// navigateBack, except that from_SuccessActivity opens the
										// to-do list without finishing this screen.
										if (sourceType.equals("from_DoConfirmActivity")){
											Intent intent =  new Intent(activity, SuccessActivity.class);
											intent.putExtra("yuyue_id", yuyueId);
									    	startActivity(intent);
										}
										if (sourceType.equals("from_OrderPageActivity")){
											finish();
										}
										if (sourceType.equals("from_SuccessActivity")){
											Intent intent =  new Intent(activity, WaitDoListActivity.class);
									    	startActivity(intent);
										}
									}
								} catch (JSONException e) {
									// A body that fails to parse or lacks is_give or yuyue_id is
									// only logged, so the user stays on this screen.
									e.printStackTrace();
								}
							}
						} else {
							showMessage(be.getMsg());
						}
					}
				});
	}


	/**
	 * 页面返回跳转
	 * */
	private void navigateBack() {
		// From the confirm step, back opens the success screen for this booking without finishing
		// this one; the other two known tags just close it, and an unknown tag does nothing.
		if (sourceType.equals("from_DoConfirmActivity")){
			Intent intent =  new Intent(activity, SuccessActivity.class);
			intent.putExtra("yuyue_id", yuyueId);
	    	startActivity(intent);
		}
		
		if (sourceType.equals("from_OrderPageActivity") || sourceType.equals("from_SuccessActivity")){
			finish();
		}
	}

	/**
	 * 加载证件类型信息
	 * */
	private void loadCardTypes() {
		cardTypeNames = getResources().getStringArray(R.array.card_type_names);
		cardTypeValues = getResources()
				.getStringArray(R.array.card_type_values);
	}

	/**
	 * 加载保险
	 * */
	private void loadInsuranceInfo() {
		InsuranceReq insuranceReq = new InsuranceReq();
		insuranceReq.confirmInsurance(activity, yuyueId, true,
				new LogicCallback.Callback() {
					@Override
					public void onSuccess(Response<BaseEntity> response) {
						BaseEntity be = response.result;

						if (be.isSuccess()) {
							if (be.hasData()) {
								// 获得基本信息
								confirmItem = InsuranceReq
										.parseInsuranceConfirm(be.getData());

								// 填充到窗体
								fillForm();
							}
						} else {
							showMessage(be.getMsg());
						}
					}
				});
	}

	/**
	 * 填充到窗体
	 * */
	final void fillForm() {
		// is_give "1" marks the service as free and selects the free hint; any other value shows
		// the normal hint.
		if (confirmItem.getIs_give().equals("1")) {
			// 服务已免费
			tvHint.setText(getString(R.string.insurance_free_hint));
		} else {
			tvHint.setText(getString(R.string.insurance_normal_hint));
		}

		tvInsuredPerson.setText(confirmItem.getOrder_name());
		tvOrderNo.setText(confirmItem.getOrder_no());
		tvSelectIdType.setText(getCardTypeName(confirmItem.getCard_type()));
		etIdNo.setText(confirmItem.getCard_no());
		etPhoneNo.setText(confirmItem.getPhone());

		cardType = confirmItem.getCard_type();
	}

	/**
	 * 根据类型值获取其名称
	 * */
	private String getCardTypeName(String cardTypeId) {
		// Linear scan of the parallel arrays; a code not listed yields the select-ID-type prompt
		// text instead of a label.
		for (int i = 0; i < cardTypeValues.length; i++) {
			if (cardTypeId.equals(cardTypeValues[i])) {
				return cardTypeNames[i];
			}
		}
		return getString(R.string.select_id_type);
	}

	/**
	 * 设置顶部操作栏信息
	 * */
	private void setupTopBar() {
		tvTopTitle.setText(getString(R.string.confirm_information));
		btnTopRight.setVisibility(View.VISIBLE);
		btnTopRight.setText(getString(R.string.save_exit));
	}

	/**
	 * 设置监听
	 * */
	private void bindListeners() {
		cbMinor.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					showGuardianFields();
				} else {
					hideGuardianFields();
				}
			}
		});
	}

	/**
	 * 隐藏监护人填写
	 * */
	final void hideGuardianFields() {
		llGuardian.setVisibility(View.GONE);
		etIdNo.setHint(getString(R.string.input_insurant_idnum));
		etPhoneNo.setHint(getString(R.string.input_insurant_phone));
		// Refills the form so the insured person's server values, cleared by showGuardianFields,
		// come back; this also resets cardType and the ID-type label to the server's value.
		fillForm();
	}

	/**
	 * 显示监护人填写
	 * */
	final void showGuardianFields() {
		llGuardian.setVisibility(View.VISIBLE);
		// Clears the insured person's ID and phone so guardian details are typed fresh; the
		// ID-type selection is kept.
		etIdNo.setText("");
		etPhoneNo.setText("");
		etIdNo.setHint(getString(R.string.input_guardian_idnum));
		etPhoneNo.setHint(getString(R.string.input_guardian_phone));
	}
}
