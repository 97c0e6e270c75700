/*
 * Shows the result screen for a booking identified by the yuyue_id extra. On each resume it
 * rebuilds the top bar, re-reads the launching intent and, when an id is present, requests the
 * order details. payHandler receives the replies. A what 1 reply is parsed into order and rendered
 * by showOrderDetails; a what 0 reply whose status is positive triggers another loadOrder. Back
 * navigation and the top-right button both go through checkJudgmentFilled, which shows a prompt
 * instead of navigating while the order has no judgment text. The view fields are package-private
 * so the companion injector can assign them.
 */
package com.zallatra.pkuszh.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.payment.PaymentActivity;
import com.zallatra.pkuszh.activity.registration.UpdJudgmentActivity;
import com.zallatra.pkuszh.entity.OrderSucces;
import com.zallatra.pkuszh.request.PayMentReq;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import org.json.JSONObject;

public class SuccessActivity extends BaseActivity {
    TextView payTitleView;
    TextView payTipsView;
    Button payNowButton;
    TextView tipsView;
    LinearLayout tipsLayout;
    RelativeLayout payOnlineLayout;
    TextView topBackButton;
    TextView topTitleView;
    LinearLayout mainLayout;
    Button sendToDocButton;
    EditText judgmentEdit;
    TextView doctorTitleView;
    TextView doctorZcView;
    TextView doctorUnitView;
    ImageView doctorImage;
    ImageView hangImage;
    ImageView addImage;
    ImageView privateDocImage;
    ImageView askImage;
    ImageView appointmentImage;
    LinearLayout doctorDesLayout;
    TextView topRightButton;
    LinearLayout successLayout;
    LinearLayout processingLayout;

    TextView insuranceStopView;

    /**
     * Set to this in onCreate. It is used as the Context for dialogs, requests and intents, so
     * none of these may run before onCreate.
     */
    SuccessActivity activity;
    /**
     * Starts as an empty OrderSucces so that back handling and checkJudgmentFilled can call
     * getJudgment before the first reply arrives.
     */
    OrderSucces order = new OrderSucces();

    /**
     * These string flags are compared with the server's ask, sch and vip values: "0" means off and
     * "1" means on.
     */
    private String flagNo = "0";
    private String flagYes = "1";
    /**
     * Stays empty unless the intent carries a "type" extra. The value
     * "doConfirmActivity_order_processing" switches to the processing layout and skips the payment
     * block.
     */
    private String orderType = "";

    /**
     * Callers always pass opposite visibilities, so exactly one of the success and processing
     * layouts is shown.
     */
    private void showStatus(String title, int successVisibility,
                            int processingVisibility) {
        topTitleView.setText(title);
        successLayout.setVisibility(successVisibility);
        processingLayout.setVisibility(processingVisibility);
    }

    /**
     * Runs on every onResume, so each return to this screen re-reads the extras and reloads the
     * order. If there is no yuyue_id, nothing is requested and the views keep their current state.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            orderType = intent.getStringExtra("type");
        }
        if (intent.hasExtra("yuyue_id")) {
            yuyueId = getIntent().getStringExtra("yuyue_id");
            loadOrder();
        }
    }

    private String yuyueId;
    /**
     * Created without a Looper, so it binds to the thread that constructs the activity, the main
     * thread. That lets handleMessage touch views directly.
     */
    private Handler payHandler = new Handler() {
        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // An empty or null reply shows a confirm dialog. The first listener finishes
                    // the activity; the second retries by resubmitting the judgment.
                    if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                        DialogManager.showConfirmDialog(activity, getString(2131165919), "获取信息失败，是否重新获取?", getString(2131165339), getString(2131165400), new OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog customAlertDialog) {
                                finish();
                                customAlertDialog.dismiss();
                            }
                        }, new OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog customAlertDialog) {
                                submitJudgment();
                                customAlertDialog.dismiss();
                            }
                        });
                    } else {
                        try {
                            JSONObject jSONObject = new JSONObject((String) msg.obj);
                            int status = jSONObject.getInt("status");
                            String info = jSONObject.getString("msg");
                            // A status above zero counts as success. The order is then reloaded so
                            // updateJudgment can show the saved text read-only, for example
                            // {"status":1} leads to loadOrder and then a later what 1 reply.
                            if (status > 0) {
                                loadOrder();
                            } else {
                                Until.showToast(activity, info);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                    // Same empty-reply dialog as case 0, except that the retry listener calls
                    // loadOrder again.
                    if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                        DialogManager.showConfirmDialog(activity, getString(2131165919), "获取信息失败，是否重新获取", getString(2131165339), getString(2131165400), new OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog customAlertDialog) {
                                finish();
                                customAlertDialog.dismiss();
                            }
                        }, new OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog customAlertDialog) {
                                loadOrder();
                                customAlertDialog.dismiss();
                            }
                        });
                    } else {
                        try {
                            JSONObject jSONObject = new JSONObject((String) msg.obj);
                            int status = jSONObject.getInt("status");
                            String info = jSONObject.getString("msg");
                            if (status > 0) {
                                // The same reply string is parsed a second time into an
                                // OrderSucces. The details are shown only when the parse result is
                                // non-null.
                                order = PayMentReq.parseOrderSucces(activity, (String) msg.obj);
                                if (order != null) {
                                    showOrderDetails();
                                }

                            } else {
                                Until.showToast(activity, info);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 支付结果页信息获取请求
     */
    final void loadOrder() {
        // Sends the order request for yuyueId. The reply is delivered to payHandler.
        PayMentReq.requestOrderSucces(activity, yuyueId, true, payHandler);
    }

    /**
     * Called on every resume. It clears the title, which updateStatusText fills in after the order
     * arrives. The top-right button opens the pending list only when a judgment exists; otherwise
     * the prompt's buttons decide where to go.
     */
    private void setupTopBar() {
        topTitleView.setText("");
        setupBackClick();
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(getString(2131165398));
        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkJudgmentFilled()) {
                    startWaitDoListActivity();
                }
            }
        });
    }

    private void setupBackClick() {
        topBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengMobclickAgentUntil.recordEvent(activity, "ordersubmit_result_return_click");
                handleBackPress();
            }
        });
    }

    /**
     * 处理返回事件
     */
    final void handleBackPress() {
        // When checkJudgmentFilled returns false, navigation is left to the dialog it shows. This
        // activity is never finished here.
        if (checkJudgmentFilled()) {
            // 进入到待处理页面
            onJudgmentSkipped();
        }
    }

    /**
     * 判断扩展病史是否填写
     */
    final boolean checkJudgmentFilled() {
        // Returns at once. A false result means the prompt is open and navigation will be handled
        // by its listeners. Callers act only on true, so the pending list is not opened twice.
        boolean filled = true;
        if (StringUtils.isEmptyOrNull(order.getJudgment())) {
            filled = false;
            UmengMobclickAgentUntil.recordEvent(activity, "promptsubmitdescription");
            DialogManager.showConfirmDialog(activity, getString(2131165974), getString(2131165972),
                    getString(2131165973),
                    getString(2131166048),
                    new OnCustomClickListener() {
                        @Override
                        public void onClick(CustomAlertDialog customAlertDialog) {
                            UmengMobclickAgentUntil.recordEvent(activity, "promptsubmitdescription_fillin_click");
                            // The first listener opens UpdJudgmentActivity with the current order.
                            // On return, onResume reloads the order and picks up any new judgment.
                            gotoUpdJudgment();
                            customAlertDialog.dismiss();
                        }
                    },
                    new OnCustomClickListener() {
                        @Override
                        public void onClick(CustomAlertDialog customAlertDialog) {
                            UmengMobclickAgentUntil.recordEvent(activity, "promptsubmitdescription_unfillin_click");
                            onJudgmentSkipped();
                            customAlertDialog.dismiss();
                        }
                    });
        }
        return filled;
    }

    /**
     * 未填写病史，跳过
     */
    final void onJudgmentSkipped() {
        // 进入到待处理页面
        startWaitDoListActivity();
    }

    /**
     * 转到待处理页面
     */
    final void startWaitDoListActivity() {
        // Opened without intent flags, so this activity stays on the back stack beneath the
        // pending list.
        Intent intent = new Intent(activity, WaitDoListActivity.class);
        startActivity(intent);
    }

    /**
     * Runs after each successful order reply. Every updater below reads order, so this method
     * requires order to be non-null.
     */
    final void showOrderDetails() {
        mainLayout.setVisibility(View.VISIBLE);

        // 状态文字
        updateStatusText();

        // 提示
        updateTips();

        // 病史描述
        updateJudgment();

        // 专家咨询
        updateAsk();

        // 支付方式
        updatePayState();

        // 门诊医保，停保按钮
        updateInsuranceVisibility();
    }

    private void updateInsuranceVisibility() {
        // A null or empty flag leaves the view's current visibility unchanged. "1" shows the view,
        // and any other value hides it.
        if (!StringUtils.isEmptyOrNull(order.getInsurance_is_show())) {
            insuranceStopView.setVisibility(order.getInsurance_is_show().equals("1") ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 更新顶部状态文字
     */
    private void updateStatusText() {
        // 顶栏文字
        if (orderType.equals("doConfirmActivity_order_processing")) {
            // For the processing type, the processing layout is shown under its own title; any
            // other type shows the success layout.
            showStatus(getString(2131165846), View.GONE, View.VISIBLE);
        } else {
            showStatus(getString(2131165976), View.VISIBLE, View.GONE);
        }
    }

    /**
     * 显示备注信息
     */
    private void updateTips() {
        if (StringUtils.isEmptyOrNull(order.getTips())) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            // The tips text is HTML, so Html.fromHtml renders its markup instead of showing raw
            // tags.
            tipsView.setText(Html.fromHtml(order.getTips()));
        }
    }

    /**
     * 有无扩展病史描述填写
     */
    private void updateJudgment() {
        if (StringUtils.isEmptyOrNull(order.getJudgment())) {// 没病史就给提示显示
            sendToDocButton.setVisibility(View.VISIBLE);
        } else {
            sendToDocButton.setVisibility(View.GONE);
            // When a judgment exists, the send button is hidden and the edit box is disabled, so
            // the text cannot be submitted again from this screen.
            judgmentEdit.setText(order.getJudgment());
            judgmentEdit.setEnabled(false);
        }
    }

    /**
     * 专家咨询显示
     */
    private void updateAsk() {
        // Only "1" or "0" change the doctor row. A null or unknown ask value leaves the row's
        // visibility as it is.
        if (order.getAsk() != null && order.getAsk().equals(flagYes)) {
            showDoctorInfo();
            doctorDesLayout.setVisibility(View.VISIBLE);
        } else if (order.getAsk() != null && order.getAsk().equals(flagNo)) {
            doctorDesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 支付提示
     */
    private void updatePayState() {
        // Integer.parseInt throws if pay_state is null or not numeric. Only state 0 has an effect:
        // unit_pay_type "2" shows the online-pay block with the explain text, "3" hides it, and
        // any other value leaves it unchanged.
        if (!orderType.equals("doConfirmActivity_order_processing")) {
            switch (Integer.parseInt(order.getPay_state())) {
                case 0://单位支付方式不同，展示不同提示
                    if (order.getUnit_pay_type().equals("2")) {
                        payOnlineLayout.setVisibility(View.VISIBLE);
                        payTipsView.setText(order.getExplain());
                    } else if (order.getUnit_pay_type().equals("3")) {
                        payOnlineLayout.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    final void submitJudgment() {
        // 病史描述
        String desc = judgmentEdit.getText().toString();
        // Length limits are inclusive. A 9-character text only shows a toast, 10 to 500 characters
        // send the request, and 501 shows a different toast. Empty text gets its own message.
        if (!StringUtils.isEmptyOrNull(desc)) {
            if (desc.length() < 10) {
                Until.showToast(activity, getString(2131165518));
            } else if (desc.length() > 500) {
                Until.showToast(activity, getString(2131165520));
            } else {
                // The reply arrives at payHandler as a what 0 message, where a positive status
                // reloads the order.
                PayMentReq.requestUpdJudgment(activity, order.getUser_id(), order.getDoctor_id(), order.getOrder_no(), desc, true, payHandler);
            }
        } else {
            Until.showToast(activity, getResources().getString(2131165975));
        }
    }

    /**
     * 门诊保险申请
     */
    public void jumpToInsuranceStep() {
        if (order != null) {
            // Insurance state "2" opens the stop-protection flow, "1" opens the insurance
            // confirmation, "3" only shows a toast, and any other value opens payment with the
            // type attached.
            if (order.getInsurance_state().equals("2")) {
                ComprehensiveJumpUntil.openStopTreatProtect(activity, yuyueId);
            } else if (order.getInsurance_state().equals("1")) {
                ComprehensiveJumpUntil.openInsuranceConfirm(activity, yuyueId, "from_SuccessActivity");
            } else if (order.getInsurance_state().equals("3")) {
                Until.showToast(activity, getString(2131165560));
            } else {
                ComprehensiveJumpUntil.openPaymentWithType(activity, "from_SuccessActivity", yuyueId);
            }
        }
    }

    /**
     * The button argument is unused. The payment screen gets the booking id and a to_payment_from
     * value of 3.
     */
    public void goPayNow(Button payNow) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("yuyue_id", yuyueId);
        intent.putExtra("to_payment_from", 3);
        startActivity(intent);
    }

    /**
     * 显示专家信息
     */
    void showDoctorInfo() {
        doctorTitleView.setText(order.getDoctor_name());
        doctorZcView.setText(order.getZc_name());
        doctorUnitView.setText(order.getUnit_name());

        // A value of "0" or any unknown value hides the icon; only "1" shows it. The same rule
        // applies to vip below.
        addImage.setVisibility(order.getSch().equals(flagNo) ? View.GONE : order.getSch().equals(flagYes) ? View.VISIBLE : View.GONE);
        privateDocImage.setVisibility(order.getVip().equals(flagNo) ? View.GONE : order.getVip().equals(flagYes) ? View.VISIBLE : View.GONE);
        // 咨询专家
        askImage.setVisibility(order.getAsk().equals(flagNo) ? View.GONE : (order.getAsk().equals(flagYes) ? View.VISIBLE : View.GONE));
        //是否能够预约
        if (order.getAsk() != null && order.getAsk().equals(flagYes)) {
            // The appointment image changes only when ask is "1"; otherwise it keeps the drawable
            // it already has.
            appointmentImage.setImageResource(2130837972);
        }
        // 头像
        doctorImage.setImageResource(2130837821);
        // The placeholder is set first. Then imageLoader fetches the URL, using the same resource
        // id as its fallback, so a failed load still shows a valid picture.
        if (!StringUtils.isEmptyOrNull(order.getImage())) {
            QDApplicationContext.imageLoader.displayImage(order.getImage(), doctorImage, QDApplicationContext.createDisplayOptions(2130837821));
        }
    }

    /**
     * Behaves the same as choosing to fill in from the prompt: the button argument is ignored and
     * the judgment editor opens.
     */
    public void sendToDoc(Button engageButton) {
        gotoUpdJudgment();
    }

    /**
     * Passes the unit, department and doctor ids and names, then finishes this activity. Back from
     * the doctor page therefore does not return here.
     */
    public void goDocHomePage() {
        Intent intent = new Intent(activity, DocHomepageActivity.class);
        intent.putExtra("unit_id", order.getUnit_id());
        intent.putExtra("dep_id", order.getDep_id());
        intent.putExtra("doc_id", order.getDoctor_id());
        intent.putExtra("doc_name", order.getDoctor_name());
        intent.putExtra("doc_home_page_radio_type", R.id.radio_doctor);
        startActivity(intent);
        finish();
    }

    /**
     * 扩充病史
     */
    void gotoUpdJudgment() {
        Intent intent = new Intent(activity, UpdJudgmentActivity.class);
        // The order travels as an intent extra, so OrderSucces must be Serializable or Parcelable
        // for this putExtra overload to accept it.
        intent.putExtra("OrderSucces", order);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because the injector looks up every
        // view by id and fails if one is missing.
        setContentView(2130968706);
        ButterKnife.inject(this);
        activity = this;
        setSwipeBackEnable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat check makes a held key act once. super still runs, so the framework's own
        // back handling happens alongside handleBackPress, except under the judgment prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBackPress();
            // This re-reads the same judgment that handleBackPress checked. The key is consumed
            // only in the case where the prompt dialog was just shown.
            if (StringUtils.isEmptyOrNull(order.getJudgment())) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Sets up the top bar before loading the intent data, so the listeners exist before any
        // reply can reveal the main layout.
        setupTopBar();
        loadIntentData();
        super.onResume();
    }

}
