/*
 * Collects a new patient's details on the patient_info form and submits them once the user
 * confirms. The top-right button runs validateInput, then showConfirmDialog, then submitPatient,
 * which chooses between two PatientsReq calls based on deleteFlag, the birthday and backImagePath.
 * When the ID upload screen is used, it returns the card type, number and image path through
 * onActivityResult. City choices come back as CityItem events on the event bus, so the
 * registration in onCreate is paired with the unregistration in onDestroy.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.patients.UploadIDCard.UploadIDcardActivity;
import com.zallatra.pkuszh.activity.patients.patientschecked.PatientsCheckedRecordsActivity;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.callback.LogicCallback.Callback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.CityItem;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.TextWather.IdTextWatcher;

public class AddPatientActivity extends PatientBaseActivity {

	@InjectView(R.id.btn_top_back)
	TextView btnTopBack;
	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;
	@InjectView(R.id.btn_top_right)
	TextView btnTopRight;
	@InjectView(R.id.et_name)
	EditText etName;
	@InjectView(R.id.tv_zjlx)
	TextView tvZjlx;
	@InjectView(R.id.iv_zjlx_go)
	ImageView ivZjlxGo;
	@InjectView(R.id.rl_zjlx)
	RelativeLayout rlZjlx;
	@InjectView(R.id.tv_zjhm)
	TextView tvZjhm;
	@InjectView(R.id.et_zjhm)
	EditText etZjhm;
	@InjectView(R.id.tv_sex)
	TextView tvSex;
	@InjectView(R.id.tv_birthday)
	TextView tvBirthday;
	@InjectView(R.id.et_phone)
	EditText etPhone;
	@InjectView(R.id.et_social_card)
	EditText etSocialCard;
	@InjectView(R.id.rl_medical_card)
	RelativeLayout rlMedicalCard;
	@InjectView(R.id.tv_city)
	TextView tvCity;
	@InjectView(R.id.et_detail_address)
	EditText etDetailAddress;
	@InjectView(R.id.cb_default_patient_status)
	CheckBox cbDefaultPatientStatus;
	@InjectView(R.id.rl_delete)
	RelativeLayout rlDelete;
	@InjectView(R.id.rl_sex)
	RelativeLayout rlSex;
	@InjectView(R.id.rl_birthday)
	RelativeLayout rlBirthday;
	@InjectView(R.id.rl_request_edit)
	RelativeLayout rlRequestEdit;
	
	AddPatientActivity activity;
	IdTextWatcher idTextWatcher;
	/**
	 * Set only from the "add_patient_has_delete" extra. The empty default matches neither "1" nor
	 * "0", so the ID field stays editable and the choice in submitPatient rests on age and image.
	 */
	String deleteFlag = "";
	/**
	 * Stays empty until the upload screen returns "back_image_path". Being empty is one of the
	 * conditions for submitting without an ID.
	 */
	String backImagePath = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_info);
		activity = this;
		ButterKnife.inject(this);
		// Must happen before any CityItem event can reach onEventMainThread.
		EventBusUtil.registerEventBus(this);
		if (getIntent().hasExtra("add_patient_has_delete")) {
			deleteFlag = StringUtils
					.isEmptyOrNull(getIntent().getStringExtra(
							"add_patient_has_delete")) ? ""
					: getIntent().getStringExtra("add_patient_has_delete");
			// With flag "1" the number can't be typed in. Instead, a touch opens the upload
			// screen, which supplies the number.
			if (deleteFlag.equals("1")) {
				etZjhm.setFocusable(false);
				etZjhm.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							Intent it = new Intent(activity,
									UploadIDcardActivity.class);
							it.putExtra("crad_type", cardType);
							it.putExtra("crad_number", etZjhm.getText().toString());
							// Request code 5 is the value that onActivityResult checks before it
							// reads the returned extras.
							startActivityForResult(it, 5);// 5启动
						}
						// Returning true consumes every touch event, not only ACTION_DOWN, so the
						// field never takes focus or shows a keyboard.
						return true;
					}
				});
			}
		}

		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type");
		}
		initView();
	}

	private void initView() {
		// The watcher gets the sex and birthday views along with etZjhm, and it is passed on to
		// showCardTypePicker later.
		idTextWatcher = new IdTextWatcher(activity, tvSex, tvBirthday,
				rlSex, rlBirthday, etZjhm);
		btnTopRight.setVisibility(View.VISIBLE);
		btnTopRight.setText(getString(R.string.next));
		tvTopTitle.setText(getString(R.string.add_patient_info));
		rlMedicalCard.setVisibility(View.GONE);
		etName.setHint(getString(R.string.et_name_hint));
		rlRequestEdit.setVisibility(View.GONE);
		tvZjlx.setText(getString(R.string.chinese_id));
		tvZjlx.setTextColor(getResources().getColor(R.color.black2));
		hideKeyboard(activity,etName);
	}

	/**
	 * Checks run in order, and only the first failure shows a toast. The ID number and card type
	 * are required only when BirthUtil.isAtLeastYearsOld reports the birthday as 14 or more years
	 * back. For example, a birthday giving age 10 passes with both left empty.
	 */
	private void validateInput() {
		if (StringUtils.isEmptyOrNull(etName.getText().toString())) {
			Logger.showShortToast(activity, getString(R.string.input_empty_name));
		}
		else if (StringUtils.isEmptyOrNull(tvSex.getText().toString())) {
			Logger.showShortToast(activity, getString(R.string.input_empty_sex));
		} else if(StringUtils.isEmptyOrNull(tvBirthday.getText().toString())){
			Logger.showShortToast(activity, getString(R.string.please_input_birthday));
		}else if((StringUtils.isEmptyOrNull(etZjhm.getText().toString()) && BirthUtil.isAtLeastYearsOld(tvBirthday.getText().toString(), "yyyy-MM-dd", 14))){
			Logger.showShortToast(activity, getString(R.string.crad_id_null2));
		}else if((StringUtils.isEmptyOrNull(cardType) && BirthUtil.isAtLeastYearsOld(tvBirthday.getText().toString(), "yyyy-MM-dd", 14))){
			Logger.showShortToast(activity, getString(R.string.select_crad_type2));
		}
		else {
			// Reached only when every check passes. Nothing is sent until the user confirms.
			showConfirmDialog();
		}
	}

	// 提交就诊人信息
	final void submitPatient() {
		// Example: with no extra, deleteFlag is "". An age of 10 with no image uploaded takes
		// doMemberNoId. An age of 20, or any age with an image path, takes applyMember. A flag of
		// "0" always takes doMemberNoId.
		if(deleteFlag.equals("0") || (!BirthUtil.isAtLeastYearsOld(tvBirthday.getText().toString(), "yyyy-MM-dd", 14) && backImagePath.equals(""))){
			new PatientsReq().doMemberNoId(activity, etName.getText().toString(),
					tvBirthday.getText().toString(),
					ApplicationUtil.genderTextToCode(tvSex.getText().toString()),
					cardType, etZjhm.getText().toString(),
					etSocialCard.getText().toString(), cityId,
					etDetailAddress.getText().toString(), etPhone.getText()
							.toString(), cbDefaultPatientStatus.isChecked() ? "1":"0", true,new Callback(){
				@Override
				public void onSuccess(Response<BaseEntity> response) {
					BaseEntity entity = response.result;
					// On failure the server message is shown and the screen stays open, so the
					// user can correct the input and try again.
					if (entity.isSuccess()) {
						new EventBusThread(new Object()).start();
						Logger.showShortToast(activity, getString(R.string.savesuccess));
						finish();
					} else {
						Logger.showShortToast(activity, entity.getMsg());
					}
				}});
		}else{
			new PatientsReq().applyMember(activity, "",etName.getText().toString(),
					tvBirthday.getText().toString(),
					ApplicationUtil.genderTextToCode(tvSex.getText().toString()),
					cardType, etZjhm.getText().toString(),
					etSocialCard.getText().toString(), cityId,
					etDetailAddress.getText().toString(), etPhone.getText()
							.toString(),
					cbDefaultPatientStatus.isChecked() ? "1":"0",backImagePath , "2", true,new Callback(){
						@Override
						public void onSuccess(Response<BaseEntity> response) {
							BaseEntity entity = response.result;
							if (entity.isSuccess()) {
								Logger.showShortToast(activity, getString(R.string.savesuccess));
								if(deleteFlag.equals("0")){
									new EventBusThread(new Object()).start();
								}
								else if(type.equals("")){
									startActivity(new Intent(activity,PatientsCheckedRecordsActivity.class));
								}
								finish();
							} else {
								Logger.showShortToast(activity, entity.getMsg());
							}
						}});
		}
	}

	// 是否确认保存
	public void showConfirmDialog() {
		DialogManager.showConfirmDialog(
				activity,
				getString(R.string.are_you_sure_to_save),
				getString(R.string.dialog_title),
				getString(R.string.cancel),
				getString(R.string.ok),
				new CustomAlertDialog.OnCustomClickListener() {

					@Override
					public void onClick(CustomAlertDialog dialog) {
						dialog.dismiss();
					}
				}, new CustomAlertDialog.OnCustomClickListener() {

					@Override
					public void onClick(CustomAlertDialog dialog) {
						// Submission starts before the dialog closes. The cancel listener above
						// only dismisses the dialog.
						submitPatient();
						dialog.dismiss();

					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 6 from request 5 is accepted, so other results leave the current card
		// type, number and image path unchanged.
		if (requestCode == 5 && resultCode == 6) {
			if (data != null ) {
				if(data.hasExtra("back_image_path")){
					backImagePath = data.getStringExtra("back_image_path");
				}
				if(data.hasExtra("crad_type")){
					cardType = data.getStringExtra("crad_type");	
					// The label shows the name looked up for the returned code, and cardType keeps
					// the code that is submitted.
					tvZjlx.setText(StringUtils.getCodeName(cardType, activity));
				}
				if(data.hasExtra("crad_number")){
					etZjhm.setText(data.getStringExtra("crad_number"));
				}
			}
		}
	}
	
	@OnClick({ R.id.btn_top_back, R.id.btn_top_right, R.id.rl_zjlx,
			R.id.rl_sex, R.id.rl_birthday, R.id.rl_city })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_top_back:
			finish();
			break;
		case R.id.btn_top_right:
			// Saving is driven only from here. Validation fails fast, so nothing reaches the
			// server with a missing required field.
			validateInput();
			break;
		case R.id.rl_zjlx:
			showCardTypePicker(activity, idTextWatcher, tvZjlx, etZjhm);
			break;
		case R.id.rl_sex:
			showSexPicker(activity, tvSex);
			break;
		case R.id.rl_birthday:
			showBirthdayPicker(activity, tvBirthday);
			break;
		case R.id.rl_city:
			// The chosen city does not come back as an activity result. It arrives in
			// onEventMainThread.
			startActivity(new Intent(activity, SelectProvinceActivity.class));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, the bus would keep a reference to the finished activity and keep
		// delivering events to it.
		EventBusUtil.unregisterEventBus(this);
	};

	@SuppressWarnings("unused")
	public void onEventMainThread(CityItem item) {
		tvCity.setText(item.getCity_name());
		cityId = item.getCity_id();
	};

}
