/*
 * Shows one appointment order in two passes and lets the user cancel it. onCreate takes the order
 * item from the intent, fills the header fields from it at once, and asks the server for the
 * order's full record. orderInfoHandler turns a status-1 reply into plusEntity and calls
 * bindPlusInfo to fill in the rest. The item's numeric state picks the title and which sections
 * are shown, and bindPlusInfo reads back that title text and the doctor card's visibility, so it
 * must run after bindOrderInfo. The right button opens a confirmation dialog that sends a
 * cancelOrder request; cancelHandler closes the screen with RESULT_OK when the server reports a
 * positive status.
 */
package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.MyPlusEntity;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.OrderListReq;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JiahaoOrderdetailActivity extends BaseActivity {

    /**
     * The view fields stay non-private because the injector class assigns them directly. They are
     * null until ButterKnife.inject runs in onCreate.
     */
    TextView titleText;
    TextView rightButton;
    TextView orderIdText;
    TextView patientNameText;
    TextView againText;
    TextView illNameText;
    TextView purposeText;
    TextView lastHospitalText;
    TextView describeText;
    ScrollView detailScrollView;
    ScrollViewIncludeListView imageListView;
    TextView plusTipText;
    RelativeLayout doctorInfoLayout;
    LinearLayout statusLayout;
    LinearLayout imageLayout;
    LinearLayout refuseLayout;
    RelativeLayout timeLayout;
    RelativeLayout placeLayout;
    RelativeLayout tipExpandLayout;
    TextView needKnowText;
    TextView tipExpandText;
    ImageView tipArrowImage;
    RelativeLayout infoExpandLayout;
    TextView infoExpandText;
    ImageView infoArrowImage;
    LinearLayout hintLayout;

    ImageView itemImage;
    ImageView addImage;
    ImageView privateDocImage;
    ImageView askImage;
    TextView doctorNameText;
    TextView zcNameText;
    TextView hospitalText;
    TextView depNameText;
    TextView statusText;
    TextView timeText;
    TextView placeText;
    TextView refuseText;

    /**
     * Copied from item in onCreate and reused for the retry request after a failed load.
     */
    String orderId;
    /**
     * The order passed in under the intent key "item". The screen cannot start without it, since
     * its order id is read at once.
     */
    UserYuYueItem item;
    /**
     * The same object as this, kept so the retry listener can pass the activity to
     * requestOrderInfo.
     */
    JiahaoOrderdetailActivity activity;
    /**
     * Null until a reply with status 1 is parsed. bindPlusInfo dereferences it, so it is called
     * only after a null check.
     */
    MyPlusEntity plusEntity;

    /**
     * The order of these steps matters. The layout is set before inject so the required views
     * exist, and inject comes before bindOrderInfo, which uses them. The request is sent last, so
     * its reply finds the header filled and the state-based visibility already decided.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiahao_orderdetail);
        activity = this;
        ButterKnife.inject(this);
        bindBackButton();
        // A missing extra gives null here, and the next line then throws.
        item = (UserYuYueItem) getIntent().getSerializableExtra("item");
        orderId = item.getOrder_id();
        bindOrderInfo();
        OrderListReq.requestOrderInfo(activity, orderId, true, orderInfoHandler);
    }

    /**
     * The back button only closes the screen; it sets no result.
     */
    private void bindBackButton() {
        findViewById(R.id.btn_top_leftback).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills everything the passed-in item alone can supply, then wires the cancel button and both
     * expand rows. It expects getAgain and getState to be non-null and the state to be integer
     * text; anything else throws before the title is set.
     */
    private void bindOrderInfo() {
        // Stops the embedded list from taking focus away from the surrounding scroll view.
        imageListView.setFocusable(false);
        orderIdText.setText(item.getOrder_id());
        patientNameText.setText(item.getTruename());
        // The avatar is loaded only for a non-empty url, with the same default drawable passed for
        // all three display options.
        if (!StringUtils.isEmptyOrNull(item.getImage()))
            QDApplicationContext.imageLoader.displayImage(item.getImage(), itemImage, QDApplicationContext.buildDisplayOptions(R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default));
        illNameText.setText(item.getIll_name());
        // Only the exact text "1" gives 复诊; any other value, including an empty one, gives 初诊.
        String againText = item.getAgain().equals("1") ? "复诊" : "初诊";
        this.againText.setText(againText);
        if (item.getIntent() == null || item.getIntent().equals("")) {
            purposeText.setText("");
        } else {
            String intent = item.getIntent();
            // Removes every literal "(null)" from the text, so "体检(null)" becomes "体检". replaceAll
            // takes a regex, which is why the brackets are escaped.
            if (intent.contains("(null)")) {
                intent = intent.replaceAll("\\(null\\)", "");
            }
            purposeText.setText(intent);
        }
        String titleText = "";
        // Integer.valueOf throws NumberFormatException on a non-numeric state. States 1 and -1
        // show the tip line and the doctor card, 2 and -2 show the status row, and 3 only sets the
        // title. Any other value leaves the title empty.
        switch (Integer.valueOf(item.getState())) {
            case 1:
                titleText = "审核中";
                plusTipText.setVisibility(View.VISIBLE);
                plusTipText.setText(getString(R.string.plus_tip_checking));
                doctorInfoLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                boolean isFinished = false;
                try {
                    // If add_time is earlier than now, the label becomes 已完成; otherwise it is 已同意.
                    // A parse failure is only logged and leaves isFinished false, so the order
                    // reads 已同意. The same add_time text is shown unchanged as the time.
                    Date finishDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(item.getAdd_time());
                    Date now = new Date();
                    isFinished = now.after(finishDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isFinished) {
                    titleText = "已完成";
                } else {
                    titleText = "已同意";
                }
                statusLayout.setVisibility(View.VISIBLE);
                placeLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                // The status row repeats the title chosen just above.
                statusText.setText(titleText);
                timeText.setText(item.getAdd_time());
                break;
            case -1:
                titleText = "已取消";
                plusTipText.setVisibility(View.VISIBLE);
                plusTipText.setText(getString(R.string.plus_tip_canceled));
                doctorInfoLayout.setVisibility(View.VISIBLE);
                break;
            case -2:
                titleText = "未通过";
                statusLayout.setVisibility(View.VISIBLE);
                // The refusal reason itself is filled in by bindPlusInfo once the full record
                // arrives.
                refuseLayout.setVisibility(View.VISIBLE);
                statusText.setText("未通过");
                break;
            case 3:
                titleText = "已确认";
                break;
            default:
                break;
        }
        // bindPlusInfo compares this text with 已完成 to hide the cancel button, so the title must be
        // set here first.
        this.titleText.setText(titleText);
        // Each press opens a fresh confirmation dialog. Of its two listeners, the first only
        // closes the dialog and the second sends the cancel request.
        rightButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogManager.showConfirmDialog(JiahaoOrderdetailActivity.this, getString(R.string.hint), "确定要取消预约吗？", getString(R.string.determine), getString(R.string.cancel), new OnCustomClickListener() {

                    @Override
                    public void onClick(CustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                }, new OnCustomClickListener() {

                    @Override
                    public void onClick(CustomAlertDialog dialog) {
                        // The request carries f_id and city_id from saved preferences plus the
                        // order id, and its reply goes to cancelHandler.
                        PreferencesHelper p = new PreferencesHelper(JiahaoOrderdetailActivity.this);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("f_id", p.getValue("f_id"));
                        params.put("city_id", p.getValue("city_id"));
                        params.put("order_id", item.getOrder_id());
                        Until.logObject("order_id:" + item.getOrder_id());
                        ConnectionUntil.requestWithMap(JiahaoOrderdetailActivity.this, params, "cancelOrder", "mine", 0, true, cancelHandler);
                        dialog.dismiss();
                    }
                });
            }
        });
        // The starting line limit follows whatever label the layout gives the tip row: the
        // btn_myplus_shouqi text means 2 lines, and anything else means 100.
        if (tipExpandText.getText().equals(getString(R.string.btn_myplus_shouqi))) {
            needKnowText.setMaxLines(2);
        } else {
            needKnowText.setMaxLines(100);
        }
        tipExpandLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click swaps the label between btn_myplus_shouqi and btn_myplus_zhankai and
                // swaps the arrow. Clicking while the label reads shouqi sets it to zhankai and
                // raises the limit to 100 lines; the reverse click brings it back to 2.
                if (tipExpandText.getText().equals(getString(R.string.btn_myplus_shouqi))) {
                    tipExpandText.setText(getString(R.string.btn_myplus_zhankai));
                    tipArrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_more_down_bg));
                    needKnowText.setMaxLines(100);
                } else {
                    tipExpandText.setText(getString(R.string.btn_myplus_shouqi));
                    tipArrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_more_up_bg));
                    needKnowText.setMaxLines(2);
                }
            }
        });
        // The same label test for the info row; here a shouqi label hides hintLayout.
        if (infoExpandText.getText().equals(getString(R.string.btn_myplus_shouqi))) {
            hintLayout.setVisibility(View.GONE);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
        }
        infoExpandLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors the tip toggle. While the label reads shouqi, a click shows hintLayout
                // and switches the label to zhankai; the next click hides it and switches back.
                if (infoExpandText.getText().equals(getString(R.string.btn_myplus_shouqi))) {
                    hintLayout.setVisibility(View.VISIBLE);
                    infoExpandText.setText(getString(R.string.btn_myplus_zhankai));
                    infoArrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_more_down_bg));
                } else {
                    hintLayout.setVisibility(View.GONE);
                    infoExpandText.setText(getString(R.string.btn_myplus_shouqi));
                    infoArrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_more_up_bg));
                }
            }
        });
    }

    /**
     * Fills the fields that only the server record carries. It reads titleText and
     * doctorInfoLayout's visibility as bindOrderInfo left them. It expects getCancel and getState
     * to be non-null, and getAccount too when the state is -2.
     */
    public void bindPlusInfo() {
        describeText.setText(plusEntity.getDetail());
        lastHospitalText.setText(plusEntity.getLast_unit());
        // A cancel value of "0" always hides the button. Otherwise it is hidden only for a
        // finished order, so cancel "1" with the title 已同意 shows it with the determine label.
        if (plusEntity.getCancel().equals("0")) {
            rightButton.setVisibility(View.GONE);
        } else {
            if (titleText.getText().equals("已完成")) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(getString(R.string.determine));
            }
        }
        // Compares the raw state text, so "2" and "-2" must match the integers used in
        // bindOrderInfo's switch.
        if (item.getState().equals("2")) {
            placeText.setText(plusEntity.getAddr());
        } else if (item.getState().equals("-2")) {
            // An empty reason is shown as 无 rather than left blank.
            if (plusEntity.getAccount().equals("")) {
                refuseText.setText("无");
            } else {
                refuseText.setText(plusEntity.getAccount());
            }
        }
        // The doctor card is visible only for states 1 and -1, so only those orders get the doctor
        // fields and the click-through.
        if (doctorInfoLayout.getVisibility() == View.VISIBLE) {
            doctorNameText.setText(plusEntity.getDoctor_name());
            zcNameText.setText(plusEntity.getZc_name());
            hospitalText.setText(plusEntity.getUnit_name());
            depNameText.setText(plusEntity.getDep_name());
            // Each badge shows only for the exact value "1"; null, empty or any other value hides
            // it.
            if (!StringUtils.isEmptyOrNull(plusEntity.getAsk()) && plusEntity.getAsk().equals("1")) {
                askImage.setVisibility(View.VISIBLE);
            } else {
                askImage.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmptyOrNull(plusEntity.getVip()) && plusEntity.getVip().equals("1")) {
                privateDocImage.setVisibility(View.VISIBLE);
            } else {
                privateDocImage.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmptyOrNull(plusEntity.getSch()) && plusEntity.getSch().equals("1")) {
                addImage.setVisibility(View.VISIBLE);
            } else {
                addImage.setVisibility(View.GONE);
            }
            // Opens the doctor's page with the record's unit, doctor and department ids. It passes
            // that radio button's id so the page starts on the choose-date tab.
            doctorInfoLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(JiahaoOrderdetailActivity.this, DocHomepageActivity.class);
                    intent.putExtra("unit_id", plusEntity.getUnit_id());
                    intent.putExtra("doc_id", plusEntity.getDoctor_id());
                    intent.putExtra("doc_name", plusEntity.getDoctor_name());
                    intent.putExtra("doc_home_page_radio_type", R.id.rbtn_choose_date);
                    intent.putExtra("dep_id", plusEntity.getDep_id());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Created with the default constructor while the activity is being constructed, so it is tied
     * to that thread's looper and handleMessage runs there. Only message code 0 is handled.
     */
    Handler cancelHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    // A reply missing msg or status throws JSONException, which is only logged: no
                    // toast and no finish. Otherwise the server's msg is shown whatever the
                    // status, and only a status above zero sets Config.locationName, returns
                    // RESULT_OK and closes the screen.
                    if (!StringUtils.isEmptyOrNull(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String msgStr = object.getString("msg");
                            int status = object.getInt("status");
                            Toast.makeText(JiahaoOrderdetailActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                            if (status > 0) {
                                Config.locationName = "have";
                                setResult(Activity.RESULT_OK);
                                JiahaoOrderdetailActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An empty reply offers a retry that rebuilds the same request and sends
                        // it to this same handler, so a failure can be retried any number of
                        // times.
                        DialogManager.showConfirmDialog(JiahaoOrderdetailActivity.this, getString(R.string.hint), "取消失败，是否重新提交?", getString(R.string.determine), getString(R.string.cancel), new OnCustomClickListener() {

                            @Override
                            public void onClick(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }, new OnCustomClickListener() {

                            @Override
                            public void onClick(CustomAlertDialog dialog) {
                                PreferencesHelper p = new PreferencesHelper(JiahaoOrderdetailActivity.this);
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("f_id", p.getValue("f_id"));
                                params.put("city_id", p.getValue("city_id"));
                                params.put("order_id", item.getOrder_id());
                                ConnectionUntil.requestWithMap(JiahaoOrderdetailActivity.this, params, "cancelOrder", "mine", 0, true, cancelHandler);
                                dialog.dismiss();
                            }
                        });
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Receives the reply to requestOrderInfo, sent first from onCreate and again from the retry
     * dialog.
     */
    Handler orderInfoHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    if (!StringUtils.isEmptyOrNull(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            int status = object.getInt("status");
                            String msgStr = object.getString("msg");
                            // Only status 1 counts as success; any other status just shows the
                            // server's msg.
                            if (status == 1) {
                                plusEntity = JSON.parseObject(object.getString("data"), MyPlusEntity.class);
                            } else {
                                Toast.makeText(JiahaoOrderdetailActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs for every non-empty reply that yielded order info, after the status check.
                        if (plusEntity != null) {
                            bindPlusInfo();
                        }
                    } else {
                        // For an empty reply, the first listener closes the screen entirely and
                        // the second repeats the same request to this handler.
                        DialogManager.showConfirmDialog(JiahaoOrderdetailActivity.this, getString(R.string.hint), "获取数据失败，是否重新获取信息？", getString(R.string.determine), getString(R.string.cancel), new OnCustomClickListener() {

                            @Override
                            public void onClick(CustomAlertDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        }, new OnCustomClickListener() {

                            @Override
                            public void onClick(CustomAlertDialog dialog) {
                                OrderListReq.requestOrderInfo(activity, orderId, true, orderInfoHandler);
                                dialog.dismiss();
                            }
                        });
                    }
                    break;

                default:
                    break;
            }
        }
    };
}
