/*
 * Lets the user pick a first or return visit and, optionally, a medical or social card number,
 * then submits the appointment order. onCreate inflates the layout, binds the views, reads the
 * intent extras including the DoConfirm entity, and then configures the title, the visit radio
 * group and the card checkboxes from flags on that entity. A submit click calls DoConfirmReq with
 * the handler. The handler parses the JSON reply and opens the payment, insurance-confirm or
 * success page, or shows the error as a toast. readIntentExtras must run before setupViews,
 * because setup dereferences doConfirm.
 */
package com.zallatra.pkuszh.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoConfirm;
import com.zallatra.pkuszh.request.DoConfirmReq;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentTypeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    TextView btnTopBack;
    TextView tvTopTitle;
    RadioButton rbAppointmentFirst;
    RadioButton rbAppointmentReturn;
    CheckBox cbMedicalCard;
    EditText etMedicalCardNum;
    TextView tvMedicalCardNumLine;
    CheckBox cbSocialCard;
    EditText etSocialCardNum;
    TextView tvSocialCardNumLine;
    TextView appointmentSubmit;
    RadioGroup rg;
    LinearLayout llSocialCard;

    /**
     * Filled from the "doConfirmActivity_confirm" extra; setupViews and the handler both call its
     * getters, so the extra has to be present.
     */
    DoConfirm doConfirm;


    /**
     * Each default is an empty string, so a missing extra is sent to the server as "" rather than
     * null.
     */
    private String unitId = "";
    private String schId = "";
    private String depId = "";
    private String memberId = "";
    private String selectedPayMethod = "";
    /**
     * Visit-type codes passed through requestConfirm; submit() picks "1" only when the first-visit
     * button is checked.
     */
    private final String firstVisitType = "1";//普通初诊
    private final String returnVisitType = "2";//普通复诊
    /**
     * Never reassigned, so !defaultCardChecked is always false, and passing it to styleCheckBox
     * draws the unchecked style.
     */
    private boolean defaultCardChecked = true;
    private final String medicalCardType = "1";
    private final String socialCardType = "1";
    /**
     * Used only for pay types "2" and "3": true opens the insurance confirmation, false opens the
     * success page.
     */
    boolean hasSelectedInsurance = false;
    /**
     * A no-arg Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there and can touch views.
     */
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        public void handleMessage(android.os.Message msg) {
            // Only what == 1 is handled, with the reply string in obj; any other message is
            // ignored.
            switch (msg.what) {
                case 1:
                    // A null or empty reply is dropped without any feedback to the user.
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {

                        try {
                            JSONObject json = new JSONObject((String) msg.obj);

                            // getInt and getString throw JSONException when a key is missing; the
                            // catch below absorbs it and no toast is shown.
                            int result = json.getInt("status");
                            String errorInfo = json.getString("msg");
                            if (result == 1) {//状态为1时，进入收银台

                                //统计下单成功的用户
                                UmengMobclickAgentUntil.recordEvent(mContext, "ordersubmit_result_success_1");
                                // isNull is true both for an absent "data" key and for an explicit
                                // JSON null, so neither case opens a page.
                                if (!json.isNull("data")) {
                                    JSONObject data = json.getJSONObject("data");
                                    if (data.has("yuyue_id")) {
                                        String yuyue_id = data.getString("yuyue_id");
                                        // The id is stored on doConfirm first, because the
                                        // insurance and success branches read it back through
                                        // getYuyue_id().
                                        doConfirm.setYuyue_id(yuyue_id);
                                        // Pay type "1" goes to payment, and "2" or "3" go to
                                        // insurance or success; any other value opens nothing. A
                                        // null pay type throws here and is caught below.
                                        if (doConfirm.getUnit_pay_type().equals("1")) {
                                            ComprehensiveJumpUntil.openPaymentPage(mContext, doConfirm.getUnit_pay_type(), yuyue_id, 2);
                                        } else if (doConfirm.getUnit_pay_type().equals("2") || doConfirm.getUnit_pay_type().equals("3")) {

                                            if (hasSelectedInsurance) {
                                                ComprehensiveJumpUntil.openInsuranceConfirm(mContext, doConfirm.getYuyue_id(),
                                                        "from_DoConfirmActivity");
                                            } else {
                                                ComprehensiveJumpUntil.openSuccessPage(mContext, doConfirm.getYuyue_id(), 2);

                                            }
                                        }
                                    }
                                }
                            } else if (result == 2) {//挂号状态为2时，处理中，进入挂号成功页面
                                if (!json.isNull("data")) {
                                    handleSubmitResult(json);
                                }

                            } else if (result <= 0) {

                                UmengMobclickAgentUntil.recordEvent(mContext, "ordersubmit_result_fail_1");

                                Until.showToast(mContext, errorInfo);
                            }
                        } catch (Exception e) {

                            // Parse and navigation errors are only printed; the screen stays as it
                            // was.
                            e.printStackTrace();

                        }

                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    /**
     * Adds a new TextWatcher to the chosen card field each time its box is checked, so repeated
     * checks stack watchers. Each watcher acts only while the return-visit button is checked:
     * blank or whitespace-only text, such as "  ", disables submit, and any other text enables it.
     */
    private void attachCardWatcher(int id) {
        //只有选中起作用
        switch (id) {
            case R.id.cb_medical_card:
                //medical
                etMedicalCardNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (rbAppointmentReturn.isChecked()) {
                            if (etMedicalCardNum.getText().toString().trim().equals("")) {
                                appointmentSubmit.setEnabled(false);
                            } else {
                                appointmentSubmit.setEnabled(true);
                            }
                        }
                    }
                });
                break;
            case R.id.cb_social_card:
                etSocialCardNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (rbAppointmentReturn.isChecked()) {
                            if (etSocialCardNum.getText().toString().trim().equals("")) {
                                appointmentSubmit.setEnabled(false);
                            } else {
                                appointmentSubmit.setEnabled(true);
                            }
                        }
                    }
                });
                break;
        }

    }


    /**
     * Leaves the box unchecked, unclickable and drawn in the unchecked style; this is used when
     * the order needs no card.
     */
    private void disableCheckBox(CheckBox checkBox) {
        checkBox.setEnabled(false);
        checkBox.setChecked(false);//默认不选中
        styleCheckBox(checkBox, !defaultCardChecked);//未选中状态
    }

    /**
     * Swaps the left compound drawable and the text colour to match the given state. setBounds is
     * required because setCompoundDrawables draws a drawable only with bounds that were already
     * set.
     */
    private void styleCheckBox(CheckBox button, boolean isChecked) {
        if (!isChecked) {
            Drawable cb_uncheck_drawable = getResources().getDrawable(R.drawable.appoint_select_btn);
            cb_uncheck_drawable.setBounds(0, 0, cb_uncheck_drawable.getMinimumWidth(), cb_uncheck_drawable.getMinimumHeight());
            button.setCompoundDrawables(cb_uncheck_drawable, null, null, null);
            button.setTextColor(getResources().getColor(R.color.font_black_light_gray));
        } else {
            Drawable cb_check_drawable = getResources().getDrawable(R.drawable.singal_selected_twice);
            cb_check_drawable.setBounds(0, 0, cb_check_drawable.getMinimumWidth(), cb_check_drawable.getMinimumHeight());
            button.setCompoundDrawables(cb_check_drawable, null, null, null);
            button.setTextColor(getResources().getColor(R.color.font_green_1));
        }
    }

    /**
     * Both card numbers are always sent. switchCardMode and resetCards clear the unused field, so
     * at most one of them is non-empty. The reply arrives through the handler.
     */
    private void requestConfirm(String visitType) {

        DoConfirmReq.requestSubmitOrder(mContext, unitId, schId, depId, memberId, etMedicalCardNum.getText().toString(), selectedPayMethod, etSocialCardNum.getText().toString(), visitType, 1, true, handler);

    }

    /**
     * Used for status 2: it opens the success page tagged as an order still processing; if
     * "yuyue_id" is missing, nothing opens.
     */
    private void handleSubmitResult(JSONObject json) throws JSONException {
        {
            JSONObject data = json.getJSONObject("data");
            if (data.has("yuyue_id")) {
                String yuyue_id = data.getString("yuyue_id");
                ComprehensiveJumpUntil.openSuccessPage(mContext, yuyue_id, "doConfirmActivity_order_processing");

            }
        }
    }

    /**
     * A field is overwritten only when its key is present, so absent extras keep the defaults;
     * each key string must match the sender's key exactly.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("unit_id")) {
            unitId = getIntent().getStringExtra("unit_id");
        }

        if (intent.hasExtra("sch_id")) {
            schId = getIntent().getStringExtra("sch_id");
        }

        if (intent.hasExtra("dep_id")) {
            depId = getIntent().getStringExtra("dep_id");
        }

        if (intent.hasExtra("member_id")) {
            memberId = getIntent().getStringExtra("member_id");
        }

        if (intent.hasExtra("seleced_pay_method")) {
            selectedPayMethod = getIntent().getStringExtra("seleced_pay_method");
        }

        if (intent.hasExtra("doConfirmActivity_confirm")) {
            doConfirm = (DoConfirm) getIntent().getSerializableExtra("doConfirmActivity_confirm");
        }

        if (intent.hasExtra("has_selected_insurance")) {
            hasSelectedInsurance = intent.getBooleanExtra("has_selected_insurance", false);
        }
    }

    /**
     * Shows the chosen card's input and underline and hides the other card's. It restyles the
     * other box as unchecked and clears its number. For the chosen box, only the text colour is
     * set here.
     */
    private void switchCardMode(int switchId) {
        switch (switchId) {
            case R.id.cb_medical_card:
                etMedicalCardNum.setVisibility(View.VISIBLE);
                tvMedicalCardNumLine.setVisibility(View.VISIBLE);
                etSocialCardNum.setVisibility(View.GONE);
                tvSocialCardNumLine.setVisibility(View.GONE);
                //set social false
                styleCheckBox(cbSocialCard, !defaultCardChecked);
                // Clearing the field fires any watcher already attached to it, which can disable
                // submit while a return visit is selected.
                etSocialCardNum.setText("");
                cbMedicalCard.setTextColor(getResources().getColor(R.color.font_green_1));
                break;
            case R.id.cb_social_card:
                etMedicalCardNum.setVisibility(View.GONE);
                tvMedicalCardNumLine.setVisibility(View.GONE);
                etSocialCardNum.setVisibility(View.VISIBLE);
                tvSocialCardNumLine.setVisibility(View.VISIBLE);
                //set medical false
                styleCheckBox(cbMedicalCard, !defaultCardChecked);
                etMedicalCardNum.setText("");
                cbSocialCard.setTextColor(getResources().getColor(R.color.font_green_1));
                break;

        }
    }

    /**
     * The title setup, then the visit-type setup, then the card setup; each of the last two reads
     * a flag from doConfirm.
     */
    private void setupViews() {
        initTitleAndBack();
        setupAppointmentType();
        setupSocialCard();
    }

    /**
     * When the flag is "1", the radio group drives the submit button's enabled state. Otherwise
     * both buttons are disabled and no listener is added, but submit() still reads
     * rbAppointmentFirst.isChecked().
     */
    private void setupAppointmentType() {
        //复诊标识：1 ：支持初诊复诊
        if (doConfirm.getIs_first_return_visit().equals("1")) {
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_appointment_first:
                            enableSubmit();
                            break;
                        // A return visit needs a card number, so submit is enabled only if one of
                        // the two card fields has non-blank text.
                        case R.id.rb_appointment_return:
                            //复诊时未输入就诊卡点对号，严格控制点对号才可点击就诊
                            updateSubmitState();
                            break;
                    }
                }
            });
        } else {
            rbAppointmentFirst.setEnabled(false);
            rbAppointmentReturn.setEnabled(false);
        }
    }

    /**
     * A first visit needs no card, so submit is enabled unconditionally.
     */
    final void enableSubmit() {
        appointmentSubmit.setEnabled(true);
    }

    /**
     * For example, a medical number of "123" with an empty social number enables submit, while "
     * " in both fields disables it.
     */
    final void updateSubmitState() {
        if (StringUtils.isEmptyOrNull(etSocialCardNum.getText().toString().trim()) && StringUtils.isEmptyOrNull(etMedicalCardNum.getText().toString().trim())) {
            appointmentSubmit.setEnabled(false);
        } else {
            appointmentSubmit.setEnabled(true);
        }
    }

    /**
     * When the flag is "1", the checkboxes get listeners; otherwise both are unchecked and
     * disabled and never receive listeners.
     */
    private void setupSocialCard() {
        if (doConfirm.getNeed_social_card().equals("1")) {
            listenCardChanges();
        } else {
            disableCheckBox(cbMedicalCard);
            disableCheckBox(cbSocialCard);
        }

    }

    private void listenCardChanges() {
        // The activity itself is the listener; onCheckedChanged tells the two boxes apart by view
        // id.
        cbMedicalCard.setOnCheckedChangeListener(this);
        cbSocialCard.setOnCheckedChangeListener(this);
    }

    private void initTitleAndBack() {
        tvTopTitle.setText(getString(R.string.do_confirm_order_template));
        btnTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    /**
     * The first listener only dismisses the dialog; the second finishes the activity and then
     * dismisses it.
     */
    final void showExitDialog() {
        DialogManager.showConfirmDialog(
                mContext,
                getString(R.string.dialog_exit_order_title),
                getString(R.string.dialog_exit_order_positive),
                getString(R.string.dialog_exit_order_ok),
                getString(R.string.dialog_exit_order_cancel),
                new CustomAlertDialog.OnCustomClickListener() {
                    @Override
                    public void onClick(CustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                },
                new CustomAlertDialog.OnCustomClickListener() {
                    @Override
                    public void onClick(CustomAlertDialog dialog) {
                        finish();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Runs when either box is unchecked. It hides both inputs, restyles each box from its current
     * checked state and clears both numbers.
     */
    private void resetCards() {
        etMedicalCardNum.setVisibility(View.GONE);
        tvMedicalCardNumLine.setVisibility(View.GONE);
        etSocialCardNum.setVisibility(View.GONE);
        tvSocialCardNumLine.setVisibility(View.GONE);

        styleCheckBox(cbSocialCard, cbSocialCard.isChecked());
        styleCheckBox(cbMedicalCard, cbMedicalCard.isChecked());

        // Clearing the fields fires their attached watchers as well.
        etSocialCardNum.setText("");
        etMedicalCardNum.setText("");
    }

    /**
     * Any state other than first-visit checked, including neither button being checked, is
     * submitted as a return visit ("2").
     */
    public void submit() {
        if (rbAppointmentFirst.isChecked()) {
            requestConfirm(firstVisitType);
        } else {
            requestConfirm(returnVisitType);
        }
    }

    /**
     * Checking one box unchecks the other and shows its own input. Unchecking a box resets both
     * card inputs.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_medical_card:
                if (isChecked) {
                    attachCardWatcher(R.id.cb_medical_card);
                    // This must come before switchCardMode: unchecking a previously checked social
                    // box re-enters this method and calls resetCards, which would otherwise hide
                    // the medical input that was just shown.
                    cbSocialCard.setChecked(false);
                    switchCardMode(R.id.cb_medical_card);
                } else {
                    resetCards();
                }
                break;

            case R.id.cb_social_card:
                if (isChecked) {
                    attachCardWatcher(R.id.cb_social_card);
                    // The same order applies here: the medical box's reset has to run before the
                    // social input is shown.
                    cbMedicalCard.setChecked(false);
                    switchCardMode(R.id.cb_social_card);
                } else {
                    resetCards();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The steps run in dependency order: the layout before binding, mContext before anything that
     * shows dialogs or sends requests, and the extras before the views read doConfirm.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        mContext = this;

        // Fills the view fields and wires the submit click.
        ButterKnife.inject(this);

        setSwipeBackEnable(false);
        readIntentExtras();

        setupViews();
    }

    /**
     * 按下返回键时弹出退出确认框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Key code 4 is KeyEvent.KEYCODE_BACK. It is not passed to super.onKeyDown; the exit
        // dialog opens instead and the method returns false.
        if (keyCode == 4) {
            showExitDialog();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
