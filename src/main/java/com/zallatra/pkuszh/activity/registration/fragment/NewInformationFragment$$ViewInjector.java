/*
 * Binds NewInformationFragment's title, news list, "more" text and layout views by numeric id, and
 * makes a click on the "more" view call the fragment's searchMoreNews.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewInformationFragment$$ViewInjector<T extends NewInformationFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624051, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131624051, "field 'tvTitle'");
        view = finder.findRequiredView(source, 2131624470, "field 'lvNewsListview'");
        target.lvNewsListview = finder.castView(view, 2131624470, "field 'lvNewsListview'");
        // This description names both the field and the click method, so a missing view reports
        // both in its error.
        view = finder.findRequiredView(source, 2131624471, "field 'tvMore' and method 'searchMoarNews'");
        target.tvMore = finder.castView(view, 2131624471, "field 'tvMore'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick
        // double tap calls searchMoreNews once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.searchMoreNews();
            }
        });
        view = finder.findRequiredView(source, 2131624469, "field 'rl_new_information_layout'");
        target.rlNewInformationLayout = finder.castView(view, 2131624469, "field 'rl_new_information_layout'");
    }

    /**
     * Clears the four field references; the click listener stays set on the view itself.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.lvNewsListview = null;
        target.tvMore = null;
        target.rlNewInformationLayout = null;
    }
}
