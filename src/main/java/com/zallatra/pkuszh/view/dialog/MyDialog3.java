/*
 * Two-button confirmation dialog. onCreate binds confirm and cancel to MyDialog3$1 and
 * MyDialog3$2, which send both outcomes through the public listener field before dismissing.
 */
package com.zallatra.pkuszh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.zallatra.pkuszh.R;

public class MyDialog3 extends Dialog {
	Button confirmButton;
	Button cancelButton;
	Context context;
	/**
	 * Must be non-null before a button is tapped, because the click handlers call it without a
	 * check.
	 */
	public MyDialog3$setClick listener;

	public MyDialog3(Context context, MyDialog3$setClick click) {
		super(context);
		this.context = context;
		listener = click;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_recharge_confirm);
		confirmButton = (Button) this.findViewById(R.id.dialog_recharge);
		confirmButton.setOnClickListener(new MyDialog3$1(this));
		cancelButton = (Button) this.findViewById(R.id.dialog_cancel);
		cancelButton.setOnClickListener(new MyDialog3$2(this));
	}
}
