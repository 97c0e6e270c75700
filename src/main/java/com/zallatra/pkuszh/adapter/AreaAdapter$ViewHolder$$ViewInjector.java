/*
 * Binds the two views of an AreaAdapter$ViewHolder. inject looks each one up by resource id in the
 * source, fails if it is absent, and casts it into the holder field. reset sets both fields back
 * to null.
 */
package com.zallatra.pkuszh.adapter;

import butterknife.ButterKnife;

public class AreaAdapter$ViewHolder$$ViewInjector<T extends AreaAdapter$ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvContent = finder.castView((android.view.View)finder.findRequiredView(source, 2131624052, "field 'tvContent'"), 2131624052, "field 'tvContent'");
    target.gotoNext = finder.castView((android.view.View)finder.findRequiredView(source, 2131624841, "field 'gotoNext'"), 2131624841, "field 'gotoNext'");
  }

  @Override public void reset(T target) {
    target.tvContent = null;
    target.gotoNext = null;
  }
}
