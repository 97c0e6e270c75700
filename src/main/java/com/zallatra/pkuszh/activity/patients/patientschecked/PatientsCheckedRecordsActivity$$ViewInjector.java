/*
 * Binds the records screen's back button, title, list and empty-text views through ButterKnife,
 * and attaches the back-button listener. All four views are required, so inject has to run after
 * setContentView with a layout that holds each id. reset nulls the four fields but leaves the
 * listener on the back button.
 */
package com.zallatra.pkuszh.activity.patients.patientschecked;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;

public class PatientsCheckedRecordsActivity$$ViewInjector<T extends PatientsCheckedRecordsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_top_back, "field 'btnTopBack' and method 'onClick'");
    target.btnTopBack = (TextView) finder.castView(view, R.id.btn_top_back, "field 'btnTopBack'");
    view.setOnClickListener(
      new PatientsCheckedRecordsActivity$$ViewInjector$1(this, target));
    view = (View) finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
    view = (View) finder.findRequiredView(source, R.id.lv_patients_records, "field 'lvPatientsRecordsList'");
    target.lvPatientsRecordsList = (ListView) finder.castView(view, R.id.lv_patients_records, "field 'lvPatientsRecordsList'");
    // empty is later handed to the list as its empty view, so it shows while the list has no rows.
    view = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void reset(T target) {
    target.btnTopBack = null;
    target.tvTopTitle = null;
    target.lvPatientsRecordsList = null;
    target.empty = null;
  }
}
