/*
 * Wallet screen that asks on every resume whether the user has a bound bank card, then lets
 * WalletResponseHandler switch between a bind-card layout and the main balance layout. When no
 * card is bound, the handler calls buildOpenAccountParams to prepare the account-opening web page
 * that goGoBindingBankCard opens. When a card is bound, it calls queryBindStatus to fetch the
 * balance, which the handler stores in balance. The recharge and withdraw buttons pass that
 * balance to WalletRechargeWithdrawActivity.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.util.Arith;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.ConstantPkuszhConfig;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseActivity {

	@InjectView(R.id.btn_top_back)
	TextView btnTopBack;

	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;

	@InjectView(R.id.tvPayBackmoney)
	TextView tvPayBackmoney;

	@InjectView(R.id.ll_bink_bank_card)
	LinearLayout ll_bink_bank_card;

	@InjectView(R.id.ll_main_layout)
	LinearLayout ll_main_layout;

	@InjectView(R.id.user_portrait)
	CircleImageView user_portrait;

	/**
	 * Raw balance string from the server; it stays "0" until the balance reply arrives.
	 */
	String balance = "0";

	WalletActivity self;

	private String openUrl="";
	private String accountUrl = "";
	/**
	 * Query string for the account-opening page, rebuilt by each buildOpenAccountParams call.
	 */
	private StringBuilder params = new StringBuilder();

	/**
	 * Replaced in onCreate by the serializable extra stored under key "type" when the intent has
	 * one; otherwise it stays a new empty User.
	 */
	User user = new User();
	
	private Handler responseHandler = new WalletResponseHandler(this);

	private void openRechargeWithdraw(String which){

		Intent intent = new Intent(self,
				WalletRechargeWithdrawActivity.class);

		intent.putExtra("type",which);

		// An empty or null balance becomes "0" before it goes through Arith.divideStrings with
		// divisor "1" and scale 2.
		String b = StringUtils.isEmptyOrNull(balance)?"0":balance;
		b = Arith.divideStrings(b, "1", 2);

		intent.putExtra("balance",b);
		startActivity(intent);
	}

	// 拼接开户页面的地址和URL编码后的请求参数
	void buildOpenAccountParams(JSONObject data){
		// Clearing first stops repeated onResume calls from appending a second set of parameters
		// after the first.
		if(params.length()>0){
			params.delete(0, params.length());
		}
		// The base URL gets a trailing "?" so the params string can be appended directly after it.
		accountUrl = StringUtils.getJsonString(data,"open_account_url")+"?";
		try {

			JSONObject pObject = data.getJSONObject("params");
			Iterator it = pObject.keys();
			int index=0;
			while (it.hasNext()){
				String key = it.next().toString();
				String value = "";
				// An empty key keeps value as "" and still yields a "key=" pair.
				if(!StringUtils.isEmptyOrNull(key)){
					try {
						value = URLEncoder.encode(pObject.getString(key),"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// Entries are joined with "&" except after the last one. For example, {"a":"x
				// y","b":"1"} gives a=x+y&b=1, because URLEncoder turns a space into a plus sign.
				if(index!=pObject.length()-1){
					params.append(key + "=" + value +"&");
				}else{
					params.append(key + "=" + value);
				}
				index++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initTitle(){
		tvTopTitle.setText(getResources().getString(
				R.string.wallet));
	}


	private void loadUserStatus(){
		// Passes 3, the what value WalletResponseHandler handles for the binding-state reply.
		ConstantPkuszhConfig.requestIsBindBankCard(self, user.getTruename(),user.getCard(),
				3, true, responseHandler);
	}

	@OnClick(R.id.btn_top_back)
	public void goBack(){
		finish();
	}

	@OnClick(R.id.btn_recharge)
	public void goRecharge(){
		openRechargeWithdraw("recharge");
	}

	@OnClick(R.id.btn_withdraw)
	public void goWithdraw(){
		openRechargeWithdraw("withdraw");
	}

	@OnClick(R.id.ll_bind_bank_card)
	public void goBindingBankCard() {
		Log.i("test", "openurl===" + openUrl);

		Log.i("test", "params===" + params.toString());
		ComprehensiveJumpUntil.openWebPage(self,
				accountUrl, params.toString(),
				getString(R.string.lianlian_account));
	}

	public void queryBindStatus(){
		// Passes 1, which matches the balance branch of WalletResponseHandler.
		ConstantPkuszhConfig.requestMyBalance(self, 1,
				false, responseHandler);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_layout);

		self = this;

		ButterKnife.inject(this);

		initTitle();

		if(getIntent().hasExtra("type")){
			user = (User)getIntent().getSerializableExtra("type");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on each resume, so returning from the bind page or the recharge screen re-checks
		// binding and, through it, the balance.
		loadUserStatus();
	}
}
