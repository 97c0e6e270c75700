package com.zallatra.pkuszh.activity;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.registration.RegistrationNewActivity;
import com.zallatra.pkuszh.activity.userinfo.MyActivity;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.push.PushUtils;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.view.SystemBarTintManager;

public class TabMainActivity extends TabActivity {
    private static TabHost tabHost;
    RelativeLayout rootLayout;
    static View mineTabView;
    static TabMainActivity instance;
    PreferencesHelper preferences;

    public static void selectTab(int tabIndex) {
        if (tabHost != null) {
            tabHost.setCurrentTab(tabIndex);
		}
	}
    // 根据传过来的tab来切换到相关页
    private void selectTabFromIntent(Intent intent) {
        String tabName = "0";// 默认没有tab
        if (intent.hasExtra("initTabByPush"))
            tabName = intent.getStringExtra("initTabByPush");
        if (tabName != null && !tabName.equals("0") && tabHost != null) {
            tabHost.setCurrentTab(1);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    public static int getCurrentTabIndex() {
        if (tabHost != null)
            return tabHost.getCurrentTab();
        return 0;
	}

    // 任一类消息未读时在“我的”tab上显示小红点
    public static void refreshMsgBadge() {
        if (mineTabView != null) {
            boolean showMine = NewMsgNum.hasNew(instance, "treat")
                    | NewMsgNum.hasNew(instance, "sch")
                    | NewMsgNum.hasNew(instance, "ask")
                    | NewMsgNum.hasNew(instance, "mine")
                    | NewMsgNum.hasNew(instance, "health")
                    | NewMsgNum.hasNew(instance, "report")
                    | NewMsgNum.hasNew(instance, "docPush");
            ImageView badge = ((ImageView) mineTabView.findViewById(R.id.badge));
            if (showMine) {
				badge.setVisibility(View.VISIBLE);
            } else {
				badge.setVisibility(View.GONE);
			}
		}
    }


    void initPush() {
        PushUtils.initPush(instance);
    }

    public void registerMsgReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Config.newMsgAction);
        registerReceiver(msgReceiver, intentFilter);
    }

    public BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Config.newMsgAction)) {
                // 包括了pushMsg和普通Msg的小红点显示
                refreshMsgBadge();
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 禁止横竖屏切换
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        int currentapiVersion=android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion>=19){
            setTranslucentStatus(true);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.title_bar_color_combine);
        }
        setContentView(R.layout.tabmain);

        rootLayout = (RelativeLayout) findViewById(R.id.tab_root);


        instance = TabMainActivity.this;
        // push
        initPush();

        preferences = new PreferencesHelper(TabMainActivity.this);
        preferences.putValue("pay_type", "");
        tabHost = getTabHost();

        // 就医服务tab
        View hospitalTabView = View.inflate(this, R.layout.tab_item, null);
        ((ImageView) hospitalTabView.findViewById(R.id.img)).setImageResource(R.drawable.tab_reservation_selector);
        ((TextView) hospitalTabView.findViewById(R.id.text)).setText("就医服务");

        TabHost.TabSpec hospitalTabSpec = tabHost.newTabSpec("就医服务").setContent(
                new Intent(this, RegistrationNewActivity.class)).setIndicator(hospitalTabView);
        tabHost.addTab(hospitalTabSpec);

        // 我的tab
        mineTabView = View.inflate(this, R.layout.tab_item, null);
        ((ImageView) mineTabView.findViewById(R.id.img)).setImageResource(R.drawable.tab_mine_selector);
        ((TextView) mineTabView.findViewById(R.id.text)).setText("我的");
        TabHost.TabSpec mineTabSpec = tabHost.newTabSpec("我的").setIndicator(mineTabView)
                .setContent(new Intent(this, MyActivity.class));
        tabHost.addTab(mineTabSpec);

        tabHost.setCurrentTab(0);

        // 根据推送切换到相关页
        selectTabFromIntent(this.getIntent());

        registerMsgReceiver();
        refreshMsgBadge();
    }

    @Override
    protected void onDestroy() {
        try {
            if (msgReceiver != null) {
                unregisterReceiver(msgReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTabFromIntent(intent);
    }


}
