/*
 * Exercises the home tab of the main tab screen and the screens its banners and links open:
 * medical circle, expert community, hospital home page and thank-you note. setUp registers two top
 * banners, one middle banner and two news items, then builds the tabs and the "就医服务" home screen,
 * which loads them asynchronously. clickBanner waits for a banner page to exist, taps it and
 * returns the Intent it started, and the tests build the next activity from that Intent. Later
 * replies registered inside a test replace the earlier ones for that path before the next request
 * is made.
 */
package com.zallatra.pkuszh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.Home;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.expertcommunity.ExpertCommunityListActivity;
import com.zallatra.pkuszh.activity.hoshomepage.HospitalHomePageActivity;
import com.zallatra.pkuszh.activity.medicalcircle.MedicalCircleActivity;
import com.zallatra.pkuszh.activity.registration.RegistrationNewActivity;
import com.zallatra.pkuszh.activity.registration.SendMindActivity;
import com.zallatra.pkuszh.util.SearchDialog;
import com.zallatra.pkuszh.view.customcalendar.CalendarCellView;
import com.zallatra.pkuszh.view.customcalendar.MonthCellDescriptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;

import standin.Idle;
import standin.Servers;

/**
 * The home tab's banners and news, the medical circle, the expert community and the thank-you note,
 * each started from the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCommunityTest {
    /**
     * Rebuilt in setUp for every test; noBannersLeaveTheFramesEmpty replaces it with a screen
     * built from different replies.
     */
    RegistrationNewActivity home;

    @Before
    public void setUp() {
        Device.runningTask();
        Servers.start();
        Servers.clear();
        // The top ads' ad_type values 5 and 6 open the medical circle and the expert community,
        // and the middle ad's type 1 opens the hospital home page for unit 21.
        Servers.reply("base/idxTopAds", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"ad_type\":\"5\"},{\"ad_type\":\"6\"}]}");
        Servers.reply("base/idxMidAds", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"ad_type\":\"1\",\"ad_content\":{\"unit_id\":\"21\",\"city_id\":\"5\"}}]}");
        Servers.reply("news/getLastestNews", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"title\":\"春季流感预防\",\"show_tags\":\"健康\","
                + "\"show_time\":\"03-01\",\"link\":\"https://index.hospital-app.example/news/1.html?\",\"image\":\"\"},"
                + "{\"title\":\"义诊活动\",\"show_tags\":\"\",\"show_time\":\"03-02\",\"link\":\"https://index.hospital-app.example/news/2.html?\",\"image\":\"\"}]}");
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        home = Robolectric.buildActivity(RegistrationNewActivity.class, Home.tabIntent(tabs, "就医服务")).setup().get();
    }

    /** Lets butterknife's click debouncing (a static flag the main looper clears) end with the test. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    /** Taps page i of the home screen's banner pager pagerId; the Intent it starts. */
    Intent clickBanner(int pagerId, int i) {
        // Banner pages are added after the ads reply arrives, so the test waits for the pager and
        // for more than i pages, e.g. index 1 needs two pages.
        Idle.until(() -> home.findViewById(pagerId) != null && ((ViewGroup) home.findViewById(pagerId)).getChildCount() > i);
        ((ViewGroup) home.findViewById(pagerId)).getChildAt(i).findViewById(R.id.iv_banner_page).performClick();
        // Idling the looper lets the posted click run and the activity start before the queue is
        // read.
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theHomeTabShowsTopAndCentralBannersThatOpenTheScreenOfTheirAdType() {
        assertEquals(MedicalCircleActivity.class.getName(), clickBanner(R.id.vp_top_banner, 0).getComponent().getClassName());
        assertEquals(ExpertCommunityListActivity.class.getName(), clickBanner(R.id.vp_top_banner, 1).getComponent().getClassName());
        Intent hospital = clickBanner(R.id.vp_middle_banner, 0);
        assertEquals(HospitalHomePageActivity.class.getName(), hospital.getComponent().getClassName());
        assertEquals("21", hospital.getStringExtra("unit_id"));
        // The pager page counts equal the number of ads in the replies: two top, one middle.
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.vp_top_banner)).getChildCount());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.vp_middle_banner)).getChildCount());
    }

    @Test
    public void noBannersLeaveTheFramesEmpty() {
        Servers.reply("base/idxTopAds", "{\"status\":1,\"msg\":\"ok\",\"data\":[]}");
        Servers.reply("base/idxMidAds", "{\"status\":0,\"msg\":\"无广告\"}");
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        home = Robolectric.buildActivity(RegistrationNewActivity.class, Home.tabIntent(tabs, "就医服务")).setup().get();
        // setUp already built a home screen that made one middle-ads request, so a count of 2
        // means the screen built here has sent its own.
        Idle.until(() -> Servers.requests("base/idxMidAds").size() == 2);
        // Extra idle time lets any late reply be applied before the frames are checked as still
        // empty.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.fl_top_banner_layout)).getChildCount());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.fl_middle_banner_layout)).getChildCount());
    }

    @Test
    public void theHomeTabListsTheLatestNewsAndItsMoreLinkSendsAThankYouNote() {
        ListView list = (ListView) home.findViewById(R.id.lvNewsListview);
        Idle.until(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        // The second item has an empty show_tags, so its row shows only two texts.
        assertEquals("[春季流感预防, 健康, 03-01]", Home.texts(list.getChildAt(0)).toString());
        assertEquals("[义诊活动, 03-02]", Home.texts(list.getChildAt(1)).toString());
        shadowOf(list).performItemClick(0);
        // The opened URL is the item's link with cid=20 appended after its trailing "?".
        assertEquals("https://index.hospital-app.example/news/1.html?cid=20", shadowOf(home).getNextStartedActivity().getStringExtra("url"));

        home.findViewById(R.id.tvMore).performClick();
        Intent note = shadowOf(home).getNextStartedActivity();
        assertEquals(SendMindActivity.class.getName(), note.getComponent().getClassName());
        SendMindActivity mind = Robolectric.buildActivity(SendMindActivity.class, note).setup().get();
        assertEquals("送心意", Home.texts(mind.findViewById(R.id.tvTopTitle)).get(0));
        // The thank-you note screen offers six choices in its grid.
        assertEquals(6, ((GridView) mind.findViewById(R.id.gvSendMindGridview)).getAdapter().getCount());
    }

    @Test
    public void theMedicalCircleListsNearbyHospitalsAndFollowsTheLocation() {
        Servers.reply("unit/getCircleUnitTag", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"u_level\":[{\"level_id\":\"1\",\"level_name\":\"距离最近\"}],"
                + "\"u_class\":[{\"class_id\":\"2\",\"class_name\":\"综合\"}],\"u_nature\":[{\"unit_type\":\"1\",\"unit_type_name\":\"公立\"}]}}");
        String hospital = "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"unit_id\":\"21\",\"unit_name\":\"示例医院\",\"unit_level\":\"B\","
                + "\"unit_level_name\":\"三甲\",\"unit_class\":\"综合\",\"distance\":\"1.2km\",\"area_name\":\"福田区\",\"has_branch\":\"0\",\"image\":\"\"}]}";
        Servers.reply("unit/getCircleUnitList", hospital);
        MedicalCircleActivity circle = Robolectric.buildActivity(MedicalCircleActivity.class, clickBanner(R.id.vp_top_banner, 0)).setup().get();
        TextView location = (TextView) circle.findViewById(R.id.tvHosLocation);
        // Before any location arrives, the header shows "定位失败" while the filter bar is already
        // visible.
        assertEquals("定位失败", location.getText().toString());
        assertEquals(View.VISIBLE, circle.findViewById(R.id.llFilterLayout).getVisibility());

        circle.findViewById(R.id.tvHosLocationLayout).performClick();
        // Location is reported only after the header tap starts a locate; the coordinates are then
        // sent with the hospital list request.
        Device.locate(circle, 114.05, 22.54, "深圳市", "深圳市福田区");
        ListView list = (ListView) circle.findViewById(R.id.lvHosView);
        Idle.until(() -> {
            shadowOf(list).populateItems();
            return Home.texts(list).contains("示例医院");
        });
        assertEquals("深圳市福田区", location.getText().toString());
        assertEquals("114.05", Servers.requests("unit/getCircleUnitList").get(0).get("longitude"));
        assertEquals("22.54", Servers.requests("unit/getCircleUnitList").get(0).get("latitude"));
        // Clicking list position 1 opens the single hospital, unit 21.
        shadowOf(list).performItemClick(1);
        assertEquals("21", shadowOf(circle).getNextStartedActivity().getStringExtra("unit_id"));

        ShadowLooper.idleMainLooper();
        circle.findViewById(R.id.tvHosLocationLayout).performClick();
        // A failed fix, with zero coordinates and no city, restores "定位失败" and sends no new list
        // request, so the count stays 1.
        Device.locate(circle, 0, 0, null, null);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("定位失败", location.getText().toString());
        assertEquals(1, Servers.requests("unit/getCircleUnitList").size());

        circle.findViewById(R.id.ibSearch).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchDialog);

        // a sort level that finds nothing shows the no-data view; one picked after it shows its hospitals again
        Servers.reply("unit/getCircleUnitList", "{\"status\":1,\"msg\":\"ok\",\"data\":[]}");
        circle.findViewById(R.id.pbGradeHos).performClick();
        ListView levels = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_hos_sort_list);
        levels.performItemClick(null, 0, 0);
        Idle.until(() -> circle.findViewById(R.id.rl_no_data_layout).isShown());
        Servers.reply("unit/getCircleUnitList", hospital);
        circle.findViewById(R.id.pbGradeHos).performClick();
        levels.performItemClick(null, 0, 0);
        // Three list requests so far: one after the location, one for the empty level, one for
        // this level.
        Idle.until(() -> Servers.requests("unit/getCircleUnitList").size() == 3);
        Idle.until(() -> list.isShown() && !circle.findViewById(R.id.rl_no_data_layout).isShown());

        // a closed circle no longer takes the locations
        ActivityController<MedicalCircleActivity> closed = Robolectric.buildActivity(MedicalCircleActivity.class,
                new Intent(circle, MedicalCircleActivity.class)).setup().destroy();
        // Unregistering on destroy keeps later location events from reaching a dead screen.
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));
    }

    @Test
    public void theExpertCommunityListsDoctorsAndFiltersByDate() {
        Servers.reply("dep/doctorZcname", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[{\"zc_id\":\"-1\",\"zc_name\":\"全部\"},{\"zc_id\":\"1\",\"zc_name\":\"主任医师\"}]}}");
        Servers.reply("dep/expertCommunity", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[{\"doctor_id\":\"9\",\"doctor_name\":\"王医生\",\"unit_id\":\"21\","
                + "\"dep_id\":\"3\",\"zcname\":\"主任医师\",\"expert\":\"心血管\",\"good_eval_num\":\"12\",\"total_yuyue_num\":\"30\",\"distance\":\"2km\",\"yuyue_time\":\"明天\"}]}}");
        ExpertCommunityListActivity experts = Robolectric.buildActivity(ExpertCommunityListActivity.class, clickBanner(R.id.vp_top_banner, 1)).setup().get();
        ListView list = (ListView) experts.findViewById(R.id.lvExpert);
        Idle.until(() -> {
            shadowOf(list).populateItems();
            return Home.texts(list).contains("王医生");
        });

        experts.findViewById(R.id.pbDate).performClick();
        // The date button opens a calendar popup, and the first enabled day cell in it is tapped.
        CalendarCellView day = firstOpenDay(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        day.performClick();
        Idle.until(() -> Servers.requests("dep/expertCommunity").size() == 2);
        // Request index 1 is the one made after the date pick; index 0 was the first load.
        String date = Servers.requests("dep/expertCommunity").get(1).get("filter_date");
        // The date is sent as yyyy-MM-dd, taken from the tapped cell's MonthCellDescriptor.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(((MonthCellDescriptor) day.getTag()).getDate()), date);
    }

    /**
     * Depth-first search of the view tree that returns the first CalendarCellView whose tag is an
     * enabled MonthCellDescriptor, or null when there is none.
     */
    static CalendarCellView firstOpenDay(View view) {
        if (view instanceof CalendarCellView && view.getTag() instanceof MonthCellDescriptor
                && !((MonthCellDescriptor) view.getTag()).isDisabled()) {
            return (CalendarCellView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                CalendarCellView found = firstOpenDay(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theHospitalBannerOpensTheHospitalsHomePageWithEveryServiceItLists() {
        Servers.reply("unit/getUnitHome_I", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"unit_id\":\"21\",\"unit_name\":\"示例医院\","
                + "\"doc_num\":\"120\",\"address\":\"深圳市福田区\"}}");
        StringBuilder services = new StringBuilder();
        // Builds seven services with itype 1 to 7, separated by commas with no leading comma, e.g.
        // {...服务1...},{...服务2...}.
        for (int i = 1; i <= 7; i++) {
            services.append(i == 1 ? "" : ",").append("{\"title\":\"服务" + i + "\",\"more\":\"\",\"open\":\"1\",\"itype\":\"" + i + "\"}");
        }
        Servers.reply("unit/getUnitHome", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[" + services + "]}}");
        HospitalHomePageActivity hospital = Robolectric.buildActivity(HospitalHomePageActivity.class, clickBanner(R.id.vp_middle_banner, 0)).setup().get();
        // The grid and its adapter appear only after the page data loads, so both are awaited
        // before use.
        Idle.until(() -> hospital.findViewById(R.id.mGridView) != null && ((GridView) hospital.findViewById(R.id.mGridView)).getAdapter() != null);
        GridView grid = (GridView) hospital.findViewById(R.id.mGridView);
        // The unit_id comes from the middle banner's ad_content.
        assertEquals("21", Servers.requests("unit/getUnitHome").get(0).get("unit_id"));
        assertEquals(7, grid.getAdapter().getCount());
        // Each cell title matches its service in reply order, so no service is dropped or
        // reordered.
        for (int i = 0; i < 7; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals("服务" + (i + 1), ((TextView) cell.findViewById(R.id.title)).getText().toString());
        }
    }
}
