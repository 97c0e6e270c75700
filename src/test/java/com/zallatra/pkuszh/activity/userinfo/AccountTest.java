/*
 * Drives the account screens under Robolectric, starting from the "我的" tab of the tab host. Each
 * test builds an activity, taps its views, and follows the Intent it starts into the next screen
 * through start(), which first asserts that the Intent targets the expected class. Server replies
 * are registered per endpoint with Servers.reply before the screen asks for them, and sent() waits
 * for and returns the parameters of the first request made to an endpoint. The logged-in state
 * lives only in PreferencesHelper values: logIn() writes them, and the login, register and log-out
 * flows are checked against them.
 */
package com.zallatra.pkuszh.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.Home;
import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.AboutUsActivity;
import com.zallatra.pkuszh.activity.CollectionActivity;
import com.zallatra.pkuszh.activity.FeedbackActivity;
import com.zallatra.pkuszh.activity.MoreActivity;
import com.zallatra.pkuszh.activity.PassWordModifyActivity;
import com.zallatra.pkuszh.activity.TabMainActivity;
import com.zallatra.pkuszh.activity.patients.SelectAreaActivity;
import com.zallatra.pkuszh.activity.patients.SelectCityActivity;
import com.zallatra.pkuszh.activity.patients.SelectProvinceActivity;
import com.zallatra.pkuszh.activity.regist.AddUserInfoActivity;
import com.zallatra.pkuszh.activity.regist.UserRegistActivity;
import com.zallatra.pkuszh.activity.test.LogInActivityNew;
import com.zallatra.pkuszh.entity.CityItem;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.Idle;
import standin.Servers;

/** The "我的" tab and the account screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Profile reply with card_type "01" and area_id "510104", which the edit screen shows as "四川省
     * 成都市 锦江区"; one test swaps card_type to null with a plain string replace, so that exact
     * substring must stay in this text.
     */
    static final String USER = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"truename\":\"张三\",\"card_type\":\"01\","
            + "\"card\":\"440301199001011234\",\"sex\":\"1\",\"birth\":\"1990-01-01\",\"phone\":\"13800000000\","
            + "\"area_id\":\"510104\"}}";
    /**
     * Bare success reply with no data, for endpoints where the test only needs the call to
     * succeed.
     */
    static final String OK = "{\"status\":1,\"msg\":\"成功\"}";

    /**
     * Built fresh in setUp; its TabHost holds the Intent for the "我的" tab, and it is the Context
     * that prefs is built on.
     */
    TabMainActivity tabs;
    PreferencesHelper prefs;

    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        Device.runningTask();
        // Config.currentUser is static, so it is reset here; otherwise a user set by one test
        // would still be set when the next test starts.
        Config.currentUser = null;
        tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        prefs = new PreferencesHelper(tabs);
    }

    /**
     * Writes a session straight into preferences, as a successful login would: f_id, mobile, a
     * token and an expiry well in the future.
     */
    void logIn() {
        prefs.putValue("f_id", "100");
        prefs.putValue("mobile", "13800000000");
        prefs.putValue("access_token", "tok");
        prefs.putValue("token_expire", "2099-01-01 00:00:00");
    }

    MyActivity mine() {
        // The tab's content is an Intent, not a live activity, so the test reads it from the
        // TabHost spec tagged "我的" and builds MyActivity from it.
        Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("我的")).getContentAsIntent();
        return start(MyActivity.class, tab);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails early if the screen under test started a different activity than expected; a null
        // intent, meaning nothing was started, ends the test with a NullPointerException here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity) {
        // Pops the next unread Intent the activity started, or returns null at once if there is
        // none; unlike the WalletTest version, it does not wait.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so any toast or dialog it shows
        // exists when the test checks it.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row of a picker's list that shows name. */
    static void pick(Activity picker, String name) {
        // Rows are found by the CityItem's name, so the picker's order doesn't matter;
        // performItemClick gets position i as both position and id, and null as the row view.
        ListView list = (ListView) picker.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CityItem) list.getAdapter().getItem(i)).getCity_name().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no row matches, so a misspelt or absent name fails the test with a
        // readable message.
        throw new AssertionError(name + " is not listed");
    }

    static Map<String, String> sent(String key) {
        // The request may go out after the click has returned, so this waits until the endpoint
        // has at least one recorded request; only the first one is ever returned.
        Idle.until(() -> !Servers.requests(key).isEmpty());
        return Servers.requests(key).get(0);
    }

    static void confirmDialog() {
        // Clicks the right-hand button of the most recent dialog and runs what it posts; the
        // profile submission is confirmed this way.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void meTabShowsTheUserAndBalance() {
        logIn();
        // All three replies are registered before MyActivity is built, because the screen asks for
        // them while it loads.
        Servers.reply("user/getUserInfo", USER);
        Servers.reply("wechat/isBindBankCard/v1", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"is_bind\":\"1\"}}");
        Servers.reply("wechat/getMyBalance/v1", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"balance\":\"12.5\"}}");
        MyActivity my = mine();
        // The balance arrives after setup, so the test waits until the text starts with the
        // reply's "12.5" rather than matching the whole string.
        Idle.until(() -> my.balanceText.getText().toString().startsWith("12.5"));
        assertEquals("张三", ((TextView) my.findViewById(R.id.username)).getText().toString());
        // The bind-status request carries the truename from the profile reply, which the test uses
        // to check that the profile is loaded before the bank-card check is sent.
        assertEquals("张三", sent("wechat/isBindBankCard/v1").get("user_name"));
    }

    @Test
    public void meTabSendsAGuestToLogIn() {
        // With no session in preferences, opening the tab starts the login screen instead of
        // showing a user.
        MyActivity my = mine();
        assertEquals(LogInActivityNew.class.getName(), next(my).getComponent().getClassName());
    }

    @Test
    public void logInKeepsTheSessionAndEmptyFieldsAreRefused() {
        LogInActivityNew login = start(LogInActivityNew.class, next(mine()));
        // Each empty field is refused with its own toast, the account first and then the password,
        // and neither refusal sends user/doLogin.
        click(login, R.id.login_confirm);
        assertEquals("请输入您的账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.input_login_phone, "13800000000");
        click(login, R.id.login_confirm);
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
        assertTrue(Servers.requests("user/doLogin").isEmpty());

        Servers.reply("user/doLogin", "{\"status\":1,\"msg\":\"登录成功\",\"data\":{\"f_id\":\"100\",\"truename\":\"张三\","
                + "\"access_token\":\"tok\",\"token_expire\":\"2099-01-01 00:00:00\"}}");
        type(login, R.id.input_login_password, "secret1");
        click(login, R.id.login_confirm);
        // The screen finishing is the signal that the reply was handled; only then are the stored
        // values checked.
        Idle.until(login::isFinishing);
        assertEquals("secret1", sent("user/doLogin").get("password"));
        assertEquals("100", prefs.getValue("f_id"));
        assertEquals("tok", prefs.getValue("access_token"));
        // mobile comes from the typed phone number, since this login reply has no phone field.
        assertEquals("13800000000", prefs.getValue("mobile"));
    }

    @Test
    public void registerSendsTheCodeThenTheAccountAndGoesOnToTheProfile() {
        LogInActivityNew login = start(LogInActivityNew.class, next(mine()));
        click(login, R.id.go_to_regist);
        UserRegistActivity regist = start(UserRegistActivity.class, next(login));
        Servers.reply("sys/sendSms", "{\"status\":1,\"msg\":\"验证码已发送\"}");
        type(regist, R.id.regist_phone, "13800000000");
        click(regist, R.id.regist_send_verification_code);
        // The register path asks for the SMS code with type "0"; the find-password test below gets
        // "1" from the same screen.
        assertEquals("0", sent("sys/sendSms").get("type"));
        Idle.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        type(regist, R.id.regist_verification_code, "1234");
        // The five-character password "12345" is refused with the register_password toast before
        // user/doRegister is sent; "123456" on the next try is accepted.
        type(regist, R.id.regist_password, "12345");
        click(regist, R.id.regist_confirm);
        assertEquals(regist.getString(R.string.register_password), ShadowToast.getTextOfLatestToast());
        Servers.reply("user/doRegister", "{\"status\":1,\"msg\":\"注册成功\",\"data\":{\"f_id\":\"100\","
                + "\"phone\":\"13800000000\",\"access_token\":\"tok\",\"token_expire\":\"2099-01-01 00:00:00\"}}");
        type(regist, R.id.regist_password, "123456");
        click(regist, R.id.regist_confirm);
        // Registering finishes the screen and stores the reply's token; the Intent it leaves
        // behind opens the profile form.
        Idle.until(regist::isFinishing);
        assertEquals("1234", sent("user/doRegister").get("code"));
        assertEquals("tok", prefs.getValue("access_token"));

        AddUserInfoActivity info = start(AddUserInfoActivity.class, next(regist));
        type(info, R.id.ed_id_number, "440301199001011234");
        type(info, R.id.ed_truename, "张三");
        click(info, R.id.regist_submit);
        // The reply can be registered after the submit click because user/doFamily is only sent
        // once the dialog shown by that click is confirmed.
        Servers.reply("user/doFamily", OK);
        confirmDialog();
        Map<String, String> family = sent("user/doFamily");
        // card_type "01" is sent even though only an ID number and a name were typed; f_id "100"
        // is the one from the register reply.
        assertEquals("01", family.get("card_type"));
        assertEquals("张三", family.get("truename"));
        assertEquals("100", family.get("f_id"));
    }

    @Test
    public void findPasswordSetsItForTheAccountTheCodeWasSentTo() {
        LogInActivityNew login = start(LogInActivityNew.class, next(mine()));
        click(login, R.id.find_password);
        UserRegistActivity regist = start(UserRegistActivity.class, next(login));
        // The same UserRegistActivity handles password recovery, and its title tells the two modes
        // apart.
        assertEquals(regist.getString(R.string.find_password), ((TextView) regist.findViewById(R.id.regist_title)).getText());
        // This sendSms reply carries an f_id, which the screen stores in preferences; setPwd then
        // sends that stored "77".
        Servers.reply("sys/sendSms", "{\"status\":1,\"msg\":\"验证码已发送\",\"data\":{\"f_id\":\"77\",\"phone\":\"13800000000\"}}");
        type(regist, R.id.regist_phone, "13800000000");
        click(regist, R.id.regist_send_verification_code);
        assertEquals("1", sent("sys/sendSms").get("type"));
        Idle.until(() -> prefs.getValue("f_id").equals("77"));

        Servers.reply("user/setPwd", OK);
        type(regist, R.id.regist_verification_code, "1234");
        type(regist, R.id.regist_password, "123456");
        click(regist, R.id.regist_confirm);
        Map<String, String> setPwd = sent("user/setPwd");
        assertEquals("77", setPwd.get("f_id"));
        assertEquals("123456", setPwd.get("password"));
    }

    @Test
    public void logOutClearsTheSessionAndLogInRestoresIt() {
        logIn();
        Servers.reply("user/getUserInfo", USER);
        MyActivity my = mine();
        click(my, R.id.gotoLoginout);
        // In this dialog the confirming button has the id btn_cancel; clicking it clears the
        // session, so both values read back as empty strings.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", prefs.getValue("f_id"));
        assertEquals("", prefs.getValue("access_token"));

        // Log-out may start other activities first, so Intents are popped until the LoginActivity
        // one appears; this is LoginActivity, not the LogInActivityNew reached from the tab.
        Intent intent = next(my);
        while (!LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = next(my);
        }
        LoginActivity login = start(LoginActivity.class, intent);
        Servers.reply("user/doLogin", "{\"status\":1,\"msg\":\"登录成功\",\"data\":{\"f_id\":\"100\","
                + "\"access_token\":\"tok2\",\"token_expire\":\"2099-01-01 00:00:00\"}}");
        type(login, R.id.input_login_phone, "13800000000");
        type(login, R.id.input_login_password, "secret1");
        click(login, R.id.login_confirm);
        Idle.until(login::isFinishing);
        // The new token "tok2" shows that the stored session came from this login and not from
        // logIn() at the start of the test.
        assertEquals("tok2", prefs.getValue("access_token"));
    }

    @Test
    public void editProfilePicksTheAreaFromTheBundledDatabaseAndSavesIt() {
        logIn();
        Servers.reply("user/getUserInfo", USER);
        MyActivity my = mine();
        click(my, R.id.user_edit);
        MyEditActivity edit = start(MyEditActivity.class, next(my));
        TextView area = (TextView) edit.findViewById(R.id.tv_area);
        // The area text fills in after load, from area_id "510104" in the profile reply, as three
        // names joined by spaces.
        Idle.until(() -> area.getText().toString().equals("四川省 成都市 锦江区"));

        click(edit, R.id.layout_area);
        SelectProvinceActivity provinces = start(SelectProvinceActivity.class, next(edit));
        // The province picker lists 31 rows from the bundled database.
        assertEquals(31, ((ListView) provinces.findViewById(R.id.list)).getAdapter().getCount());
        // Each pick starts the next picker level; once the district is chosen, all three pickers
        // finish and the edit screen shows the new names.
        pick(provinces, "浙江省");
        SelectCityActivity cities = start(SelectCityActivity.class, next(provinces));
        pick(cities, "杭州市");
        SelectAreaActivity areas = start(SelectAreaActivity.class, next(cities));
        pick(areas, "西湖区");
        Idle.until(() -> area.getText().toString().equals("浙江省 杭州市 西湖区"));
        assertTrue(provinces.isFinishing() && cities.isFinishing() && areas.isFinishing());

        Servers.reply("user/doFamily", OK);
        // The view with id other is the save action.
        click(edit, R.id.other);
        // Saving sends the code of the chosen district, "330106", not the names that are shown.
        assertEquals("330106", sent("user/doFamily").get("area_id"));
        Idle.until(edit::isFinishing);
    }

    @Test
    public void changePasswordChecksTheFieldsThenSendsThem() {
        logIn();
        MyActivity my = mine();
        click(my, R.id.my_password);
        PassWordModifyActivity modify = start(PassWordModifyActivity.class, next(my));
        // Validation runs before any request: an empty old password is refused first, then a new
        // and confirm pair that differ.
        click(modify, R.id.submitTxtV);
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.oldPwdEdit, "old111");
        type(modify, R.id.newPwdEdit, "new222");
        type(modify, R.id.confirmPwdEdit, "new333");
        click(modify, R.id.submitTxtV);
        assertEquals("密码输入不一致,请重新输入", ShadowToast.getTextOfLatestToast());

        Servers.reply("user/updPwd", OK);
        type(modify, R.id.confirmPwdEdit, "new222");
        click(modify, R.id.submitTxtV);
        // user/updPwd is sent only once the confirm field matches, with the old password under the
        // key oldpwd.
        assertEquals("old111", sent("user/updPwd").get("oldpwd"));
        Idle.until(modify::isFinishing);
    }

    @Test
    public void followedDoctorsListAndUnfollow() {
        logIn();
        MyActivity my = mine();
        StringBuilder more = new StringBuilder();
        // i runs from 2 to 20, adding 19 doctors after d1 for 20 rows in all.
        for (int i = 2; i <= 20; i++) {
            more.append(",{\"doctor_id\":\"d").append(i).append("\",\"doctor_name\":\"王医生\",\"unit_id\":\"21\"}");
        }
        Servers.reply("user/getMarkList", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"doctor_id\":\"d1\",\"doctor_name\":\"李医生\","
                + "\"dep_name\":\"内科\",\"unit_name\":\"北大深圳医院\",\"unit_id\":\"21\",\"dep_id\":\"5\"}" + more + "]}");
        click(my, R.id.user_follow);
        CollectionActivity follows = start(CollectionActivity.class, next(my));
        ListView list = (ListView) follows.findViewById(R.id.listview);
        Idle.until(() -> list.getAdapter().getCount() == 20);
        assertTrue(Home.texts(follows.getWindow().getDecorView()).contains("李医生"));

        // a swipe to the left on a row's name opens the row; scrolled away, its view is reused closed
        ShadowLooper.idleMainLooper();
        // The looper was idled just above so the list has laid out its rows and getChildAt(0) is
        // the first row's view.
        View first = list.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A swipe from x 300 to x 100 at y 5, inside the first row, moves 200 pixels to the left.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 5, 0));
        // A negative translationX on the row's back view means the row slid open.
        assertTrue(first.findViewById(R.id.back).getTranslationX() < 0);
        // Scrolling by a whole list height moves the opened row away; every view still on screen
        // must have its back view at 0.
        list.scrollListBy(list.getHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(0f, list.getChildAt(i).findViewById(R.id.back).getTranslationX(), 0f);
        }

        Servers.reply("user/doMark", OK);
        // getView with a null convertView builds a fresh view for position 0; clicking its back
        // view unfollows d1, sending type_id "d1", and the list drops from 20 to 19 rows.
        list.getAdapter().getView(0, null, list).findViewById(R.id.back).performClick();
        assertEquals("d1", sent("user/doMark").get("type_id"));
        assertEquals(19, list.getAdapter().getCount());
    }

    @Test
    public void settingsPushSwitchUpdateAboutAndFeedback() {
        logIn();
        // A client id is stored before the settings screen opens, for the push switch request to
        // use.
        prefs.putValue("clientid", "cid1");
        MyActivity my = mine();
        click(my, R.id.myactivitySetting);
        MoreActivity more = start(MoreActivity.class, next(my));
        Servers.reply("sys/apns", OK);
        // Clicking the switch sends close "1", with user_id taken from the stored f_id "100".
        more.findViewById(R.id.switch_push).performClick();
        Map<String, String> apns = sent("sys/apns");
        assertEquals("1", apns.get("close"));
        assertEquals("100", apns.get("user_id"));

        click(more, R.id.rl_update);
        // The update row answers with an already-latest toast; no server reply is registered for
        // it.
        assertEquals("您目前的版本已是最新版本", ShadowToast.getTextOfLatestToast());
        click(more, R.id.rl_about);
        start(AboutUsActivity.class, next(more));

        click(more, R.id.rl_feedback);
        FeedbackActivity feedback = start(FeedbackActivity.class, next(more));
        // The right-hand title text submits the feedback; empty content is refused before any
        // request.
        click(feedback, R.id.shoufang_right_text);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        Servers.reply("sys/feedback", OK);
        type(feedback, R.id.feedback_content_edit, "挂号很方便");
        click(feedback, R.id.shoufang_right_text);
        assertEquals("挂号很方便", sent("sys/feedback").get("content"));
        Idle.until(feedback::isFinishing);
    }

    @Test
    public void settingsLogOutShowsTheGuestRows() {
        logIn();
        // MoreActivity is built directly rather than through the tab, using the session from
        // logIn().
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        click(more, R.id.logoutButton);
        // In this log-out dialog the confirming button has the id no.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", prefs.getValue("access_token"));
        // After log-out the guest rows show, and the history row starts its screen with the type
        // extra "1".
        assertTrue(more.findViewById(R.id.rl_login).isShown());
        click(more, R.id.rl_history);
        assertEquals("1", next(more).getStringExtra("type"));
    }

    @Test
    public void editProfileShowsAUserWhoseCardTypeIsNotSet() {
        logIn();
        // card_type becomes JSON null; the edit screen must still fill in the name, the ID number
        // and the area.
        Servers.reply("user/getUserInfo", USER.replace("\"card_type\":\"01\"", "\"card_type\":null"));
        MyActivity my = mine();
        click(my, R.id.user_edit);
        MyEditActivity edit = start(MyEditActivity.class, next(my));
        TextView area = (TextView) edit.findViewById(R.id.tv_area);
        Idle.until(() -> area.getText().toString().equals("四川省 成都市 锦江区"));
        assertEquals("张三", ((TextView) edit.findViewById(R.id.edit_true_name)).getText().toString());
        assertEquals("440301199001011234", ((TextView) edit.findViewById(R.id.edit_card)).getText().toString());
    }
}
