/*
 * Connects the payment screen's views to PaymentActivity's fields and routes their click and check
 * events to its handler methods. inject looks up each view in source through the Finder, casts it
 * to the field's type and stores it on the target. Four views also get listeners: three click
 * listeners and two checked-change listeners, where the balance row and the pay-now button forward
 * clicks and the two check boxes forward only their new checked state. reset undoes only the field
 * assignments and leaves every listener attached to its view. inject must run after the target's
 * content view is set, because every lookup is required.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class PaymentActivity$$ViewInjector<T extends PaymentActivity> implements Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error built from the description string when the id is
        // absent, so a layout missing any of these views stops injection at that point. The
        // following castView stores the view with the field's declared type.
        view = finder.findRequiredView(source, 2131624258, "field 'gv_gridview'");
        target.gridView = finder.castView(view, 2131624258, "field 'gv_gridview'");
        view = finder.findRequiredView(source, 2131624176, "field 'btn_top_back'");
        target.backButton = finder.castView(view, 2131624176, "field 'btn_top_back'");
        view = finder.findRequiredView(source, 2131624177, "field 'tv_top_title'");
        target.titleView = finder.castView(view, 2131624177, "field 'tv_top_title'");
        view = finder.findRequiredView(source, 2131624566, "field 'tv_countdown'");
        target.countdownView = finder.castView(view, 2131624566, "field 'tv_countdown'");
        view = finder.findRequiredView(source, 2131624507, "field 'tv_order_no'");
        target.orderNoView = finder.castView(view, 2131624507, "field 'tv_order_no'");
        view = finder.findRequiredView(source, 2131624571, "field 'tv_pay_backmoney'");
        target.backMoneyView = finder.castView(view, 2131624571, "field 'tv_pay_backmoney'");
        view = finder.findRequiredView(source, 2131624564, "field 'rl_notice_layout'");
        target.noticeLayout = finder.castView(view, 2131624564, "field 'rl_notice_layout'");
        // The description names both the field and the handler method, so a failed lookup points
        // at both members that depend on this view.
        view = finder.findRequiredView(source, 2131624581, "field 'rl_balance_layout' and method 'goBalanceClick'");
        target.balanceLayout = finder.castView(view, 2131624581, "field 'rl_balance_layout'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener drops repeated taps that arrive before the
                    // previous click has been handled, so one burst of taps calls goBalanceClick
                    // once.
                    @Override public void doClick(
                            View p0
                    ) {
                        // castParam casts the clicked View to goBalanceClick's RelativeLayout
                        // parameter; the method names and indexes are used only to describe a
                        // failed cast.
                        target.goBalanceClick(                finder.castParam(p0, "doClick", 0, "goBalanceClick", 0)
                        );
                    }
                });
        // This check box has only a checked-change listener. A tap directly on it reaches
        // onBalanceChecked without going through goBalanceClick and its logic that unchecks online
        // payment.
        view = finder.findRequiredView(source, 2131624582, "field 'cb_balance' and method 'onBalanceChecked'");
        target.balanceCheckBox = finder.castView(view, 2131624582, "field 'cb_balance'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(
                            CompoundButton p0, boolean p1
                    ) {
                        // Only the new state is passed on. The listener also fires when code calls
                        // setChecked with a different value, as applyPayItems and goBalanceClick
                        // do.
                        target.onBalanceChecked((boolean) p1);
                    }
                });
        view = finder.findRequiredView(source, 2131624583, "field 'tv_payment_type_balance_title'");
        target.balanceTitleView = finder.castView(view, 2131624583, "field 'tv_payment_type_balance_title'");
        view = finder.findRequiredView(source, 2131624585, "field 'tv_tv_balance_backage_msg'");
        target.balanceBackageMsgView = finder.castView(view, 2131624585, "field 'tv_tv_balance_backage_msg'");
        view = finder.findRequiredView(source, 2131624584, "field 'tv_balance_backage'");
        target.balanceBackageView = finder.castView(view, 2131624584, "field 'tv_balance_backage'");
        view = finder.findRequiredView(source, 2131624586, "field 'tv_pay_money'");
        target.payMoneyView = finder.castView(view, 2131624586, "field 'tv_pay_money'");
        // Like the balance box, this box reports through its checked-change listener only, so
        // programmatic setChecked calls also reach onPayOnlineChecked.
        view = finder.findRequiredView(source, 2131624591, "field 'cb_pay_online' and method 'onPayOnlineChecked'");
        target.payOnlineCheckBox = finder.castView(view, 2131624591, "field 'cb_pay_online'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(
                            CompoundButton p0, boolean p1
                    ) {
                        // The boolean is the box's new state, which onPayOnlineChecked uses to add
                        // or remove pay type "3".
                        target.onPayOnlineChecked((boolean) p1);
                    }
                });
        view = finder.findRequiredView(source, 2131624592, "field 'tv_pay_online_title'");
        target.payOnlineTitleView = finder.castView(view, 2131624592, "field 'tv_pay_online_title'");
        view = finder.findRequiredView(source, 2131624595, "field 'll_tips_layout'");
        target.tipsLayout = finder.castView(view, 2131624595, "field 'll_tips_layout'");
        view = finder.findRequiredView(source, 2131624565, "field 'tv_notice_title'");
        target.noticeTitleView = finder.castView(view, 2131624565, "field 'tv_notice_title'");
        view = finder.findRequiredView(source, 2131624589, "field 'tv_surplus_money'");
        target.surplusMoneyView = finder.castView(view, 2131624589, "field 'tv_surplus_money'");
        view = finder.findRequiredView(source, 2131624594, "field 'btn_pay_now' and method 'goPayNow'");
        target.payNowButton = finder.castView(view, 2131624594, "field 'btn_pay_now'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // The clicked view is cast to Button to match goPayNow's parameter, which
                        // starts validation and the pay request.
                        target.goPayNow(                finder.castParam(p0, "doClick", 0, "goPayNow", 0)
                        );
                    }
                });
        // The whole online-payment row is clickable, separately from its check box, and its clicks
        // go through goPayOnlineClick.
        view = finder.findRequiredView(source, 2131624590, "field 'rl_pay_online_layout' and method 'goPayOnlineClick'");
        target.payOnlineLayout = finder.castView(view, 2131624590, "field 'rl_pay_online_layout'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // goPayOnlineClick toggles payOnlineCheckBox, so this click ends in
                        // onPayOnlineChecked through the check box listener.
                        target.goPayOnlineClick(                finder.castParam(p0, "doClick", 0, "goPayOnlineClick", 0)
                        );
                    }
                });
        view = finder.findRequiredView(source, 2131624588, "field 'tv_surplus_money_title'");
        target.surplusTitleView = finder.castView(view, 2131624588, "field 'tv_surplus_money_title'");
        // mainLayout is the container that bindPayment makes visible after payment data arrives.
        view = finder.findRequiredView(source, 2131624054, "field 'll_main_layout'");
        target.mainLayout = finder.castView(view, 2131624054, "field 'll_main_layout'");
        view = finder.findRequiredView(source, 2131624587, "field 'tv_pay_money_yuan'");
        target.payMoneyYuanView = finder.castView(view, 2131624587, "field 'tv_pay_money_yuan'");
        view = finder.findRequiredView(source, 2131624568, "field 'tv_hint'");
        target.hintView = finder.castView(view, 2131624568, "field 'tv_hint'");
        view = finder.findRequiredView(source, 2131624179, "field 'btn_top_right'");
        target.rightButton = finder.castView(view, 2131624179, "field 'btn_top_right'");
        view = finder.findRequiredView(source, 2131624572, "field 'tv_insurance_txt'");
        target.insuranceTextView = finder.castView(view, 2131624572, "field 'tv_insurance_txt'");
        view = finder.findRequiredView(source, 2131624567, "field 'll_hint_layout'");
        target.hintLayout = finder.castView(view, 2131624567, "field 'll_hint_layout'");
        view = finder.findRequiredView(source, 2131624593, "field 'tv_pay_online_tips'");
        target.payOnlineTipsView = finder.castView(view, 2131624593, "field 'tv_pay_online_tips'");
    }

    /**
     * Clears every field that inject assigned, so the activity no longer holds these views; the
     * click and check listeners still reference the target.
     */
    @Override public void reset(T target) {
        target.gridView = null;
        target.backButton = null;
        target.titleView = null;
        target.countdownView = null;
        target.orderNoView = null;
        target.backMoneyView = null;
        target.noticeLayout = null;
        target.balanceLayout = null;
        target.balanceCheckBox = null;
        target.balanceTitleView = null;
        target.balanceBackageMsgView = null;
        target.balanceBackageView = null;
        target.payMoneyView = null;
        target.payOnlineCheckBox = null;
        target.payOnlineTitleView = null;
        target.tipsLayout = null;
        target.noticeTitleView = null;
        target.surplusMoneyView = null;
        target.payNowButton = null;
        target.payOnlineLayout = null;
        target.surplusTitleView = null;
        target.mainLayout = null;
        target.payMoneyYuanView = null;
        target.hintView = null;
        target.rightButton = null;
        target.insuranceTextView = null;
        target.hintLayout = null;
        target.payOnlineTipsView = null;
    }
}
