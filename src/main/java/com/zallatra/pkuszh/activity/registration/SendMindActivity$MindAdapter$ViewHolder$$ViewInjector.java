/*
 * Fills the ViewHolder of one SendMindActivity grid cell with its image, title text and select
 * button, all found by ID under the cell view passed as source. reset sets these three fields back
 * to null.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SendMindActivity$MindAdapter$ViewHolder$$ViewInjector<T extends SendMindActivity$MindAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Each view is cast to the field's declared type, so a layout with a different view type at
    // that ID fails here instead of later.
    target.mindImageView = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131625492, "field 'ivMindView'"), 2131625492, "field 'ivMindView'"));
    target.mindTitleView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131625493, "field 'tvMindTitle'"), 2131625493, "field 'tvMindTitle'"));
    target.selectButton = ((ImageButton)finder.castView((View)finder.findRequiredView(source, 2131625494, "field 'ibIsSelect'"), 2131625494, "field 'ibIsSelect'"));
  }
  
  @Override
  public void reset(T target) {
    target.mindImageView = null;
    target.mindTitleView = null;
    target.selectButton = null;
  }

}
