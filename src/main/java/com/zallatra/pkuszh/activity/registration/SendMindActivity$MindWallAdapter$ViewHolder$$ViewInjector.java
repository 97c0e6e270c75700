/*
 * Fills the ViewHolder of one SendMindActivity list row with its image, name text and title text,
 * found by ID under the row view. reset nulls those three fields.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SendMindActivity$MindWallAdapter$ViewHolder$$ViewInjector<T extends SendMindActivity$MindWallAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.imageView = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131624259, "field 'ivImg'"), 2131624259, "field 'ivImg'"));
    target.nameView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624133, "field 'tvName'"), 2131624133, "field 'tvName'"));
    // This is the same view ID that the grid cell's holder uses for its title.
    target.titleView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131625493, "field 'tvMindTitle'"), 2131625493, "field 'tvMindTitle'"));
  }
  
  @Override
  public void reset(T target) {
    target.imageView = null;
    target.nameView = null;
    target.titleView = null;
  }

}
