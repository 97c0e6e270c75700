/*
 * Binds the patient-management screen's views to the activity's fields and sends their clicks to
 * its onClick method. inject looks up each view by id in the source, casts it to the field's
 * widget type and stores it on the target. Three of the views get a DebouncingOnClickListener that
 * forwards the tapped view to target.onClick, so that one method serves all three. reset sets the
 * seven stored fields back to null.
 */
package com.zallatra.pkuszh.activity.patients;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PatientsManagement$$ViewInjector<T extends PatientsManagement> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131624176, "field 'btnTopBack' and method 'onClick'"), 2131624176, "field 'btnTopBack'");
    target.btnTopBack = (TextView) view;
    // The debouncing listener ignores taps that come in rapid succession, so a double tap on back
    // or on the right button fires onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(
            v
          );
        }
      });
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'"), 2131624177, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131624179, "field 'btnTopRight' and method 'onClick'"), 2131624179, "field 'btnTopRight'");
    target.btnTopRight = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(
            v
          );
        }
      });
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131625418, "field 'lvPatientsList'"), 2131625418, "field 'lvPatientsList'");
    target.lvPatientsList = (ListView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131625417, "field 'tvPatientsNumHint'"), 2131625417, "field 'tvPatientsNumHint'");
    target.tvPatientsNumHint = (TextView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131624070, "field 'empty'"), 2131624070, "field 'empty'");
    target.empty = (TextView) view;
    view = finder.castView(
        (View)finder.findRequiredView(source, 2131624073, "field 'rlNoDataLayout'"), 2131624073, "field 'rlNoDataLayout'");
    target.rlNoDataLayout = (RelativeLayout) view;
    // This view is looked up only to attach a click listener and is not stored in any field. That
    // is why reset has nothing to clear for it. Its clicks still reach onClick, where the switch
    // on the view id picks the action.
    view = (View)finder.findRequiredView(source, 2131625416, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(
            v
          );
        }
      });
  }

  /**
   * Clears only the fields that inject assigned. The listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(final T target) {
    target.btnTopBack = null;
    target.tvTopTitle = null;
    target.btnTopRight = null;
    target.lvPatientsList = null;
    target.tvPatientsNumHint = null;
    target.empty = null;
    target.rlNoDataLayout = null;
  }
}
