/*
 * Builds CustomAlertDialogs from a title, a message and button texts. createConfirmDialog fills
 * one without showing it, showConfirmDialog shows it as non-cancelable, and showAlertDialog and
 * showTextCallbackDialog are built on showConfirmDialog. The null that createConfirmDialog returns
 * for a finishing activity passes through every show method, so callers must check the result.
 */
package com.zallatra.pkuszh.util;

import android.app.Activity;
import android.content.Context;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.callback.ITextViewCallBack;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;

/**
 * 对话框管理: builds the app's CustomAlertDialogs.
 */
public class DialogManager {

	/**
	 * A two-button dialog that is not shown yet; null when the activity is finishing.
	 */
	public static CustomAlertDialog createConfirmDialog(Context context, String title, String message,
			String leftText, String rightText, OnCustomClickListener leftListener,
			OnCustomClickListener rightListener, boolean cancelable) {
		// Showing a window on a finishing activity can throw WindowManager.BadTokenException, so
		// no dialog is built; a context that is not an Activity skips this check.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return null;
		}
		CustomAlertDialog dialog = new CustomAlertDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setLeftButton(leftText, leftListener);
		dialog.setRightButton(rightText, rightListener);
		// With cancelable false, neither the back key nor a tap outside closes the dialog; only
		// the buttons can.
		dialog.setCancelable(cancelable);
		return dialog;
	}

	public static CustomAlertDialog showConfirmDialog(Context context, String title, String message,
			String leftText, String rightText, OnCustomClickListener leftListener,
			OnCustomClickListener rightListener) {
		// Always non-cancelable; createConfirmDialog is the way to get a cancelable dialog.
		CustomAlertDialog dialog = createConfirmDialog(context, title, message, leftText, rightText,
				leftListener, rightListener, false);
		if (dialog != null) {
			dialog.show();
		}
		return dialog;
	}

	/** One button that closes the dialog. */
	public static CustomAlertDialog showAlertDialog(Context context, String title, String message) {
		// A null left text hides the left button, and the right button shows the confirm string
		// with no listener, so a press just dismisses.
		return showConfirmDialog(context, title, message, null, context.getString(R.string.confirm),
				null, null);
	}

	/** Each callback gets the button pressed; the dialog closes first. */
	public static CustomAlertDialog showTextCallbackDialog(Context context, String title,
			String message, String leftText, String rightText, final ITextViewCallBack leftCallback,
			final ITextViewCallBack rightCallback) {
		return showConfirmDialog(context, title, message, leftText, rightText,
				new OnCustomClickListener() {
					@Override
					public void onClick(CustomAlertDialog dialog) {
						// The dialog is closed before the callback runs, so the callback sees it
						// already dismissed.
						dialog.dismiss();
						// Hands over the pressed button itself, reached through the
						// package-visible field.
						leftCallback.onViewClick(dialog.leftButton);
					}
				}, new OnCustomClickListener() {
					@Override
					public void onClick(CustomAlertDialog dialog) {
						dialog.dismiss();
						rightCallback.onViewClick(dialog.rightButton);
					}
				});
	}
}
