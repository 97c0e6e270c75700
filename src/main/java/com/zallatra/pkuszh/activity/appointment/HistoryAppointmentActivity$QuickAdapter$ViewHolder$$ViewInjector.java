/*
 * Fills the thirteen view fields of one history list row for ButterKnife. The ViewHolder
 * constructor runs inject with the inflated quick_item view as source. Every id is required, so a
 * row layout missing any of them fails when the holder is created. reset nulls the same thirteen
 * fields.
 */
package com.zallatra.pkuszh.activity.appointment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;

public class HistoryAppointmentActivity$QuickAdapter$ViewHolder$$ViewInjector<T extends HistoryAppointmentActivity.QuickAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // quickHistory holds the order rows. The adapter keeps its child at index 0 and adds or
    // removes rows after it.
    view = finder.findRequiredView(source, R.id.quick_history, "field 'quick_history'");
    target.quickHistory = finder.castView(view, R.id.quick_history, "field 'quick_history'");
    view = finder.findRequiredView(source, R.id.quick_item_img, "field 'quick_item_img'");
    target.itemImage = finder.castView(view, R.id.quick_item_img, "field 'quick_item_img'");
    view = finder.findRequiredView(source, R.id.quick_item_doctor_name, "field 'quick_item_doctor_name'");
    target.doctorName = finder.castView(view, R.id.quick_item_doctor_name, "field 'quick_item_doctor_name'");
    view = finder.findRequiredView(source, R.id.quick_item_zcname, "field 'quick_item_zcname'");
    target.zcName = finder.castView(view, R.id.quick_item_zcname, "field 'quick_item_zcname'");
    view = finder.findRequiredView(source, R.id.quick_item_hospital, "field 'quick_item_hospital'");
    target.hospitalName = finder.castView(view, R.id.quick_item_hospital, "field 'quick_item_hospital'");
    view = finder.findRequiredView(source, R.id.quick_item_depname, "field 'quick_item_depname'");
    target.depName = finder.castView(view, R.id.quick_item_depname, "field 'quick_item_depname'");
    // addIcon, privateDocIcon and askIcon are shown only when the item's sch, vip or ask flag,
    // respectively, is "1".
    view = finder.findRequiredView(source, R.id.quick_add, "field 'quick_add'");
    target.addIcon = finder.castView(view, R.id.quick_add, "field 'quick_add'");
    view = finder.findRequiredView(source, R.id.quick_private_doc, "field 'quick_private_doc'");
    target.privateDocIcon = finder.castView(view, R.id.quick_private_doc, "field 'quick_private_doc'");
    view = finder.findRequiredView(source, R.id.quick_ask, "field 'quick_ask'");
    target.askIcon = finder.castView(view, R.id.quick_ask, "field 'quick_ask'");
    // expandLayout is the tap target that switches between one order and all orders. The adapter
    // reads expandText's label to learn the current state, and arrowIcon mirrors it.
    view = finder.findRequiredView(source, R.id.quick_expand_rela, "field 'quick_expand_rela'");
    target.expandLayout = finder.castView(view, R.id.quick_expand_rela, "field 'quick_expand_rela'");
    view = finder.findRequiredView(source, R.id.quick_expand, "field 'quick_expand'");
    target.expandText = finder.castView(view, R.id.quick_expand, "field 'quick_expand'");
    view = finder.findRequiredView(source, R.id.quick_img_arrow, "field 'quick_img_arrow'");
    target.arrowIcon = finder.castView(view, R.id.quick_img_arrow, "field 'quick_img_arrow'");
    // Tapping homepageButton opens the doctor's homepage with the row's unit, doctor and
    // department ids.
    view = finder.findRequiredView(source, R.id.quick_goto_dochomepage, "field 'quick_goto_dochomepage'");
    target.homepageButton = finder.castView(view, R.id.quick_goto_dochomepage, "field 'quick_goto_dochomepage'");
  }

  /**
   * Clears references only; listeners set by the adapter stay on the views.
   */
  @Override public void reset(T target) {
    target.quickHistory = null;
    target.itemImage = null;
    target.doctorName = null;
    target.zcName = null;
    target.hospitalName = null;
    target.depName = null;
    target.addIcon = null;
    target.privateDocIcon = null;
    target.askIcon = null;
    target.expandLayout = null;
    target.expandText = null;
    target.arrowIcon = null;
    target.homepageButton = null;
  }
}
