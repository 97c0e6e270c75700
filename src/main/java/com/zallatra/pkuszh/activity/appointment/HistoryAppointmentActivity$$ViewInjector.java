/*
 * Binds the history screen's views to HistoryAppointmentActivity's fields for ButterKnife and
 * wires its add button. inject finds each required view in source, casts it to the field's type
 * and stores it on target. reset clears those five fields again.
 */
package com.zallatra.pkuszh.activity.appointment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallatra.pkuszh.R;

public class HistoryAppointmentActivity$$ViewInjector<T extends HistoryAppointmentActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the click listener below can still call it later. findRequiredView fails
   * with the given description when an id is absent from the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quick_appointment_list, "field 'quick_appointment_list'");
    target.quickAppointmentList = finder.castView(view, R.id.quick_appointment_list, "field 'quick_appointment_list'");
    view = finder.findRequiredView(source, R.id.btn_top_back, "field 'btn_top_back'");
    target.backButton = finder.castView(view, R.id.btn_top_back, "field 'btn_top_back'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.titleText = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.lin_qucikappointment, "field 'lin_qucikappointment'");
    target.quickAppointmentLayout = finder.castView(view, R.id.lin_qucikappointment, "field 'lin_qucikappointment'");
    view = finder.findRequiredView(source, R.id.frame_qucikappointment, "field 'frame_qucikappointment'");
    target.quickAppointmentFrame = finder.castView(view, R.id.frame_qucikappointment, "field 'frame_qucikappointment'");
    view = finder.findRequiredView(source, R.id.btn_quick_add, "method 'goRegistration'");
    // The debouncing listener drops taps that come too close together. Each accepted tap opens the
    // hospital list.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.openHospitalList();
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listener stays on the add button.
   */
  @Override public void reset(T target) {
    target.quickAppointmentList = null;
    target.backButton = null;
    target.titleText = null;
    target.quickAppointmentLayout = null;
    target.quickAppointmentFrame = null;
  }
}
