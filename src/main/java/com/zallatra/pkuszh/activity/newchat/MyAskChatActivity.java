/*
 * Shows one paid or free consultation thread with a doctor, and sends the user's text, image, file
 * and voice messages into it. onCreate reads the consultation from the intent or from preferences,
 * builds the views, then requests the detail. requestHandler turns that reply into MessageItems
 * with parseMessages and stores them under askUri + queId, where a CursorLoader feeds them to the
 * list adapter. Each outgoing message is first inserted as a pending local row by
 * saveLocalMessage, which also refreshes the recent-chat entry. Text then goes out through
 * requestReply and is settled in requestHandler by textMsgId, while files go through uploadMessage
 * and are settled by the two upload handlers using the row id in msg.arg1. A pay_type extra
 * instead restores the ids saved in preferences and starts a payment, whose reply also lands in
 * requestHandler.
 */
package com.zallatra.pkuszh.activity.newchat;

import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.chat.ChatConfig;
import com.zallatra.pkuszh.activity.chat.MessageItem;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.entity.MyZixun;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.request.ZixunXiangqingReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.ImageUtils;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the loader callbacks for the message cursor and one click listener for every button.
 * Fields such as chatResolver, preferences, askUri, recentUri, filePath, chatState and draftText
 * are used here without being declared, so they come from BaseChatUIActivity.
 */
public class MyAskChatActivity extends BaseChatUIActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener {
    /**
     * Set by uploadHandler on what 0 and read by uploadProgressHandler when progress reaches 100,
     * so a finished row gets whatever hash was stored last.
     */
    String fileMd5 = "";
    double fileDuration = 0;
    String doctorId, myId = "", unitName, depName, zcName, avatar, doctorName, chatTitle = "", doThx, sendStatus;
    private String thksId;
    CommconChatAdapter chatAdapter;
    MyAskChatActivity activity;
    String requestUrl = "";
    List<MessageItem> messages;
    String fileSize = "";
    /**
     * Integer form of queId, set in initData only when queId is non-empty. It is compared as a
     * string with the f_id extra of broadcasts and passed to every upload.
     */
    int friendId;// 当前正在聊天的好友id

    /**
     * Consultation id. It keys the message URI askUri + queId, the recent-chat row, the
     * preferences saved for the pay path and every request.
     */
    String queId = "";

    private String askStatus;

    /**
     * Text of the last send. It is kept after the input is cleared so the retry dialog can resend
     * it, and saveLocalMessage also writes it into the local row.
     */
    String pendingText;
    DoctorItem doctorItem;
    /**
     * Read only by the payment reply. When balance is below costAmount, the difference is passed
     * to the recharge page.
     */
    int costAmount, balance;

    // 消息处理
    Handler requestHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        // parseMessages also sets askStatus, thksId and draftText and updates the
                        // comment button, so it must run before the countdown check below reads
                        // draftText.
                        messages = parseMessages((String) msg.obj);
                        int size = messages.size();

                        // Counts items whose user_type is "2", which parseMessages fills as doctor
                        // messages, and stops at three; only whether any exist matters. For
                        // example, types 1, 2, 2, 1 give len 2, so the footer text is shown.
                        int len = 0;
                        for (int i = 0; i < size && len < 3; i++) {
                            if (messages.get(i).getUser_type().equals("2")) len++;
                        }
                        if (len > 0) showFooterText(getString(R.string.msg_hefufeihou));

                        if (!TextUtils.isEmpty(zcName) && zcName.equals("医生助理")) {
                            showFooterText(getString(R.string.msg_gaoji));
                        }

                        // When there are messages, the server list replaces the stored rows for
                        // this consultation, and the CursorLoader then shows them. When there are
                        // none, the footer is removed.
                        if (size > 0) {
                            showFooterText(getString(R.string.msg_zhuanjia));
                            chatResolver.replaceMessages(askUri + queId, messages);
                        } else removeFooter();

                        // draftText holds last_time from the response. Only values strictly
                        // between 0 and 172800 start the countdown, and a non-numeric value is
                        // caught and ignored.
                        try {
                            if (!StringUtils.isEmptyOrNull(draftText)) {
                                int countdown = Integer.parseInt(draftText);
                                if (countdown > 0 && countdown < 172800) startCountdown(countdown);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The retry reuses what 1 and this same handler, so a repeated failure
                        // shows this dialog again.
                        DialogManager.showConfirmDialog(activity, getString(R.string.error), "获取信息失败，是否重新获取?", getString(R.string.cancel), getString(R.string.ok), new OnCustomClickListener() {
                            public void onClick(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }, new OnCustomClickListener() {
                            public void onClick(CustomAlertDialog dialog) {
                                ZixunXiangqingReq.requestZixunDetail(activity, queId, 1, false, requestHandler);
                                dialog.dismiss();
                            }
                        });
                    }
                    break;
                case 2: // 用户提问
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            // A status above zero means the server accepted the reply. data is
                            // parsed as the server message id and recorded with NewMsgNum under
                            // queId.
                            JSONObject orgStore = new JSONObject((String) msg.obj);
                            int status = orgStore.getInt("status");
                            if (status > 0) {
                                String data = orgStore.getString("data");
                                if (data != null) {
                                    int msd_id = Integer.parseInt(data);
                                    NewMsgNum.setCount(activity, queId, msd_id);
                                } else data = "2121212121212";
                                sendStatus = "2";
                                // Marks the local row as sent with status 1 and stores the server
                                // id in its msg_id column.
                                ContentValues values = new ContentValues();
                                values.put("status", 1);
                                values.put("msg_id", data);
                                // Updates the text row that sendTextMessage saved (textMsgId).
                                // Image or voice rows saved meanwhile do not move this id.
                                updateMessageRow(values, textMsgId);
                                Log.e("UPLOAD", "上传完成,新消息状态:  id = " + textMsgId);
                            } else {
                                // On a rejected reply, the pending row is deleted and the server's
                                // msg text is shown.
                                removeMessage(textMsgId);
                                Toast.makeText(activity, orgStore.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                            chatAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // A malformed reply also drops the pending row, but no retry is
                            // offered.
                            Log.e("JSONException", e.toString());
                            removeMessage(textMsgId);
                            Log.e("Send", "send error" + "");
                        }
                    } else {
                        // An empty response deletes the pending row. The retry calls
                        // sendTextMessage, which saves a new row from the kept pendingText rather
                        // than reusing the deleted one.
                        removeMessage(textMsgId);
                        DialogManager.showConfirmDialog(activity, getString(R.string.error), "发送信息失败，是否重新发送?", getString(R.string.cancel), getString(R.string.ok), new OnCustomClickListener() {
                            public void onClick(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }, new OnCustomClickListener() {
                            public void onClick(CustomAlertDialog dialog) {
                                sendTextMessage();
                                dialog.dismiss();
                            }
                        });
                    }

                    break;
                case 4: //支付
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject resObject = new JSONObject((String) msg.obj);
                            // The server message is shown whether the payment succeeded or not.
                            String msdStr = resObject.getString("msg");
                            Until.showToast(activity, msdStr);
                            int resStat = resObject.getInt("status");

                            if (resStat > 0) { //支付成功
                                payLayout.setVisibility(View.GONE);
                            } else {
                                // When a failed payment has too little balance, recharge opens for
                                // the shortfall; for example, balance 30 and cost 50 give sub 20,
                                // and pay_type is set to "5" before leaving. Otherwise the detail
                                // is reloaded so the view matches the server state.
                                if (balance < costAmount) { // 余额不足
                                    int sub = Math.abs(balance - costAmount);
                                    preferences.putString("pay_type", "5");
                                    ComprehensiveJumpUntil.openRechargePage(activity, sub);
                                } else {
                                    ZixunXiangqingReq.requestZixunDetail(activity, queId, 1, false, requestHandler);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no response, the cancel button gets a null listener and only the
                        // confirm button dismisses the dialog.
                        DialogManager.showConfirmDialog(activity, getString(R.string.error), "支付失败", getString(R.string.cancel), "知道了", null, new OnCustomClickListener() {
                            public void onClick(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Row id returned by the last saveLocalMessage call, whatever the message type.
     */
    int localMsgId = 0;
    /**
     * Row id of the last text message only; requestHandler case 2 updates or deletes this row.
     */
    int textMsgId = 0;
    /**
     * Reports progress for a file upload, with msg.what as the percent and msg.arg1 as the local
     * row id. Below 100 the row gets status 3 and the percent stored in its file_md5 column, so
     * what 42 gives status 3 and file_md5 42. At 100 or more the row gets status 0 and the hash
     * held in fileMd5.
     */
    private Handler uploadProgressHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int id = msg.arg1;
            ContentValues v = new ContentValues();
            if (msg.what >= 100) {
                v.put("status", 0);
                v.put("file_md5", fileMd5);
            } else {
                v.put("status", 3);
                v.put("file_md5", msg.what);
                Log.e("UPLOAD", "上传更新数据进度   id = " + localMsgId + " progress = " + msg.what + " % ");
            }

            updateMessageRow(v, id);
        }

    };

    /**
     * Handles upload results keyed by msg.what, with msg.arg1 as the row id. 0 stores the file
     * hash, while 1 and 2 delete the pending row and tell the user that the network or the server
     * could not be reached.
     */
    private Handler uploadHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            int id = msg.arg1;
            switch (msg.what) {
                case 0:
                    fileMd5 = (String) msg.obj;
                    break;
                case 1: //无网络
                    removeMessage(id);
                    Toast.makeText(activity, "无可用网络！", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    removeMessage(id);
                    Toast.makeText(activity, "找不到服务器地址", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * A broadcast counts only if its action is updateNewLastIdAction, its f_id extra matches this
     * consultation (friendId 1024 matches "1024") and msg_id is non-empty and numeric.
     */
    public BroadcastReceiver newMsgReceiver = new BroadcastReceiver() {
        public void onReceive(android.content.Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(Config.updateNewLastIdAction) && intent.hasExtra("msg_id")) {
                String msgId = intent.getStringExtra("msg_id");

                if (intent.getStringExtra("f_id").equals(friendId + "") && !StringUtils.isEmptyOrNull(msgId)) {
                    NewMsgNum.setCount(activity, friendId + "", Integer.parseInt(msgId));
                }
            }
        }
    };


    /**
     * Needs initData to have run first: the adapter takes myId and doctorItem, and the header uses
     * chatTitle, doctorId and the doctor fields.
     */
    private void initViews() {
        initFooter();
        // The adapter starts with a null cursor, and rows arrive when loader 0 finishes. The
        // from/to arrays map the user_name, send_time and msg_content columns to the three text
        // views.
        chatAdapter = new CommconChatAdapter(this,
                R.layout.item_chat_mine, null, new String[]{
                "user_name", "send_time", "msg_content"
        }, new int[]{
                R.id.tv_username, R.id.tv_sendtime,
                R.id.tv_chatcontent}, myId, doctorItem);

        chatForQuestionListView.setAdapter(chatAdapter);
        // Image loading pauses while the list scrolls or flings.
        chatForQuestionListView.setOnScrollListener(new PauseOnScrollListener(QDApplicationContext.imageLoader, true, true));

        // Starts loader 0, whose callbacks are onCreateLoader, onLoadFinished and onLoaderReset
        // below.
        getLoaderManager().initLoader(0, null, this);

        initChatUi();

        statusText.setOnClickListener(this);
        statusText.setOnClickListener(this);
        btnTopBack.setOnClickListener(this);

        tvTopTitle.setText(chatTitle);

        // The avatar block is hidden only when doctorId is "0", and doctorId must be non-null
        // here.
        if (!doctorId.equals("0")) findViewById(R.id.avatar_container).setVisibility(View.VISIBLE);
        else findViewById(R.id.avatar_container).setVisibility(View.GONE);

        if (!StringUtils.isEmptyOrNull(avatar)) QDApplicationContext.imageLoader.displayImage(avatar, avatarImage);
        avatarImage.setOnClickListener(this);
        tvDoctor.setText(doctorName);
        /** 专家头衔 */
        tvDoctorTitle.setText(zcName);
        // Joins unit and department with " | ", so "A" and "B" give "A | B"; a null part prints as
        // "null".
        hospitalDepartment.setText(unitName + " | " + depName);
    }

    /**
     * Three entry paths. With pay_type, the doctor name, queId and doctorId are read back from
     * preferences and payment starts. With myZixunItem or commentItem, the fields are read from the
     * extra, and docname, que_id and doctor_id are saved so the pay_type path can restore them.
     */
    private void initData() {
        Intent intent = getIntent();
        doctorItem = new DoctorItem();

        if (getIntent().hasExtra("pay_type")) {
            doctorName = preferences.getString("docname");
            queId = preferences.getString("que_id");
            doctorId = preferences.getString("doctor_id");
            // The payment reply comes back as what 4 on requestHandler.
            ChatRequest.requestPay(activity, preferences, 4, true, requestHandler);
            chatTitle = "付费咨询";
        } else {
            if (getIntent().hasExtra("myZixunItem")) {
                MyZixun myZixunItem = (MyZixun) intent.getSerializableExtra("myZixunItem");
                queId = myZixunItem.getQue_id();
                doctorId = myZixunItem.getDoctor_id();
                doctorName = myZixunItem.getDoctor_name();
                zcName = ApplicationUtil.getDocName(myZixunItem.getZcid(), activity);
                avatar = myZixunItem.getAvatar();
                unitName = myZixunItem.getUnit_name();
                depName = myZixunItem.getDep_name();
                doThx = myZixunItem.getDo_thx();
                // A pay_state of 2 titles the chat as paid and any other number as free; a
                // non-numeric value throws.
                chatTitle = Integer.valueOf(myZixunItem.getPay_state()) == 2 ? "付费咨询" : "免费咨询";

                doctorItem.setUnit_id(myZixunItem.getUnit_id());
                doctorItem.setDep_id(myZixunItem.getDep_id());
                doctorItem.setDoctor_id(myZixunItem.getDoctor_id());
                doctorItem.setDoctor_name(myZixunItem.getDoctor_name());
            } else if (getIntent().hasExtra("commentItem")) {
                CommentItem item = (CommentItem) getIntent().getSerializableExtra("commentItem");
                queId = item.getAsk_id();
                doctorId = item.getDoctor_id();
                doctorName = item.getDoctor_name();
                zcName = item.getZc_name();
                avatar = item.getImage();
                unitName = item.getUnit_name();
                depName = item.getDep_name();
                doThx = getIntent().getStringExtra("doThx");
                // In this branch, type 3 means free and any other number means paid.
                chatTitle = Integer.valueOf(item.getType()) == 3 ? "免费咨询" : "付费咨询";

                doctorItem.setUnit_id(item.getUnit_id());
                doctorItem.setDep_id(item.getDep_id());
                doctorItem.setDoctor_id(item.getDoctor_id());
                doctorItem.setDoctor_name(item.getDoctor_name());
            }
            preferences.putString("docname", doctorName);
            preferences.putString("que_id", queId);
            preferences.putString("doctor_id", doctorId);
        }

        // Fills "ask" and "doReply" into ChatConfig.requestUrlPrefix; the result is the upload URL
        // that getRequestUrl returns.
        requestUrl = String.format(ChatConfig.requestUrlPrefix, "ask", "doReply");
        myId = preferences.getStringOrDefault("f_id", "");

        // queId must be numeric when present; when it is absent, friendId stays 0.
        if (!StringUtils.isEmptyOrNull(queId)) friendId = Integer.parseInt(queId);
    }

    @Override
    public void InitReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.updateNewLastIdAction);
        registerReceiver(newMsgReceiver, filter);
    }

    /**
     * Updates the row with this local id, passing both recentUri and askUri with queId to the
     * resolver.
     */
    public void updateMessageRow(ContentValues v, int id) {
        chatResolver.updateSenderRecord(recentUri, v, askUri, queId, id);
    }

    /**
     * Swaps in the new cursor and scrolls so the newest rows stay in view. With 20 rows, first
     * visible 5 and last visible 12, last is 7 and row 13 is selected.
     */
    public void showCursor(Loader<Cursor> loader, Cursor data) {
        chatAdapter.swapCursor(data);
        int last = chatForQuestionListView.getLastVisiblePosition() - chatForQuestionListView.getFirstVisiblePosition();
        chatForQuestionListView.setSelection(data.getCount() - last);
    }

    /**
     * A status of "2" switches the UI to the ended state, and the status and title are saved in
     * preferences. doThx decides the comment button: empty hides it, 0 shows it with its default
     * text, 1 shows it as 点评详情 and any other number hides it. A non-numeric doThx throws.
     */
    public void applyReplyStatus(String que, String status) {
        if (status.equals("2")) showEndedState();
        preferences.putString("ask_status", status);
        preferences.putString("que", que);

        if (StringUtils.isEmptyOrNull(doThx)) gotoComment.setVisibility(View.GONE);
        else if (Integer.valueOf(doThx) == 0) gotoComment.setVisibility(View.VISIBLE);
        else if (Integer.valueOf(doThx) == 1) {
            gotoComment.setText("点评详情");
            gotoComment.setVisibility(View.VISIBLE);
        } else gotoComment.setVisibility(View.GONE);

        gotoComment.setOnClickListener(this);
    }

    public void removeMessage(int id) {
        chatResolver.deleteMessage(recentUri, askUri, queId, id);
    }

    /**
     * Despite the parameter name, the input is JSON. Only a response with status above zero yields
     * items; null, empty or rejected input returns an empty list, and a JSONException stops
     * parsing and returns the items built so far.
     */
    public List<MessageItem> parseMessages(String xmlStr) {
        List<MessageItem> messages = new ArrayList<MessageItem>();
        if (null != xmlStr && xmlStr.length() > 0) {
            try {
                JSONObject json = new JSONObject(xmlStr);
                int status = json.getInt("status");
                if (status > 0) {
                    JSONObject response = null;
                    response = json.getJSONObject("data");
                    String que = "";
                    if (response.has("title"))
                        que = response.getString("title");
                    askStatus = response.has("status") ? response.getString("status") : "";
                    thksId = response.has("thks_id") ? response.getString("thks_id") : "";
                    // last_time is stored in draftText, which the detail handler reads for the
                    // countdown.
                    draftText = response.has("last_time") ? response.getString("last_time") : "";
                    applyReplyStatus(que, askStatus);

                    if (response.has("list")) {
                        JSONArray msgs = response.getJSONArray("list");

                        for (int i = 0; i < msgs.length(); ++i) {
                            JSONObject jsonItem = new JSONObject(msgs.get(i).toString());
                            MessageItem item = new MessageItem();

                            if (jsonItem.has("info_id"))
                                item.setMsg_id(jsonItem.getString("info_id"));
                            if (jsonItem.has("time"))
                                item.setSend_time(jsonItem.getString("time"));
                            // When both time and strtime are present, strtime wins because it is
                            // set second.
                            if (jsonItem.has("strtime"))
                                item.setSend_time(TimeStamp2Date(jsonItem.getString("strtime")));

                            // A missing class defaults to 1 and a missing type to 1. A failure to
                            // parse amr_time is ignored so that one bad duration does not drop the
                            // item.
                            String msg_type = jsonItem.has("class") ? jsonItem.getString("class") : "1";
                            item.setMsg_type(msg_type);
                            String user_type = jsonItem.has("type") ? jsonItem.getString("type") : "1";
                            item.setUser_type(user_type);
                            try {
                                if (jsonItem.has("amr_time"))
                                    item.setFile_play_time(Double.parseDouble(jsonItem.getString("amr_time")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Every server message is stored with status "1", the same value case
                            // 2 writes for a sent text.
                            item.setStatus("1");

                            if (msg_type.equals("1")) {
                                if (jsonItem.has("text"))
                                    item.setMsg_content(jsonItem.getString("text"));
                                item.setFile_path("");
                            } else if (msg_type.equals("2") || msg_type.equals("3")) {
                                item.setMsg_content("");
                                String path = jsonItem.getString("text");
                                item.setFile_path(path);
                                item.setFile_name(path.substring(path.lastIndexOf("/") + 1));
                            }

                            // Type "2" items come from the doctor, with queId as sender and myId
                            // as receiver. Otherwise the user is the sender, with the login name
                            // and head image from preferences, and queId is the receiver.
                            if (item.getUser_type().equals("2")) {
                                item.setUser_name(doctorName);
                                item.setUser_face(avatar);
                                item.setSender_id(queId);

                                if (StringUtils.isEmptyOrNull(myId))
                                    myId = preferences.getString("f_id");
                                item.setRev_id(myId);
                            } else {
                                String userName = preferences.getString("login_username");
                                if (StringUtils.isEmptyOrNull(myId))
                                    myId = preferences.getString("f_id");
                                if (StringUtils.isEmptyOrNull(QDApplicationContext.defaultText))
                                    QDApplicationContext.defaultText = preferences.getString("login_userhead");

                                item.setRev_id(queId);
                                item.setSender_id(myId);
                                item.setUser_name(userName);
                                item.setUser_face(QDApplicationContext.defaultText);
                            }

                            messages.add(item);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return messages;
    }

    @Override
    public void setStatePending() {
        super.setStatePending();
        int localId = saveLocalMessage();
        uploadMessage(uploadProgressHandler, uploadHandler, getRequestUrl(), activity, localId, friendId, false, buildRequestParams());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 returns before super.onActivityResult is called.
        if (resultCode == 1) return;
        switch (requestCode) {
            // Codes 10 and 12 both go to compressImage.
            case 10:
                compressImage(activity);
                break;

            case 11: // 从相册选取图片
                // Resolves the picked image to its file path, scales it with 800 and 480 as limits
                // and saves it as a JPEG named tempUplpad_ plus a random number from 0 to 9999. It
                // then sends the image through setStatePending; any failure is caught and nothing
                // is sent.
                if (null != data && data.getData() != null) {
                    try {
                        Uri uri = ImageUtils.toMediaContentUri(activity, data.getData());
                        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (null != cursor) {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String s = cursor.getString(columnIndex);
                            if (s != null && !s.equals("")) {
                                filePath = s;
                                Bitmap b = ImageUtils.decodeBitmapToSize(filePath, 800, 480);
                                String filename = "tempUplpad_" + String.valueOf(new Random().nextInt(10000)) + ".jpg";
                                filePath = ImageUtils.saveBitmapAsJpeg(activity, b, filename);
                                setStatePending();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 12:
                compressImage(activity);
                break;

            case 13: // 文件浏览器返回
                // The file cursor supplies the path in column 0 and the size in column 1.
                // chatState 4 and sub state 3 are set before saveLocalMessage, so the row and the
                // params carry them. A null URI returns without calling super.
                if (null != data) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        Cursor cursor = chatResolver.queryFileInfo(uri);
                        if (null != cursor && cursor.moveToFirst()) {
                            chatState = 4;
                            chatSubState = 3;
                            filePath = cursor.getString(0);
                            imagePath = filePath;
                            fileSize = cursor.getString(1);
                            fileDuration = getFileDuration(filePath);
                            int localId = saveLocalMessage();
                            uploadMessage(uploadProgressHandler, uploadHandler, getRequestUrl(), activity, localId, friendId, false, buildRequestParams());
                        }
                        if (null != cursor) cursor.close();
                    } else return;
                }
                break;
        }

        // super.onActivityResult runs after the local handling, except on the early returns above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling; exitChat clears the pay path and sets RESULT_OK.
        exitChat();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_back:
                // Unlike the back key, the top button also calls finish.
                exitChat();
                finish();
                break;

            case R.id.btn_voice:
                // The state is read from the button label: the begin label starts recording, and
                // the finish label stops and sends through onRecordTimeout. Any other label does
                // nothing.
                if (statusText.getText().toString().equals(getString(R.string.beign_talking)))
                    startConsultation();
                else if (statusText.getText().toString().equals(getString(R.string.finish_talking)))
                    onRecordTimeout();
                break;

            case R.id.btn_send:
                // chatState 1 with sub state -1 marks a text message for saveLocalMessage; an
                // empty input sends nothing.
                pendingText = chatEdit.getText().toString();
                chatState = 1;
                chatSubState = -1;
                if (!pendingText.equals("")) sendTextMessage();
                break;

            case R.id.img_tx:
                ComprehensiveJumpUntil.openDocHomepage(activity, doctorItem, 2131624997);
                break;

            case R.id.goto_comment:
                // doThx 0 leads to the comment form: an ended consultation (askStatus "2") opens
                // it directly, otherwise a confirm dialog comes first. doThx must be numeric here.
                if (Integer.valueOf(doThx) == 0) {
                    if (askStatus.equals("2")) openConsultDetail();
                    else {
                        DialogManager.showConfirmDialog(activity, "点评提示", getString(R.string.comment_prompt), getString(R.string.cancel), "我要点评", new OnCustomClickListener() {

                            public void onClick(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }, new OnCustomClickListener() {

                            public void onClick(CustomAlertDialog dialog) {
                                openConsultDetail();
                                dialog.dismiss();
                            }
                        });
                    }
                } else if (Integer.valueOf(doThx) == 1) { // 点评详情界面
                    // A CommentItem is built from myZixunItem, with type "4" when pay_state is 2
                    // or "3" otherwise, and thksId from the detail response. A commentItem extra
                    // is passed as it is, and with neither extra an empty item is sent.
                    CommentItem item = new CommentItem();
                    if (getIntent().hasExtra("myZixunItem")) {
                        MyZixun myZixunItem = (MyZixun) getIntent().getSerializableExtra("myZixunItem");
                        item.setImage(myZixunItem.getAvatar());
                        item.setDoctor_name(myZixunItem.getDoctor_name());
                        item.setZc_name(ApplicationUtil.getDocName(myZixunItem.getZcid(), activity));
                        item.setUnit_name(myZixunItem.getUnit_name());
                        item.setDep_name(myZixunItem.getDep_name());
                        item.setDep_id(myZixunItem.getDep_id());
                        item.setDoctor_id(myZixunItem.getDoctor_id());
                        item.setType(Integer.valueOf(myZixunItem.getPay_state()) == 2 ? "4" : "3");
                        item.setThks_id(thksId);
                    } else if (getIntent().hasExtra("commentItem")) {
                        item = (CommentItem) getIntent().getSerializableExtra("commentItem");
                    }

                    ComprehensiveJumpUntil.openCommentInfo(activity, item);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity must be set before initData, which passes it to requestPay and getDocName.
        // initData must precede initViews, which reads the fields it sets.
        activity = this;
        initData();
        initViews();

        // Marks this consultation as read, then asks for the detail, whose reply arrives as what
        // 1.
        chatResolver.markRead(recentUri, askUri, queId);
        ZixunXiangqingReq.requestZixunDetail(activity, queId, 1, true, requestHandler);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Watches the same URI that replaceMessages and saveLocalMessage write to, ordered by _id
        // so rows appear in insertion order.
        return new CursorLoader(activity, Uri.parse(askUri + queId), null, null, null, "_id");
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws if the receiver is not registered, so the call is guarded.
            if (newMsgReceiver != null) unregisterReceiver(newMsgReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        showCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's cursor when the loader resets.
        chatAdapter.swapCursor(null);
    }

    @Override
    public void onRecordTimeout() {
        // Stops recording and sends the file: the size is the file length in bytes and the
        // duration is the elapsed seconds. The row is then saved and uploaded, and the label
        // returns to the begin state.
        stopRecording();
        recording = false;
        fileSize = new File(filePath).length() + "";
        fileDuration = elapsedSeconds;
        int localId = saveLocalMessage();
        uploadMessage(uploadProgressHandler, uploadHandler, getRequestUrl(), activity, localId, friendId, false, buildRequestParams());

        statusText.setText(getResources().getString(R.string.beign_talking));
    }

    /**
     * Opens the comment form with whichever extra started the activity. The title is 付费咨询 for
     * pay_state 2 and 免费咨询 otherwise, and the commentItem path uses 我的点评. With neither extra,
     * nothing happens.
     */
    public void openConsultDetail() {
        if (getIntent().hasExtra("myZixunItem")) {
            MyZixun myZixunItem = (MyZixun) getIntent().getSerializableExtra("myZixunItem");
            String title = Integer.valueOf(myZixunItem.getPay_state()) == 2 ? "付费" : "免费";

            ComprehensiveJumpUntil.openCommentSubmit(activity, "myZixunItem", myZixunItem, title + "咨询");
        } else if (getIntent().hasExtra("commentItem")) {
            CommentItem item = (CommentItem) getIntent().getSerializableExtra("commentItem");

            ComprehensiveJumpUntil.openCommentSubmit(activity, "CommentItem", item, "我的点评");
        }
    }

    /**
     * Saves the row before the request, so textMsgId names it when the what 2 reply arrives. The
     * input is cleared, but pendingText is kept for a retry.
     */
    public void sendTextMessage() {
        textMsgId = saveLocalMessage();
        chatEdit.setText("");
        // The request sends pendingText, not the now-empty input, and answers with what 2 on
        // requestHandler.
        ChatRequest.requestReply(activity, queId, pendingText, preferences, 2, false, requestHandler);
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * Builds the form fields for file uploads: class is the current chatState and content is
     * always empty. amr_time is added only when chatState is 3, so elapsedSeconds 7 gives "7".
     */
    public Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        params.put("ask_id", queId);

        params.put("f_id", preferences.getString("f_id"));

        params.put("class", chatState + "");
        params.put("city_id", preferences.getString("city_id"));
        params.put("content", "");
        if (chatState == 3) params.put("amr_time", elapsedSeconds + "");
        params.put("token", ConnectionUntil.getToken(activity));
        return params;
    }

    /**
     * 保存消息
     */
    public int saveLocalMessage() {
        // Inserts the outgoing row before any request so the list shows it at once, with status 0
        // and chat status "3". The local id is queId plus "_" plus a unique suffix, so queId 1024
        // gives "1024_" and the suffix.
        String nMsgId = queId + "_" + getUniqueSuffix();
        int status = 0;
        String userId = QDApplicationContext.baseUrl;
        String fId = "" + queId;
        String chatContent = pendingText;
        String chatPlaytime = pendingText;
        String chatType = "" + chatState;
        String msgId = "0";
        String chatStatus = "3";
        String fileMd5 = computeFileMd5();
        // filePath must be non-null even for a text message, because the file name is cut from it.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        String chatSubType = "" + chatSubState;
        String filePath = this.filePath;
        String fileSize = this.fileSize;
        String userType = "0";
        String userName = this.doctorName;
        String revId = "";
        String userHeadUrl = StringUtils.isEmptyOrNull(QDApplicationContext.defaultText) ? (QDApplicationContext.defaultText = preferences.getString("login_userhead")) : QDApplicationContext.defaultText;
        String msgSource = "";
        double playTime = this.fileDuration;

        MessageItem value = new MessageItem(status, nMsgId, msgId, userId, fId, chatContent, chatPlaytime, chatType, "1", chatStatus, fileMd5, fileName, chatSubType, filePath, fileSize, userType, userName, revId, userHeadUrl, msgSource, playTime);

        Uri uri = chatResolver.insertRecord(askUri + queId, value.toContentValues());
        // The inserted row id, taken from the returned URI, must fit in an int; it is both stored
        // in localMsgId and returned.
        long id = ContentUris.parseId(uri);

        localMsgId = Integer.parseInt(String.valueOf(id));

        String friend = queId;
        // A second item for the recent-chat list carries the doctor's name and avatar, with queId
        // as both the user and the friend id.
        MessageItem reValue = new MessageItem(status, nMsgId, msgId, fId, fId, chatContent, chatPlaytime, chatType, "1", chatStatus, fileMd5, fileName, chatSubType, filePath, fileSize, userType, this.doctorName, revId, this.avatar, msgSource, playTime);

        ContentValues values = reValue.toContentValues();

        // Keeps the recent entry keyed by sender_id = queId: existing rows are updated, otherwise
        // one row is inserted.
        Cursor recentCursor = chatResolver.queryByWhere(Uri.parse(recentUri), " sender_id = " + friend);
        int itemCount = recentCursor.getCount();
        recentCursor.close();

        if (itemCount > 0) chatResolver.updateRecords(recentUri, values, " sender_id = " + friend);
        else chatResolver.insertRecord(recentUri, values);

        Log.e("insert", "insert successfully");

        return localMsgId;
    }

    public void exitChat() {
        // Clears pay_type so the next opening does not take the payment path again, and reports
        // RESULT_OK to the caller.
        exitChat(askUri, queId, friendId);
        if (getIntent().hasExtra("pay_type")) preferences.putString("pay_type", "");
        setResult(RESULT_OK);
    }

}
