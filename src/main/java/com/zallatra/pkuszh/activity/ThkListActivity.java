/*
 * Shows a paged, pull-to-refresh list of thank-you letters (type "0") or reviews (any other type,
 * with star ratings when type is "1"), and lets the user reply to, copy or share an entry.
 * onCreate reads the intent extras, then initTitleBar sets the activity reference before initViews
 * builds three popups and the list and starts the first refresh. Network results come back through
 * messageHandler as message 1 (refresh), 2 (load more) or 3 (reply result). Each handler case
 * replaces or extends the shared items list and then notifies the adapter. A row's "more" button
 * records selectedIndex, which the reply, copy and share actions read afterwards.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.Relist;
import com.zallatra.pkuszh.entity.ThkItem;
import com.zallatra.pkuszh.request.DoReplyReq;
import com.zallatra.pkuszh.request.GetThksReq;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.DateUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.listview.NyListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ThkListActivity extends BaseActivity implements OnClickListener{
    /**
     * Self-reference used by the adapter, popups and requests. It is assigned in initTitleBar, so
     * that method must run before initViews.
     */
    ThkListActivity activity;
    RelativeLayout emptyLayout;
    TextView emptyText;
    TextView backView;
    TextView titleView;
    NyListView listView;
    MyAdapter adapter;
    PopupWindow moreMenu;
    PopupWindow replyWindow;
    PopupWindow shareWindow;
    ImageView replyIcon;
    ImageView copyIcon;
    ImageView shareIcon;
    ImageView replyCancel;
    ImageView replySubmit;
    String docId = "";
    String depId = "";
    /**
     * Page number, starting at 1. onLoadMore increments it before requesting, and handler case 2
     * steps it back when that page comes back empty.
     */
    int pageIndex = 1;
    /**
     * "0" selects the thank-you title and empty text; "1" also turns on the rating bars in each
     * row. It is replaced from the intent only when doc_id is present.
     */
    String type = "0";
    List<ThkItem> items;
    /**
     * Position of the row whose "more" button was tapped last. Copy, share and reply submit all
     * read items at this index.
     */
    int selectedIndex = 0;
    /**
     * Captured at submit time, so the reply result is attached to this item even if selectedIndex
     * changes before the response arrives.
     */
    private ThkItem replyItem;
    /**
     * Kept after submit so handler case 3 can build the local reply entry from the text the user
     * sent.
     */
    String replyContent = "";
    String msgId = "";
    EditText replyInput;
    PreferencesHelper preferences;
    /**
     * Vertical pull-up for the "more" dropdown in pixels. initViews replaces the default with
     * 60dp.
     */
    int menuOffset = 100;
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public MyAdapter(Context c) {
            inflater = LayoutInflater.from(c);
        }

        /**
         * Appends one reply row for each index from `from` up to `to - 1`, labelled with its
         * 1-based position. For example, from 2 to 5 adds rows "3 #", "4 #" and "5 #". `to` must
         * not exceed rs.size().
         */
        public void addReplies(List<Relist> rs, LinearLayout l, int from, int to) {
            for (int i = from; i < to; i++) {
				Relist r = rs.get(i);
                View v = inflater.inflate(R.layout.thk_item_reply, null);
                TextView username = (TextView) v.findViewById(R.id.username);
                TextView time = (TextView) v.findViewById(R.id.time);
                TextView content = (TextView) v.findViewById(R.id.content);
                TextView count = (TextView) v.findViewById(R.id.count);
                username.setText(r.getUsername());
                time.setText(DateUtil.formatRelativeTime(r.getAdd_time()));
                content.setText(r.getContent());
                count.setText(i + 1 + " #");
                l.addView(v);
            }
        }

        @Override
        public int getCount() {
            // items may be replaced wholesale by handler case 1, so this reads the current field
            // each time instead of holding its own copy.
            return activity.items.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Count of different layouts
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is for entries with more than two replies (collapsed with an expand row),
            // type 1 for the rest. Both types inflate the same layout.
            return activity.items.get(position).getRelist().size() > 2 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int i = position;
            // A recycled view keeps the previous item's state, so every text, listener and reply
            // row below is set again on each bind.
            if (convertView == null) {
				convertView = inflater.inflate(R.layout.thk_item, null);
            }
            ThkItem item = activity.items.get(i);
            // 点评显示评分，评分按 5 减去返回值显示
            if (activity.type.equals("1")) {
                convertView.findViewById(R.id.rating_container).setVisibility(View.VISIBLE);
                RatingBar assess = (RatingBar) convertView.findViewById(R.id.assess);
                RatingBar effect = (RatingBar) convertView.findViewById(R.id.effect);
                // The shown rating is 5 minus the returned number. For example, an assess value of
                // "1" shows 4 stars and "0" shows 5.
                assess.setRating(5 - Integer.valueOf(item.getAssess()));
                effect.setRating(5 - Integer.valueOf(item.getEffect()));
            }
            // The listener is recreated on every bind so the captured position i matches the item
            // now shown in this recycled view.
            convertView.findViewById(R.id.more).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.selectedIndex = i;
                    if (moreMenu.isShowing()) {
                        moreMenu.dismiss();
                    } else {
                        // The negative y offset lifts the dropdown by menuOffset pixels so it sits
                        // over the row instead of below the button.
                        moreMenu.showAsDropDown(v, 0,  -menuOffset);
                    }
                }
            });
            TextView username = (TextView) convertView.findViewById(R.id.username);
            TextView time = (TextView) convertView.findViewById(R.id.time);
            TextView number = (TextView) convertView.findViewById(R.id.number);
            TextView content = (TextView) convertView.findViewById(R.id.content);
            username.setText(item.getUsername());
            time.setText(DateUtil.formatRelativeTime(item.getAdd_time()));
            number.setText("(" + item.getRenum() + ")");
            content.setText(item.getContent());
            final List<Relist> relist = item.getRelist();
            final LinearLayout relistContainer = (LinearLayout) convertView.findViewById(R.id.relist);
            // Without clearing, a recycled view would keep the reply rows of the item it showed
            // before.
            relistContainer.removeAllViews();
            // 回复多于两条时只显示前两条，点击展开剩下的
            if (relist.size() > 2) {
				// For example, with 5 replies this shows replies 1 and 2, then an expand row
				// saying 3 remain. Tapping it removes the expand row and appends replies 3 to 5.
				// The expansion is not stored, so rebinding the row collapses it again.
				addReplies(relist, relistContainer, 0, 2);
                final View expandRow = inflater.inflate(R.layout.thk_expand_row, null);
                relistContainer.addView(expandRow);
                TextView text = (TextView) expandRow.findViewById(R.id.content);
                text.setText("展开剩下" + (relist.size() - 2) + "条回复");
                expandRow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        relistContainer.removeView(expandRow);
                        addReplies(relist, relistContainer, 2, relist.size());
                    }
                });
            } else {
				addReplies(relist, relistContainer, 0, relist.size());
            }
            return convertView;
        }

    }

    /**
     * Created during field initialisation, so it handles messages on the thread that built the
     * activity. msg.obj is expected to be the raw JSON response string.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 刷新
                case 1:
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    // An empty or null response changes nothing, so the list and empty view keep
                    // their previous state.
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        items = GetThksReq.parseThkItems(activity, (String) msg.obj);
                        if (items != null && items.size() > 0) {
                            // Load-more is enabled only when the total reported on the first item
                            // is larger than the count loaded. For example, a total of "25" with
                            // 10 entries loaded enables it.
                            if (items.size() > 0 &&
                                    Integer.valueOf(items.get(0).getTotal()) > Integer.valueOf(items.size())) {
                                listView.setPullLoadEnable(true);
                            }
                            listView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            listView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // 加载更多
                case 2:
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    // Load-more is switched off first and turned back on only if entries remain.
                    // For example, a total of 25 with 20 loaded turns it back on; 25 of 25 leaves
                    // it off.
                    listView.setPullLoadEnable(false);
                    List<ThkItem> more = StringUtils.isEmptyOrNull((String) msg.obj) ? null
                            : GetThksReq.parseThkItems(activity, (String) msg.obj);
                    if (more != null && more.size() > 0) {
                        items.addAll(more);
                        if (Integer.valueOf(items.get(0).getTotal()) > Integer.valueOf(items.size())) {
                            listView.setPullLoadEnable(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty or failed page undoes the increment from onLoadMore, so the
                        // next pull asks for the same page again.
                        pageIndex--;
                        listView.setPullLoadEnable(true);
                    }
                    break;
                // 回复结果
                case 3:
                    // The server message is toasted for any parsed response. Only a status above 0
                    // adds the reply locally.
                    if (msg.obj != null && !StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) msg.obj);
                            int status = jsonObject.getInt("status");
                            String returnMsg = jsonObject.getString("msg");
                            Toast.makeText(activity, returnMsg, Toast.LENGTH_LONG).show();
                            if (status > 0) {
                                Relist r = new Relist();
                                // The reply is shown right away with the current time in seconds
                                // since the epoch and the username from the response data, rather
                                // than waiting for a reload.
                                r.setAdd_time(String.valueOf(System.currentTimeMillis() / 1000));
                                r.setContent(replyContent);
                                JSONObject data = jsonObject.getJSONObject("data");
                                r.setUsername(data.getString("username"));
                                if (replyItem != null) {
                                    // renum is stored as a string, so it is parsed, incremented
                                    // and stored back. For example, "2" becomes "3", which the row
                                    // shows as "(3)".
                                    replyItem.setRenum(String.valueOf(Integer.valueOf(replyItem.getRenum()) + 1));
                                    replyItem.getRelist().add(r);
                                }
                                adapter.notifyDataSetChanged();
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
     * Builds the "more" dropdown, the full-screen reply and share popups, and the list, then
     * starts the first load. It relies on activity and type already being set.
     */
    private void initViews() {
        moreMenu = new PopupWindow(activity);
        LayoutInflater inflater = LayoutInflater.from(this);
        View mMenuView = inflater.inflate(R.layout.menu_thk_more, null);
        moreMenu = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        moreMenu.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A background drawable is set so the focusable popup can be dismissed by an outside touch
        // or the back key. Being transparent, it does not change the menu's look.
        moreMenu.setBackgroundDrawable(dw);
        replyIcon = (ImageView) mMenuView.findViewById(R.id.reply);
        replyIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenu.dismiss();
                // No item is read here; submit uses selectedIndex, which the row's "more" button
                // set before this menu opened.
                replyWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
            }
        });
        copyIcon = (ImageView) mMenuView.findViewById(R.id.copy);
        copyIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenu.dismiss();
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(items.get(selectedIndex).getContent());
                Toast.makeText(activity, "内容已复制", Toast.LENGTH_SHORT).show();
            }
        });
        shareIcon = (ImageView) mMenuView.findViewById(R.id.share);
        shareIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenu.dismiss();
                shareWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
            }
        });
        replyWindow = new PopupWindow(activity);
        mMenuView = inflater.inflate(R.layout.menu_thk_reply, null);
        replyWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        replyWindow.setFocusable(true);
        replyWindow.setBackgroundDrawable(dw);
        replyCancel = (ImageView) mMenuView.findViewById(R.id.cancel);
        replySubmit = (ImageView) mMenuView.findViewById(R.id.submit);
        replyInput = (EditText) mMenuView.findViewById(R.id.input);
        replyCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                replyWindow.dismiss();
            }
        });
        replySubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored in the field so handler case 3 can show the same content once
                // the server accepts the reply.
                replyContent = replyInput.getText().toString();
                if (StringUtils.isEmptyOrNull(replyContent)) {
                    Toast.makeText(activity, "请输入回复内容", Toast.LENGTH_SHORT).show();
                } else {
                    replyWindow.dismiss();
                    replyItem = items.get(selectedIndex);
                    // The outcome is handled by messageHandler as the reply-result message, which
                    // updates replyItem.
                    DoReplyReq.requestReply(activity, replyContent, replyItem.getMsg_id(), true, messageHandler);
                }
            }
        });
        shareWindow = new PopupWindow(activity);
        mMenuView = inflater.inflate(R.layout.menu_thk_share, null);
        shareWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        shareWindow.setFocusable(true);
        shareWindow.setBackgroundDrawable(dw);
        mMenuView.findViewById(R.id.sina).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWindow.dismiss();
                Intent intent = new Intent(activity, ShareSinaActivity.class);
                intent.putExtra("content", items.get(selectedIndex).getContent());
                startActivity(intent);
            }
        });
        mMenuView.findViewById(R.id.wx_friends).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWindow.dismiss();
                Intent intent = new Intent(activity, ShareWXActivity.class);
                intent.putExtra("content", items.get(selectedIndex).getContent());
                startActivity(intent);
            }
        });
        mMenuView.findViewById(R.id.wx_pengyouquan).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWindow.dismiss();
                Intent intent = new Intent(activity, ShareWXActivity.class);
                // The only difference from the wx_friends action is this extra type "1" passed to
                // the same share screen.
                intent.putExtra("type", "1");
                intent.putExtra("content", items.get(selectedIndex).getContent());
                startActivity(intent);
            }
        });
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        // Converts 60dp to pixels. For example, a density of 2.0 gives 120 px and a density of 1.5
        // gives 90 px.
        menuOffset = (int) (60.0f * d.density);
        preferences = new PreferencesHelper(this);
        listView = (NyListView) findViewById(R.id.listview);
        items = new ArrayList<ThkItem>();
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyLayout = (RelativeLayout) findViewById(R.id.container_empty);
        if (type.equals("0")) {
            emptyText.setText("您还没有感谢信哦！~");
        } else {
            emptyText.setText("还没有点评哦！~");
        }
        adapter = new MyAdapter(this);
        listView.setAdapter(adapter);
        // Load-more stays off until a refresh shows that the total exceeds what is loaded.
        listView.setPullLoadEnable(false);
        listView.setListViewListener(new NyListView.NyListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1. Handler case 1 then replaces items
                // instead of appending to them.
                pageIndex = 1;
                // The second argument is 1 here and 2 in onLoadMore, the same codes messageHandler
                // switches on to choose between replacing and appending.
                GetThksReq.requestThkList(activity, 1, type,
                        msgId, String.valueOf(pageIndex), docId, depId, Config.unitTypeId, false, false, messageHandler);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; handler case 2 rolls it back if nothing
                // comes back.
                pageIndex++;
                GetThksReq.requestThkList(activity, 2, type, msgId,
                        String.valueOf(pageIndex), docId, depId, Config.unitTypeId, false, false, messageHandler);
            }
        });
        // Starts the initial load right after setup. items is empty at this point, and the list or
        // empty view is chosen only once a response arrives.
        listView.startRefresh();
    }

    private void initTitleBar() {
        // Must be set here, because initViews runs afterwards and passes activity to popups,
        // requests and intents.
        activity = this;
        titleView = (TextView) findViewById(R.id.title_tv);
        if (type.equals("0")) {
            titleView.setText("感谢信");
        } else {
            titleView.setText("点 评");
        }
        backView = (TextView) findViewById(R.id.back_tv);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode keeps the reply popup's input field visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_thk_list);
        // The four extras are read only when doc_id is present; otherwise the empty-string ids and
        // type "0" defaults stay.
        if (getIntent().hasExtra("doc_id")) {
            docId = getIntent().getStringExtra("doc_id");
            depId = getIntent().getStringExtra("dep_id");
            type = getIntent().getStringExtra("type");
            msgId = getIntent().getStringExtra("msg_id");
        }
        initTitleBar();
        initViews();
    }
}
