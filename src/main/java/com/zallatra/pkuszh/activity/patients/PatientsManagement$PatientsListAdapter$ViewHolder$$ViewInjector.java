/*
 * Binds the nine views of one patient row to the fields of the list adapter's ViewHolder. The
 * ViewHolder constructor passes the inflated row as the source, and inject finds each view by id
 * within that row and casts it to TextView or ImageView. reset nulls the same nine fields.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PatientsManagement$PatientsListAdapter$ViewHolder$$ViewInjector<T extends PatientsManagement.PatientsListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a row layout that lacks any of these ids fails here, before
   * getView can use the holder. The descriptive strings name the field and appear only in that
   * failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131624133, "field 'tvName'"), 2131624133, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131625391, "field 'tvLine'"), 2131625391, "field 'tvLine'");
    target.tvLine = (TextView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131624380, "field 'tvSex'"), 2131624380, "field 'tvSex'");
    target.tvSex = (TextView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131625332, "field 'tvDefaultPatient'"), 2131625332, "field 'tvDefaultPatient'");
    target.tvDefaultPatient = (TextView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131625392, "field 'tvIdTitle'"), 2131625392, "field 'tvIdTitle'");
    target.tvIdTitle = (TextView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131625393, "field 'tvId'"), 2131625393, "field 'tvId'");
    target.tvId = (TextView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131625395, "field 'tvPhoneTitle'"), 2131625395, "field 'tvPhoneTitle'");
    target.tvPhoneTitle = (TextView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131624391, "field 'tvPhone'"), 2131624391, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131625394, "field 'ivAuthenticate'"), 2131625394, "field 'ivAuthenticate'");
    target.ivAuthenticate = (ImageView) view;
  }

  /**
   * Nulls the fields in the same order inject set them. No listeners were attached, so there is
   * nothing else to undo.
   */
  @Override public void reset(final T target) {
    target.tvName = null;
    target.tvLine = null;
    target.tvSex = null;
    target.tvDefaultPatient = null;
    target.tvIdTitle = null;
    target.tvId = null;
    target.tvPhoneTitle = null;
    target.tvPhone = null;
    target.ivAuthenticate = null;
  }
}
