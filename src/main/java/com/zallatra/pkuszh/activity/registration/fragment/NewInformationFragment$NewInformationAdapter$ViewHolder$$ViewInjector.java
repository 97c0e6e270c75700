/*
 * Binds the five views of one news row's ViewHolder by id inside that row's view; the adapter's
 * getView uses them for the image, title, tags, time and row background.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class NewInformationFragment$NewInformationAdapter$ViewHolder$$ViewInjector<T extends NewInformationFragment.NewInformationAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624259, "field 'ivImg'");
        target.ivImg = finder.castView(view, 2131624259, "field 'ivImg'");
        view = finder.findRequiredView(source, 2131624051, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131624051, "field 'tvTitle'");
        view = finder.findRequiredView(source, 2131625368, "field 'tvTags'");
        target.tvTags = finder.castView(view, 2131625368, "field 'tvTags'");
        view = finder.findRequiredView(source, 2131624519, "field 'tvTime'");
        target.tvTime = finder.castView(view, 2131624519, "field 'tvTime'");
        // The row container whose background the adapter alternates by position.
        view = finder.findRequiredView(source, 2131625367, "field 'rl_new_information_item'");
        target.rlNewInformationItem = finder.castView(view, 2131625367, "field 'rl_new_information_item'");
    }

    /**
     * Clears all five references held by the row's ViewHolder.
     */
    @Override public void reset(T target) {
        target.ivImg = null;
        target.tvTitle = null;
        target.tvTags = null;
        target.tvTime = null;
        target.rlNewInformationItem = null;
    }
}
