/*
 * Drives the consultation screens under Robolectric the way a user would: each test builds an
 * activity from an Intent, clicks or types into its views, takes the Intent that activity started
 * and builds the next screen from it. Servers answers each network path with the reply registered
 * through reply and keeps every request's parameters and uploaded files for the assertions.
 * Idle.until blocks until background work has brought a condition about. setUp must run before any
 * helper, because it registers the running task, builds TabMainActivity and stores the login
 * values the screens read. clickFirstRow is also called from DoctorAskTabTest.
 */
package com.zallatra.pkuszh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zallatra.pkuszh.Home;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.newchat.MyVipChatActivity;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.entity.DoctorZixunModel;
import com.zallatra.pkuszh.activity.registration.RegistrationNewActivity;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import standin.Idle;
import standin.Servers;

/** Consultations with doctors, from the home tab's "咨询" entry; the servers' stand-in answers. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationsTest {
    /**
     * Rebuilt in every setUp; its TabHost supplies the home tab's Intent, and it is the Context
     * for the Intents the tests build by hand.
     */
    TabMainActivity tabs;
    PreferencesHelper prefs;

    /** BaseActivity asks the system for the running task's top activity; here the task list holds one. */
    static void runningTask() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.zallatra.pkuszh", TabMainActivity.class.getName());
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // setTasks replaces the shadow's whole list, so after each call the list holds exactly
        // this one task.
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    @Before
    public void setUp() {
        // Servers is started and then cleared on every test, so lookups by index such as
        // requests(...).get(0) see only requests caused by the current test.
        Servers.start();
        Servers.clear();
        // Runs before TabMainActivity is built, so the task list is already in place when the
        // activity starts.
        runningTask();
        tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        prefs = new PreferencesHelper(tabs);
        // The login values are written through the helper after the tab activity exists, so every
        // screen built later in the test can read them.
        prefs.putValue("f_id", "100");
        prefs.putValue("city_id", "5");
        prefs.putValue("access_token", "tok");
        prefs.putValue("token_expire", "2099-01-01 00:00:00");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and into view, so its first
        // requests are already under way when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity from) {
        // getNextStartedActivity removes the Intent it returns, so a second call for the same
        // start gives the following Intent, or null if there is none.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks, then lets the main looper run (ButterKnife's clicks are debounced until it does). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * setText fires the EditText's text watchers, as typing would.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The Intent of TabMainActivity's tab named tag (Robolectric does not run the activities a TabActivity embeds). */
    static Intent tab(TabMainActivity tabs, String tag) {
        // The tag must equal the one the tab was added under, as 就医服务 does in hub().
        return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
    }

    /** The consultation hub, reached as the user reaches it: home tab, "咨询". */
    ActivityRegistrationConsultation hub() {
        // The home tab is built from its own tab Intent, because the TabActivity does not run it
        // here.
        RegistrationNewActivity home = start(RegistrationNewActivity.class, tab(tabs, "就医服务"));
        click(home, R.id.rl_registration_consultation_layout);
        return start(ActivityRegistrationConsultation.class, next(home));
    }

    @Test
    public void aFreeQuestionGoesToTheChosenDepartmentThenLeadsToMyConsultations() {
        ActivityRegistrationConsultation hub = hub();
        click(hub, R.id.freeConsultation);
        ActivityFreeConsultation ask = start(ActivityFreeConsultation.class, next(hub));

        type(ask, R.id.etFreeConsultationAge, "30");
        ((RadioButton) ask.findViewById(R.id.rbWoman)).setChecked(true);
        type(ask, R.id.etFreeConsultationDisease, "头痛三天，夜里更重，伴有恶心");
        // Sending before any department has been picked must be refused with the ask_keshi_null
        // toast.
        click(ask, R.id.btnTopRight);
        assertEquals(ask.getString(R.string.ask_keshi_null), ShadowToast.getTextOfLatestToast());

        click(ask, R.id.rlFreeConsultationSelectKeshi);
        Intent pick = next(ask);
        assertEquals(HierarchicalKeshiActivity.class.getName(), pick.getComponent().getClassName());
        // receiveResult hands the picked department back through onActivityResult; catNo 12
        // reappears below as the request's cat_no.
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("catNo", "12").putExtra("catName", "神经内科"));
        assertEquals("神经内科", ((TextView) ask.findViewById(R.id.tvFreeConsultationKeshi)).getText().toString());

        GridView photos = (GridView) ask.findViewById(R.id.gvImage);
        // getView(0) builds a fresh view of the first grid cell to pass along with position 0;
        // clicking it opens the photo popup.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = next(ask);
        // A real JPEG is written at the EXTRA_OUTPUT path, so the activity finds a readable file
        // where the camera would have saved one.
        jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The result carries no data, because the photo is read from the file written above.
        shadowOf(ask).receiveResult(camera, Activity.RESULT_OK, null);

        // Both replies are registered before the send. doReply is only reached after doDepAsk
        // answers, because it carries the ask_id 55 from that answer.
        Servers.reply("ask/doDepAsk", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"ask_id\":\"55\"}}");
        Servers.reply("ask/doReply", "{\"status\":1,\"msg\":\"ok\"}");
        click(ask, R.id.btnTopRight);
        // The test waits on doReply, the second of the two requests, so both have been sent before
        // the assertions read them.
        Idle.until(() -> !Servers.requests("ask/doReply").isEmpty());
        Map<String, String> question = Servers.requests("ask/doDepAsk").get(0);
        assertEquals("12", question.get("cat_no"));
        // The sex value 1 follows from the rbWoman button checked above.
        assertEquals("1", question.get("sex"));
        assertEquals("头痛三天，夜里更重，伴有恶心", question.get("content"));
        assertEquals("55", Servers.requests("ask/doReply").get(0).get("ask_id"));
        // The photo is uploaded as a file part named image0, and the reply's content field repeats
        // that name.
        assertEquals("image0", Servers.requests("ask/doReply").get(0).get("content"));
        assertTrue(Servers.files("ask/doReply").get("image0").length > 0);

        // The dialog's button is found by its text, because the dialog's views have no id in R
        // that the test uses.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看咨询");
        assertEquals(MyZixun_Activity.class.getName(), next(ask).getComponent().getClassName());
    }

    /**
     * The %s takes the surplus field: null for the paid-question list, and an object with type and
     * text for the private-doctor list.
     */
    static final String DOCTOR = "{\"doctor_id\":\"8\",\"doctor_name\":\"王医生\",\"unit_id\":\"7\",\"dep_id\":\"3\",\"unit_name\":\"北大深圳医院\","
            + "\"dep_name\":\"神经内科\",\"zcid\":\"1\",\"image\":\"\",\"expert\":\"头痛\",\"ask_pri\":\"20\",\"surplus\":%s}";

    /** Waits for a NyListView to hold rows besides its header and footer, then clicks row 1 (the first doctor). */
    static void clickFirstRow(ListView list) {
        // A NyListView's adapter counts its header and footer, so one doctor gives a count of 3,
        // and a count above 2 means rows have loaded.
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // Position 1 is the first row after the header, which is the first doctor.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
    }

    @Test
    public void aPaidQuestionListsTheAskingDoctorsAndOpensTheChosenOnesHomepage() {
        ActivityRegistrationConsultation hub = hub();
        click(hub, R.id.gotoDesignatedDoctor);
        // The reply is registered before the list is built, because the list sends its request
        // while it is being created.
        Servers.reply("doc/docList", "{\"status\":1,\"msg\":\"ok\",\"data\":[" + String.format(DOCTOR, "null") + "]}");
        ZixunDocListActivity list = start(ZixunDocListActivity.class, next(hub));
        clickFirstRow((ListView) list.findViewById(R.id.nyRecommendLv));
        // The paid-question list marks its request with ask set to 1.
        assertEquals("1", Servers.requests("doc/docList").get(0).get("ask"));
        Intent homepage = next(list);
        assertEquals(DocHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals("8", homepage.getStringExtra("doc_id"));
    }

    @Test
    public void aPaidQuestionIsWrittenStepByStepAndSent() {
        DoctorZixunModel model = new DoctorZixunModel();
        model.setAsk_id("77");
        model.setDoctor_id("8");
        // The flow starts straight from an Intent; the model's ask_id 77 is what the last step
        // must send.
        ZixunFlowOneActivity one = start(ZixunFlowOneActivity.class, new Intent(tabs, ZixunFlowOneActivity.class).putExtra("doctorZixunModel", model));
        click(one, R.id.haveill);
        ZixunFlowTwoActivity two = start(ZixunFlowTwoActivity.class, next(one));
        type(two, R.id.ill_name, "痛");
        click(two, R.id.right_btn);
        // A one-character illness name is refused; the three-character 偏头痛 on the next try is
        // accepted.
        assertEquals("字数不能少于2个字", ShadowToast.getTextOfLatestToast());
        type(two, R.id.ill_name, "偏头痛");
        click(two, R.id.right_btn);
        ZixunFlowThreeActivity three = start(ZixunFlowThreeActivity.class, next(two));
        type(three, R.id.ill_des, "头痛三天，夜里更重，伴有恶心");
        click(three, R.id.right_btn);
        ZixunFlowFourActivity four = start(ZixunFlowFourActivity.class, next(three));
        type(four, R.id.etcontent, "无");
        click(four, R.id.top_text_right);
        // Registered before step five is built, because that step's send posts to ask/updDocAsk.
        Servers.reply("ask/updDocAsk", "{\"status\":1,\"msg\":\"ok\"}");
        ZixunFlowFiveActivity five = start(ZixunFlowFiveActivity.class, next(four));
        click(five, R.id.top_text_right);
        Idle.until(() -> !Servers.requests("ask/updDocAsk").isEmpty());
        Map<String, String> sent = Servers.requests("ask/updDocAsk").get(0);
        assertEquals("77", sent.get("ask_id"));
        assertEquals("偏头痛", sent.get("ill"));
        assertEquals("头痛三天，夜里更重，伴有恶心", sent.get("content"));
    }

    @Test
    public void aPrivateDoctorWithTimeLeftOpensTheirChat() {
        ActivityRegistrationConsultation hub = hub();
        click(hub, R.id.gotoPrivateDoctor);
        // A surplus object of type 1 with time left makes the row open the chat rather than the
        // homepage.
        Servers.reply("doc/docList", "{\"status\":1,\"msg\":\"ok\",\"data\":[" + String.format(DOCTOR, "{\"type\":\"1\",\"text\":\"剩余10天\"}") + "]}");
        SirenDocListActivity list = start(SirenDocListActivity.class, next(hub));
        clickFirstRow((ListView) list.findViewById(R.id.listView));
        // The private-doctor list marks its request with vip set to 1.
        assertEquals("1", Servers.requests("doc/docList").get(0).get("vip"));
        Intent chat = next(list);
        assertEquals(MyVipChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("王医生", chat.getStringExtra("doc_name"));
    }

    @Test
    public void newsAreListedByCategory() {
        // One reply answers both getIndex calls: the first gives the category list, and the
        // second, sent for category 2, fills that category's page.
        Servers.reply("news/getIndex", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"acategoryList\":[{\"cate_id\":\"2\",\"cate_name\":\"健康\"}],"
                + "\"list\":[{\"title\":\"春季防过敏\",\"link\":\"http://example.org/n/1\"}]}}");
        ZixunNewsListActivity news = start(ZixunNewsListActivity.class, new Intent(tabs, ZixunNewsListActivity.class));
        // The test waits for the second request, then idles the looper so the results posted to
        // the UI are applied.
        Idle.until(() -> Servers.requests("news/getIndex").size() >= 2);
        ShadowLooper.idleMainLooper();
        assertEquals("2", Servers.requests("news/getIndex").get(1).get("cate_id"));
        // The ViewPager's first child is the ListView for category 2.
        ListView page = (ListView) ((ViewGroup) news.findViewById(R.id.viewpager)).getChildAt(0);
        Idle.until(() -> page.getAdapter() != null && page.getAdapter().getCount() == 1);
        assertEquals("春季防过敏", ((TextView) page.getAdapter().getView(0, null, page)).getText().toString());
    }

    @Test
    public void theScreensNothingStartsOpenWithTheirExtras() {
        // ActivityConsultation is not reached from the hub; here it is only checked to open the
        // free-question screen.
        ActivityConsultation twin = start(ActivityConsultation.class, new Intent(tabs, ActivityConsultation.class));
        click(twin, R.id.freeConsultation);
        assertEquals(ActivityFreeConsultation.class.getName(), next(twin).getComponent().getClassName());

        DoctorItem doctor = new DoctorItem();
        doctor.setDoctor_id("8");
        doctor.setUnit_id("7");
        doctor.setDep_id("3");
        doctor.setDoctor_name("王医生");
        start(DocConsultpageActivity.class, new Intent(tabs, DocConsultpageActivity.class).putExtra("item", doctor));
        start(PrivateDoc_PurchasePageActivity.class, new Intent(tabs, PrivateDoc_PurchasePageActivity.class).putExtra("item", doctor));
        // Both screens request doc/getDocInfo. The assertions rely on the requests arriving in the
        // order the screens were built: ask first, then vip.
        Idle.until(() -> Servers.requests("doc/getDocInfo").size() == 2);
        assertEquals("ask", Servers.requests("doc/getDocInfo").get(0).get("type"));
        assertEquals("vip", Servers.requests("doc/getDocInfo").get(1).get("type"));

        Servers.reply("ask/doReply", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[]}}");
        // The ask_id extra 31 is sent back as the ask_id of the detail request.
        start(AskDetailActivity.class, new Intent(tabs, AskDetailActivity.class).putExtra("ask_id", "31"));
        Idle.until(() -> !Servers.requests("ask/doReply").isEmpty());
        assertEquals("31", Servers.requests("ask/doReply").get(0).get("ask_id"));

        String notices = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"syst_num\":\"1\",\"news_num\":\"0\",\"mine_num\":\"0\","
                + "\"syst\":[{\"title\":\"系统维护\",\"time\":\"2024-05-01\",\"content\":\"今晚维护\"}]}}";
        Servers.reply("notice/mine", notices);
        DynamicActivity dynamic = start(DynamicActivity.class, new Intent(tabs, DynamicActivity.class));
        TextView badge = (TextView) dynamic.findViewById(R.id.dynamic_system_num);
        // The system badge shows the syst_num value 1 once notice/mine has been answered.
        Idle.until(() -> "1".equals(badge.getText().toString()));
        assertEquals("[动态, 系统消息, 1, 最新动态, 我的活动]", Home.texts(dynamic.getWindow().getDecorView()).toString());
        click(dynamic, R.id.dynamic_system_layout);
        NoticeListActivity list = start(NoticeListActivity.class, next(dynamic));
        ListView rows = (ListView) list.findViewById(R.id.listView);
        // The row is read without waiting, so NoticeListActivity must already hold its rows when
        // setup returns.
        assertEquals("系统维护", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(android.R.id.text1)).getText().toString());

        Servers.reply("notice/active", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"title\":\"义诊活动\",\"time\":\"2024-05-02\"}]}");
        click(dynamic, R.id.dynamic_active_layout);
        ActiveListActivity actives = start(ActiveListActivity.class, next(dynamic));
        ListView activeRows = (ListView) actives.findViewById(R.id.listView);
        Idle.until(() -> activeRows.getAdapter() != null && activeRows.getAdapter().getCount() == 1);
        // f_id 100 is the value setUp stored in the preferences.
        assertEquals("100", Servers.requests("notice/active").get(0).get("f_id"));
    }

    public static void jpeg(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 bitmap is compressed at quality 90, which is enough to give a non-empty
            // upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A write failure becomes an AssertionError, so the test stops at this point.
            throw new AssertionError(e);
        }
    }

    /** Clicks the shown view under root whose text is text. */
    static void clickText(View root, String text) {
        // Only a TextView whose text equals text exactly is clicked, and the looper is idled after
        // each click.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            ShadowLooper.idleMainLooper();
        } else if (root instanceof ViewGroup) {
            // Every child is searched, so each matching view in the tree is clicked, not just the
            // first.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
