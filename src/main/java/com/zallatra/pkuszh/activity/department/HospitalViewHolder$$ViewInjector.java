/*
 * Binds a hospital row's image, two badge images and three text views into a HospitalViewHolder by
 * resource id, and reset clears them. Every view is fetched as required, so the row layout passed
 * in must contain all six. The holder's constructor triggers this binding through
 * ButterKnife.inject.
 */
package com.zallatra.pkuszh.activity.department;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class HospitalViewHolder$$ViewInjector<T extends com.zallatra.pkuszh.activity.department.HospitalViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // Each view is looked up and cast with the same id; the cast matches the type of the holder
    // field it fills.
    view = finder.findRequiredView(source, 2131624931, "field 'dep_item_img'");
    target.depImage = finder.castView(view, 2131624931, "field 'dep_item_img'");
    view = finder.findRequiredView(source, 2131624937, "field 'department_three_level'");
    target.threeLevelImage = finder.castView(view, 2131624937, "field 'department_three_level'");
    view = finder.findRequiredView(source, 2131624938, "field 'department_promotion'");
    target.promotionImage = finder.castView(view, 2131624938, "field 'department_promotion'");
    view = finder.findRequiredView(source, 2131624932, "field 'dep_item_unitname'");
    target.unitNameText = finder.castView(view, 2131624932, "field 'dep_item_unitname'");
    view = finder.findRequiredView(source, 2131624934, "field 'department_level'");
    target.levelText = finder.castView(view, 2131624934, "field 'department_level'");
    view = finder.findRequiredView(source, 2131624936, "field 'department_name'");
    target.depNameText = finder.castView(view, 2131624936, "field 'department_name'");
  }

  /**
   * Only nulls the holder's fields; the row views themselves are left as they are.
   */
  @Override public void reset(T target) {
    target.depImage = null;
    target.threeLevelImage = null;
    target.promotionImage = null;
    target.unitNameText = null;
    target.levelText = null;
    target.depNameText = null;
  }
}
