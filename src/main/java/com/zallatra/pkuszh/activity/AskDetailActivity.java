/*
 * Shows one consultation thread and lets the user post replies to it. onCreate reads the ask id
 * and the AskItem from the launching Intent, fills the header, attaches an adapter over an
 * initially empty message list and starts loading the thread through AskInfoReq with the shared
 * handler. The reply button posts a "doReply" request whose response comes back to the same
 * handler as message 1. On a positive status the sent text is appended locally as a new list item.
 * On an empty response the user is offered a retry, and a successful reply makes the activity
 * return RESULT_OK when the user goes back.
 */
package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.adapter.AskInfoAdapter;
import com.zallatra.pkuszh.entity.AskItem;
import com.zallatra.pkuszh.entity.InfoItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.AskInfoReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AskDetailActivity extends BaseActivity {
    AskDetailActivity activity;
    ListView listView;
    TextView emptyView;
    TextView nameView, infoView;
    TextView titleView;
    Button replyButton;
    EditText replyInput;
    List<InfoItem> infoItems;
    AskInfoAdapter adapter;
    /**
     * Holds the text of the last submitted reply; the retry dialog resends it and a successful
     * response shows it as the new list item, so it must be set before the request goes out.
     */
    String replyContent = "";
    /**
     * Becomes true after the first reply the server accepts and stays true; onBackPressed reads it
     * to choose the result code.
     */
    boolean replied = false;

    /**
     * Stays empty when the Intent has no "ask_id" extra, and that empty id is then sent with every
     * request.
     */
    String askId = "";

    AskItem askItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_detail);

        // Keeps the soft keyboard hidden on entry even though the screen has a reply EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        activity = this;

        if (getIntent().hasExtra("ask_id")) {
            askId = getIntent().getStringExtra("ask_id");
        }
        if (getIntent().hasExtra("item")) {
            askItem = (AskItem) getIntent().getSerializableExtra("item");
        }

        // Replaces a missing "item" extra with a blank AskItem so populateViews can call its
        // getters without a null check.
        if (askItem == null) {
            askItem = new AskItem();
        }

        emptyView = (TextView) findViewById(R.id.emptyView);
        emptyView.setText("暂无对话信息");
        nameView = (TextView) findViewById(R.id.ask_detail_name_text);
        infoView = (TextView) findViewById(R.id.ask_detail_info_text);
        titleView = (TextView) findViewById(R.id.ask_detail_title_text);
        // Must run after setContentView, because populateViews also looks up and wires the reply
        // input and button.
        populateViews();
        listView = (ListView) findViewById(R.id.listView);
        // The list starts empty; successful replies are appended to this same list instance that
        // the adapter was given.
        infoItems = new ArrayList<InfoItem>();
        adapter = new AskInfoAdapter(activity, infoItems);
        listView.setAdapter(adapter);
        // Loads the existing thread for askId, with the handler receiving the result.
        AskInfoReq.requestAskReply(activity, askId, true, false, handler);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() because the default back handling
        // finishes the activity, and a result set later would not reach the caller.
        if (replied) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    private void populateViews() {
        nameView.setText(askItem.getTruename());
        titleView.setText(askItem.getTitle());
        // A null sex is stored back as "0" on the item before being mapped to text, so the gender
        // conversion never receives null.
        if (askItem.getSex() == null) {
            askItem.setSex("0");
        }
        // Builds the summary line; for example, a name "X" and an age of 30 give "X,<gender
        // text>,30岁".
        infoView.setText(askItem.getTruename() + "," + ApplicationUtil.genderCodeToText(askItem.getSex()) + ","
                + askItem.getAge() + "岁");
        replyInput = (EditText) findViewById(R.id.input_text);
        replyButton = (Button) findViewById(R.id.reply_button);
        replyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input only shows a toast, and no request is sent.
                if (StringUtils.isEmptyOrNull(replyInput.getText().toString())) {
                    Toast.makeText(activity, "请输入回复内容", Toast.LENGTH_SHORT).show();
                } else {
                    replyContent = replyInput.getText().toString();
                    Map<String, String> postParams = new HashMap<String, String>();
                    postParams.put("f_id", new PreferencesHelper(activity).getValue("f_id"));
                    postParams.put("ask_id", askId);
                    // The same five parameters are rebuilt in the retry dialog below, so a change
                    // here must be made there as well.
                    postParams.put("type", "1");
                    postParams.put("class", "1");
                    postParams.put("content", replyContent);

                    // The response arrives on the handler with what = 1.
                    ConnectionUntil.requestWithMap(activity, postParams, "doReply", "ask", 1, true,
                            handler);
                }
            }
        });
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // An empty response body means the reply request failed; confirming the dialog
                    // resends the same replyContent rather than the current contents of the input
                    // box.
                    if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                        DialogManager.showConfirmDialog(activity, getString(R.string.system_hint), "获取信息失败，是否重新获取?",
                                getString(R.string.cancel), getString(R.string.ok), new OnCustomClickListener() {

                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }, new OnCustomClickListener() {

                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        Map<String, String> postParams = new HashMap<String, String>();
                                        postParams.put("f_id", new PreferencesHelper(activity).getValue("f_id"));
                                        postParams.put("ask_id", askId);
                                        postParams.put("type", "1");
                                        postParams.put("class", "1");
                                        postParams.put("content", replyContent);

                                        ConnectionUntil.requestWithMap(activity, postParams, "doReply", "ask",
                                                1, true, handler);
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            int status = json.getInt("status");
                            // Only a status above zero counts as success; zero or a negative
                            // status leaves the input text in place and adds nothing to the list.
                            if (status > 0) {
                                InfoItem item = new InfoItem();
                                item.setText(replyContent);
                                item.setType("1");
                                // The new item is stamped with the device's current time, for
                                // example "2000-01-01 09:30", not with a time returned by the
                                // server.
                                item.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                                replyInput.setText("");
                                infoItems.add(item);

                                adapter.setItems(infoItems);
                                adapter.notifyDataSetChanged();
                                replied = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Sends an empty message 1 whose obj is null, so a malformed response
                            // is routed back through the empty-response branch of this same case.
                            handler.sendEmptyMessage(1);
                        }
                    }
                    break;
            }
        }

    };

}
