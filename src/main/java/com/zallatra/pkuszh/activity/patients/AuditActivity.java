/*
 * Shows a family member's patient-record application read-only, with its review result, and lets
 * the user withdraw it. onCreate reads the application id and review state from the intent,
 * injects views and hides the editing controls, and only then requests the details. On success the
 * response fills the memberDetails field inherited from PatientBaseActivity, which fillPatientInfo
 * then copies into the views. The top-right button, visible only in states 2 and 3, asks for
 * confirmation and then deletes the application, closing the screen when the server accepts.
 */
package com.zallatra.pkuszh.activity.patients;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.StringUtils;

/**
 * 文件描述:患者档案审核
 */
public class AuditActivity extends PatientBaseActivity {
    TextView topBackButton;
    TextView topTitleView;
    TextView auditHintView;
    RelativeLayout auditHintLayout;
    EditText nameEdit; // 姓名
    TextView cardTypeView; // 证件类型
    ImageView cardTypeArrow;
    EditText cardNoEdit; // 证件号码
    TextView sexView; // 性别
    ImageView sexArrow;
    TextView birthdayView; // 出生日期
    ImageView birthdayArrow;
    EditText phoneEdit; // 手机号码
    EditText socialCardEdit; // 社保卡
    RelativeLayout medicalCardLayout;
    TextView cityView; // 现居住地(省 市 区)
    EditText detailAddressEdit; // 现居住地(详细地址)
    CheckBox defaultCheckBox; // 默认就医人
    ImageView cityArrow;
    TextView topRightButton;
    RelativeLayout requestEditLayout;

    /**
     * Alias of this, used as the Context inside anonymous callbacks, where this means the
     * callback.
     */
    AuditActivity activity;
    /**
     * Stays empty when the intent lacks apply_id, and that empty id is still sent to the detail
     * and delete requests.
     */
    String applyId = "";
    /**
     * Selects the hint in setupAuditView: 1, 2 and 3 pick the review, failed and passed hints. Any
     * other value, including 0 when the extra is absent, shows no hint text.
     */
    int verifyState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit);
        activity = this;
        ButterKnife.inject(this);

        if (getIntent().hasExtra("apply_id"))
            applyId = getIntent().getStringExtra("apply_id");
        // The default 1 applies only when the extra exists but is not an int; without the extra
        // the field stays 0.
        if (getIntent().hasExtra("verify_state_num"))
            verifyState = getIntent().getIntExtra("verify_state_num", 1);

        setupAuditView();

        // 加载家庭成员申请详情
        loadApplyDetails();
    }

    private void setupAuditView() {
        requestEditLayout.setVisibility(View.GONE);
        cardTypeArrow.setVisibility(View.GONE);
        sexArrow.setVisibility(View.GONE);
        medicalCardLayout.setVisibility(View.GONE);
        birthdayArrow.setVisibility(View.GONE);
        cityArrow.setVisibility(View.GONE);

        topTitleView.setText(getString(R.string.audit_home_and_next_life_yrs));
        auditHintLayout.setVisibility(View.VISIBLE);
        if (verifyState == 1) {
            auditHintView.setText(getString(R.string.audit_hint_review_title));
        } else if (verifyState == 2) {
            topRightButton.setVisibility(View.VISIBLE);
            topRightButton.setText(getString(R.string.re_apply));
            auditHintView.setText(getString(R.string.fail_to_audit));
        } else if (verifyState == 3) {
            topRightButton.setVisibility(View.VISIBLE);
            topRightButton.setText(getString(R.string.re_apply));
            auditHintView.setText(getString(R.string.pass_to_audit));
        }

        hideKeyboard(activity, nameEdit);
        defaultCheckBox.setText(getString(R.string.make_default_patient));

        topBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadApplyDetails() {
        // The true flag is passed through unchanged. Only success responses are handled here; an
        // entity reporting failure shows its message as a toast and the views stay empty.
        new PatientsReq().applyMemberDetails(activity, applyId, true, new LogicCallback.Callback() {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity entity = response.result;
                if (!entity.isSuccess())
                    Logger.showShortToast(activity, entity.getMsg());
                else {
                    memberDetails = PatientsReq.parseApplyMemberDetails(entity.getData());
                    fillPatientInfo();
                }
            }
        });
    }

    /**
     * Requires memberDetails from a successful load. It fills each view and disables the text
     * fields so the record stays read-only.
     */
    final void fillPatientInfo() {
        memberId = memberDetails.getMember_id();
        nameEdit.setText(memberDetails.getTruename());
        nameEdit.setEnabled(false);
        // Sex code "0" shows male and any other non-empty code shows female. These are the codes
        // the application was sent with (ApplicationUtil.genderTextToCode). An empty code leaves
        // the view untouched.
        if (!StringUtils.isEmptyOrNull(memberDetails.getSex())) {
            if (memberDetails.getSex().equals("0"))
                sexView.setText(getString(R.string.male));
            else
                sexView.setText(getString(R.string.female));
        }
        // Looks the code up in the parallel cardTypeValues and cardTypeNames arrays from
        // PatientBaseActivity; for example, a code equal to cardTypeValues[2] shows
        // cardTypeNames[2]. An unknown code leaves the view unchanged.
        if (!StringUtils.isEmptyOrNull(memberDetails.getCard_type())) {
            for (int i = 0; i < cardTypeValues.length; i++) {
                if (memberDetails.getCard_type().equals(cardTypeValues[i]))
                    cardTypeView.setText(cardTypeNames[i]);
            }
        }
        cardNoEdit.setText(memberDetails.getCard_no());
        cardNoEdit.setEnabled(false);
        birthdayView.setText(memberDetails.getBirthday());
        phoneEdit.setText(memberDetails.getPhone());
        phoneEdit.setEnabled(false);
        socialCardEdit.setText(memberDetails.getSocial_card());
        socialCardEdit.setEnabled(false);
        detailAddressEdit.setText(memberDetails.getAddress());
        detailAddressEdit.setEnabled(false);

        // The area database is opened just for this lookup and closed right after. An unknown id
        // or a missing database gives empty parts, so the view shows only the separating spaces.
        SQLiteDatabase db = DButil.openAreaDatabase(activity);
        cityView.setText(DButil.getAreaFullName(db, memberDetails.getArea_id()));
        if (db != null) db.close();

        // An empty is_default leaves the checkbox enabled. Any other value disables it, and only
        // "1" checks it.
        if (!StringUtils.isEmptyOrNull(memberDetails.getIs_default())) {
            defaultCheckBox.setEnabled(false);
            if (memberDetails.getIs_default().equals("1"))
                defaultCheckBox.setChecked(true);
        }
    }

    /**
     * Click handler for the top-right button. The negative choice only closes the dialog, while
     * the positive one sends the delete request and finishes the activity on success.
     */
    public void onClick() {
        DialogManager.showConfirmDialog(
                activity,
                getString(R.string.warm_hint),
                getString(R.string.confirm_delete_this_patient),
                getString(R.string.cancel_text),
                getString(R.string.restore_and_application),
                new CustomAlertDialog.OnCustomClickListener() {
                    @Override
                    public void onClick(CustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                },
                new CustomAlertDialog.OnCustomClickListener() {
                    @Override
                    public void onClick(CustomAlertDialog dialog) {
                        new PatientsReq().delApplyRecord(activity, applyId, true, new LogicCallback.Callback() {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                BaseEntity entity = response.result;
                                if (!entity.isSuccess()) {
                                    Logger.showShortToast(activity, entity.getMsg());
                                } else {
                                    finish();
                                }
                            }
                        });
                        // Dismissed as soon as the request is sent, without waiting for the
                        // response.
                        dialog.dismiss();
                    }
                });
    }
}
