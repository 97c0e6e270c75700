/*
 * Binds the seven view fields of ExpertCommunityListActivity when ButterKnife.inject(this) runs in
 * its onCreate, and clears them again in reset. inject looks each view up in source by its numeric
 * id, casts it to the field's declared type and stores it on target; the quoted field name only
 * labels the lookup in error messages. Every lookup is required, so a layout lacking one of these
 * ids makes inject fail instead of leaving that field null.
 */
package com.zallatra.pkuszh.activity.expertcommunity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.popupview.PopupButton;

public class ExpertCommunityListActivity$$ViewInjector<T extends ExpertCommunityListActivity> implements
    Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624192, "field 'tvBack'");
    view = finder.castView(view, 2131624192, "field 'tvBack'");
    target.tvBack = (TextView) view;
    view = finder.findRequiredView(source, 2131624215, "field 'pbGradeHos'");
    view = finder.castView(view, 2131624215, "field 'pbGradeHos'");
    target.pbGradeHos = (PopupButton) view;
    view = finder.findRequiredView(source, 2131624216, "field 'pbDate'");
    view = finder.castView(view, 2131624216, "field 'pbDate'");
    target.pbDate = (PopupButton) view;
    view = finder.findRequiredView(source, 2131624217, "field 'lvExpert'");
    view = finder.castView(view, 2131624217, "field 'lvExpert'");
    target.lvExpert = (NyListView) view;
    view = finder.findRequiredView(source, 2131624070, "field 'empty'");
    view = finder.castView(view, 2131624070, "field 'empty'");
    target.empty = (TextView) view;
    view = finder.findRequiredView(source, 2131624073, "field 'rlNoDataLayout'");
    view = finder.castView(view, 2131624073, "field 'rlNoDataLayout'");
    target.rlNoDataLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131624181, "field 'llFilterLayout'");
    view = finder.castView(view, 2131624181, "field 'llFilterLayout'");
    target.llFilterLayout = (LinearLayout) view;
  }

  /**
   * Drops each reference that inject set, so after reset all seven fields are null again until the
   * next inject.
   */
  @Override public void reset(T target) {
    target.tvBack = null;
    target.pbGradeHos = null;
    target.pbDate = null;
    target.lvExpert = null;
    target.empty = null;
    target.rlNoDataLayout = null;
    target.llFilterLayout = null;
  }
}
