/*
 * The constructor wires the edit box and three buttons. The keyboard action and the search button
 * both go through search(), which trims the text, starts the result activity by class name and
 * dismisses the dialog. Cancel and clear only forward to optional listeners, which are set through
 * chainable setters.
 */
package com.zallatra.pkuszh.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

/**
 * Hospital search box shown over a list: the keyboard's search key (or the search button) opens
 * HospitalListSearchActivity with the keyword as extra SearchDialog_keyword and closes the
 * dialog; an empty keyword searches nothing. Cancel and clear go to the listeners the page sets.
 */
public class SearchDialog extends Dialog {

	public interface OnSearchClickListener {
		void onClick(SearchDialog dialog);
	}

	private final EditText searchEdit;
	private OnSearchClickListener cancelClickListener;
	private OnSearchClickListener clearClickListener;

	public SearchDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_search);
		searchEdit = (EditText) findViewById(R.id.search_dialog_edit);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is consumed; returning false leaves any other action to
				// the editor's default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
		findViewById(R.id.search_dialog_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
		findViewById(R.id.search_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, a cancel tap does nothing and the dialog stays open.
				if (cancelClickListener != null) {
					cancelClickListener.onClick(SearchDialog.this);
				}
			}
		});
		findViewById(R.id.search_dialog_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clearClickListener != null) {
					clearClickListener.onClick(SearchDialog.this);
				}
			}
		});
	}

	private void search() {
		// After trimming, a keyword of only spaces counts as empty, so it neither starts an
		// activity nor closes the dialog.
		String keyword = searchEdit.getText().toString().trim();
		if (keyword.length() == 0) {
			return;
		}
		// The target is named by a string in the context's package, so a wrong name fails only
		// when startActivity runs.
		Intent intent = new Intent().setClassName(getContext(), "com.zallatra.pkuszh.activity.HospitalListSearchActivity");
		intent.putExtra("SearchDialog_keyword", keyword);
		getContext().startActivity(intent);
		// Dismiss comes after startActivity, so if starting throws, the dialog stays open.
		dismiss();
	}

	/**
	 * Returns this, so both listener setters can be chained on a new dialog.
	 */
	public SearchDialog setCancelClickListener(OnSearchClickListener listener) {
		cancelClickListener = listener;
		return this;
	}

	public SearchDialog setClearClickListener(OnSearchClickListener listener) {
		clearClickListener = listener;
		return this;
	}

	/**
	 * Setting the text does not search; the user still has to press search.
	 */
	public void setSearchText(String text) {
		searchEdit.setText(text);
	}

	public void showSoftInput() {
		// Focus comes first because the keyboard attaches to the focused field; SHOW_IMPLICIT is
		// only a request, and the system may ignore it.
		searchEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
