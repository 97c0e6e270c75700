/*
 * Fills a row holder with the nine widgets of one inflated row and clears them on reset, using the
 * same find-then-cast pair for each field.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyselfDocListActivity$MyAdapter$ViewHolder$$ViewInjector<T extends com.zallatra.pkuszh.activity.MyselfDocListActivity$MyAdapter$ViewHolder> implements ButterKnife.Injector<T> { 
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) { 
		View view;
		// findRequiredView throws if the row lacks the view, and castView throws if the view has
		// another type; the quoted name is used in that error message.
		view = (View) finder.findRequiredView(source, 2131624080, "field 'doctor_name'");
		target.doctorName = (TextView) finder.castView(view, 2131624080, "field 'doctor_name'");
		view = (View) finder.findRequiredView(source, 2131624081, "field 'tv_zhicheng'");
		target.title = (TextView) finder.castView(view, 2131624081, "field 'tv_zhicheng'");
		view = (View) finder.findRequiredView(source, 2131624083, "field 'doctor_hospital'");
		target.hospital = (TextView) finder.castView(view, 2131624083, "field 'doctor_hospital'");
		view = (View) finder.findRequiredView(source, 2131624084, "field 'doctor_keshi'");
		target.department = (TextView) finder.castView(view, 2131624084, "field 'doctor_keshi'");
		// The quoted names follow the layout, not the Java fields, e.g. 'qixian' is stored in
		// validity and 'img' in avatar.
		view = (View) finder.findRequiredView(source, 2131625282, "field 'qixian'");
		target.validity = (TextView) finder.castView(view, 2131625282, "field 'qixian'");
		view = (View) finder.findRequiredView(source, 2131624082, "field 'tag_mine_newmsg'");
		target.newMsgTag = (TextView) finder.castView(view, 2131624082, "field 'tag_mine_newmsg'");
		view = (View) finder.findRequiredView(source, 2131625281, "field 'service_buy_date'");
		target.buyDate = (TextView) finder.castView(view, 2131625281, "field 'service_buy_date'");
		view = (View) finder.findRequiredView(source, 2131625283, "field 'pass_vip_tv'");
		target.vipTag = (TextView) finder.castView(view, 2131625283, "field 'pass_vip_tv'");
		view = (View) finder.findRequiredView(source, 2131624079, "field 'img'");
		target.avatar = (ImageView) finder.castView(view, 2131624079, "field 'img'");
	} 
	/**
	 * After reset every field is null, so inject must run again before the holder is used.
	 */
	@Override public void reset(T target) { 
		target.doctorName = null;
		target.title = null;
		target.hospital = null;
		target.department = null;
		target.validity = null;
		target.newMsgTag = null;
		target.buyDate = null;
		target.vipTag = null;
		target.avatar = null;
	} };
