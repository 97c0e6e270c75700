/*
 * Looks up each view the confirm-order layout needs from the source with ButterKnife's Finder,
 * casts it into the matching field of the DoConfirmActivity target, and wires click listeners that
 * call the target's handler methods. inject must run after the layout is set, because
 * findRequiredView fails when an id is absent; reset later nulls the stored view fields. One local
 * view variable is reused throughout, so each setOnClickListener attaches to the view found just
 * before it.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import com.zallatra.pkuszh.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

/**
 * 注入View   injector
 */
public class DoConfirmActivity$$ViewInjector<T extends DoConfirmActivity> implements Injector<T> {
    /**
     * Every id here is required: findRequiredView throws with the given description when the
     * source lacks it, so a layout missing any one id stops injection at that point and the fields
     * after it stay unset.
     */
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        // Pay explanation block, shown or hidden by bindData according to unit_pay_type.
        view = (View) finder.findRequiredView(source, R.id.rl_pay_explain_layout, "field 'rl_pay_explain_layout'");
        target.payExplainLayout = finder.castView(view, R.id.rl_pay_explain_layout, "field 'rl_pay_explain_layout'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_explain, "field 'tv_pay_explain'");
        target.payExplainText = finder.castView(view, R.id.tv_pay_explain, "field 'tv_pay_explain'");
        view = (View) finder.findRequiredView(source, R.id.tv_to_date, "field 'tv_to_date'");
        target.toDateText = finder.castView(view, R.id.tv_to_date, "field 'tv_to_date'");
        // The empty description strings only change the wording of the failure raised when this id
        // is missing; lookup and cast work as for the other fields.
        view = (View) finder.findRequiredView(source, R.id.zcname, "");
        target.levelNameText = finder.castView(view, R.id.zcname, "");

        view = (View) finder.findRequiredView(source, R.id.tv_clinci_pass_title, "field 'tv_clinci_pass_title'");
        target.clinicPassTitle = finder.castView(view, R.id.tv_clinci_pass_title, "field 'tv_clinci_pass_title'");

        view = (View) finder.findRequiredView(source, R.id.et_clinci_no_pass, "field 'et_clinci_no_pass'");
        target.clinicNoPassInput = finder.castView(view, R.id.et_clinci_no_pass, "field 'et_clinci_no_pass'");


        view = (View) finder.findRequiredView(source, R.id.ll_clinci_no_pass_layout, "field 'll_clinci_no_pass_layout'");
        target.clinicNoPassLayout = finder.castView(view, R.id.ll_clinci_no_pass_layout, "field 'll_clinci_no_pass_layout'");


        // The description names both a field and a click method because one lookup serves both;
        // the listener below is attached to this same image view.
        view = (View) finder.findRequiredView(source, R.id.iv_clinci_hint, "field 'iv_clinci_hint' and method 'showClinciHint'");
        target.clinicHintIcon = finder.castView(view, R.id.iv_clinci_hint, "field 'iv_clinci_hint'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled
        // it after a previous click, so a quick double tap runs showClinciHint once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.showClinciHint();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tv_pay_explain_title, "field 'tv_pay_explain_title'");
        target.payExplainTitle = finder.castView(view, R.id.tv_pay_explain_title, "field 'tv_pay_explain_title'");

        // Stop-treatment insurance views; updateInsuranceView fills the text and check state, and
        // the submit paths read the check box.
        view = (View) finder.findRequiredView(source, R.id.stop_insurance, "field 'stop_insurance'");
        target.stopInsuranceText = finder.castView(view, R.id.stop_insurance, "field 'stop_insurance'");
        view = (View) finder.findRequiredView(source, R.id.ll_stop_treat_insurance, "field 'll_stop_treat_insurance'");
        target.stopTreatInsuranceLayout = finder.castView(view, R.id.ll_stop_treat_insurance, "field 'll_stop_treat_insurance'");
        view = (View) finder.findRequiredView(source, R.id.checkStopTreatInsurance, "field 'checkStopTreatInsurance'");
        target.stopTreatCheckBox = finder.castView(view, R.id.checkStopTreatInsurance, "field 'checkStopTreatInsurance'");
        // Phone verification views; bindData shows the block when phone_stat is "0", and dosubmit
        // then requires a non-empty code.
        view = (View) finder.findRequiredView(source, R.id.ll_phone_verification_layout, "field 'll_phone_verification_layout'");
        target.phoneVerificationLayout = finder.castView(view, R.id.ll_phone_verification_layout, "field 'll_phone_verification_layout'");
        view = (View) finder.findRequiredView(source, R.id.tv_verification_notice, "field 'tv_verification_notice'");
        target.verificationNoticeText = finder.castView(view, R.id.tv_verification_notice, "field 'tv_verification_notice'");
        view = (View) finder.findRequiredView(source, R.id.et_verification_no, "field 'et_verification_no'");
        target.verificationNoInput = finder.castView(view, R.id.et_verification_no, "field 'et_verification_no'");

        view = (View) finder.findRequiredView(source, R.id.btn_get_verification_no, "field 'btn_get_verification_no' and method 'getVerificationNo'");
        // The field is typed as a TextView, while the click handler receives the same view cast to
        // Button.
        target.getVerificationButton = finder.castView(view, R.id.btn_get_verification_no, "field 'btn_get_verification_no'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick (View view){
                        // castParam casts the clicked view to Button for getVerificationNo's
                        // parameter and raises an error naming doClick and getVerificationNo if
                        // the view is not a Button.
                        target.getVerificationNo(
                                finder.<android.widget.Button>castParam(view, "doClick", 0, "getVerificationNo", 0));
                    }
                });
        // Summary text views that bindData fills from the parsed confirm data and the startTime
        // extra.
        view = (View) finder.findRequiredView(source, R.id.tv_user, "field 'tv_user'");
        target.userNameText = finder.castView(view, R.id.tv_user, "field 'tv_user'");
        view = (View) finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
        target.hospitalText = finder.castView(view, R.id.tv_hospital, "field 'tv_hospital'");
        view = (View) finder.findRequiredView(source, R.id.tv_keshi, "field 'tv_keshi'");
        target.deptText = finder.castView(view, R.id.tv_keshi, "field 'tv_keshi'");
        view = (View) finder.findRequiredView(source, R.id.tv_doctor, "field 'tv_doctor'");
        target.doctorText = finder.castView(view, R.id.tv_doctor, "field 'tv_doctor'");
        view = (View) finder.findRequiredView(source, R.id.zhicheng, "");
        target.zcnameText = finder.castView(view, R.id.zhicheng, "");
        view = (View) finder.findRequiredView(source, R.id.quantian, "");
        target.guahaoAmtText = finder.castView(view, R.id.quantian, "");
        view = (View) finder.findRequiredView(source, R.id.tv_shiduan, "field 'tv_shiduan'");
        target.shiduanText = finder.castView(view, R.id.tv_shiduan, "field 'tv_shiduan'");
        view = (View) finder.findRequiredView(source, R.id.zlk, "field 'zlk'");
        target.zlkText = finder.castView(view, R.id.zlk, "field 'zlk'");
        view = (View) finder.findRequiredView(source, R.id.rl_clinci_no_layout, "");
        target.clinicNoLayout = finder.castView(view, R.id.rl_clinci_no_layout, "");

        // Submit button: debouncing on this listener keeps a fast double tap from running dosubmit
        // twice.
        view = (View) finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'dosubmit'");
        target.submitButton = finder.castView(view, R.id.btn, "field 'btn'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick (
                            View view){
                        target.dosubmit();
                    }
                });
        // Clinic card input, prefilled with the chosen member's health card and sent with the
        // order.
        view = (View) finder.findRequiredView(source, R.id.et_clinci_no, "field 'et_clinci_no'");
        target.clinicNoInput = finder.castView(view, R.id.et_clinci_no, "field 'et_clinci_no'");
        // The remaining views are only click targets: they are looked up, given a listener and
        // never stored, so reset has nothing of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.stop_treat_insurance_introduce, "method 'gotoIntroduce'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.gotoIntroduce();
                    }
                });

        view = (View) finder.findRequiredView(source, R.id.select_treat_people, "method 'choiceTreatPeople'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.choiceTreatPeople();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.btnBack, "method 'gotoBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.gotoBack();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tv_registration_staff_place, "method 'gotoWeb'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.gotoWeb();
                    }
                });
    }

    /**
     * Nulls each stored view field so the target stops holding views after teardown; listeners
     * already set on the views stay in place.
     */
    @Override
    public void reset(T target) {
        target.payExplainLayout = null;
        target.payExplainText = null;
        target.toDateText = null;
        target.levelNameText = null;
        target.clinicPassTitle = null;
        target.clinicNoPassInput = null;
        target.clinicNoPassLayout = null;
        target.clinicHintIcon = null;
        target.payExplainTitle = null;
        target.stopInsuranceText = null;
        target.stopTreatInsuranceLayout = null;
        target.stopTreatCheckBox = null;
        target.phoneVerificationLayout = null;
        target.verificationNoticeText = null;
        target.verificationNoInput = null;
        target.getVerificationButton = null;
        target.userNameText = null;
        target.hospitalText = null;
        target.deptText = null;
        target.doctorText = null;
        target.zcnameText = null;
        target.guahaoAmtText = null;
        target.shiduanText = null;
        target.zlkText = null;
        target.clinicNoLayout = null;
        target.submitButton = null;
        target.clinicNoInput = null;

    }
}
