/*
 * Binds the views of the order-detail layout into OrderPageActivity's view fields, and can unbind
 * them again. inject looks up each view by resource id in the given source, casts it to the type
 * of the field it is assigned to, and stores it. reset sets every one of those same fields back to
 * null. OrderPageActivity.onCreate calls ButterKnife.inject(this) right after setContentView, so
 * the layout is already inflated when these lookups run, and every later use of these fields by
 * the activity depends on this assignment.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * ButterKnife finds this class by its $$ViewInjector name when the activity calls
 * ButterKnife.inject(this). It sits in the activity's package because the fields it writes have
 * default access. The bound T extends OrderPageActivity lets it fill those fields on a subclass
 * too.
 */
public class OrderPageActivity$$ViewInjector<T extends OrderPageActivity> implements Injector<T> {
    /**
     * Each line pairs two calls. findRequiredView fails with an exception quoting the description
     * string when the id is not in the source. castView casts to the assigned field's type and
     * fails the same way on a type mismatch. One missing or mismatched view therefore stops the
     * whole injection, and every field after it stays unset.
     */
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // commentStub and vsMeidicalTime are typed ViewStub, so what is stored is the stub
        // placeholder itself, which the activity later makes visible to inflate.
        target.commentStub = finder.castView(finder.findRequiredView(source, R.id.comment, "field 'commentStub'"), R.id.comment, "field 'commentStub'");
        target.llSuggestion = finder.castView(finder.findRequiredView(source, R.id.ll_suggestion, "field 'llSuggestion'"), R.id.ll_suggestion, "field 'llSuggestion'");
        target.vsMeidicalTime = finder.castView(finder.findRequiredView(source, R.id.vs_meidical_time, "field 'vsMeidicalTime'"), R.id.vs_meidical_time, "field 'vsMeidicalTime'");
        // btnTopBack is filled from the top_title_lay id. The back-click listener the activity
        // sets therefore attaches to whatever view carries that id, and that view has to be a
        // TextView or the cast fails.
        target.btnTopBack = finder.castView(finder.findRequiredView(source, R.id.top_title_lay, "field 'btnTopBack'"), R.id.top_title_lay, "field 'btnTopBack'");
        target.tvTopTitle = finder.castView(finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'"), R.id.tv_top_title, "field 'tvTopTitle'");
        target.btnTopRight = finder.castView(finder.findRequiredView(source, R.id.tv_top_right, "field 'btnTopRight'"), R.id.tv_top_right, "field 'btnTopRight'");
        target.gotoReport = finder.castView(finder.findRequiredView(source, R.id.order_report, "field 'gotoReport'"), R.id.order_report, "field 'gotoReport'");
        target.orderPaymentLayout = finder.castView(finder.findRequiredView(source, R.id.order_payment_layout, "field 'orderPaymentLayout'"), R.id.order_payment_layout, "field 'orderPaymentLayout'");
        target.orderStateLayout = finder.castView(finder.findRequiredView(source, R.id.order_state, "field 'orderStateLayout'"), R.id.order_state, "field 'orderStateLayout'");
        target.gotoQueue = finder.castView(finder.findRequiredView(source, R.id.goto_queue, "field 'gotoQueue'"), R.id.goto_queue, "field 'gotoQueue'");
        target.readyQuhaoHint = finder.castView(finder.findRequiredView(source, R.id.ready_number_hint, "field 'readyQuhaoHint'"), R.id.ready_number_hint, "field 'readyQuhaoHint'");
        target.takeTicket = finder.castView(finder.findRequiredView(source, R.id.take_ticket_button, "field 'takeTicket'"), R.id.take_ticket_button, "field 'takeTicket'");
        target.gotoQuhaoRule = finder.castView(finder.findRequiredView(source, R.id.goto_quhao_rule, "field 'gotoQuhaoRule'"), R.id.goto_quhao_rule, "field 'gotoQuhaoRule'");
        target.noQuhaoServiceHint = finder.castView(finder.findRequiredView(source, R.id.no_number_service_hint, "field 'noQuhaoServiceHint'"), R.id.no_number_service_hint, "field 'noQuhaoServiceHint'");
        target.readyQuhao = finder.castView(finder.findRequiredView(source, R.id.ready_number, "field 'readyQuhao'"), R.id.ready_number, "field 'readyQuhao'");
        target.queueNo = finder.castView(finder.findRequiredView(source, R.id.have_number, "field 'queueNo'"), R.id.have_number, "field 'queueNo'");
        target.alreadyQuhaoHint = finder.castView(finder.findRequiredView(source, R.id.has_number_hint, "field 'alreadyQuhaoHint'"), R.id.has_number_hint, "field 'alreadyQuhaoHint'");
        target.alreadyQuhao = finder.castView(finder.findRequiredView(source, R.id.has_number, "field 'alreadyQuhao'"), R.id.has_number, "field 'alreadyQuhao'");
        target.quhaoLayout = finder.castView(finder.findRequiredView(source, R.id.quhao_layout, "field 'quhaoLayout'"), R.id.quhao_layout, "field 'quhaoLayout'");
        target.gotoReminder = finder.castView(finder.findRequiredView(source, R.id.goto_reminder, "field 'gotoReminder'"), R.id.goto_reminder, "field 'gotoReminder'");
        target.consultationReminderLayout = finder.castView(finder.findRequiredView(source, R.id.ll_consultation_reminder_layout, "field 'consultationReminderLayout'"), R.id.ll_consultation_reminder_layout, "field 'consultationReminderLayout'");
        target.orderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'orderId'"), R.id.tv_order_num, "field 'orderId'");
        target.ivDoctorPortrait = finder.castView(finder.findRequiredView(source, R.id.iv_order_doctor_portrait, "field 'ivDoctorPortrait'"), R.id.iv_order_doctor_portrait, "field 'ivDoctorPortrait'");
        target.doctorName = finder.castView(finder.findRequiredView(source, R.id.tv_order_doctor_name, "field 'doctorName'"), R.id.tv_order_doctor_name, "field 'doctorName'");
        target.tvDoctorTitle = finder.castView(finder.findRequiredView(source, R.id.tv_order_doctor_title, "field 'tvDoctorTitle'"), R.id.tv_order_doctor_title, "field 'tvDoctorTitle'");
        target.tvHospitalName = finder.castView(finder.findRequiredView(source, R.id.tv_order_hospital_name, "field 'tvHospitalName'"), R.id.tv_order_hospital_name, "field 'tvHospitalName'");
        target.tvDepName = finder.castView(finder.findRequiredView(source, R.id.tv_order_department_name, "field 'tvDepName'"), R.id.tv_order_department_name, "field 'tvDepName'");
        target.name = finder.castView(finder.findRequiredView(source, R.id.tv_order_patient_name, "field 'name'"), R.id.tv_order_patient_name, "field 'name'");
        target.date = finder.castView(finder.findRequiredView(source, R.id.tv_order_medical_date, "field 'date'"), R.id.tv_order_medical_date, "field 'date'");
        target.myOrderLayout = finder.castView(finder.findRequiredView(source, R.id.consultation_record, "field 'myOrderLayout'"), R.id.consultation_record, "field 'myOrderLayout'");
        target.gotoHospitalRule = finder.castView(finder.findRequiredView(source, R.id.goto_hospital_rule, "field 'gotoHospitalRule'"), R.id.goto_hospital_rule, "field 'gotoHospitalRule'");
        target.llMainLayout = finder.castView(finder.findRequiredView(source, R.id.ll_order_main_layout, "field 'llMainLayout'"), R.id.ll_order_main_layout, "field 'llMainLayout'");
        // For the four refund fields and the insurance field, the description names the view id
        // rather than the Java field. An error for one of them therefore shows the tv_ name.
        target.refundMoneyAmount = finder.castView(finder.findRequiredView(source, R.id.tv_refund_money_amount, "field 'tv_refund_money_amount'"), R.id.tv_refund_money_amount, "field 'tv_refund_money_amount'");
        target.refundType = finder.castView(finder.findRequiredView(source, R.id.tv_refund_type, "field 'tv_refund_type'"), R.id.tv_refund_type, "field 'tv_refund_type'");
        target.refundApplyTime = finder.castView(finder.findRequiredView(source, R.id.tv_refund_apply_time, "field 'tv_refund_apply_time'"), R.id.tv_refund_apply_time, "field 'tv_refund_apply_time'");
        target.refundState = finder.castView(finder.findRequiredView(source, R.id.tv_refund_state, "field 'tv_refund_state'"), R.id.tv_refund_state, "field 'tv_refund_state'");
        target.stopTreatInsurance = finder.castView(finder.findRequiredView(source, R.id.tv_stop_treat_insurance, "field 'tv_stop_treat_insurance'"), R.id.tv_stop_treat_insurance, "field 'tv_stop_treat_insurance'");
    }

    /**
     * Drops the activity's references to the injected views. Afterwards, any method call through
     * these fields by the activity throws NullPointerException until inject runs again.
     */
    @Override
    public void reset(T target) {
        // Each assignment here mirrors one in inject. A field added to inject needs a matching
        // line here, or the activity keeps holding that view after reset.
        target.commentStub = null;
        target.llSuggestion = null;
        target.vsMeidicalTime = null;
        target.btnTopBack = null;
        target.tvTopTitle = null;
        target.btnTopRight = null;
        target.gotoReport = null;
        target.orderPaymentLayout = null;
        target.orderStateLayout = null;
        target.gotoQueue = null;
        target.readyQuhaoHint = null;
        target.takeTicket = null;
        target.gotoQuhaoRule = null;
        target.noQuhaoServiceHint = null;
        target.readyQuhao = null;
        target.queueNo = null;
        target.alreadyQuhaoHint = null;
        target.alreadyQuhao = null;
        target.quhaoLayout = null;
        target.gotoReminder = null;
        target.consultationReminderLayout = null;
        target.orderId = null;
        target.ivDoctorPortrait = null;
        target.doctorName = null;
        target.tvDoctorTitle = null;
        target.tvHospitalName = null;
        target.tvDepName = null;
        target.name = null;
        target.date = null;
        target.myOrderLayout = null;
        target.gotoHospitalRule = null;
        target.llMainLayout = null;
        target.refundMoneyAmount = null;
        target.refundType = null;
        target.refundApplyTime = null;
        target.refundState = null;
        target.stopTreatInsurance = null;
    }
}
