/*
 * Wires Hos_ContentFragment's view fields and click handlers to its inflated layout. inject looks
 * up each required view in source, casts it into the matching fragment field, and attaches
 * long-press copy handlers to the name and address views. It also attaches debounced tap handlers
 * to two further views that dial the phone or open the website. reset nulls the same eleven
 * fields. ButterKnife.inject and ButterKnife.reset in the fragment drive these two calls, and the
 * fields are only usable between them.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.zallatra.pkuszh.R;

// Binds the views and listeners of Hos_ContentFragment; ButterKnife finds this class by its name
public class Hos_ContentFragment$$ViewInjector<T extends Hos_ContentFragment> implements Injector<T> {
  /**
   * Every lookup is a required one, so a layout lacking any of these views makes inject fail
   * instead of leaving a field null. Each description string only names the field or method for
   * that failure message.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625125, "field 'hos_expand'");
    target.expandLabel = finder.castView(view, R.id.hos_expand, "field 'hos_expand'");
    view = finder.findRequiredView(source, 2131625126, "field 'hos_img_arrow'");
    target.arrowImage = finder.castView(view, R.id.hos_img_arrow, "field 'hos_img_arrow'");
    view = finder.findRequiredView(source, 2131625124, "field 'hos_expand_rela'");
    target.expandLayout = finder.castView(view, R.id.hos_expand_rela, "field 'hos_expand_rela'");
    view = finder.findRequiredView(source, 2131625123, "field 'mTvExpandContent'");
    target.expandContent = finder.castView(view, R.id.mTvExpandContent, "field 'mTvExpandContent'");
    view = finder.findRequiredView(source, 2131625114, "field 'mTv_hos_content_hosname' and method 'copy_hos_name'");
    target.hospitalName = finder.castView(view, R.id.mTv_hos_content_hosname, "field 'mTv_hos_content_hosname'");
    // The listener returns whatever copyHosName returns, which tells Android whether the long
    // press was consumed. castParam turns the pressed View into the TextView parameter that the
    // method takes.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
          return target.copyHosName(
            finder.castParam(v, "onLongClick", 0, "copy_hos_name", 0));
        }
      });
    // The phone view is only stored in a field here; dialing is bound to a separate view further
    // down.
    view = finder.findRequiredView(source, 2131625116, "field 'mTv_hos_content_phone'");
    target.phone = finder.castView(view, R.id.mTv_hos_content_phone, "field 'mTv_hos_content_phone'");
    view = finder.findRequiredView(source, 2131625118, "field 'mTv_hos_content_address' and method 'copy_hos_address'");
    target.address = finder.castView(view, R.id.mTv_hos_content_address, "field 'mTv_hos_content_address'");
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
          return target.copyHosAddress(
            finder.castParam(v, "onLongClick", 0, "copy_hos_address", 0));
        }
      });
    view = finder.findRequiredView(source, 2131625121, "field 'mTv_hos_content_netsite'");
    target.website = finder.castView(view, R.id.mTv_hos_content_netsite, "field 'mTv_hos_content_netsite'");
    view = finder.findRequiredView(source, 2131625127, "field 'mTv_hos_content_bus'");
    target.busRoute = finder.castView(view, R.id.mTv_hos_content_bus, "field 'mTv_hos_content_bus'");
    view = finder.findRequiredView(source, 2131625112, "field 'mHos_content_pb'");
    target.loadingBar = finder.castView(view, R.id.mHos_content_pb, "field 'mHos_content_pb'");
    view = finder.findRequiredView(source, 2131624845, "field 'mScrollView_hosHomepage'");
    target.scrollView = finder.castView(view, R.id.mScrollView_hosHomepage, "field 'mScrollView_hosHomepage'");
    // This view and the next are bound to methods only and are stored in no field.
    // DebouncingOnClickListener ignores taps that follow too closely on a handled one, so a quick
    // double tap runs callPhone or openWebsite once.
    view = finder.findRequiredView(source, 2131625115, "method 'phone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.callPhone();
        }
      });
    view = finder.findRequiredView(source, 2131625119, "method 'open_net_site'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.openWebsite();
        }
      });
  }

  /**
   * Clears exactly the fields set in inject, so any later access to them from the fragment sees
   * null until the next inject.
   */
  @Override public void reset(T target) {
    target.expandLabel = null;
    target.arrowImage = null;
    target.expandLayout = null;
    target.expandContent = null;
    target.hospitalName = null;
    target.phone = null;
    target.address = null;
    target.website = null;
    target.busRoute = null;
    target.loadingBar = null;
    target.scrollView = null;
  }
}
