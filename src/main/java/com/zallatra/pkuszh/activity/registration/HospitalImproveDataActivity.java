/*
 * Collects the extra details of a hospital registration before the order is sent. onCreate reads
 * the booking ids from the intent and requests the member's full profile. handler takes that
 * reply, fills the patient, pay method and register flag lists, and preselects the first entry of
 * each. Three rows open list popups whose clicks change the selected codes. The chosen register
 * flag, together with the patient's mt and gy flags, decides whether the hospitalization and
 * public medicine number rows are shown and required. goSubmit checks those rows and sends the
 * order, and handler routes the submit reply to a payment, insurance or result page.
 */
package com.zallatra.pkuszh.activity.registration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.FullProfile;
import com.zallatra.pkuszh.request.DoConfirmReq;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.ExtPopupWindow;
import com.zallatra.pkuszh.view.popupview.AnimPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalImproveDataActivity extends BaseActivity {
    /**
     * The fields from titleView to publicMedicineNoEdit are filled by ButterKnife.inject in
     * onCreate and stay null before it.
     */
    TextView titleView;
    TextView payTypeView;
    RelativeLayout payTypeLayout;
    TextView patientTypeView;
    RelativeLayout patientTypeLayout;
    TextView expenseOwnTypeView;
    RelativeLayout expenseOwnTypeLayout;
    RelativeLayout hospitalizationNoLayout;
    EditText hospitalizationNoEdit;
    RelativeLayout publicMedicineLayout;
    EditText publicMedicineNoEdit;

    /**
     * Each popup field holds the window most recently built by its show method; item clicks and
     * the close button dismiss whatever it holds at click time.
     */
    ExtPopupWindow payMethodPopup;
    AnimPopupWindow patientPopup;
    AnimPopupWindow registerFlagPopup;
    /**
     * Set in onCreate before any other step and used as the Context by handler, the popups and the
     * requests.
     */
    HospitalImproveDataActivity self;
    private String schId = "";
    private String unitId = "";
    private String depId = "";
    private String memberId = "";
    private String diagnosisCard = "";
    private String selectedPayMethod = "";
    private String verificationNo = "";
    private String phoneStat = "";
    /**
     * Comes from the intent and picks the page opened after a successful submit: "1" opens
     * payment, "2" or "3" opens insurance confirm or success, and any other value opens nothing.
     */
    String unitPayType = "";
    /**
     * The code sent with the order; it starts empty and is set from the first pay method in the
     * profile or from a popup click.
     */
    String payMethodCode = "";
    FullProfile profile = new FullProfile();
    /**
     * These lists are replaced wholesale by the parsed profile's lists, and each popup hands its
     * adapter the current list object.
     */
    List<FullProfile.Patient> patients = new ArrayList<FullProfile.Patient>();
    List<FullProfile.PayMethod> payMethods = new ArrayList<FullProfile.PayMethod>();
    List<FullProfile.RegisterFlag> registerFlags = new ArrayList<FullProfile.RegisterFlag>();
    /**
     * Category "0" is the one that may require the hospitalization and public medicine numbers;
     * "1" is forced when a patient's flag is "1".
     */
    String registerFlagId = "";
    /**
     * Label shown for the fixed category when a patient's flag is "1"; it is set directly, not
     * taken from registerFlags.
     */
    private String defaultRegisterFlagName = "1-指定挂自费号";
    private String patientTypeId = "";
    private String patientId = "";
    /**
     * Copies of the selected patient's mt and gy flags, written by applyPatient and read by the
     * register flag popup and goSubmit.
     */
    String mtFlag = "";
    String gyFlag = "";
    /**
     * Filled by goSubmit only when their row is required; otherwise they keep their earlier value,
     * which is empty at start.
     */
    private String hospitalizationNo = "";
    private String publicMedicineNo = "";
    /**
     * Stays false when the intent has no has_selected_insurance extra.
     */
    boolean hasSelectedInsurance = false;
    /**
     * Handler() binds to the looper of the thread creating the activity, so the branches below run
     * on the UI thread and may touch views directly.
     */
    private Handler handler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: // full profile response

                    // An empty reply offers a retry instead of parsing: the first listener closes
                    // the activity and the second requests the profile again.
                    if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                        DialogManager.showConfirmDialog(self, self.getString(R.string.hint),
                                "获取信息失败，是否重新获取?",
                                self.getString(R.string.cancel),
                                self.getString(R.string.confirm),
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog alertDialog) {
                                        self.finish();
                                        alertDialog.dismiss();
                                    }

                                }, new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog alertDialog) {
                                        self.requestProfile();
                                        alertDialog.dismiss();
                                    }
                                });
                        break;
                    }
                    try {
                        JSONObject jObject = new JSONObject((String) msg.obj);
                        int status = jObject.getInt("status");
                        String message = jObject.getString("msg");
                        // Any positive status counts as success; if the parsed profile is null,
                        // the screen stays as it was.
                        if (status > 0) {
                            self.profile = DoConfirmReq.parseFullProfile(self, (String) msg.obj);
                            if (self.profile != null) {
                                self.patients = self.profile.getPatient_arr();
                                self.payMethods = self.profile.getPay_method_arr();
                                self.registerFlags = self.profile.getRegisterFlag_arr();
                                // Preselection must follow the assignments above because it reads
                                // these fields, not the profile.
                                self.showFirstPayMethodAndPatient();
                            }
                        } else {
                            Until.showToast(self, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3: // order submit response
                    // An empty submit reply is ignored without any message.
                    if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                        break;
                    }
                    try {
                        JSONObject jObject = new JSONObject((String) msg.obj);
                        int status = jObject.getInt("status");
                        String message = jObject.getString("msg");
                        // Status 1 is success, 2 means the order is still processing, and zero or
                        // below is a failure; any other value does nothing.
                        if (status == 1) {
                            //向友盟统计预约下单成功
                            UmengMobclickAgentUntil.recordEvent(self, "ordersubmit_result_success_1");

                            if (!jObject.isNull("data")) {
                                JSONObject jsonObject = jObject.getJSONObject("data");
                                // Without yuyue_id, nothing beyond the analytics event happens.
                                // Example: unitPayType "2" with hasSelectedInsurance true opens
                                // insurance confirm; with it false, the success page opens.
                                if (jsonObject.has("yuyue_id")) {
                                    String orderId = jsonObject.getString("yuyue_id");
                                    Until.showToast(self, "订单创建成功");
                                    if (unitPayType.equals("1")) {
                                        ComprehensiveJumpUntil.openPaymentPage(self, unitPayType,
                                                orderId, 2);
                                    } else if (unitPayType.equals("2") ||
                                            unitPayType.equals("3")) {
                                        if (hasSelectedInsurance) {
                                            ComprehensiveJumpUntil.openInsuranceConfirm(self, orderId,
                                                    "from_DoConfirmActivity");

                                        } else {
                                            ComprehensiveJumpUntil.openSuccessPage(self,
                                                    orderId, 2);

                                        }
                                    }
                                }
                            }

                        } else if (status == 2) {
                            if (!jObject.isNull("data")) {
                                jumpToOrderProcessing(jObject);
                            }
                        } else if (status <= 0) {
                            //向友盟统计挂号失败
                            UmengMobclickAgentUntil.recordEvent(self, "ordersubmit_result_fail_1");
                            Until.showToast(self, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the success page in its processing mode for the order in data; a JSONException from a
     * non-object data propagates to the handler's catch.
     */
    private void jumpToOrderProcessing(JSONObject jObject) throws JSONException {
        JSONObject jsonObject = jObject.getJSONObject("data");
        if (jsonObject.has("yuyue_id")) {
            String orderId = jsonObject
                    .getString("yuyue_id");
            ComprehensiveJumpUntil.openSuccessPage(self, orderId,
                    "doConfirmActivity_order_processing");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.inject finds views, inject must
        // run before showTitle uses titleView, and self must be set before loadIntentParams passes
        // it as Context.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_improve_data);
        ButterKnife.inject(this);
        self = this;
        showTitle();
        loadIntentParams();
    }

    /**
     * Get the parameters bound by intent and initialize them
     */
    private void loadIntentParams() {
        schId = StringUtils.getExtra(self, "sch_id");
        unitId = StringUtils.getExtra(self, "unit_id");
        depId = StringUtils.getExtra(self, "dep_id");
        memberId = StringUtils.getExtra(self, "member_id");
        diagnosisCard = StringUtils.getExtra(self, "diagnosis_card");
        selectedPayMethod = StringUtils.getExtra(self, "seleced_pay_method");
        verificationNo = StringUtils.getExtra(self, "verification_no");
        phoneStat = StringUtils.getExtra(self, "phone_stat");
        unitPayType = StringUtils.getExtra(self, "unit_pay_type");
        if (getIntent().hasExtra("has_selected_insurance")) {
            hasSelectedInsurance = getIntent().getBooleanExtra("has_selected_insurance", false);
        }
        // The profile request is sent only after unitId and memberId are read, since it passes
        // both.
        requestProfile();
    }

    void showTitle() {
        titleView.setText(getResources().getString(R.string.improve_data_title));
    }

    /**
     * Builds a fresh popup on every open; with no patients it shows the empty text and hides the
     * list.
     */
    void showPatientPopup(View view) {
        LayoutInflater inflater = LayoutInflater.from(self);

        View textEntryView = inflater.inflate(R.layout.popup_list, null);

        ListView listView = (ListView) textEntryView
                .findViewById(R.id.lv_popup_list);
        TextView textView = (TextView) textEntryView
                .findViewById(R.id.tv_popup_empty);
        Button closeButton = (Button) textEntryView.findViewById(R.id.btn_popup_close);
        // The listener reads patientPopup when clicked, by which time the field holds the window
        // created at the end of this method.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                patientPopup.dismiss();
            }
        });
        if (patients != null && patients.size() > 0) {
            listView.setAdapter(new PatientAdapter(self, patients));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes patients directly because the adapter shows the same list
                    // in the same order.
                    FullProfile.Patient patient = patients.get(position);
                    applyPatient(patient);
                    // applyPatient first copies the flags into fields; refreshPatientFlags then
                    // recomputes the category lock and the number rows from the same patient's
                    // values.
                    refreshPatientFlags(patients, patient.getGy_flag(), patient.getMt_flag(), patient.getFlag());
                    patientPopup.dismiss();
                }
            });
        } else {
            textView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        patientPopup = new AnimPopupWindow(self, textEntryView,
                R.style.AnimationPreview);
        patientPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    //支付类型
    public void goCheckPayType(RelativeLayout layout) {
        showPayMethodPopup(layout);
    }

    /**
     * The type name goes on screen, while the type id, patient id and both flags are kept for
     * submit.
     */
    void applyPatient(FullProfile.Patient patient) {
        patientTypeView.setText(patient.getPatienTypeName());
        patientTypeId = patient.getPatientTypeID();
        patientId = patient.getPatient_id();
        mtFlag = patient.getMt_flag();
        gyFlag = patient.getGy_flag();
    }

    /**
     * Applies the patient's flag to the register flag row, then locks single-choice rows and sets
     * the number rows' visibility. Flag "0" unlocks the row with an arrow and resets it to the
     * first register flag. Flag "1" locks it to defaultRegisterFlagName with id "1". Any other
     * flag leaves the row as it was. Example: flag "1" makes registerFlagId "1", so both number
     * rows are hidden whatever gyFlag and mtFlag say.
     */
    void refreshPatientFlags(List<FullProfile.Patient> patients, String gyFlag, String mtFlag
            , String flag) {
        if (flag.equals("0")) {
            //默认flag为0时 可变
            Drawable rightArrowDrawable = getResources().getDrawable(R.drawable.arrow_down);
            // setCompoundDrawables draws a drawable only within its bounds, so they are set to its
            // minimum size first.
            rightArrowDrawable.setBounds(0, 0, rightArrowDrawable.getMinimumWidth(),
                    rightArrowDrawable.getMinimumHeight());
            expenseOwnTypeLayout.setEnabled(true);
            expenseOwnTypeView.setCompoundDrawables(null, null, rightArrowDrawable, null);
            applyFirstRegisterFlag();
        } else if (flag.equals("1")) {
            //默认flag为1时 不可变
            expenseOwnTypeLayout.setEnabled(false);
            expenseOwnTypeView.setText(defaultRegisterFlagName);
            registerFlagId = "1";
            expenseOwnTypeView.setCompoundDrawables(null, null, null, null);
        }
        // A single register flag or a single patient locks its row and drops the arrow, even after
        // flag "0" unlocked it, because these checks run later.
        if (registerFlags.size() == 1) {
            expenseOwnTypeLayout.setEnabled(false);
            expenseOwnTypeView.setCompoundDrawables(null, null, null, null);
        }
        if (patients.size() == 1) {
            patientTypeLayout.setEnabled(false);
            patientTypeView.setCompoundDrawables(null, null, null, null);
        }

        // The public medicine row shows only when registerFlagId is "0" and gyFlag is "1". It
        // hides when gyFlag is "0" or the id is anything else. Any other gyFlag with id "0" keeps
        // its current visibility. The hospitalization row below follows the same rule with mtFlag.
        if (gyFlag.equals("0") || !registerFlagId.equals("0")) {
            publicMedicineLayout.setVisibility(View.GONE);
        } else {
            if (registerFlagId.equals("0")) {
                if (gyFlag.equals("1")) {
                    publicMedicineLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        if (mtFlag.equals("0") || !registerFlagId.equals("0")) {
            hospitalizationNoLayout.setVisibility(View.GONE);
        } else {
            if (registerFlagId.equals("0")) {
                if (mtFlag.equals("1")) {
                    hospitalizationNoLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs after each successful profile reply. It preselects the first pay method, locking that
     * row when there is only one, then the first register flag, then the first patient, whose flag
     * may override that register flag. Null or empty lists leave their rows untouched.
     */
    void showFirstPayMethodAndPatient() {
        //设置rightArrowDrawable的范围，才会显示大小和位置
        Drawable rightArrowDrawable = getResources().getDrawable(R.drawable.arrow_down);
        rightArrowDrawable.setBounds(0, 0, rightArrowDrawable.getMinimumWidth(),
                rightArrowDrawable.getMinimumHeight());
        if (payMethods != null && payMethods.size() > 0) {
            payTypeView.setText(payMethods.get(0).getPay_method_name());
            payMethodCode = payMethods.get(0).getPay_method();
            if (payMethods.size() == 1) {
                payTypeLayout.setEnabled(false);
                payTypeView.setCompoundDrawables(null, null, null, null);
            } else {
                payTypeLayout.setEnabled(true);
                payTypeView.setCompoundDrawables(null, null, rightArrowDrawable, null);
            }
        }
        // The first register flag is chosen before the patient so that a patient flag of "1" can
        // then replace it.
        applyFirstRegisterFlag();
        if (patients != null && patients.size() > 0) {
            FullProfile.Patient patient = patients.get(0);
            applyPatient(patient);
            refreshPatientFlags(patients, patient.getGy_flag(), patient.getMt_flag(),
                    patient.getFlag());
        }
    }

    /**
     * Same popup pattern as showPatientPopup, built over registerFlags.
     */
    void showRegisterFlagPopup(View view) {
        LayoutInflater inflater = LayoutInflater.from(self);

        View textEntryView = inflater.inflate(R.layout.popup_list, null);

        ListView listView = (ListView) textEntryView
                .findViewById(R.id.lv_popup_list);
        TextView textView = (TextView) textEntryView
                .findViewById(R.id.tv_popup_empty);
        Button closeButton = (Button) textEntryView.findViewById(R.id.btn_popup_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerFlagPopup.dismiss();
            }
        });
        if (registerFlags != null && registerFlags.size() > 0) {
            listView.setAdapter(new RegisterFlagAdapter(self, registerFlags));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FullProfile.RegisterFlag registerFlag = registerFlags.get(position);
                    // Unlike refreshPatientFlags, this click uses the stored gyFlag and mtFlag
                    // fields and always sets both rows' visibility.
                    registerFlagId = registerFlag.getRegisterFlag_id();
                    // Category "0" shows the number rows that match the patient's flags. Any
                    // other category hides both rows.
                    publicMedicineLayout.setVisibility(registerFlagId.equals("0")
                            && gyFlag.equals("1") ? View.VISIBLE : View.GONE);
                    hospitalizationNoLayout.setVisibility(registerFlagId.equals("0")
                            && mtFlag.equals("1") ? View.VISIBLE : View.GONE);
                    expenseOwnTypeView.setText(registerFlag.getRegisterFlag_name());
                    registerFlagPopup.dismiss();
                }
            });
        } else {
            textView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        registerFlagPopup = new AnimPopupWindow(self, textEntryView,
                R.style.AnimationPreview);
        registerFlagPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //就诊人类型
    public void goCheckPatientType(RelativeLayout layout) {
        showPatientPopup(layout);
    }

    //费用自理类别
    public void goCheckExpenseOwnType(RelativeLayout layout) {
        showRegisterFlagPopup(layout);
    }

    void applyFirstRegisterFlag() {
        // Does nothing when the list is null or empty, so the previous registerFlagId is kept.
        if (registerFlags != null && registerFlags.size() > 0) {
            registerFlagId = registerFlags.get(0).getRegisterFlag_id();
            expenseOwnTypeView.setText(registerFlags.get(0).getRegisterFlag_name());
        }
    }

    /**
     * Unlike the other popups, pay methods open in a full-height panel 260 dp wide at the right
     * edge, with no close button; within this code only an item click dismisses it.
     */
    void showPayMethodPopup(View view) {
        LayoutInflater inflater = LayoutInflater.from(self);
        View textEntryView = inflater.inflate(R.layout.popup_pay_method_list, null);
        ListView listView = (ListView) textEntryView
                .findViewById(R.id.lv_popup_pay_method_list);
        TextView textView = (TextView) textEntryView
                .findViewById(R.id.tv_popup_empty);

        if (payMethods != null && payMethods.size() > 0) {
            listView.setAdapter(new PayMethodAdapter(self, payMethods));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FullProfile.PayMethod payMethod = payMethods.get(position);
                    payTypeView.setText(payMethod.getPay_method_name());
                    payMethodCode = payMethod.getPay_method();
                    payMethodPopup.dismiss();

                }
            });
        } else {
            textView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        payMethodPopup = new ExtPopupWindow(self, textEntryView, true);
        payMethodPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // dipToPx turns the 260 dp width into pixels for the current screen density.
        payMethodPopup.setWidth(ViewCommonUtils.dipToPx(self, 260.0F));
        payMethodPopup.showAtLocation(view, Gravity.RIGHT, 0, 0);
    }

    void requestProfile() {
        // handler is passed for the reply; this same method serves the retry button in the
        // empty-reply dialog.
        DoConfirmReq.requestFullProfile(
                self,
                unitId,
                memberId,
                true,
                handler);
    }

    //提交
    public void goSubmit() {
        // Each number is read and required only when category "0" is chosen and the patient's
        // matching flag is "1"; an empty box stops the submit with a hint. Example: registerFlagId
        // "0", mtFlag "1" and gyFlag "0" require only the hospitalization number.
        if (registerFlagId.equals("0") && mtFlag.equals("1")) {
            hospitalizationNo = hospitalizationNoEdit.getText().toString();
            if (StringUtils.isEmptyOrNull(hospitalizationNo)) {
                Until.showToast(self, self.getResources().getString(R.string.hint_input_hospitalization_no));
                return;
            }
        }
        if (registerFlagId.equals("0") && gyFlag.equals("1")) {
            publicMedicineNo = publicMedicineNoEdit.getText().toString();
            if (StringUtils.isEmptyOrNull(publicMedicineNo)) {
                Until.showToast(self, self.getResources().getString(R.string.hint_input_public_medicine_no));
                return;
            }
        }
        // All selected codes go out in one request, and handler's submit branch then chooses the
        // next page from the reply.
        DoConfirmReq.requestSubmitMedicalOrder(
                self, unitId, schId, depId, memberId, diagnosisCard, payMethodCode,
                verificationNo, phoneStat, patientTypeId, registerFlagId, patientId,
                mtFlag, gyFlag, hospitalizationNo, publicMedicineNo,
                true, handler);
    }

    /**
     * Lists each patient's type name in the popup; getItemId returns the position, and rows are
     * reused through the holder stored as the view's tag.
     */
    class PatientAdapter extends BaseAdapter {
        private LayoutInflater inflater;// 动态布局映射
        private List<FullProfile.Patient> patients;

        public PatientAdapter(Context context, List patients) {
            // 创建视图容器并设置上下文
            inflater = LayoutInflater.from(context);
            this.patients = patients;
        }

        @Override
        public int getCount() {
            return patients.size();
        }

        @Override
        public Object getItem(int position) {
            return patients.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder vh = null;
            // A recycled view already carries its holder in its tag, so inflation and binding
            // happen only for new rows.
            if (view == null) {
                // 获取list_item布局文件的视图
                view = inflater.inflate(R.layout.list_item, null);
                vh = new ViewHolder(view);
                //设置控件集到convertView
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            FullProfile.Patient patient = patients.get(position);

            vh.typeView.setText(patient.getPatienTypeName());
            return view;
        }

        class ViewHolder {
            TextView typeView;

            ViewHolder(View view) {
                // Fills typeView from the row view and fails if the row lacks it.
                ButterKnife.inject(this, view);
            }
        }

        @Override
        public boolean isEnabled(int position) {
            if (getItemViewType(position) == 1) {
                return false;
            }
            return super.isEnabled(position);
        }
    }

    /**
     * Same reuse scheme as PatientAdapter, showing register flag names.
     */
    class RegisterFlagAdapter extends BaseAdapter {
        private LayoutInflater inflater;// 动态布局映射
        private List<FullProfile.RegisterFlag> registerFlags;

        public RegisterFlagAdapter(Context context, List registerFlags) {
            // 创建视图容器并设置上下文
            inflater = LayoutInflater.from(context);
            this.registerFlags = registerFlags;
        }

        @Override
        public int getCount() {
            return registerFlags.size();
        }

        @Override
        public Object getItem(int position) {
            return registerFlags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder vh = null;
            if (view == null) {
                // 获取list_item布局文件的视图
                view = inflater.inflate(R.layout.list_item, null);
                vh = new ViewHolder(view);
                //设置控件集到convertView
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            FullProfile.RegisterFlag registerFlag = registerFlags.get(position);
            vh.typeView.setText(registerFlag.getRegisterFlag_name());
            return view;
        }

        class ViewHolder {
            RelativeLayout layout;
            TextView typeView;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        @Override
        public boolean isEnabled(int position) {
            if (getItemViewType(position) == 1) {
                return false;
            }
            return super.isEnabled(position);
        }
    }


    /**
     * Same reuse scheme, but over the pay method row layout, whose background it also sets.
     */
    class PayMethodAdapter extends BaseAdapter {
        private LayoutInflater inflater;// 动态布局映射
        private List<FullProfile.PayMethod> payMethods;

        public PayMethodAdapter(Context context, List payMethods) {
            // 创建视图容器并设置上下文
            inflater = LayoutInflater.from(context);
            this.payMethods = payMethods;
        }

        @Override
        public int getCount() {
            return payMethods.size();
        }

        @Override
        public Object getItem(int position) {
            return payMethods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder vh = null;
            if (view == null) {
                // 获取list_pay_method_item布局文件的视图
                view = inflater.inflate(R.layout.list_pay_method_item, null);
                vh = new ViewHolder(view);
                //设置控件集到convertView
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            FullProfile.PayMethod payMethod = payMethods.get(position);

            vh.typeView.setText(payMethod.getPay_method_name());
            // Even positions (0, 2, 4) get the gray selector and odd ones the plain selector; the
            // background is set on every bind so that recycled rows swap correctly.
            if (position % 2 == 0) {
                vh.layout.setBackgroundResource(R.drawable.list_gray_selector);
            } else {
                vh.layout.setBackgroundResource(R.drawable.list_selector);
            }
            return view;
        }

        class ViewHolder {
            RelativeLayout layout;
            TextView typeView;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        @Override
        public boolean isEnabled(int position) {
            if (getItemViewType(position) == 1) {
                return false;
            }
            return super.isEnabled(position);
        }
    }

    /**
     * Bound to the back view's click listener by the injector.
     */
    public void goBack() {
        finish();
    }

}
