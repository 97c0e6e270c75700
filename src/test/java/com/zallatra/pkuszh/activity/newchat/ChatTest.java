/*
 * Drives the chat screens under Robolectric the way a user reaches them: setUp builds the
 * logged-in tab host, a test queues a canned reply with Servers, opens a list screen, clicks a row
 * and starts the chat from the Intent that row launched. consultationChat and privateDoctorChat
 * wrap those two paths and block in Idle.until until the reply is rendered. The requests and files
 * the screens send are then read back from Servers and checked field by field. Every screen built
 * through start lands in the shared started list, which tearDown destroys and empties after each
 * test.
 */
package com.zallatra.pkuszh.activity.newchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.ConsultationsTest;
import com.zallatra.pkuszh.activity.DocHomepageActivity;
import com.zallatra.pkuszh.activity.MyZixun_Activity;
import com.zallatra.pkuszh.activity.MyselfDocListActivity;
import com.zallatra.pkuszh.activity.TabMainActivity;
import com.zallatra.pkuszh.activity.WaitDoListActivity;
import com.zallatra.pkuszh.activity.chat.AskChatCompositeActivity;
import com.zallatra.pkuszh.activity.chat.MessageItem;
import com.zallatra.pkuszh.activity.chat.ChatCompositeActivity;
import com.zallatra.pkuszh.activity.comment.Comment_submitActivity;
import com.zallatra.pkuszh.entity.MyZixun;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.Idle;
import standin.Servers;

/** Chat with a doctor, from the 我的 tab's rows; the servers' stand-in answers. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * One-row reply to ask/getList: consultation 31 with doctor 8 and status 1, whose fields the
     * chat screen and the review intent carry forward.
     * aFailedLoadOfMoreConsultationsAsksForTheSamePageAgain cuts this single row out of the array
     * to build a twelve-row page.
     */
    static final String ASK = "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"ask_id\":\"31\",\"title\":\"头痛怎么办\",\"time\":\"2024-05-01 10:00\","
            + "\"doctor_id\":\"8\",\"doctor_name\":\"王医生\",\"pay_state\":\"2\",\"do_thx\":\"0\",\"status\":\"1\",\"retype\":\"2\",\"dep_name\":\"神经内科\","
            + "\"unit_name\":\"北大深圳医院\",\"zcid\":\"1\",\"avatar\":\"\",\"unit_id\":\"7\",\"dep_id\":\"3\"}]}";
    /**
     * Reply to ask/getInfo with two messages, the user's (type 1) and then the doctor's (type 2).
     * Its last_time of 7200 seconds is what the screen turns into the 剩余2小时 countdown (7200 / 3600
     * = 2 hours).
     */
    static final String INFO = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"title\":\"头痛怎么办\",\"status\":\"1\",\"last_time\":\"7200\","
            + "\"list\":[{\"info_id\":\"1\",\"time\":\"2024-05-01 10:00\",\"class\":\"1\",\"type\":\"1\",\"text\":\"我头痛三天了\"},"
            + "{\"info_id\":\"2\",\"time\":\"2024-05-01 10:05\",\"class\":\"1\",\"type\":\"2\",\"text\":\"多休息，按时服药\"}]}}";

    /**
     * Built fresh in setUp for every test; it is the context for all the Intents and for the
     * PreferencesHelper below.
     */
    TabMainActivity tabs;
    PreferencesHelper prefs;
    /**
     * Set by privateDoctorChat to the list the private chat was opened from.
     */
    MyselfDocListActivity doctors;

    @Before
    public void setUp() {
        // Started, then cleared, so that each test reads back only its own requests, and indexes
        // such as get(0) refer to this test's first call.
        Servers.start();
        Servers.clear();
        // A running-task list with the tab host on top, so code that inspects the running tasks
        // finds the app in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.zallatra.pkuszh", TabMainActivity.class.getName());
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // setup() runs create, start and resume, so the tab host is fully shown before the screens
        // that use it as a parent.
        tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        prefs = new PreferencesHelper(tabs);
        // Logged-in state: f_id 100 is the user id that parseMessage later puts as sender or
        // receiver, and the far-off token_expire keeps the token from counting as expired.
        prefs.putValue("f_id", "100");
        prefs.putValue("city_id", "5");
        prefs.putValue("access_token", "tok");
        prefs.putValue("token_expire", "2099-01-01 00:00:00");
    }

    /**
     * Builds through setup() so the screen's load starts at once, and records the controller so
     * tearDown can take the screen down.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        started.add(screen);
        return screen.get();
    }

    /**
     * Static and shared by every test; only tearDown empties it, so a screen started outside start
     * is never destroyed there.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    /** Closes this test's screens, so a chat list's loader that a late upload or reply wakes answers no one in the next test. */
    @After
    public void tearDown() {
        // Walks each screen through pause, stop and destroy in lifecycle order before the list is
        // cleared.
        started.forEach(screen -> screen.pause().stop().destroy());
        started.clear();
    }

    /**
     * Takes the next started Intent off the shadow's queue, so two calls in a row return two
     * different launches, and null once none are left.
     */
    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Idles the main looper after the click so that posted work, such as a request or a new
     * screen, has run before the next assertion.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * 我的 → 图文咨询 → the first consultation's chat, its messages loaded. MyActivity does not lay out under
     * Robolectric yet, so the list starts with the extra its row passes.
     */
    MyAskChatActivity consultationChat() {
        // Queued before the list starts, because its first load is sent during setup().
        Servers.reply("ask/getList", ASK);
        MyZixun_Activity list = start(MyZixun_Activity.class, new Intent(tabs, MyZixun_Activity.class).putExtra("type", "1"));
        ListView rows = (ListView) list.findViewById(R.id.list_view);
        // The adapter holds a header and a footer around the data rows, so one consultation gives
        // 3 rows and the wait for more than 2 means the row has arrived.
        Idle.until(() -> rows.getAdapter().getCount() > 2);
        // Position 1 is the first data row, the one just after the header.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // Queued before the chat starts, since the chat asks for its messages while it is being
        // created.
        Servers.reply("ask/getInfo", INFO);
        MyAskChatActivity chat = start(MyAskChatActivity.class, next(list));
        // the countdown starts once the reply's messages are stored
        Idle.until(() -> chat.countdownText.getText().length() > 0);
        return chat;
    }

    /** The texts of the TextViews in the list's row. */
    static List<String> rowTexts(ListView list, int position) {
        List<String> texts = new ArrayList<>();
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void aConsultationsChatShowsTheDoctorsReplyAndSendsTheUsersText() {
        MyAskChatActivity chat = consultationChat();
        // The chat asked for the messages of the ask_id taken from the clicked row.
        assertEquals("31", Servers.requests("ask/getInfo").get(0).get("ask_id"));
        assertEquals("王医生", ((TextView) chat.findViewById(R.id.tv_doctor)).getText().toString());
        // last_time 7200 seconds shown as 2 hours.
        assertEquals("剩余2小时", chat.countdownText.getText().toString());

        // With the edit box empty, the send button posts nothing.
        click(chat, R.id.btn_send);
        assertTrue(Servers.requests("ask/doReply").isEmpty());

        // The reply is queued before the send, so the request succeeds and the box is cleared.
        Servers.reply("ask/doReply", "{\"status\":1,\"msg\":\"ok\",\"data\":\"90\"}");
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("吃了药还是痛");
        click(chat, R.id.btn_send);
        Idle.until(() -> !Servers.requests("ask/doReply").isEmpty());
        Map<String, String> reply = Servers.requests("ask/doReply").get(0);
        assertEquals("31", reply.get("ask_id"));
        assertEquals("吃了药还是痛", reply.get("content"));
        // A sent text empties the input.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_edit)).getText().toString());
    }

    @Test
    public void messagesAreKeptInTheUsersOwnDatabaseAndAFailedSendIsDeleted() {
        MyAskChatActivity chat = consultationChat();
        // Rows for one consultation are addressed by appending its ask_id to askUri.
        Uri rows = Uri.parse(chat.askUri + "31");
        assertEquals(2, count(rows));
        // With baseUrl set to another value, the same URI finds no rows. The messages live in the
        // store picked by that value, which is then set back to 100, the f_id from setUp.
        QDApplicationContext.baseUrl = "200";
        assertEquals(0, count(rows));
        QDApplicationContext.baseUrl = "100";

        ((EditText) chat.findViewById(R.id.chat_edit)).setText("还要复查吗");
        // The row is stored before the send; the main looper has not run, so the failure cannot have removed it yet.
        chat.findViewById(R.id.btn_send).performClick();
        // Two loaded messages plus the pending one make 3.
        assertEquals(3, count(rows));
        // No doReply reply is queued in this test, so the send fails. The pending row is removed
        // again, back to 2, and the app's dialog with a right button is shown.
        Idle.until(() -> !Servers.requests("ask/doReply").isEmpty() && count(rows) == 2);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.right_btn) != null));
    }

    /**
     * Counts the rows for a URI; try-with-resources closes the cursor even when getCount throws.
     */
    static int count(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, "_id")) {
            return cursor.getCount();
        }
    }

    @Test
    public void aVoiceRecordingIsUploadedWithItsLength() throws IOException {
        MyAskChatActivity chat = consultationChat();
        Servers.reply("ask/doReply", "{\"status\":1,\"msg\":\"ok\",\"data\":\"91\"}");
        // The first press starts recording and sets the recording flag; the second press stops it
        // and uploads.
        click(chat, R.id.btn_voice);
        assertTrue(chat.recording);
        // The bytes start with the AMR file header and are written to filePath, where the screen
        // reads the recording from.
        byte[] voice = "#!AMR\n voice".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(chat.filePath)) {
            out.write(voice);
        }
        click(chat, R.id.btn_voice);
        Idle.until(() -> !Servers.requests("ask/doReply").isEmpty());
        // Class 3 marks a voice message, and the uploaded file equals the bytes written above.
        assertEquals("3", Servers.requests("ask/doReply").get(0).get("class"));
        assertEquals("31", Servers.requests("ask/doReply").get(0).get("ask_id"));
        assertArrayEquals(voice, Servers.files("ask/doReply").get("content"));
    }

    /**
     * 我的 → 私人医生 → the first doctor's chat, its messages loaded, its service's surplus type "1" (open) or "0" (ended);
     * the doctor list stays in {@link #doctors}.
     */
    MyVipChatActivity privateDoctorChat(String surplusType) {
        // The surplus type decides whether the chat opens as a running or an ended service; the
        // list row passes doctor 8 on.
        Servers.reply("mine/myDoc", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"doctor_id\":\"8\",\"doctor_name\":\"王医生\",\"unit_name\":\"北大深圳医院\","
                + "\"dep_name\":\"神经内科\",\"zcid\":\"1\",\"image\":\"\",\"surplus\":{\"type\":\"" + surplusType + "\",\"text\":\"剩余30天\"}}]}");
        doctors = start(MyselfDocListActivity.class, new Intent(tabs, MyselfDocListActivity.class).putExtra("doctor_id", ""));
        ListView rows = (ListView) doctors.findViewById(R.id.list);
        // Same header and footer around the data rows as the consultation list, so one doctor
        // gives 3 rows.
        Idle.until(() -> rows.getAdapter().getCount() > 2);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Intent open = next(doctors);
        // A row of the private doctor list opens MyVipChatActivity and no other screen.
        assertEquals(MyVipChatActivity.class.getName(), open.getComponent().getClassName());

        // Queued before the chat starts, since the chat fetches its messages and surplus while it
        // is being created.
        Servers.reply("mine/getVipMsg", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"surplus\":{\"type\":\"" + surplusType + "\",\"text\":\"剩余10天\"},\"is_thks\":\"0\","
                + "\"list\":[{\"msg_id\":\"5\",\"time\":\"2024-05-01 10:00\",\"class\":\"1\",\"type\":\"2\",\"text\":\"有问题随时问我\"}]}}");
        MyVipChatActivity chat = start(MyVipChatActivity.class, open);
        ListView messages = chat.chatForQuestionListView;
        // the reply's is_thks too: a row may already stand in the chat's database from an earlier test
        Idle.until(() -> messages.getAdapter() != null && messages.getAdapter().getCount() >= 2 && rowTexts(messages, 0).contains("有问题随时问我")
                && chat.doctorItem.getIs_thks() != null);
        return chat;
    }

    @Test
    public void aPrivateDoctorsChatLoadsItsMessagesAndSendsText() {
        MyVipChatActivity chat = privateDoctorChat("1");
        ListView messages = chat.chatForQuestionListView;
        // The chat loads messages for the doctor_id its row passed.
        assertEquals("8", Servers.requests("mine/getVipMsg").get(0).get("doctor_id"));

        Servers.reply("mine/reply", "{\"status\":1,\"msg\":\"ok\",\"data\":\"6\"}");
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("好的谢谢");
        click(chat, R.id.btn_send);
        Idle.until(() -> !Servers.requests("mine/reply").isEmpty());
        assertEquals("好的谢谢", Servers.requests("mine/reply").get(0).get("content"));
        // The reply carries both the text and the doctor it is addressed to.
        assertEquals("8", Servers.requests("mine/reply").get(0).get("doctor_id"));
    }

    @Test
    public void aClosedPrivateServiceEndsTheChat() {
        // Status -99 is the reply for a service that has ended.
        Servers.reply("mine/getVipMsg", "{\"status\":-99,\"msg\":\"服务已结束\"}");
        MyVipChatActivity chat = start(MyVipChatActivity.class, new Intent(tabs, MyVipChatActivity.class).putExtra("doctor_id", "8"));
        // The app's dialog is recognised by its right_btn, since a loading dialog may also be
        // among the shown dialogs. Confirming it finishes the chat.
        Idle.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.right_btn) != null));
        ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.right_btn) != null).findFirst().get()
                .findViewById(R.id.right_btn).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theOlderChatScreensOpenWithTheirExtrasAndLoadTheirMessages() {
        // Built by hand as the Serializable extra myZixunItem that the older consultation screen
        // reads its ids from.
        MyZixun item = new MyZixun();
        item.setQue_id("31");
        item.setDoctor_id("8");
        item.setDoctor_name("王医生");
        item.setPay_state("2");
        item.setDo_thx("0");
        item.setZcid("1");
        Servers.reply("ask/getInfo", INFO);
        AskChatCompositeActivity ask = start(AskChatCompositeActivity.class, new Intent(tabs, AskChatCompositeActivity.class).putExtra("myZixunItem", item));
        Idle.until(() -> !Servers.requests("ask/getInfo").isEmpty());
        assertEquals("王医生", ((TextView) ask.findViewById(R.id.tv_doctor)).getText().toString());

        // An empty list is enough to check that the older private chat loads for the doctor_id
        // extra and shows the doc_name extra as its title.
        Servers.reply("mine/getVipMsg", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[]}}");
        ChatCompositeActivity vip = start(ChatCompositeActivity.class, new Intent(tabs, ChatCompositeActivity.class)
                .putExtra("doctor_id", "8").putExtra("doc_name", "王医生"));
        Idle.until(() -> !Servers.requests("mine/getVipMsg").isEmpty());
        assertEquals("8", Servers.requests("mine/getVipMsg").get(0).get("doctor_id"));
        assertEquals("王医生", ((TextView) vip.findViewById(R.id.tvTopTitle)).getText().toString());
    }

    @Test
    public void aServerMessageIsTheDoctorsOrTheUsersByItsType() throws Exception {
        // The arguments after prefs are the doctor's name, avatar and id. Class 2 and type 2 make
        // it the doctor's message: sender 8, receiver the user's f_id 100, and the file name is
        // the last path segment of the text's URL.
        MessageItem doctors = ChatRequest.parseMessage(new JSONObject("{\"msg_id\":\"5\",\"class\":\"2\",\"type\":\"2\",\"text\":\"http://example.org/a/b.jpg\"}"),
                prefs, "王医生", "head.png", "8");
        assertEquals("8", doctors.getSender_id());
        assertEquals("100", doctors.getRev_id());
        assertEquals("王医生", doctors.getUser_name());
        assertEquals("b.jpg", doctors.getFile_name());

        // The user's name is read from prefs at parse time, so it must be stored first.
        prefs.putValue("login_username", "张三");
        // With no class or type, the message counts as the user's: sender 100, receiver 8, and
        // msg_type "1" for text.
        MessageItem users = ChatRequest.parseMessage(new JSONObject("{\"msg_id\":\"6\",\"text\":\"好的\"}"), prefs, "王医生", "head.png", "8");
        assertEquals("100", users.getSender_id());
        assertEquals("8", users.getRev_id());
        assertEquals("张三", users.getUser_name());
        assertEquals("1", users.getMsg_type());
        assertEquals("好的", users.getMsg_content());
    }

    @Test
    public void aPrivateDoctorsChatRenewsReviewsAndGoesBack() {
        MyVipChatActivity chat = privateDoctorChat("1");
        // Surplus type 1 keeps the service open, so the renew button is shown.
        assertTrue(chat.renewButton.isShown());
        click(chat, R.id.goto_xufei);
        Intent homepage = next(chat);
        assertEquals(DocHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals("8", homepage.getStringExtra("doc_id"));
        // The radio id tells the homepage to open on its private-doctor tab.
        assertEquals(R.id.rbPrvDoctor, homepage.getIntExtra("doc_home_page_radio_type", 0));

        click(chat, R.id.bu_dianping);
        Intent review = next(chat);
        assertEquals(Comment_submitActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("私人医生", review.getStringExtra("type"));

        // The private chat has no consultation review button; the back button finishes it.
        assertFalse(chat.findViewById(R.id.goto_comment).isShown());
        click(chat, R.id.btn_top_back);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void anEndedPrivateServiceTakesNoMessagesAndBooksOnTheHomepagesRegistrationTab() {
        MyVipChatActivity chat = privateDoctorChat("0");
        // Surplus type 0 hides the input and the send button and shows the booking button instead.
        assertFalse(chat.chatEdit.isShown());
        assertFalse(chat.findViewById(R.id.btn_send).isShown());
        assertTrue(chat.findViewById(R.id.goto_yuyue).isShown());

        click(chat, R.id.goto_yuyue);
        Intent homepage = next(chat);
        assertEquals("8", homepage.getStringExtra("doc_id"));
        // Both homepage replies are queued before the page starts, because it loads its doctor and
        // its schedule while being created.
        Servers.reply("doc/getDocHomePage", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctor_id\":\"8\",\"doctor_name\":\"王医生\","
                + "\"unit_id\":\"7\",\"dep_id\":\"3\",\"collect\":\"0\",\"fans\":\"1\",\"sch\":{\"status\":\"0\",\"prompt\":\"无\"}}}");
        Servers.reply("Sch/getSchList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[]}}");
        DocHomepageActivity page = start(DocHomepageActivity.class, homepage);
        RadioGroup tabGroup = (RadioGroup) page.findViewById(R.id.rgGroup);
        // Waits for the doctor's name and for any checked tab, since -1 means none is checked yet.
        Idle.until(() -> "王医生".contentEquals(((TextView) page.findViewById(R.id.tvDocName)).getText()) && tabGroup.getCheckedRadioButtonId() != -1);
        assertEquals(R.id.rbRegistration, tabGroup.getCheckedRadioButtonId());
    }

    @Test
    public void aPhotoTakenInAPrivateDoctorsChatIsSentAndShowsAsARow() throws IOException {
        MyVipChatActivity chat = privateDoctorChat("1");
        Servers.reply("mine/reply", "{\"status\":1,\"msg\":\"ok\",\"data\":\"7\"}");
        // The camera button launches an image-capture Intent and expects the photo at imagePath.
        click(chat, R.id.chat_camera);
        Intent camera = next(chat);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is written where the camera would have put it, and the result is delivered
        // with no data Intent, so the screen takes the file at imagePath.
        ConsultationsTest.jpeg(new File(chat.imagePath));
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        Idle.until(() -> !Servers.requests("mine/reply").isEmpty());
        assertEquals("2", Servers.requests("mine/reply").get(0).get("class"));
        // The upload has class 2 for an image, and its content equals the bytes at chat.filePath.
        assertArrayEquals(Files.readAllBytes(new File(chat.filePath).toPath()), Servers.files("mine/reply").get("content"));
        ListView messages = chat.chatForQuestionListView;
        Idle.until(() -> messages.getAdapter().getCount() > 2);
        // The photo's row is checked as the second row from the end of the adapter.
        View row = messages.getAdapter().getView(messages.getAdapter().getCount() - 2, null, messages);
        assertTrue(row.findViewById(R.id.contentImage_2) instanceof ImageView);

        // The voice button swaps the text input for the hold-to-record button.
        click(chat, R.id.voice_btn);
        assertTrue(chat.findViewById(R.id.btn_voice).isShown());
        assertFalse(chat.chatEdit.isShown());
        // The first back press only leaves voice mode; the second one finishes the screen.
        chat.onBackPressed();
        assertFalse(chat.isFinishing());
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void backFromTheScreensOfMyTabShowsTheSameTabsOnMy() throws Exception {
        // The tab host is singleTask, so the Intents sent back to it reach the instance already
        // running.
        ActivityInfo info = tabs.getPackageManager().getActivityInfo(tabs.getComponentName(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        Servers.reply("mine/myDoc", "{\"status\":1,\"msg\":\"ok\",\"data\":[]}");
        Servers.reply("ask/getList", ASK);
        Servers.reply("order/getList", "{\"status\":1,\"msg\":\"ok\",\"data\":[]}");
        Activity[] screens = {start(MyselfDocListActivity.class, new Intent(tabs, MyselfDocListActivity.class)),
                start(MyZixun_Activity.class, new Intent(tabs, MyZixun_Activity.class).putExtra("type", "1")),
                start(WaitDoListActivity.class, new Intent(tabs, WaitDoListActivity.class))};
        // Each screen's back button id, in the same order as the screens.
        int[] backs = {R.id.btnTopBack, R.id.tvBack, R.id.btnTopBack};
        for (int i = 0; i < screens.length; i++) {
            // Tab 0 is selected before each back press, so the index 1 checked afterwards shows
            // that going back selected 我的.
            TabMainActivity.selectTab(0);
            click(screens[i], backs[i]);
            assertEquals(TabMainActivity.class.getName(), next(screens[i]).getComponent().getClassName());
            assertEquals(1, TabMainActivity.getCurrentTabIndex());
        }
    }

    @Test
    public void aConsultationsAvatarOpensTheDoctorAndItsReviewButtonTheReview() {
        MyAskChatActivity chat = consultationChat();
        click(chat, R.id.img_tx);
        Intent homepage = next(chat);
        assertEquals(DocHomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals("8", homepage.getStringExtra("doc_id"));

        click(chat, R.id.goto_comment);
        // The review opens only after the confirm dialog's right button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        Intent review = next(chat);
        assertEquals(Comment_submitActivity.class.getName(), review.getComponent().getClassName());
        // The review screen receives the consultation as myZixunItem with que_id 31.
        assertEquals("31", ((MyZixun) review.getSerializableExtra("myZixunItem")).getQue_id());
    }

    @Test
    public void anOpenConsultationShowsNeitherEndedNorExpired() {
        MyAskChatActivity chat = consultationChat();
        // Status 1 with pay_state 2 leaves every ended, expired, payment, renewal and booking view
        // hidden.
        for (int id : new int[] {R.id.tv_isclose, R.id.tv_fuwu_past, R.id.rl_zhifu, R.id.goto_xufei, R.id.goto_yuyue}) {
            assertFalse(chat.findViewById(id).isShown());
        }
    }

    @Test
    public void aSentVideoShowsItsRow() throws IOException {
        MyAskChatActivity chat = consultationChat();
        Servers.reply("ask/doReply", "{\"status\":1,\"msg\":\"ok\",\"data\":\"92\"}");
        click(chat, R.id.chat_video);
        Intent pick = next(chat);
        // Inserting into MediaStore yields a URI whose DATA column names a file path, and 2048
        // zero bytes are written there as the clip.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        Uri video = chat.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Cursor stored = chat.getContentResolver().query(video, new String[] {MediaStore.Video.Media.DATA}, null, null, null);
        stored.moveToFirst();
        File clip = new File(stored.getString(0));
        clip.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        // The picker's result carries the video's content URI as its data.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        ListView messages = chat.chatForQuestionListView;
        Idle.until(() -> messages.getAdapter().getCount() > 3 && !Servers.requests("ask/doReply").isEmpty());
        // Class 4 marks a video message.
        assertEquals("4", Servers.requests("ask/doReply").get(0).get("class"));
        View row = messages.getAdapter().getView(2, null, messages);
        assertTrue(row.findViewById(R.id.contentImage_2) instanceof ImageView);
    }

    @Test
    public void bothConsultationChatsOpenedAfterPayingLoadTheirMessages() {
        // After payment the chat reads que_id, doctor_id and docname from prefs, not from the
        // Intent; pay_type 5 selects that path.
        prefs.putValue("que_id", "41");
        prefs.putValue("doctor_id", "8");
        prefs.putValue("docname", "王医生");
        Servers.reply("ask/doPay", "{\"status\":1,\"msg\":\"支付成功\"}");
        Servers.reply("ask/getInfo", INFO);
        MyAskChatActivity chat = start(MyAskChatActivity.class, new Intent(tabs, MyAskChatActivity.class).putExtra("pay_type", "5"));
        Idle.until(() -> chat.countdownText.getText().length() > 0);
        // The screen confirms payment and then loads the messages, both for que_id 41.
        assertEquals("41", Servers.requests("ask/doPay").get(0).get("ask_id"));
        assertEquals("41", Servers.requests("ask/getInfo").get(0).get("ask_id"));
        assertEquals("王医生", ((TextView) chat.findViewById(R.id.tv_doctor)).getText().toString());
        ListView messages = chat.chatForQuestionListView;
        Idle.until(() -> messages.getAdapter().getCount() >= 2 && rowTexts(messages, 1).contains("多休息，按时服药"));

        // que_id is changed so that the second screen's requests, at index 1, can be told apart
        // from the first screen's.
        prefs.putValue("que_id", "42");
        AskChatCompositeActivity ask = start(AskChatCompositeActivity.class, new Intent(tabs, AskChatCompositeActivity.class).putExtra("pay_type", "5"));
        ListView rows = (ListView) ask.findViewById(R.id.chat_for_question_listview);
        Idle.until(() -> rows.getAdapter().getCount() > 2 && rowTexts(rows, 1).contains("多休息，按时服药"));
        assertEquals("42", Servers.requests("ask/doPay").get(1).get("ask_id"));
        assertEquals("42", Servers.requests("ask/getInfo").get(1).get("ask_id"));
        assertEquals("付费咨询", ((TextView) ask.findViewById(R.id.tv_top_title)).getText().toString());
    }

    @Test
    public void aPrivateDoctorsChatTakesTheNewMessagesOfItsDoctor() {
        MyVipChatActivity chat = privateDoctorChat("1");
        // A new-message broadcast for f_id 8, the open chat's doctor, stores msg_id 12 as that
        // doctor's count.
        chat.sendBroadcast(new Intent(Config.updateNewLastIdAction).putExtra("msg_id", "12").putExtra("f_id", "8"));
        ShadowLooper.idleMainLooper();
        assertEquals(12, NewMsgNum.getCount(chat, "8"));
    }

    @Test
    public void aFailedLoadOfMoreConsultationsAsksForTheSamePageAgain() {
        // The text between the first '[' and the last ']' is ASK's single row. The loop adds
        // copies with ask_id 32 to 42, giving 12 rows, and 14 adapter rows with the header and
        // footer.
        String row = ASK.substring(ASK.indexOf('[') + 1, ASK.lastIndexOf(']'));
        StringBuilder page = new StringBuilder(row);
        for (int i = 1; i < 12; i++) {
            page.append(",").append(row.replace("\"ask_id\":\"31\"", "\"ask_id\":\"" + (31 + i) + "\""));
        }
        Servers.reply("ask/getList", "{\"status\":1,\"msg\":\"ok\",\"data\":[" + page + "]}");
        MyZixun_Activity list = start(MyZixun_Activity.class, new Intent(tabs, MyZixun_Activity.class).putExtra("type", "1"));
        ListView rows = (ListView) list.findViewById(R.id.list_view);
        Idle.until(() -> rows.getAdapter().getCount() == 14);

        // An empty body makes the next page load fail.
        Servers.reply("ask/getList", "");
        // Position 13 is the footer, below the twelfth data row, that loads the next page when
        // clicked.
        View more = rows.getAdapter().getView(13, null, rows);
        more.performClick();
        Idle.until(() -> "您的网络不给力，请上拉重新加载".equals(ShadowToast.getTextOfLatestToast()));
        more.performClick();
        // Three calls: the first page, the failed page 2, and the retry, which asks for page 2
        // again rather than moving on to page 3.
        Idle.until(() -> Servers.requests("ask/getList").size() == 3);
        assertEquals("2", Servers.requests("ask/getList").get(1).get("p"));
        assertEquals("2", Servers.requests("ask/getList").get(2).get("p"));
    }
}
