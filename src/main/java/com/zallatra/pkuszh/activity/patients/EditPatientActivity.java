/*
 * Screen for viewing and editing one patient member. onCreate lays out and binds the views,
 * registers for EventBus events and, when a member_id extra is present, requests the member
 * details. The $1 callback stores pageEntity and calls showPatientInfo, which fills the form and
 * locks the identity fields the record already has. onClick handles clicks forwarded by the
 * injector's listeners: saving goes through checkAndSubmit to submitPatient, while deleting and
 * leaving go through confirm dialogs. memberId, cardType, areaId and pageEntity are inherited
 * fields shared with the callbacks, pickers and event handlers.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.JiuZhenListActivity;
import com.zallatra.pkuszh.activity.patients.UploadIDCard.RequestModifyInfoActivity;
import com.zallatra.pkuszh.entity.ActivityEvent;
import com.zallatra.pkuszh.entity.ApplyMemberDetails;
import com.zallatra.pkuszh.entity.CityItem;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.EditView.ChangeGravityEditView;
import com.zallatra.pkuszh.view.TextWather.IdTextWatcher;

/**
 * 编辑和添加patient
 * 
 */
public class EditPatientActivity extends PatientBaseActivity {

	TextView tvTopTitle;

	TextView btnTopRight;

	EditText etName;

	TextView tvZjlx;

	ImageView ivZjlxGo;

	RelativeLayout rlZjlx;

	EditText etZjhm;

	ImageView ivSexGo;

	RelativeLayout rlSex;

	TextView tvBirthday;

	RelativeLayout rlBirthday;

	EditText etPhone;

	EditText etSocialCard;

	RelativeLayout rlMedicalCard;

	TextView tvCity;

	ChangeGravityEditView etDetailAddress;

	TextView tvSex;

	ImageView ivBirthdayArrow;

	RelativeLayout rlRequestEdit;

	CheckBox cbDefaultPatientStatus;
	RelativeLayout rlDelete;

	TextView tvInformationHint;

	TextView tvGotoAudit;

	/**
	 * Built in initViews from etZjhm and the sex and birthday views, and passed to
	 * showCardTypePicker in onClick. This class does not attach it to etZjhm itself.
	 */
	IdTextWatcher idTextWatcher;

	/**
	 * Set to this in onCreate before any view work. It serves as the Context for requests, dialogs
	 * and toasts, and the callback classes read it as activity.self.
	 */
	EditPatientActivity self;

	/**
	 * Must run after ButterKnife.inject, because every view it touches is set by the injector.
	 */
	private void initViews() {
		tvTopTitle.setText(getString(R.string.patients_activity_title));
		btnTopRight.setText(getString(R.string.save));
		btnTopRight.setVisibility(View.VISIBLE);
		idTextWatcher = new IdTextWatcher(self, tvSex, tvBirthday, rlSex, rlBirthday, etZjhm);

		this.hideKeyboard(self, etName);
	}

	/**
	 * 显示 patient 数据信息
	 */
	final void showPatientInfo() {
		// Runs only after the details callback has set pageEntity. Each identity field with a
		// stored value is written and its control disabled, so a stored name, sex, card type, card
		// number or birthday can't be changed here. Empty ones stay editable.
		if (!StringUtils.isEmptyOrNull(pageEntity.getTruename())) {
			etName.setEnabled(false);
			etName.setText(pageEntity.getTruename());
		} else {
			etName.setHint(getString(R.string.input_hint));
		}
		if (!StringUtils.isEmptyOrNull(pageEntity.getSex())) {
			rlSex.setEnabled(false);
			ivSexGo.setVisibility(View.GONE);
			// Any sex code other than "0" (男, as submitPatient sends it), unknown values included,
			// is shown as female.
			if (pageEntity.getSex().equals("0")) {
				tvSex.setText(getString(R.string.male));
			} else {
				tvSex.setText(getString(R.string.female));
			}
		}
		if (!StringUtils.isEmptyOrNull(pageEntity.getCard_type())) {
			// Searches cardTypeValues for the stored code and shows the label at the same index of
			// cardTypeNames. With no match tvZjlx stays unchanged, yet cardType is still set and
			// the row still locked.
			for (int i = 0; i < cardTypeValues.length; i++) {
				if (pageEntity.getCard_type().equals(cardTypeValues[i])) {
					tvZjlx.setText(cardTypeNames[i]);
				}
			}

			rlZjlx.setEnabled(false);
			ivZjlxGo.setVisibility(View.GONE);
			cardType = pageEntity.getCard_type();
		}
		if (!StringUtils.isEmptyOrNull(pageEntity.getCard())) {
			etZjhm.setText(pageEntity.getCard());
			etZjhm.setEnabled(false);
		}
		if (!StringUtils.isEmptyOrNull(pageEntity.getBirthday())) {
			tvBirthday.setText(pageEntity.getBirthday());
			ivBirthdayArrow.setVisibility(View.GONE);
			rlBirthday.setEnabled(false);

		}
		// Relation "1" hides the delete row; any other value, empty included, shows it.
		if (!StringUtils.isEmptyOrNull(pageEntity.getRelation()) && pageEntity.getRelation().equals("1")) {
			rlDelete.setVisibility(View.GONE);
		} else {
			rlDelete.setVisibility(View.VISIBLE);
		}

		// Only the value "1" counts as verified. Anything else, null included, shows the
		// not-verified hint and the link to apply.
		if (pageEntity.getIs_verify() != null && pageEntity.getIs_verify().equals("1")) {// 是否实名

			tvInformationHint.setText(getString(R.string.verified_patient_toast));
			tvGotoAudit.setVisibility(View.GONE);
		} else {
			tvInformationHint.setText(getString(R.string.hava_not_verified_patient_toast));
			tvGotoAudit.setVisibility(View.VISIBLE);
		}

		// These fields stay editable and are copied without an emptiness check.
		etPhone.setText(pageEntity.getPhone());
		etSocialCard.setText(pageEntity.getSocial_card());
		etDetailAddress.setText(pageEntity.getAddress());
		// The area database is opened just for this lookup and closed after it. Keeping areaId
		// means submitPatient sends the stored area even if no city is picked.
		SQLiteDatabase db = DButil.openAreaDatabase(self);
		tvCity.setText(DButil.getAreaFullName(db, pageEntity.getArea_id()));
		if (db != null) db.close();
		areaId = pageEntity.getArea_id();
		// A member already marked default stays checked and locked, so the default can't be unset
		// from this screen.
		if (!StringUtils.isEmptyOrNull(pageEntity.getIs_default()) && pageEntity.getIs_default().equals("1")) {

			cbDefaultPatientStatus.setChecked(true);
			cbDefaultPatientStatus.setEnabled(false);
		}

	}

	// 获取patient 信息
	private void loadPatientInfo() {
		// Called from onCreate only when a member_id extra exists. The result arrives in
		// EditPatientActivity$1.
		new PatientsReq().memberDetails(self, memberId, true, new EditPatientActivity$1(this));
	}

	/**
	 * 删除dialog
	 */
	private void showDeleteDialog() {
		// Cancel goes to $3, which only dismisses. OK goes to $4, which sends the delete request.
		DialogManager.showConfirmDialog(self, getString(R.string.delete_patient_ask), null, getString(R.string.cancel),
				getString(R.string.ok), new EditPatientActivity$3(this), new EditPatientActivity$4(this));

	}

	/**
	 * 删除成功之后进就诊人列表
	 */
	final void openJiuZhenList() {
		// Only a type extra equal to DoConfirmActivity_to_EditPatientActivity opens
		// JiuZhenListActivity, passing on unit_id. For any other caller, nothing opens before the
		// delete callback finishes this screen.
		if (getIntent().hasExtra("type") && getIntent().getStringExtra("type").equals("DoConfirmActivity_to_EditPatientActivity")) {// 判断来源
			Intent intent = new Intent(self, JiuZhenListActivity.class);
			intent.putExtra("unit_id", getIntent().getStringExtra("unit_id"));
			startActivity(intent);
		}
	}

	/**
	 * Checks run in order and only the first failure is toasted. Name, sex and birthday are always
	 * required. Card type and card number are required only when BirthUtil finds the yyyy-MM-dd
	 * birthday at least 14 years back. Example: a patient aged 20 with no card type stops at
	 * birthday_verify_hint, while for a 10-year-old both card checks pass and submitPatient runs.
	 */
	private void checkAndSubmit() {

		if (StringUtils.isEmptyOrNull(etName.getText().toString())) {
			Logger.showShortToast(self, getString(R.string.input_hint_name));

		} else if (StringUtils.isEmptyOrNull(tvSex.getText().toString())) {
			Logger.showShortToast(self, getString(R.string.sex_hint));

		} else if (StringUtils.isEmptyOrNull(tvBirthday.getText().toString())) {
			Logger.showShortToast(self, getString(R.string.birthday_hint));

		} else if (StringUtils.isEmptyOrNull(cardType) && BirthUtil.isAtLeastYearsOld(tvBirthday.getText().toString(), "yyyy-MM-dd", 14)) {
			Logger.showShortToast(self, getString(R.string.birthday_verify_hint));

		} else if (StringUtils.isEmptyOrNull(etZjhm.getText().toString()) && BirthUtil.isAtLeastYearsOld(tvBirthday.getText().toString(), "yyyy-MM-dd", 14)) {
			Logger.showShortToast(self, getString(R.string.card_hint));

		} else {
			submitPatient();

		}
	}

	/**
	 * header 展示取消提交的dialog
	 */
	private void showCancelDialog() {
		// Cancel goes to $6, which only dismisses. OK goes to $7, which finishes without saving.
		DialogManager.showConfirmDialog(self, getString(R.string.dialog_save_patinent_info), null, getString(R.string.cancel),
				getString(R.string.ok), new EditPatientActivity$6(this), new EditPatientActivity$7(this));
	}

	/**
	 * 编辑完提交patiennt 信息
	 */
	public void submitPatient() {
		// The shown sex label is turned into a code by ApplicationUtil.genderTextToCode, and the
		// default checkbox is sent as "1" or "0". cardType and areaId come from the inherited
		// fields set by the pickers, showPatientInfo or the city event. Being public, this method
		// skips checkAndSubmit's checks when called directly.
		new PatientsReq().doMember(self, memberId, etName.getText().toString(), tvBirthday.getText().toString(), ApplicationUtil.genderTextToCode(tvSex.getText().toString()),
				cardType, etZjhm.getText().toString(), etSocialCard.getText().toString(), areaId, etDetailAddress.getText().toString(), etPhone.getText().toString(), cbDefaultPatientStatus.isChecked() ? "1" : "0",
				true, new EditPatientActivity$5(this));
	}

	public void onClick(View view) {
		// The injector's listeners call this with the clicked view. The cases use R.id constants
		// except one literal id, which equals the id bound through
		// EditPatientActivity$$ViewInjector$9. A chosen city is applied in
		// onEventMainThread(CityItem).
		switch (view.getId()) {
		case R.id.btnTopRight:
			checkAndSubmit();
			break;
		case R.id.btnTopBack:
			showCancelDialog();
			break;
		case R.id.rl_sex:
			showSexPicker(self, tvSex);
			break;
		case R.id.rl_birthday:
			showBirthdayPicker(self, tvBirthday);
			break;
		case 2131624693:
			startActivity(new Intent(self, SelectProvinceActivity.class));
			break;
		case R.id.rl_zjlx:
			showCardTypePicker(self, idTextWatcher, tvZjlx, etZjhm);

			break;
		case R.id.rl_delete:
			showDeleteDialog();
			break;
		case R.id.rl_medical_card:// 过点击当前卡，进就诊卡列表，所以 就诊卡入口需要是memberid
			// pageEntity stays null until the details request succeeds, so for a new patient this
			// click does nothing.
			if (pageEntity == null) {
				break;
			}
			Intent intent = new Intent(self, PatientIDCardListActivity.class);
			intent.putExtra("name", etName.getText().toString());
			intent.putExtra("member_id", pageEntity.getMember_id());
			intent.putExtra("birthday", pageEntity.getBirthday());
			startActivity(intent);
			break;
		case R.id.tv_goto_audit:// 实名认证
			// is_can_apply "0" shows a one-button notice. Any other value, null included, builds
			// an ApplyMemberDetails from the edited name, card number and phone plus the stored
			// card type, sex and birthday, then opens RequestModifyInfoActivity.
			if ( pageEntity.getIs_can_apply()!=null&&pageEntity.getIs_can_apply().equals("0")) {// 不能申请
				DialogManager.showConfirmDialog(self, getString(R.string.uploadning_id_card_dialog_content), null, "", getString(2131165638), null,
						new EditPatientActivity$2(this));
			} else {
				ApplyMemberDetails details = new ApplyMemberDetails();
				details.setTruename(etName.getText().toString());
				details.setCard_type(pageEntity.getCard_type());
				details.setSex(pageEntity.getSex());
				details.setBirthday(pageEntity.getBirthday());
				details.setCard_no(etZjhm.getText().toString());
				details.setPhone(etPhone.getText().toString());

				Intent r_ntent = new Intent(self, RequestModifyInfoActivity.class);
				r_ntent.putExtra("member_id", memberId);
				r_ntent.putExtra("patientpageentity", details);
				r_ntent.putExtra("relation", pageEntity.getRelation());
				startActivity(r_ntent);
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must come before ButterKnife.inject so the required views exist. self is
		// set before the request and initViews because both use it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_patient);
		self = this;
		ButterKnife.inject(this);
		EventBusUtil.registerEventBus(this);
		if (getIntent().hasExtra("member_id")) {
			memberId = getIntent().getStringExtra("member_id");
			loadPatientInfo();
		}
		if (getIntent().hasExtra("type")) {
			// Stored in the inherited sourceType. openJiuZhenList reads the type extra from the
			// intent again rather than using this field.
			sourceType = getIntent().getStringExtra("type");
		}

		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so the bus stops delivering events to this
		// destroyed activity.
		EventBusUtil.unregisterEventBus(this);
	}

	public void onEventMainThread(ActivityEvent activityEvent) { // UI 线程
		// Any posted ActivityEvent with type edit_patient_activity closes this screen; other types
		// are ignored.
		if (activityEvent.getActivity_type().equals("edit_patient_activity")) {// 处理sub activ传回的值
			if (self != null) {
				finish();
			}
		}

	}

	public void onEventMainThread(CityItem cityItem) { // UI 线程
		// Shows the picked city's name and replaces areaId, which submitPatient then sends.
		tvCity.setText(cityItem.getCity_name());
		areaId = cityItem.getCity_id();
	}

}
