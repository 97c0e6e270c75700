/*
 * Binds the seven view fields of JiahaoRequesActivity from their layout ids when that activity's
 * onCreate calls ButterKnife.inject, so the fields are set before initViews and initTopBar use
 * them. Each binding first finds the view, with findRequiredView naming the quoted field when an
 * id is missing, and then casts it to the field's declared type. reset sets the same seven fields
 * back to null.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;

import com.zallatra.pkuszh.R;

public class JiahaoRequesActivity$$ViewInjector<T extends JiahaoRequesActivity>
		implements butterknife.ButterKnife.Injector<T> {
	@Override
	public void inject(final butterknife.ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img_upload,
				"field 'img_upload'");
		target.imgUpload = finder.castView(view, R.id.img_upload,
				"field 'img_upload'");
		view = finder.findRequiredView(source, R.id.img_delet,
				"field 'img_delet'");
		target.imgDelete = finder.castView(view, R.id.img_delet,
				"field 'img_delet'");
		// The three rb_ ids are bound to CheckBox fields, so the user can tick several purposes at
		// once.
		view = finder.findRequiredView(source, R.id.rb_jc, "field 'rb_jc'");
		target.cbExam = finder.castView(view, R.id.rb_jc, "field 'rb_jc'");
		view = finder.findRequiredView(source, R.id.rb_zl, "field 'rb_zl'");
		target.cbTreatment = finder.castView(view, R.id.rb_zl, "field 'rb_zl'");
		view = finder.findRequiredView(source, R.id.rb_fc, "field 'rb_fc'");
		target.cbRecheck = finder.castView(view, R.id.rb_fc, "field 'rb_fc'");
		view = finder.findRequiredView(source, R.id.btn_top_right,
				"field 'btn_top_right'");
		target.btnTopRight = finder.castView(view, R.id.btn_top_right,
				"field 'btn_top_right'");
		view = finder.findRequiredView(source, R.id.lin_jihaorequest,
				"field 'lin_jihaorequest'");
		target.linJihaoRequest = finder.castView(view, R.id.lin_jihaorequest,
				"field 'lin_jihaorequest'");
	}

	@Override
	public void reset(T target) {
		target.imgUpload = null;
		target.imgDelete = null;
		target.cbExam = null;
		target.cbTreatment = null;
		target.cbRecheck = null;
		target.btnTopRight = null;
		target.linJihaoRequest = null;
	}
}
