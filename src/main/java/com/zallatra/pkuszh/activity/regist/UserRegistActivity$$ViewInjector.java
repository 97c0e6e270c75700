/*
 * Binds the registration screen's widgets to the package-private fields of UserRegistActivity, and
 * clears those fields again. inject looks up sixteen views by resource id in the given source
 * through the Finder, casts each one to its field's widget type and stores it on the target. reset
 * sets the same sixteen fields back to null. The activity calls ButterKnife.inject after
 * setContentView, so the layout must already be set when inject runs. Every listener and handler
 * that reads these fields needs inject to have completed first.
 */
package com.zallatra.pkuszh.activity.regist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zallatra.pkuszh.R;

public class UserRegistActivity$$ViewInjector<T extends UserRegistActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a view missing from the source's hierarchy makes the
   * whole inject fail with the quoted field description instead of leaving a null field. Because
   * each field is assigned as soon as it is found, a failure partway through leaves the earlier
   * fields already set.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The description strings name the layout id, not the Java field, so an error mentions
    // regist_top while the field it fills is registTopLayout.
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_top, "field 'regist_top'"), R.id.regist_top, "field 'regist_top'");
    target.registTopLayout = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_check_agree, "field 'regist_check_agree'"), R.id.regist_check_agree, "field 'regist_check_agree'");
    target.checkAgreeText = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_confirm, "field 'regist_confirm'"), R.id.regist_confirm, "field 'regist_confirm'");
    target.confirmText = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_title, "field 'regist_title'"), R.id.regist_title, "field 'regist_title'");
    target.titleText = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_send_verification_code, "field 'regist_send_verification_code'"), R.id.regist_send_verification_code, "field 'regist_send_verification_code'");
    target.sendCodeText = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_password_isvisible, "field 'regist_password_isvisible'"), R.id.regist_password_isvisible, "field 'regist_password_isvisible'");
    target.passwordVisibleCheck = (CheckBox) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.user_agreement, "field 'user_agreement'"), R.id.user_agreement, "field 'user_agreement'");
    target.agreementLayout = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.check_agree_xieyi, "field 'check_agree_xieyi'"), R.id.check_agree_xieyi, "field 'check_agree_xieyi'");
    target.agreeCheck = (CheckBox) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_phone, "field 'regist_phone'"), R.id.regist_phone, "field 'regist_phone'");
    target.phoneEdit = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_verification_code, "field 'regist_verification_code'"), R.id.regist_verification_code, "field 'regist_verification_code'");
    target.codeEdit = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_password, "field 'regist_password'"), R.id.regist_password, "field 'regist_password'");
    target.passwordEdit = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.i_agree_regist, "field 'i_agree_regist'"), R.id.i_agree_regist, "field 'i_agree_regist'");
    target.agreeRegistText = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_phone_cancl, "field 'regist_phone_cancl'"), R.id.regist_phone_cancl, "field 'regist_phone_cancl'");
    target.phoneClearImage = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_verification_code_cancl, "field 'regist_verification_code_cancl'"), R.id.regist_verification_code_cancl, "field 'regist_verification_code_cancl'");
    target.codeClearImage = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_password_cancl, "field 'regist_password_cancl'"), R.id.regist_password_cancl, "field 'regist_password_cancl'");
    target.passwordClearImage = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.regist_back, "field 'regist_back'"), R.id.regist_back, "field 'regist_back'");
    target.backImage = (ImageView) view;
  }

  /**
   * Clears exactly the fields that inject sets, in the same order, which drops the activity's
   * references to its views. Any code that reads them after this sees null.
   */
  @Override public void reset(T target) {
    target.registTopLayout = null;
    target.checkAgreeText = null;
    target.confirmText = null;
    target.titleText = null;
    target.sendCodeText = null;
    target.passwordVisibleCheck = null;
    target.agreementLayout = null;
    target.agreeCheck = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.passwordEdit = null;
    target.agreeRegistText = null;
    target.phoneClearImage = null;
    target.codeClearImage = null;
    target.passwordClearImage = null;
    target.backImage = null;
  }
}
