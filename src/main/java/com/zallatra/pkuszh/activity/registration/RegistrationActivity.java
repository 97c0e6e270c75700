/*
 * Registration home screen. onCreate binds the views, moves the top layout below the status bar on
 * KitKat and later, shows the saved city and starts several requests whose JSON replies come back
 * through two handlers. requestHandler deals with the logged-in user's profile and the
 * first-activation mark; dataHandler deals with the main info, the hot list and the type config.
 * The main reply can open a forced-upgrade dialog and can start a config request. The injector
 * calls the click methods, which open other screens. The city picker's result and every resume
 * refresh the city label. State is shared through stored preferences and Config's static fields.
 */
package com.zallatra.pkuszh.activity.registration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.HospitalListActivity;
import com.zallatra.pkuszh.activity.JibingActivity;
import com.zallatra.pkuszh.activity.ProvinceCityActivity;
import com.zallatra.pkuszh.activity.TabMainActivity;
import com.zallatra.pkuszh.activity.appointment.HistoryAppointmentActivity;
import com.zallatra.pkuszh.activity.search.SearchActivity;
import com.zallatra.pkuszh.push.PushUtils;
import com.zallatra.pkuszh.request.HotReq;
import com.zallatra.pkuszh.request.MainReq;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.CommentTypePreferencesHelper;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.umeng.update.UmengUpdateAgent;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号页面
 */
public class RegistrationActivity extends BaseActivity {
    RelativeLayout rlRegistraSearch;                  //搜索
    TextView tv_top_location;                         //城市
    RelativeLayout rlRegistraByHos;                   //按医院挂号
    RelativeLayout rlRegistraByDepartment;            //按科室挂号
    RelativeLayout rlRegistraEncyclopediaDisease;     //百科疾病
    LinearLayout lin_registration;
    /**
     * Set in onCreate; the handlers, dialog and click methods all use it as their Context.
     */
    RegistrationActivity activity;
    /**
     * Assigned in onCreate before loadData runs, so every handler reply can write to it.
     */
    PreferencesHelper preferences;
    /**
     * Built lazily by showUpgradeDialog and then reused.
     */
    AlertDialog upgradeDialog;
    /**
     * Created without a Looper, so it handles messages on the thread that built the activity, the
     * UI thread, where toasts and tab switches are allowed.
     */
    private Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        Config.currentUser = UserReq.parseUser(activity, (String) msg.obj);
                        if (Config.currentUser != null) {
                            try {
                                String f_state;
                                // A missing or empty state is read as "0" and leads to the toast
                                // branch.
                                if (StringUtils.isEmptyOrNull(Config.currentUser.getF_state())) {
                                    f_state = "0";
                                } else {
                                    f_state = Config.currentUser.getF_state();
                                }
                                // Examples: "3" clears the stored id and mobile and logs out; "1"
                                // does nothing; "0" shows a toast. A non-numeric state such as "a"
                                // throws NumberFormatException, which is swallowed, so that user
                                // stays set. The tab switch and push release run 100 ms later.
                                if (Integer.valueOf(f_state) > 1) {
                                    preferences.putValue("f_id", "");
                                    preferences.putValue("mobile","");
                                    Config.currentUser = null;
                                    new Handler().postDelayed(new Runnable(){
                                        public void run() {
                                            TabMainActivity.selectTab(0);
                                            PushUtils.releasePush(activity);
                                        }
                                    }, 100);
                                } else if (Integer.valueOf(f_state) == 0) {
                                    Until.showToast(activity, getResources().getString(R.string.loging));
                                }
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                    break;
                case 2:
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject((String) msg.obj);
                            int status = obj.getInt("status");
                            // loadData asks for the activation mark only while the stored value is
                            // "0", so a positive status here stops later requests.
                            if (status > 0) {
                                preferences.putValue("first_active_mark", "1");
                            } else {
                                preferences.putValue("first_active_mark", "0");
                            }
                        } catch (JSONException e) {
                            // A reply without an int status leaves the stored mark as it was.
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        ;
    };
    Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject obj = new JSONObject((String) msg.obj);
                            int status = obj.getInt("status");
                            // Each getString below throws JSONException if its key is missing.
                            // That skips the rest of the block, including the config request.
                            if (status > 0) {
                                JSONObject data = obj.getJSONObject("data");
                                String v_status = data.getString("v_status");
                                String v_text = data.getString("v_text");
                                String v_link = data.getString("v_link");
                                // isshowad is optional; Config.defaultFlag keeps its old value
                                // when the key is absent or null.
                                if (!data.isNull("isshowad")) {
                                    Config.defaultFlag = data.getString("isshowad");
                                }
                                // Only "2" shows the dialog, and that same "2" is passed as its
                                // type. Its cancel button therefore always takes the branch that
                                // finishes and kills the process.
                                if (v_status != null && v_status.equals("2")) {
                                    showUpgradeDialog(v_status, v_text, v_link);
                                    // showUpgradeDialog builds the dialog only on its first call,
                                    // so later replies show the first message and link again.
                                    upgradeDialog.show();
                                }
                                CommentTypePreferencesHelper typePreference = new CommentTypePreferencesHelper(activity);
                                String cfg_config = data.getString("v_config");
                                // "1" forces a config reload. Otherwise the config is fetched only
                                // when key "1" has no stored value, as on a first run.
                                if (cfg_config.equals("1")){
                                    MainReq.requestConfig(activity,false,dataHandler);
                                }else  if (typePreference.getString("1")==null){
                                    MainReq.requestConfig(activity,false,dataHandler);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 2:
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        // Each hot-list reply replaces Config.hotList as a whole.
                        Config.hotList = HotReq.parseHotList(activity, (String) msg.obj);
                    }
                    break;
                case 3:
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject obj = new JSONObject((String) msg.obj);
                            int status = obj.getInt("status");
                            if (status > 0) {
                                CommentTypePreferencesHelper typePreference = new CommentTypePreferencesHelper(activity);
                                JSONObject data = obj.getJSONObject("data");
                                JSONObject thksType = data.getJSONObject("thks_type");
                                Iterator<String> keyIterator = thksType.keys();
                                // Stored types are wiped only when thks_type has at least one key;
                                // an empty object keeps the old entries.
                                if(keyIterator.hasNext()) typePreference.clearAll();
                                String key;
                                String msgStr = "";
                                while(keyIterator.hasNext()){
                                    key = keyIterator.next();
                                    typePreference.putString(key,thksType.getString(key));
                                    // msgStr is only logged. For example, key "1" with value "x"
                                    // adds "1---->x;".
                                    msgStr += key + "----" + ">" + thksType.getString(key) +";";
                                }
                                JSONObject docCcType = data.getJSONObject("doc_zc_type");
                                Iterator<String> docCcTypeIterator = docCcType.keys();
                                while(docCcTypeIterator.hasNext()){
                                    String key2 =  docCcTypeIterator.next();
                                    // The prefix keeps these keys apart from the thks_type keys:
                                    // key2 "3" is stored as "doc_zc3".
                                    key  = "doc_zc" + key2;
                                    typePreference.putString(key,docCcType.getString(key2));
                                }
                                Until.logTagged("SYS_CONFIG",msgStr);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;
            }
        }
    };
    private int upgradeCount = 1;
    //================================================================================
    // 初始化
    //================================================================================

    /**
     * 构建升级对话框
     * @param message
     */
    final void showUpgradeDialog(final String type, String message, final String url) {

        upgradeCount++;
        if (upgradeDialog == null) {
            // Not cancelable, so the back button cannot dismiss it; the user has to pick a button.
            upgradeDialog = new AlertDialog.Builder(activity).setTitle("升级提示").setMessage(message).setCancelable(false).setPositiveButton("马上升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the link with whatever app handles it, then closes this screen.
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                    activity.finish();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Type "1" only dismisses the dialog; any other type finishes the activity and
                    // ends the whole process.
                    if (type.equals("1")) {
                        dialog.cancel();
                    } else {
                        activity.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            }).create();
        }
    }

    private void initCity() {
        showCity();
    }

    private void loadData() {
        // Clears any stored pay type each time the screen is created.
        preferences.putValue("pay_type", "");
        MainReq.requestMain(activity, false, dataHandler);
        HotReq.requestHotList(activity, false, dataHandler);
        // A stored f_id means a logged-in user whose profile is refreshed. Otherwise the
        // activation mark is requested, and only while it is still "0".
        if (!preferences.getValueOrDefault("f_id", "").equals("")) {
            UserReq.requestHome(activity, false, requestHandler);
        } else if (preferences.getValueOrDefault("first_active_mark", "0").equals("0")) {
            MainReq.requestActiveMark(activity, 2, false, requestHandler);
        }
        //友盟自动升级监测接口
        UmengUpdateAgent.setUpdateCheckConfig(false);
        // Allows the update check on mobile networks as well as Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
    }

    private void showCity() {
        // Falls back to the action_location string while no city has been stored.
        tv_top_location.setText(preferences.getValueOrDefault("city", getResources().getString(R.string.action_location)));
    }
    //================================================================================
    // 事件
    //================================================================================

    public void goRegistraSearch() {
        UmengMobclickAgentUntil.recordEvent(activity,"homepage_search_click");
        startActivity(new Intent(activity, SearchActivity.class));
    }

    public void goRegistraByHos() {
        UmengMobclickAgentUntil.recordEvent(activity,"homepage_hospitalway_click");
        startActivity(new Intent(activity, HospitalListActivity.class));
    }

    /**
     * 选择所在的省份城市的控件
     */
    public void checkLocation(TextView tv_top_location) {
        Intent intent = new Intent(activity, ProvinceCityActivity.class);
        intent.putExtra("type", Config.checkLocationAction);
        // Request code 1000 is matched in onActivityResult to refresh the label.
        startActivityForResult(intent, 1000);
    }

    public void goRegistraByDepartment() {
        ComprehensiveJumpUntil.openExpertCommunityList(activity);
    }

    public void goRegistraQuickAppointment() {
        // When ensureLoggedIn returns false, nothing is recorded or opened.
        if (ApplicationUtil.ensureLoggedIn(activity)) {
            UmengMobclickAgentUntil.recordEvent(activity,"homepage_historylway_click");
            startActivity(new Intent(activity, HistoryAppointmentActivity.class));
        }
    }

    public void goRegistraEncyclopediaDisease() {
        UmengMobclickAgentUntil.recordEvent(activity,"homepage_deseaseguide_click");
        startActivity(new Intent(activity, JibingActivity.class));
    }

    //================================================================================
    // Activity 生命周期
    //================================================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK; a cancelled picker leaves the label unchanged.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1000: {
                    showCity();
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Must run after setContentView and before lin_registration is used below.
        ButterKnife.inject(this);
        activity = this;
        // The margin equals the status-bar height, so on KitKat and later the content starts below
        // the status bar. The other layout params are copied from the current ones.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            //状态栏高度作为顶部边距
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(lin_registration.getLayoutParams());
            layoutParams.setMargins(0, ViewCommonUtils.getStatusBarHeight((Context) this), 0,  0) ;
            lin_registration.setLayoutParams(layoutParams);
        }
        setSwipeBackEnable(false);
        // Must come before initCity and loadData, which both read preferences.
        preferences = new PreferencesHelper(activity);
        initCity();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also refreshes on resume, so a city stored while this screen was hidden is shown.
        showCity();
    }
}
