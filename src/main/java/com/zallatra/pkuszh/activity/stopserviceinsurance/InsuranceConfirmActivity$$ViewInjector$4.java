/*
 * Debounced click listener that the view injector attaches to the confirm button, holding the
 * injector and the target activity it was built with.
 */
package com.zallatra.pkuszh.activity.stopserviceinsurance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InsuranceConfirmActivity$$ViewInjector$4 extends DebouncingOnClickListener
     {
	final InsuranceConfirmActivity$$ViewInjector injector;
	final InsuranceConfirmActivity activity;

	InsuranceConfirmActivity$$ViewInjector$4(InsuranceConfirmActivity$$ViewInjector viewInjector, InsuranceConfirmActivity targetActivity)
    {
		injector = viewInjector;
		activity = targetActivity;
    }

	/**
	 * Runs for clicks the debouncing base class lets through; confirm validates the form and
	 * submits only when every check passes.
	 */
	@Override
	public void doClick(View view)
    {
		activity.confirm();
    }
}
