/*
 * Binds the activity's views for ButterKnife: inject looks up four required views by id in the
 * given source, casts each to its field type, and wires the back view's click to goBack. reset
 * clears the same four fields.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

// ButterKnife finds this class by name
public class HosHomePageTakeNo$$ViewInjector<T extends HosHomePageTakeNo> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131624176, "field 'mTv_top_back' and method 'back'");
        target.topBackText = (TextView) finder.castView(view, 2131624176, "field 'mTv_top_back'");
        // Clicks go through ButterKnife's debouncing listener, which suppresses repeated clicks in
        // quick succession, before calling goBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }

        });
        view = (View) finder.findRequiredView(source, 2131624177, "field 'mTv_top_title'");
        target.topTitleText = (TextView) finder.castView(view, 2131624177, "field 'mTv_top_title'");
        view = (View) finder.findRequiredView(source, 2131625128, "field 'mTv_no_data'");
        target.noDataText = (TextView) finder.castView(view, 2131625128, "field 'mTv_no_data'");
        view = (View) finder.findRequiredView(source, 2131625130, "field 'mSv_data'");
        target.dataScrollView = (ScrollView) finder.castView(view, 2131625130, "field 'mSv_data'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field that inject set, so the target no longer holds the views after it is
        // unbound.
        target.topBackText = null;
        target.topTitleText = null;
        target.noDataText = null;
        target.dataScrollView = null;
    }
}
