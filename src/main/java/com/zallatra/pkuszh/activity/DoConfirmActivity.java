/*
 * Shows the appointment confirmation screen for one schedule: loads its details from the server,
 * lets the user pick a patient and verify by SMS, then submits the order or hands off to a
 * follow-up screen. Each onResume requests the confirm data; handler case 1 parses the reply into
 * doConfirm and memberItems and calls bindData to fill the views and show or hide blocks. dosubmit
 * validates input and, by extendType, either sends the order, whose reply on case 3 opens payment,
 * insurance or success pages, or starts HospitalImproveDataActivity or AppointmentTypeActivity.
 * Patient choices arrive through onEventMainThread, and the SMS countdown thread posts ticks to
 * case 4.
 */
package com.zallatra.pkuszh.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.patients.BirthUtil;
import com.zallatra.pkuszh.activity.registration.HospitalImproveDataActivity;
import com.zallatra.pkuszh.activity.patients.EditPatientActivity;
import com.zallatra.pkuszh.activity.userinfo.MyEditActivity;
import com.zallatra.pkuszh.entity.DoConfirm;
import com.zallatra.pkuszh.entity.MemberItem;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.entity.UserEventBusEntity;
import com.zallatra.pkuszh.request.DoConfirmReq;
import com.zallatra.pkuszh.request.SendSmsReq;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.MongoliaLayerDialog;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认预约  提交订单
 */
public class DoConfirmActivity extends BaseActivity {
    /**
     * View fields are filled by ButterKnife.inject in onCreate and stay null until then.
     */
    LinearLayout payExplainLayout;
    TextView payExplainText;
    TextView toDateText;
    TextView levelNameText;


    TextView clinicPassTitle;

    EditText clinicNoPassInput;
    LinearLayout clinicNoPassLayout;


    ImageView clinicHintIcon;


    TextView payExplainTitle;

    TextView stopInsuranceText;
    LinearLayout stopTreatInsuranceLayout;
    CheckBox stopTreatCheckBox;
    LinearLayout phoneVerificationLayout;
    TextView verificationNoticeText;
    EditText verificationNoInput;
    TextView getVerificationButton;
    TextView userNameText;
    TextView hospitalText;
    TextView deptText;
    TextView doctorText;
    TextView zcnameText;
    TextView guahaoAmtText;

    TextView shiduanText;
    TextView zlkText;
    RelativeLayout clinicNoLayout;

    Button submitButton;

    EditText clinicNoInput;


    /**
     * Time-slot text from the startTime extra, shown as-is in shiduanText.
     */
    private String startTime = "";
    /**
     * unitId, doctorId and scheduleId come from the unit_id, sch_id and dep_id extras and are sent
     * under the same keys to every request and follow-up screen.
     */
    String unitId;   //hospital ID
    String doctorId;
    String scheduleId;
    /**
     * Raw members from the last confirm reply; bindData converts them into userList.
     */
    List<MemberItem> memberItems;
    /**
     * Starts as an empty DoConfirm and is replaced by each confirm reply that carries data.
     */
    DoConfirm doConfirm;   //当前确认预约返回的数据
    /**
     * Index into userList of the chosen patient, set from the event bus or, until the user
     * chooses, from the member marked is_default "1".
     */
    private int userIndex = 0;
    private List<User> userList;
    private String payMethod;
    DoConfirmActivity activity;
    /**
     * Measured size of payExplainTitle, updated before each draw by observeLayoutDraw; the height
     * positions the first-run hint layer and is 0 until a draw has happened.
     */
    int hintViewWidth;
    int hintViewHeight;
    /**
     * clinicNoPass is read from its input at submit time; clinicNoName is the card label used in
     * hints and messages.
     */
    private String clinicNoPass = "";
    private String clinicNoName = "";
    /**
     * Set once a patient comes from the event bus; after that bindData keeps userIndex instead of
     * resetting it to the default member on each refresh.
     */
    private boolean userSelected = false;
    /**
     * Background thread of the SMS countdown, kept so a new countdown or onDestroy can interrupt
     * it.
     */
    private Thread countdownThread;
    /**
     * Holds the mobile number used for SMS requests and the first-run hint flag.
     */
    PreferencesHelper preferences; // 偏好设置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_confirm_activity);
        // inject must follow setContentView so the injector finds each required id in the inflated
        // layout.
        ButterKnife.inject(this);
        activity = this;
        preferences = new PreferencesHelper(this);
        EventBusUtil.registerEventBus(activity);
        // Extras are read under keys that differ from the field names: doctorId holds sch_id and
        // scheduleId holds dep_id.
        unitId = getIntent().getStringExtra("unit_id");
        doctorId = getIntent().getStringExtra("sch_id");
        scheduleId = getIntent().getStringExtra("dep_id");
        startTime = getIntent().getStringExtra("startTime");
        // Empty lists and an empty DoConfirm until the first confirm reply arrives.
        memberItems = new ArrayList<>();
        userList = new ArrayList<>();
        doConfirm = new DoConfirm();
        // Uses findViewById, so it also needs the layout set above.
        resetTextViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 当前页面返回重新加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Confirm data is fetched on every resume, not only in onCreate, so coming back from the
        // patient-edit or profile-edit screens rebinds fresh member data.
        DoConfirmReq.requestConfirmOrder(activity, unitId, doctorId, scheduleId, true, handler);
        observeLayoutDraw();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting the thread stops further ticks, and clearing the handler drops messages
        // already queued, so nothing updates views after the activity is gone.
        EventBusUtil.unregisterEventBus(activity);
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
    }


    /**
     *   事件总线：就诊人选择结果
     * @param event
     */
    public void onEventMainThread(UserEventBusEntity event) {
        if (event != null) {
            // userSelected makes later bindData calls keep this index. Submit is enabled here
            // without a completeness check; checkUserInfo runs again at submit.
            userIndex = event.getIndex();
            userSelected = true;
            userList = event.getmList();
            if (userList != null && userList.size() > 0) {
                userNameText.setText(userList.get(userIndex).getTruename());
                clinicNoInput.setText(userList.get(userIndex).getHealth_card());
                submitButton.setEnabled(true);
            }
        }
    }

    /**
     * handle消息
     */
    Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            // what codes: 1 confirm data reply, 3 order submit reply, 4 countdown tick from
            // startCountdown, 5 SMS send reply; for replies obj holds the raw JSON string.
            switch (msg.what) {

                case 1://请求确认预约
                    // An empty reply offers cancel, which closes the screen, or retry, which
                    // repeats the same confirm request.
                    if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                        DialogManager.showConfirmDialog(
                                activity, getString(R.string.dialog_title),
                                "",
                                getString(R.string.canncal),
                                getString(R.string.retry),
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog customAlertDialog) {
                                        finish();
                                        customAlertDialog.dismiss();
                                    }
                                }, new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog customAlertDialog) {
                                        DoConfirmReq.requestConfirmOrder(activity, unitId, doctorId, scheduleId, true, handler);
                                        customAlertDialog.dismiss();
                                    }
                                });

                    } else {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            // status above 0 is success, and the screen is bound only when data is
                            // present; any parse error is caught and printed, leaving the views as
                            // they were.
                            if (json.getInt("status") > 0) {
                                UmengMobclickAgentUntil.recordEvent(activity, "ordercomfirm_1");
                                if (!json.isNull("data")) {
                                    // Both parsers read the same raw string: one for the order
                                    // details, one for the member list.
                                    doConfirm = DoConfirmReq.parseDoConfirm(activity, (String) msg.obj);
                                    memberItems = DoConfirmReq.parseMembers(activity, (String) msg.obj);
                                    bindData();
                                    // Runs after bindData because the hint layer copies
                                    // payExplainLayout's visibility, which bindData sets.
                                    showMongoliaLayerHint();
                                    if (isSameNonEmpty(doConfirm.getExtendType(), "")) {
                                        submitButton.setText(getString(R.string.text_ok_pay));
                                    }
                                }
                            } else {
                                Until.showToast(activity, json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 3://提交订单
                    if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                    } else {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            int status = json.getInt("status");
                            String msgStr = json.getString("msg");
                            // status 1 with a yuyue_id stores the id on doConfirm, then
                            // unit_pay_type picks the next screen: "1" opens payment, "2" or "3"
                            // open insurance confirmation when the insurance box is checked and
                            // the success page otherwise; other pay types open nothing.
                            if (status == 1) {
                                UmengMobclickAgentUntil.recordEvent(activity, "ordersubmit_result_success_1");
                                if (!json.isNull("data")) {
                                    JSONObject json2 = json.getJSONObject("data");
                                        if (json2.has("yuyue_id")) {
                                        String orderId = json2.getString("yuyue_id");
                                        doConfirm.setYuyue_id(orderId);
                                        if (doConfirm.getUnit_pay_type().equals("1")) {
                                            if (stopTreatCheckBox.isChecked()) {
                                                UmengMobclickAgentUntil.recordEvent(activity, "insurance_selected");  //停诊补偿用户选中
                                            }
                                            ComprehensiveJumpUntil.openPaymentPage(activity, doConfirm.getUnit_pay_type(), orderId, 2);
                                        } else if (doConfirm.getUnit_pay_type().equals("2") || doConfirm.getUnit_pay_type().equals("3")) {
                                            if (stopTreatCheckBox.isChecked()) {
                                                UmengMobclickAgentUntil.recordEvent(activity, "insurance_selected");  //停诊补偿用户选中
                                                ComprehensiveJumpUntil.openInsuranceConfirm(activity, doConfirm.getYuyue_id(), "from_DoConfirmActivity");
                                            } else {
                                                ComprehensiveJumpUntil.openSuccessPage(activity, doConfirm.getYuyue_id(), 2);
                                            }
                                        }
                                    }
                                }
                            } else if (status == 2) {
                                // Reached for status 2, the order-processing case; statuses above
                                // 2 match no branch and are ignored.
                                if (!json.isNull("data")) {
                                    handleOrderProcessing(json);
                                }
                            } else {
                                // Only non-positive statuses report failure with the server
                                // message.
                                if (status <= 0) {
                                    UmengMobclickAgentUntil.recordEvent(activity, "ordersubmit_result_fail_1");
                                    Until.showToast(activity, msgStr);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 4:
                    // arg1 counts down from 59; at 0 the button text returns to its default and
                    // the button is enabled again. Example: five seconds after a successful send
                    // arg1 is 55.
                    if (msg.arg1 > 0) {
                        getVerificationButton.setText(String.format(getResources().getString(R.string.getVerificationNo_2), msg.arg1));
                    } else {
                        getVerificationButton.setText(getResources().getString(R.string.getVerificationNo));
                        getVerificationButton.setEnabled(true);
                    }
                    break;
                case 5:
                    // Cancel here only dismisses, unlike case 1; retry re-sends the SMS request
                    // with the same arguments as getVerificationNo.
                    if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                        DialogManager.showConfirmDialog(
                                activity, getString(R.string.dialog_title),
                                "",
                                getString(R.string.canncal),
                                getString(R.string.retry),
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog customAlertDialog) {
                                        customAlertDialog.dismiss();
                                    }
                                }, new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog customAlertDialog) {
                                        SendSmsReq.requestSendSms(activity, "3", preferences.getValue("mobile"), 5, true, handler);
                                        customAlertDialog.dismiss();
                                    }
                                });

                    } else {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            int status = json.getInt("status");
                            String msgStr = json.getString("msg");
                            // The countdown starts only after the server accepts the send; either
                            // way the server message is shown.
                            if (status > 0) {
                                Until.showToast(activity, msgStr);
                                startCountdown();
                            } else {
                                Until.showToast(activity, msgStr);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
            }

        }
    };

    /**
     * Validates the chosen patient before submit: truename, sex and birth are always required,
     * while card type and card number are required only when BirthUtil.isAtLeastYearsOld reports
     * 14 years or more for the yyyy-MM-dd birth. Example: a birth giving age 10 returns true with
     * an empty card. On a gap it shows the edit dialog and returns false. Reads
     * userList.get(userIndex), so userList must hold that index.
     */
    private boolean checkUserInfo() {
        User user = userList.get(userIndex);
        if (StringUtils.isEmptyOrNull(user.getSex()) || StringUtils.isEmptyOrNull(user.getBirth()) || StringUtils.isEmptyOrNull(user.getTruename())) {
            showIncompleteUserDialog(user);
            return false;
        } else {
            if (!BirthUtil.isAtLeastYearsOld(user.getBirth(), "yyyy-MM-dd", 14)) {
                return true;
            } else if (StringUtils.isEmptyOrNull(user.getCard_type()) || StringUtils.isEmptyOrNull(user.getCard())) {
                showIncompleteUserDialog(user);
                return false;
            } else {
                return true;
            }

        }
    }

    /**
     * True only when value is non-empty and equals compareValue; a null value returns false
     * instead of throwing. Example: ("1", "1") is true, (null, "1") is false.
     */
    final boolean isSameNonEmpty(String value, String compareValue) {
        return !StringUtils.isEmptyOrNull(value) && value.equals(compareValue);
    }

    /**
     * Turns memberItems into userList, choosing the default member unless the user already picked
     * one, then fills the summary views and shows or hides the clinic card, verification, card
     * password, pay explanation and insurance blocks from doConfirm's flags. With no members the
     * patient part is skipped and userList keeps its previous value.
     */
    final void bindData() {

        if (memberItems != null && memberItems.size() > 0) {
            userList = new ArrayList<>();
            for (int i = 0; i < memberItems.size(); i++) {
                User user = new User();
                user.setMember_id(memberItems.get(i).getMember_id());
                user.setTruename(memberItems.get(i).getTruename());
                user.setHealth_card(memberItems.get(i).getHealth_card());
                user.setSex(memberItems.get(i).getSex());
                user.setBirth(memberItems.get(i).getBirth());
                user.setCard_type(memberItems.get(i).getCard_type());
                user.setCard(memberItems.get(i).getCard());
                user.setIs_default(memberItems.get(i).getIs_default());
                // Example: members with is_default "0", "1", "0" give userIndex 1; with several
                // "1" entries the last one wins, since the loop does not stop early.
                if (!StringUtils.isEmptyOrNull(user.getIs_default()) && user.getIs_default().equals("1") && !userSelected) {
                    userIndex = i;
                }
                userList.add(user);


            }
            // isUserComplete demands name, sex, card type and card for the first member; if it
            // fails, submit stays disabled and the dialog offers MyEditActivity, and the next
            // onResume refetches and rebinds.
            if (!isUserComplete(userList.get(0))) {
                DialogManager.showConfirmDialog(activity, getString(R.string.dialog_title), getString(R.string.myupdate_content), getString(R.string.canncal), getString(R.string.update), new CustomAlertDialog.OnCustomClickListener() {
                                                                                   @Override
                                                                                   public void onClick(CustomAlertDialog customAlertDialog) {
                                                                                       customAlertDialog.dismiss();
                                                                                   }
                                                                               },
                        new CustomAlertDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog customAlertDialog) {
                                Intent intent = new Intent(activity, MyEditActivity.class);
                                intent.putExtra("type", "JiuZhenListActivity_to_MyEditActivity");
                                startActivityForResult(intent, 2000);
                                customAlertDialog.dismiss();
                            }
                        }
                );
                submitButton.setEnabled(false);
            } else {
                userNameText.setText(userList.get(userIndex).getTruename());
                submitButton.setEnabled(true);
            }

        }
        doctorText.setText(doConfirm.getDoctor_name());
        guahaoAmtText.setText(doConfirm.getGuahao_amt() + "");
        hospitalText.setText(doConfirm.getUnit_name());
        deptText.setText(doConfirm.getDep_name());
        toDateText.setText(doConfirm.getTo_date());
        shiduanText.setText(startTime);
        zcnameText.setText(doConfirm.getZcname());
        levelNameText.setText(doConfirm.getLevel_name());


        // need_clinc_no "0" hides the clinic card row; any other value shows it, using the
        // hospital's card label, or the default label when none is given, in the title and each
        // hint.
        if (doConfirm.getNeed_clinc_no().equals("0")) {
            clinicNoLayout.setVisibility(View.GONE);
        } else {
            clinicNoName = StringUtils.isEmptyOrNull(doConfirm.getClinic_no_name()) ? getResources().getString(R.string.default_clinic_no_name) : doConfirm.getClinic_no_name();
            zlkText.setText(clinicNoName);
            clinicNoInput.setHint(String.format(getResources().getString(R.string.clinic_no_hint), clinicNoName));
            clinicPassTitle.setText(String.format(getResources().getString(R.string.clinic_no_pass_title), clinicNoName));
            clinicNoPassInput.setHint(String.format(getResources().getString(R.string.clinic_no_pass_hint), clinicNoName));
            if (memberItems != null && memberItems.size() > 0) {
                clinicNoInput.setText(userList.get(userIndex).getHealth_card());
            }
            // The hint icon appears when either a card image or card text exists; tapping it opens
            // showVcardDialog.
            clinicHintIcon.setVisibility(StringUtils.isEmptyOrNull(doConfirm.getVcard_img()) && StringUtils.isEmptyOrNull(doConfirm.getVcard_info()) ? View.GONE : View.VISIBLE);
            clinicNoLayout.setVisibility(View.VISIBLE);
        }
        // phone_stat "0" requires an SMS code and shows the notice; "1" hides the block; other
        // values leave the visibility unchanged.
        if (doConfirm.getPhone_stat().equals("0")) {
            phoneVerificationLayout.setVisibility(View.VISIBLE);
            verificationNoticeText.setText(doConfirm.getPhone_verify());
        } else if (doConfirm.getPhone_stat().equals("1")) {
            phoneVerificationLayout.setVisibility(View.GONE);
        }

        if (needCardPass()) {
            clinicNoPassLayout.setVisibility(View.VISIBLE);
        } else {
            clinicNoPassLayout.setVisibility(View.GONE);
        }


        // unit_pay_type "1" or "2" shows the pay explanation, "3" hides it, and other values leave
        // it as it was.
        if (doConfirm.getUnit_pay_type().equals("1") || doConfirm.getUnit_pay_type().equals("2")) {
            payExplainLayout.setVisibility(View.VISIBLE);
            payExplainText.setText(doConfirm.getPay_explain());
        } else if (doConfirm.getUnit_pay_type().equals("3")) {
            payExplainLayout.setVisibility(View.GONE);
        }
        updateInsuranceView();
    }


    /**
     * 首次进入时显示引导蒙层，由偏好设置记录是否已显示
     */
    final void showMongoliaLayerHint() {
        // The flag defaults to "0" and is written as "1" before the dialog shows, so the layer
        // appears only while the stored flag is still "0".
        if (preferences.getValueOrDefault("mongolialay_dialog_flag", "0").equals("0")) {//0、弹出 1、不弹出
            preferences.putValue("mongolialay_dialog_flag", "1");
            int[] locationXY = new int[2];
            payExplainTitle.getLocationInWindow(locationXY);
            int viewX = locationXY[0];
            int viewY = locationXY[1];
            // Places the hint relative to payExplainTitle's window position: left is x minus 16dp,
            // top is y minus half the title height, half of 5dp and the status bar height.
            // Example: x 40, 16dp as 32px gives 8; y 600, height 40, 5dp as 10px, status bar 50
            // gives 600 - 20 - 5 - 50 = 525.
            AbsoluteLayout.LayoutParams contentLayout = new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                    AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                    viewX - ViewCommonUtils.dipToPx(activity, 16), viewY - hintViewHeight / 2 - ViewCommonUtils.dipToPx(activity, 5) / 2 - ViewCommonUtils.getStatusBarHeight(activity));
            MongoliaLayerDialog dialog = new MongoliaLayerDialog(activity, R.style.HelpDialogStyle);
            dialog.setContentLayoutParams(contentLayout);
            dialog.setContentVisible(payExplainLayout.getVisibility() == View.VISIBLE);
            dialog.setOnDialogClickListener(new MongoliaLayerDialog.OnDialogClickListener() {
                @Override
                public void onClick(MongoliaLayerDialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 下载图片 显示当前图片
     */
    private void showVcardDialog() {


        // Builds a card help dialog that shows the hospital's sample card image and text, each
        // hidden when empty.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();

        View view = LayoutInflater.from(activity).inflate(R.layout.vcard_dialog, null);

        ImageView vcardImage = (ImageView) view.findViewById(R.id.vcard_image);
        TextView vcardInfo = (TextView) view.findViewById(R.id.vcard_info);
        TextView vcardButton = (TextView) view.findViewById(R.id.vcard_button);


        vcardImage.setVisibility(StringUtils.isEmptyOrNull(doConfirm.getVcard_img()) ? View.GONE : View.VISIBLE);
        vcardInfo.setVisibility(StringUtils.isEmptyOrNull(doConfirm.getVcard_info()) ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = vcardImage.getLayoutParams();
        // Image height is half of the screen width less 40dp; on a 1080px screen where 40dp is
        // 120px that is 480.
        layoutParams.height = (ViewCommonUtils.getScreenWidth(activity) - ViewCommonUtils.dipToPx(activity, 40f)) / 2;
        vcardImage.setLayoutParams(layoutParams);

        if (!StringUtils.isEmptyOrNull(doConfirm.getVcard_img())) {
            // The image is loaded through the shared image loader only when a URL exists, with the
            // same drawable passed for each display option.
            QDApplicationContext.imageLoader.displayImage(doConfirm.getVcard_img(), vcardImage, QDApplicationContext.buildDisplayOptions(R.drawable.tuanhome_lists_pic_default,
                    R.drawable.tuanhome_lists_pic_default, R.drawable.tuanhome_lists_pic_default));//加载显示当前图片
        }
        vcardInfo.setText(doConfirm.getVcard_info());
        vcardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The custom view replaces the window content only after show(), once the dialog window
        // exists; the width is then set to 90% of the display, e.g. 972px on a 1080px display.
        dialog.show();
        dialog.getWindow().setContentView(view);
        Window window = dialog.getWindow();
        Display d = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.9);  //设置对话框的宽度

        window.setAttributes(p);
    }


    /**
     * 保险理赔的点击信息
     */
    public void gotoIntroduce() {
        ComprehensiveJumpUntil.openInsuranceIntroduce(activity);

    }

    public void getVerificationNo(Button button) {
        // Requests an SMS code for the mobile stored in preferences; handler case 5 processes the
        // reply and starts the countdown on success.
        SendSmsReq.requestSendSms(activity, "3", preferences.getValue("mobile"), 5, true, handler);
    }


    /**
     * 选择就诊人   点击姓名
     */
    public void choiceTreatPeople() {
        // userList is created in onCreate, so this toast shows only if an event delivered a null
        // list; an empty list still opens the picker.
        if (userList == null) {
            Until.showToast(activity, "暂无就诊人信息");//没有就诊人提示
        } else {
            Intent intent = new Intent(activity, JiuZhenListActivity.class);
            // Passes the current list, index and unit so the picker starts from the current
            // choice.
            intent.putExtra("userList", (Serializable) userList);
            intent.putExtra("index", userIndex);
            intent.putExtra("unit_id", unitId);
            startActivity(intent);

        }
    }

    /**
     * 提交订单
     */
    public void dosubmit() {
        // Checks run in order and stop at the first failure: SMS code when phone_stat is "0", card
        // password when needCardPass, then patient data via checkUserInfo. extendType then picks
        // the path: "1" opens HospitalImproveDataActivity with the collected form, "0" submits
        // directly with the card password and gets its reply on handler case 3, "3" opens
        // AppointmentTypeActivity; any other value does nothing.
        UmengMobclickAgentUntil.recordEvent(activity, "ordercomfirm_submit_1");
        // The trimmed password is read on each submit, so edits made after an earlier failed
        // attempt are used.
        clinicNoPass = clinicNoPassInput.getText().toString().trim();
        if (doConfirm != null) {
            if (!StringUtils.isEmptyOrNull(doConfirm.getPhone_stat()) && doConfirm.getPhone_stat().equals("0") && StringUtils.isEmptyOrNull(verificationNoInput.getText().toString().trim())) {
                Until.showToast(activity, getResources().getString(R.string.toast_input_verification_no));
            } else if (needCardPass() && StringUtils.isEmptyOrNull(clinicNoPass)) {
                Until.showToast(activity, String.format(getResources().getString(R.string.clinic_no_pass_hint), clinicNoName));
            } else {
                if (checkUserInfo()) {//检查就诊人信息
                    String extendType = doConfirm.getExtendType();
                    if (isSameNonEmpty(extendType, "1")) {
                        //医院完善信息
                        if (stopTreatCheckBox.isChecked()) {
                            UmengMobclickAgentUntil.recordEvent(activity, "insurance_selected");  //停诊补偿用户选中
                        }
                        Intent intent = new Intent(activity, HospitalImproveDataActivity.class);
                        intent.putExtra("sch_id", doctorId);
                        intent.putExtra("unit_id", unitId);
                        intent.putExtra("dep_id", scheduleId);
                        intent.putExtra("member_id", userList.get(userIndex).getMember_id());
                        intent.putExtra("diagnosis_card", clinicNoInput.getText().toString());
                        intent.putExtra("seleced_pay_method", payMethod);
                        intent.putExtra("verification_no", verificationNoInput.getText().toString().trim());
                        intent.putExtra("phone_stat", doConfirm.getPhone_stat());
                        intent.putExtra("unit_pay_type", doConfirm.getUnit_pay_type());
                        intent.putExtra("has_selected_insurance", stopTreatCheckBox.isChecked());
                        startActivity(intent);
                    } else if (isSameNonEmpty(extendType, "0")) {
                        //不需要扩展信息，传统提交
                        DoConfirmReq.requestSubmitOrderWithPassword(activity, unitId, doctorId, scheduleId, userList.get(userIndex).getMember_id(), clinicNoInput.getText().toString(),
                                payMethod, verificationNoInput.getText().toString().trim(), doConfirm.getPhone_stat(), clinicNoPass, true, handler);
                    } else if (isSameNonEmpty(extendType, "3")) {
                        gotoAppointmentType();
                    }
                }
            }
        }
    }

    /**
     * Used by bindData; unlike checkUserInfo it requires card type and card regardless of age and
     * does not look at birth. A null user counts as incomplete.
     */
    private boolean isUserComplete(User user) {
        boolean isCompacted = true;
        if (user == null || StringUtils.isEmptyOrNull(user.getTruename())
                || StringUtils.isEmptyOrNull(user.getSex()) || StringUtils.isEmptyOrNull(user.getCard_type()) || StringUtils.isEmptyOrNull(user.getCard())) {
            isCompacted = false;
        }
        return isCompacted;
    }


    /**
     * Offers to edit the given member in EditPatientActivity; on return, onResume reloads the
     * members.
     */
    private void showIncompleteUserDialog(final User user) {
        DialogManager.showConfirmDialog(
                this, getString(R.string.dialog_appoint_user_title),
                getString(R.string.dialog_appoint_user_content),
                getString(R.string.canncal),
                getString(R.string.update),
                new CustomAlertDialog.OnCustomClickListener() {
                    @Override
                    public void onClick(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                    }
                }, new CustomAlertDialog.OnCustomClickListener() {
                    @Override
                    public void onClick(CustomAlertDialog customAlertDialog) {
                        Intent intent = new Intent(activity, EditPatientActivity.class);
                        intent.putExtra("type", "DoConfirmActivity_to_EditPatientActivity");
                        intent.putExtra("member_id", user.getMember_id());
                        intent.putExtra("unit_id", unitId);
                        activity.startActivity(intent);
                        customAlertDialog.dismiss();
                    }
                });

    }


    /**
     * Passes the whole doConfirm as an extra together with the ids, pay method and insurance
     * choice.
     */
    private void gotoAppointmentType() {
        if (stopTreatCheckBox.isChecked()) {
            UmengMobclickAgentUntil.recordEvent(activity, "insurance_selected");  //停诊补偿用户选中
        }
        Intent intent = new Intent(activity, AppointmentTypeActivity.class);
        intent.putExtra("sch_id", doctorId);
        intent.putExtra("unit_id", unitId);
        intent.putExtra("dep_id", scheduleId);
        intent.putExtra("member_id", userList.get(userIndex).getMember_id());
        intent.putExtra("seleced_pay_method", payMethod);
        intent.putExtra("doConfirmActivity_confirm", doConfirm);
        intent.putExtra("has_selected_insurance", stopTreatCheckBox.isChecked());
        startActivity(intent);
    }


    /**
     * Used for submit status 2: opens the success page in processing mode with the order id, and
     * does nothing when data lacks yuyue_id. JSON errors propagate to the handler's catch.
     */
    private void handleOrderProcessing(JSONObject json) throws JSONException {
        JSONObject json2 = json.getJSONObject("data");
        if (json2.has("yuyue_id")) {
            String orderId = json2.getString("yuyue_id");
            if (stopTreatCheckBox.isChecked()) {
                UmengMobclickAgentUntil.recordEvent(activity, "insurance_selected");  //停诊补偿用户选中
            }
            ComprehensiveJumpUntil.openSuccessPage(activity, orderId, "doConfirmActivity_order_processing");
        }
    }

    private void observeLayoutDraw() {
        // Returning true lets each draw proceed; the listener only records the title's measured
        // size.
        payExplainTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                hintViewHeight = payExplainTitle.getMeasuredHeight();
                hintViewWidth = payExplainTitle.getMeasuredWidth();
                return true;
            }
        });
    }

    private boolean needCardPass() {
        // True only when need_cardPass is exactly "1"; null, empty, "0" or any other value mean no
        // password is needed.
        return !StringUtils.isEmptyOrNull(doConfirm.getNeed_cardPass()) && !doConfirm.getNeed_cardPass().equals("0") && doConfirm.getNeed_cardPass().equals("1");
    }


    public void gotoBack() {
        finish();
    }


    public void gotoWeb() {
        String url = "";
        url += unitId;
        ComprehensiveJumpUntil.openWebPageWithTitle(activity, url, "");

    }

    /**
     * 初始化值
     */
    public void resetTextViews() {//初始化 TextView 值
        // Blanks both staff text views and makes the place view visible; that place view is the
        // gotoWeb click target bound by the injector.
        TextView textView = (TextView) findViewById(R.id.tv_registration_staff);
        textView.setText("");
        textView = (TextView) findViewById(R.id.tv_registration_staff_place);
        textView.setText("");
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * 停诊补偿：绑定数据，设置样式，点击显示说明对话框
     */
    public void updateInsuranceView() {
        //insurance_is_show 为 1 时显示停诊补偿入口，is_give 决定是否默认勾选
        if (doConfirm.getInsurance_is_show().equals("1") && doConfirm.getIs_give().equals("1")) {
            // Checked by default here; characters 2 to 4 of the text become a clickable span
            // without underline that opens the insurance explainer.
            stopTreatCheckBox.setChecked(true);
            stopTreatInsuranceLayout.setVisibility(View.VISIBLE);
            ViewCommonUtils.setClickableSpanText(stopInsuranceText, getString(R.string.stop_insurance), 2, 4, getResources().getColor(R.color.bid_success_notice), new ViewCommonUtils.NoUnderlineSpan() {
                @Override
                public void onClick(View widget) {
                    //带您了解保险
                    DialogManager.showAlertDialog(activity, getString(R.string.alert_dialog_title), getString(R.string.alert_dialog_content));
                }
            });
        } else if (doConfirm.getInsurance_is_show().equals("1") && doConfirm.getIs_give().equals("0")) {
            // Unchecked by default; characters 4 to 18 are only recoloured, with no click.
            stopTreatCheckBox.setChecked(false);
            stopTreatInsuranceLayout.setVisibility(View.VISIBLE);
            ViewCommonUtils.setColorSpanText(stopInsuranceText, getString(R.string.never_stop_insurance), 4, 18, getResources().getColor(R.color.tv_normal1));
        } else {
            // When the block is hidden the check box keeps whatever state it had, and the submit
            // paths still read it.
            stopTreatInsuranceLayout.setVisibility(View.GONE);
        }
    }

    public void showClinciHint() {
        // Opened from the clinic hint icon, which bindData shows only when card image or text
        // exists.
        showVcardDialog();
    }


    /**
     * 验证码倒计时器
     */
    @SuppressLint("NewApi")
    public void startCountdown() {
        // Disables the button, then interrupts any running countdown and drops its queued ticks so
        // an older countdown stops updating the button.
        getVerificationButton.setEnabled(false);
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeMessages(4);
        countdownThread = new Thread(new Runnable() {
            public void run() {
                // Sixty one-second steps post arg1 = 60 - i, that is 59 down to 0; the 0 tick
                // makes case 4 re-enable the button.
                for (int i = 1; i < 61; i++) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    Message message = new Message();
                    message.arg1 = 60 - i;
                    message.what = 4;
                    handler.sendMessage(message);
                }
            }
        });
        countdownThread.start();
    }


}
