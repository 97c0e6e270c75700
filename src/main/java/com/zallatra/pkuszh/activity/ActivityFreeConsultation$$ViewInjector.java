/*
 * Binds the activity's views to its fields and sets up three click handlers, then clears those
 * fields again. inject finds each view in source by resource id through the finder, casts it to
 * the field's type and stores it on the target. For btnTopBack, btnTopRight and
 * rlFreeConsultationSelectKeshi it also sets a debouncing listener that calls back, commit or
 * selectKeshi. reset nulls every field that inject set, so the two must be used on the same
 * target.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T, so the same binder serves ActivityFreeConsultation and any subclass, because it
 * only touches fields and methods declared there.
 */
public class ActivityFreeConsultation$$ViewInjector<T extends ActivityFreeConsultation>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder,
			final T target, Object source) {
		// view is reused for the three views that need both a field and a listener. Each listener
		// is attached to the view just found, not looked up again.
		View view;
		// findRequiredView fails instead of returning null when the id is absent. The description
		// string names the field and method being bound, so the failure says what needed the view.
		view = (View) finder.findRequiredView(source, 2131624176, "field 'btnTopBack' and method 'back'");
		target.btnTopBack =  (TextView) finder.castView(view, 2131624176,
				"field 'btnTopBack'");
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
		// does not call back twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		target.tvTopTitle =  (TextView) finder.castView((View) finder.findRequiredView(source, 2131624177, "field 'tvTopTitle'"), 2131624177,
				"field 'tvTopTitle'");
		view = (View) finder
				.findRequiredView(source, 2131624179, "field 'btnTopRight' and method 'commit'");
		target.btnTopRight =  (TextView) finder.castView(view, 2131624179,
				"field 'btnTopRight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.commit();
			}
		});
		target.tvFreeConsultationAge =  (TextView) finder.castView((View) finder.findRequiredView(source, 2131624224, "field 'tvFreeConsultationAge'"), 2131624224,
				"field 'tvFreeConsultationAge'");
		target.etFreeConsultationAge =  (EditText) finder.castView((View) finder.findRequiredView(source, 2131624225, "field 'etFreeConsultationAge'"), 2131624225,
				"field 'etFreeConsultationAge'");
		// viewLine, viewLine1 and viewLine2 stay plain View, so they need no castView step.
		target.viewLine =  (View) finder.findRequiredView(source, 2131624226, "field 'viewLine'");
		target.tvFreeConsultationSex =  (TextView) finder.castView((View) finder.findRequiredView(source, 2131624227, "field 'tvFreeConsultationSex'"), 2131624227,
				"field 'tvFreeConsultationSex'");
		target.rbMan =  (RadioButton) finder.castView((View) finder.findRequiredView(source, 2131624229, "field 'rbMan'"), 2131624229,
				"field 'rbMan'");
		target.rbWoman =  (RadioButton) finder.castView((View) finder.findRequiredView(source, 2131624230, "field 'rbWoman'"), 2131624230,
				"field 'rbWoman'");
		target.radioGroup =  (RadioGroup) finder.castView((View) finder.findRequiredView(source, 2131624228, "field 'radioGroup'"), 2131624228,
				"field 'radioGroup'");
		target.etFreeConsultationDisease =  (EditText) finder.castView((View) finder.findRequiredView(source, 2131624231, "field 'etFreeConsultationDisease'"), 2131624231,
				"field 'etFreeConsultationDisease'");
		target.viewLine1 =  (View) finder.findRequiredView(source, 2131624232, "field 'viewLine1'");
		target.tvFreeConsultationKeshi =  (TextView) finder.castView((View) finder.findRequiredView(source, 2131624234, "field 'tvFreeConsultationKeshi'"), 2131624234,
				"field 'tvFreeConsultationKeshi'");
		view = (View) finder.findRequiredView(source, 2131624233,
				"field 'rlFreeConsultationSelectKeshi' and method 'selectKeshi'");
		target.rlFreeConsultationSelectKeshi =  (RelativeLayout) finder.castView(view,
				2131624233, "field 'rlFreeConsultationSelectKeshi'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectKeshi();
			}
		});
		target.viewLine2 =  (View) finder.findRequiredView(source, 2131624235, "field 'viewLine2'");
		target.gvImage =  (GridView) finder.castView((View) finder.findRequiredView(source, 2131624236, "field 'gvImage'"), 2131624236,
				"field 'gvImage'");
	}

	@Override
	public void reset(T target) {
		// Clearing the fields lets the target drop its view references. The click listeners set in
		// inject stay on the views.
		target.btnTopBack = null;
		target.tvTopTitle = null;
		target.btnTopRight = null;
		target.tvFreeConsultationAge = null;
		target.etFreeConsultationAge = null;
		target.viewLine = null;
		target.tvFreeConsultationSex = null;
		target.rbMan = null;
		target.rbWoman = null;
		target.radioGroup = null;
		target.etFreeConsultationDisease = null;
		target.viewLine1 = null;
		target.tvFreeConsultationKeshi = null;
		target.rlFreeConsultationSelectKeshi = null;
		target.viewLine2 = null;
		target.gvImage = null;
	}
}
