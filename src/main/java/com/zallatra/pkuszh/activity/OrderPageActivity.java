/*
 * Shows one appointment order and lets the user cancel it, pay, take a queue number, bind a card,
 * comment, open reports and handle stop-treatment insurance. onCreate resolves yuyueId, and every
 * onResume requests the order detail again, so the screen is rebuilt from the server whenever it
 * returns to the front. Each network reply reaches the single handler as a JSON string keyed by
 * what: 0 cancel, 1 detail, 2 repeat queue request, 3 first queue request. A good detail reply is
 * copied into yuyueItem, whose ids later clicks and queue requests read, and is then drawn by
 * showOrderDetail according to state_id and queue.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.comment.Comment_submitActivity;
import com.zallatra.pkuszh.activity.payment.CancelOrderActivity;
import com.zallatra.pkuszh.activity.payment.PaymentActivity;
import com.zallatra.pkuszh.entity.OrderDetail;
import com.zallatra.pkuszh.entity.RefundDatail;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.entity.ZhenjianOrderModel;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.OrderDetailReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPageActivity extends BaseActivity {
    /**
     * 看病记录
     */
    LinearLayout myOrderLayout;

    /**
     * 就诊须知
     */
    TextView gotoHospitalRule;

    /**
     * 主布局
     */
    LinearLayout llMainLayout;

    /**
     * 退款金额
     */
    TextView refundMoneyAmount;

    /**
     * 退款类型
     */
    TextView refundType;

    /**
     * 退款申请时间
     */
    TextView refundApplyTime;

    /**
     * 退款状态
     */
    TextView refundState;

    /**
     * 停诊险
     */
    TextView stopTreatInsurance;

    /**
     * Assigned only when the take-ticket button is clicked, because the detail reply handler keeps
     * its parsed result in a local of the same name. The first queue reply (what 3), the bind-card
     * branch of the what-2 reply and the 4000 result all read this field. The 4000 branch checks
     * it for null first.
     */
    OrderDetail orderDetail;
    /**
     * Built once in onCreate with the same default doctor drawable in all three slots, and passed
     * to the image loader for the portrait.
     */
    DisplayImageOptions imageOptions;
    /**
     * Alias of this, used as the Context inside the anonymous listeners and the handler, where
     * this would mean the inner object.
     */
    OrderPageActivity activity;
    /**
     * Order id sent with every detail and cancel request. With a type extra other than the two
     * accepted values it is never assigned and stays null.
     */
    String yuyueId;
    /**
     * Last get_queue value seen by showAlreadyQueue; only "1" makes the queue entry visible.
     */
    private String queueFlag;

    /**
     * Starts as an empty item. onCreate replaces it from saved state or the intent when no type
     * extra is given, and copyDetailToItem refreshes it from each detail reply. The queue,
     * payment, comment and navigation clicks read unit id, order id, config time and pay type from
     * here rather than from the detail.
     */
    UserYuYueItem yuyueItem = new UserYuYueItem();

    /**
     * Both stubs are ViewStub placeholders. Setting one visible inflates its layout, and only then
     * do lookups for views in that layout find anything.
     */
    ViewStub commentStub;
    LinearLayout llSuggestion;
    ViewStub vsMeidicalTime;

    /**
     * initTopBar makes a click on this view finish the activity.
     */
    TextView btnTopBack;
    TextView tvTopTitle;
    /**
     * Cancel entry on the right of the top bar. bindCancel either shows, labels and wires it, or
     * makes it INVISIBLE so the bar keeps its layout.
     */
    TextView btnTopRight;

    LinearLayout gotoReport;
    /**
     * Holds one inflated row per payment item; showPayments clears and refills it.
     */
    LinearLayout orderPaymentLayout;

    /**
     * Holds the single status card that showOrderState inflates for states 0, 3 and -1.
     */
    LinearLayout orderStateLayout;
    LinearLayout gotoQueue;

    /**
     * The queue area has two alternative panels inside quhaoLayout. readyQuhao holds the
     * take-ticket button and its hints; alreadyQuhao holds the taken number. Each queue show
     * method sets one VISIBLE and the other GONE.
     */
    TextView readyQuhaoHint;
    Button takeTicket;
    TextView gotoQuhaoRule;
    TextView noQuhaoServiceHint;
    LinearLayout readyQuhao;
    TextView queueNo;
    TextView alreadyQuhaoHint;
    LinearLayout alreadyQuhao;

    /**
     * Outer queue container. The three queue show methods make it visible, and showOrderState
     * hides it.
     */
    FrameLayout quhaoLayout;

    /**
     * Reminder text row. showMessage fills it and reveals consultationReminderLayout when msg is
     * non-empty.
     */
    TextView gotoReminder;
    LinearLayout consultationReminderLayout;

    // ===orderinfo zone=====
    TextView orderId;
    /**
     * Order information zone, filled by showDoctorInfo on every successful detail reply.
     */
    ImageView ivDoctorPortrait;
    TextView doctorName;
    TextView tvDoctorTitle;
    TextView tvHospitalName;
    TextView tvDepName;
    TextView name;
    TextView date;

    /**
     * setContentView must come before ButterKnife.inject, because the injector looks up every
     * field's view in the inflated layout and fails on a missing one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_page);
        ButterKnife.inject(this);
        activity = this;
        // Without a type extra, saved state takes priority over the intent. After the activity is
        // recreated, the id and item saved in onSaveInstanceState are used instead of the launch
        // extras.
        if (!getIntent().hasExtra("type")) {
            if (savedInstanceState != null) {
                yuyueId = savedInstanceState.getString("yuyue_id");
                yuyueItem = (UserYuYueItem) savedInstanceState
                        .getSerializable("userYuYueItem");
            } else {
                yuyueId = getIntent().getStringExtra("yuyue_id");
                yuyueItem = (UserYuYueItem) getIntent().getSerializableExtra(
                        "userYuYueItem");
            }
        } else {
            // With a type extra, the id comes only from ACache under referral_yuyue_id, and only
            // for these two type values. yuyueItem keeps its empty default, so its ids stay unset
            // until the first detail reply is copied in.
            if (getIntent().getStringExtra("type").equals("baseactivity_to_orderpageactivity") || getIntent().getStringExtra("type").equals("WaitDoListActivity_to_orderpageactivity")) {
                yuyueId = ACache.get(activity).getAsString("referral_yuyue_id");
            }
        }

        imageOptions = QDApplicationContext.buildDisplayOptions(
                R.drawable.doctor_6default, R.drawable.doctor_6default,
                R.drawable.doctor_6default);
    }

    /**
     * Runs initTopBar and a fresh detail request (what 1) on every resume. Returning from the
     * payment, cancellation, binding, comment or web screens therefore redraws the order from the
     * server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initTopBar();
        OrderDetailReq
                .requestOrderDetail(activity, 1, yuyueId, true, false, handler);
    }

    /**
     * yuyue_id is a String stored with putSerializable, which onCreate reads back with getString.
     * The item is stored whole so the detail fields copied into it survive recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("yuyue_id", yuyueId);
        outState.putSerializable("userYuYueItem", yuyueItem);

    }

    /**
     * Runs on each resume, so the title and back listener are set again every time.
     */
    private void initTopBar() {
        tvTopTitle.setText(this.getResources().getString(
                R.string.consultation_details));
        btnTopBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Acts only on RESULT_OK. 1000 comes from QuhaoNotice and sends the repeat queue request,
     * answered as what 2. 2000 comes from a payment row and reloads the detail. 3000 shows a
     * goto_signin confirm dialog whose button reloads the detail. 4000 comes from
     * BindingCardActivity and continues to the queue notice after a successful bind.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == 1000) {
                // Unit id, order id and config time come from yuyueItem, so they are the values
                // copied from the last detail reply.
                OrderDetailReq
                        .requestQueueWithoutType(activity, 2, yuyueItem.getUnit_id(), yuyueItem.getYuyue_id(), yuyueItem.getYuyue_config_time(),
                                true, false, handler);
            } else if (requestCode == 2000) {
                OrderDetailReq
                        .requestOrderDetail(activity, 1, yuyueId, true, false, handler);
            } else if (requestCode == 3000) {
                // The dialog's first listener is null; only the confirm button is wired, and it
                // reloads the detail with what 1.
                DialogManager.showConfirmDialog(activity,
                        getString(R.string.title_tip),
                        getString(R.string.goto_signin),
                        getString(R.string.wait_later), getString(R.string.confirm),
                        null, new OnCustomClickListener() {

                            @Override
                            public void onClick(CustomAlertDialog customAlertDialog) {
                                OrderDetailReq
                                        .requestOrderDetail(activity, 1, yuyueId, true, false, handler);
                                customAlertDialog.dismiss();
                            }

                        });
            } else if (requestCode == 4000) {
                // 绑定诊间码成功
                if (!StringUtils.isNull(data) && !StringUtils.isNull(orderDetail) && data.getBooleanExtra("IsSuccess", false)) {
                    // Runs only when the result carries IsSuccess true and a take-ticket click has
                    // set orderDetail. It marks the card bound on the same object the take-ticket
                    // listener captured, so another click skips the bind prompt until a fresh
                    // detail replaces that object. The notice then opens with code 1000, and its
                    // RESULT_OK chains to the queue request.
                    orderDetail.setBind_card("1");
                    Intent intent = new Intent(this, QuhaoNotice.class);
                    intent.putExtra("noticeContent", orderDetail.getQueue_must_msg());
                    startActivityForResult(intent, 1000);
                }
            }
        }
    }

    /**
     * Created on the main thread during field initialisation, so it is bound to the main looper
     * and every reply is handled on the UI thread. Each case expects msg.obj to be the raw
     * response String and treats null or empty as a failed request. Cases 0, 1 and 2 then show a
     * retry dialog whose confirm resends with the same what, so repeated failures loop back into
     * the same case. Case 3 ignores an empty reply.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 取消订单
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject jso = new JSONObject((String) msg.obj);
                            String info = jso.getString("msg");
                            int status = jso.getInt("status");
                            Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
                            if (status > 0) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            // 取消订单成功后设置返回到上页的数据
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Empty reply: the confirm button rebuilds the f_id, city_id and yuyue_id
                        // parameters and sends cancelOrder again with what 0.
                        DialogManager.showConfirmDialog(activity, getString(R.string.title_tip),
                                getString(R.string.retrieved_failed), getString(R.string.wait_later),
                                getString(R.string.confirm),
                                new OnCustomClickListener() {

                                    @Override
                                    public void onClick(CustomAlertDialog customAlertDialog) {
                                        customAlertDialog.dismiss();
                                    }

                                },
                                new OnCustomClickListener() {

                                    @Override
                                    public void onClick(CustomAlertDialog customAlertDialog) {
                                        // The retry reads f_id and city_id from preferences again
                                        // at click time.
                                        PreferencesHelper ph = new PreferencesHelper(activity);
                                        Map<String, String> requestParams = new HashMap<String, String>();
                                        requestParams.put("f_id",
                                                ph.getValue("f_id"));
                                        requestParams.put("city_id",
                                                ph.getValue("city_id"));
                                        requestParams.put("yuyue_id",
                                                yuyueId);
                                        ConnectionUntil.requestWithMap(activity, requestParams,
                                                "cancelOrder", "order", 0, true, handler);
                                        customAlertDialog.dismiss();
                                    }

                                });

                    }
                    break;
                // Detail reply. Only a status above zero is parsed. A parse that returns null
                // draws nothing and leaves the main layout as it was, while a non-positive status
                // just toasts msg.
                case 1:
                    // 订单详情
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject jso = new JSONObject((String) msg.obj);
                            int info = jso.getInt("status");
                            if (info > 0) {
                                // This local hides the field of the same name, so a new detail
                                // never updates this.orderDetail; only the take-ticket click does.
                                OrderDetail orderDetail = null;
                                orderDetail = OrderDetailReq
                                        .parseOrderDetail(activity, (String) msg.obj);
                                if (orderDetail != null) {
                                    // Copies before drawing so yuyueItem carries this reply's ids
                                    // for every click listener that showOrderDetail installs.
                                    copyDetailToItem(orderDetail);
                                    showOrderDetail(orderDetail);
                                    // With no pay_info, the payment rows from the previous draw
                                    // stay, since only showPayments clears them.
                                    if (orderDetail.getPay_info() != null) {
                                        showPayments(orderDetail.getPay_info());
                                    }
                                    // The main layout is made visible only after a detail has
                                    // parsed and been drawn.
                                    llMainLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(activity, jso.getString("msg"),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Empty reply: confirm repeats the detail request with what 1.
                        DialogManager.showConfirmDialog(activity, getString(R.string.title_tip),
                                getString(R.string.retrieved_data_failed), getString(R.string.wait_later),
                                getString(R.string.confirm),
                                new OnCustomClickListener() {

                                    @Override
                                    public void onClick(CustomAlertDialog customAlertDialog) {
                                        customAlertDialog.dismiss();
                                    }

                                },
                                new OnCustomClickListener() {

                                    @Override
                                    public void onClick(CustomAlertDialog customAlertDialog) {
                                        OrderDetailReq.requestOrderDetail(activity, 1, yuyueId,
                                                true, false, handler);
                                        customAlertDialog.dismiss();
                                    }

                                });
                    }
                    break;

                // Reply to the repeat queue request sent after the queue notice or a retry. When
                // status is above zero, the data object's own status picks the dialog: 1 reloads
                // the detail on confirm, 0 offers another queue request, -1 closes the page on
                // confirm, and -2 offers card binding. Any other value shows nothing.
                case 2:
                    // 请求获取排队号码
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {

                        try {
                            JSONObject jso = new JSONObject((String) msg.obj);
                            int status = jso.getInt("status");
                            if (status > 0) {
                                JSONObject data = jso.getJSONObject("data");
                                // This is a substring search on the serialised data, so it passes
                                // whenever the text status appears anywhere in it, as key or
                                // value. tmp is the same data object read a second time. getInt
                                // throws JSONException, caught below, if status cannot be read as
                                // an int.
                                if (StringUtils.contains(data.toString(),
                                        "status")) {
                                    JSONObject tmp = jso.getJSONObject("data");
                                    int time_status = tmp.getInt("status");
                                    if (time_status == 1) {
                                        // Dialog title and text come from data.status_msg, so a
                                        // reply without that object throws before any dialog
                                        // shows.
                                        DialogManager.showConfirmDialog(
                                                activity, tmp.getJSONObject("status_msg").getString("title"),
                                                tmp.getJSONObject("status_msg").getString("desc"),
                                                getString(R.string.wait_later),
                                                getString(R.string.confirm),
                                                null,
                                                new OnCustomClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            CustomAlertDialog customAlertDialog) {
                                                        OrderDetailReq.requestOrderDetail(activity, 1, yuyueId,
                                                                true, false, handler);
                                                        customAlertDialog
                                                                .dismiss();
                                                    }

                                                });
                                    } else if (time_status == 0) {
                                        // 重新取号操作
                                        DialogManager.showConfirmDialog(
                                                activity, tmp.getJSONObject("status_msg").getString("title"),
                                                tmp.getJSONObject("status_msg").getString("desc"),
                                                getString(R.string.wait_later),
                                                getString(R.string.confirm),
                                                new OnCustomClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            CustomAlertDialog customAlertDialog) {
                                                        customAlertDialog
                                                                .dismiss();
                                                    }

                                                },
                                                new OnCustomClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            CustomAlertDialog customAlertDialog) {
                                                        // 再次取号
                                                        OrderDetailReq.requestQueueWithoutType(
                                                                activity, 2, yuyueItem.getUnit_id(),
                                                                yuyueItem.getYuyue_id(),
                                                                yuyueItem.getYuyue_config_time(), true, false,
                                                                handler);
                                                        customAlertDialog
                                                                .dismiss();
                                                    }

                                                });
                                    } else if (time_status == -1) {
                                        // 不能再取号，确认后关闭页面
                                        DialogManager.showConfirmDialog(
                                                activity, tmp.getJSONObject("status_msg").getString("title"),
                                                tmp.getJSONObject("status_msg").getString("desc"),
                                                getString(R.string.wait_later),
                                                getString(R.string.confirm),
                                                null,
                                                new OnCustomClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            CustomAlertDialog customAlertDialog) {
                                                        finish();
                                                        customAlertDialog
                                                                .dismiss();
                                                    }

                                                });

                                    } else if (time_status == -2) {
                                        // 绑定就诊卡
                                        DialogManager.showConfirmDialog(
                                                activity, tmp.getJSONObject("status_msg").getString("title"),
                                                tmp.getJSONObject("status_msg").getString("desc"),
                                                getString(R.string.wait_later),
                                                getString(R.string.confirm),
                                                new OnCustomClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            CustomAlertDialog customAlertDialog) {
                                                        customAlertDialog
                                                                .dismiss();
                                                    }

                                                },
                                                new OnCustomClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            CustomAlertDialog customAlertDialog) {
                                                        // Passes the field orderDetail, set by the
                                                        // take-ticket click. Code 4000 lets a successful
                                                        // bind continue to the queue notice.
                                                        Intent intent = new Intent(activity,
                                                                BindingCardActivity.class);
                                                        Bundle bdl = new Bundle();
                                                        bdl.putSerializable(
                                                                "orderDetail", orderDetail);
                                                        intent.putExtra(
                                                                "type", "OrderPageActivity");
                                                        intent.putExtras(bdl);
                                                        startActivityForResult(intent, 4000);
                                                        customAlertDialog
                                                                .dismiss();
                                                    }

                                                });
                                    }
                                }
                            } else {
                                // Outer status -1 is the only failure that offers payment, and the
                                // payment button calls gotoPayment, which uses yuyueItem. Any
                                // other non-positive status only toasts msg.
                                if (status == -1) {
                                    DialogManager
                                            .showConfirmDialog(
                                                    activity,
                                                    getString(R.string.title_tip),
                                                    jso.getString("msg"),
                                                    getString(R.string.wait_later),
                                                    getString(R.string.goto_payment),
                                                    new OnCustomClickListener() {

                                                        @Override
                                                        public void onClick(
                                                                CustomAlertDialog customAlertDialog) {
                                                            customAlertDialog.dismiss();
                                                        }

                                                    },
                                                    new OnCustomClickListener() {

                                                        @Override
                                                        public void onClick(
                                                                CustomAlertDialog customAlertDialog) {
                                                            gotoPayment();
                                                            customAlertDialog.dismiss();
                                                        }

                                                    });
                                } else {
                                    Toast.makeText(activity,
                                            jso.getString("msg"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Empty reply: confirm resends the repeat queue request with what 2, built
                        // from yuyueItem.
                        DialogManager
                                .showConfirmDialog(
                                        activity,
                                        getString(R.string.title_tip),
                                        getString(R.string.get_number_failed),
                                        getString(R.string.wait_later),
                                        getString(R.string.confirm),
                                        new OnCustomClickListener() {

                                            @Override
                                            public void onClick(
                                                    CustomAlertDialog customAlertDialog) {
                                                customAlertDialog.dismiss();
                                            }

                                        },
                                        new OnCustomClickListener() {

                                            @Override
                                            public void onClick(
                                                    CustomAlertDialog customAlertDialog) {
                                                OrderDetailReq.requestQueueWithoutType(
                                                        activity, 2, yuyueItem.getUnit_id(), yuyueItem.getYuyue_id(),
                                                        yuyueItem.getYuyue_config_time(), true, false, handler);
                                                customAlertDialog.dismiss();
                                            }

                                        });

                    }
                    break;
                // Reply to the first queue request from the take-ticket button. Success opens the
                // queue notice with code 1000, whose RESULT_OK triggers the repeat request
                // answered as what 2. Status -1 offers payment, and other failures toast msg. An
                // empty reply shows nothing.
                case 3:
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject jso = new JSONObject((String) msg.obj);
                            int status = jso.getInt("status");
                            if (status > 0) {
                                Intent intent = new Intent(activity, QuhaoNotice.class);
                                // Reads the field, which the take-ticket click set just before
                                // sending this request.
                                intent.putExtra("noticeContent", orderDetail.getQueue_must_msg());
                                startActivityForResult(intent, 1000);
                            } else {
                                if (status == -1) {
                                    DialogManager
                                            .showConfirmDialog(
                                                    activity,
                                                    getString(R.string.title_tip),
                                                    jso.getString("msg"),
                                                    getString(R.string.wait_later),
                                                    getString(R.string.goto_payment),
                                                    new OnCustomClickListener() {

                                                        @Override
                                                        public void onClick(
                                                                CustomAlertDialog customAlertDialog) {
                                                            customAlertDialog.dismiss();
                                                        }

                                                    },
                                                    new OnCustomClickListener() {

                                                        @Override
                                                        public void onClick(
                                                                CustomAlertDialog customAlertDialog) {
                                                            gotoPayment();
                                                            customAlertDialog.dismiss();
                                                        }

                                                    });
                                } else {
                                    Toast.makeText(activity,
                                            jso.getString("msg"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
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
     * Rebuilds the payment rows, calling removeAllViews first so the refresh on each resume never
     * duplicates rows. With a null or empty list, the container is left empty but its visibility
     * is unchanged. Everything runs inside one try, so an exception on one item stops the rows
     * after it and keeps those already added.
     */
    private void showPayments(List<ZhenjianOrderModel> mlist) {
        try {
            orderPaymentLayout.removeAllViews();
            View orderView;
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            if (mlist != null && mlist.size() > 0) {
                orderPaymentLayout.setVisibility(View.VISIBLE);
                // Each row is inflated against the container without attaching, then added at the
                // end of the loop once filled.
                for (final ZhenjianOrderModel model : mlist) {
                    orderView = inflater.inflate(
                            R.layout.item_inspect_order_status, orderPaymentLayout,
                            false);
                    // 填充缴费项名称
                    ((TextView) orderView.findViewById(R.id.tv_inspect_order_name)).setText(model.getItem_name());
                    // 填充缴费金额
                    ((TextView) orderView.findViewById(R.id.tv_inspect_order_price)).setText("￥" + model.getPay_amt());
                    // 填充缴费状态
                    TextView statusView = (TextView) orderView.findViewById(R.id.tv_inspect_order_status);
                    // pay_state becomes 0 when it is empty, null or not an integer, so "abc", for
                    // example, is shown as unpaid. 1 is paid, -1 invalid and 3 under review; any
                    // other number, such as 2, falls to the generic state text.
                    int status;
                    String status_name;
                    if (!StringUtils.isEmptyOrNull(model.getPay_state())) {
                        try {
                            status = Integer.valueOf(model.getPay_state()).intValue();
                        } catch (Exception e) {
                            status = 0;
                        }
                    } else {
                        status = 0;
                    }
                    if (status == 1) {
                        status_name = getResources().getString(R.string.paied_order);
                        statusView.setText(status_name);
                    } else if (status == 0) {
                        status_name = getResources().getString(R.string.unpaid_order);
                        statusView.setText(status_name);
                    } else if (status == -1) {
                        status_name = getResources().getString(R.string.invalid_order);
                        statusView.setText(status_name);
                    } else if (status == 3) {
                        status_name = getResources().getString(R.string.payment_reviewing_order);
                        statusView.setText(status_name);
                    } else {
                        status_name = getResources().getString(R.string.other_order_state);
                        statusView.setText(status_name);
                    }
                    // A row click stores typeFrom "2" in preferences, then opens the payment page
                    // with the row's pay_url, the order id and the model itself. Code 2000 makes
                    // onActivityResult reload the detail when that page returns RESULT_OK.
                    orderView.findViewById(R.id.ll_inspect_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, WebSameActivity.class);
                            intent.putExtra("url", model.getPay_url());
                            intent.putExtra("yuyue_id", yuyueItem.getYuyue_id());
                            PreferencesHelper sp = new PreferencesHelper(activity);
                            sp.putValue("typeFrom", "2");
                            intent.putExtra("zhenjianOrderModel", model);
                            startActivityForResult(intent, 2000);
                        }
                    });

                    // 填充缴费提示
                    LinearLayout llInspectOrderTip = (LinearLayout) orderView.findViewById(R.id.ll_inspect_order_tip_lay);
                    TextView tipView = (TextView) orderView.findViewById(R.id.tv_inspect_order_tip);
                    // The tip row is only ever hidden here. Each row is freshly inflated, so when
                    // tips is present the layout's own visibility applies.
                    if (StringUtils.isEmptyOrNull(model.getTips())) {
                        llInspectOrderTip.setVisibility(View.GONE);
                    } else {
                        tipView.setText(model.getTips());
                    }
                    orderPaymentLayout.addView(orderView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws a detail in a fixed order: the cancel button and report entry, then the queue area,
     * then the state-specific section, then the parts common to all states. The whole body is in
     * one try, so an exception in any step skips every step after it. One example is a non-integer
     * pay_state parsed by showOrderState for states 0, 3 and -1.
     */
    private void showOrderDetail(OrderDetail orderDetail) {
        try {
            bindCancel(orderDetail);
            // 展示报告查看.
            showTestUrl(orderDetail);

            // state_id and queue fall back to -10 when null or not integers, a value that no
            // branch below matches.
            int orderState;
            int queue;
            try {
                orderState = Integer.valueOf(orderDetail.getState_id());
            } catch (NumberFormatException e) {
                orderState = -10;
            }
            try {
                queue = Integer.valueOf(orderDetail.getQueue());
            } catch (NumberFormatException e) {
                queue = -10;
            }
            // queue 2 (number already taken) wins for any state. Otherwise only states 1, 2, 7 and
            // 9 show the queue area: disabled when queue is 3, takeable for any other value. For
            // example, state 7 with queue 1 gets the take-ticket panel here and the visit time
            // from the switch below.
            if (queue == 2) {
                showAlreadyQueue(orderDetail);
            } else if (orderState == 1 || orderState == 2 || orderState == 7
                    || orderState == 9) {
                if (queue == 3) {
                    showWaitingQueue();
                } else {
                    showReadyQueue(orderDetail);
                }
            }

            // States 0, 3 and -1 get the status card; 5 and 8 the comment section; -2 the
            // rl_order_refund_tip_layout block; 7 and 9 the visit time; 11 the
            // rl_order_activity_layout block. State 4 with queue 2 repeats the showAlreadyQueue
            // call already made above. Any other state adds nothing here.
            switch (orderState) {
                case 0:
                case 3:
                case -1:
                    showOrderState(orderDetail, orderState);
                    break;
                case 5:
                case 8:
                    // 判断点评是否显示
                    if (StringUtils.isEmptyOrNull(orderDetail.getIs_msg())
                            && StringUtils.isEmptyOrNull(orderDetail.getFeedback())) {
                        // No comment section is drawn; the message, order record, doctor info,
                        // hospital rule, insurance and advice steps below still run.
                        break;
                    } else {
                        showFeedback(orderDetail);
                    }
                    break;
                case -2:
                    // Found by id in the activity layout rather than through an injected field.
                    findViewById(R.id.rl_order_refund_tip_layout).setVisibility(View.VISIBLE);
                    break;
                case 7:
                case 9:
                    showMedicalTime(orderDetail);
                    break;
                case 4:
                    if (queue == 2) {
                        showAlreadyQueue(orderDetail);
                    }
                    break;
                case 11:
                    findViewById(R.id.rl_order_activity_layout).setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            showMessage(orderDetail);
            bindMyOrder(orderDetail);
            // 展示就诊人信息
            showDoctorInfo(orderDetail);
            bindHospitalRule();
            bindInsurance(orderDetail);
            showInsurance(orderDetail);
            // Advice is drawn only when the queue field is non-empty, even if it is not an
            // integer.
            if (!StringUtils.isEmptyOrNull(orderDetail.getQueue())) {
                showAdvice(orderDetail.getUnit_id(),
                        orderDetail.getBefore_advice(),
                        orderDetail.getOther_advice(),
                        orderDetail.getRe_dep_id());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单状态显示
     */
    private void showOrderState(OrderDetail orderDetail, int orderState) {
        // Replaces the status card and hides the whole queue area. For example, state 3 with queue
        // 2 loses the taken-number panel that showAlreadyQueue had just shown.
        orderStateLayout.removeAllViews();
        View orderView;
        LayoutInflater inflater = LayoutInflater.from(activity);
        quhaoLayout.setVisibility(View.GONE);
        orderView = inflater.inflate(
                R.layout.item_order_status, orderStateLayout,
                false);
        // 填充状态名称
        TextView statusView = (TextView) orderView.findViewById(R.id.tv_order_status_name);
        // 填充状态描述
        ((TextView) orderView.findViewById(R.id.tv_order_desc)).setText(orderDetail.getState_msg());
        // pay_state is parsed before the switch for every state, so it must be an integer string
        // even for states 0 and 3, which never use it. Otherwise the card is never added, and
        // showOrderDetail's catch ends the draw.
        int statusIs = Integer.parseInt(orderDetail.getPay_state());
        switch (orderState) {
            case 0:
                statusView.setText(getResources().getString(R.string.canceling_order));
                break;
            case 3:
                statusView.setText(getResources().getString(R.string.have_been_absence));
                // The further-visit row opens NoshowActivity with the ids from yuyueItem. It is
                // started without a result code, so returning from it only triggers the resume
                // refresh.
                orderView.findViewById(R.id.rl_order_further).setVisibility(View.VISIBLE);
                orderView.findViewById(R.id.rl_order_further).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderPageActivity.this, NoshowActivity.class);
                        intent.putExtra("unit_id", yuyueItem.getUnit_id());
                        intent.putExtra("yuyue_id", yuyueItem.getYuyue_id());
                        startActivity(intent);
                    }
                });
                break;
            case -1:
                statusView.setText(getResources().getString(R.string.refund));
                // Refund details appear only when pay_state is 1; 0 or any other value keeps the
                // plain refund label.
                switch (statusIs) {
                    case 0:
                        break;
                    case 1:
                        showRefund(orderDetail);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        orderStateLayout.addView(orderView);

    }

    /**
     * 显示转诊建议或诊前建议.
     *
     * @param unitId       医院id
     * @param beforeAdvice 诊前建议
     * @param otherAdvice  转诊建议
     * @param reDepId      转诊科室id
     */
    private void showAdvice(final String unitId, String beforeAdvice,
                            String otherAdvice, final String reDepId) {
        // Draws at most one advice block, chosen in priority order. With reDepId, it shows the
        // referral advice plus a transfer button. Without it but with otherAdvice, it shows the
        // referral advice alone. Otherwise it shows the pre-visit advice if present. With none of
        // them, llSuggestion is cleared but its visibility is left as it was.
        View advice = LayoutInflater.from(activity).inflate(
                R.layout.item_order_advice, null);
        llSuggestion.removeAllViews();
        if (!StringUtils.isEmptyOrNull(reDepId)) {
            ((TextView) advice.findViewById(R.id.tv_advice_title))
                    .setText("转诊建议");
            ((TextView) advice.findViewById(R.id.tv_advice_content))
                    .setText(otherAdvice);
            Button transform = (Button) advice
                    .findViewById(R.id.btn_transform_order);
            // Only this branch shows the transfer button. The advice view is newly inflated on
            // each call, so in the other two branches the button keeps its layout default.
            transform.setVisibility(View.VISIBLE);
            transform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm opens DoctorListActivity for the hospital and referral department
                    // captured when the advice was drawn.
                    DialogManager.showConfirmDialog(activity,
                            getString(R.string.go_transform_order_hint),
                            getString(R.string.transform_ability),
                            getString(R.string.wait_later),
                            getString(R.string.commit),
                            null,
                            new OnCustomClickListener() {

                                @Override
                                public void onClick(CustomAlertDialog customAlertDialog) {
                                    Intent intent = new Intent(
                                            activity, DoctorListActivity.class);
                                    intent.putExtra("type",
                                            "OrderPageActivity_to_DoctorListActivity");
                                    intent.putExtra("unit_id", unitId);
                                    intent.putExtra("dep_id", reDepId);
                                    startActivity(intent);
                                    customAlertDialog.dismiss();
                                }
                            });

                }
            });
            llSuggestion.addView(advice);
            llSuggestion.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEmptyOrNull(reDepId)
                && !StringUtils.isEmptyOrNull(otherAdvice)) {
            ((TextView) advice.findViewById(R.id.tv_advice_title))
                    .setText("转诊建议");
            ((TextView) advice.findViewById(R.id.tv_advice_content))
                    .setText(otherAdvice);
            llSuggestion.addView(advice);
            llSuggestion.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isEmptyOrNull(beforeAdvice)) {
            ((TextView) advice.findViewById(R.id.tv_advice_title))
                    .setText("诊前建议");
            ((TextView) advice.findViewById(R.id.tv_advice_content))
                    .setText(beforeAdvice);
            llSuggestion.addView(advice);
            llSuggestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 退款对象的所有属性值是否都为空.
     */
    private boolean isRefundEmpty(RefundDatail refundDatail) {
        // Returns true only when all four are empty or null. A single non-empty field, such as
        // only the trading time, is enough for showRefund to show the block.
        return StringUtils.isEmptyOrNull(refundDatail.getIsCashName())
                && StringUtils.isEmptyOrNull(refundDatail.getTradingMoney())
                && StringUtils.isEmptyOrNull(refundDatail.getTradingStatus())
                && StringUtils.isEmptyOrNull(refundDatail.getTradingTime());
    }

    /**
     * 不可取号-显示无取号服务提示
     */
    private void showWaitingQueue() {
        // Used when queue is 3 for states 1, 2, 7 and 9. It shows the take-ticket panel with the
        // button disabled and the no-service hint in place of the rule link. No click listener is
        // set here.
        quhaoLayout.setVisibility(View.VISIBLE);
        readyQuhao.setVisibility(View.VISIBLE);
        alreadyQuhao.setVisibility(View.GONE);
        gotoQuhaoRule.setVisibility(View.GONE);
        noQuhaoServiceHint.setVisibility(View.VISIBLE);
        takeTicket.setEnabled(false);
    }

    /**
     * 绑定-停诊保险.
     */
    private void bindInsurance(OrderDetail orderDetail) {
        // Only "1" shows the insurance entry, and any other non-empty value hides it. An empty or
        // null flag leaves its visibility as it was.
        if (!StringUtils.isEmptyOrNull(orderDetail.getInsurance_is_show())) {
            stopTreatInsurance.setVisibility(orderDetail.getInsurance_is_show().equals("1") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 就诊须知
     */
    private void bindHospitalRule() {
        // The URL is built at click time from yuyueItem's unit id, so it uses the hospital copied
        // from the latest detail reply.
        gotoHospitalRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://wap.booking.example/index.php?c=scan&a=index&code=SCAN_CODE_PLACEHOLDER&type=1&unit_id=" + yuyueItem.getUnit_id();
                Intent intent = new Intent(activity, WebSame2Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getResources().getString(R.string.hospital_rule));
                startActivity(intent);
            }
        });
    }

    /**
     * 已取号-显示排队号
     */
    private void showAlreadyQueue(OrderDetail orderDetail) {
        // Swaps to the taken-number panel. The queue entry is made visible only for get_queue "1"
        // and is never hidden here, so once shown it stays. The hint is server HTML rendered
        // through Html.fromHtml.
        quhaoLayout.setVisibility(View.VISIBLE);
        readyQuhao.setVisibility(View.GONE);
        alreadyQuhao.setVisibility(View.VISIBLE);
        queueFlag = orderDetail.getGet_queue();
        if (!StringUtils.isEmptyOrNull(queueFlag) && queueFlag.equals("1")) {
            gotoQueue.setVisibility(View.VISIBLE);
            gotoQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderPageActivity.this,
                            QueueActivity.class);
                    // The queue page receives the whole yuyueItem, with the ids copied from the
                    // latest detail.
                    intent.putExtra("userYuYueItem", yuyueItem);
                    startActivity(intent);
                }
            });
        }
        queueNo.setText(orderDetail.getQueue_no());
        // 已取号的提醒
        alreadyQuhaoHint.setText(Html.fromHtml(orderDetail.getQueue_before_msg()));

    }

    /**
     * goto Payment.
     */
    final void gotoPayment() {
        // Opens payment with the pay type and order id from yuyueItem and to_payment_from 0. There
        // is no result code, so the resume refresh redraws the order afterwards. copyDetailToItem
        // does not copy unit_pay_type, so it is whatever the item carried from onCreate.
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("unit_pay_type", yuyueItem.getUnit_pay_type());
        intent.putExtra("yuyue_id", yuyueItem.getYuyue_id());
        intent.putExtra("to_payment_from", 0);
        startActivity(intent);
    }

    /**
     * 可取号
     */
    private void showReadyQueue(final OrderDetail orderDetail) {
        // Enables the take-ticket panel. A click first stores the captured detail in the field for
        // the later queue, bind and notice steps. bind_card "0" shows a bind prompt whose confirm
        // opens BindingCardActivity with code 4000. Any other value, empty included, sends the
        // first queue request, answered as what 3.
        quhaoLayout.setVisibility(View.VISIBLE);
        readyQuhao.setVisibility(View.VISIBLE);
        alreadyQuhao.setVisibility(View.GONE);
        gotoQuhaoRule.setVisibility(View.VISIBLE);
        noQuhaoServiceHint.setVisibility(View.GONE);
        takeTicket.setEnabled(true);
        takeTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderPageActivity.this.orderDetail = orderDetail;
                // 未绑卡时先提示绑卡，否则直接取号
                if (!StringUtils.isEmptyOrNull(orderDetail.getBind_card())
                        && orderDetail.getBind_card().equals("0")) {
                    DialogManager.showConfirmDialog(activity,
                            getString(R.string.title_tip),
                            getString(R.string.bind_card_hint),
                            getString(R.string.wait_later),
                            getString(R.string.goto_bind_card),
                            new OnCustomClickListener() {

                                @Override
                                public void onClick(CustomAlertDialog customAlertDialog) {
                                    customAlertDialog.dismiss();
                                }

                            },
                            new OnCustomClickListener() {

                                @Override
                                public void onClick(CustomAlertDialog customAlertDialog) {
                                    Intent intent = new Intent(activity,
                                            BindingCardActivity.class);
                                    Bundle bdl = new Bundle();
                                    bdl.putString("yuyue_id", yuyueItem.getYuyue_id());
                                    bdl.putSerializable("orderDetail", orderDetail);
                                    intent.putExtra("type", "OrderPageActivity");
                                    intent.putExtras(bdl);
                                    startActivityForResult(intent, 4000);
                                    customAlertDialog.dismiss();
                                }

                            });
                } else {
                    OrderDetailReq.requestQueue(activity, 3, yuyueItem.getUnit_id(),
                            yuyueItem.getYuyue_id(), "", yuyueItem.getYuyue_config_time(),
                            true, false, handler);
                }
            }
        });
        // The rule link uses plain startActivity, so unlike the 1000 path it never leads to a
        // queue request.
        gotoQuhaoRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderPageActivity.this, QuhaoNotice.class);
                // Shows the captured detail's queue_must_msg, the same text the 1000 path shows.
                intent.putExtra("noticeContent", orderDetail.getQueue_must_msg());
                startActivity(intent);
            }
        });
        // 待取号的提醒
        readyQuhaoHint.setText(Html.fromHtml(orderDetail.getQueue_before_msg()));
    }

    /**
     * 绑定 就诊信息
     */
    private void bindMyOrder(final OrderDetail orderDetail) {
        // Opens the full order record with yuyueItem and the judgment value the detail had at draw
        // time.
        myOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,
                        OrderdetailActivity.class);
                intent.putExtra("item", yuyueItem);
                intent.putExtra("judgment", orderDetail.getJudgment());
                startActivity(intent);
            }
        });
    }

    /**
     * show consultationReminder
     */
    private void showMessage(OrderDetail orderDetail) {

        // Only reveals the reminder. A later detail with an empty msg leaves the earlier text and
        // visibility in place.
        if (!TextUtils.isEmpty(orderDetail.getMsg())) {
            consultationReminderLayout.setVisibility(View.VISIBLE);
            gotoReminder.setText(orderDetail.getMsg());
        }

    }

    /**
     * 就诊信息显示
     */
    private void showMedicalTime(OrderDetail orderDetail) {
        // Setting the stub visible inflates it. The time text is then set on the view found by id,
        // formatted as to_date, a space, begin_time, a hyphen and end_time.
        vsMeidicalTime.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_order_medical_timeweek)).setText(orderDetail
                .getTo_date()
                + " "
                + orderDetail.getBegin_time()
                + "-"
                + orderDetail.getEnd_time());
    }

    /**
     * 显示退款信息
     */
    private void showRefund(OrderDetail orderDetail) {
        // The money gets 元 appended; the other three values are shown as received.
        if (!isRefundEmpty(orderDetail.getRefunddetail())) {
            findViewById(R.id.rl_order_refund_layout).setVisibility(View.VISIBLE);
            refundMoneyAmount.setText(orderDetail.getRefunddetail()
                    .getTradingMoney() + "元");
            refundType.setText(orderDetail.getRefunddetail().getIsCashName());
            refundApplyTime.setText(orderDetail.getRefunddetail().getTradingTime());
            refundState.setText(orderDetail.getRefunddetail().getTradingStatus());
        }
    }

    /**
     * 报告查看显示
     */
    private void showTestUrl(final OrderDetail orderDetail) {
        // Shown only for a non-empty test_url and never hidden here. A click opens the web page
        // titled with the report string.
        if (!TextUtils.isEmpty(orderDetail.getTest_url())) {
            gotoReport.setVisibility(View.VISIBLE);
            gotoReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WebSame2Activity.class);
                    intent.putExtra("url", orderDetail.getTest_url());
                    intent.putExtra("title", getResources().getString(R.string.checkreport));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * top bar 绑定取消 OnClick 监听器
     */
    private void bindCancel(final OrderDetail orderDetail) {
        // The cancel button needs a non-empty cancel other than "0" and a non-empty state_id other
        // than "-1". Otherwise it becomes INVISIBLE and keeps its space. For example, cancel "1"
        // with state "-1" hides it.
        if (!StringUtils.isEmptyOrNull(orderDetail.getCancel()) && !orderDetail.getCancel().equals("0") && !StringUtils.isEmptyOrNull(orderDetail.getState_id()) && !orderDetail.getState_id().equals("-1")) {
            btnTopRight.setVisibility(View.VISIBLE);
            btnTopRight.setText(getResources().getString(
                    R.string.cancel_order));
            btnTopRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Orders with pay_state "0" are cancelled in place through a confirm dialog
                    // and a cancelOrder request answered as what 0. Any other pay_state, including
                    // empty, goes to CancelOrderActivity instead.
                    if (!StringUtils.isEmptyOrNull(orderDetail.getPay_state())
                            && orderDetail.getPay_state().equals("0")) {
                        // Only null falls back to the default question; an empty cancel_tips is
                        // shown as an empty message.
                        String oringinalMsg = orderDetail.getCancel_tips();
                        DialogManager.showConfirmDialog(activity,
                                getString(R.string.title_tip),
                                oringinalMsg == null ? getResources().getString(
                                        R.string.is_cancel_order) : oringinalMsg,
                                getString(R.string.wait_later),
                                getString(R.string.confirm),
                                new OnCustomClickListener() {

                                    @Override
                                    public void onClick(CustomAlertDialog customAlertDialog) {
                                        customAlertDialog.dismiss();
                                    }

                                },
                                new OnCustomClickListener() {

                                    @Override
                                    public void onClick(CustomAlertDialog customAlertDialog) {
                                        PreferencesHelper ph = new PreferencesHelper(
                                                activity);
                                        Map<String, String> requestParams = new HashMap<String, String>();
                                        requestParams.put("f_id", ph.getValue("f_id"));
                                        requestParams.put("city_id",
                                                ph.getValue("city_id"));
                                        requestParams.put("yuyue_id",
                                                yuyueId);
                                        ConnectionUntil.requestWithMap(activity,
                                                requestParams,
                                                "cancelOrder", "order", 0,
                                                true, handler);
                                        customAlertDialog.dismiss();
                                    }

                                });
                    } else {
                        Intent intent = new Intent(
                                activity,
                                CancelOrderActivity.class);
                        intent.putExtra("yuyue_id", yuyueId);
                        startActivity(intent);
                    }
                }
            });
        } else {
            btnTopRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 停诊险点击跳转.
     */
    private void showInsurance(final OrderDetail orderDetail) {
        // insurance_state is read at click time. 2 calls openStopTreatProtect and 1 calls
        // openPaymentWithType. 3 to 5 only show toasts, and any other value calls
        // openInsuranceConfirm.
        stopTreatInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail.getInsurance_state().equals("2")) {
                    ComprehensiveJumpUntil.openStopTreatProtect(activity, orderDetail.getYuyue_id());
                } else if (orderDetail.getInsurance_state().equals("1")) {
                    ComprehensiveJumpUntil.openPaymentWithType(activity, "from_OrderPageActivity", orderDetail.getYuyue_id());
                } else if (orderDetail.getInsurance_state().equals("3")) {
                    Until.showToast(activity, getString(R.string.insurance_failed));
                } else if (orderDetail.getInsurance_state().equals("4")) {
                    Until.showToast(activity, getString(R.string.insurance_successed));
                } else if (orderDetail.getInsurance_state().equals("5")) {
                    Until.showToast(activity, getString(R.string.insurance_paymenting));
                } else {
                    ComprehensiveJumpUntil.openInsuranceConfirm(activity, orderDetail.getYuyue_id(), "from_OrderPageActivity");
                }
            }
        });
    }

    /**
     * Fills the order zone on every detail reply. The portrait loads through the shared image
     * loader with the default doctor drawable. The date line uses the same to_date begin-end
     * format as the visit-time stub.
     */
    private void showDoctorInfo(OrderDetail orderDetail) {
        orderId.setText(orderDetail.getOrder_no());
        doctorName.setText(orderDetail.getDoctor_name());
        tvDoctorTitle.setText(orderDetail.getZc_name());
        tvHospitalName.setText(orderDetail.getUnit_name());
        tvDepName.setText(orderDetail.getDep_name());
        QDApplicationContext.imageLoader.displayImage(orderDetail.getImage(),
                ivDoctorPortrait, imageOptions);
        name.setText(orderDetail.getTruename());
        date.setText(orderDetail.getTo_date() + " " + orderDetail.getBegin_time() + "-"
                + orderDetail.getEnd_time());
    }

    /**
     * 点评
     */
    private void showFeedback(OrderDetail orderDetail) {
        // Reached only when is_msg or feedback is non-empty, yet both are parsed. Both must be
        // integer strings, or the exception ends showOrderDetail's draw.
        commentStub.setVisibility(View.VISIBLE);
        int isMsg = Integer.parseInt(orderDetail.getIs_msg()); // 是否点评过
        int feedback = Integer.parseInt(orderDetail.getFeedback());
        // is_msg 1 fills the existing comment, with ratings that default to 0 when empty; is_msg 0
        // hides it. The posting entry appears only for feedback 0 with is_msg 0 and is hidden for
        // feedback 1. For example, is_msg 1 with feedback 0 shows the comment and leaves the entry
        // as it was.
        if (isMsg == 1) {
            findViewById(R.id.comment_results).setVisibility(View.VISIBLE);
            OrderDetail.Comment comment = orderDetail.getThks_msg();
            ((TextView) findViewById(R.id.comment_illName))
                    .setText(comment.getIllname());
            ((RatingBar) findViewById(R.id.commentoverall))
                    .setRating(StringUtils.isEmptyOrNull(comment.getOverall()) ? 0
                            : Float.valueOf(comment.getOverall()));
            ((RatingBar) findViewById(R.id.commentAttitude))
                    .setRating(StringUtils.isEmptyOrNull(comment.getAssess()) ? 0
                            : Float.valueOf(comment.getAssess()));
            ((RatingBar) findViewById(R.id.commentResult))
                    .setRating(StringUtils.isEmptyOrNull(comment.getEffect()) ? 0
                            : Float.valueOf(comment.getEffect()));
            ((TextView) findViewById(R.id.commentTextContent))
                    .setText(comment.getContent() != null ? comment
                            .getContent() : "");

        } else if (isMsg == 0) {
            findViewById(R.id.comment_results).setVisibility(View.GONE);
        }
        if (feedback == 0 && isMsg == 0) {
            // goto_posted is found by id at each use; it is not an injected field.
            findViewById(R.id.goto_posted).setVisibility(View.VISIBLE);
            findViewById(R.id.goto_posted).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Started without a result code, so the resume refresh picks up the
                            // new comment state.
                            Intent intent = new Intent(
                                    activity,
                                    Comment_submitActivity.class);
                            intent.putExtra("UserYuYueItem", yuyueItem);
                            intent.putExtra("type",
                                    getResources().getString(R.string.commentFromConsulationList));
                            activity.startActivity(intent);
                        }
                    });

        } else if (feedback == 1) {
            findViewById(R.id.goto_posted).setVisibility(View.GONE);
        }
    }

    /**
     * 复制orderDateil到item中.
     */
    final void copyDetailToItem(OrderDetail orderDetail) {
        // Copies 25 fields from the detail into yuyueItem, overwriting whatever the intent gave.
        // unit_pay_type is not among them.
        yuyueItem.setTruename(orderDetail.getTruename());
        yuyueItem.setUnit_id(orderDetail.getUnit_id());
        yuyueItem.setGuahao_amt(orderDetail.getGuahao_amt());
        yuyueItem.setPay_name(orderDetail.getPay_name());
        yuyueItem.setEnd_time(orderDetail.getEnd_time());
        yuyueItem.setBegin_time(orderDetail.getBegin_time());
        yuyueItem.setBirth(orderDetail.getBirth());
        yuyueItem.setCancel(orderDetail.getCancel());
        yuyueItem.setCancel_tips(orderDetail.getCancel_tips());
        yuyueItem.setDep_name(orderDetail.getDep_name());
        yuyueItem.setDoctor_name(orderDetail.getDoctor_name());
        yuyueItem.setOrder_no(orderDetail.getOrder_no());
        yuyueItem.setUnit_name(orderDetail.getUnit_name());
        yuyueItem.setTo_date(orderDetail.getTo_date());
        yuyueItem.setState_id(orderDetail.getState_id());
        yuyueItem.setState(orderDetail.getState());
        yuyueItem.setImage(orderDetail.getImage());
        yuyueItem.setFeedback(orderDetail.getFeedback());
        yuyueItem.setZc_name(orderDetail.getZc_name());
        yuyueItem.setPay_state(orderDetail.getPay_state());
        yuyueItem.setDep_id(orderDetail.getDep_id());
        yuyueItem.setYuyue_id(orderDetail.getYuyue_id());
        yuyueItem.setCollect(orderDetail.getCollect());
        yuyueItem.setDoctor_id(orderDetail.getDoctor_id());
        yuyueItem.setYuyue_config_time(orderDetail.getYuyue_config_time());
    }
}
