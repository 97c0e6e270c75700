/*
 * Robolectric tests for home tab entries that lead into web screens, answered by replies
 * registered with Servers.reply. They cover the login gate in front of a hospital service, the
 * outpatient badges fed by two count requests, the hot-department grid, the user agreement bundled
 * in assets, and web screens that show the title and url extras they are given. setUp builds a
 * fresh TabMainActivity with its preferences for each test, and home() builds the home tab from
 * the tab's own intent. logIn() must run before a tap or start that should act for a signed-in
 * user. Service urls carry a callback or parameters encoded twice, so the tests decode twice
 * before comparing.
 */
package com.zallatra.pkuszh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.Home;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.registration.RegistrationNewActivity;
import com.zallatra.pkuszh.activity.test.LogInActivityNew;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Scanner;

import standin.Idle;
import standin.Servers;

/** The hospital web services of the home tab and the web screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HospitalServicesTest {
    TabMainActivity tabs;
    PreferencesHelper prefs;

    @Before
    public void setUp() {
        Device.runningTask();
        Servers.start();
        Servers.clear();
        tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        prefs = new PreferencesHelper(tabs);
    }

    RegistrationNewActivity home() {
        return Robolectric.buildActivity(RegistrationNewActivity.class, Home.tabIntent(tabs, "就医服务")).setup().get();
    }

    /**
     * Writes a user id, an access token and an expiry far in the future, so the stored token is
     * not treated as expired.
     */
    void logIn() {
        prefs.putValue("f_id", "7");
        prefs.putValue("access_token", "t0k");
        prefs.putValue("token_expire", "2099-01-01 00:00:00");
    }

    @Test
    public void aServiceAsksForLoginThenOpensTheHospitalsAuthLoginPage() throws Exception {
        RegistrationNewActivity home = home();
        home.findViewById(R.id.rl_registration_layout).performClick();
        // Without stored login data the service tap starts LogInActivityNew rather than the
        // service page.
        assertEquals(LogInActivityNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // Without this idle, the second tap on the same view would be swallowed by the debounce.
        ShadowLooper.idleMainLooper(); // butterknife's click debouncing clears on the main looper, before a second tap
        home.findViewById(R.id.rl_registration_layout).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebSame2Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("预约挂号", web.getStringExtra("title"));
        String url = web.getStringExtra("url");
        assertTrue(url, url.startsWith("https://service.hospital-app.example/wechat/authLogin.do?access_src=gf_android&param="));
        // The callback is read from everything after "callbackUrl=", which is 12 characters, and
        // decoded twice, ending at the department main page for unit 21.
        String callback = URLDecoder.decode(URLDecoder.decode(url.substring(url.indexOf("callbackUrl=") + 12), "utf-8"), "utf-8");
        assertEquals("https://service.hospital-app.example/wechat/dep/main.do?unit_id=21", callback);

        WebSame2Activity page = Robolectric.buildActivity(WebSame2Activity.class, web).setup().get();
        assertEquals("预约挂号", ((TextView) page.findViewById(R.id.myhealth_textview_topbar_title)).getText().toString());
        // The web screen loads exactly the url extra it was given and shows the title extra in its
        // top bar.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theOutpatientBadgesShowUnpaidRecordsAndUnreadReports() {
        logIn();
        // Two unpaid records and zero unread reports: the unpaid badge shows "2", and the unread
        // badge stays GONE for a zero count.
        Servers.reply("wechat/getNoPayNum/v1", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"no_pay_record\":\"2\"}}");
        Servers.reply("wechat/getUnreadReportNum/v1", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"unread_report_num\":\"0\"}}");
        RegistrationNewActivity home = home();
        TextView unpaid = (TextView) home.findViewById(R.id.tv_outpatien_no);
        // The test also waits for the unread-report request, so the GONE check is made only after
        // that request has been sent.
        Idle.until(() -> unpaid.getVisibility() == View.VISIBLE
                && !Servers.requests("wechat/getUnreadReportNum/v1").isEmpty());
        assertEquals("2", unpaid.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.tv_unread_report_num).getVisibility());
    }

    @Test
    public void aHotDepartmentOpensItsDoctorsPage() throws Exception {
        logIn();
        RegistrationNewActivity home = home();
        GridView grid = (GridView) home.findViewById(R.id.gv_gridview);
        // The grid holds 8 departments with no reply registered for it; item 0 opens a web page
        // titled 妇科.
        assertEquals(8, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebSame2Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("妇科", web.getStringExtra("title"));
        // The url extra is decoded twice before checking for the doctor page path and dep_id 699.
        String url = URLDecoder.decode(URLDecoder.decode(web.getStringExtra("url"), "utf-8"), "utf-8");
        assertTrue(url, url.contains("wechat/doc/main.do?unit_name=") && url.contains("&dep_id=699&dep_name="));
    }

    @Test
    public void theUserAgreementComesFromTheAppsAssets() throws Exception {
        XieYiActivity agreement = Robolectric.buildActivity(XieYiActivity.class).setup().get();
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.myhealth_textview_topbar_title)).getText().toString());
        // The agreement is a local asset page; the asset is then read whole, because the \A
        // delimiter makes the stream one token, to confirm it exists and holds the title text.
        assertEquals("file:///android_asset/yonghuxieyi.html", shadowOf((WebView) agreement.findViewById(R.id.xieyi_webview)).getLastLoadedUrl());
        try (InputStream in = agreement.getAssets().open("yonghuxieyi.html")) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
        }
    }

    @Test
    public void theOtherWebScreensShowTheTitleAndPageTheyAreGiven() {
        // Each screen gets its own copy of the same extras. WebSameActivity and
        // YuyueWebSameActivity show title and url in views with different ids.
        Intent extras = new Intent().putExtra("url", "https://service.hospital-app.example/wechat/pay.do").putExtra("title", "诊间支付");
        WebSameActivity pay = Robolectric.buildActivity(WebSameActivity.class, new Intent(extras)).setup().get();
        assertEquals("诊间支付", ((TextView) pay.findViewById(R.id.myhealth_textview_topbar_title)).getText().toString());
        assertEquals("https://service.hospital-app.example/wechat/pay.do", shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl());
        YuyueWebSameActivity booking = Robolectric.buildActivity(YuyueWebSameActivity.class, new Intent(extras)).setup().get();
        assertEquals("诊间支付", ((TextView) booking.findViewById(R.id.title)).getText().toString());
        assertEquals("https://service.hospital-app.example/wechat/pay.do", shadowOf((WebView) booking.findViewById(R.id.web_view_webview)).getLastLoadedUrl());
    }
}
