/*
 * Shows one consultation thread and lets the user send text, image, video and voice messages in
 * it. On create it loads the rows stored for ask_id through a CursorLoader and requests the thread
 * details from the server. The mCallBack handler then replaces those rows with the server list,
 * and sets the closed state, the comment entry and a countdown shown in the list footer. Each
 * outgoing message is inserted into the message provider first, and its row's _id is later used to
 * update that row's status from the send reply, upload progress or failure. Values that InitData
 * writes to preferences are read back on the pay_type route.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.DocHomepageActivity;
import com.zallatra.pkuszh.activity.newchat.BaseChatSysToolsActivity;
import com.zallatra.pkuszh.activity.JiFenChongZhiActivity;
import com.zallatra.pkuszh.activity.comment.CommentInfoActivity;
import com.zallatra.pkuszh.activity.comment.Comment_submitActivity;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.entity.MyZixun;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.request.ZixunXiangqingReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.GetHttpClient;
import com.zallatra.pkuszh.util.ImageUtils;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 图文聊天详情页
 */
@SuppressLint("NewApi") public class AskChatCompositeActivity extends BaseChatSysToolsActivity implements
    LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    AskChatCompositeActivity mContext;
    AskChatCompositeAdapter mListAdapter;
    ContentResolver cr;
    ListView chat_for_question_listview;
    /**
     * Holds the list parsed from the latest detail reply. It is replaced on every GET_CONSULTINFO
     * message.
     */
    List<MessageItem> messagelist;

    /**
     * recent_path keeps one summary row per sender_id, which insertNewMessage updates in place
     * when present. ask_path with ask_id appended names this thread's message table, the same URI
     * the loader reads.
     */
    String recent_path = "content://cn.kidyn.qdmedical160.provider.MessageProvider/recent";
    String ask_path = "content://cn.kidyn.qdmedical160.provider.MessageProvider/_ask_";

    /**
     * Footer added once under the list. mTvTimeLogo and mTvTimeHint sit inside it, and mIsTimeLogo
     * is true while the logo is the one shown. The two click listeners swap them.
     */
    View listViewFooter;
    TextView mTvTimeLogo;
    TextView mTvTimeHint;
    boolean mIsTimeLogo = true;

    /**
     * Seconds left in the session, as the string from the detail reply. An empty value starts no
     * countdown.
     */
    String mLast_time = "";

    /**
     * The running session countdown, if any. It is stopped before a new one starts and at destroy.
     */
    ConsultationTimerRunnable mCountdown;

    /**
     * _ids of text rows sent by requestSendMsg whose SEND_MESSAGE reply has not arrived yet, in
     * send order.
     */
    private final List<Integer> mPendingTextIds = new ArrayList<Integer>();

    /**
     * volatile because the voice TimerTask reads it on the timer's own thread while the main
     * thread sets it.
     */
    volatile boolean isVoice = false;
    Timer voiceTimer;
    long startVoiceTimeMillis = 0;
    long stopVoiceTimeMillis = 0;
    /**
     * Whole seconds recorded so far. The timer sets it, and it is sent as amr_time and stored as
     * file_play_time.
     */
    int voiceLength = 0;

    /**
     * onActivityResult also sets 4 for a picked video.
     */
    int answerType = 0;//  1：文本   2:图像  3:语音

    /**
     * Set to -1 for text, 0 for images, 2 for voice and 3 for video. It is copied into each
     * inserted row.
     */
    int fileType = -1;

    /**
     * Set by statusHandler on what 0 and written into the row by updatePro when an upload reports
     * completion.
     */
    String successMd5 = "";
    double file_play_time = 0;

    String sendMsgUrl = "";
    /**
     * Text of the last text send. insertNewMessage passes it as content for every message type, so
     * a file row carries whatever text was sent last.
     */
    String answer;

    String file_size = "";
    String dep_name;
    String unit_name = "";
    String ask_id = "";
    String docImg;
    String zcname;
    String f_id = "";
    String docName;
    String doctorId;
    String doThx;
    String status;
    /**
     * ask_id as an int, set in onCreate. It stays 0 when ask_id is empty.
     */
    int rev_id;


    /**
     * Both come from the detail reply and are compared in PAY_CONSULT to work out how much is
     * missing.
     */
    int ask_pri = 0;
    int myscore = 0;

    PreferencesHelper mHelper;

    TextView btn_top_back;

    TextView tv_top_title;

    RelativeLayout rl_zhifu;

    TextView tv_isclose;

    TextView goto_comment;

    ImageView img_tx;

    TextView tv_doctor;

    TextView tv_zc;

    TextView hospital_keshi;

    LinearLayout voice_show_panel;

    TextView voice_time_show;

    private String mStatus;

    /**
     * GET_CONSULTINFO, SEND_MESSAGE and PAY_CONSULT are msg.what codes for mCallBack. The next
     * five are values of the status column. updatePro writes 0 and 3 as literals.
     */
    private static final int GET_CONSULTINFO = 1;
    private static final int SEND_MESSAGE = 2;
    private static final int PAY_CONSULT = 4;
    private static final int NOT_READER = 0;
    private static final int HAS_READER = 1;
    private static final int HAS_REPLY = 2;
    private static final int UPLOADING = 3;
    private static final int ERROR = 4;

    private String thks_id;

    int page = 1;
    String title = "";
    /**
     * Receives the server replies on the main thread, each with its body string in msg.obj. An
     * empty or null body is treated as a failed request in every case.
     */
    Handler mCallBack = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_CONSULTINFO:
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        // fetchMessageJson also sets mStatus, thks_id, mLast_time, ask_pri and
                        // myscore, and calls initBygetInfo. It returns an empty list when status
                        // is not positive or the JSON fails to parse.
                        messagelist = fetchMessageJson((String) msg.obj);
                        final int listsize = messagelist.size();
                        if (listsize > 0) {
                            listViewFooter.setVisibility(View.VISIBLE);
                            ((TextView) listViewFooter.findViewById(R.id.new_message_detail_listview_footer_textview)).setText(
                                    getResources().getString(R.string.chat_activity_show_all_message_press));
                        } else {
                            chat_for_question_listview.removeFooterView(listViewFooter);
                        }

                        // Counts doctor rows (user_type "2") and stops after 3, but only count > 0
                        // matters. For example, a list of 10 user rows and 1 doctor row gives
                        // count 1, so the doctor-message text replaces the all-message text.
                        int count = 0;
                        for (int i = 0; i < listsize; i++) {
                            if (count >= 3)
                                break;
                            if (messagelist.get(i).getUser_type().equals("2"))
                                count++;
                        }
                        if (count > 0) {
                            listViewFooter.setVisibility(View.VISIBLE);
                            ((TextView) listViewFooter.findViewById(R.id.new_message_detail_listview_footer_textview)).setText(
                                    getResources().getString(R.string.chat_activity_show_doc_message_press));
                        }

                        // Checked last, so for this title this text wins over both earlier footer
                        // texts.
                        if (!TextUtils.isEmpty(zcname) && zcname.equals("医生助理")) {
                            listViewFooter.setVisibility(View.VISIBLE);
                            ((TextView) listViewFooter.findViewById(R.id.new_message_detail_listview_footer_textview)).setText(
                                    getResources().getString(R.string.chat_activity_jiezhen_message_press));
                        }

                        // Only a non-empty server list replaces local rows. The list is inserted
                        // in one batch, and only when every insert succeeded are the rows older
                        // than the first inserted one deleted, so rows not in the list, such as
                        // pending uploads, are removed.
                        if (listsize > 0) {
                            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                            for (int i = 0; i < listsize; i++) {
                                operations.add(ContentProviderOperation.newInsert(Uri.parse(ask_path + ask_id))
                                    .withValues(messagelist.get(i).toContentValues())
                                    .build());
                            }
                            // The selection argument is left empty because
                            // withSelectionBackReference(0, 0) fills it with the _id returned by
                            // the first insert in the batch.
                            operations.add(ContentProviderOperation.newDelete(Uri.parse(ask_path + ask_id))
                                .withSelection("_id < ?", new String[1]).withSelectionBackReference(0, 0)
                                .build());

                            try {
                                cr.applyBatch("cn.kidyn.qdmedical160.provider.MessageProvider", operations);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A non-numeric mLast_time throws NumberFormatException, which the catch
                        // below swallows, so the countdown is skipped. A value of 172800 or more
                        // also starts nothing and leaves any running countdown as it is.
                        try {
                            if (!StringUtils.isEmptyOrNull(mLast_time)) {
                                int lastTime = Integer.parseInt(mLast_time);
                                if (lastTime <= 0) {
                                    initCloseState();
                                } else if (lastTime > 0 && lastTime < 172800) {
                                    // 会话倒计时
                                    mTvTimeLogo.setVisibility(View.VISIBLE);
                                    // The old runnable is stopped and removed first so that two
                                    // runnables never post to mTvTimeHint and count down twice per
                                    // second.
                                    if (mCountdown != null) {
                                        mCountdown.stopRun();
                                        mTvTimeHint.removeCallbacks(mCountdown);
                                    }
                                    mCountdown = new ConsultationTimerRunnable();
                                    mCountdown.setTime(lastTime);
                                    // beginRun runs one tick at once, so the first text shown is
                                    // already for lastTime minus one.
                                    mCountdown.beginRun();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On failure the confirm button repeats the same detail request, and its
                        // reply comes back here as GET_CONSULTINFO.
                        DialogManager.showConfirmDialog(mContext, getString(R.string.alert_title),
                                "获取信息失败，是否重新获取?", getString(R.string.cancel),
                                getString(R.string.confirm),
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {

                                        dialog.dismiss();
                                    }
                                },
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        ZixunXiangqingReq.requestZixunDetail(mContext, ask_id, 1, false, mCallBack);
                                        dialog.dismiss();
                                    }
                                });
                    }
                    break;
                case SEND_MESSAGE:
                    // The _id is taken before the body is checked, so every reply, successful or
                    // failed, dequeues exactly one _id. Only requestSendMsg queues _ids, so an
                    // empty queue falls back to uploadingId, the last row inserted by
                    // insertNewMessage.
                    int sentId = mPendingTextIds.isEmpty() ? uploadingId : mPendingTextIds.remove(0);
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            // A positive status means the server accepted the message. data is
                            // used as the server msg_id and recorded through NewMsgNum.
                            if (json.getInt("status") > 0) {
                                String msg_id = json.getString("data");
                                if (msg_id != null) {
                                    NewMsgNum.setCount(mContext, ask_id, Integer.parseInt(msg_id));
                                } else
                                    msg_id = "2121212121212";
                                // Sets the activity's status field to "2". The row itself gets
                                // status 1 below.
                                status = HAS_REPLY + "";
                                ContentValues values = new ContentValues();
                                values.put("status", 1);
                                values.put("msg_id", msg_id);
                                // sentId names the oldest text row still waiting for its
                                // reply.
                                updateStatus(values, sentId);
                                Log.e("UPLOAD", "上传完成,新消息状态:  id = " + sentId);
                            } else {
                                // A non-positive status marks the row with ERROR and shows the
                                // server's msg text.
                                updateStatusError(sentId);
                                Toast.makeText(AskChatCompositeActivity.this, json.getString("msg"),
                                    Toast.LENGTH_SHORT).show();
                            }
                            mListAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("JSONException", e.toString());
                            updateStatusError(sentId);
                            Log.e("Send", "send error");
                        }
                    } else {
                        // The retry button calls requestSendMsg again. That inserts a new row with
                        // the same answer, and the failed row stays marked ERROR.
                        updateStatusError(sentId);
                        DialogManager.showConfirmDialog(mContext, getString(R.string.alert_title),
                                "发送信息失败，是否重新发送?", getString(R.string.cancel),
                                getString(R.string.confirm),
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                },
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        requestSendMsg();
                                        dialog.dismiss();
                                    }
                                });
                    }
                    break;
                case PAY_CONSULT:
                    // A positive status hides rl_zhifu. Otherwise, if the score is short, the
                    // recharge screen opens with the shortfall, for example myscore 30 and ask_pri
                    // 50 give money 20. If it is not short, the details are requested again.
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            String msg2 = json.getString("msg");
                            Toast.makeText(mContext, msg2, Toast.LENGTH_SHORT).show();
                            if (json.getInt("status") > 0) {
                                rl_zhifu.setVisibility(View.GONE);
                            } else if (myscore < ask_pri) {
                                int num = Math.abs(myscore - ask_pri);
                                Intent i = new Intent(AskChatCompositeActivity.this,
                                    JiFenChongZhiActivity.class);
                                i.putExtra("money", num);
                                // Stores pay_type "5" before the recharge screen starts. onKeyDown
                                // clears pay_type on back when this screen was opened with that
                                // extra.
                                mHelper.putValue("pay_type", "5");
                                startActivity(i);
                            } else {
                                ZixunXiangqingReq.requestZixunDetail(mContext, ask_id, 1, false, mCallBack);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogManager.showConfirmDialog(mContext, getString(R.string.alert_title),
                                "支付失败", getString(R.string.cancel), "知道了", null,
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                    break;
                case 0:
                    // The status is parsed and discarded. A JSONException is only logged.
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            new JSONObject((String) msg.obj).getInt("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Runs on every successful detail load. status "2" closes the session. doThx is unset on the
     * pay_type route, which hides the comment entry. A set doThx must hold an integer string,
     * because Integer.valueOf throws otherwise.
     */
    public void initBygetInfo(String que, String status) {
        // status is mStatus from fetchMessageJson, so it is "" rather than null when the reply
        // lacks it.
        if (status.equals("2")) {
            initCloseState();
        }

        //存储状态
        mHelper.putValue("ask_status", status);
        mHelper.putValue("que", que);

        // The comment entry is hidden when doThx is empty, so a GONE view never reaches the
        // Integer.valueOf(doThx) calls in onClick.
        if (StringUtils.isEmptyOrNull(doThx)) {
            goto_comment.setVisibility(View.GONE);
        } else if (Integer.valueOf(doThx) == 0) {//没点评
            goto_comment.setVisibility(View.VISIBLE);
        } else if (Integer.valueOf(doThx) == 1) {//已点评
            goto_comment.setText("点评详情");
            goto_comment.setVisibility(View.VISIBLE);
        } else {
            goto_comment.setVisibility(View.GONE);
        }
        // The listener is attached only here, after fetchMessageJson has set mStatus, so a
        // goto_comment click can read mStatus.
        goto_comment.setOnClickListener(this);
    }

    /**
     * Fed by the voice TimerTask, which runs on the timer thread. what 1 shows the elapsed
     * seconds, what 2 hides the panel, and what 3 hides it and sends the recording.
     */
    @SuppressLint("HandlerLeak") Handler refreshTimeText = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                voice_show_panel.setVisibility(View.VISIBLE);
                voice_time_show.setText((String) msg.obj);
            } else if (msg.what == 2) {
                voice_show_panel.setVisibility(View.GONE);
                voice_time_show.setText((String) msg.obj);
            } else if (msg.what == 3) {
                voice_show_panel.setVisibility(View.GONE);
                voice_time_show.setText((String) msg.obj);
                // This is the 60-second auto send: the message text is shown, then
                // stopVoiceHandler stops recording and uploads it.
                stopVoiceHandler();
            }

            super.handleMessage(msg);
        }
    };

    /**
     * _id of the row most recently inserted by insertNewMessage. SEND_MESSAGE uses it when no text
     * _id is queued.
     */
    int uploadingId = 0;

    private Handler updatePro = new Handler() {
        // msg.arg1 is the row _id and msg.what is the upload percent. At 100 or more the row gets
        // status 0 and successMd5. Below that it gets status 3, and the file_md5 column holds the
        // percent: what 42 stores 42. successMd5 is whatever statusHandler last stored when the
        // final message arrives.
        public void handleMessage(final Message msg) {

            int id = msg.arg1;
            ContentValues values = new ContentValues();

            if (msg.what >= 100) {
                values.put("status", 0);
                values.put("file_md5", successMd5);
            } else {
                values.put("status", 3);
                values.put("file_md5", msg.what);
                Log.e("UPLOAD", "上传更新数据进度   id = " + uploadingId + " progress = " + msg.what + " % ");
            }
            updateStatus(values, id);
        }
    };

    /**
     * Picks one of three sources for the thread identity. The pay_type route reads docname and
     * que_id back from preferences and starts the payment request. The two item routes read the
     * Serializable extra and write docname and que_id to preferences. With no matching extra,
     * ask_id stays "" and the other fields stay unset.
     */
    private void InitData() {
        Intent intent = this.getIntent();
        if (getIntent().hasExtra("pay_type")) {
            docName = mHelper.getValue("docname");
            ask_id = mHelper.getValue("que_id");
            Map<String, String> maps = new HashMap<String, String>();
            // f_id is read from preferences here, because onCreate sets the field only after
            // InitData returns.
            maps.put("f_id", mHelper.getValueOrDefault("f_id", ""));
            maps.put("city_id", mHelper.getValue("city_id"));
            maps.put("ask_id", ask_id);
            // The payment reply arrives as PAY_CONSULT. The detail request from onCreate runs as
            // well, so the two replies can come in either order.
            ConnectionUntil.requestWithMap(mContext, maps, "doPay", "ask", PAY_CONSULT, true, mCallBack);
            title = "付费咨询";
        } else {
            if (getIntent().hasExtra("myZixunItem")) {
                MyZixun item = (MyZixun) intent.getSerializableExtra("myZixunItem");
                ask_id = item.getQue_id();
                doctorId = item.getDoctor_id();
                docName = item.getDoctor_name();
                zcname = ApplicationUtil.getDocName(item.getZcid(), mContext);
                docImg = item.getAvatar();
                unit_name = item.getUnit_name();
                dep_name = item.getDep_name();
                doThx = item.getDo_thx();
                // pay_state is parsed as an integer. 2 selects the paid title and any other value
                // the free one. In the commentItem branch, type 3 selects the free title.
                title = (Integer.valueOf(item.getPay_state()) == 2) ? "付费咨询" : "免费咨询";
            } else if (getIntent().hasExtra("commentItem")) {
                CommentItem item = (CommentItem) getIntent().getSerializableExtra("commentItem");
                ask_id = item.getAsk_id();
                doctorId = item.getDoctor_id();
                docName = item.getDoctor_name();
                zcname = item.getZc_name();
                docImg = item.getImage();
                unit_name = item.getUnit_name();
                dep_name = item.getDep_name();
                doThx = getIntent().getStringExtra("doThx");
                title = (Integer.valueOf(item.getType()) == 3) ? "免费咨询" : "付费咨询";
            }
            // These stored values are what a later pay_type launch reads as docname and que_id.
            mHelper.putValue("docname", docName);
            mHelper.putValue("que_id", ask_id);
        }
    }

    private void InitTopView() {
        btn_top_back.setOnClickListener(this);
        tv_top_title.setText(title);
    }

    /**
     * Shows rl_zhifu and tv_isclose and hides statusPanel from the base class. It is reached when
     * status is "2", when last_time is 0 or less, and when the countdown reaches zero.
     */
    final void initCloseState() {
        rl_zhifu.setVisibility(View.VISIBLE);
        tv_isclose.setVisibility(View.VISIBLE);
        statusPanel.setVisibility(View.GONE);
    }

    /**
     * Reacts only to updateNewLastIdAction. When the f_id extra equals rev_id as a string and
     * msg_id is non-empty, it records msg_id for this thread through NewMsgNum. msg_id must parse
     * as an int.
     */
    public BroadcastReceiver ref_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Config.updateNewLastIdAction)) {
                if (intent.hasExtra("msg_id")) {
                    String msg_id = intent.getStringExtra("msg_id");
                    String f_id1 = intent.getStringExtra("f_id");
                    if (f_id1.equals(String.valueOf(rev_id)) && !StringUtils.isEmptyOrNull(msg_id)) {
                        NewMsgNum.setCount(mContext, "" + rev_id, Integer.parseInt(msg_id));
                    }
                }
            }
        }
    };

    /**
     * Registered here and unregistered in onDestroy. The try there also covers the case where the
     * receiver was never registered.
     */
    @Override public void InitReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.updateNewLastIdAction);
        registerReceiver(ref_receiver, filter);
    }

    //执行音频 图片 下载任务
    public void downloadQuestionFileThread2(final String httpUrl, final Handler handler,
        final String fileName, final String msg_id) {
        // Downloads httpUrl into fileName on the calling thread and reports to handler: what 2 for
        // progress (arg1 percent, arg2 msg_id), what 1 when done, and what 0 on an unknown length
        // or any exception. It blocks until the stream ends.
        InputStream input = null;
        FileOutputStream output = null;
        try {
            URL url = new URL(httpUrl);
            input = url.openStream();
            int totalLength = GetHttpClient.getContentLength(httpUrl);
            // GetHttpClient reports -1 for an unknown length. No file is then written and only
            // what 0 is sent.
            if (totalLength != -1) {
                byte[] buffer = new byte[512];
                int len = -1;
                int lastProgress = 0;
                int sumLength = 0;
                int progress;

                // An existing file is deleted and recreated, so a download never appends to an old
                // one.
                File file = new File(fileName);
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    file.delete();
                    file.createNewFile();
                }
                output = new FileOutputStream(file);

                while ((len = input.read(buffer)) > 0) {
                    output.write(buffer, 0, len);
                    sumLength += len;
                    // Percent of bytes written so far. For example, 1536 of 51200 bytes gives 3. A
                    // message is posted only when that percent has risen by at least one since the
                    // last post, so at most about 100 progress messages are sent.
                    progress = (int) (((float) sumLength / (float) totalLength) * 100);
                    if (progress - lastProgress >= 1) {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.arg1 = progress;
                        // msg_id must be an integer string, or parseInt throws inside the loop and
                        // the catch sends what 0.
                        msg.arg2 = Integer.parseInt(msg_id);
                        handler.sendMessage(msg);
                        lastProgress = progress;
                    }
                }

                output.close();
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        } finally {
            try {
                if (output != null) output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (input != null) input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //初始化聊天
    void init() {
        // initChatUi from the base class must run before the two listeners are set, because it
        // sets up sendButton and statusText.
        initChatUi();
        sendButton.setOnClickListener(this);
        statusText.setOnClickListener(this);
    }

    public void initView() {
        // doctorId "0" or unset hides the link to the doctor page. doctorId is set only by the
        // two intent-item branches of InitData.
        if (doctorId != null && !doctorId.equals("0")) {
            // doctorId is set only by the two item routes of InitData, so on the pay_type route
            // this link is hidden.
            findViewById(R.id.goto_doc_info).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.goto_doc_info).setVisibility(View.GONE);
        }
        if (!StringUtils.isEmptyOrNull(docImg)) {
            QDApplicationContext.imageLoader.displayImage(docImg, img_tx);
        }
        img_tx.setOnClickListener(this);
        tv_doctor.setText(docName);
        tv_zc.setText(zcname);
        // Gives text such as "A | B". A field that is still unset appears as the text null.
        hospital_keshi.setText(unit_name + " | " + dep_name);
    }

    //执行图片预处理
    public String imageProcessing(Bitmap bm) {
        // getByteCount is width times height times bytes per pixel, so a 1000x1000 ARGB_8888
        // bitmap gives 4,000,000 bytes, above 524,288. Such a bitmap is decoded again from
        // filePath with 800 and 480, not from bm, and saved as a new JPEG whose path replaces
        // filePath. Smaller bitmaps keep filePath unchanged.
        int bmSize = bm.getByteCount();
        if (bmSize > 512 * 1024) {
            Bitmap newBm = ImageUtils.decodeBitmapToSize(filePath, 800, 480);
            String uploadTempImageName =
                "tempUplpad_" + String.valueOf(new Random().nextInt(10000)) + ".jpg";
            filePath = ImageUtils.saveBitmapAsJpeg(mContext, newBm, uploadTempImageName);
        }
        return filePath;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 and RESULT_CANCELED are ignored. Every other result code is handled below.
        if (resultCode == 1 || resultCode == RESULT_CANCELED) return;
        // 10 and 12 decode the photo at filePath, 11 resolves a picked image URI, and 13 takes a
        // picked video. Any other request code falls through to super.
        switch (requestCode) {
            case 10:
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 decodes at half width and half height, so the bitmap checked
                    // in imageProcessing is a quarter of the full pixel count.
                    options.inSampleSize = 2;
                    Bitmap bm = BitmapFactory.decodeFile(filePath, options);
                    if (bm != null) {
                        filePath = imageProcessing(bm);
                        uploadImageFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 11:
                if (data != null && data.getData() != null) {
                    try {
                        Uri newUri = ImageUtils.toMediaContentUri(mContext, data.getData());
                        // The _data column gives the file path behind the media URI. A null cursor
                        // leaves imgPath null and nothing is sent.
                        Cursor cursor =
                            managedQuery(newUri, new String[] { "_data" }, null, null, null);
                        String imgPath = null;
                        if (cursor != null) {
                            int column_index = cursor.getColumnIndexOrThrow("_data");
                            cursor.moveToFirst();
                            imgPath = cursor.getString(column_index);
                        }
                        if (imgPath != null && !imgPath.equals("")) {
                            filePath = imgPath;
                            // A picked image is always decoded with 480 and 800 and saved as a new
                            // JPEG, whatever its size, before uploadImageFile reads filePath.
                            Bitmap mBitmap = ImageUtils.decodeBitmapToSize(filePath, 480, 800);
                            String uploadTempImageName = "tempUplpad_" + String.valueOf(
                                (new Random()).nextInt(10000)) + ".jpg";
                            filePath = ImageUtils.saveBitmapAsJpeg(mContext, mBitmap,
                                uploadTempImageName);
                            uploadImageFile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 12:
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    Bitmap bm = BitmapFactory.decodeFile(filePath, options);
                    if (bm != null) {
                        filePath = imageProcessing(bm);
                        uploadImageFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                if (data == null) break;
                Uri uri = data.getData();
                // A null URI returns before super.onActivityResult is called. A null data only
                // breaks out of the switch.
                if (uri == null) return;
                Cursor cursor = cr.query(uri, new String[] {
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE
                }, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // The row and the upload parameters are both built from answerType, fileType,
                    // filePath, file_size and file_play_time, so these must be set before
                    // insertNewMessage and getSendMessageParams run.
                    answerType = 4;
                    fileType = 3;
                    mediaPath = cursor.getString(0);
                    filePath = mediaPath;
                    file_size = cursor.getString(1);
                    file_play_time = getFileDuration(cursor.getString(0));
                    // The new row's _id goes to uploadMessage, which reports back through
                    // updatePro and statusHandler with that _id in arg1.
                    int id = insertNewMessage();
                    uploadMessage(updatePro, statusHandler, getSendMessageUrl(), mContext, id, rev_id,
                        false, getSendMessageParams());
                }
                if (cursor != null) cursor.close();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Map<String, String> getSendMessageParams() {
        // Used for file uploads only. content is empty and amr_time is sent only for voice (class
        // 3). requestSendMsg builds its own map without token.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        params.put("ask_id", ask_id);
        params.put("f_id", mHelper.getValue("f_id"));
        params.put("class", answerType + "");
        params.put("city_id", mHelper.getValue("city_id"));
        params.put("content", "");
        if (answerType == 3) params.put("amr_time", voiceLength + "");
        params.put("token", ConnectionUntil.getToken(mContext));
        return params;
    }

    public String getSendMessageUrl() {
        return sendMsgUrl;
    }

    //上传状态回调：记录文件md5或标记发送失败
    private Handler statusHandler = new Handler() {
        // arg1 is the row _id. what 1 and 2 mark the row ERROR and show a no-network or a
        // server-not-found toast. what 0 stores the file md5 that updatePro writes at completion.
        @Override public void handleMessage(Message msg) {
            int id = msg.arg1;
            switch (msg.what) {
                case 1:
                case 2:
                    updateStatusError(id);

                    if (msg.what == 1) {
                        Toast.makeText(AskChatCompositeActivity.this, "无可用网络！", Toast.LENGTH_LONG)
                            .show();
                    } else if (msg.what == 2) {
                        Toast.makeText(AskChatCompositeActivity.this, "找不到服务器地址", Toast.LENGTH_LONG)
                            .show();
                    }

                    break;
                case 0:
                    successMd5 = (String) msg.obj;
                    break;
            }
        }
    };

    public void gotoComment() {
        // The item is forwarded under the key "myZixunItem" or "CommentItem", matching the extra
        // this screen was started with. On the pay_type route neither is added.
        Intent intent = new Intent(mContext, Comment_submitActivity.class);
        if (getIntent().hasExtra("myZixunItem")) {
            MyZixun myZixunItem = (MyZixun) getIntent().getSerializableExtra("myZixunItem");
            String pay = Integer.valueOf(myZixunItem.getPay_state()) == 2 ? "付费" : "免费";
            intent.putExtra("myZixunItem", myZixunItem);
            intent.putExtra("type", pay + "咨询");
        } else if (getIntent().hasExtra("commentItem")) {
            Serializable commentItem = getIntent().getSerializableExtra("commentItem");
            intent.putExtra("CommentItem", commentItem);
            intent.putExtra("type", "我的点评");
        }
        mContext.startActivity(intent);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_back://返回
                // -1 is RESULT_OK.
                setResult(-1);
                finish();
                break;
            case R.id.start_voice_btn://录音
                // The button's own text tells whether recording is idle or running, so each press
                // either starts or stops the recording.
                if (statusText.getText().toString().equals(getString(R.string.voice_btn_text))) {
                    startVoiceHandler();
                } else if (statusText.getText()
                    .toString()
                    .equals(getString(R.string.voice_btn_text_done))) {
                    stopVoiceHandler();
                }
                break;
            case R.id.send_message_btn://发送文本
                answer = chatEdit.getText().toString();
                answerType = 1;
                fileType = -1;
                // Empty text sends nothing. answerType and fileType are still reset to the text
                // values.
                if (!answer.equals("")) requestSendMsg();
                break;
            case R.id.img_tx://跳转到医生信息页面
                Intent intent = new Intent(mContext, DocHomepageActivity.class);
                if (getIntent().hasExtra("myZixunItem")) {
                    MyZixun item = (MyZixun) getIntent().getSerializableExtra("myZixunItem");
                    intent.putExtra("unit_id", item.getUnit_id());
                    intent.putExtra("dep_id", item.getDep_id());
                    intent.putExtra("doc_id", item.getDoctor_id());
                    intent.putExtra("doc_name", item.getDoctor_name());
                    startActivity(intent);
                } else if (getIntent().hasExtra("commentItem")) {
                    CommentItem item =
                        (CommentItem) getIntent().getSerializableExtra("commentItem");
                    intent.putExtra("unit_id", item.getUnit_id());
                    intent.putExtra("dep_id", item.getDep_id());
                    intent.putExtra("doc_id", item.getDoctor_id());
                    intent.putExtra("doc_name", item.getDoctor_name());
                    startActivity(intent);
                }

                break;
            case R.id.goto_comment://去点评或查看点评详情
                // doThx 0 means no comment has been made yet. A closed session (mStatus "2") opens
                // the comment form directly; otherwise a confirm dialog comes first.
                if (Integer.valueOf(doThx) == 0) {
                    if (mStatus.equals("2")) {
                        gotoComment();
                    } else {
                        DialogManager.showConfirmDialog(mContext, "点评提示",
                                getString(R.string.comment_leave_info), getString(R.string.cancel),
                                getString(R.string.confirm),
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                },
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        gotoComment();
                                        dialog.dismiss();
                                    }
                                });
                    }
                } else if (Integer.valueOf(doThx) == 1) {
                    // doThx 1 opens the comment details. For a MyZixun the CommentItem is built
                    // field by field, with type "4" when pay_state is 2 and "3" otherwise,
                    // mirroring the title rule in InitData.
                    Intent intent1 = new Intent(mContext, CommentInfoActivity.class);
                    CommentItem item = new CommentItem();
                    if (getIntent().hasExtra("myZixunItem")) {
                        MyZixun myZixunItem =
                            (MyZixun) getIntent().getSerializableExtra("myZixunItem");
                        item.setImage(myZixunItem.getAvatar());
                        item.setDoctor_name(myZixunItem.getDoctor_name());
                        item.setZc_name(ApplicationUtil.getDocName(myZixunItem.getZcid(), mContext));
                        item.setUnit_name(myZixunItem.getUnit_name());
                        item.setDep_name(myZixunItem.getDep_name());
                        item.setDep_id(myZixunItem.getDep_id());
                        item.setDoctor_id(myZixunItem.getDoctor_id());
                        item.setType(Integer.valueOf(myZixunItem.getPay_state()) == 2 ? "4" : "3");
                        item.setThks_id(thks_id);
                    } else if (getIntent().hasExtra("commentItem")) {
                        // For a commentItem launch, the item passed in replaces the empty one as
                        // it is.
                        item = (CommentItem) getIntent().getSerializableExtra("commentItem");
                    }
                    intent1.putExtra("CommentItem", item);
                    startActivity(intent1);
                }
                break;
        }
    }

    private String getDate() {
        // Month, day and hour are unpadded and only minutes are padded, so 9:05 in the fifth month
        // gives "...-5-... 9:05".
        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mins = String.valueOf(c.get(Calendar.MINUTE));
        if (mins.length() == 1) mins = "0" + mins;
        StringBuffer sbBuffer =
            new StringBuffer().append(year + "-" + month + "-" + day + " " + hour + ":" + mins);
        return sbBuffer.toString();
    }

    private String getRandomKey() {
        // Ten digits of month, day, hour, minute and second, then a dash and a number from 1 to
        // 10. Two calls in the same second share the digits and differ only in that last number.
        String str = new SimpleDateFormat("MMddHHmmss").format(new Date());
        str += "-";
        Random r = new Random();
        int i = r.nextInt(10) + 1;
        str += i;
        return str;
    }

    public int insertNewMessage() {
        // Inserts the outgoing message into this thread's table, then writes a summary row for the
        // same message into recent_path, updating it when one exists for this sender_id. It
        // returns the new row's _id and also keeps it in uploadingId. The row starts with the send
        // time from getDate and the current answer, answerType, fileType and file fields.
        String msg_id = ask_id + "_" + getRandomKey();
        String baseUrl = QDApplicationContext.baseUrl;
        String sendTime = getDate();
        String localTempImageFilePath = filePath;
        // The file name is the part of filePath after the last slash, so "a/b/x.jpg" gives
        // "x.jpg".
        String fileName = localTempImageFilePath.substring(localTempImageFilePath.lastIndexOf("/") + 1);
        if (StringUtils.isEmptyOrNull(QDApplicationContext.defaultText)) {
            QDApplicationContext.defaultText = mHelper.getValue("login_userhead");
        }
        MessageItem msgItem = new MessageItem(0, msg_id, "0", baseUrl, ask_id + "", answer, answer,
                answerType + "", "1", "3", sendTime, fileName, fileType + "",
                filePath, file_size, "0", docName, "", QDApplicationContext.defaultText, "",
                file_play_time);
        // parseId reads the numeric _id at the end of the URI that insert returns. That _id is the
        // handle every later status update uses.
        uploadingId = Integer.parseInt(String.valueOf(ContentUris.parseId(
                cr.insert(Uri.parse(ask_path + ask_id), msgItem.toContentValues()))));

        msgItem = new MessageItem(0, msg_id, "0", ask_id + "", ask_id + "", answer, answer,
                answerType + "", "1", "3", sendTime, fileName, fileType + "",
                filePath, file_size, "0", docName, "", docImg, "", file_play_time);
        ContentValues newRecentMsg = msgItem.toContentValues();

        // The row count decides between update and insert, so at most one summary row is created
        // per ask_id by this method.
        Cursor cursor =
                cr.query(Uri.parse(recent_path), null, " sender_id = " + ask_id, null, null);
        int updateCount = cursor.getCount();
        cursor.close();

        if (updateCount > 0) {
            cr.update(Uri.parse(recent_path), newRecentMsg, " sender_id = " + ask_id, null);
        } else {
            cr.insert(Uri.parse(recent_path), newRecentMsg);
        }

        Log.e("insert", "insert successfully");
        return uploadingId;
    }

    @Override public void onBackPressed() {
        // While the recording panel is shown, back only closes it and switches to inputMode 1.
        // Otherwise rows of this sender still at status 0 are set to 1 before finishing. The
        // transition override runs in both cases.
        if (recordingPanel.isShown()) {
            recordingPanel.setVisibility(View.GONE);
            voiceToggleIcon.setImageResource(R.drawable.voice_btn_node_selector);
            inputMode = 1;
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put("status", 1);
                cr.update(Uri.parse(ask_path + ask_id), values,
                        " sender_id = " + rev_id + " and status = 0 ", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
        overridePendingTransition(0, 0);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must be injected before InitData and the init* calls, ask_id
        // must be set before sendMsgUrl and rev_id, and the loader must be started before the
        // detail request whose reply rewrites the rows the loader reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_for_question_detail_act);
        cr = getContentResolver();
        mContext = this;
        ButterKnife.inject(this);
        mHelper = new PreferencesHelper(mContext);
        InitData();
        // requestUrlPrefix takes two %s values, here "ask" and "doReply", the same pair
        // requestSendMsg passes to ConnectionUntil.
        sendMsgUrl = String.format(ChatConfig.requestUrlPrefix, "ask", "doReply");
        f_id = mHelper.getValueOrDefault("f_id", "");
        if (!StringUtils.isEmptyOrNull(ask_id)) {
            // rev_id stays 0 when ask_id is empty, which is the case when no matching extra was
            // given.
            rev_id = Integer.parseInt(ask_id);
        }

        // The adapter starts without a cursor. onLoadFinished swaps in the loaded rows.
        mListAdapter = new AskChatCompositeAdapter(AskChatCompositeActivity.this,
                R.layout.chat_for_question_detail_act, null,
                new String[] { "user_name", "send_time", "msg_content" },
                new int[] { R.id.user_name_text_view, R.id.time_text_view, R.id.message_text_view },
                f_id);

        // The footer is built once. It starts hidden, and GET_CONSULTINFO shows it or removes it.
        if (listViewFooter == null) {
            listViewFooter = LayoutInflater.from(mContext)
                    .inflate(R.layout.chat_for_question_detail_listview_footer, null);
            mTvTimeLogo =
                    (TextView) listViewFooter.findViewById(R.id.chat_for_question_detail_textview);
            mTvTimeHint =
                    (TextView) listViewFooter.findViewById(R.id.chat_for_question_detail_textview2);

            mTvTimeLogo.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (mIsTimeLogo) {
                        mIsTimeLogo = false;
                        v.setVisibility(View.GONE);
                        mTvTimeHint.setVisibility(View.VISIBLE);
                    }
                }
            });

            mTvTimeHint.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (mIsTimeLogo == false) {
                        mIsTimeLogo = true;
                        v.setVisibility(View.GONE);
                        mTvTimeLogo.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The footer is added before setAdapter, which older Android versions require for list
            // footers.
            chat_for_question_listview.addFooterView(listViewFooter);
            listViewFooter.setVisibility(View.GONE);
        }

        chat_for_question_listview.setAdapter(mListAdapter);
        getLoaderManager().initLoader(0, null, this);

        init();
        InitTopView();
        initView();
        // Marks every row of this thread and its summary row as read before the detail request, so
        // rows already stored count as seen.
        updateStatusAllReader();
        page = 1;
        ZixunXiangqingReq.requestZixunDetail(mContext, ask_id, 1, false, mCallBack);
    }

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // This is the same URI as ask_path plus ask_id, ordered by _id so rows appear in insert
        // order.
        return new CursorLoader(this, Uri.parse(
            "content://cn.kidyn.qdmedical160.provider.MessageProvider/_ask_" + ask_id), null, null,
            null, "_id");
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        mListAdapter.swapCursor(cursor);
        // top is the number of visible rows. For example, 20 rows with 5 visible gives selection
        // 15, which scrolls to the end of the list.
        int top = chat_for_question_listview.getLastVisiblePosition()
                - chat_for_question_listview.getFirstVisiblePosition();
        chat_for_question_listview.setSelection(cursor.getCount() - top);
    }

    @Override public void onLoaderReset(Loader<Cursor> loader) {
        mListAdapter.swapCursor(null);
    }

    @Override protected void onDestroy() {
        // The receiver is unregistered, the countdown's pending callbacks are removed and the
        // voice timer is cancelled, so none of them touch the views after destroy.
        try {
            if (ref_receiver != null) unregisterReceiver(ref_receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mCountdown != null) {
            mCountdown.stopRun();
            mTvTimeHint.removeCallbacks(mCountdown);
        }

        if (voiceTimer != null) {
            voiceTimer.cancel();
        }

        super.onDestroy();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled. When the recording panel is hidden, it clears
        // pay_type on the pay route and sets RESULT_OK before onBackPressed runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!recordingPanel.isShown()) {
                if (getIntent().hasExtra("pay_type")) {
                    mHelper.putValue("pay_type", "");
                }
                setResult(-1);
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Text only. The local row is inserted first and its _id queued so that the SEND_MESSAGE
     * reply updates it. class is always "1".
     */
    public void requestSendMsg() {
        // The row is inserted and its _id queued before the request, so the SEND_MESSAGE reply
        // finds it at the head of mPendingTextIds. chatEdit is cleared afterwards, while answer
        // keeps the text that is sent as content.
        mPendingTextIds.add(insertNewMessage());
        chatEdit.setText("");
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("city_id", mHelper.getValue("city_id"));
        maps.put("ask_id", ask_id);
        maps.put("f_id", mHelper.getValue("f_id"));
        maps.put("type", "1");
        maps.put("class", "1");
        maps.put("content", answer);
        ConnectionUntil.requestWithMap(mContext, maps, "doReply", "ask", SEND_MESSAGE, false,
                mCallBack);
    }

    //录音time
    public void startVoiceHandler() {
        // initConsultationViews and resetConsultationState from the base class run before the
        // timer starts. answerType 3 and fileType 2 must be set before stopVoiceHandler inserts
        // the row.
        initConsultationViews();
        resetConsultationState();
        startVoiceTimer();
        answerType = 3;
        fileType = 2;

        isVoice = true;
        statusText.setText(getResources().getString(R.string.voice_btn_text_done));
    }

    void startVoiceTimer() {
        startVoiceTimeMillis = System.currentTimeMillis();
        if (voiceTimer != null) {
            voiceTimer.cancel();
        }
        voiceTimer = new Timer();
        // Runs immediately and then every 1000 ms on the Timer thread. It only posts to
        // refreshTimeText, which changes the views on the main thread.
        voiceTimer.schedule(new TimerTask() {
            @Override public void run() {
                if (isVoice) {
                    stopVoiceTimeMillis = System.currentTimeMillis();
                    // Elapsed milliseconds divided by 1000, rounded down. For example, 60,400 ms
                    // gives 60, which is above 59, so the what 3 message sends the recording and
                    // the task cancels itself.
                    voiceLength = Integer.parseInt(String.valueOf(
                        ((stopVoiceTimeMillis - startVoiceTimeMillis) / 1000)));
                    if (voiceLength > 59) {
                        Message msg = refreshTimeText.obtainMessage();
                        msg.obj = "录音超过60秒，已自动发送";
                        msg.what = 3;
                        refreshTimeText.sendMessage(msg);
                        cancel();
                    } else {
                        Message msg = refreshTimeText.obtainMessage();
                        msg.obj = voiceLength + "";
                        msg.what = 1;
                        refreshTimeText.sendMessage(msg);
                        isVoice = true;
                    }
                } else {
                    // isVoice false means stopVoiceHandler ran. The panel is reset to "00:00" and
                    // the task ends.
                    Message msg = refreshTimeText.obtainMessage();
                    msg.obj = "00:00";
                    msg.what = 2;
                    refreshTimeText.sendMessage(msg);
                    cancel();
                }
            }
        }, 0, 1000);
    }

    public void stopVoiceHandler() {
        // isVoice is cleared so the next timer tick ends the task. The file size is taken from
        // filePath after stopRecording, and the play time is the last whole-second count.
        stopRecording();
        isVoice = false;
        file_size = new File(filePath).length() + "";
        file_play_time = voiceLength;
        // The same insert-then-upload path as images and video, so updatePro and statusHandler
        // report against this row's _id.
        int id = insertNewMessage();
        uploadMessage(updatePro, statusHandler, getSendMessageUrl(), mContext, id, rev_id, false,
            getSendMessageParams());
        statusText.setText(getResources().getString(R.string.voice_btn_text));
    }

    public void updateStatusAllReader() {
        // Sets HAS_READER on the summary row and on every row of this thread.
        ContentValues values = new ContentValues();
        values.put("status", HAS_READER);
        cr.update(Uri.parse(recent_path), values, " sender_id = " + ask_id, null);
        cr.update(Uri.parse(ask_path + ask_id), values, null, null);
    }

    public void updateStatusError(int id) {
        // Sets ERROR on the one row with this _id and also on the summary row for the thread.
        ContentValues values = new ContentValues();
        values.put("status", ERROR);
        cr.update(Uri.parse(recent_path), values, " sender_id = " + ask_id, null);
        cr.update(Uri.parse(ask_path + ask_id), values, " _id = " + id, null);
    }

    public void updateStatus(ContentValues values, int id) {
        // The same values go to the summary row and to the single thread row.
        cr.update(Uri.parse(recent_path), values, " sender_id = " + ask_id, null);
        cr.update(Uri.parse(ask_path + ask_id), values, " _id = " + id, null);
    }

    //图片发送
    public void uploadImageFile() {
        // answerType and fileType are set before insertNewMessage and getSendMessageParams read
        // them.
        answerType = 2;
        fileType = 0;
        int id = insertNewMessage();
        uploadMessage(updatePro, statusHandler, getSendMessageUrl(), mContext, id, rev_id, false,
            getSendMessageParams());
    }

    public List<MessageItem> fetchMessageJson(String jsonStr) {
        // Parses the detail reply into rows ready for the provider. As side effects it sets the
        // session fields and calls initBygetInfo before the list is parsed. A non-positive status
        // or a JSON error returns an empty list, which GET_CONSULTINFO treats as nothing to
        // replace.
        List<MessageItem> msgList = new ArrayList<MessageItem>();
        if (jsonStr != null && jsonStr.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int status_code = jsonObject.getInt("status");
                if (status_code > 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String que = data.has("title") ? data.getString("title") : "";
                    mStatus = data.has("status") ? data.getString("status") : "";
                    thks_id = data.has("thks_id") ? data.getString("thks_id") : "";
                    mLast_time = data.has("last_time") ? data.getString("last_time") : "";
                    initBygetInfo(que, mStatus);
                    if (data.has("ask_pri")) {
                        ask_pri = Integer.parseInt(data.getString("ask_pri"));
                    }
                    if (data.has("myscore")) {
                        myscore = Integer.parseInt(data.getString("myscore"));
                    }
                    if (data.has("list")) {
                        JSONArray araay = data.getJSONArray("list");
                        for (int i = 0; i < araay.length(); i++) {
                            JSONObject jsonMessage = new JSONObject(araay.get(i).toString());
                            MessageItem msg = new MessageItem();

                            if (jsonMessage.has("info_id"))
                                msg.setMsg_id(jsonMessage.getString("info_id"));
                            if (jsonMessage.has("time"))
                                msg.setSend_time(jsonMessage.getString("time"));
                            // strtime, when present, overrides time, after conversion by
                            // TimeStamp2Date.
                            if (jsonMessage.has("strtime"))
                                msg.setSend_time(TimeStamp2Date(jsonMessage.getString("strtime")));

                            String msg_type =
                                jsonMessage.has("class") ? jsonMessage.getString("class") : "1";
                            msg.setMsg_type(msg_type);

                            String user_type = jsonMessage.has("type") ? jsonMessage.getString(
                                    "type") : "1";
                            msg.setUser_type(user_type);
                            try {
                                if (jsonMessage.has("amr_time"))
                                    msg.setFile_play_time(
                                        Double.parseDouble(jsonMessage.getString("amr_time")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Every server row is stored with status 1.
                            msg.setStatus("1");

                            if (msg_type.equals("1")) {
                                if (jsonMessage.has("text"))
                                    msg.setMsg_content(jsonMessage.getString("text"));
                                msg.setFile_path("");
                            } else if (msg_type.equals("2") || msg_type.equals("3")) {
                                msg.setMsg_content("");
                                String localTempImageFileName = jsonMessage.getString("text");
                                msg.setFile_path(localTempImageFileName);
                                String fileName = localTempImageFileName.substring(
                                        localTempImageFileName.lastIndexOf("/") + 1);
                                msg.setFile_name(fileName);
                            }

                            // Rows of type "2" are sent by the thread (sender ask_id) to f_id and
                            // show the doctor's name and image. All other rows are the reverse,
                            // with the logged-in user's name and head image.
                            if (msg.getUser_type().equals("2")) {
                                msg.setUser_name(docName);
                                msg.setUser_face(docImg);
                                msg.setSender_id(ask_id);
                                if (StringUtils.isEmptyOrNull(f_id)) {
                                    f_id = mHelper.getValue("f_id");
                                }
                                msg.setRev_id(f_id);
                            } else {
                                String login_username = mHelper.getValue("login_username");
                                if (StringUtils.isEmptyOrNull(f_id)) {
                                    f_id = mHelper.getValue("f_id");
                                }
                                if (StringUtils.isEmptyOrNull(QDApplicationContext.defaultText)) {
                                    QDApplicationContext.defaultText =
                                        mHelper.getValue("login_userhead");
                                }
                                msg.setRev_id(ask_id);
                                msg.setSender_id(f_id);
                                msg.setUser_name(login_username);
                                msg.setUser_face(QDApplicationContext.defaultText);
                            }
                            msgList.add(msg);
                        }
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return msgList;
    }

    /**
     * Counts the session's remaining seconds down once a second on mTvTimeHint's message queue and
     * rewrites the hint text each tick. The session is closed when the count reaches zero. stopRun
     * alone only stops reposting on the next tick, so callers also remove the callbacks.
     */
    private class ConsultationTimerRunnable implements Runnable {

        private int second;
        private boolean run = false;

        private void ComputeTime() {
            // When the count hits zero it stops and closes the session. It is started only with a
            // value of 1 or more, so zero is reached exactly once.
            second--;
            if (second == 0) {
                stopRun();
                mTvTimeLogo.setVisibility(View.GONE);
                mTvTimeHint.setVisibility(View.GONE);
                initCloseState();
            }
        }

        public void beginRun() {
            // Sets run and then runs a tick at once, so the count drops by one immediately.
            run = true;
            run();
        }

        public boolean isRun() {
            return run;
        }

        @Override
        public void run() {
            if (run) {
                ComputeTime();

                // min holds the seconds left over after whole hours. For example, 5399 seconds
                // gives hour 1 and min 1799, which shows the hour text with 2. 2000 seconds gives
                // hour 0 and min 2000, above 1800, so 1 hour is shown.
                int hour = second / 3600;
                int min = second % 3600;
                if (hour > 0) {
                    setTimeHintText(min, hour, true);
                } else if (min > 1800) {// 半小时
                    mTvTimeHint.setText(
                        String.format(getString(R.string.chat_activity_consultation_hour_string),
                            1));
                } else {
                    // Under half an hour, t is whole minutes and b the seconds left over. For
                    // example, 125 seconds gives t 2 and b 5, which shows 3 minutes. 40 seconds
                    // gives 1 minute. Exactly 0 seconds sets no text.
                    int t = min / 60;
                    int b = min % 60;
                    if (t > 0) {
                        setTimeHintText(b, t, false);
                    } else {
                        // 一分钟
                        if (b > 0) {
                            mTvTimeHint.setText(String.format(
                                getString(R.string.chat_activity_consultation_minute_string), 1));
                        }
                    }
                }
                // The tick reposts itself every second while run is set. Once run is cleared, the
                // next call removes its callbacks instead.
                mTvTimeHint.postDelayed(this, 1000);
            } else {
                mTvTimeHint.removeCallbacks(this);
            }
        }

        public void setTime(int second) {
            this.second = second;
        }

        /**
         * Rounds up to the next whole unit when there is a remainder. For example, t 2 with min 5
         * formats 3, and t 2 with min 0 formats 2.
         */
        public void setTimeHintText(int min, int t, boolean isHour) {
            int hint1;
            String hint;
            if (isHour) {
                hint = getString(R.string.chat_activity_consultation_hour_string);
            } else {
                hint = getString(R.string.chat_activity_consultation_minute_string);
            }
            if (min > 0) {
                hint1 = t + 1;
                mTvTimeHint.setText(String.format(hint, hint1));
            } else {
                hint1 = t;
                mTvTimeHint.setText(String.format(hint, hint1));
            }
        }

        public void stopRun() {
            run = false;
        }
    }
}
