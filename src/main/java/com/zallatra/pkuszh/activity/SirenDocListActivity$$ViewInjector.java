/*
 * Binds the activity's three filter popup buttons and its no-data layout by resource id, and
 * ButterKnife's findRequiredView fails if any id is missing. reset clears the same four fields, so
 * the activity stops referencing those views.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.view.popupview.PopupButton;

/**
 * Each quoted name appears only in the failure message for its lookup, and some differ from the
 * field they fill, such as pbDocAllDep for deptPopup.
 */
public class SirenDocListActivity$$ViewInjector<T extends SirenDocListActivity> implements ButterKnife.Injector<T> { @Override public void inject(ButterKnife.Finder finder, T target, Object source) { target.hospitalPopup = finder.<PopupButton>castView(finder.<View>findRequiredView(source, 2131624182, "field 'pbDocAllHospital'"), 2131624182, "field 'pbDocAllHospital'"); target.deptPopup = finder.<PopupButton>castView(finder.<View>findRequiredView(source, 2131624183, "field 'pbDocAllDep'"), 2131624183, "field 'pbDocAllDep'"); target.rankPopup = finder.<PopupButton>castView(finder.<View>findRequiredView(source, 2131624184, "field 'pbDocDefaultSort'"), 2131624184, "field 'pbDocDefaultSort'"); target.noDataLayout = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, 2131624073, "field 'rl_no_data_layout'"), 2131624073, "field 'rl_no_data_layout'"); }
  @Override
  public void reset(T target) {
    target.hospitalPopup = null;
    target.deptPopup = null;
    target.rankPopup = null;
    target.noDataLayout = null;
  }
}
