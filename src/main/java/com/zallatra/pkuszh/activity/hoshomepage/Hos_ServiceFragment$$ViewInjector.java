/*
 * Binds the fragment's grid view after its layout is inflated. inject looks up the required view
 * by id, casts it to GridView and stores it on the fragment; reset clears that reference.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

public class Hos_ServiceFragment$$ViewInjector<T extends com.zallatra.pkuszh.activity.hoshomepage.Hos_ServiceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131625136, "field 'mGridView'");
    target.gridView = (GridView) finder.castView(view, 2131625136, "field 'mGridView'");
  }
  @Override public void reset(T target) {
    target.gridView = null;
  }
}
