/*
 * Binds the hospital home page's views and click handlers after setContentView. inject looks up
 * each required view, stores the eight fields on the activity, and wires three listeners that call
 * back into it. A long click on the address calls copyAddress with the view cast to TextView, and
 * the back and map views get debouncing click listeners that call goBack and showMap. reset clears
 * only the fields and leaves the listeners attached.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HospitalHomePageActivity$$ViewInjector<T extends HospitalHomePageActivity> implements ButterKnife.Injector<T> {
  /**
   * finder and target are final because the listeners created below use them after inject returns.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625173, "field 'mViewPager'");
    target.viewPager = finder.castView(view, 2131625173, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131625172, "field 'mPagerSlidingTabStrip'");
    target.tabStrip = finder.castView(view, 2131625172, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, 2131625166, "field 'mHosPage_hosName'");
    target.hosName = finder.castView(view, 2131625166, "field 'mHosPage_hosName'");
    view = finder.findRequiredView(source, 2131625168, "field 'mPage_level'");
    target.pageLevel = finder.castView(view, 2131625168, "field 'mPage_level'");
    view = finder.findRequiredView(source, 2131624063, "field 'tv_hos_address' and method 'copy_address'");
    target.addressText = finder.castView(view, 2131624063, "field 'tv_hos_address'");
    ((View) view).setOnLongClickListener(
      new View.OnLongClickListener() {
        // Returns copyAddress's result, which decides whether Android treats the long click as
        // handled.
        @Override public boolean onLongClick(View view) {
          return target.copyAddress(
            (TextView) finder.castParam(view, "onLongClick", 0, "copy_address", 0));
        }
      });
    view = finder.findRequiredView(source, 2131625170, "field 'hos_doctor_num'");
    target.doctorNum = finder.castView(view, 2131625170, "field 'hos_doctor_num'");
    view = finder.findRequiredView(source, 2131624177, "field 'tv_top_title'");
    target.titleText = finder.castView(view, 2131624177, "field 'tv_top_title'");
    view = finder.findRequiredView(source, 2131625165, "field 'img_hosHomePage'");
    target.hosImage = finder.castView(view, 2131625165, "field 'img_hosHomePage'");
    // The back view is needed only for its listener, so no field is assigned from it.
    view = finder.findRequiredView(source, 2131624176, "method 'Back'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // current one, so a quick double tap does not call goBack twice.
        @Override public void doClick(
          View view) {
          target.goBack();
        }
      });
    view = finder.findRequiredView(source, 2131625171, "method 'goToMap'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.showMap();
        }
      });
  }

  /**
   * Listeners set in inject stay on their views; only the field references are dropped.
   */
  @Override public void reset(T target) {
    target.viewPager = null;
    target.tabStrip = null;
    target.hosName = null;
    target.pageLevel = null;
    target.addressText = null;
    target.doctorNum = null;
    target.titleText = null;
    target.hosImage = null;
  }
}
