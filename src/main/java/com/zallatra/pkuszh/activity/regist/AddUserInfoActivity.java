/*
 * Lets a user complete their own patient profile with either an ID card (number and real name) or
 * a passport (number, family and first name, country, sex and birthday), then sends it to the
 * server. Two tabs toggle which form layout is visible, and switching away from a form that has
 * content first asks before clearing it. A shared text watcher and the country, sex and birthday
 * pickers recompute whether submit is enabled, and they tint the other tab while the current form
 * has input. Replies arrive on messageHandler: case 0 handles the submit result, and case 1 fills
 * countryList and opens the country popup.
 */
package com.zallatra.pkuszh.activity.regist;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.CountryItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddUserInfoActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set to this in onCreate before any other setup, because dialogs, toasts, analytics and
	 * requests all take it as their context.
	 */
	AddUserInfoActivity activity;
	@InjectView(R.id.btn_top_back)
	TextView backButton;
	@InjectView(R.id.tv_top_title)
	TextView titleText;
	@InjectView(R.id.btn_top_right)
	TextView rightButton;

	@InjectView(R.id.id_crad)
	TextView idCardTab;
	@InjectView(R.id.passport)
	TextView passportTab;

	@InjectView(R.id.lin_id_card)
	LinearLayout idCardLayout;

	@InjectView(R.id.lin_passport)
	LinearLayout passportLayout;

	@InjectView(R.id.ed_id_number)
	EditText idNumberEdit;
	@InjectView(R.id.ed_truename)
	EditText trueNameEdit;

	@InjectView(R.id.ed_passport_number)
	EditText passportNumberEdit;
	@InjectView(R.id.tv_country)
	TextView countryText;

	@InjectView(R.id.ed_family_name)
	EditText familyNameEdit;

	@InjectView(R.id.ed_first_name)
	EditText firstNameEdit;
	@InjectView(R.id.tv_sex)
	TextView sexText;
	@InjectView(R.id.tv_birthday)
	TextView birthdayText;

	@InjectView(R.id.regist_submit)
	TextView submitButton;

	PreferencesHelper preferences;

	ListView countryListView;
	PopupWindow countryPopup;

	/**
	 * Index into the two-entry gender list used by showGenderDialog. It starts at 0, so the dialog
	 * preselects the first entry until the user picks.
	 */
	int selectedSex = 0;
	String birthday = "0";

	private final int maleIndex = 0;
	private final int femaleIndex = 1;

	/**
	 * Starts empty and is filled only by the country-list reply in messageHandler. While it is
	 * empty, tapping the country field requests the list instead of opening the popup.
	 */
	List<CountryItem> countryList = new ArrayList<CountryItem>();

	/**
	 * Shared by the back button and the system back key. Cancelling only closes the dialog.
	 * Confirming records a skip event and calls finishtomain, so the profile stays incomplete.
	 */
	private void showDiscardDialog() {
		DialogManager.showConfirmDialog(activity, getString(R.string.warning),
				"您确定放弃完善就诊资料？", getString(R.string.cancel), "放弃",
				new CustomAlertDialog.OnCustomClickListener() {
					@Override
					public void onClick(CustomAlertDialog dialog) {
						dialog.dismiss();
					}
				}, new CustomAlertDialog.OnCustomClickListener() {
					@Override
					public void onClick(CustomAlertDialog dialog) {
						UmengMobclickAgentUntil.recordEvent(activity,
								"skip_click");
						finishtomain();
						dialog.dismiss();
					}
				});

	}

	public void initPage() {
		backButton.setOnClickListener(this);
		titleText.setText(getString(R.string.title_add_user));

		UmengMobclickAgentUntil.recordEvent(activity,
				"fill_in_information_page");

	}

	/**
	 * Swaps the green and white colours between the two tabs. It also disables submit, because the
	 * newly shown form has just been emptied or was already empty.
	 */
	public void selectTab(TextView selected, TextView unselected) {
		selected.setBackgroundColor(getResources().getColor(R.color.btn_green));
		selected.setTextColor(getResources().getColor(R.color.white));

		unselected.setBackgroundColor(getResources()
				.getColor(R.color.white));
		unselected.setTextColor(getResources().getColor(
				R.color.btn_green));

		submitButton.setEnabled(false);
	}

	/**
	 * A true argument gives a white background and false gives yellow. Callers pass whether the
	 * current form is entirely empty, so the other tab turns yellow once the user has typed
	 * anything.
	 */
	public void setTabHighlight(TextView textView, boolean doHighlight) {
		if (doHighlight) {
			textView.setBackgroundColor(getResources().getColor(
					R.color.white));
		} else {
			textView.setBackgroundColor(getResources().getColor(R.color.yellow));
		}
	}

	/**
	 * A true clearIdTab means the passport fields are being discarded and the ID-card form is
	 * shown; false means the reverse. Null entries in textViews are skipped. Nothing is cleared if
	 * the user cancels.
	 */
	public void confirmClearFields(final boolean clearIdTab,
			final TextView... textViews) {
		DialogManager.showConfirmDialog(activity, getString(R.string.warning),
				"您确定放弃当前内容的编辑", getString(R.string.cancel), "放弃",
				new CustomAlertDialog.OnCustomClickListener() {
					@Override
					public void onClick(CustomAlertDialog dialog) {
						dialog.dismiss();
					}
				}, new CustomAlertDialog.OnCustomClickListener() {
					@Override
					public void onClick(CustomAlertDialog dialog) {
						for (TextView v : textViews) {
							if (v != null) {
								v.setText("");
							}
						}
						if (clearIdTab) {
							idCardLayout.setVisibility(View.VISIBLE);
							passportLayout.setVisibility(View.GONE);
							selectTab(idCardTab, passportTab);
						} else {
							idCardLayout.setVisibility(View.GONE);
							passportLayout.setVisibility(View.VISIBLE);
							selectTab(passportTab, idCardTab);
						}
						dialog.dismiss();
					}
				});
	}

	/**
	 * One watcher instance serves all five edit texts. The country, sex and birthday fields are
	 * plain text views set by pickers, so their callbacks recompute the submit state themselves
	 * instead of relying on the watcher.
	 */
	public void initListeners() {
		idCardTab.setOnClickListener(this);
		passportTab.setOnClickListener(this);

		MyTextWatch listn = new MyTextWatch();
		idNumberEdit.addTextChangedListener(listn);
		trueNameEdit.addTextChangedListener(listn);
		passportNumberEdit.addTextChangedListener(listn);
		familyNameEdit.addTextChangedListener(listn);
		familyNameEdit.setFilters(ViewCommonUtils.getNameFilters());
		firstNameEdit.setFilters(ViewCommonUtils.getNameFilters());
		firstNameEdit.addTextChangedListener(listn);

		submitButton.setOnClickListener(this);

		sexText.setOnClickListener(this);
		birthdayText.setOnClickListener(this);
		countryText.setOnClickListener(this);

		LayoutInflater inflater = this.getLayoutInflater();
		// The popup is inflated once here and reused. It fills the screen and is focusable, and
		// its list gets an adapter only when showCountryPopup runs.
		View layout = inflater.inflate(R.layout.country_popup_layout, null);
		countryListView = (ListView) layout.findViewById(R.id.list_country);
		ImageView dismissPopupImage = (ImageView) layout
				.findViewById(R.id.img_dismiss_popup);
		dismissPopupImage.setOnClickListener(this);
		countryPopup = new PopupWindow(layout,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);
		countryListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
											int position, long id) {
						// Reads the displayed name from the tapped row rather than indexing
						// countryList. submitInfo later maps that name back to a nation id.
						TextView t = (TextView) itemView.findViewById(R.id.tv_country);
						countryText.setText(t.getText().toString());

						// Choosing a country implies the passport form has content, so the ID-card
						// tab is tinted yellow without checking emptiness.
						setTabHighlight(idCardTab, false);
						submitButton.setEnabled(ViewCommonUtils.isAllFilled(
								passportNumberEdit, familyNameEdit,
								firstNameEdit, countryText,
								sexText, birthdayText));
						countryPopup.dismiss();
					}
				});
	}

	protected void showGenderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The which value doubles as the stored index: 0 shows "男" and 1 shows "女", and submitInfo
		// later maps "女" to sex "1".
		builder.setTitle("选择性别").setSingleChoiceItems(
				new String[] { "男", "女" }, selectedSex,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedSex = which;
						sexText.setText(selectedSex == maleIndex ? "男" : "女");

						setTabHighlight(idCardTab, false);
						submitButton.setEnabled(ViewCommonUtils.isAllFilled(
								passportNumberEdit, familyNameEdit,
								firstNameEdit, countryText,
								sexText, birthdayText));

						dialog.dismiss();
					}
				}).show();
	}

	protected void showBirthdayDialog() {
		DatePickerDialog dialog = new DatePickerDialog(activity,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, hence the +1. For example, picking 1990,
						// index 4, day 7 yields "1990-05-07". The dialog opens at 2000 with month
						// index 1, which is February 1.
						birthday = String.valueOf(year) + "-"
								+ String.format("%02d", (monthOfYear + 1))
								+ "-" + String.format("%02d", dayOfMonth);
						birthdayText.setText(birthday);

						setTabHighlight(idCardTab, false);
						submitButton.setEnabled(ViewCommonUtils.isAllFilled(
								passportNumberEdit, familyNameEdit,
								firstNameEdit, countryText,
								sexText, birthdayText));
					}
				}, 2000, 1, 1);
		dialog.show();
	}

	/**
	 * The form to send is chosen by which layout is visible. ID card sends card_type "01" with
	 * card and truename. Passport sends card_type "03", sex "1" for "女" and otherwise "0",
	 * truename as trimmed family name, one space, then first name, and the birthday text.
	 */
	public void submitInfo() {
		Map<String, String> vals = new HashMap<String, String>();
		vals.put("make_perfect", "1");
		vals.put("f_id", preferences.getValue("f_id"));
		vals.put("city_id", preferences.getValue("city_id"));

		if (idCardLayout.getVisibility() == View.VISIBLE) {
			vals.put("card_type", "01");
			vals.put("card", idNumberEdit.getText().toString());
			vals.put("truename", trueNameEdit.getText().toString());
		} else if (passportLayout.getVisibility() == View.VISIBLE) {
			vals.put("card_type", "03");
			vals.put("card", passportNumberEdit.getText().toString());
			if (sexText.getText().toString().equals("女"))
				vals.put("sex", "1");
			else
				vals.put("sex", "0");

			String selectedCountry = countryText.getText().toString();
			// Maps the displayed country name back to its id. If no item matches, nation_id is
			// omitted; if several match, the last one wins.
			for (CountryItem item : countryList) {
				if (selectedCountry.equals(item.getNation_name())) {
					vals.put("nation_id", item.getNation_id());
				}
			}

			vals.put("truename", familyNameEdit.getText().toString().trim()
					+ " " + firstNameEdit.getText().toString().trim());
			vals.put("birthday", birthdayText.getText().toString());
		}

		// Case 0 of messageHandler parses this reply.
		ConnectionUntil.requestWithMap(activity, vals, "doFamily", "user", 0,
				true, messageHandler);
	}

	public void showCountryPopup() {
		List<String> countryNameList = new ArrayList<String>();
		for (CountryItem item : countryList) {
			// Prefixing with "" turns a null nation name into the text "null" instead of passing
			// null to the adapter.
			countryNameList.add("" + item.getNation_name());
		}
		// A fresh adapter is built on every call, so the popup always reflects the current
		// contents of countryList.
		countryListView.setAdapter(new ArrayAdapter<String>(activity,
				R.layout.spinner_item_layout, countryNameList));
		countryPopup.showAtLocation(countryText, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here. The layout must be set before injection can find views, and initPage
		// and initListeners use the injected fields and the activity reference.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_user);
		activity = this;
		ButterKnife.inject(this);
		preferences = new PreferencesHelper(activity);
		initPage();
		initListeners();
	}

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly. It always goes through the discard confirmation.
		showDiscardDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_back:
			showDiscardDialog();
			break;
		case R.id.id_crad:
			// Clicking the tab that is already shown does nothing. Otherwise the passport fields
			// are checked: if they are empty the form switches at once, and if not the user must
			// confirm clearing them.
			if (idCardLayout.getVisibility() == View.GONE) {
				UmengMobclickAgentUntil.recordEvent(activity,
						"mainland_chinese_users_click");
				if (ViewCommonUtils.isAllEmpty(
						passportNumberEdit,
						familyNameEdit, firstNameEdit, countryText,
						sexText, birthdayText)) {
					idCardLayout.setVisibility(View.VISIBLE);
					passportLayout.setVisibility(View.GONE);
					selectTab(idCardTab, passportTab);
				} else {
					confirmClearFields(true, passportNumberEdit,
							familyNameEdit, firstNameEdit, countryText,
							sexText, birthdayText);

				}
			}

			break;

		case R.id.passport:
			if (passportLayout.getVisibility() == View.GONE) {
				UmengMobclickAgentUntil.recordEvent(activity,
						"unmainland_chinese_users");
				if (ViewCommonUtils.isAllEmpty(idNumberEdit, trueNameEdit)) {
					idCardLayout.setVisibility(View.GONE);
					passportLayout.setVisibility(View.VISIBLE);
					selectTab(passportTab, idCardTab);
				} else {
					confirmClearFields(false, idNumberEdit, trueNameEdit);
				}
			}
			break;

		case R.id.tv_country:
			// The country list is fetched lazily on first tap. The popup then opens from case 1 of
			// messageHandler once the data arrives.
			if (countryList == null || countryList.size() <= 0) {
				Map<String, String> vals = new HashMap<String, String>();
				ConnectionUntil.requestWithMap(activity, vals,
						"getNationList", "base", 1, true, messageHandler);
			} else {
				showCountryPopup();
			}

			break;

		case R.id.tv_sex:
			showGenderDialog();
			break;

		case R.id.tv_birthday:
			showBirthdayDialog();
			break;

		case R.id.regist_submit:
			// Submitting is guarded by a confirmation because the entered information cannot be
			// edited afterwards. submitInfo runs only on confirm.
			DialogManager.showConfirmDialog(activity,
					getString(R.string.title_caution), "主账号就诊信息一经填写不可修改，您是否确定提交？",
					getString(R.string.cancel), getString(R.string.confirm),
					new CustomAlertDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							dialog.dismiss();
						}
					}, new CustomAlertDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							UmengMobclickAgentUntil.recordEvent(activity,
									"fill_in_information_submit_click");
							submitInfo();
							dialog.dismiss();
						}
					});

			break;
		case R.id.img_dismiss_popup:
			countryPopup.dismiss();
			break;
		default:
			break;
		}
	}

	private class MyTextWatch implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only the visible form is evaluated. Submit is enabled when every field of that form
			// is filled, and the other tab is tinted while any of those fields has content.
			if (idCardLayout.getVisibility() == View.VISIBLE) {
				submitButton.setEnabled(ViewCommonUtils.isAllFilled(idNumberEdit, trueNameEdit));
				setTabHighlight(passportTab, ViewCommonUtils.isAllEmpty(idNumberEdit, trueNameEdit));
			} else if (passportLayout.getVisibility() == View.VISIBLE) {
				submitButton.setEnabled(ViewCommonUtils.isAllFilled(
						passportNumberEdit, familyNameEdit, firstNameEdit,
						countryText, sexText, birthdayText));
				setTabHighlight(idCardTab, ViewCommonUtils.isAllEmpty(passportNumberEdit, familyNameEdit,
						firstNameEdit, countryText, sexText, birthdayText));
			}
		}

	}

	Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String responseString = null;
			switch (msg.what) {
			case 0:
				responseString = (String) msg.obj;
				// An empty or null reply is treated as a failed submission and shows a retry
				// message.
				if (!StringUtils.isEmptyOrNull(responseString)) {

					try {
						JSONObject obj = new JSONObject(responseString);
						int status = obj.getInt("status");
						String info = obj.getString("msg");
						// A positive status counts as success and leaves via finishtomain. The
						// server's msg is toasted in both cases. A JSON parse error is only
						// printed, so the user gets no feedback.
						if (status > 0) {
							finishtomain();
						}
						Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Until.showToast(activity, "提交完善资料失败，请重新提交！");
				}
				break;
			case 1:
				responseString = (String) msg.obj;
				if (!StringUtils.isEmptyOrNull(responseString)) {
					try {
						JSONObject obj = new JSONObject(responseString);
						int status = obj.getInt("status");
						String info = obj.getString("msg");

						if (status > 0) {
							// A positive status without data shows a network error, and the popup
							// is not opened. Each item is appended to countryList, so a second
							// successful reply would add the countries again.
							if (!obj.isNull("data")) {
								JSONArray jsonArray = obj.getJSONArray("data");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject temp = jsonArray.getJSONObject(i);
									CountryItem item = (CountryItem) ConnectionUntil.toObject(
											temp, CountryItem.class);
									countryList.add(item);
								}
								showCountryPopup();
							} else {
								Until.showToast(activity, "获取数据出错，请检查网络！");
							}
						} else {
							Until.showToast(activity, info);
						}
					} catch (JSONException e) {
						Until.showToast(activity, "获取数据出错，请检查网络！");
						e.printStackTrace();
					}
				} else {
					Until.showToast(activity, "获取国家列表失败，请检查网络！");
				}
				break;
			}
		}
	};
}
