/*
 * Fills the two text fields of a HelpListViewAdapter.ViewHolder from one inflated tip row, failing
 * if either id is missing, and reset clears the same two fields.
 */
package com.zallatra.pkuszh.activity.payment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class PaymentActivity$HelpListViewAdapter$ViewHolder$$ViewInjector<T extends PaymentActivity.HelpListViewAdapter.ViewHolder> implements Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624599, "field 'tv_tips_explain_title'");
        target.tipsTitleView = finder.castView(view, 2131624599, "field 'tv_tips_explain_title'");
        view = finder.findRequiredView(source, 2131624600, "field 'tv_tips_explain_content'");
        target.tipsContentView = finder.castView(view, 2131624600, "field 'tv_tips_explain_content'");
    }

    @Override public void reset(T target) {
        target.tipsTitleView = null;
        target.tipsContentView = null;
    }
}
