/*
 * Dialog that shows one button, which onCreate wires to MyDialog2$1 so that a tap cancels the
 * dialog.
 */
package com.zallatra.pkuszh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.zallatra.pkuszh.R;

public class MyDialog2 extends Dialog {
	Button button;
	Context context;

	public MyDialog2(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs on first show, and the button exists only once this layout is set.
		setContentView(R.layout.dialog_get_jifen);
		button = (Button) this.findViewById(R.id.dialog_get_jifen);
		button.setOnClickListener(new MyDialog2$1(this));
	}

}
