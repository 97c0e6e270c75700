/*
 * Shows a unit's queue-number slips, split into a waiting list and an appointment list, and lets
 * the user take a number by phone or open queue details. Requests go through HosHomePageReq or
 * OrderDetailReq with requestHandler, whose Message.what value picks the branch: 0 parses and
 * draws the slip list, 1 reloads the list on a positive status, and 2 opens TakeNoNotice for the
 * tapped slip. The list is loaded on every onResume, and again when a started activity returns
 * RESULT_OK. selectedItem carries the tapped slip from its click to the reply in case 2.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.BindingCardActivity;
import com.zallatra.pkuszh.activity.QueueActivity;
import com.zallatra.pkuszh.callback.ITextViewCallBack;
import com.zallatra.pkuszh.entity.TakeNoItem;
import com.zallatra.pkuszh.request.OrderDetailReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 取号候诊列表界面
 */
public class HosHomePageTakeNo extends BaseActivity {
    /**
     * Both are set to this activity in onCreate, and handler callbacks and click listeners use
     * them as the Context for requests, toasts and dialogs.
     */
    HosHomePageTakeNo context, dialogContext;
    /**
     * Read from the launching intent's "unit_id" and "unit_name" extras and forwarded to list
     * requests and child activities.
     */
    String unitId;
    String unitName;
    /**
     * Assigned by the generated view injector during ButterKnife.inject in onCreate. They are null
     * before that call and after reset.
     */
    TextView topBackText;
    TextView topTitleText;
    TextView noDataText;
    ScrollView dataScrollView;

    /**
     * Created empty in onCreate. Case 0 clears it and refills it from the response's data array
     * before rendering.
     */
    List<TakeNoItem> takeNoItems;
    /**
     * The slip whose take-number button was last tapped with a bound card. Case 2 reads it, so it
     * must be set before the status request is sent.
     */
    TakeNoItem selectedItem = new TakeNoItem();
    /**
     * A Handler built with no Looper argument uses the thread that constructed the activity, so
     * replies are handled where views can be touched directly.
     */
    Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {//取号单请求返回
                    // A null or empty body means the request failed. The confirm button re-sends
                    // the same list request, and cancel only closes the dialog.
                    if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                        DialogManager.showConfirmDialog(context, getString(R.string.text_tip), "获取失败，是否重新获取?", getString(R.string.text_cancel), getString(R.string.submit), new CustomAlertDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }, new CustomAlertDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog dialog) {
                                HosHomePageReq.requestQueueList(context, unitId, 0, true, false, requestHandler);
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        // Only a positive status counts as success; otherwise the server's "msg"
                        // is shown. A missing "status" or "msg" key throws JSONException, which
                        // offers the same retry as an empty body.
                        if (obj.getInt("status") > 0) {
                            // A positive status whose data is null or absent shows the no-data
                            // text, the same as an empty array does.
                            if (!obj.isNull("data")) {
                                JSONArray array = obj.getJSONArray("data");
                                int len = array.length();
                                Gson gson = new GsonBuilder().create();
                                //空
                                if (len == 0) {
                                    dataScrollView.setVisibility(View.GONE);
                                    noDataText.setVisibility(View.VISIBLE);
                                    break;
                                }
                                //刷新视图
                                noDataText.setVisibility(View.GONE);
                                dataScrollView.setVisibility(View.VISIBLE);
                                // Each slip is mapped by Gson from its JSON object text. For
                                // example, a three-element array yields three TakeNoItem entries
                                // in array order.
                                takeNoItems.clear();
                                for (int i = 0; i < len; i++) {
                                    takeNoItems.add(gson.fromJson(array.getJSONObject(i).toString(), TakeNoItem.class));
                                }
                                showTakeNoItems(takeNoItems);
                            } else {
                                //空
                                dataScrollView.setVisibility(View.GONE);
                                noDataText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(context, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        sendEmptyMessage(0);
                    }
                    break;
                }
                case 1: {
                    if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                        DialogManager.showConfirmDialog(context, getString(R.string.text_tip), "获取失败，是否重新获取?", getString(R.string.text_cancel), getString(R.string.submit), new CustomAlertDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }, new CustomAlertDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomAlertDialog dialog) {
                                HosHomePageReq.requestQueueList(context, unitId, 0, true, false, requestHandler);
                                dialog.dismiss();
                            }
                        });
                        DialogManager.showTextCallbackDialog(context, "提示", "获取失败，是否重新获取?", "取消", "确定", new ITextViewCallBack() {
                            @Override
                            public void onViewClick(View view) {

                            }
                        }, new ITextViewCallBack() {
                            @Override
                            public void onViewClick(View view) {
                                HosHomePageReq.requestQueueList(context, unitId, 0, true, false, requestHandler);
                            }
                        });
                        break;
                    }
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        // On success the slip list is requested again, so both containers are
                        // redrawn from fresh data.
                        if (obj.getInt("status") > 0) {
                            loadTakeNoList();
                        } else {
                            Toast.makeText(context, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 2: {
                    // Here an empty reply is dropped silently, with no retry dialog.
                    if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                        break;
                    }
                    try {
                        JSONObject obj = new JSONObject((String) msg.obj);
                        if (obj.getInt("status") > 0) {
                            // Passes the slip saved in selectedItem, its must-read message and the
                            // unit to TakeNoNotice. Request code 1000 comes back through
                            // onActivityResult.
                            Intent intent = new Intent(HosHomePageTakeNo.this, TakeNoNotice.class);
                            intent.putExtra("noticeContent", selectedItem.getQueue_must_msg());
                            intent.putExtra("takeNoItem", selectedItem);
                            intent.putExtra("unit_id", unitId);
                            intent.putExtra("unit_name", unitName);
                            startActivityForResult(intent, 1000);
                        } else {
                            Toast.makeText(context, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Empties both containers on each call, so repeated loads never duplicate rows. Slips whose
     * queue is "2" go to the waiting container, and every other value goes to the appointment
     * container.
     */
    final void showTakeNoItems(List<TakeNoItem> items) {
        //候诊视图容器
        LinearLayout waitContainer = (LinearLayout) this.findViewById(R.id.mLl_wait);
        waitContainer.removeAllViews();
        //预约视图容器
        LinearLayout yuyueContainer = (LinearLayout) this.findViewById(R.id.mLl_yuyue);
        yuyueContainer.removeAllViews();

        for (final TakeNoItem item : items) {
            if (item.getQueue().equals("2")) {//候诊列表
                View waitItemView = LayoutInflater.from(context).inflate(R.layout.reg_wait_item, waitContainer, false);
                //医生名字
                ((TextView) waitItemView.findViewById(R.id.mTv_wait_doctor)).setText(item.getDoctor_name());
                //就诊人姓名
                ((TextView) waitItemView.findViewById(R.id.mTv_wait_name)).setText(item.getTruename());
                //就诊时间
                ((TextView) waitItemView.findViewById(R.id.mTv_wait_time)).setText(item.getTo_date());
                //候诊提示文字
                ((TextView) waitItemView.findViewById(R.id.mTv_wait_tip)).setText(item.getQueue_before_msg());
                //是否允许获取候诊详情 --> 打开候诊详情
                if (item.getGet_queue().equals("1")) {//允许候诊
                    ((ImageView) waitItemView.findViewById(R.id.mIv_arrow)).setVisibility(View.VISIBLE);
                    // Only slips with get_queue "1" show the arrow and get a click listener. The
                    // listener captures its own item, so each row opens QueueActivity with that
                    // slip's appointment id and time.
                    waitItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HosHomePageTakeNo.this, QueueActivity.class);
                            intent.putExtra("unit_id", unitId);
                            intent.putExtra("type", "HosHomePageTakeNo");
                            intent.putExtra("yuyue_id", item.getYuyue_id());
                            intent.putExtra("yuyue_config_time", item.getYuyue_config_time());
                            HosHomePageTakeNo.this.startActivity(intent);
                        }
                    });
                }

                waitContainer.addView(waitItemView);
            } else {//预约列表
                View yuyueItemView = LayoutInflater.from(context).inflate(R.layout.reg_result_item, yuyueContainer, false);
                //医生名字
                ((TextView) yuyueItemView.findViewById(R.id.mTv_zhenshi_doctor)).setText(item.getDoctor_name());
                //就诊人姓名
                ((TextView) yuyueItemView.findViewById(R.id.mTv_zhenshi_name)).setText(item.getTruename());
                //就诊时间
                ((TextView) yuyueItemView.findViewById(R.id.mTv_take_time)).setText(item.getTo_date());
                //手机取号
                ((Button) yuyueItemView.findViewById(R.id.mBtn_takehao)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A bind_card of "1" saves the slip first, because case 2 of
                        // requestHandler reads selectedItem when it opens TakeNoNotice. A value of
                        // "0" offers card binding instead, and any other value does nothing.
                        if (item.getBind_card().equals("1")) {//已绑卡
                            selectedItem = item;
                            OrderDetailReq.requestQueueStatus(context, 2, item.getUnit_id(), item.getYuyue_id(), "1", item.getYuyue_config_time(), true, false, requestHandler);
                        }
                        if (item.getBind_card().equals("0")) {
                            DialogManager.showConfirmDialog(dialogContext, getString(R.string.text_tip), "绑定就诊卡后方可使用手机取号功能", getString(R.string.text_cancel), "绑定", new CustomAlertDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }, new CustomAlertDialog.OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    // Hands the slip's patient name, birth date, member id and the
                                    // unit to BindingCardActivity. A RESULT_OK return reloads the
                                    // list through onActivityResult.
                                    Intent intent = new Intent(HosHomePageTakeNo.this, BindingCardActivity.class);
                                    intent.putExtra("yuyue_id", item.getYuyue_id());
                                    intent.putExtra("unit_id", unitId);
                                    intent.putExtra("type", "HosHomePageTakeNo");
                                    intent.putExtra("unit_name", unitName);
                                    intent.putExtra("birthday", item.getBirth());
                                    intent.putExtra("member_id", item.getMember_id());
                                    intent.putExtra("username", item.getTruename());
                                    startActivityForResult(intent, 2000);
                                    dialog.dismiss();
                                }

                            });
                        }
                    }
                });
                yuyueContainer.addView(yuyueItemView);
            }
        }
    }

    /**
     * Called from onResume, from onActivityResult and from case 1 of requestHandler. The retry
     * buttons in the handler send the same request directly.
     */
    final void loadTakeNoList() {
        //请求取号单
        HosHomePageReq.requestQueueList(context, unitId, 0, true, false, requestHandler);
    }


    private void setTitle() {
        topTitleText.setText("取号候诊");
    }


    /**
     * The view injector calls this when the back view is clicked.
     */
    public void goBack() {
        this.finish();
    }

    // 返回结果成功时刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The request code is not checked, so a successful return from either TakeNoNotice (1000)
        // or BindingCardActivity (2000) refreshes the list. Other result codes leave the list as
        // it is.
        if (resultCode == Activity.RESULT_OK) {
            loadTakeNoList();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, which looks the views up, and inject
        // must come before setTitle, which writes to topTitleText.
        setContentView(R.layout.activity_hoshome_takenolist);
        ButterKnife.inject(this);
        context = this;
        dialogContext = this;
        takeNoItems = new ArrayList<>();
        setTitle();
        // unitId is read here, before onResume issues the first request that uses it.
        unitId = getIntent().getExtras().getString("unit_id");
        unitName = getIntent().getExtras().getString("unit_name");
    }

    // 刷新取号单
    @Override
    protected void onResume() {
        // onResume always follows onCreate, so this is also the first load. The load repeats each
        // time the activity returns to the foreground.
        super.onResume();
        loadTakeNoList();
    }
}
