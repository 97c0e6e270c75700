/*
 * Shows the purchase notes for the insurance and links to its full clauses. onCreate inflates the
 * layout, binds the views, sets up the title bar and then asks the server for the insurance
 * explanation. A successful reply is parsed into insuranceItem and written into eight text views.
 * A failed reply opens a confirm dialog whose second action repeats the request. The top-right
 * button opens the item's clause URL in WebSame2Activity.
 */
package com.zallatra.pkuszh.activity.stopserviceinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.WebSame2Activity;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.InsuranceIntroduceItem;
import com.zallatra.pkuszh.request.InsuranceReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

/**
 * 投保须知
 *
 */
public class InsuranceIntroduceActivity extends BaseActivity {
	/**
	 * Self reference, used inside anonymous callbacks, where `this` would mean the callback
	 * object.
	 */
	InsuranceIntroduceActivity activity;
	TextView btnTopBack;
	TextView tvTopTitle;
	TextView btnTopRight;
	/**
	 * 保险费
	 */
	TextView tvInsuranceFee;
	/**
	 * 理赔费用
	 */
	TextView tvClaimFee;
	/**
	 * 投保限制
	 */
	TextView tvPurchaseLimit;
	TextView tvPurchaseLimitT;
	/**
	 * 保单有效期
	 */
	TextView tvExpiryDate;
	/**
	 * 保险责任
	 */
	TextView tvInsuranceLiability;
	/**
	 * 退保规则
	 */
	TextView tvSurrenderRule;
	/**
	 * 联系电话
	 */
	TextView tvCustomerServicePhone;

	/**
	 * Starts as a fresh instance so that gotoDetailedProvisions can call its getters before the
	 * server reply arrives.
	 */
	InsuranceIntroduceItem insuranceItem = new InsuranceIntroduceItem();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.inject, which looks the views up in it.
		setContentView(2130968640);
		activity = this;
		// Views are injected before initViews, because setupTitleBar and the later fill both
		// dereference these fields.
		ButterKnife.inject(this);
		initViews();
		UmengMobclickAgentUntil.recordEvent(activity,"insurance_introduction");
	}

	private void initViews() {
		setupTitleBar();
		loadInsuranceIntroduce();
	}

	/**
	 * 初始化保险信息
	 */
	final void loadInsuranceIntroduce() {
		// Only onSuccess is handled here, so nothing on this screen reacts to a transport failure.
		new InsuranceReq().requestInsuranceExplain(activity, true, new LogicCallback.Callback() {
			@Override
			public void onSuccess(Response<BaseEntity> response) {
				BaseEntity res = response.result;
				if (res.isSuccess()) {
					// A success reply with no data leaves the screen and insuranceItem unchanged.
					if (res.hasData()) {
						// Replaces the placeholder item, so the clause URL used by
						// gotoDetailedProvisions now comes from the server.
						insuranceItem = InsuranceReq.parseInsuranceIntroduce(res.getData());
						fillInsuranceDetails();
					}
				} else {
					// The first listener only closes the dialog. The second calls
					// loadInsuranceIntroduce again, so another failure opens the dialog once more.
					DialogManager.showConfirmDialog(activity, getString(2131165919),
						getString(2131165486), getString(2131165339), getString(2131165400),
						new OnCustomClickListener() {
							@Override
							public void onClick(CustomAlertDialog dlg) {
								dlg.dismiss();
							}
						}, new OnCustomClickListener() {
							@Override
							public void onClick(CustomAlertDialog dlg) {
								loadInsuranceIntroduce();
								dlg.dismiss();
							}
						});
				}
			}
		});
	}

	/**
	 * Needs the views to be injected and insuranceItem to hold parsed data; it is called only from
	 * the success path.
	 */
	final void fillInsuranceDetails() {
		tvInsuranceFee.setText(insuranceItem.getPremium());
		tvClaimFee.setText(insuranceItem.getCompensation());
		tvCustomerServicePhone.setText(insuranceItem.getService_tel());
		// tvPurchaseLimitT and tvPurchaseLimit are filled from two separate fields, getLimit_t and
		// getLimit.
		tvPurchaseLimitT.setText(insuranceItem.getLimit_t());
		tvPurchaseLimit.setText(insuranceItem.getLimit());
		tvExpiryDate.setText(insuranceItem.getValidity());
		tvInsuranceLiability.setText(insuranceItem.getDuty());
		tvSurrenderRule.setText(insuranceItem.getGive_up());

	}

	/**
	 * 初始化titleBar
	 */
	private void setupTitleBar() {
		tvTopTitle.setText(getString(2131165690));
		// The right-hand button is shown here, and the same string as its label is later passed as
		// the web page title.
		btnTopRight.setVisibility(View.VISIBLE);
		btnTopRight.setText(getString(2131165661));
	}

	public void back() {
		this.finish();

	}
	/**
	 * Does nothing while the URL is empty or null, for example when the button is tapped before
	 * the reply has been parsed.
	 */
	public void gotoDetailedProvisions() {//跳转到保险条款的webview页面
		if (!StringUtils.isEmptyOrNull(insuranceItem.getUrl())) {
			Intent intent = new Intent(activity, WebSame2Activity.class);
			intent.putExtra("url", insuranceItem.getUrl());
			intent.putExtra("title", getString(2131165661));
			activity.startActivity(intent);
		}
	}
}
