/*
 * Robolectric tests for the tab shell and the home tab activity, RegistrationNewActivity, each run
 * against replies registered with Servers.reply for given request paths. The tests then check the
 * views, dialogs and stored preferences that result, and the parameters recorded by
 * Servers.requests. setUp builds a fresh TabMainActivity and a PreferencesHelper on it for each
 * test. home() builds the home activity from the tab's own intent. Asynchronous work is waited out
 * with Idle.until on a condition, or by idling the main looper, before anything is asserted. The
 * city tests chain screens by building each next activity from the intent the previous one
 * started.
 */
package com.zallatra.pkuszh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.Home;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.encyclopedia.DiseaseDetailActivity;
import com.zallatra.pkuszh.activity.search.SearchActivity;
import com.zallatra.pkuszh.activity.registration.RegistrationNewActivity;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.Idle;
import standin.Servers;

/** The app shell, the home tab's start-up data and the city choice. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * The shell activity built in setUp; it is the context for prefs and for looking up tab views
     * and tab intents through Home.
     */
    TabMainActivity tabs;
    PreferencesHelper prefs;

    @Before
    public void setUp() {
        // Servers is started and cleared before any activity is built, so replies and recorded
        // requests are set up only by the running test and the activities it creates.
        Device.runningTask();
        Servers.start();
        Servers.clear();
        tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        prefs = new PreferencesHelper(tabs);
    }

    /**
     * Builds the home screen from the intent held by the tab labelled 就医服务, which the first test
     * checks names RegistrationNewActivity, so the screen starts as the tab host would start it.
     */
    RegistrationNewActivity home() {
        return Robolectric.buildActivity(RegistrationNewActivity.class, Home.tabIntent(tabs, "就医服务")).setup().get();
    }

    @Test
    public void showsBothTabsAndTheRedDotFollowsNewMessages() {
        View home = Home.tabView(tabs, "就医服务"), mine = Home.tabView(tabs, "我的");
        assertEquals("就医服务", ((TextView) home.findViewById(R.id.text)).getText().toString());
        assertEquals("我的", ((TextView) mine.findViewById(R.id.text)).getText().toString());
        assertEquals(RegistrationNewActivity.class.getName(), Home.tabIntent(tabs, "就医服务").getComponent().getClassName());
        View badge = mine.findViewById(R.id.badge);
        // The badge on the 我的 tab starts hidden, before any message count has been set.
        assertEquals(View.GONE, badge.getVisibility());

        // A count of 1 for "treat" alone does nothing visible; only after the Config.newMsgAction
        // broadcast has been delivered by idling the main looper does the badge turn VISIBLE.
        NewMsgNum.setCount(tabs, "treat", 1);
        tabs.sendBroadcast(new Intent(Config.newMsgAction));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void aPushExtraOpensTheMineTab() {
        // The push value "3" ends on tab index 1, the second of the two tabs, so push values are
        // not tab indexes.
        Intent push = new Intent(tabs, TabMainActivity.class).putExtra("initTabByPush", "3");
        TabMainActivity started = Robolectric.buildActivity(TabMainActivity.class, push).setup().get();
        assertEquals(1, started.getTabHost().getCurrentTab());
    }

    @Test
    public void backOnTheHomeScreenAsksBeforeLeaving() {
        RegistrationNewActivity home = home();
        // onKeyDown returning true means the back key was consumed; instead of closing, the screen
        // shows a dialog whose text asks whether to quit.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Home.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定要退出程序吗？"));
    }

    @Test
    public void startUpDataShowsTheForcedUpgradeAndLogsOutARevokedUser() {
        // f_id 7 makes the user look signed in; the getMain reply carries v_status "2" with the
        // upgrade text, and the getHome reply carries f_state "2".
        prefs.putValue("f_id", "7");
        Servers.reply("base/getMain", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"v_status\":\"2\",\"v_text\":\"请升级到新版本\",\"v_link\":\"http://example.org/app.apk\",\"v_config\":\"1\"}}");
        Servers.reply("user/getHome", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"f_state\":\"2\"}}");
        home();
        // Both awaited requests must be recorded before the main looper is advanced by 200 ms, so
        // work posted with a delay after the replies runs before the assertions.
        Idle.until(() -> !Servers.requests("sys/getConfig").isEmpty() && !Servers.requests("user/getHome").isEmpty());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals("请升级到新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Besides the upgrade dialog, start-up sends exactly one base/getHot request, and getHome
        // carries the stored f_id "7".
        assertEquals(1, Servers.requests("base/getHot").size());
        assertEquals("7", Servers.requests("user/getHome").get(0).get("f_id"));
        // After f_state "2" the stored f_id is emptied and Config.currentUser is null; no
        // sys/activeMark request was sent in this run.
        assertEquals("", prefs.getValue("f_id"));
        assertNull(Config.currentUser);
        assertTrue(Servers.requests("sys/activeMark").isEmpty());
    }

    @Test
    public void theFirstRunAsksForTheActiveMarkOnce() {
        Servers.reply("sys/activeMark", "{\"status\":1,\"msg\":\"ok\"}");
        home();
        // The first start stores first_active_mark "1" once its activeMark request has been
        // answered.
        Idle.until(() -> "1".equals(prefs.getValue("first_active_mark")));
        home();
        // Two getMain requests show the second start ran its start-up requests, yet activeMark was
        // still sent only once.
        Idle.until(() -> Servers.requests("base/getMain").size() == 2);
        assertEquals(1, Servers.requests("sys/activeMark").size());
    }

    @Test
    public void theChosenCityIsStoredAndShown() {
        RegistrationNewActivity home = home();
        TextView city = (TextView) home.findViewById(R.id.tv_top_location);
        // No city is chosen in this test, so the top label reads 深圳.
        assertEquals("深圳", city.getText().toString());
        city.performClick();
        // Tapping the label starts ProvinceCityActivity; the picker is then built from that same
        // intent.
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(ProvinceCityActivity.class.getName(), pick.getComponent().getClassName());

        // One province with two cities: the row at position 1 is 广州 with area_id 6, so picking it
        // stores city_id "6" and sets RESULT_OK.
        Servers.reply("base/getProvinceCity", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"area_name\":\"广东\",\"city\":"
                + "[{\"area_id\":\"5\",\"area_name\":\"深圳\"},{\"area_id\":\"6\",\"area_name\":\"广州\"}]}]}");
        ProvinceCityActivity picker = Robolectric.buildActivity(ProvinceCityActivity.class, pick).setup().get();
        ListView cities = (ListView) picker.findViewById(R.id.lvCities);
        Idle.until(() -> cities.getAdapter().getCount() == 2);
        shadowOf(cities).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("6", prefs.getValue("city_id"));

        // The result is handed back with null data, so the label changes to 广州 through what the
        // picker stored, not through result extras.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("广州", city.getText().toString());

        // A province whose city list is empty still appears: two provinces are sent, and the list
        // must reach two rows.
        Servers.reply("base/getProvinceCity", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"area_name\":\"广东\",\"city\":[]},"
                + "{\"area_name\":\"广西\",\"city\":[{\"area_id\":\"7\",\"area_name\":\"南宁\"}]}]}");
        ListView provinces = (ListView) Robolectric.buildActivity(ProvinceCityActivity.class, pick).setup().get().findViewById(R.id.lvProvinces);
        Idle.until(() -> provinces.getCount() == 2);
    }

    @Test
    public void theCityIsLocatedAndTheAppOffersToSwitchToIt() {
        // City 5 is stored first, so that the located city, id 6, differs from the current one.
        prefs.putValue("city_id", "5");
        RegistrationNewActivity home = home();
        home.findViewById(R.id.tv_top_location).performClick();
        ProvinceCityActivity picker = Robolectric.buildActivity(ProvinceCityActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Coordinates 0,0 with null city and address model a failed fix: the label reads 定位失败 and
        // a dialog asks for a manual choice.
        Device.locate(picker, 0, 0, null, null);
        ShadowLooper.idleMainLooper();
        assertEquals("定位失败", ((TextView) picker.findViewById(R.id.tvLocationContent)).getText().toString());
        assertTrue(Home.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("无法获取您的位置，请手动选择城市"));
        // The failure dialog is dismissed so that the next dialog found by getLatestDialog is the
        // switch offer.
        ShadowDialog.getLatestDialog().dismiss();

        Servers.reply("base/getCityId", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"city_id\":\"6\",\"city_name\":\"广州\"}}");
        // The refresh tap starts locating again; the located city name is sent unchanged as
        // city_name in base/getCityId.
        picker.findViewById(R.id.ivRefresh).performClick();
        Device.locate(picker, 113.26, 23.13, "广州市", "广州市天河区天河路");
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("广州市", Servers.requests("base/getCityId").get(0).get("city_name"));
        assertTrue(Home.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前定位城市为广州，是否切换？"));
        // The right button accepts the switch: the city id and name from the getCityId reply are
        // stored and TabMainActivity is started again.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        assertEquals("6", prefs.getValue("city_id"));
        assertEquals("广州", prefs.getValue("city"));
        assertEquals(TabMainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCityListOpensTheFirstRunGuideWhichLeadsToTheCityChoice() {
        Servers.reply("base/getCity", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"city_id\":\"6\",\"city_name\":\"广州\",\"unit_num\":\"12\"}]}");
        // With type "3" the city list opens the ViewPagerImgActivity guide straight away, while
        // still loading its own rows.
        CityActivity cityList = Robolectric.buildActivity(CityActivity.class, new Intent().putExtra("type", "3")).setup().get();
        Intent guide = shadowOf(cityList).getNextStartedActivity();
        assertEquals(ViewPagerImgActivity.class.getName(), guide.getComponent().getClassName());
        ListView cities = (ListView) cityList.findViewById(R.id.lv_city);
        Idle.until(() -> cities.getAdapter().getCount() == 1);
        // A row shows the city name and unit_num followed by 家医院.
        assertEquals("[广州, 12家医院]", Home.texts(cities.getChildAt(0)).toString());

        ViewPagerImgActivity pages = Robolectric.buildActivity(ViewPagerImgActivity.class, guide).setup().get();
        // Just building the guide stores guide "1", so the guide counts as seen before any page is
        // viewed.
        assertEquals("1", prefs.getValue("guide"));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) pages.findViewById(R.id.viewpager);
        pager.setCurrentItem(3);
        // The page tagged 3 is the one that leads on; tapping it starts ProvinceCityActivity with
        // type "1".
        pager.findViewWithTag(3).performClick();
        Intent next = shadowOf(pages).getNextStartedActivity();
        assertEquals(ProvinceCityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
    }

    @Test
    public void aDiseaseFoundByTheHomeSearchOpensItsDetail() {
        RegistrationNewActivity home = home();
        home.findViewById(R.id.rlRegistraSearch).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        // The reply holds hospitals and doctors with total 0 and exactly one illness, 结膜炎 with
        // ill_id 2.
        Servers.reply("search/findUdi", "{\"status\":1,\"msg\":\"\",\"data\":{\"unit\":{\"total\":\"0\",\"list\":[]},"
                + "\"doc\":{\"total\":\"0\",\"list\":[]},\"ill\":{\"total\":\"1\",\"list\":[{\"ill_id\":\"2\",\"ill_name\":\"结膜炎\"}]}}}");
        ((TextView) search.findViewById(R.id.etSearchContent)).setText("结膜");
        search.findViewById(R.id.ibSearch).performClick();
        // The illness rows live in the second child of the ll_search_ill section, which fills in
        // once the reply is handled.
        ViewGroup ills = (ViewGroup) ((ViewGroup) search.findViewById(R.id.ll_search_ill)).getChildAt(1);
        Idle.until(() -> ills.getChildCount() == 1);

        // Tapping the illness row starts DiseaseDetailActivity, and its screen shows the illness
        // name.
        ills.getChildAt(0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DiseaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        DiseaseDetailActivity shown = Robolectric.buildActivity(DiseaseDetailActivity.class, detail).setup().get();
        assertEquals("结膜炎", ((TextView) shown.findViewById(R.id.ill_name)).getText().toString());
    }
}
