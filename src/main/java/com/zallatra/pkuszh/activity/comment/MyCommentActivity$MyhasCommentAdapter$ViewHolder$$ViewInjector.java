/*
 * Binds the fifteen views of a commented-list row into its ViewHolder: inject finds each one by id
 * in the row view and casts it to the holder field's type, and reset nulls every field.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallatra.pkuszh.R;

public class MyCommentActivity$MyhasCommentAdapter$ViewHolder$$ViewInjector<T extends MyCommentActivity$MyhasCommentAdapter$ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the inflated row layout, so every id here
    // must exist in it; the last argument names the field for that error.
    view = (View) finder.findRequiredView(source, R.id.doctor_name, "field 'doctor_name'");
    target.doctorNameView = finder.castView(view, R.id.doctor_name, "field 'doctor_name'");
    view = (View) finder.findRequiredView(source, R.id.doctor_title, "field 'doctor_title'");
    target.doctorTitleView = finder.castView(view, R.id.doctor_title, "field 'doctor_title'");
    view = (View) finder.findRequiredView(source, R.id.doctor_hospital, "field 'doctor_hospital'");
    target.doctorHospitalView = finder.castView(view, R.id.doctor_hospital, "field 'doctor_hospital'");
    view = (View) finder.findRequiredView(source, R.id.doctor_keshi, "field 'doctor_keshi'");
    target.doctorKeshiView = finder.castView(view, R.id.doctor_keshi, "field 'doctor_keshi'");
    view = (View) finder.findRequiredView(source, R.id.jiuzhen_date, "field 'jiuzhen_date'");
    target.jiuzhenDateView = finder.castView(view, R.id.jiuzhen_date, "field 'jiuzhen_date'");
    view = (View) finder.findRequiredView(source, R.id.jiuzhen_price, "field 'jiuzhen_price'");
    target.jiuzhenPriceView = finder.castView(view, R.id.jiuzhen_price, "field 'jiuzhen_price'");
    // The view with id name becomes patientNameView, filled only for visit items.
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.patientNameView = finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.zongping_time, "field 'zongping_time'");
    target.zongpingTimeView = finder.castView(view, R.id.zongping_time, "field 'zongping_time'");
    view = (View) finder.findRequiredView(source, R.id.item_indicator, "field 'item_indicator'");
    target.itemIndicatorView = finder.castView(view, R.id.item_indicator, "field 'item_indicator'");
    // img becomes avatarImage, which the adapter loads from the item's image URL or a default
    // drawable.
    view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.avatarImage = finder.castView(view, R.id.img, "field 'img'");
    // itemcom_bu_right and itemcom_bu_left become the buttons whose touch listeners the adapter
    // replaces every time a row is bound.
    view = (View) finder.findRequiredView(source, R.id.itemcom_bu_right, "field 'itemcom_bu_right'");
    target.rightButton = finder.castView(view, R.id.itemcom_bu_right, "field 'itemcom_bu_right'");
    view = (View) finder.findRequiredView(source, R.id.itemcom_bu_left, "field 'itemcom_bu_left'");
    target.leftButton = finder.castView(view, R.id.itemcom_bu_left, "field 'itemcom_bu_left'");
    // lin_name and lin_price are the layouts the adapter shows or hides by item type.
    view = (View) finder.findRequiredView(source, R.id.lin_name, "field 'lin_name'");
    target.nameLayout = finder.castView(view, R.id.lin_name, "field 'lin_name'");
    view = (View) finder.findRequiredView(source, R.id.lin_price, "field 'lin_price'");
    target.priceLayout = finder.castView(view, R.id.lin_price, "field 'lin_price'");
    // list_com_rb becomes the RatingBar set from the item's overall score.
    view = (View) finder.findRequiredView(source, R.id.list_com_rb, "field 'list_com_rb'");
    target.ratingBar = finder.castView(view, R.id.list_com_rb, "field 'list_com_rb'");
  }

  @Override
  public void reset(T target) {
    // Clears each binding so a holder kept after its row is gone no longer references the views.
    target.doctorNameView = null;
    target.doctorTitleView = null;
    target.doctorHospitalView = null;
    target.doctorKeshiView = null;
    target.jiuzhenDateView = null;
    target.jiuzhenPriceView = null;
    target.patientNameView = null;
    target.zongpingTimeView = null;
    target.itemIndicatorView = null;
    target.avatarImage = null;
    target.rightButton = null;
    target.leftButton = null;
    target.nameLayout = null;
    target.priceLayout = null;
    target.ratingBar = null;
  }
}
