/*
 * One screen serves three flows, chosen by the intent's "type" extra: "unwrap" unbinds the bank
 * card, "recharge" tops up the wallet, and any other value, or none, means withdrawal. onCreate
 * inflates the layout, injects the views, sets the texts for the mode, then requests the bound
 * card info and a verification image. submit checks the inputs and sends the matching request.
 * Every request is passed the same handler with its own code, and the handler closes the screen or
 * reloads the image when the response comes back.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.util.ConstantPkuszhConfig;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.CircleImageView;

/**
 * 充值，提现
 */

public class WalletRechargeWithdrawActivity extends BaseActivity {

	TextView topTitle;
	
	CircleImageView bankImage;
	
	TextView bankName;
	
	TextView bankNumber;
	
	TextView bankType;
	
	TextView titleText;
	
	EditText amountInput;
	
	EditText verificationInput;
	
	ImageView verificationImage;
	
	Button goDownButton;
	
	RelativeLayout walletInputLayout;
	
	/**
	 * Set to this in onCreate and passed as the context for requests and toasts, so it is null
	 * until onCreate runs.
	 */
	WalletRechargeWithdrawActivity activity;
	
	/**
	 * Copies of the inputs taken in submit; the request methods read these fields, not the
	 * EditTexts.
	 */
	String amount = "";
	String verificationCode = "";
	String note = "";
	
	private void refreshViews(){
		if (isUnwrapMode()) {
			walletInputLayout.setVisibility(View.GONE);
		} else {
			walletInputLayout.setVisibility(View.VISIBLE);
		}
		// Example: with type "unwrap" the amount area is hidden, the title uses the
		// release-binding string and the button reads confirm, while titleText falls to its
		// withdraw text because isRechargeMode is false.
		topTitle.setText(isUnwrapMode() ? getString(R.string.title_activity_release_bing) : isRechargeMode() ? getString(R.string.recharge_title_start) : getString(R.string.withdraw_title_start));
		titleText.setText(isRechargeMode() ? getString(R.string.recharge_money_title) : getString(R.string.withdraw_money_title));
		// The withdraw hint formats the "balance" extra into the string; if that extra is absent,
		// getStringExtra gives null and the hint shows null.
		amountInput.setHint(isRechargeMode() ? getString(R.string.recharge_placeholder) : String.format(getString(R.string.withdraw_hint_available_amount), getIntent().getStringExtra("balance")));
		goDownButton.setText(isUnwrapMode() ? getString(R.string.confirm) : isRechargeMode() ? getString(R.string.recharge_go_down) : getString(R.string.withdraw_go_down));
	}
	
	private boolean isUnwrapMode(){
		return getIntent().hasExtra("type") ? getIntent().getStringExtra("type").equals("unwrap") : false;
	}
	
	private boolean isRechargeMode(){
		if (getIntent().hasExtra("type")) {
			// Only "recharge" gives true; "withdraw" and unknown values both give false, and
			// callers treat false as withdrawal.
			return getIntent().getStringExtra("type").equals("recharge") ? true : getIntent().getStringExtra("type").equals("withdraw") ? false : false;
		}
		return false;
	}
	
	private void doRecharge(){
		ConstantPkuszhConfig.requestRechange(activity, amount, verificationCode, 0, true, handler);
	}
	
	private void doWithdraw(){
		ConstantPkuszhConfig.requestCarshPostal(activity, amount, verificationCode, 1, true, handler);
	}
	
	private void doUnwrap(){
		// Unbinding sends only the verification code; the amount is not part of the request.
		ConstantPkuszhConfig.requestRelieveBankCard(activity, 4, true, verificationCode, handler);
	}
	
	private void loadBankInfo(){
		ConstantPkuszhConfig.requestBindedBankCardInfo(activity, 3, true, handler);
	}
	
	final void loadWechatImage(){
		ConstantPkuszhConfig.requestVerifyCode(activity, 5, true, handler);
	}
	
	/**
	 * As a field initializer this runs before onCreate, so the handler exists before any request
	 * is made.
	 */
	private Handler handler = new WalletRechargeWithdrawActivity$1(this);
	
	public void refreshVerificationCode(){
		loadWechatImage();
	}
	
	public void goBack(){
		finish();
	}
	
	public void submit(){
		amount = amountInput.getText().toString();
		verificationCode = verificationInput.getText().toString();
		
		// Example: in unwrap mode an empty amount is accepted but an empty code still brings up
		// the code prompt; in the other modes the amount is checked first.
		if (!isUnwrapMode() && StringUtils.isEmptyOrNull(amount)) {
			Logger.showShortToast(activity, "请输入金额");
		} else if (StringUtils.isEmptyOrNull(verificationCode)) {
			Logger.showShortToast(activity, "请输入验证码");
		} else {
			if (isUnwrapMode()) {
				doUnwrap();
			} else {
				if (isRechargeMode()) {
					doRecharge();
				} else {
					doWithdraw();
				}
			}
		}
	}
	
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_wallet_recharge_withdraw_layout);
	    activity = this;
	    // Has to follow setContentView so the injector can find the views, and come before
	    // refreshViews, which uses them.
	    ButterKnife.inject(this);
	    refreshViews();
	    // The results of these two requests come back through handler under codes 3 and 5.
	    loadBankInfo();
	    loadWechatImage();
	  }

}
