/*
 * Binds the row holder's text view through ButterKnife: inject assigns the view with id
 * tv_routeplan_common_item from the source, and reset clears that reference again.
 */
package com.zallatra.pkuszh.map;

import android.widget.TextView;

import com.zallatra.pkuszh.R;

import butterknife.ButterKnife;

public class WalkRouteResultAdapter$ViewHolder$$ViewInjector<T extends WalkRouteResultAdapter$ViewHolder> implements ButterKnife.Injector<T>  {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing, so a row layout without this view fails here.
    target.textView = (TextView)finder.castView(finder.findRequiredView(source, R.id.tv_routeplan_common_item, "field 'tvRouteplanCommonItem'"), R.id.tv_routeplan_common_item, "field 'tvRouteplanCommonItem'");
  }

  @Override
  public void reset(T target) {
    target.textView = null;
  }
}
