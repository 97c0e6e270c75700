/*
 * Shows the user's bound bank card. Each onResume sends a card-info request, and
 * BankCardsActivity$1 turns the reply into the displayed name and number or hides the panel. The
 * top-right button opens the recharge screen, and the back view closes this one.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.util.ConstantPkuszhConfig;
import com.zallatra.pkuszh.view.CircleImageView;

/**
 * 银行卡资料
 */
public class BankCardsActivity extends BaseActivity {

    TextView tvTopTitle;

    TextView btnTopRight;

    CircleImageView civBankImg;

    TextView tvBankName;

    TextView tvBankNo;

    LinearLayout llMainLayout;

    /**
     * Self reference set in onCreate. It serves as the Context for requests, toasts and intents,
     * including those made from the handler.
     */
    BankCardsActivity activity;

    String balance = "";
    
    private User user=new User();

    private void setTitles() {
        tvTopTitle.setText(getResources().getString(R.string.bank_cards));
        btnTopRight.setText(getString(R.string.bank_change));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcards);
        activity = this;
        // Injection must follow setContentView so the required views exist. It must also precede
        // setTitles, which writes to those views.
        ButterKnife.inject(this);
        setTitles();
        
        
        // A User passed under the "type" extra replaces the default empty User.
        if (getIntent().hasExtra("type")) 
        	user = (User)getIntent().getSerializableExtra("type");
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBankCard();
    }

    final void loadBankCard() {
        ConstantPkuszhConfig.requestBindedBankCardInfo(activity, 2, true, handler);
    }

    final void hideBankInfo() {
        llMainLayout.setVisibility(View.GONE);
        btnTopRight.setVisibility(View.GONE);
    }

    private Handler handler = new BankCardsActivity$1(this);

    public void goBack() {
        finish();
    }

    public void goRecharge() {
        Intent intent = new Intent(activity, WalletRechargeWithdrawActivity.class);
        intent.putExtra("type", "unwrap");
        startActivity(intent);
    }
}
