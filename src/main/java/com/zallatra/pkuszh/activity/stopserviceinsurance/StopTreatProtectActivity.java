/*
 * Shows the stop-treatment insurance attached to a booking and lets the user surrender it.
 * onCreate inflates and binds the views, sets the title and calls loadInsuranceInfo. That method
 * reads the booking id from the intent, requests the policy, decodes the JSON data with Gson into
 * insuranceInfo and calls bindInsuranceInfo. Confirming the surrender dialog from return_insurance
 * calls requestSurrender with the same stored yuyueId. So surrender relies on loadInsuranceInfo
 * having run first.
 */
package com.zallatra.pkuszh.activity.stopserviceinsurance;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.InsuranceInfoItem;
import com.zallatra.pkuszh.request.InsuranceReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停诊保险
 *
 */
public class StopTreatProtectActivity extends BaseActivity {

	/**
	 * Self reference, passed to requests and toasts from inside anonymous callbacks.
	 */
	Activity activity;
	TextView tv_top_title;
	TextView insurance_number;
	TextView tv_insurance_insured_person;
	TextView tv_insurance_id_no;
	TextView tv_insurance_phone_no;
	TextView tv_insurance_surrender;
	TextView tv_hint;
	TextView tv_insurance_phone;
	TextView tv_status_tips;
	LinearLayout lin_insurance_number;

	/**
	 * Stays null until a successful detail reply, so bindInsuranceInfo may only run after that
	 * assignment.
	 */
	InsuranceInfoItem insuranceInfo;
	/**
	 * Filled from the intent in loadInsuranceInfo and reused by requestSurrender.
	 */
	private String yuyueId="";

	final void bindInsuranceInfo() {//绑定保险信息

		// StringUtils treats both null and empty as missing, and in that case the whole
		// policy-number row is hidden.
		if(StringUtils.isEmptyOrNull(insuranceInfo.getPolicy_no())){//若保险单号为空则不显示

			lin_insurance_number.setVisibility(View.GONE);

		}else{

			lin_insurance_number.setVisibility(View.VISIBLE);
			insurance_number.setText(insuranceInfo.getPolicy_no());
		}

		tv_insurance_insured_person.setText(insuranceInfo.getTruename());
		tv_insurance_id_no.setText(insuranceInfo.getCard_no());
		tv_insurance_phone_no.setText(insuranceInfo.getPhone());

		tv_hint.setText(insuranceInfo.getExplain());

		tv_insurance_phone.setText(insuranceInfo.getService_tel());

		// is_give and is_quit are compared as strings. For example, is_give "0" with is_quit "1"
		// shows the surrender button and hides the tip. is_give "0" with is_quit "0" hides the
		// button and shows msg_tips.
		if (insuranceInfo.getIs_give().equals("0")) {

			if (insuranceInfo.getIs_quit().equals("1")) {// 1 可以进行退保

				// 显示退保按钮
				tv_insurance_surrender.setVisibility(View.VISIBLE);
				tv_status_tips.setVisibility(View.GONE);
			} else {

				tv_insurance_surrender.setVisibility(View.GONE);
				tv_status_tips.setVisibility(View.VISIBLE);
				tv_status_tips.setText(insuranceInfo.getMsg_tips());// 显示文案

			}
		} else {

			// When is_give is anything other than "0", the surrender button is never shown;
			// is_quit then only decides whether msg_tips appears.
			tv_insurance_surrender.setVisibility(View.GONE);

			if (insuranceInfo.getIs_quit().equals("1")) {
				tv_status_tips.setVisibility(View.GONE);
			} else {
				tv_status_tips.setVisibility(View.VISIBLE);
				tv_status_tips.setText(insuranceInfo.getMsg_tips());// 显示文案
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968705);
		// Injection must come after setContentView and before setTitle, which writes to
		// tv_top_title.
		ButterKnife.inject(this);

		activity = this;

		setTitle();

		loadInsuranceInfo();

	}

	public void setTitle() {//设置标题

		tv_top_title.setText(getString(2131166040));
	}

	public void loadInsuranceInfo() {//加载保险信息

		// The booking id is stored in the field so that a later surrender targets the same
		// booking.
		yuyueId = StringUtils.getExtra(activity, "yuyue_id");
		InsuranceReq.requestInsuranceDetail(activity, yuyueId, true, new LogicCallback.CallbackHasFailure() {

			@Override
			public void onSuccess(Response<BaseEntity> response) {
				BaseEntity resData = response.result;
				if (resData.isSuccess()) {
					if (resData.hasData()) {
						try {
							// The data string is parsed as a JSONObject and then re-serialised for
							// Gson. Malformed data throws JSONException, which is only printed,
							// leaving insuranceInfo unset and the views unbound.
							JSONObject jsonData = new JSONObject(resData.data);
							Gson gson = new GsonBuilder().create();
							insuranceInfo = gson.fromJson(jsonData.toString(), InsuranceInfoItem.class);

							// 绑定当前保险信息
							bindInsuranceInfo();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// A success reply without data produces a fixed toast instead of a partly
						// filled screen.
						Logger.showShortToast(activity, getString(2131165542));
					}

				} else {
					Logger.showShortToast(activity, resData.getMsg());
				}
			}

			@Override
			public void onFailure(int code, String reason) {
				// A reason is toasted only for code 0; other failure codes pass silently here.
				if (code == 0)
					Logger.showShortToast(activity, reason);
			}
		});
	}

	public void gotoBack() {
		this.finish();
	}



	/**
	 * The first listener only closes the dialog; the second sends the surrender request and then
	 * closes it.
	 */
	public void return_insurance() {//显示退保对话框

		DialogManager.showConfirmDialog(activity, getString(2131165996),null,
			getString(2131165993), getString(2131165994),
			new CustomAlertDialog.OnCustomClickListener() {
				@Override
				public void onClick(CustomAlertDialog dialog) {
					dialog.dismiss();

				}
			}, new CustomAlertDialog.OnCustomClickListener() {
				@Override
				public void onClick(CustomAlertDialog dialog) {
					requestSurrender();
					dialog.dismiss();
				}
			});

	}


	/**
	 * On a successful reply it toasts the server message, shows a fixed status text and hides the
	 * surrender button, so the screen offers no second surrender. A failure reply just toasts its
	 * message, and transport failures follow the same code-0 rule as loading.
	 */
	public void requestSurrender() {
		//调用退保接口
		InsuranceReq.requestCancelInsurance(activity, yuyueId, true, new LogicCallback.CallbackHasFailure() {
			@Override
			public void onSuccess(Response<BaseEntity> response) {
				BaseEntity result = response.result;
				if (result.isSuccess()) {
					Logger.showShortToast(activity, result.getMsg());
					tv_status_tips.setVisibility(View.VISIBLE);
					tv_status_tips.setText(getString(2131165995));
					tv_insurance_surrender.setVisibility(View.GONE);
				} else {
					Logger.showShortToast(activity, result.getMsg());
				}
			}
			@Override
			public void onFailure(int code, String reason) {
				if (code == 0)
					Logger.showShortToast(activity, reason);
			}
		});
	}




}
