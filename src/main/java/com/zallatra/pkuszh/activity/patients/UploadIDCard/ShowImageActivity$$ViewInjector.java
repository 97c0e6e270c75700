/*
 * Binds ShowImageActivity's title, right-button and image fields to views in its layout through
 * ButterKnife's finder, and wires the right and back buttons to set_listener. inject has to run
 * after the activity's content view is set, because every lookup is of a required view found by id
 * in source.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;

public class ShowImageActivity$$ViewInjector<T extends ShowImageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tvTopTitle = (TextView) finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    // The right button is both stored in a field and given a click listener, so its description
    // names the field and the method.
    view = (View) finder.findRequiredView(source, R.id.btn_top_right, "field 'btn_top_right' and method 'set_listener'");
    target.btnTopRight = (TextView) finder.castView(view, R.id.btn_top_right, "field 'btn_top_right'");
    view.setOnClickListener(
      new ShowImageActivity$$ViewInjector$1(this, target));
    view = (View) finder.findRequiredView(source, R.id.big_image, "field 'big_image'");
    target.bigImage = (ImageView) finder.castView(view, R.id.big_image, "field 'big_image'");
    // The back button is only wired to set_listener and is not kept in any field.
    view = (View) finder.findRequiredView(source, R.id.btn_top_back, "method 'set_listener'");
    view.setOnClickListener(
      new ShowImageActivity$$ViewInjector$2(this, target));
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvTopTitle = null;
    target.btnTopRight = null;
    target.bigImage = null;
  }
}
