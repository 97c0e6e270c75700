/*
 * Lists the doctors whose services the user bought and opens a chat with the one tapped. onCreate
 * binds the views, sets the title and builds the list, which first shows the cached first page and
 * then requests page 1. resultHandler applies each response, the refresh and load-more callbacks
 * request further pages, and a broadcast receiver flags doctors with new messages. pageNo,
 * noMoreData, loadingMore and isIdle are shared with those helper classes, which read and write
 * them directly.
 */
package com.zallatra.pkuszh.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.newchat.MyVipChatActivity;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.request.ZixunDocListReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.view.listview.NyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心 已购服务
 * 功能：可以咨询医生
 */
public class MyselfDocListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{

    /**
     * 返回
     */
    TextView btnTopBack;

    /**
     * 标题布局-标题
     */
    TextView tvTopTitle;

    /**
     * 医生列表
     */
    NyListView listView;

    /**
     * 空白视图
     */
    TextView emptyView;

    /**
     * 空白数据页面
     */
    RelativeLayout noDataLayout;

    /**
     * 医生列表数据 适配器
     */
    MyselfDocListActivity$MyAdapter adapter;

    /**
     * 当前 医生列表
     */
    List<DoctorItem> doctors;

    /**
     * 加载更多时新获取的医生列表
     */
    List<DoctorItem> newDoctors;

    /**
     * 当前 选中的医生
     */
    public DoctorItem selectedDoctor;

    /**
     * 选择的 条目位置
     */
    int selectedPosition;

    /**
     * 缓存工具
     */
    ACache cache;

    /**
     * 当前 页面上下文活动
     */
    MyselfDocListActivity activity;

    /**
     * 偏好设置
     */
    PreferencesHelper prefs;

    /**
     * 列表滚动状态 是否空闲
     */
    boolean isIdle = true;

    String queryStart = "0";

    String queryEnd = "0";

    /**
     * 广播收到新消息的医生id
     */
    String currentDocId = "";

    /**
     * 页码 第几页
     */
    int pageNo = 1;

    /**
     * 页面尺寸
     */
    int pageSize = 10;

    /**
     * 是否没有更多的数据
     */
    boolean noMoreData = false;

    /**
     * 是否 正在加载更多数据标示
     */
    boolean loadingMore = true;

    /**
     * 是否已打开聊天页面，防止重复打开
     */
    private Boolean chatOpened = false;

    //加载医生 列表根据页码
    final void loadDocList(String queryInput, boolean isManual)
    {
        // isManual is passed through to the request: loadCachedDocs passes true only when nothing
        // is cached, while refresh, load more and the cached path pass false. Results arrive on
        // resultHandler.
        ZixunDocListReq.requestMyDocList(activity, queryInput, isManual, resultHandler);
    }

    //初始化listview
    private void initListView()
    {
        prefs.putValue("doctor_type", "2");
        // The lists are created before the adapter, which reads doctors on every call.
        doctors = new ArrayList<DoctorItem>();
        newDoctors = new ArrayList<DoctorItem>();
        adapter = new MyselfDocListActivity$MyAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        listView.setListViewListener(new MyselfDocListActivity$1(this));

        listView.setOnScrollListener(new MyselfDocListActivity$2(this));

        // Runs last because it uses the adapter and list set up above and the cache set in
        // onCreate.
        loadCachedDocs();
    }

    //加载缓存的data
    void loadCachedDocs()
    {
        // A cache miss means no first page was ever stored, so an empty list is shown while page 1
        // loads with isManual true.
        doctors = (ArrayList<DoctorItem>) cache.getAsObject("mSelfDocList");
        pageNo = 1;
        if (doctors == null)
        {
            doctors = new ArrayList<DoctorItem>();
            loadDocList(String.valueOf(pageNo), true);
        }
        else
        {
            if (doctors.size() > 0)
            {
                listView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
            else
            {
                listView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
            loadDocList(String.valueOf(pageNo), false);
        }
    }

    //初始化title 更改名字,绑定点击监听事件
    private void initTitle()
    {
        tvTopTitle.setText(getString(R.string.mine_btn_zhuanshu));
        btnTopBack.setOnClickListener(this);
    }

    /**
     * 处理医生列表请求结果
     */
    Handler resultHandler = new MyselfDocListActivity$3(this);

    //停止刷新
    final void stopRefreshing()
    {
        // Both are stopped because a response may answer either a refresh or a load-more.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    protected void onDestroy()
    {
        // unregisterReceiver throws if the receiver was never registered, e.g. if InitReceiver did
        // not run; the exception is caught so super.onDestroy still runs.
        try
        {
            if (docChangeReceiver != null)
                unregisterReceiver(docChangeReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public BroadcastReceiver docChangeReceiver = new MyselfDocListActivity$4(this);

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnTopBack:
                // With a backtype extra the screen just closes; otherwise tab 1 is selected and
                // TabMainActivity is started without finishing this activity.
                if (getIntent().hasExtra("backtype"))
                {
                    finish();
                }
                else
                {
                    Intent intent = new Intent(this, TabMainActivity.class);
                    TabMainActivity.selectTab(1);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void InitReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.newMineMsgAction);
        registerReceiver(docChangeReceiver, filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_self_docs_list);
        // activity, cache and prefs must be set, and ButterKnife.inject must run, before initTitle
        // and initListView use them.
        activity = this;
        cache = ACache.get(activity);
        prefs = new PreferencesHelper(this);
        ButterKnife.inject(this);
        initTitle();
        initListView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Position 0 is skipped and other rows map to doctors at position minus one, e.g. position
        // 3 opens doctors.get(2).
        if (position == 0)
        {
            return;
        }
        selectedDoctor = doctors.get(position - 1);
        selectedPosition = position - 1;
        // Removing the id from pendingParamsMap hides that row's new-message tag on the redraw
        // that follows.
        Config.pendingParamsMap.remove(selectedDoctor.getDoctor_id());
        adapter.notifyDataSetChanged();
        startChat();
    }

    public void startChat()
    {
        // chatOpened blocks a second chat from repeated taps; onResume clears it when the user
        // comes back.
        if (!chatOpened)
        {
            Intent intent = new Intent(activity, MyVipChatActivity.class);
            intent.putExtra("doctor_id", selectedDoctor.getDoctor_id());
            intent.putExtra("doc_name", selectedDoctor.getDoctor_name());
            intent.putExtra("doc_head", selectedDoctor.getImage());
            intent.putExtra("doc_item", selectedDoctor);
            startActivity(intent);
            chatOpened = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is handled like the title back button, and the call still goes on to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (getIntent().hasExtra("backtype"))
            {
                finish();
            }
            else
            {
                Intent intent = new Intent(this, TabMainActivity.class);
                TabMainActivity.selectTab(1);
                startActivity(intent);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        chatOpened = false;
    }

}
