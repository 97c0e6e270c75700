/*
 * Binds BankCardsActivity's view fields from its layout and wires two click handlers. inject looks
 * up each id through the ButterKnife Finder, casts the view to the field's type and stores it on
 * the target, and reset nulls the same fields again. inject must run after the content view is
 * set, because every lookup is required.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallatra.pkuszh.view.CircleImageView;

public class BankCardsActivity$$ViewInjector<T extends BankCardsActivity> implements ButterKnife.Injector<T> {
	public BankCardsActivity$$ViewInjector() {
	}

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// findRequiredView throws if the id is absent, and castView throws if the view has another
		// type. The quoted text only labels those errors.
		target.tvTopTitle = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624177, "field \'tvTopTitle\'"), 2131624177,
				"field \'tvTopTitle\'");
		View view = (View) finder.findRequiredView(source, 2131624179, "field \'btnTopRight\' and method \'goRecharge\'");
		target.btnTopRight = (TextView) finder.castView(view, 2131624179, "field \'btnTopRight\'");
		// The view found for btnTopRight also receives the goRecharge listener, so one lookup
		// serves both the field and the click.
		view.setOnClickListener(new BankCardsActivity$$ViewInjector$1(this, target));
		target.civBankImg = (CircleImageView) finder
				.castView((View) finder.findRequiredView(source, 2131624055, "field \'civBankImg\'"), 2131624055, "field \'civBankImg\'");
		target.tvBankName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624056, "field \'tvBankName\'"), 2131624056,
				"field \'tvBankName\'");
		target.tvBankNo = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624057, "field \'tvBankNo\'"), 2131624057,
				"field \'tvBankNo\'");
		target.llMainLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131624054, "field \'ll_main_layout\'"), 2131624054,
				"field \'ll_main_layout\'");
		((View) finder.findRequiredView(source, 2131624176, "method \'goBack\'")).setOnClickListener(new BankCardsActivity$$ViewInjector$2(this, target));
	}

	@Override
	public void reset(T target) {
		target.tvTopTitle = null;
		target.btnTopRight = null;
		target.civBankImg = null;
		target.tvBankName = null;
		target.tvBankNo = null;
		target.llMainLayout = null;
	}
}
