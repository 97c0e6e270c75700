/*
 * ButterKnife injector for one banner page: inject finds the required banner ImageView in the
 * inflated page and stores it in the fragment's bannerImage field, and reset clears that field
 * again so the fragment drops the view.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class TopBannerPagerFragment$$ViewInjector<T extends TopBannerPagerFragment>
        implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131624743, "field 'iv_banner_page'");
        target.bannerImage = (ImageView) finder.castView(view, 2131624743, "field 'iv_banner_page'");
    }

    @Override public void reset(T target) {
        target.bannerImage = null;
    }
}
