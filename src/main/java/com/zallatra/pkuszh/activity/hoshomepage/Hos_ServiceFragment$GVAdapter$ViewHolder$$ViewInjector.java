/*
 * Binds a grid cell's title, subtitle and icon views into its view holder. Each lookup is
 * required, so a cell layout lacking one of these ids fails during inject. reset nulls all three
 * fields.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class Hos_ServiceFragment$GVAdapter$ViewHolder$$ViewInjector<T extends Hos_ServiceFragment$GVAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131625138, "field 'title'");
    target.title = (TextView) finder.castView(view, 2131625138, "field 'title'");
    view = (View) finder.findRequiredView(source, 2131625139, "field 'subtitle'");
    target.subtitle = (TextView) finder.castView(view, 2131625139, "field 'subtitle'");
    view = (View) finder.findRequiredView(source, 2131625137, "field 'image'");
    target.image = (ImageView) finder.castView(view, 2131625137, "field 'image'");
  }
  @Override public void reset(T target) {
    target.title = null;
    target.subtitle = null;
    target.image = null;
  }
}
