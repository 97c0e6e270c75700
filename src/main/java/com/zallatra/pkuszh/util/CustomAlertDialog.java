/*
 * A Dialog built from the dialog_custom_alert layout, whose title, message and two buttons are
 * looked up once in the constructor and filled through the setters. Both buttons are set up by
 * setButton, which shows or hides the button and attaches a click handler that either hands the
 * dialog to the caller's listener or dismisses it.
 */
package com.zallatra.pkuszh.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

/**
 * 提示对话框: a title, a message and one or two buttons. A button without a listener closes
 * the dialog; one with a listener leaves closing to the listener.
 */
public class CustomAlertDialog extends Dialog {

	public interface OnCustomClickListener {
		void onClick(CustomAlertDialog dialog);
	}

	TextView titleView;
	TextView messageView;
	Button leftButton;
	Button rightButton;

	public CustomAlertDialog(Context context) {
		super(context);
		// Must come before setContentView, or Android throws; it removes the platform title bar so
		// only the layout's own title shows.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_custom_alert);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
		leftButton = (Button) findViewById(R.id.left_btn);
		rightButton = (Button) findViewById(R.id.right_btn);
	}

	/**
	 * Overrides Dialog.setTitle, so the text goes into the layout's title view, not the window
	 * title.
	 */
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	/** A null text hides the button. */
	public void setLeftButton(String text, OnCustomClickListener listener) {
		setButton(leftButton, text, listener);
	}

	public void setRightButton(String text, OnCustomClickListener listener) {
		setButton(rightButton, text, listener);
	}

	void setButton(Button button, String text, final OnCustomClickListener listener) {
		// GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
		button.setVisibility(text == null ? View.GONE : View.VISIBLE);
		button.setText(text);
		// Replaces any handler set earlier, so calling setLeftButton again rebinds the button
		// instead of adding a second action.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(CustomAlertDialog.this);
				} else {
					dismiss();
				}
			}
		});
	}
}
