/*
 * Lets the user edit a member's details and submit them as a modification request. The form is
 * prefilled from a serialized ApplyMemberDetails passed in the intent. The relation extra sets the
 * ID-number hint and decides whether the logged-in user's name is updated after a successful
 * submit. On submit, the ID image and the birthday decide whether applyMember is sent at once, an
 * image is asked for, or the image is uploaded.
 */
package com.zallatra.pkuszh.activity.patients.UploadIDCard;

import android.view.View;

import com.android.volley.Response;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.patients.BirthUtil;
import com.zallatra.pkuszh.activity.patients.PatientsReq;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.callback.LogicCallback.Callback;
import com.zallatra.pkuszh.entity.ActivityEvent;
import com.zallatra.pkuszh.entity.ApplyMemberDetails;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.ViewCommonUtils;

import de.greenrobot.event.EventBus;

public class RequestModifyInfoActivity extends CommonUploadPatientActivity {

	/**
	 * Stays empty unless the relation extra is present; only the value "1" changes behaviour.
	 */
	String relation = "";

	@Override
	void initViews() {
		topTitle.setText(getString(R.string.modify_request));
		topRightButton.setText(getString(R.string.submit));
		topRightButton.setVisibility(View.VISIBLE);
		topTip.setText(getString(R.string.user_audition_time_you_can_select));
		showEditLayouts();
		patientId = StringUtils.getExtra(this, "member_id");

		// Without this extra the form starts blank; memberDetails is assigned first because the
		// card type below is read from it.
		if (getIntent().hasExtra("patientpageentity")) {
			memberDetails = (ApplyMemberDetails) getIntent()
					.getSerializableExtra("patientpageentity");

			fillFields(true);
			setCardType(ViewCommonUtils.convertCardType(memberDetails.getCard_type()));
		}
		if (getIntent().hasExtra("relation")) {
			relation = getIntent().getStringExtra("relation");
			if (!StringUtils.isEmptyOrNull(relation)
					&& relation.equals("1")) {
				idNumber.setHint("");
			} else {
				idNumber.setHint(getString(R.string.input_not_care_identify));
			}
		}

	}

	public void set_listener(View view) {
		switch (view.getId()) {
		case R.id.ll_exchange:
			finish();
			break;
		case R.id.top_comm_right_button:
			// 没有证件照片时，按出生日期判断是直接提交还是要求上传
			if (StringUtils.isEmptyOrNull(imagePath2)
					&& (!StringUtils.isEmptyOrNull(imagePath2) || !BirthUtil
							.isAtLeastYearsOld(tvBirthday.getText().toString(),
									"yyyy-MM-dd", 14))) {

				// Reached only when imagePath2 is empty and the birthday is not at least 14 years
				// back, because with no image the second operand reduces to the age test. For
				// example, a ten-year-old with no image is submitted without one, while a
				// thirty-year-old with no image falls to the else branch.
				new PatientsReq().applyMember(RequestModifyInfoActivity.this,
						patientId, tvName.getText().toString(),
						tvBirthday.getText().toString(),
						ApplicationUtil.genderTextToCode(tvSex.getText()
								.toString()), cardType, idNumber.getText()
								.toString(), "", "", "", phone, "", "", "3", true,
						new Callback() {

							@Override
							public void onSuccess(Response<BaseEntity> response) {
								BaseEntity result = response.result;
								if (!result.isSuccess()) {
									Logger.showShortToast(
											RequestModifyInfoActivity.this,
											result.getMsg());
								} else {

									// Keeps Config.currentUser's name in step with the submitted
									// name when relation is "1".
									if (!StringUtils.isEmptyOrNull(relation)
											&& relation.equals("1")) {
										Config.currentUser
												.setTruename(tvName.getText()
														.toString());
									}

									// Subscribers registered for ActivityEvent and for plain
									// Object on the default bus are told about the change before
									// this screen closes.
									EventBus.getDefault().post(
											new ActivityEvent(
													"edit_patient_activity"));
									EventBus.getDefault()
											.post(new Object());

									Logger.showShortToast(
											activity2,
											getString(R.string.info_send_audition));
									finish();
								}
							}
						});

			} else {
				// Here an empty image means the birthday is at least 14 years back, so an ID image
				// is demanded. When an image is present, the upload path runs instead of a direct
				// submit.
				if (StringUtils.isEmptyOrNull(imagePath2)) {
					Logger.showShortToast(RequestModifyInfoActivity.this,
							getString(R.string.please_upload_id_image));
				} else {
					uploadCardImage(false);
				}
			}
			break;
		default:
			break;
		}
	}
}
