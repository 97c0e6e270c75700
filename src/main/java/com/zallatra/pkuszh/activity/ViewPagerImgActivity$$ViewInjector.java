/*
 * Binds the view with id viewpager to the target's viewPager field on inject, failing if the
 * layout lacks it, and nulls that field on reset.
 */
package com.zallatra.pkuszh.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;

public class ViewPagerImgActivity$$ViewInjector<T extends ViewPagerImgActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // The cast is checked against ViewPager before assignment.
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
  }
}
