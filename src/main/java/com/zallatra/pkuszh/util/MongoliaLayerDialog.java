package com.zallatra.pkuszh.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.zallatra.pkuszh.R;

/**
 * 蒙层: a full-screen shade over the page with a hint placed where the page says (its absolute
 * layout params, in window coordinates). A tap anywhere goes to the page's listener.
 */
@SuppressWarnings("deprecation")
public class MongoliaLayerDialog extends Dialog {

	public interface OnDialogClickListener {
		void onClick(MongoliaLayerDialog dialog);
	}

	private final View contentView;
	private OnDialogClickListener listener;

	public MongoliaLayerDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_mongolia_layer);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		contentView = findViewById(R.id.mongolia_layer_content);
		findViewById(R.id.mongolia_layer_root).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(MongoliaLayerDialog.this);
				}
			}
		});
	}

	public void setContentLayoutParams(AbsoluteLayout.LayoutParams params) {
		contentView.setLayoutParams(params);
	}

	public void setContentVisible(boolean visible) {
		contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnDialogClickListener(OnDialogClickListener listener) {
		this.listener = listener;
	}
}
