/*
 * Debounced click listener that the view injector attaches to the top right view, holding the
 * injector and the target activity it was built with.
 */
package com.zallatra.pkuszh.activity.stopserviceinsurance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InsuranceConfirmActivity$$ViewInjector$2 extends DebouncingOnClickListener
     {
	final InsuranceConfirmActivity$$ViewInjector injector;
	final InsuranceConfirmActivity activity;

	InsuranceConfirmActivity$$ViewInjector$2(InsuranceConfirmActivity$$ViewInjector viewInjector, InsuranceConfirmActivity targetActivity)
    {
		injector = viewInjector;
		activity = targetActivity;
    }

	/**
	 * Runs for clicks the debouncing base class lets through; rightClick currently navigates back
	 * the same way as back.
	 */
	@Override
	public void doClick(View view)
    {
		activity.rightClick();
    }
}
