/*
 * Binds the success screen's views and click handlers onto a Comment_submit_successActivity.
 * inject looks up each required view in the source by id, casts it and stores it in the target's
 * field, and attaches debounced listeners that call target methods. It must run before the
 * activity reads any of these fields. reset clears the fields again.
 */
package com.zallatra.pkuszh.activity.comment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallatra.pkuszh.R;

public class Comment_submit_successActivity$$ViewInjector<T extends Comment_submit_successActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target,
					   Object source) {
		View view;
		// findRequiredView fails with an exception that quotes the description string when the id
		// is not in the layout, so a renamed or removed view is reported here instead of later as
		// a null field.
		view = (View) finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
		target.topTitle = (TextView) finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
		// This view both fills a field and gets a listener, which is why its description names a
		// field and a method.
		view = (View) finder.findRequiredView(source, R.id.img, "field 'img' and method 'to_docmainactivity'");
		target.doctorImage = (ImageView) finder.castView(view, R.id.img, "field 'img'");
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
		// calls openDoctorDetail once.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View clickedView
				) {
					target.openDoctorDetail();
				}
			});
		view = (View) finder.findRequiredView(source, R.id.doctor_name, "field 'doctor_name'");
		target.doctorName = (TextView) finder.castView(view, R.id.doctor_name, "field 'doctor_name'");
		view = (View) finder.findRequiredView(source, R.id.doctor_title, "field 'doctor_title'");
		target.doctorTitle = (TextView) finder.castView(view, R.id.doctor_title, "field 'doctor_title'");
		view = (View) finder.findRequiredView(source, R.id.doctor_hospital, "field 'doctor_hospital'");
		target.doctorHospital = (TextView) finder.castView(view, R.id.doctor_hospital, "field 'doctor_hospital'");
		view = (View) finder.findRequiredView(source, R.id.doctor_keshi, "field 'doctor_keshi'");
		target.doctorDepartment = (TextView) finder.castView(view, R.id.doctor_keshi, "field 'doctor_keshi'");
		view = (View) finder.findRequiredView(source, R.id.take_ticket, "field 'take_ticket'");
		target.takeTicketButton = (Button) finder.castView(view, R.id.take_ticket, "field 'take_ticket'");
		view = (View) finder.findRequiredView(source, R.id.item_indicator, "field 'item_indicator' and method 'collect'");
		target.attentionText = (TextView) finder.castView(view, R.id.item_indicator, "field 'item_indicator'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View clickedView
				) {
					target.collect(clickedView);
				}
			});
		// The back button only gets a listener and is stored in no field, so reset has nothing to
		// clear for it.
		view = (View) finder.findRequiredView(source, R.id.btn_top_back, "method 'btn_top_back'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View clickedView
				) {
					target.goBack();
				}
			});
	}

	/**
	 * Nulls every field that inject assigned. Listeners already set on the views are left in
	 * place.
	 */
	@Override public void reset(T target) {
		target.topTitle = null;
		target.doctorImage = null;
		target.doctorName = null;
		target.doctorTitle = null;
		target.doctorHospital = null;
		target.doctorDepartment = null;
		target.takeTicketButton = null;
		target.attentionText = null;
	}
}
