/*
 * Dialog that offers a recharge for a given amount and user. onCreate inflates its layout and
 * wires the two buttons to MyDialog$1 and MyDialog$2, which read this class's package-private
 * fields.
 */
package com.zallatra.pkuszh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.User;

public class MyDialog extends Dialog {
	Button rechargeButton;
	Button cancelButton;
	Context context;
	User user;
	double money;

	public MyDialog(Context context, double money, User user) {
		super(context);
		this.context = context;
		this.money = money;
		this.user = user;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_recharge);
		// Views exist only after setContentView, so the buttons are looked up here, on first show,
		// and not in the constructor.
		rechargeButton = (Button) this.findViewById(R.id.dialog_get_jifen);
		cancelButton = (Button) this.findViewById(R.id.dialog_cancel);
		rechargeButton.setOnClickListener(new MyDialog$1(this));
		cancelButton.setOnClickListener(new MyDialog$2(this));
	}

}
