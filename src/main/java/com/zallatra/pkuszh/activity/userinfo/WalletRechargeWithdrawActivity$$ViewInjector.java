/*
 * Binds the activity's views once its layout is set. inject looks up each view by resource id in
 * the given source, casts it to the field's declared type and stores it on the activity, then sets
 * three click listeners that call back into that activity. Because every lookup uses
 * findRequiredView, the layout must contain all of these ids, so inject has to run after
 * setContentView. reset nulls the same eleven fields that inject assigns.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.view.CircleImageView;

public class WalletRechargeWithdrawActivity$$ViewInjector<T extends WalletRechargeWithdrawActivity> implements ButterKnife.Injector<T> {
  public WalletRechargeWithdrawActivity$$ViewInjector() {
  }

  /**
   * The third argument of each lookup is only a description of the binding; the int id alone
   * selects the view.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.topTitle = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'"), 2131624177, "field 'tvTopTitle'");
    target.bankImage = (CircleImageView)finder.castView((View)finder.findRequiredView(source, 2131624765, "field 'ivBankImg'"), 2131624765, "field 'ivBankImg'");
    target.bankName = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624056, "field 'tvBankName'"), 2131624056, "field 'tvBankName'");
    target.bankNumber = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624057, "field 'tvBankNo'"), 2131624057, "field 'tvBankNo'");
    target.bankType = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624766, "field 'tvBankType'"), 2131624766, "field 'tvBankType'");
    target.titleText = (TextView)finder.castView((View)finder.findRequiredView(source, 2131624051, "field 'tv_title'"), 2131624051, "field 'tv_title'");
    target.amountInput = (EditText)finder.castView((View)finder.findRequiredView(source, 2131624768, "field 'etAmount'"), 2131624768, "field 'etAmount'");
    target.verificationInput = (EditText)finder.castView((View)finder.findRequiredView(source, 2131624770, "field 'etVerification'"), 2131624770, "field 'etVerification'");
    // The verification image needs both a field and a click listener, so the view is looked up
    // once and used for both the cast and setOnClickListener.
    View view = (View)finder.findRequiredView(source, 2131624771, "field 'ivVerificationImg' and method 'getVerificationCode'");
    target.verificationImage = (ImageView)finder.castView(view, 2131624771, "field 'ivVerificationImg'");
    view.setOnClickListener(new WalletRechargeWithdrawActivity$$ViewInjector$1(this, target));
    // The go-down button is handled the same way: one lookup gives both the field and the view
    // that gets the submit listener.
    View view1 = (View)finder.findRequiredView(source, 2131624772, "field 'btnGoDown' and method 'goDown'");
    target.goDownButton = (Button)finder.castView(view1, 2131624772, "field 'btnGoDown'");
    view1.setOnClickListener(new WalletRechargeWithdrawActivity$$ViewInjector$2(this, target));
    // This is the container that refreshViews hides in unwrap mode.
    target.walletInputLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131624767, "field 'll_input_wallet_layout'"), 2131624767, "field 'll_input_wallet_layout'");
    ((View)finder.findRequiredView(source, 2131624176, "method 'goBack'")).setOnClickListener(new WalletRechargeWithdrawActivity$$ViewInjector$3(this, target));
  }

  /**
   * Only the eleven field references are cleared; listeners already set on the views are left in
   * place.
   */
  @Override
  public void reset(T target) {
    target.topTitle = null;
    target.bankImage = null;
    target.bankName = null;
    target.bankNumber = null;
    target.bankType = null;
    target.titleText = null;
    target.amountInput = null;
    target.verificationInput = null;
    target.verificationImage = null;
    target.goDownButton = null;
    target.walletInputLayout = null;
  }
}
