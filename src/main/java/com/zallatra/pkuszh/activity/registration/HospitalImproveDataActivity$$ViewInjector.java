/*
 * Wires HospitalImproveDataActivity to its layout. inject looks up each required view by id, casts
 * it to the declared widget type and stores it in the matching activity field. It also attaches
 * click listeners that forward to the activity's handler methods. The three selector rows pass
 * themselves, cast to RelativeLayout, to their handlers, while the submit and back views call
 * no-argument methods and are not stored. reset nulls the eleven stored fields but leaves the
 * listeners on the views, so it is only meaningful after inject.
 */
package com.zallatra.pkuszh.activity.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class HospitalImproveDataActivity$$ViewInjector<T extends HospitalImproveDataActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so every view looked up here must exist in the layout; castView fails the same
    // way when the widget type differs.
    view = (View) finder.findRequiredView(source, 2131624177, "field 'tv_top_title'");
    target.titleView = (TextView) finder.castView(view, 2131624177, "field 'tv_top_title'");
    view = (View) finder.findRequiredView(source, 2131625140, "field 'rl_pay_type_layout' and method 'goCheckPayType'");
    target.payTypeLayout = (RelativeLayout) finder.castView(view, 2131625140, "field 'rl_pay_type_layout'");
    // DebouncingOnClickListener suppresses a second click arriving in quick succession, so one tap
    // opens only one popup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // castParam converts the clicked view to the handler's parameter type; v is the view the
          // listener was set on, so goCheckPayType receives payTypeLayout itself.
          target.goCheckPayType(
            (RelativeLayout) finder.castParam(v, "doClick", 0, "goCheckPayType", 0)
          );
        }
      });
    view = (View) finder.findRequiredView(source, 2131625142, "field 'tv_tv_pay_type'");
    target.payTypeView = (TextView) finder.castView(view, 2131625142, "field 'tv_tv_pay_type'");
    view = (View) finder.findRequiredView(source, 2131625143, "field 'rl_patient_type_layout' and method 'goCheckPatientType'");
    target.patientTypeLayout = (RelativeLayout) finder.castView(view, 2131625143, "field 'rl_patient_type_layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.goCheckPatientType(
            (RelativeLayout) finder.castParam(v, "doClick", 0, "goCheckPatientType", 0)
          );
        }
      });
    view = (View) finder.findRequiredView(source, 2131625145, "field 'tv_patient_type'");
    target.patientTypeView = (TextView) finder.castView(view, 2131625145, "field 'tv_patient_type'");
    view = (View) finder.findRequiredView(source, 2131625146, "field 'rl_expense_own_type_layout' and method 'goCheckExpenseOwnType'");
    target.expenseOwnTypeLayout = (RelativeLayout) finder.castView(view, 2131625146, "field 'rl_expense_own_type_layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.goCheckExpenseOwnType(
            (RelativeLayout) finder.castParam(v, "doClick", 0, "goCheckExpenseOwnType", 0)
          );
        }
      });
    view = (View) finder.findRequiredView(source, 2131625148, "field 'tv_expense_own_type'");
    target.expenseOwnTypeView = (TextView) finder.castView(view, 2131625148, "field 'tv_expense_own_type'");
    view = (View) finder.findRequiredView(source, 2131625149, "field 'rl_hospitalization_no_layout'");
    target.hospitalizationNoLayout = (RelativeLayout) finder.castView(view, 2131625149, "field 'rl_hospitalization_no_layout'");
    view = (View) finder.findRequiredView(source, 2131625150, "field 'et_hospitalization_no'");
    target.hospitalizationNoEdit = (EditText) finder.castView(view, 2131625150, "field 'et_hospitalization_no'");
    view = (View) finder.findRequiredView(source, 2131625151, "field 'rl_public_medicine_layout'");
    target.publicMedicineLayout = (RelativeLayout) finder.castView(view, 2131625151, "field 'rl_public_medicine_layout'");
    view = (View) finder.findRequiredView(source, 2131625152, "field 'et_public_medicine_no'");
    target.publicMedicineNoEdit = (EditText) finder.castView(view, 2131625152, "field 'et_public_medicine_no'");
    // The submit and back views are looked up only to attach listeners; no field keeps them.
    view = (View) finder.findRequiredView(source, 2131625153, "method 'goSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.goSubmit();
        }
      });
    view = (View) finder.findRequiredView(source, 2131624176, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.goBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.payTypeLayout = null;
    target.payTypeView = null;
    target.patientTypeLayout = null;
    target.patientTypeView = null;
    target.expenseOwnTypeLayout = null;
    target.expenseOwnTypeView = null;
    target.hospitalizationNoLayout = null;
    target.hospitalizationNoEdit = null;
    target.publicMedicineLayout = null;
    target.publicMedicineNoEdit = null;
  }
}
