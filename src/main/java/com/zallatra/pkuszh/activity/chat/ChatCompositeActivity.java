/*
 * Runs a chat between the logged-in user and one doctor, identified by docId, and keeps its
 * messages under a per-doctor content-provider URI plus a shared recent URI. onCreate reads the
 * doctor from the intent, binds the views, starts a CursorLoader so the list shows the stored
 * rows, marks the conversation read and requests the server history. mCallBack writes that history
 * back as one batch that replaces the older rows. Each outgoing text, image, voice or video
 * message first gets a local row from insertNewMessage, and that row's _id is passed along with
 * the network call; mCallBack, updatePro and statusHandler then change the row's status through
 * updateStatus. insertNewMessage reads shared fields such as answer, answerType, fileType and
 * filePath, so each send path sets them before inserting. Voice recording is timed by a Timer
 * whose ticks post to refreshTimeText, which also sends the recording once it passes 59 seconds.
 */
package com.zallatra.pkuszh.activity.chat;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.DocHomepageActivity;
import com.zallatra.pkuszh.activity.newchat.BaseChatSysToolsActivity;
import com.zallatra.pkuszh.activity.comment.CommentInfoActivity;
import com.zallatra.pkuszh.activity.comment.Comment_submitActivity;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.GetHttpClient;
import com.zallatra.pkuszh.util.ImageUtils;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the LoaderCallbacks for loader 0, started in InitListView, which feeds the
 * message list from the per-doctor provider URI.
 */
@SuppressLint("NewApi")
public class ChatCompositeActivity extends BaseChatSysToolsActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    // 发送的文本内容
    String answer;
    // 存文件类型
    int answerType = 0;
    // -1=>文字 0=>图片 2=>录音 3=>视频
    int fileType = -1;
    /**
     * Starts as the doctor from the "doc_item" extra or as an empty DoctorItem.
     * fetchMessageJsonIV_III later fills in time, surplus, vip_pri, is_thks, vorder_id and
     * thks_id, which setButtonView, gotodianping and the booking methods read.
     */
    DoctorItem doc_item;
    TextView tv_top_title;
    TextView yueyue_chatsiren;
    Button goto_yuyue;
    TextView tv_fuwu_past;
    LinearLayout ll_surplus_privatedoc;
    LinearLayout ll_yuyue_privatedoc;
    Button bu_dianping;
    ListView chat_for_question_listview;
    LinearLayout voice_show_panel;
    TextView voice_time_show;

    /**
     * Built with a null cursor in InitListView and fed only through swapCursor in the loader
     * callbacks.
     */
    ChatCompositeAdapter mListAdapter;
    /**
     * Holds the history most recently parsed in mCallBack case 3. It is only the source of the
     * batch inserts, not what the list displays.
     */
    List<MessageItem> messagelist;
    ContentResolver cr;
    PreferencesHelper mHelper;
    /**
     * Volatile because startVoiceHandler and stopVoiceHandler write it on the main thread while
     * timeTask reads it on the Timer thread.
     */
    volatile boolean isVoice = false;
    Timer voiceTimer;
    /**
     * Elapsed recording time is (stopVoiceTimeMillis - startVoiceTimeMillis) / 1000, recomputed on
     * every timer tick.
     */
    long startVoiceTimeMillis = 0, stopVoiceTimeMillis = 0;
    /**
     * Whole seconds of the current recording. It is sent as amr_time for voice uploads and copied
     * into file_play_time by stopVoiceHandler.
     */
    int voiceLength = 0;
    /**
     * Filled by statusHandler what 0 and written into file_md5 when updatePro reports 100 percent,
     * so the hash must arrive before that progress message.
     */
    String successMd5 = "";
    double file_play_time = 0;// 上传文件的播放时长
    String file_size = "";// 文件大小
    /**
     * The user's id from the "f_id" preference. fetchMessageJsonIV_III reloads it when empty, and
     * it becomes the sender or receiver of each parsed message.
     */
    String f_id = "";
    int page = 1;
    private String thks_id;

    /**
     * Built once in InitData and used only as the upload URL for image, voice and video sends.
     * Text goes through requestWithMap instead.
     */
    String sendMsgUrl = "";

    /**
     * docId keys the provider URI suffix "_" + docId, every request and the recent row. When it is
     * empty, updateStatus and updateStatusReaded do nothing.
     */
    String docName = "", docImg = "", docId = "";
    /**
     * Integer form of docId, left at 0 when docId is empty. It is compared with the broadcast f_id
     * and used in the onBackPressed selection.
     */
    int rev_id;
    /**
     * Alias of this, set in onCreate before any handler can run, so dialogs and intents built in
     * callbacks have a context.
     */
    ChatCompositeActivity mContext;

    /**
     * Set to "2" by mCallBack after a successful text send.
     */
    String status;

    // 得到当前最新数据
    private Handler mCallBack = new Handler() {
        // Created in a field initializer, this Handler belongs to the thread that builds the
        // activity (the main thread), so its branches may touch views. what 2 is the reply to a
        // text send and what 3 the history reply; any other what falls through the switch and is
        // ignored.
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 2:// 发送信息
                    String sid = "";
                    // An empty or null reply counts as a failure, and it is the only send failure
                    // that offers a resend dialog.
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject obj = new JSONObject((String) msg.obj);
                            // getInt throws JSONException when status is missing or not numeric;
                            // that lands in the catch below, which marks the row failed.
                            int result = obj.getInt("status");
                            if (result > 0) {
                                String jsonObj = obj.getString("data");
                                if (jsonObj != null) {
                                    sid = jsonObj;
                                    // data must be an integer string, because the same value
                                    // becomes the stored msg_id and the number handed to
                                    // NewMsgNum.setCount for this doctor.
                                    NewMsgNum.setCount(mContext, docId,
                                            Integer.parseInt(jsonObj));
                                } else {
                                    sid = "2121212121212";
                                }
                                status = "2";

                                // Status 1 and the server's msg_id replace the local key from
                                // getRandomKey. For example, a key like 42_<ten digits>-7 gives
                                // way to the id the server returned.
                                ContentValues values = new ContentValues();
                                values.put("status", 1);
                                values.put("msg_id", sid);
                                // msg.arg1 holds the _id of the row inserted for this request, so
                                // this reply updates that row.
                                updateStatus(values, msg.arg1);
                                Log.e("UPLOAD", "上传完成,新消息状态:  id = "
                                        + msg.arg1);
                            } else {// int result小于0
                                // A status of 0 or below marks the row failed (4) without offering
                                // a resend.
                                ContentValues values = new ContentValues();
                                values.put("status", 4);
                                updateStatus(values, msg.arg1);
                            }
                            // Runs after either outcome so the adapter redraws with the changed
                            // status.
                            mListAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("JSONException", e.toString());
                            // A malformed reply is treated like a rejected one: the row is marked
                            // failed.
                            ContentValues values = new ContentValues();
                            values.put("status", 4);
                            updateStatus(values, msg.arg1);
                            Log.e("Send", "send error");
                        }
                    } else {
                        // 数据为空
                        // 更新状态为，0：发送中，1：发送成功，2：重新发送，3：发送百分比,其余的为发送错误
                        ContentValues values = new ContentValues();
                        values.put("status", 4);
                        updateStatus(values, msg.arg1);
                        // 提示用户发送失败
                        DialogManager
                                .showConfirmDialog(
                                        mContext,
                                        getString(R.string.title_warm_prompt),
                                        "发送信息失败，是否重新发送?",
                                        getString(R.string.ok),
                                        getString(R.string.cancel),
                                        new OnCustomClickListener() {
                                            @Override
                                            public void onClick(
                                                    CustomAlertDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }, new OnCustomClickListener() {
                                            // Resend calls requestSendMsg, which inserts a new row
                                            // from answer (still holding the failed text) and
                                            // sends again. The failed row stays at status 4.
                                            @Override
                                            public void onClick(
                                                    CustomAlertDialog dialog) {
                                                // 重新发送
                                                requestSendMsg();
                                                dialog.dismiss();
                                            }
                                        });
                    }
                    break;
                // Server history replaces local history: the list is inserted in one batch, and
                // only when every insert succeeded are the older rows deleted. An empty list, which
                // includes status 0 or below and parse errors, leaves local rows untouched.
                case 3:
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        // 以下是获取消息内容
                        // 删除数据库，重新从网络查取数据放入数据库
                        messagelist = fetchMessageJsonIV_III((String) msg.obj);
                        if (messagelist != null && messagelist.size() > 0) {
                            // Same URI as the CursorLoader in onCreateLoader (docId "42" gives the
                            // suffix "_42"), so the batch below changes exactly the rows the list
                            // shows.
                            Uri uri = Uri.parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/_"
                                    + docId);
                            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                            for (MessageItem Item : messagelist) {
                                ContentProviderOperation.Builder builder = ContentProviderOperation
                                        .newInsert(uri);
                                // Each server message becomes one insert, so with n messages the
                                // batch holds n inserts followed by the delete at index n.
                                builder.withValues(Item.toContentValues());
                                operations.add(builder.build());
                            }
                            // The delete comes after the inserts and takes only rows older than
                            // the first inserted one. If an insert fails, the old rows stay.
                            operations.add(ContentProviderOperation.newDelete(uri)
                                    .withSelection("_id < ?", new String[1])
                                    .withSelectionBackReference(0, 0).build());
                            // A batch failure is only printed, and the loader keeps showing
                            // whatever rows the provider holds.
                            try {
                                mContext.getContentResolver().applyBatch(
                                        "cn.kidyn.qdmedical160.provider.MessageProvider",
                                        operations);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // 数据为空
                        // 提示用户获取失败
                        DialogManager.showConfirmDialog(mContext,
                                getString(R.string.title_warm_prompt),
                                "获取信息失败，是否重新获取?", getString(R.string.ok),
                                getString(R.string.cancel),
                                new OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }, new OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        requestMsgIV_III();
                                        dialog.dismiss();
                                    }
                                });
                    }
            }
        }
    };
    // 计时器线程回调
    Handler refreshTimeText = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Timer ticks arrive here as messages so that views change only on the main thread.
            // what 1 is a recording tick whose obj is the elapsed seconds as text, and what 2 is
            // the idle tick after recording stops. what 3 is the 60-second limit: it hides the
            // panel and also calls stopVoiceHandler, so the recording is uploaded.
            if (msg.what == 1) {
                voice_show_panel.setVisibility(View.VISIBLE);
                voice_time_show.setText((String) msg.obj);
            } else if (msg.what == 2) {
                voice_show_panel.setVisibility(View.GONE);
                voice_time_show.setText((String) msg.obj);
            } else if (msg.what == 3) {
                voice_show_panel.setVisibility(View.GONE);
                voice_time_show.setText((String) msg.obj);
                stopVoiceHandler();
            }
            super.handleMessage(msg);
        }
    };

    View.OnClickListener sendAttachment = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The label of statusText holds the recording state. The begin text starts recording,
            // the end text stops and sends, and any other text does nothing.
            switch (v.getId()) {
                case R.id.start_voice_btn:
                    if (statusText.getText().toString()
                            .equals(getResources().getString(R.string.begin))) {
                        startVoiceHandler();
                    } else if (statusText.getText().toString()
                            .equals(getResources().getString(R.string.end))) {
                        stopVoiceHandler();
                    }
                    break;
            }
        }
    };

    /**
     * Must run after mHelper is set, since it reads the "f_id" preference. docId comes from
     * doc_item first and falls back to the "doctor_id" extra only while it is still empty.
     */
    private void InitData(Intent initIntent) {
        if (initIntent.hasExtra("doc_item")) {
            doc_item = (DoctorItem) initIntent.getSerializableExtra("doc_item");
            docId = doc_item.getDoctor_id();
        } else {
            doc_item = new DoctorItem();
        }
        if (docId.equals("") && initIntent.hasExtra("doctor_id")) {
            docId = initIntent.getStringExtra("doctor_id");
        }
        if (initIntent.hasExtra("doc_name")) {
            docName = initIntent.getStringExtra("doc_name");
        }
        if (initIntent.hasExtra("doc_head")) {
            docImg = initIntent.getStringExtra("doc_head");
        }

        // {function => mine, method => reply }
        sendMsgUrl = String.format(ChatConfig.requestUrlPrefix, "mine", "reply");
        f_id = mHelper.getValue("f_id");

        // rev_id stays 0 when no doctor id was found. A non-empty docId must be numeric for
        // parseInt.
        if (!StringUtils.isEmptyOrNull(docId)) {
            rev_id = Integer.parseInt(docId);
        }
    }

    private void InitListView() {
        // The adapter starts with no cursor, and rows arrive once loader 0 finishes.
        mListAdapter = new ChatCompositeAdapter(this,
                R.layout.activity_chat_composite, null, new String[] {
                        "user_name", "send_time", "msg_content" },
                new int[] { R.id.user_name, R.id.send_time, R.id.msg_content },
                f_id, doc_item);
        chat_for_question_listview.setAdapter(mListAdapter);
        // initLoader with id 0 calls back onCreateLoader, which builds its URI from docId, so
        // InitData must have run first.
        getLoaderManager().initLoader(0, null, this);
    }

    /**
     * The surplus panel is shown here, but setButtonView, called at the end of onCreate, decides
     * its final visibility from doc_item's time.
     */
    private void InitTopView() {
        tv_top_title.setText(docName);
        ll_surplus_privatedoc.setVisibility(View.VISIBLE);
        yueyue_chatsiren.setText("快速预约" + docName + "医生号源>>");
    }

    /** 得到当前手机的时间 */
    private String getDate() {
        // Only the minute is zero-padded, and the hour uses the 24-hour clock. Month 3, day 9,
        // hour 7 and minute 5 give "<year>-3-9 7:05".
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String date = String.valueOf(calendar.get(Calendar.DATE));
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(year + "-" + month + "-" + date + " " + hour + ":" + minute);
        return sb.toString();
    }

    /**
     * initChatUi and initFaceAndGif run before the listeners are set. The send button gets a
     * clickListener for text, and statusText gets sendAttachment for voice.
     */
    void InitInputBarView() {
        initChatUi();// 初始化输入栏
        initFaceAndGif();// 初始化表情图片pager
        sendButton.setOnClickListener(new clickListener(R.id.send_message_btn));
        statusText.setOnClickListener(sendAttachment);
    }

    // 按创建时给定的按钮id处理点击
    class clickListener implements View.OnClickListener {
        /**
         * The id given at construction, not the clicked view's id, chooses the branch, so one
         * instance handles only its own button.
         */
        int btnId;

        public clickListener(int btnId) {
            this.btnId = btnId;
        }

        @Override
        public void onClick(View v) {
            switch (btnId) {
                case R.id.send_message_btn:// 发送自定义信息
                    answer = chatEdit.getText().toString();
                    // answerType 1 and fileType -1 mark the coming row as text for
                    // insertNewMessage.
                    answerType = 1;
                    fileType = -1;
                    System.out.println("send message btn : " + answer);
                    // The text is not trimmed: a string of spaces is sent, and only an exactly
                    // empty string is skipped.
                    if (!answer.equals("")) {
                        requestSendMsg();
                    }
                    break;
            }
        }
    }

    @Override
    public void InitReceiver() {
        // Listens only for updateNewLastIdAction, and onDestroy unregisters the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.updateNewLastIdAction);
        registerReceiver(ref_receiver, filter);
    }

    // 点击返回
    public void btn_top_back() {
        // Calling finish directly skips the status-0 update that onBackPressed performs.
        finish();
    }

    // 下载问答文件
    /**
     * @param path
     *            下载路径
     * @param handler
     *            回调接口
     * @param fittingPath
     *            目标本地路径
     */
    public void downloadQuestionFileThread2(final String path,
            final Handler handler, final String fittingPath, final String id) {
        // Does blocking network and file I/O on the calling thread. handler receives what 0 on
        // failure, what 1 when the stream ends, and what 2 with arg1 as the percent and arg2 as
        // the numeric id.
        try {
            URL url = new URL(path);
            InputStream inputStream = url.openStream();
            // The length comes from a separate lookup. A zero or unknown length ends the download
            // at once with a failure message, because the percent below divides by it.
            int fileSize = GetHttpClient.getContentLength(path);
            if (fileSize <= 0) {
                inputStream.close();
                handler.sendEmptyMessage(0);
                return;
            }
            byte buf[] = new byte[512];
            int progress = 0;
            File fitting = new File(fittingPath);
            // An existing file is deleted and recreated so the download never appends to old data.
            if (!fitting.exists()) {
                fitting.createNewFile();
            } else {
                // 删除重新创建
                fitting.delete();
                fitting.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(fitting);
            int pre = 0;
            int lastPre = 0;
            do {
                int numread = inputStream.read(buf);
                if (numread <= 0) {
                    // 下载成功
                    handler.sendEmptyMessage(1);
                    break;
                }
                outputStream.write(buf, 0, numread);

                progress += numread;
                // Float division keeps the ratio from truncating to 0. With fileSize 2048 and
                // 512-byte reads, progress 512 gives 25 and progress 2048 gives 100.
                pre = (int) (((float) progress / fileSize) * 100);
                // A message goes out only when the percent has risen by at least one point since
                // the last one sent.
                if (pre - lastPre >= 1) { // 每增加1才更新
                    // 发送下载信息
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.arg1 = pre;
                    // id must parse as an int; otherwise the generic catch below reports failure
                    // with what 0.
                    msg.arg2 = Integer.parseInt(id);
                    handler.sendMessage(msg);
                    lastPre = pre;
                }
            } while (true);
            outputStream.close();
            inputStream.close();
        } catch (OutOfMemoryError e) {
            // 下载异常
            handler.sendEmptyMessage(0);
            e.printStackTrace();
        } catch (MalformedURLException e) {
            // 下载异常
            handler.sendEmptyMessage(0);
        } catch (IOException e) {
            // 下载异常
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            // 下载异常
            handler.sendEmptyMessage(0);
        }
    }

    // 广播接收器
    public BroadcastReceiver ref_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The chat matches when the broadcast's f_id equals rev_id as text, so rev_id 42
            // matches "42". The local f_id shadows the field.
            if (intent.getAction().equals(Config.updateNewLastIdAction)
                    && intent.hasExtra("msg_id")) {
                String newMsgId = intent.getStringExtra("msg_id");
                String f_id = intent.getStringExtra("f_id");
                if (String.valueOf(rev_id).equals(f_id)) {// 当前聊天的消息
                    // An empty msg_id is ignored, and a non-empty one must parse as an int.
                    if (!StringUtils.isEmptyOrNull(newMsgId)) {
                        NewMsgNum.setCount(mContext, rev_id + "",
                                Integer.parseInt(newMsgId));
                    }
                }
            }
        }
    };

    /**
     * Returns an empty list for a null or empty string, a status of 0 or below, or a parse error
     * before the list. A JSONException partway through the array returns the messages parsed up to
     * that point.
     */
    public List<MessageItem> fetchMessageJsonIV_III(String jsonString) {
        List<MessageItem> list = new ArrayList<MessageItem>();
        if (jsonString != null && jsonString.length() > 0) {
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(jsonString);
                // Both status and msg must be present; otherwise getString throws and the catch
                // returns the empty list.
                int result = jsonObj.getInt("status");
                String errorMsg = jsonObj.getString("msg");
                // A positive status also rewrites doc_item and the comment button, so this must
                // run on the main thread, as it does when called from mCallBack.
                if (result > 0) {
                    JSONObject json = jsonObj.getJSONObject("data");
                    String str_surplus = "";
                    // 剩余时间 surplus
                    if (json.has("surplus")
                            && !json.isNull(("surplus"))) {
                        JSONObject surplus;
                        try {
                            surplus = json.getJSONObject("surplus");
                            // Type "1" stores the remaining-time text in doc_item, which makes
                            // setButtonView show the active panels. Type "0" sets the expired
                            // label but leaves any earlier time in place. Any other type leaves
                            // str_surplus empty.
                            if (surplus.getString("type").equals("1")) {
                                str_surplus = "正常";
                                if (surplus.has("text")) {
                                    doc_item.setTime(surplus.getString("text"));
                                }
                            } else if (surplus.getString("type").equals("0")) {
                                str_surplus = "已过期";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Set even when parsing the surplus object failed, using whatever label
                        // was reached.
                        doc_item.setSurplus(str_surplus);
                    }
                    // vip_pri
                    if(json.has("vip_pri")){
                        doc_item.setVip_pri(json
                                .getString("vip_pri"));
                    }

                    if (json.has("is_thks")) {
                        doc_item.setIs_thks(json
                                .getString("is_thks"));
                        // is_thks "0" means no review yet, so the button offers one. Any other
                        // value opens the existing review, matching gotodianping.
                        if (json.getString("is_thks").equals("0")) {
                            bu_dianping.setText("点评");

                        } else {
                            bu_dianping.setText("点评详情");
                        }
                    }
                    if(json.has("vorder_id")){
                        doc_item.setVorder_id(json
                                .getString("vorder_id"));
                    }
                    if (json.has("thks_id")) {
                        doc_item.setThks_id(json
                                .getString("thks_id"));
                    }
                    if (json.has("images")) {
                        docImg = json.getString("images");
                    }
                    // 改变按钮
                    setButtonView();
                    // setButtonView ran just above with the newly parsed time. getJSONArray throws
                    // if "list" is missing, which returns an empty list.
                    JSONArray msgArray = json.getJSONArray("list");
                    JSONObject msgJsonObject = null;
                    for (int i = 0; i < msgArray.length(); i++) {
                        msgJsonObject = new JSONObject(
                                msgArray.get(i).toString());
                        MessageItem entity = new MessageItem();
                        if (msgJsonObject.has("msg_id")) {
                            entity.setMsg_id(msgJsonObject.getString("msg_id"));
                        }
                        if (msgJsonObject.has("time")) {
                            entity.setSend_time(msgJsonObject.getString("time"));
                        }
                        // When both time and strtime are present, the converted strtime wins
                        // because it is set second.
                        if (msgJsonObject.has("strtime")) {
                            entity.setSend_time(TimeStamp2Date(msgJsonObject
                                    .getString("strtime")));
                        }
                        // class defaults to "1" (text) and type defaults to "1" (the user) when
                        // absent.
                        String msg_type = "1";
                        if (msgJsonObject.has("class")) {
                            msg_type = msgJsonObject.getString("class");
                        }
                        entity.setMsg_type(msg_type);
                        if (msgJsonObject.has("type")) {
                            entity.setUser_type(msgJsonObject
                                    .getString("type"));
                        } else {
                            entity.setUser_type("1");
                        }

                        try {
                            if (msgJsonObject.has("amr_time")) {
                                entity.setFile_play_time(Double
                                        .parseDouble(msgJsonObject
                                                .getString("amr_time")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Every parsed server message is stored with status 1.
                        entity.setStatus("1");// 成功
                        // Class 1 keeps text as the content, and classes 2 and 3 treat text as a
                        // file path. Any other class sets neither content nor path.
                        if (msg_type.equals("1")) {// 文字
                            if (msgJsonObject.has("text")) {
                                entity.setMsg_content(msgJsonObject
                                        .getString("text"));
                            }
                            entity.setFile_path("");
                        } else if (msg_type.equals("2")
                                || (msg_type.equals("3"))) {// 图片||录音
                            entity.setMsg_content("");
                            String file_path = msgJsonObject.getString("text");
                            entity.setFile_path(file_path);
                            // The file name is everything after the last slash, so "a/b/c.amr"
                            // gives "c.amr". With no slash, lastIndexOf is -1 and the whole string
                            // is kept.
                            entity.setFile_name(file_path
                                    .substring(file_path.lastIndexOf("/") + 1));
                        }
                        // 匹配名字和头像
                        if (entity.getUser_type().equals("2")) {
                            // User type "2" is the doctor, with docId as sender and f_id as
                            // receiver. All other types are the user, with sender and receiver
                            // swapped.
                            entity.setUser_name(docName);
                            entity.setUser_face(docImg);
                            entity.setSender_id(docId);

                            if (StringUtils.isEmptyOrNull(f_id)) {
                                f_id = mHelper.getValue("f_id");
                            }
                            entity.setRev_id(f_id);
                        } else {
                            String name = mHelper.getValue("login_username");
                            if (StringUtils.isEmptyOrNull(f_id)) {
                                f_id = mHelper.getValue("f_id");
                            }
                            // QDApplicationContext.defaultText is a shared static filled from the
                            // "login_userhead" preference when empty; insertNewMessage fills it
                            // the same way.
                            if (StringUtils
                                    .isEmptyOrNull(QDApplicationContext.defaultText)) {
                                QDApplicationContext.defaultText = mHelper
                                        .getValue("login_userhead");
                            }

                            entity.setRev_id(docId);
                            entity.setSender_id(f_id);
                            entity.setUser_name(name);
                            entity.setUser_face(QDApplicationContext.defaultText);
                        }
                        list.add(entity);
                    }
                } else if (result == -99) {
                    // Status -99 shows the server's msg, and the second button finishes the
                    // activity. The returned list stays empty.
                    DialogManager.showConfirmDialog(mContext,
                            getString(R.string.title_warm_prompt), errorMsg,
                            getString(R.string.ok), getString(R.string.cancel),
                            new OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            },new OnCustomClickListener() {
                                @Override
                                public void onClick(CustomAlertDialog dialog) {
                                    finish();
                                    dialog.dismiss();
                                }
                            });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Gives ten digits of month, day, hour, minute and second, then "-" and a number from 1 to 10.
     * insertNewMessage prefixes it with docId and "_".
     */
    String getRandomKey() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");
        String msgKey = sdf.format(new Date()) + "-"
                + (new Random().nextInt(10) + 1);
        return msgKey;
    }

    /**
     * Parameters for file uploads through uploadMessage. class carries answerType (2 image, 3
     * voice, 4 video), and only voice adds amr_time in whole seconds.
     */
    public Map<String, String> getSendMessageParams() {
        Map<String, String> requestContent = new HashMap<String, String>();
        requestContent.put("type", "1");
        requestContent.put("doctor_id", docId);
        requestContent.put("f_id", mHelper.getValue("f_id"));
        requestContent.put("class", "" + answerType);
        if (answerType == 3) {// 语音时长，视频没有加上呢
            requestContent.put("amr_time", voiceLength + "");
        }
        requestContent.put("token", ConnectionUntil.getToken(mContext));
        return requestContent;
    }

    /**
     * Set once in InitData.
     */
    public String getSendMessageUrl() {
        return sendMsgUrl;
    }

    /**
     * Opens the doctor's homepage on the second tab; gotoxufei differs only in opening the third
     * tab.
     */
    public void goto_yuyue() {
        Intent intent = new Intent(mContext, DocHomepageActivity.class);
        intent.putExtra("unit_id", doc_item.getUnit_id());
        intent.putExtra("doc_id", doc_item.getDoctor_id());
        intent.putExtra("dep_id", doc_item.getDep_id());
        intent.putExtra("doc_name", doc_item.getDoctor_name());
        intent.putExtra("doc_home_page_radio_type", R.id.doc_home_page_radio2);
        startActivity(intent);
    }

    public void gotodianping() {
        // is_thks comes from the history reply. "0" opens the review form with doc_item, and any
        // other value opens the review details.
        if (doc_item.getIs_thks().equals("0")) {
            Intent intent = new Intent(mContext, Comment_submitActivity.class);
            intent.putExtra("pri_doc_item", doc_item);
            intent.putExtra("type", "私人医生");
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, CommentInfoActivity.class);
            CommentItem item = new CommentItem();
            item.setDoctor_name(doc_item.getDoctor_name());
            item.setZc_name(doc_item.getZc_name());
            // The title name is first set from doc_item. For a zcid other than "0", it is then
            // replaced by the name that ApplicationUtil.getDocName returns.
            if(doc_item.getZcid().equals("0")){
                item.setZc_name(doc_item.getZc_name());
            }else{
                item.setZc_name(ApplicationUtil.getDocName(doc_item.getZcid(), mContext));
            }
            item.setUnit_name(doc_item.getUnit_name());
            item.setDep_name(doc_item.getDep_name());
            item.setDep_id(doc_item.getDep_id());
            item.setDoctor_id(doc_item.getDoctor_id());
            // 私人医生评论id
            item.setThks_id(doc_item.getThks_id());
            // 私人医生评论
            item.setType("5");

            intent.putExtra("CommentItem", item);
            startActivity(intent);
        }
    }

    public void gotoxufei() {
        Intent intent = new Intent(mContext, DocHomepageActivity.class);
        intent.putExtra("unit_id", doc_item.getUnit_id());
        intent.putExtra("doc_id", doc_item.getDoctor_id());
        intent.putExtra("dep_id", doc_item.getDep_id());
        intent.putExtra("doc_name", doc_item.getDoctor_name());
        intent.putExtra("doc_home_page_radio_type", R.id.doc_home_page_radio3);
        startActivity(intent);
    }

    /**
     * 对图片进行处理 如果大于512KB就进行压缩
     * 
     * @param bmp
     *            bmp图片
     * @return 返回路径
     */
    public String imageProcessing(Bitmap bmp) {
        // getByteCount measures decoded pixels, not file size. A 1000x1000 ARGB_8888 bitmap is
        // 4,000,000 bytes, above the 524,288 limit, while 300x400 gives 480,000 and is left alone.
        if (bmp.getByteCount() > 0.5 * 1024 * 1024) {// 压缩图片
            // The smaller copy is decoded again from filePath, not from bmp, and saved under a
            // random name numbered 0 to 9999. filePath then points at the saved JPEG.
            bmp = ImageUtils.decodeBitmapToSize(filePath, 480, 800);
            String iamgeName = "tempUplpad_"
                    + String.valueOf(new Random().nextInt(10000)) + ".jpg";
            filePath = ImageUtils.saveBitmapAsJpeg(mContext, bmp, iamgeName);
        }
        return filePath;
    }

    /**
     * 插入一条消息
     */
    public int insertNewMessage() {
        // The local msg_id is docId, "_" and getRandomKey. After a successful text send, mCallBack
        // replaces it with the server id.
        String msg_id = docId + "_" + getRandomKey();
        String oper_status = "0";
        String sender_id = QDApplicationContext.baseUrl;
        String rev_id = "" + docId;
        String msg_title = answer;
        String msg_content = answer;
        String msg_type = answerType + "";
        String status = "1";
        String file_type = "3";
        String send_time = getDate();
        // filePath must be non-null here even for text, since the file name is cut from it.
        String file_name = filePath.substring(filePath.lastIndexOf("/") + 1);
        String file_type2 = fileType + "";
        String file_path = filePath;
        String file_size = this.file_size;
        String from_user_name = this.docName;
        if (StringUtils.isEmptyOrNull(QDApplicationContext.defaultText)) {
            QDApplicationContext.defaultText = mHelper.getValue("login_userhead");
        }
        String from_user_face = QDApplicationContext.defaultText;
        double file_play_time = this.file_play_time;

        // The row is built from the shared fields answer, answerType, fileType, filePath,
        // file_size and file_play_time, so callers must set them before calling.
        MessageItem entity = new MessageItem(0, msg_id, oper_status, sender_id,
                rev_id, msg_title, msg_content, msg_type, status, file_type,
                send_time, file_name, file_type2, file_path, file_size,
                oper_status, from_user_name, "", from_user_face, "",
                file_play_time);

        // 插入新消息
        Uri resultId = cr.insert(Uri
                .parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/_" + docId), entity
                .toContentValues());
        // The new row's _id, taken from the returned URI, is both returned and kept in
        // uploadingId. Callers hand it to the send so that status updates find this row.
        uploadingId = Integer.parseInt(String.valueOf(ContentUris
                .parseId(resultId)));

        // 更新最近消息
        MessageItem recentItem = new MessageItem(0, msg_id, oper_status,
                rev_id, rev_id, msg_title, msg_content, msg_type, status,
                file_type, send_time, file_name, file_type2, file_path,
                file_size, oper_status, this.docName, "", docImg, "",
                file_play_time);
        // The recent entry keys on sender_id = docId and carries the doctor's name and image, so
        // the conversation shows the doctor rather than the user.
        ContentValues values = recentItem.toContentValues();
        Uri recentUri = Uri.parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/recent");
        Cursor cursor = cr.query(recentUri, null, " sender_id = ? ",
                new String[] { docId }, null);
        int recentCount = cursor.getCount();
        cursor.close();
        // An existing recent row for this doctor is updated, and one is inserted only when none
        // exists, so this path never adds a second one.
        if (recentCount > 0) {
            cr.update(Uri.parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/recent"), values,
                    " sender_id = ? ", new String[] { docId });
        } else {
            cr.insert(Uri.parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/recent"), values);
        }

        Log.e("insert", "insert successfully");
        return uploadingId;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with resultCode 1 or RESULT_CANCELED are ignored entirely, and super is not called for them.
        if (resultCode != 1 && resultCode != RESULT_CANCELED) {
            Bitmap bmp;
            switch (requestCode) {
                // Camera result: the photo at filePath is decoded at half width and height, so
                // 4000x3000 becomes 2000x1500 (12,000,000 bytes), which imageProcessing then
                // shrinks.
                case 10:// 拍照
                    try {
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        options2.inSampleSize = 2;
                        bmp = BitmapFactory.decodeFile(filePath, options2);
                        if (bmp != null) {// 能否读取图片
                            filePath = imageProcessing(bmp);
                            uploadImageFile();
                        } else {
                            Toast.makeText(mContext, "操作过快，读取图片失败！",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Gallery result: the picked URI is resolved to a file path through the MediaStore
                // DATA column. The picture then always goes through decodeBitmapToSize(480, 800)
                // and is saved as a new JPEG, without the size check the other two image paths
                // use.
                case 11:// 本地图片
                    if (data != null && data.getData() != null) {
                        try {
                            Uri selectedImage = ImageUtils.toMediaContentUri(
                                    mContext, data.getData());// 内容提供者
                            String[] filePathColumn = { MediaStore.Images.Media.DATA };
                            Cursor proj = managedQuery(selectedImage,
                                    filePathColumn, null, null, null);
                            if (proj != null) {
                                int column_index = proj
                                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                proj.moveToFirst();
                                String tempPath = proj.getString(column_index);
                                // A null or empty path leaves filePath unchanged and sends
                                // nothing.
                                if (tempPath != null && !tempPath.equals("")) {
                                    filePath = tempPath;
                                    // 同样压缩处理，上传，记录成功与否
                                    bmp = ImageUtils.decodeBitmapToSize(
                                            filePath, 480, 800);
                                    // 保存压缩图片
                                    String iamgeName = "tempUplpad_"
                                            + String.valueOf(new Random()
                                                    .nextInt(10000)) + ".jpg";
                                    filePath = ImageUtils.saveBitmapAsJpeg(
                                            mContext, bmp, iamgeName);
                                    uploadImageFile();
                                }
                            } else {
                                Toast.makeText(mContext, "图片读取失败！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(mContext, "操作过快，读取图片失败！",
                                Toast.LENGTH_LONG).show();
                    }
                    break;

                // Same as the camera case, except that a failed decode is silent.
                case 12:// 上传图片
                    try {
                        BitmapFactory.Options options3 = new BitmapFactory.Options();
                        options3.inSampleSize = 2;
                        bmp = BitmapFactory.decodeFile(filePath, options3);
                        if (bmp != null) {// 能否读取图片
                            filePath = imageProcessing(bmp);
                            uploadImageFile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Video result: answerType 4 and fileType 3 are set before insertNewMessage reads
                // them, and file_size comes from the SIZE column as text.
                case 13:// 本地视频
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            Cursor cursor = getContentResolver().query(
                                    uri,
                                    new String[] { MediaStore.Video.Media.DATA,
                                            MediaStore.Video.Media.SIZE }, null,
                                    null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                answerType = 4;
                                fileType = 3;
                                String tempPath = cursor.getString(0);
                                mediaPath = tempPath;
                                filePath = mediaPath;
                                file_size = cursor.getString(1);
                                // getFileDuration reads the duration from the file path, and the
                                // value becomes file_play_time on the new row.
                                file_play_time = getFileDuration(tempPath);
                                int uploadId = insertNewMessage();
                                uploadMessage(updatePro, statusHandler,
                                        getSendMessageUrl(), mContext,
                                        uploadId, rev_id, false,
                                        getSendMessageParams());
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        } else {
                            // With no URI, the method returns without calling super.
                            return;
                        }
                    }
                    break;
            }
            // Reached for every other result that passed the check, including unknown request
            // codes.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // While the recording panel is visible, Back only closes it and switches the input mode
        // back; the activity stays open.
        if (recordingPanel.isShown()) {
            recordingPanel.setVisibility(View.GONE);
            voiceToggleIcon.setImageResource(R.drawable.to_voice_btn);
            inputMode = 1;
        } else {
            // 返回时将该会话中状态为0的消息状态改为1
            try {
                ContentValues values = new ContentValues();
                values.put("status", 1);
                Uri uri = Uri
                        .parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/_" + docId);
                // rev_id is concatenated into the selection, so rows whose sender_id equals the
                // doctor's number and whose status is 0 become 1. Errors are ignored, so Back
                // still finishes.
                cr.update(uri, values, " sender_id = " + rev_id + " and status = 0 ",
                        null);
            } catch (Exception e) {
            }
            finish();
        }
        // Runs in both branches and turns off the transition animation.
        overridePendingTransition(0, 0);
    }

    /********************************* 初始化 ************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_composite);
        // Views must be injected after setContentView and before any Init method uses them.
        ButterKnife.inject(this);
        // cr, mContext and mHelper are set before InitData, which reads preferences.
        cr = getContentResolver();
        mContext = this;
        mHelper = new PreferencesHelper(mContext);
        InitData(getIntent());

        ApplicationUtil.ensureLoggedIn(mContext);
        InitTopView();// 绘制页面
        InitListView();// 初始化展示list
        InitInputBarView();

        // Every stored message of this conversation is marked status 1 before the history request.
        updateStatusReaded();// 修改会话的状态
        page = 1;// 获取聊天记录
        // The reply comes back to mCallBack as what 3.
        requestMsgIV_III();
        // Applies the panel layout from the intent's doc_item right away; the history reply
        // applies it again.
        setButtonView();
    }

    /**
     * Asks for up to 1000 messages, on page 1, for this doctor and user.
     */
    public void requestMsgIV_III() {
        // 发起网络请求,{function => mine, type =>getVipMsg}
        // 由线程发送消息
        List<BasicNameValuePair> dataList = new ArrayList<BasicNameValuePair>();
        dataList.add(new BasicNameValuePair("token", ConnectionUntil
                .getToken(mContext)));
        dataList.add(new BasicNameValuePair("city_id", mHelper
                .getValue("city_id")));
        dataList.add(new BasicNameValuePair("f_id", mHelper.getValue("f_id")));
        dataList.add(new BasicNameValuePair("doctor_id", docId));
        dataList.add(new BasicNameValuePair("psize", "1000"));
        dataList.add(new BasicNameValuePair("p", "1"));
        ConnectionUntil.requestWithParams(mContext, "mine", "getVipMsg", 3,
                dataList, true, "getVipMsg", false, mCallBack);
    }

    /**
     * 发送文字消息
     */
    public void requestSendMsg() {
        // Inserts the row before the request so it shows at once. Both read answer, not the field,
        // so clearing the field here is safe for the send. The request always sends class 1. The
        // row's _id goes with the reply as arg1, so the reply marks this row.
        final int localId = insertNewMessage();
        chatEdit.setText("");
        Map<String, String> params = new HashMap<String, String>();
        params.put("doctor_id", docId);
        params.put("f_id", mHelper.getValue("f_id"));
        params.put("type", "1");
        // class is fixed at 1 here whatever answerType holds, and content is the text itself.
        params.put("class", "1");
        params.put("content", answer);
        // The 2 matches the send-reply branch of mCallBack, just as 3 in requestMsgIV_III matches
        // the history branch.
        ConnectionUntil.requestWithMap(mContext, params, "reply", "mine", 2,
                false, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Sets arg1 first so the status update targets localId, then runs
                        // mCallBack's handleMessage directly instead of posting the message again.
                        msg.arg1 = localId;
                        mCallBack.handleMessage(msg);
                    }
                });
    }

    /********************************************************
     * 更新状态 0：发送中，1：发送成功，2：重新发送，3：发送百分比,其余的为发送错误
     *********************/
    public void updateStatus(ContentValues values, int msg_id) {
        // msg_id is matched against the local _id, not the server msg_id. The recent row for docId
        // receives the same values, so a status or server msg_id reaches both places.
        if (!StringUtils.isEmptyOrNull(docId)) {
            // 更新本地状态
            Uri recentUri = Uri
                    .parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/recent");
            int count = cr.update(recentUri, values,
                    " sender_id = ? ", new String[] { docId });

            Uri uri = Uri.parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/_"
                    + docId);
            int result = cr.update(uri, values, " _id = "
                    + msg_id, null);
            Log.e("Update status", "update status,result = " + count);
            Log.e("UPLOAD", "上传文件，新消息状态    count = " + result + " id = "
                    + uploadingId);
        }
    }

    /********************************************************
     * 将当前会话的最近消息和记录消息的状态置为1
     *********************/
    public void updateStatusReaded() {
        if (!StringUtils.isEmptyOrNull(docId)) {
            ContentValues values = new ContentValues();
            values.put("status", 1);
            // 更新最近消息和记录消息状态
            Uri recentUri = Uri
                    .parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/recent");
            cr.update(recentUri, values, " sender_id = ? ",
                    new String[] { docId });

            Uri uri = Uri.parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/_"
                    + docId);
            // No selection is given, so every row under this doctor's URI gets status 1.
            cr.update(uri, values, null, null);
        }
    }

    /**
     * 开始录音
     */
    public void startVoiceHandler() {
        // 开始录音
        initConsultationViews();
        // The label change at the end makes the next statusText click stop and send.
        resetConsultationState();
        startVoiceTimer();
        // 更新语音
        answerType = 3;
        // answerType 3 and fileType 2 mark the coming row as voice for insertNewMessage and
        // getSendMessageParams.
        fileType = 2;
        isVoice = true;
        statusText.setText(getResources().getString(R.string.end));
    }

    // 计时器线程回调
    void startVoiceTimer() {
        // The start time is taken here, so every tick measures from this call.
        startVoiceTimeMillis = System.currentTimeMillis();
        // A new Timer each time, and the previous one is cancelled. It first ticks at once and
        // then every 1000 ms, until its task cancels itself.
        if (voiceTimer != null) {
            voiceTimer.cancel();
        }
        voiceTimer = new Timer();
        voiceTimer.schedule(new timeTask(), 0, 1000);
    }

    // 每秒更新录音时长，超过59秒自动发送
    class timeTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread. It only fills a message for refreshTimeText and never
            // touches views itself.
            Message message = refreshTimeText.obtainMessage();
            if (isVoice) {// 录音中
                stopVoiceTimeMillis = System.currentTimeMillis();
                // Integer division floors to whole seconds: 12,300 ms gives 12, and 60,400 ms
                // gives 60, which passes the limit.
                int timeSeconds = Integer
                        .parseInt(String
                                .valueOf((stopVoiceTimeMillis - startVoiceTimeMillis) / 1000));
                voiceLength = timeSeconds;
                // The first tick at 60 seconds or more sends what 3, whose handler calls
                // stopVoiceHandler, and then this task cancels itself.
                if (timeSeconds > 59) {// 时间超过59秒,录音上限
                    message.obj = "录音超过60秒，已自动发送";
                    message.what = 3;
                    refreshTimeText.sendMessage(message);
                    this.cancel();
                } else {// 录音小于59秒
                    message.obj = timeSeconds + "";
                    message.what = 1;
                    refreshTimeText.sendMessage(message);
                    isVoice = true;
                }
            } else {// 没有在录音
                // 线程终止
                message.obj = "00:00";
                // Once isVoice is false, the next tick resets the display to 00:00 and cancels the
                // task.
                message.what = 2;
                refreshTimeText.sendMessage(message);
                this.cancel();
            }
        }
    }

    /**
     * Called when the end label is clicked and when refreshTimeText hits the 60-second limit.
     */
    public void stopVoiceHandler() {
        // 停止录音
        stopRecording();
        isVoice = false;
        // File.length gives 0 for a missing file, in which case file_size becomes "0".
        file_size = new File(filePath).length() + "";
        // voiceLength is the last tick's whole seconds, so it can trail the real length by up to a
        // second.
        file_play_time = voiceLength;
        int uploadId = insertNewMessage();
        // 发送成功在刷新界面中插入
        uploadMessage(updatePro, statusHandler, getSendMessageUrl(), mContext,
                uploadId, rev_id, false, getSendMessageParams());
        // Restoring the begin text lets the next click start a new recording.
        statusText.setText(getResources().getString(R.string.begin));
    }

    // 用于上传进度百分比的更新
    Handler updatePro = new Handler() {
        // msg.what is the upload percent, and msg.arg1 is the id passed to updateStatus.
        public void handleMessage(Message msg) {
            int id = msg.arg1;
            // Completion sets status 0 and stores successMd5; onBackPressed later turns status-0
            // rows into 1.
            if (msg.what >= 100) {
                // 上传成功
                ContentValues values = new ContentValues();
                values.put("status", 0);
                values.put("file_md5", successMd5);
                updateStatus(values, id);
            } else {
                ContentValues values = new ContentValues();
                values.put("status", 3);
                // Below 100, the row is marked 3 and the percent is stored in the file_md5 column.
                values.put("file_md5", msg.what);
                updateStatus(values, id);
                Log.e("UPLOAD", "上传更新数据进度   id = " + uploadingId + " progress = "
                        + msg.what + " % ");
            }
        }
    };

    // 返回结果回调控制
    Handler statusHandler = new Handler() {
        // what 0 carries the md5 of the uploaded file. what 1 and what 2 are the no-network and
        // unknown-host cases, and both mark row arg1 failed (4). Other values are ignored.
        public void handleMessage(Message msg) {
            int id = msg.arg1;
            switch (msg.what) {
                case 0:
                    // md5值
                    successMd5 = (String) msg.obj;
                    break;
                case 1:// 发送失败
                    ContentValues values = new ContentValues();
                    values.put("status", 4);
                    updateStatus(values, id);
                    Toast.makeText(mContext, "无可用网络！", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    values = new ContentValues();
                    values.put("status", 4);
                    updateStatus(values, id);
                    Toast.makeText(mContext, "找不到服务器地址", Toast.LENGTH_LONG)
                            .show();
                    break;
            }
        }
    };

    /**
     * Set by insertNewMessage. The send reply in mCallBack reads its row from msg.arg1 instead.
     */
    int uploadingId = 0;

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws for a receiver that is not registered, so the call is guarded.
        try {
            if (ref_receiver != null) {
                unregisterReceiver(ref_receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancelling the timer stops ticks from posting to refreshTimeText once the views are
        // gone.
        if (voiceTimer != null) {
            voiceTimer.cancel();
        }
        super.onDestroy();
    }

    // 读取数据
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Rows are ordered by _id ascending, so the newest local insert comes last. docId is read
        // when the loader is created.
        return new CursorLoader(mContext, Uri.parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/_"
                + docId), null, null, null, "_id");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        mListAdapter.swapCursor(cursor);
        // Scrolls to the last row, so 5 rows select position 4.
        chat_for_question_listview.setSelection(cursor.getCount() - 1);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Releases the old cursor from the adapter when the loader is reset.
        mListAdapter.swapCursor(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // thks_id is stored under the same key that onRestoreInstanceState reads.
        savedInstanceState.putString("thks_id", this.thks_id);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.thks_id = savedInstanceState.getString("thks_id");
    }

    public void setButtonView() {
        // A non-empty time in doc_item means the service is active: the status and surplus panels
        // show and the booking prompt hides. Otherwise the reverse applies, with the past-service
        // text at 0.8 opacity.
        if (doc_item != null && !StringUtils.isEmptyOrNull(doc_item.getTime())) {
            statusPanel.setVisibility(View.VISIBLE);
            ll_surplus_privatedoc.setVisibility(View.VISIBLE);
            ll_yuyue_privatedoc.setVisibility(View.GONE);
            tv_fuwu_past.setVisibility(View.GONE);
        } else {
            statusPanel.setVisibility(View.GONE);
            ll_surplus_privatedoc.setVisibility(View.GONE);
            ll_yuyue_privatedoc.setVisibility(View.VISIBLE);
            tv_fuwu_past.setVisibility(View.VISIBLE);
            tv_fuwu_past.setAlpha((float) 0.8);
        }

    }

    /**
     * filePath must already point at the file to send. answerType 2 and fileType 0 are set before
     * insertNewMessage reads them.
     */
    public void uploadImageFile() {
        answerType = 2;
        fileType = 0;
        int uploadId = insertNewMessage();
        uploadMessage(updatePro, statusHandler, getSendMessageUrl(), mContext,
                uploadId, rev_id, false, getSendMessageParams());
    }

}
