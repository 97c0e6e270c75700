package com.zallatra.pkuszh.view.TextWather;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

/**
 * IdTextWatcher of the upload page, where a new watcher is made each time the card type is
 * picked: it reads the number only while the card type view shows 身份证, so the watchers of
 * earlier picks stay quiet.
 */
public class IdTextWatcher2 extends IdTextWatcher {
	private final TextView idTypeView;

	public IdTextWatcher2(Context context, TextView sexView, TextView birthdayView, View sexLayout, View birthdayLayout,
			EditText idEdit, TextView idTypeView) {
		super(context, sexView, birthdayView, sexLayout, birthdayLayout, idEdit);
		this.idTypeView = idTypeView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (context.getString(R.string.chinese_id).equals(idTypeView.getText().toString())) {
			super.afterTextChanged(s);
		}
	}
}
