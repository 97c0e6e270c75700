/*
 * Fills the eight view fields of one doctor row's ViewHolder when its constructor calls
 * ButterKnife.inject(this, view), and nulls them in reset. Each view is found inside source, the
 * inflated row, by numeric id, cast to the field's type and assigned. Every lookup is required, so
 * a row layout missing any of these ids makes inject fail. Because the search is limited to the
 * row passed in, each recycled row keeps its own set of views.
 */
package com.zallatra.pkuszh.activity.expertcommunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ExpertCommunityListActivity$ExpertCommunityDoctorAdapter$ViewHolder$$ViewInjector<T extends ExpertCommunityListActivity$ExpertCommunityDoctorAdapter$ViewHolder> implements
    Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625054, "field 'ivDocImg'");
    view = finder.castView(view, 2131625054, "field 'ivDocImg'");
    target.ivDocImg = (ImageView) view;
    view = finder.findRequiredView(source, 2131624985, "field 'tvDocTitle'");
    view = finder.castView(view, 2131624985, "field 'tvDocTitle'");
    target.tvDocTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131625056, "field 'tvDocZc'");
    view = finder.castView(view, 2131625056, "field 'tvDocZc'");
    target.tvDocZc = (TextView) view;
    view = finder.findRequiredView(source, 2131625058, "field 'tvDate'");
    view = finder.castView(view, 2131625058, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, 2131625060, "field 'tvDocSc'");
    view = finder.castView(view, 2131625060, "field 'tvDocSc'");
    target.tvDocSc = (TextView) view;
    view = finder.findRequiredView(source, 2131625061, "field 'tvPraiseNo'");
    view = finder.castView(view, 2131625061, "field 'tvPraiseNo'");
    target.tvPraiseNo = (TextView) view;
    view = finder.findRequiredView(source, 2131625062, "field 'tvAdmissionsNo'");
    view = finder.castView(view, 2131625062, "field 'tvAdmissionsNo'");
    target.tvAdmissionsNo = (TextView) view;
    view = finder.findRequiredView(source, 2131624868, "field 'tvDistance'");
    view = finder.castView(view, 2131624868, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
  }

  /**
   * Sets each of the eight fields back to null, undoing inject for this holder.
   */
  @Override public void reset(T target) {
    target.ivDocImg = null;
    target.tvDocTitle = null;
    target.tvDocZc = null;
    target.tvDate = null;
    target.tvDocSc = null;
    target.tvPraiseNo = null;
    target.tvAdmissionsNo = null;
    target.tvDistance = null;
  }
}
