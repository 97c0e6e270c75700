/*
 * Input dialog that shows a message above an EditText. onCreate inflates layout_persion_remark,
 * makes the message visible, wires confirm to MyDialog7$1, which reports the typed text, and wires
 * cancel to MyDialog7$2.
 */
package com.zallatra.pkuszh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

public class MyDialog7 extends Dialog {
	Button confirmButton;
	Button cancelButton;
	Context context;
	/**
	 * Called with the typed text on confirm, so it must be non-null by then.
	 */
	public MyDialog7$setClick listener;
	EditText editText;
	String message;
	TextView messageView;

	public MyDialog7(Context context, MyDialog7$setClick click, String message) {
		super(context);
		this.context = context;
		listener = click;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_persion_remark);
		editText = (EditText) this.findViewById(R.id.texinput);
		confirmButton = (Button) this.findViewById(R.id.dialog_recharge);
		messageView = (TextView) this.findViewById(R.id.dialog_message);
		// The message view is forced visible here, whatever its layout setting, before the message
		// is set.
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(message);
		confirmButton.setOnClickListener(new MyDialog7$1(this));
		cancelButton = (Button) this.findViewById(R.id.dialog_cancel);
		cancelButton.setOnClickListener(new MyDialog7$2(this));
	}
}
