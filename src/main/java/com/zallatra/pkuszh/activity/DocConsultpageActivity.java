/*
 * Shows a doctor's consultation page: header details, follow state, fan count, price and a paged,
 * filterable list of patient comments. onCreate takes the doctor from the saved state or the
 * launching intent, builds the views and requests the doctor details. InfoHandler fills the header
 * from that reply, then loads comments, builds the type filter from the first comment reply and
 * appends later pages. A quick question goes through ActionHandler for the point balance, then
 * showPayDialog, then requestAsk, whose reply InfoHandler turns into the next screen. Both
 * handlers read and write this activity's package-visible fields directly, so those fields are the
 * shared state of the page.
 */
package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.ConsultDocInfo_AskItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.entity.Relist;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.entity.UserComment;
import com.zallatra.pkuszh.entity.UserCommentItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.DocDetalReq;
import com.zallatra.pkuszh.request.UserCommentReq;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.DateUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.CircleImageView;
import com.zallatra.pkuszh.view.MyScrollview;
import com.zallatra.pkuszh.view.PullToRefreshView;
import com.zallatra.pkuszh.view.PullToRefreshView.OnFooterRefreshListener;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView2;
import com.zallatra.pkuszh.view.dialog.MyDialog;
import com.zallatra.pkuszh.view.dialog.MyDialog7;
import com.zallatra.pkuszh.view.dialog.MyDialog7$setClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医生咨询页，显示医生信息和评论
 */
public class DocConsultpageActivity extends Activity implements OnClickListener, OnFooterRefreshListener {

    TextView backButton;

    PullToRefreshView refreshView;

    LinearLayout doctorLayout;
    CircleImageView doctorAvatar;
    TextView depNameText;
    TextView doctorNameText;
    TextView unitNameText;
    TextView expertText;
    TextView titleText;
    TextView fansText;
    TextView priceText;
    TextView payNumText;

    LinearLayout consultLayout;

    /**
     * Same object as this. It is set in onCreate before initViews, which needs it for the
     * adapter's inflater.
     */
    DocConsultpageActivity context;

    /**
     * Carries the unit, department and doctor ids used for every comment request. onCreate
     * replaces it with the saved or intent value, which may be null.
     */
    DoctorItem doctorItem = new DoctorItem();
    RelativeLayout headerLayout;
    RelativeLayout titleBar;
    MyScrollview scrollView;
    TextView collectText;
    /**
     * Starts as the placeholder created in onCreate and is replaced by InfoHandler when the doctor
     * details arrive. Any click that reads it before then sees the placeholder.
     */
    ConsultDocInfo_AskItem DocAskInfo;
    TextView favorText;
    TextView totalText;
    ScrollViewIncludeListView2 commentList;
    UserComment userComment;
    /**
     * Holds only the most recently loaded later page; its items are copied into comments.
     */
    List<UserCommentItem> pageComments;
    /**
     * This is the list the adapter reads. InfoHandler replaces it for page 1 and appends to it for
     * later pages.
     */
    List<UserCommentItem> comments;
    CommentAdapter commentAdapter;
    TextView emptyText;
    PreferencesHelper prefs;
    /**
     * Follow state, flipped by InfoHandler on each successful follow reply and handed back to the
     * caller in onDestroy.
     */
    boolean collected = false;
    DocConsultpageActivity activity;
    /**
     * Page number of the comments, starting at 1. It is reset to 1 when the filter changes and
     * increased by one on each footer pull.
     */
    int page = 1;
    private Spinner filterSpinner;
    /**
     * True until the first comment reply is handled; that reply builds the filter spinner and
     * scrolls to the top.
     */
    boolean firstLoad = true;
    /**
     * Type code sent with comment requests; the empty string requests every type.
     */
    String choseType = "";
    /**
     * Last alpha computed from the header scroll, reapplied to the title bar in onRestart.
     */
    int titleAlpha;

    /**
     * Both handlers are created with this instance during field initialisation and keep a
     * reference to it.
     */
    Handler infoHandler = new InfoHandler(this);
    Handler actionHandler = new ActionHandler(this);

    /**
     * 初始化view控件
     */
    private void initViews() {
        backButton = (TextView) findViewById(R.id.tv_back);
        backButton.setOnClickListener(this);

        doctorLayout = (LinearLayout) findViewById(R.id.ll_doctor_info);
        consultLayout = (LinearLayout) findViewById(R.id.ll_doctor_consult);
        doctorLayout.setOnClickListener(this);

        doctorAvatar = (CircleImageView) findViewById(R.id.iv_doctor_head);
        depNameText = (TextView) findViewById(R.id.tv_doctor_dep_name);
        doctorNameText = (TextView) findViewById(R.id.tv_doctor_cn_name);
        unitNameText = (TextView) findViewById(R.id.tv_doctor_unit_name);
        expertText = (TextView) findViewById(R.id.tv_doctor_expert);
        titleText = (TextView) findViewById(R.id.tv_zc_name);
        fansText = (TextView) findViewById(R.id.tv_doctor_fans);

        priceText = (TextView) findViewById(R.id.tv_doctor_price);
        payNumText = (TextView) findViewById(R.id.tv_doctor_pay_num);

        collectText = (TextView) findViewById(R.id.tv_doctor_focus);

        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);

        favorText = (TextView) findViewById(R.id.tv_comment_favor_up);
        totalText = (TextView) findViewById(R.id.tv_comment_total);

        // 评论相关
        emptyText = (TextView) this.findViewById(R.id.ll_no_data);
        commentList = (ScrollViewIncludeListView2) findViewById(R.id.lv_comment);
        // Pulling up at the footer calls onFooterRefresh, which loads the next comment page.
        refreshView.setOnFooterRefreshListener(this);

        // The adapter reads the activity's comments field on every call. It therefore sees
        // whatever list InfoHandler puts there without being handed it.
        commentAdapter = new CommentAdapter(activity, context);
        commentList.setFocusable(false);
        commentList.setAdapter(commentAdapter);

        headerLayout = (RelativeLayout) findViewById(R.id.ll_doctor_headerInfo);

        titleBar = (RelativeLayout) findViewById(R.id.rl_doctor_top_bar);
        // The title bar starts fully transparent and fades in as the header scrolls away.
        titleBar.getBackground().setAlpha(0);

        scrollView = (MyScrollview) findViewById(R.id.scrollview_compose);
        scrollView.setMyOnScrollListener(new MyScrollview.OnMyScrollListener() {
            @Override
            public void onScrollChanged(int dy) {
                // p is the share of the header still visible, so the alpha grows linearly with the
                // scroll offset. With a 400 px header and dy of 100, p is 0.75 and the alpha is
                // 63. At dy of 400 or more the bar is opaque, and above the top it is transparent.
                int headerHeight = headerLayout.getHeight();
                Double p = new Double(Double.parseDouble(headerHeight - dy + "") / Double.parseDouble(headerHeight + ""));
                titleAlpha = (int) ((1.0d - p) * 255);

                if (dy >= 0 && dy < headerHeight) {
                    titleBar.getBackground().setAlpha(titleAlpha);
                    titleBar.invalidate();
                } else if (dy < 0) {
                    titleBar.getBackground().setAlpha(0);
                    titleAlpha = 0;
                } else {
                    titleBar.getBackground().setAlpha(255);
                    titleAlpha = 255;
                    titleBar.invalidate();
                }
            }
        });

        consultLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user can follow. The doMark reply goes to infoHandler with code
                // 1, where the follow state and fan count are toggled.
                if (ApplicationUtil.ensureLoggedIn(context)) {
                    Map<String, String> postData = new HashMap<String, String>();
                    postData.put("city_id", prefs.getValue("city_id"));
                    postData.put("f_id", prefs.getValue("f_id"));
                    postData.put("type", "1");
                    postData.put("type_id", DocAskInfo.getDoctor_id());

                    // 关注接口
                    ConnectionUntil.requestWithMap(context, postData, "doMark", "user",
                            1, true, infoHandler);
                }

            }
        });

        // A quick question starts by fetching the user's point balance. ActionHandler then
        // compares it with the ask price and opens the matching dialog.
        findViewById(R.id.rl_fast_pay_box).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        //快速提问
                        UserReq.requestScoreDefault(context, true, actionHandler);
                    }

                });
    }


    /**
     * 快速提问判断积分情况
     */
    final void showPayDialog(int mScore, int mAsk_pri, User user) {
        // 1.根据积分余额和提问价格判断是显示弹窗(不足)还是二次弹窗
        if (mScore < mAsk_pri) {
            // Recorded before the recharge dialog opens. The shortfall passed to that dialog is
            // the price minus the balance, e.g. 800 - 500 gives 300.
            prefs.putValue("pay_type", "1");
            // 提示余额不足,去充值
            Dialog dialog = new MyDialog(context, Math.abs(mScore - mAsk_pri), user);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();

        } else {
            // 2.余额足够,显示是否二次提问
            Dialog dialog = new MyDialog7(DocConsultpageActivity.this, new MyDialog7$setClick() {

                @Override
                public void onConfirm(String msg) {
                    // Only confirming this second dialog submits the question. Its message shows
                    // both values divided by 100 with integer division, so a balance of 1250
                    // appears as 12.
                    requestAsk();
                }
            },
                    getResources().getString(R.string.score_english, mScore / 100 + "", mAsk_pri / 100 + ""));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.show();
        }
    }

    /**
     * 生成提问分类spinner
     */
    void initTypeSpinner(String docId) {
        // Comma-separated type codes. Empty entries are skipped in the display list but stay in
        // typeList, and spinner position 0 is the fixed all-types entry.
        final String[] typeList = docId.split(",");
        List<String> ls = new ArrayList<String>();

        ls.add("全    部");
        for (String s : typeList) {
            if (!s.equals("")) {
                ls.add(ApplicationUtil.resolveDocName(s, context));
            }
        }

        final List<String> list = ls;
        filterSpinner = (Spinner) findViewById(R.id.spinner_filter);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.screening_mylayout, list);
        spinnerAdapter
                .setDropDownViewResource(R.layout.original_spinner_dropdown_item);
        filterSpinner.setAdapter(spinnerAdapter);

        filterSpinner.setSelection(0, true);
        filterSpinner
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int arg2, long arg3) {
                        // Every filter change restarts at page 1, so InfoHandler treats the reply
                        // as a first page and replaces the list.
                        page = 1;
                        if (arg2 == 0&&!firstLoad) {
                            choseType = "";
                            UserCommentReq.requestThkList(context,
                                    doctorItem.getUnit_id(), doctorItem.getDep_id(),
                                    doctorItem.getDoctor_id(), "", String.valueOf(page), true,
                                    infoHandler, 2);
                        } else {
                            // Spinner position n maps to typeList[n - 1] because of the leading
                            // all-types entry. The request is sent only when the display name at
                            // that position matches that code's name, so a position shifted by
                            // skipped empty codes sends nothing.
                            String choose = typeList[arg2 - 1];
                            if (list.get(arg2).equals(ApplicationUtil.resolveDocName(choose, context))){
                                choseType = choose;
                                UserCommentReq.requestThkList(context, doctorItem.getUnit_id(), doctorItem.getDep_id(),
                                        doctorItem.getDoctor_id(), choose, String.valueOf(page), true,
                                        infoHandler, 2);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
    }

    /**
     * 快速提问接口
     */
    void requestAsk() {
        // Submits the quick question for the doctor held in DocAskInfo. The reply comes to
        // infoHandler with code 3, which opens the consultation flow with the new ask id.
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("f_id", prefs.getValue("f_id"));
        postData.put("city_id", prefs.getValue("city_id"));
        postData.put("class", "1");
        postData.put("retype", "0");
        postData.put("doctor_id", DocAskInfo.getDoctor_id());
        postData.put("dep_id", DocAskInfo.getDep_id());
        postData.put("unit_id", DocAskInfo.getUnit_id());


        ConnectionUntil.requestWithMap(context, postData, "doDocAsk", "ask",3,
                true, infoHandler);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // After a 1000 ms delay the page is advanced and the footer released before the request
        // goes out. The request keeps the current filter from choseType.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = page + 1; // 加载下一页数据+1
                refreshView.onFooterRefreshComplete();
                UserCommentReq.requestThkList(context,
                        doctorItem.getUnit_id(), doctorItem.getDep_id(),
                        doctorItem.getDoctor_id(), choseType, String.valueOf(page), false,
                        infoHandler, 2);
            }
        }, 1000);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Restores the title bar to opaque when leaving, as the back button and the other
        // navigation paths on this page do.
        Until.setViewAlpha(titleBar, 255);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_doctor_info:
                // 点击医生信息，转到医生详情页面
                Intent detailIntent = new Intent(context, DocHomepageActivity.class);

                Bundle bundle = new Bundle();
                // The ids and name come from DocAskInfo, so before the details reply arrives they
                // are the placeholder's values.
                bundle.putString("unit_id", DocAskInfo.getUnit_id());
                bundle.putString("doc_id", DocAskInfo.getDoctor_id());
                bundle.putString("dep_id", DocAskInfo.getDep_id());
                bundle.putString("doc_name", DocAskInfo.getDoctor_name());
                detailIntent.putExtras(bundle);

                Until.setViewAlpha(titleBar, 255);
                startActivity(detailIntent);
                break;
            case R.id.tv_back:
                Until.setViewAlpha(titleBar, 255);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state takes precedence over the intent, so a recreated page keeps the doctor it
        // was showing.
        if (savedInstanceState != null) {
            doctorItem = (DoctorItem) savedInstanceState.getSerializable("item");
        } else {
            doctorItem = (DoctorItem) getIntent().getSerializableExtra("item");
        }
        setContentView(R.layout.activity_consultpage);
        // context and activity must be set before initViews, which builds the adapter from them.
        this.context = this;
        this.activity = this;
        prefs = new PreferencesHelper(context);
        comments = new ArrayList<UserCommentItem>();
        pageComments = new ArrayList<UserCommentItem>();
        userComment = new UserComment();
        DocAskInfo = new ConsultDocInfo_AskItem();
        initViews();
        // With no doctor, no details are requested, so the header and comments stay empty.
        if (doctorItem != null) {
            // 提问医生信息接口
            DocDetalReq.requestDocInfoByType(context, "ask", doctorItem.getDoctor_id(), doctorItem.getDep_id(), doctorItem.getUnit_id(),
                    true, infoHandler);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // Hands the current fan count and follow state back to the caller as the result extras.
        bundle.putString("fans", DocAskInfo.getFans());
        bundle.putBoolean("mCollected", collected);
        intent.putExtras(bundle);
        this.setResult(RESULT_CANCELED, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Until.setViewAlpha(titleBar, titleAlpha);
        // Picks up a follow change from the shared cache. This happens only when both cached
        // values are present and the cached doctor id matches this doctor.
        ACache aCache = ACache.get(context);
        String fans = aCache.getAsString("fans");
        String collection = aCache.getAsString("collection");
        String fans_docid = aCache.getAsString("fans_docid");
        if (fans != null && collection != null && fans_docid.equals(DocAskInfo.getDoctor_id())) {
            collectText.setText(collection);
            fansText.setText(getResources().getString(R.string.fans_count, fans));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the doctor, the first-load flag, the page and the filter saved in
        // onSaveInstanceState under the same keys.
        doctorItem = (DoctorItem) savedInstanceState.getSerializable("item");
        firstLoad = savedInstanceState.getBoolean("first");
        page = savedInstanceState.getInt("page");
        choseType = savedInstanceState.getString("chose_type");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("item", doctorItem);
        outState.putBoolean("first", firstLoad);
        outState.putInt("page", page);
        outState.putString("chose_type", choseType);
    }

    /**
     * 评论数据适配器
     */
    static class CommentAdapter extends BaseAdapter {

        /**
         * Kept so the adapter can read the activity's comments list, context and resources on each
         * call.
         */
        final DocConsultpageActivity activity;
        private LayoutInflater inflater;

        public CommentAdapter(DocConsultpageActivity activity, Context context) {
            super();
            this.activity = activity;
            inflater = LayoutInflater.from(context);
        }

        /**
         * 添加回复列表
         */
        public void addRelists(List<Relist> relists, LinearLayout ll, int start, int length) {
            // Adds one reply row for each index from start up to, but not including, length. Rows
            // are numbered from 1, so the third reply is labelled "3 #".
            for (int i = start; i < length; i++) {
                Relist view = relists.get(i);
                View convertView = inflater.inflate(R.layout.list_reply_item, null);

                TextView tv_username = (TextView) convertView.findViewById(R.id.tv_reply_username);
                TextView tv_add_time = (TextView) convertView.findViewById(R.id.tv_reply_add_time);
                TextView tv_remark_content = (TextView) convertView.findViewById(R.id.tv_reply_content);
                TextView tv_count = (TextView) convertView.findViewById(R.id.tv_count);

                tv_username.setText(view.getUsername());
                tv_add_time.setText(DateUtil.formatRelativeTime(view.getAdd_time()));
                tv_remark_content.setText(view.getContent());
                tv_count.setText(i + 1 + " #");
                ll.addView(convertView);
            }
        }

        @Override
        public int getCount() {
            return activity.comments.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so each field below is set on every call to overwrite what the
            // previous comment left.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_comment_item, null);
            }
            UserCommentItem ali = activity.comments.get(position);

            // The rating row shows only for comments with an assessment. The stars are 5 minus the
            // effect value, e.g. an effect of 1 gives 4 stars.
            if (!StringUtils.isEmptyOrNull(ali.getAssess())) {
                convertView.findViewById(R.id.rl_doctor_item).setVisibility(View.VISIBLE);
                RatingBar ratingbar = (RatingBar) convertView.findViewById(R.id.my_ratingbar);
                ratingbar.setRating(5 - Integer.valueOf(ali.getEffect()));
            } else {
                convertView.findViewById(R.id.rl_doctor_item).setVisibility(View.GONE);
            }

            TextView tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            TextView tv_add_time = (TextView) convertView.findViewById(R.id.tv_add_time);
            TextView tv_remark_content = (TextView) convertView.findViewById(R.id.tv_remark_content);
            TextView tv_type_tag = (TextView) convertView.findViewById(R.id.tv_type_tag);

            // The tag text is the type's name. Below, only types 0, 3, 4 and 5 set a colour, so
            // any other type keeps the tag's existing background.
            tv_type_tag.setText(ApplicationUtil.resolveDocName(ali.getType(), activity.context));
            //添加标签颜色
            switch (Integer.valueOf(ali.getType())) {
                case 0:
                    tv_type_tag.setBackgroundColor(activity.getResources().getColor(R.color.comment_style0));
                    break;
                case 3:
                    tv_type_tag.setBackgroundColor(Color.parseColor("#FF65c0ff"));
                    break;
                case 4:
                    tv_type_tag.setBackgroundColor(Color.parseColor("#FF7bd7f9"));
                    break;
                case 5:
                    tv_type_tag.setBackgroundColor(Color.parseColor("#FFffc86a"));
                    break;
            }

            // A null or empty user name falls back to the anonymous label.
            if (ali.getUsername() != null && !ali.getUsername().equals("")) {
                tv_username.setText(ali.getUsername());
            } else {
                tv_username.setText("匿名");
            }
            if (!StringUtils.isEmptyOrNull(ali.getAdd_time())) {
                tv_add_time.setText(DateUtil.formatRelativeTime(ali.getAdd_time()));
            } else {
                tv_add_time.setText("");
            }

            tv_remark_content.setText(ali.getContent());

            // Each comment's replies are rebuilt into its reply container on every bind, using the
            // full reply list.
            List<Relist> relists = ali.getRelist();
            LinearLayout llReply = (LinearLayout) convertView.findViewById(R.id.ll_reply);
            llReply.removeAllViews();// 清空子view，防止view嵌套
            if (relists != null) {
                addRelists(relists, llReply, 0, relists.size());
            }
            return convertView;
        }

    }

}
