/*
 * Binds the activity's view fields to views found by resource id in the inflated layout, then
 * clears them again. inject() goes through the ids one at a time: it looks each one up as a
 * required view, casts it to the field's widget type, stores it on the target, and hooks the
 * submit view's click to the target's submit(). reset() nulls every field that inject() filled, so
 * the two methods must be kept in step when a binding is added or removed.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.zallatra.pkuszh.R;

public class AppointmentTypeActivity$$ViewInjector<T extends AppointmentTypeActivity>
		implements Injector<T> {
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each found view is only held long enough to cast
		// it and store it in its field.
		View view;
		// findRequiredView fails if the id is missing from the layout, and the quoted description
		// names the field in that error.
		view = (View) finder.findRequiredView(source, R.id.btn_top_back,
				"field 'btnTopBack'");
		target.btnTopBack = (TextView) finder.castView(view, R.id.btn_top_back,
				"field 'btnTopBack'");
		view = (View) finder.findRequiredView(source, R.id.tv_top_title,
				"field 'tvTopTitle'");
		target.tvTopTitle = (TextView) finder.castView(view, R.id.tv_top_title,
				"field 'tvTopTitle'");
		view = (View) finder.findRequiredView(source, R.id.rb_appointment_first,
				"field 'rbAppointmentFirst'");
		target.rbAppointmentFirst = (RadioButton) finder.castView(view,
				R.id.rb_appointment_first, "field 'rbAppointmentFirst'");
		view = (View) finder.findRequiredView(source, R.id.rb_appointment_return,
				"field 'rbAppointmentReturn'");
		target.rbAppointmentReturn = (RadioButton) finder.castView(view,
				R.id.rb_appointment_return, "field 'rbAppointmentReturn'");
		view = (View) finder.findRequiredView(source, R.id.cb_medical_card,
				"field 'cbMedicalCard'");
		target.cbMedicalCard = (CheckBox) finder.castView(view,
				R.id.cb_medical_card, "field 'cbMedicalCard'");
		view = (View) finder.findRequiredView(source, R.id.et_medical_card_num,
				"field 'etMedicalCardNum'");
		target.etMedicalCardNum = (EditText) finder.castView(view,
				R.id.et_medical_card_num, "field 'etMedicalCardNum'");
		view = (View) finder.findRequiredView(source, R.id.tv_medical_card_num_line,
				"field 'tvMedicalCardNumLine'");
		target.tvMedicalCardNumLine = (TextView) finder.castView(view,
				R.id.tv_medical_card_num_line, "field 'tvMedicalCardNumLine'");
		view = (View) finder.findRequiredView(source, R.id.cb_social_card,
				"field 'cbSocialCard'");
		target.cbSocialCard = (CheckBox) finder.castView(view,
				R.id.cb_social_card, "field 'cbSocialCard'");
		view = (View) finder.findRequiredView(source, R.id.et_social_card_num,
				"field 'etSocialCardNum'");
		target.etSocialCardNum = (EditText) finder.castView(view,
				R.id.et_social_card_num, "field 'etSocialCardNum'");
		view = (View) finder.findRequiredView(source, R.id.tv_social_card_num_line,
				"field 'tvSocialCardNumLine'");
		target.tvSocialCardNumLine = (TextView) finder.castView(view,
				R.id.tv_social_card_num_line, "field 'tvSocialCardNumLine'");
		// The description names both the field and the method, because this one view is stored and
		// also given a click handler.
		view = (View) finder.findRequiredView(source, R.id.appointment_submit,
				"field 'appointmentSubmit' and method 'submit'");
		target.appointmentSubmit = (TextView) finder.castView(view,
				R.id.appointment_submit, "field 'appointmentSubmit'");
		// The listener goes on the view that was just found, so it stays on the submit view even
		// after reset() nulls the field.
		view.setOnClickListener(new DebouncingOnClickListener() {
			// DebouncingOnClickListener filters rapid repeated clicks before forwarding one to
			// doClick.
			@Override
			public void doClick(View view) {
				// The target is captured when inject() runs, and submit() reads whatever the views
				// hold at click time.
				target.submit();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.rg, "field 'rg'");
		target.rg = (RadioGroup) finder.castView(view, R.id.rg, "field 'rg'");
		view = (View) finder.findRequiredView(source, R.id.ll_social_card,
				"field 'llSocialCard'");
		target.llSocialCard = (LinearLayout) finder.castView(view,
				R.id.ll_social_card, "field 'llSocialCard'");
	}

	/**
	 * Nulls the same fields inject() set, in the same order, so the target no longer holds
	 * references to the layout's views.
	 */
	@Override
	public void reset(T target) {
		target.btnTopBack = null;
		target.tvTopTitle = null;
		target.rbAppointmentFirst = null;
		target.rbAppointmentReturn = null;
		target.cbMedicalCard = null;
		target.etMedicalCardNum = null;
		target.tvMedicalCardNumLine = null;
		target.cbSocialCard = null;
		target.etSocialCardNum = null;
		target.tvSocialCardNumLine = null;
		target.appointmentSubmit = null;
		target.rg = null;
		target.llSocialCard = null;
	}
}
