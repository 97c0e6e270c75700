/*
 * Connects the views of the result screen to fields of a SuccessActivity and attaches click
 * handlers to four of them. inject looks up each view by resource id in source, casts it to the
 * field's widget type and stores it on the target. Each description string names the field, and
 * the method where one is wired, so a missing view or a wrong widget type fails with a message
 * that says which binding broke. reset later sets every one of those fields back to null. The
 * target's layout must already be set before inject runs, which SuccessActivity.onCreate does by
 * calling setContentView first.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so the bindings also apply to subclasses of SuccessActivity. They assign the
 * activity's package-private fields directly, which works because both classes share a package.
 */
public class SuccessActivity$$ViewInjector<T extends SuccessActivity> implements Injector<T> {
    /**
     * One local view variable is reused for every lookup. Each listener is attached to the view
     * found just before it, so a lookup and its listener must stay next to each other.
     */
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not return null. A missing id raises an error instead, so every
        // field assigned below is non-null once inject returns.
        view = (View) finder.findRequiredView(source, 2131624737, "field 'tvPayTitle'");
        target.payTitleView = (TextView) finder.castView(view, 2131624737, "field 'tvPayTitle'");
        view = (View) finder.findRequiredView(source, 2131624738, "field 'tvPayTips'");
        target.payTipsView = (TextView) finder.castView(view, 2131624738, "field 'tvPayTips'");
        view = (View) finder.findRequiredView(source, 2131624739, "field 'btnPayNew' and method 'goPayNow'");
        target.payNowButton = (Button) finder.castView(view, 2131624739, "field 'btnPayNew'");
        // DebouncingOnClickListener merges rapid repeated taps into one doClick. The anonymous
        // class captures the final target and finder so it can call back into the activity later.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0) {
            // castParam casts the clicked view to the Button parameter of goPayNow. On a type
            // mismatch it reports the listener method and the parameter index.
            target.goPayNow(
                (Button) finder.castParam(p0, "doClick", 0, "goPayNow", 0)
            );
          }
        });
        // Plain field bindings have no listener, so the view is only cast and stored.
        view = (View) finder.findRequiredView(source, 2131624735, "field 'tips'");
        target.tipsView = (TextView) finder.castView(view, 2131624735, "field 'tips'");
        view = (View) finder.findRequiredView(source, 2131624734, "field 'tipsLayout'");
        target.tipsLayout = (LinearLayout) finder.castView(view, 2131624734, "field 'tipsLayout'");
        view = (View) finder.findRequiredView(source, 2131624590, "field 'rl_pay_online_layout'");
        target.payOnlineLayout = (RelativeLayout) finder.castView(view, 2131624590, "field 'rl_pay_online_layout'");
        view = (View) finder.findRequiredView(source, 2131624176, "field 'btn_top_back'");
        target.topBackButton = (TextView) finder.castView(view, 2131624176, "field 'btn_top_back'");
        view = (View) finder.findRequiredView(source, 2131624177, "field 'tv_top_title'");
        target.topTitleView = (TextView) finder.castView(view, 2131624177, "field 'tv_top_title'");
        view = (View) finder.findRequiredView(source, 2131624054, "field 'll_main_layout'");
        target.mainLayout = (LinearLayout) finder.castView(view, 2131624054, "field 'll_main_layout'");
        view = (View) finder.findRequiredView(source, 2131624733, "field 'bt_send_to_doc' and method 'sendToDoc'");
        target.sendToDocButton = (Button) finder.castView(view, 2131624733, "field 'bt_send_to_doc'");
        // Tapping the send-to-doctor button calls sendToDoc with the same button passed in as a
        // Button.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0) {
            target.sendToDoc(
                (Button) finder.castParam(p0, "doClick", 0, "sendToDoc", 0)
            );
          }
        });
        view = (View) finder.findRequiredView(source, 2131624732, "field 'tv_updJudgment_des'");
        target.judgmentEdit = (EditText) finder.castView(view, 2131624732, "field 'tv_updJudgment_des'");
        view = (View) finder.findRequiredView(source, 2131624985, "field 'tv_doc_title'");
        target.doctorTitleView = (TextView) finder.castView(view, 2131624985, "field 'tv_doc_title'");
        view = (View) finder.findRequiredView(source, 2131625254, "field 'tv_doc_zc_view'");
        target.doctorZcView = (TextView) finder.castView(view, 2131625254, "field 'tv_doc_zc_view'");
        view = (View) finder.findRequiredView(source, 2131625060, "field 'tv_doc_sc'");
        target.doctorUnitView = (TextView) finder.castView(view, 2131625060, "field 'tv_doc_sc'");
        view = (View) finder.findRequiredView(source, 2131625054, "field 'iv_doc_img'");
        target.doctorImage = (ImageView) finder.castView(view, 2131625054, "field 'iv_doc_img'");
        view = (View) finder.findRequiredView(source, 2131625509, "field 'iv_hang'");
        target.hangImage = (ImageView) finder.castView(view, 2131625509, "field 'iv_hang'");
        view = (View) finder.findRequiredView(source, 2131625334, "field 'iv_add'");
        target.addImage = (ImageView) finder.castView(view, 2131625334, "field 'iv_add'");
        view = (View) finder.findRequiredView(source, 2131625510, "field 'iv_private_doc'");
        target.privateDocImage = (ImageView) finder.castView(view, 2131625510, "field 'iv_private_doc'");
        view = (View) finder.findRequiredView(source, 2131625511, "field 'iv_ask'");
        target.askImage = (ImageView) finder.castView(view, 2131625511, "field 'iv_ask'");
        view = (View) finder.findRequiredView(source, 2131625057, "field 'iv_appointment_img'");
        target.appointmentImage = (ImageView) finder.castView(view, 2131625057, "field 'iv_appointment_img'");
        // This row is a LinearLayout, and its click handler takes no arguments, so no castParam
        // step is needed.
        view = (View) finder.findRequiredView(source, 2131624736, "field 'll_doctor_des' and method 'goDocHomePage'");
        target.doctorDesLayout = (LinearLayout) finder.castView(view, 2131624736, "field 'll_doctor_des'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0) {
            // goDocHomePage finishes the activity after starting the doctor page. A tap here
            // therefore leaves this screen for good.
            target.goDocHomePage(
            );
          }
        });
        view = (View) finder.findRequiredView(source, 2131624179, "field 'btnTopRight'");
        target.topRightButton = (TextView) finder.castView(view, 2131624179, "field 'btnTopRight'");
        view = (View) finder.findRequiredView(source, 2131624729, "field 'llSuccess'");
        target.successLayout = (LinearLayout) finder.castView(view, 2131624729, "field 'llSuccess'");
        view = (View) finder.findRequiredView(source, 2131624730, "field 'llProcessing'");
        target.processingLayout = (LinearLayout) finder.castView(view, 2131624730, "field 'llProcessing'");
        // The insurance text view's click is routed to jumpToInsuranceStep, called with no
        // arguments.
        view = (View) finder.findRequiredView(source, 2131624740, "field 'tv_success_stop_treat_insurance' and method 'gotoPayInsuranceOrInsuranceInfo'");
        target.insuranceStopView = (TextView) finder.castView(view, 2131624740, "field 'tv_success_stop_treat_insurance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0) {
            target.jumpToInsuranceStep(
            );
          }
        });
      }

  /**
   * reset clears every field that inject assigned, so the activity stops holding on to view
   * references. It does not remove the click listeners set on the views.
   */
  @Override public void reset(T target) {
    target.payTitleView = null;
    target.payTipsView = null;
    target.payNowButton = null;
    target.tipsView = null;
    target.tipsLayout = null;
    target.payOnlineLayout = null;
    target.topBackButton = null;
    target.topTitleView = null;
    target.mainLayout = null;
    target.sendToDocButton = null;
    target.judgmentEdit = null;
    target.doctorTitleView = null;
    target.doctorZcView = null;
    target.doctorUnitView = null;
    target.doctorImage = null;
    target.hangImage = null;
    target.addImage = null;
    target.privateDocImage = null;
    target.askImage = null;
    target.appointmentImage = null;
    target.doctorDesLayout = null;
    target.topRightButton = null;
    target.successLayout = null;
    target.processingLayout = null;
    target.insuranceStopView = null;
  }
}
