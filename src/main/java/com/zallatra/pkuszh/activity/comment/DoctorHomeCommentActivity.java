/*
 * Shows the comments fetched for the unit, department and doctor ids taken from the intent, with
 * totals, a type filter and paging by pulling the footer. onCreate binds the views, reads the ids
 * and requests page 1; each response is handled in handleMessage under code 0, with the response
 * text in obj. The first successful response also builds the filter popup from the server's list
 * of type ids. page, selectedFilter and firstLoad are shared with the filter adapter, which resets
 * them when a new filter is chosen. Failed requests roll page back, so the next pull asks for the
 * same page again.
 */
package com.zallatra.pkuszh.activity.comment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.UserComment;
import com.zallatra.pkuszh.entity.UserCommentItem;
import com.zallatra.pkuszh.request.UserCommentReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.PullToRefreshView;
import com.zallatra.pkuszh.view.PullToRefreshView.OnFooterRefreshListener;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DoctorHomeCommentActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener {

    TextView backButton;
    TextView titleText;
    TextView allNumText;
    TextView goodNumText;
    TextView filterText;
    ScrollViewIncludeListView2 commentListView;
    LinearLayout noDataLayout;

    List<UserCommentItem> comments;
    List<UserCommentItem> moreComments;
    UserComment userComment;
    DoctorHomeCommentActivity$CommentAdapter commentAdapter;

    List<String> filterNames;
    String[] filterIds;
    DoctorHomeCommentActivity activity;

    PullToRefreshView refreshView;
    PopupWindow filterPopup;


    /**
     * Each id defaults to an empty string and is replaced only when the intent carries the
     * matching extra; all three are sent with every request.
     */
    private String unitId = "";
    private String depId = "";
    private String docId = "";

    int page = 1; //列表分页页码
    boolean firstLoad = true; //是否第一次加载(第一次加载自动加载评论过滤条件)
    String selectedFilter = ""; //当前选择的过滤条件的id

    /**
     * Called only from the first successful response, so the filter label has no click listener
     * until then.
     */
    private void setupFilterPopup(String filterIdString) {
        // String.split drops trailing empty strings but keeps inner ones, e.g. "3,,5," gives [3,
        // "", 5], from which the names list gets the all entry plus two names.
        filterIds = filterIdString.split(",");
        filterNames = new ArrayList<String>();
        filterNames.add("全部");
        for (String id : filterIds) {
            if (!id.equals("")) {
                filterNames.add(ApplicationUtil.resolveDocName(id, activity));
            }
        }

        filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the list 100 pixels left of and 20 pixels below the label, then swaps the
                // label's right-hand icon; onDismiss swaps it back.
                filterPopup.showAsDropDown(filterText, -100, 20);
                Drawable nav_up = getResources().getDrawable(2130838155);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                filterText.setCompoundDrawables(null, null, nav_up, null);
            }
        });

        //初始化popWindow
        View popView = getLayoutInflater().inflate(2130968777, null);
        ListView listView = (ListView) popView.findViewById(2131625053);
        listView.setAdapter(new DoctorHomeCommentActivity$Popadapter(this));
        filterPopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets the focusable popup close on an outside touch or a back
        // press.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable nav_down = getResources().getDrawable(2130838154);
                nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
                filterText.setCompoundDrawables(null, null, nav_down, null);
            }
        });
    }

    /**
     * Uses the injected views, so it must run after ButterKnife.inject in onCreate.
     */
    public void initViews() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleText.setText(getString(2131165366));

        refreshView = (PullToRefreshView) findViewById(2131625048);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is advanced before the request, and the handler undoes this if the request
        // fails.
        page++;
        loadComments(selectedFilter, false);
    }

    public void loadComments(String listType, Boolean clearList) {
        // Passes the current page as text, the clear flag, the handler and the code 0 that
        // handleMessage switches on.
        UserCommentReq.requestThkList(activity, unitId, depId, docId, listType, page + "", clearList, handler, 0);
    }

    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0: {
                    // The footer spinner is stopped before any early return, so it stops whether
                    // or not the request succeeded.
                    refreshView.onFooterRefreshComplete();
                    if (activity == null) {
                        return;
                    }
                    try {
                        if (StringUtils.isEmptyOrNull((String) message.obj)) {
                            // Rolling back keeps page on the last loaded page, e.g. a failed pull
                            // from page 2 to 3 returns page to 2, and the next pull asks for 3
                            // again. page never drops below 1.
                            if (page > 1) {
                                page--;
                            }
                            Toast.makeText(activity, "获取不到服务器数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JSONObject object = new JSONObject((String) message.obj);
                        // Only a positive status counts as success; any other status shows the
                        // server's msg text and rolls page back.
                        if (object.getInt("status") > 0) {
                            userComment = UserCommentReq.parseUserComment(activity, (String) message.obj);
                            // The filter list comes with the first successful response. firstLoad
                            // is cleared even when that list is null, so in that case the popup is
                            // never built.
                            if (firstLoad) {
                                String filterIds = userComment.getList_type();
                                if (filterIds != null) {
                                    setupFilterPopup(filterIds);
                                }
                                firstLoad = false;
                            }

                            // Page 1 replaces the whole list and also refreshes the totals. When
                            // it is empty, both the list and its pull container are hidden and the
                            // no-data layout is shown.
                            if (page == 1) {
                                // Both counts fall back to 0 when favor is empty, even if total
                                // has a value.
                                if (userComment.getFavor() != null && !userComment.getFavor().equals("")) {
                                    goodNumText.setText(userComment.getFavor());
                                    allNumText.setText(userComment.getTotal());
                                } else {
                                    goodNumText.setText("0");
                                    allNumText.setText("0");
                                }
                                if (userComment.getUsercommentList() != null && userComment.getUsercommentList().size() > 0) {
                                    // Reassigning the field is enough, because the adapter reads
                                    // activity.comments on every call.
                                    comments = userComment.getUsercommentList();
                                    commentAdapter.notifyDataSetChanged();
                                    commentListView.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                    refreshView.setVisibility(View.VISIBLE);
                                } else {
                                    refreshView.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    commentListView.setVisibility(View.GONE);
                                }
                            } else {
                                // Later pages are appended to the existing list. An empty page
                                // leaves the list as it is and shows a toast, without rolling page
                                // back.
                                moreComments = userComment.getUsercommentList();
                                if (moreComments != null && moreComments.size() > 0) {
                                    for (UserCommentItem comment : moreComments) {
                                        comments.add(comment);
                                    }
                                    commentAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(activity, "不能加载更多了", Toast.LENGTH_SHORT).show();
                                }
                            }
                            return;
                        }
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        if (page > 1) {
                            page--;
                        }
                        return;
                    } catch (JSONException e) {
                        // Malformed JSON takes the same rollback-and-toast path as an empty
                        // response.
                        e.printStackTrace();
                        if (page > 1) {
                            page--;
                        }
                        Toast.makeText(activity, "获取不到服务器数据", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968775);
        // Injection must follow setContentView so that the bound ids exist in the layout.
        ButterKnife.inject(this);

        // activity is set before any request is made, since the handler returns early while it is
        // null.
        activity = this;
        initViews();

        if (getIntent().hasExtra("unit_id")) {
            unitId = getIntent().getStringExtra("unit_id");
        }
        if (getIntent().hasExtra("dep_id")) {
            depId = getIntent().getStringExtra("dep_id");
        }
        if (getIntent().hasExtra("doc_id")) {
            docId = getIntent().getStringExtra("doc_id");
        }

        // The list must exist before the adapter is attached, because getCount reads its size.
        comments = new ArrayList<>();
        moreComments = new ArrayList<>();
        userComment = new UserComment();

        commentAdapter = new DoctorHomeCommentActivity$CommentAdapter(this, activity);
        commentListView.setFocusable(false);
        commentListView.setAdapter(commentAdapter);

        //加载第一页评论
        UserCommentReq.requestThkList(activity, unitId, depId, docId, "", String.valueOf(page), true, handler, 0);
    }
}
