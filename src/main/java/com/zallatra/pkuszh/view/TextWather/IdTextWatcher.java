package com.zallatra.pkuszh.view.TextWather;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Watches an ID-number field. A valid 18-digit mainland ID number fills the sex (the 17th digit:
 * odd 男, even 女) and the birth date (yyyy-MM-dd, from digits 7-14) and locks their rows, since
 * they follow from the number; any other text leaves both values as they are and unlocks the rows.
 * The watcher adds itself to the field; ViewCommonUtils takes it off for other card types.
 */
public class IdTextWatcher implements TextWatcher {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	final Context context;
	private final TextView sexView;
	private final TextView birthdayView;
	private final View sexLayout;
	private final View birthdayLayout;
	private final boolean clearArrows;

	public IdTextWatcher(Context context, TextView sexView, TextView birthdayView, View sexLayout, View birthdayLayout,
			EditText idEdit) {
		this(context, sexView, birthdayView, sexLayout, birthdayLayout, idEdit, false);
	}

	/**
	 * @param clearArrows true where the sex and birthday rows show a pick arrow: a valid number also
	 *            takes the arrows away
	 */
	public IdTextWatcher(Context context, TextView sexView, TextView birthdayView, View sexLayout, View birthdayLayout,
			EditText idEdit, boolean clearArrows) {
		this.context = context;
		this.sexView = sexView;
		this.birthdayView = birthdayView;
		this.sexLayout = sexLayout;
		this.birthdayLayout = birthdayLayout;
		this.clearArrows = clearArrows;
		idEdit.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String id = s.toString().trim();
		Date birthday = birthdayOf(id);
		boolean valid = birthday != null && checkCode(id) == Character.toUpperCase(id.charAt(17));
		sexLayout.setClickable(!valid);
		birthdayLayout.setClickable(!valid);
		if (!valid) {
			return;
		}
		boolean male = (id.charAt(16) - '0') % 2 == 1;
		sexView.setText(context.getString(male ? R.string.male : R.string.female));
		birthdayView.setText(new SimpleDateFormat("yyyy-MM-dd").format(birthday));
		if (clearArrows) {
			sexView.setCompoundDrawables(null, null, null, null);
			birthdayView.setCompoundDrawables(null, null, null, null);
		}
	}

	/** The birth date of an 18-character number of 17 digits and a check character, or null. */
	private static Date birthdayOf(String id) {
		if (!id.matches("\\d{17}[\\dXx]")) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date date = format.parse(id.substring(6, 14));
			return date.after(new Date()) ? null : date;
		} catch (ParseException e) {
			return null;
		}
	}

	/** The check character (GB 11643) that the first 17 digits call for. */
	private static char checkCode(String id) {
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES.charAt(sum % 11);
	}
}
