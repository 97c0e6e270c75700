package com.zallatra.pkuszh.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

/**
 * 视图工具: sizes, input helpers and text spans shared by the screens.
 */
public class ViewCommonUtils {

	/** A clickable span drawn without the underline. */
	public abstract static class NoUnderlineSpan extends ClickableSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Shows the clear button while the field has text; returns whether it shows. */
	public static boolean updateClearButton(EditText edit, View clearButton) {
		boolean show = edit.getText().length() > 0;
		clearButton.setVisibility(show ? View.VISIBLE : View.GONE);
		return show;
	}

	/** Like updateClearButton, for the field that has the focus only. */
	public static void updateClearButtonOnFocus(EditText edit, View clearButton) {
		clearButton.setVisibility(edit.hasFocus() && edit.getText().length() > 0 ? View.VISIBLE
				: View.GONE);
	}

	public static boolean isAllFilled(TextView... views) {
		for (TextView view : views) {
			if (StringUtils.isEmptyOrNull(view.getText().toString())) {
				return false;
			}
		}
		return true;
	}

	public static boolean isAllEmpty(TextView... views) {
		for (TextView view : views) {
			if (!StringUtils.isEmptyOrNull(view.getText().toString())) {
				return false;
			}
		}
		return true;
	}

	/** Enables the button once every field has text. */
	public static void updateConfirmButton(View button, EditText[] edits) {
		button.setEnabled(isAllFilled(edits));
	}

	/** Password fields: no spaces or Chinese, at most 16 characters. */
	public static InputFilter[] getInputFilters() {
		return new InputFilter[] {charFilter("[\\x21-\\x7e]"), new InputFilter.LengthFilter(16)};
	}

	/** Names as in a passport: letters and spaces. */
	public static InputFilter[] getNameFilters() {
		return new InputFilter[] {charFilter("[A-Za-z ]"), new InputFilter.LengthFilter(30)};
	}

	static InputFilter charFilter(final String allowed) {
		return new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
					int dstart, int dend) {
				StringBuilder kept = new StringBuilder();
				for (int i = start; i < end; i++) {
					if (String.valueOf(source.charAt(i)).matches(allowed)) {
						kept.append(source.charAt(i));
					}
				}
				return kept.length() == end - start ? null : kept;
			}
		};
	}

	/** Monospaced digits for amounts and order numbers. */
	public static Typeface getNumberTypeface() {
		return Typeface.MONOSPACE;
	}

	public static void copyText(Context context, TextView view) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, view.getText()));
		Logger.showShortToast(context, "已复制");
	}

	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Scrolls the field into sight when it takes the focus, above the soft keyboard. */
	public static void keepVisibleOnFocus(final EditText edit, final ScrollView scrollView, Context context) {
		edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					scrollView.smoothScrollTo(0, edit.getTop());
				}
			}
		});
	}

	/** Keeps the last chat row in sight while the field is being typed in. */
	public static void bindEditTextToListView(EditText edit, final ListView listView, Context context) {
		edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && listView.getCount() > 0) {
					listView.setSelection(listView.getCount() - 1);
				}
			}
		});
	}

	/** The ID-number watcher checks the field only for card type 0 (身份证). */
	public static void setIdTextWatcher(TextWatcher watcher, EditText edit, int type) {
		edit.removeTextChangedListener(watcher);
		if (type == 0) {
			edit.addTextChangedListener(watcher);
		}
	}

	/** The card type code of a card name, or the value itself when it is already a code. */
	public static String convertCardType(String cardType) {
		for (int i = 0; i < StringUtils.CARD_NAMES.length; i++) {
			if (StringUtils.CARD_NAMES[i].equals(cardType)) {
				return String.valueOf(i + 1);
			}
		}
		return cardType;
	}

	/** The text with every occurrence of the keyword in the theme colour. */
	public static CharSequence highlightKeyword(String text, String keyword, Context context) {
		SpannableString span = new SpannableString(text == null ? "" : text);
		if (!StringUtils.isEmptyOrNull(keyword)) {
			int color = context.getResources().getColor(R.color.theme);
			for (int at = span.toString().indexOf(keyword); at >= 0; at = span.toString().indexOf(keyword, at + 1)) {
				span.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}

	public static CharSequence getHighlightedText(String text, String color, int start, int end) {
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	public static void setColorSpanText(TextView view, String text, int start, int end, int color) {
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(span);
	}

	public static void setClickableSpanText(TextView view, String text, int start, int end, int color,
			NoUnderlineSpan clickSpan) {
		SpannableString span = new SpannableString(text);
		span.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(span);
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
