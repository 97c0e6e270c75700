/*
 * Covers DocHomepageActivity as it is reached from a doctor list: which tab it opens on, buying a
 * question or a private-doctor week through the pay dialogs, sharing, and pull-to-refresh. setUp
 * registers the list, homepage and schedule replies that every test needs. homepage() then opens
 * the homepage from a list's first row and waits for the doctor's name. pay() registers a
 * user-info reply with a given score, clicks a button in the tab content and waits for the dialog
 * that reply leads to. Each test reads the started Intents and the requests kept by Servers to
 * check the result.
 */
package com.zallatra.pkuszh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorZixunModel;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.view.dialog.MyDialog;
import com.zallatra.pkuszh.view.dialog.MyDialog7;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import standin.Idle;
import standin.Servers;

/** The doctor homepage's paid-question and private-doctor tabs, reached from the doctor lists; its share button and pull-down reload. */
@RunWith(RobolectricTestRunner.class)
public class DoctorAskTabTest {
    /**
     * ask_pri 2000 and a null surplus make this a paid-question doctor row.
     */
    static final String DOCTOR = "{\"doctor_id\":\"8\",\"doctor_name\":\"王医生\",\"unit_id\":\"7\",\"dep_id\":\"3\","
            + "\"unit_name\":\"北大深圳医院\",\"dep_name\":\"神经内科\",\"zcid\":\"1\",\"image\":\"\",\"ask_pri\":\"2000\",\"surplus\":null}";
    /**
     * The homepage reply offers asking and the private doctor (status 1) but no schedule (sch
     * status 0). The share text is built from its name, zc_name, unit_name and dep_name.
     */
    static final String HOMEPAGE = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctor_id\":\"8\",\"doctor_name\":\"王医生\",\"unit_id\":\"7\","
            + "\"dep_id\":\"3\",\"zc_name\":\"主任医师\",\"unit_name\":\"北大深圳医院\",\"dep_name\":\"神经内科\",\"collect\":\"0\",\"fans\":\"3\",\"vip_bought_w\":\"1\",\"vip_bought_m\":\"1\",\"vip_type\":\"0\","
            + "\"ask\":{\"status\":\"1\",\"ask_pri\":\"2000\"},\"vip\":{\"status\":\"1\",\"vip_week_pri\":\"3000\",\"vip_pri\":\"9000\"},"
            + "\"sch\":{\"status\":\"0\",\"prompt\":\"无\"}}}";

    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        // Registered before any activity is built, as in ConsultationsTest.
        Device.runningTask();
        PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.putValue("f_id", "100");
        prefs.putValue("city_id", "5");
        prefs.putValue("access_token", "tok");
        prefs.putValue("token_expire", "2099-01-01 00:00:00");
        // These three replies are shared by every test; tests that need other paths register them
        // later.
        Servers.reply("doc/docList", "{\"status\":1,\"msg\":\"ok\",\"data\":[" + DOCTOR + "]}");
        Servers.reply("doc/getDocHomePage", HOMEPAGE);
        Servers.reply("Sch/getSchList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[]}}");
    }

    /** The homepage the list's first row opens, once its doctor is shown. */
    static DocHomepageActivity homepage(Class<? extends Activity> listType, int listId) {
        // The list is built from a plain Intent, so it runs with no extras.
        Activity list = Robolectric.buildActivity(listType, new Intent(RuntimeEnvironment.getApplication(), listType)).setup().get();
        ConsultationsTest.clickFirstRow((ListView) list.findViewById(listId));
        // The homepage is built from the Intent the clicked row started, so it gets the extras the
        // list really passes.
        DocHomepageActivity page = Robolectric.buildActivity(DocHomepageActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // nameText shows 王医生 only after the doc/getDocHomePage reply has been applied, so the
        // returned page is fully loaded.
        Idle.until(() -> "王医生".contentEquals(page.nameText.getText()));
        return page;
    }

    /** Clicks id in the tab content, then waits for the dialog the user info reply opens. */
    static Dialog pay(DocHomepageActivity page, int id, String score, Class<? extends Dialog> type) {
        // The reply is registered before the click, because the click requests user/getUserInfo
        // and the dialog depends on the returned score.
        Servers.reply("user/getUserInfo", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"score\":\"" + score + "\"}}");
        page.contentContainer.findViewById(id).performClick();
        // The test waits by type, so a dialog left over from an earlier step does not satisfy the
        // wait.
        Idle.until(() -> type.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPaidQuestionIsBoughtFromTheBalanceOrSentToRecharge() {
        DocHomepageActivity page = homepage(ZixunDocListActivity.class, R.id.nyRecommendLv);
        // Opened from the paid-question list, the homepage starts on the consultation tab.
        assertEquals(R.id.rbConsultation, page.tabGroup.getCheckedRadioButtonId());

        // In this test a score of 1000 leads to the MyDialog recharge dialog.
        Dialog recharge = pay(page, R.id.askButton, "1000", MyDialog.class);
        recharge.findViewById(R.id.dialog_get_jifen).performClick();
        Intent topUp = shadowOf(page).getNextStartedActivity();
        assertEquals(JiFenChongZhiActivity.class.getName(), topUp.getComponent().getClassName());
        // The top-up screen receives the score, 1000, as its money extra.
        assertEquals(1000.0, topUp.getDoubleExtra("money", 0), 0.001);
        // Going to top up stores pay_type 1 in the preferences.
        assertEquals("1", new PreferencesHelper(page).getValue("pay_type"));

        Servers.reply("ask/doDocAsk", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"ask_id\":\"77\"}}");
        // A score of 5000 leads instead to MyDialog7, whose button sends the question request.
        pay(page, R.id.askButton, "5000", MyDialog7.class).findViewById(R.id.dialog_recharge).performClick();
        // The test waits until the started Intent appears, because it follows the ask/doDocAsk
        // reply.
        Idle.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Map<String, String> ask = Servers.requests("ask/doDocAsk").get(0);
        assertEquals("8", ask.get("doctor_id"));
        assertEquals("100", ask.get("f_id"));
        Intent flow = shadowOf(page).getNextStartedActivity();
        assertEquals(ZixunFlowOneActivity.class.getName(), flow.getComponent().getClassName());
        // The ask_id 77 from the doDocAsk reply is handed on inside the model.
        assertEquals("77", ((DoctorZixunModel) flow.getSerializableExtra("doctorZixunModel")).getAsk_id());
    }

    @Test
    public void theShareButtonSharesTheDoctorThroughWeChatOrWeibo() {
        DocHomepageActivity page = homepage(ZixunDocListActivity.class, R.id.nyRecommendLv);
        page.subtitleText.performClick();
        PopupWindow sheet = shadowOf(page.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.share_wechat).performClick();
        Intent toWeChat = shadowOf(page).getNextStartedActivity();
        // The share text joins doctor_name, zc_name, unit_name and dep_name from HOMEPAGE, with
        // single spaces between them.
        assertEquals("王医生 主任医师 北大深圳医院 神经内科", toWeChat.getStringExtra("content"));
        ShareWXActivity weChat = Robolectric.buildActivity(ShareWXActivity.class, toWeChat).setup().get();
        // WeChat is not installed here: the stand-in keeps the request it was handed and sends nothing
        SendMessageToWX.Req req = ReflectionHelpers.getField(ReflectionHelpers.getField(weChat, "wxApi"), "lastReq");
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // ShareWXActivity finishes itself once it has handed over the request.
        assertTrue(weChat.isFinishing());

        ShadowLooper.idleMainLooper(); // the injector's click debounce
        page.subtitleText.performClick();
        shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_weibo).performClick();
        Intent toWeibo = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareSinaActivity.class.getName(), toWeibo.getComponent().getClassName());
        ShareSinaActivity weibo = Robolectric.buildActivity(ShareSinaActivity.class, toWeibo).setup().get();
        weibo.findViewById(R.id.title_send).performClick();
        // Sending from the Weibo screen here ends in the 取消下载 toast.
        assertEquals("取消下载", ShadowToast.getTextOfLatestToast());
    }

    /** Drags the page 400px down, then ends the spinner's animation, which Robolectric doesn't run as it draws no frames. */
    static void pullDown(SwipeRefreshLayout layout) {
        long now = SystemClock.uptimeMillis();
        // Each pair is an action and a y position: down at y 100, two moves to y 500, then up, all
        // at the same x of 100.
        for (int[] event : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, event[0], 100, event[1], 0));
        }
        // mCircleView is a private field of SwipeRefreshLayout, so it is read by reflection.
        View spinner = ReflectionHelpers.getField(layout, "mCircleView");
        ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
    }

    @Test
    public void aPullDownReloadsTheDoctorAndTheSpinnerStops() {
        DocHomepageActivity page = homepage(ZixunDocListActivity.class, R.id.nyRecommendLv);
        // Two pulls in a row check that the spinner stops after the first, so a second pull is
        // taken and reloads again.
        for (int pull = 0; pull < 2; pull++) {
            // The count is taken before each pull, so the wait needs a new request from that pull.
            int sent = Servers.requests("doc/getDocHomePage").size();
            pullDown(page.refreshLayout);
            Idle.until(() -> Servers.requests("doc/getDocHomePage").size() > sent);
            Idle.until(() -> !page.refreshLayout.isRefreshing());
        }
    }

    @Test
    public void aPrivateDoctorWeekIsBoughtAndLeadsToTheSuccessPage() {
        DocHomepageActivity page = homepage(SirenDocListActivity.class, R.id.listView);
        // Opened from the private-doctor list, the homepage starts on the private-doctor tab.
        assertEquals(R.id.rbPrvDoctor, page.tabGroup.getCheckedRadioButtonId());

        Servers.reply("mine/customize", "{\"status\":1,\"msg\":\"购买成功\"}");
        // With a score of 5000, the buy button leads to MyDialog7, whose button sends
        // mine/customize.
        pay(page, R.id.buyText, "5000", MyDialog7.class).findViewById(R.id.dialog_recharge).performClick();
        Idle.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The purchase is sent with type week.
        assertEquals("week", Servers.requests("mine/customize").get(0).get("type"));
        Intent done = shadowOf(page).getNextStartedActivity();
        assertEquals(PayMyDocSucessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("8", done.getStringExtra("doctor_id"));
    }
}
