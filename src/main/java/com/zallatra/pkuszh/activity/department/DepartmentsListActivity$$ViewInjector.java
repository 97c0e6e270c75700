/*
 * Binds the activity's header, description, expand row, arrow, empty-state layout and
 * pull-to-refresh scroll view from the given source by resource id, and reset clears those fields.
 * Two of the views also get click listeners: the back button calls back and the expand row calls
 * expandillness. Every view is fetched as required, so the layout must contain all of them. The
 * popup buttons and the list are found separately in initViews.
 */
package com.zallatra.pkuszh.activity.department;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class DepartmentsListActivity$$ViewInjector<T extends com.zallatra.pkuszh.activity.department.DepartmentsListActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624129, "field 'department_expand'");
    target.departmentExpand = finder.castView(view, 2131624129, "field 'department_expand'");
    view = finder.findRequiredView(source, 2131624177, "field 'tv_top_title'");
    target.titleText = finder.castView(view, 2131624177, "field 'tv_top_title'");
    view = finder.findRequiredView(source, 2131624176, "field 'btn_top_back' and method 'back'");
    target.backButton = finder.castView(view, 2131624176, "field 'btn_top_back'");
    // The listener goes on the found view itself, the same object stored in backButton.
    view.setOnClickListener(
      new BackClickListener(this, target)
        );
    view = finder.findRequiredView(source, 2131624127, "field 'dep_info'");
    target.depInfo = finder.castView(view, 2131624127, "field 'dep_info'");
    view = finder.findRequiredView(source, 2131624128, "field 'department_expand_rela' and method 'expandillness'");
    target.expandLayout = finder.castView(view, 2131624128, "field 'department_expand_rela'");
    view.setOnClickListener(
      new ExpandClickListener(this, target)
        );
    view = finder.findRequiredView(source, 2131624130, "field 'img_arrow'");
    target.arrowImage = finder.castView(view, 2131624130, "field 'img_arrow'");
    view = finder.findRequiredView(source, 2131624132, "field 'department__nodata'");
    target.noDataLayout = finder.castView(view, 2131624132, "field 'department__nodata'");
    view = finder.findRequiredView(source, 2131624126, "field 'department__scrollview'");
    target.refreshScrollView = finder.castView(view, 2131624126, "field 'department__scrollview'");
  }

  /**
   * Only nulls the fields; listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.departmentExpand = null;
    target.titleText = null;
    target.backButton = null;
    target.depInfo = null;
    target.expandLayout = null;
    target.arrowImage = null;
    target.noDataLayout = null;
    target.refreshScrollView = null;
  }
}
