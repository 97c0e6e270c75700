package com.zallatra.pkuszh.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow around a content view that a touch outside it or the back key dismisses.
 */
public class ExtPopupWindow extends PopupWindow {

	public ExtPopupWindow(Context context, View contentView, boolean focusable) {
		super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
		// Outside touches and the back key only dismiss a popup that has a background.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}
}
