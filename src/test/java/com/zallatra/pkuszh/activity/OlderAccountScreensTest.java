/*
 * Drives older account screens from intents built by hand: phone registration, pay-password and
 * password checks, phone change, single-field edits and family members. The shared helpers start
 * each screen with a given intent, tap a view and read a text. A test often takes the intent one
 * screen starts and passes it to the helper to open the next screen. Every server call is answered
 * by a reply registered under its path before the tap that sends it. Assertions then check either
 * the toasts or the parameters the server recorded.
 */
package com.zallatra.pkuszh.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.userinfo.MemAddActivity;
import com.zallatra.pkuszh.activity.userinfo.MemberListActivity;
import com.zallatra.pkuszh.activity.userinfo.SetPassActivity;
import com.zallatra.pkuszh.activity.userinfo.SetPaypasswordActivity;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.Idle;
import standin.Servers;

/** The older account screens nothing starts, each with the extras its code reads. */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountScreensTest {
    /**
     * The server is started and then cleared, so replies and requests from an earlier test are
     * gone. The stored f_id is written before any screen is built, so the screens can read it when
     * they are created.
     */
    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        Device.runningTask();
        new PreferencesHelper(RuntimeEnvironment.getApplication()).putValue("f_id", "100");
    }

    /**
     * Sets the target class on the given intent, which changes that intent, so a bare intent and
     * one caught from getNextStartedActivity both work. It then runs create, start and resume
     * before returning the live activity.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Idling the main looper after the click runs the work the click posted, such as a toast,
     * before the caller asserts.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if the view is absent.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void phoneRegistrationGoesFromTheCodeToTheFinishPage() {
        RegistOneActivity one = start(RegistOneActivity.class, new Intent().putExtra("type", "0"));
        ((EditText) one.findViewById(R.id.edit_phone)).setText("13800000000");
        // The agreement box is still unchecked here, so the screen stops at the agreement toast
        // and no SMS reply is needed yet.
        click(one, R.id.nav_right_button);
        assertEquals("请先同意示例平台用户协议再继续！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) one.findViewById(R.id.agree_accpet)).setChecked(true);
        // The code in this reply, 5678, is what the next screen later accepts. Typing 0000 gets
        // the error toast, while typing 5678 moves on to the finish page.
        Servers.reply("sys/sendSms", "{\"status\":1,\"msg\":\"已发送\",\"data\":{\"ncode\":\"5678\"}}");
        click(one, R.id.nav_right_button);
        // The SMS call completes off the test thread, so the test waits for the screen to finish
        // before it takes the intent that screen started.
        Idle.until(one::isFinishing);

        SetyzmActivity code = start(SetyzmActivity.class, shadowOf(one).getNextStartedActivity());
        assertEquals("13800000000", text(code, R.id.phone));
        ((EditText) code.findViewById(R.id.code)).setText("0000");
        click(code, R.id.title_send);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.code)).setText("5678");
        click(code, R.id.title_send);
        // The finish page still shows the phone typed on the first screen, so the number travels
        // through both intents as an extra.
        RegistFinishActivity finish = start(RegistFinishActivity.class, shadowOf(code).getNextStartedActivity());
        assertEquals("13800000000", text(finish, R.id.phone));
    }

    @Test
    public void payPasswordScreensCheckTheirInput() {
        GetIdentifyCodeActivity identify = start(GetIdentifyCodeActivity.class, new Intent());
        // An exist value of 0 in this reply sends the identify screen to CheckPaypasswordActivity,
        // which the assertion below checks by class name.
        Servers.reply("user/checkPayPwd", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"exist\":\"0\"}}");
        click(identify, R.id.textTitle);
        // The test only peeks here, so the intent stays queued for the getNextStartedActivity call
        // that follows.
        Idle.until(() -> shadowOf(identify).peekNextStartedActivity() != null);
        assertEquals(CheckPaypasswordActivity.class.getName(),
                shadowOf(identify).getNextStartedActivity().getComponent().getClassName());

        // With type 2 the screen titles itself for changing the phone number.
        CheckPaypasswordActivity check = start(CheckPaypasswordActivity.class, new Intent().putExtra("type", "2"));
        assertEquals("更换手机号", text(check, R.id.title_tv));
        // With the phone field still empty, the tap stops at a toast asking for a phone number.
        click(check, R.id.rl_next);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) check.findViewById(R.id.et_content)).setText("13800000000");
        Servers.reply("sys/sendSms", "{\"status\":1,\"msg\":\"已发送\",\"data\":{\"ncode\":\"5678\"}}");
        click(check, R.id.rl_next);
        // Once the SMS reply arrives, the screen finishes and hands the typed phone to the code
        // screen under the extra phone.
        Idle.until(check::isFinishing);
        Intent code = shadowOf(check).getNextStartedActivity();
        assertEquals(SetyzmActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("13800000000", code.getStringExtra("phone"));

        SetPaypasswordActivity pay = start(SetPaypasswordActivity.class, new Intent());
        ((EditText) pay.findViewById(R.id.input_password)).setText("123");
        // The input 123 has 3 characters, fewer than 6, so the tap stops at the length toast.
        click(pay, R.id.btn_login_reg);
        assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());

        SetPassActivity pass = start(SetPassActivity.class, new Intent());
        ((EditText) pass.findViewById(R.id.edt_password)).setText("123456");
        ((EditText) pass.findViewById(R.id.edt_confrim_password)).setText("654321");
        // The two fields differ (123456 against 654321), so the mismatch toast appears.
        click(pass, R.id.btn_top_right);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneChangeSingleFieldEditAndMemberList() {
        // The extra key orginPhone is the one this screen reads, spelled as it is here. Its value
        // is shown inside the tip text.
        PhoneChangeActivity change = start(PhoneChangeActivity.class, new Intent().putExtra("orginPhone", "13800000000"));
        assertEquals("当前绑定的手机号为13800000000", text(change, R.id.tvPhoneTip));

        UserEditSomeActivity edit = start(UserEditSomeActivity.class,
                new Intent().putExtra("name", "手机号").putExtra("type", "phone"));
        ((EditText) edit.findViewById(R.id.userregother_et)).setText("13900000000");
        // The right button returns the typed value through the result intent under the key value.
        click(edit, R.id.rightbtn);
        assertEquals("13900000000", shadowOf(edit).getResultIntent().getStringExtra("value"));

        Servers.reply("user/getUserInfo", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"truename\":\"张三\",\"member_id\":\"1\"}]}");
        MemberListActivity members = start(MemberListActivity.class, new Intent());
        Idle.until(() -> text(members, R.id.tvMemberNum).length() > 0);
        // One member in the reply gives one added, with two more still allowed.
        assertEquals("已添加1人，还可添加2人", text(members, R.id.tvMemberNum));
    }

    @Test
    public void aMemberAddedFromTheMemberListIsSentWithTheSexPicked() {
        Servers.reply("user/getUserInfo", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"truename\":\"张三\",\"member_id\":\"1\"}]}");
        MemberListActivity members = start(MemberListActivity.class, new Intent());
        Idle.until(() -> text(members, R.id.tvMemberNum).length() > 0);
        ((AdapterView<?>) members.findViewById(R.id.gvMemberList)).performItemClick(null, 1, 1);
        MemAddActivity add = start(MemAddActivity.class, shadowOf(members).getNextStartedActivityForResult().intent);

        click(add, R.id.ll_name);
        // The name row opens an editor for a result. The test answers it directly with type name
        // and a value, just as the single-field editor returns one.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("type", "name").putExtra("value", "李四"));
        click(add, R.id.ll_sex);
        // Item 1 of the sex dialog shows the second option on screen, and that same choice goes to
        // the server as sex 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", text(add, R.id.tv_sex));
        click(add, R.id.ll_birthday);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the picker without changing it leads to a birthday of 2000-01-01 in the
        // request, so that is the date the dialog opens on.
        ShadowLooper.idleMainLooper();

        Servers.reply("user/doMember", "{\"status\":1,\"msg\":\"添加成功\",\"data\":{\"member_id\":\"2\"}}");
        click(add, R.id.btnTopRight);
        Idle.until(add::isFinishing);
        // Each check reads the first recorded doMember request, which holds the name returned by
        // the editor and the sex and birthday picked above.
        assertEquals("李四", Servers.requests("user/doMember").get(0).get("truename"));
        assertEquals("2000-01-01", Servers.requests("user/doMember").get(0).get("birthday"));
        assertEquals("1", Servers.requests("user/doMember").get(0).get("sex"));
    }
}
