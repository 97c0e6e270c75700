/*
 * Walks the patient and medical-card screens from 我的, opened out of the tab host, through the
 * patient list to add, edit, change requests, audit records, card lists and card binding. Replies
 * are queued on Servers before each screen loads, and the requests sent are checked afterwards.
 * The helpers chain mine → patients → addScreen or editScreen, each starting the next screen from
 * the Intent the previous one launched, and start asserts the Intent names the expected class. tap
 * sends real touch events to a view found by its text, and clickRight waits for the app's
 * CustomAlertDialog and confirms it.
 */
package com.zallatra.pkuszh.activity.patients;

import com.zallatra.pkuszh.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BindingCardActivity;
import com.zallatra.pkuszh.activity.TabMainActivity;
import com.zallatra.pkuszh.activity.patients.UploadIDCard.RequestModifyInfoActivity;
import com.zallatra.pkuszh.activity.patients.UploadIDCard.UploadIDcardActivity;
import com.zallatra.pkuszh.activity.patients.patientschecked.PatientsCheckedRecordsActivity;
import com.zallatra.pkuszh.activity.userinfo.MyActivity;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.PreferencesHelper;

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

import de.greenrobot.event.EventBus;

import standin.Idle;
import standin.Servers;

/** Patients and medical cards, each job from 我的 → 就诊人管理 as a user reaches it; a visit's card binding from the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {
    /**
     * The minimal success reply, for endpoints whose data the screens do not read.
     */
    static final String OK = "{\"status\":1,\"msg\":\"ok\"}";

    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        Device.runningTask();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails at once when the previous screen launched some other screen; a null Intent, where
        // nothing was launched, fails here too.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A user's taps come apart in time: the looper runs between them (ButterKnife drops a tap that follows at once). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The shown view under root that reads text. */
    static View label(View root, String text) {
        // Depth first, the first shown TextView whose text matches exactly wins. It returns null
        // when none matches, which makes tap fail when it measures the view.
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = label(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger on the middle of the shown view that reads text, dispatched from the window: the view under it that takes clicks acts. */
    static void tap(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        View view = label(activity.getWindow().getDecorView(), text);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates; for a view at (100, 200) that is 80 × 40, the point is
        // (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same instant and point read as a click, reaching whichever view under
        // the point takes clicks, even when the matched label has no handler of its own.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Confirms the app's own dialog once it shows (a loading dialog may be the latest before it). */
    static void clickRight() {
        // Waits until the latest dialog is the app's alert and showing, not a loading dialog shown
        // just before it.
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
    }

    /**
     * limit is the member limit, perfect the profile-complete flag, and members the raw JSON rows.
     * is_add_limit is fixed at 1, so the limit is checked.
     */
    static String memberList(String limit, String perfect, String members) {
        return "{\"status\":1,\"msg\":\"ok\",\"data\":{\"is_add_limit\":\"1\",\"is_perfect\":\"" + perfect
                + "\",\"limit_patients_num\":\"" + limit + "\",\"delFlag\":\"0\",\"audit_log\":\"1\",\"mem_list\":["
                + members + "]}}";
    }

    /** The home screen's 我的 tab, logged in (as AccountTest reaches it). */
    static MyActivity mine() {
        // Stores the logged-in state that the 我的 screens expect before they load.
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        PreferencesHelper prefs = new PreferencesHelper(tabs);
        prefs.putValue("f_id", "100");
        prefs.putValue("access_token", "tok");
        prefs.putValue("token_expire", "2099-01-01 00:00:00");
        // The 我的 tab's content Intent, so MyActivity starts as the tab host would start it.
        return start(MyActivity.class, shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("我的")).getContentAsIntent());
    }

    /** 我的 → 就诊人管理, its list loaded with 张三. */
    static PatientsManagement patients(String limit, String perfect) {
        // Queued before the list opens, since the list loads on creation.
        Servers.reply("user/getMemberList", memberList(limit, perfect, ZHANG));
        MyActivity my = mine();
        click(my.findViewById(R.id.patientmanagement));
        PatientsManagement list = start(PatientsManagement.class, next(my));
        // The adapter is set only once the member list has been parsed.
        Idle.until(() -> list.lvPatientsList.getAdapter() != null);
        return list;
    }

    static AddPatientActivity addScreen() {
        // Limit 5 with one member, on a complete profile, lets the add button open the add screen.
        PatientsManagement list = patients("5", "1");
        click(list.findViewById(R.id.iv_add_patient));
        return start(AddPatientActivity.class, next(list));
    }

    /** The list's row → the patient's screen, loaded from memberDetails with these fields. */
    static EditPatientActivity editScreen(String fields) {
        // The loaded member is 7 with sex 0, card type 01 and relation 2; fields adds birthday, ID
        // number and verify state.
        Servers.reply("user/memberDetails", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"member_id\":\"7\",\"truename\":\"张三\","
                + "\"sex\":\"0\",\"card_type\":\"01\",\"relation\":\"2\"," + fields + "}}");
        PatientsManagement list = patients("5", "1");
        // The list has no header, so position 0 is the first member.
        list.lvPatientsList.performItemClick(null, 0, 0);
        EditPatientActivity edit = start(EditPatientActivity.class, next(list));
        // pageEntity is set once the details reply is parsed.
        Idle.until(() -> edit.pageEntity != null);
        return edit;
    }

    /**
     * A verified adult with an ID number.
     */
    static final String ADULT = "\"birthday\":\"1980-01-01\",\"card\":\"110101\",\"is_verify\":\"1\"";

    static final String ZHANG = "{\"member_id\":\"7\",\"truename\":\"张三\",\"sex\":\"0\",\"card\":\"110101\","
            + "\"phone\":\"13800000000\",\"is_default\":\"1\",\"is_verify\":\"1\"}";

    @Test
    public void patientListShowsMembersAndTheAddButtonChecksTheLimit() {
        PatientsManagement list = patients("1", "1");
        ListView rows = list.lvPatientsList;
        // One member gives one row, and sex 0 shows as the male label.
        assertEquals(1, rows.getAdapter().getCount());
        TextView sex = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_sex);
        assertEquals(list.getString(R.string.su_male), sex.getText().toString());

        // With limit 1 already reached, add shows the alert dialog instead of opening the add
        // screen.
        click(list.findViewById(R.id.iv_add_patient));
        assertNull(next(list));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);

        rows.performItemClick(null, 0, 0);
        assertEquals("7", next(list).getStringExtra("member_id"));

        // a closed list no longer refetches on the events that other screens post
        ActivityController<PatientsManagement> closed = Robolectric.buildActivity(PatientsManagement.class,
                new Intent(list, PatientsManagement.class)).setup().destroy();
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));
    }

    @Test
    public void incompleteProfileLeadsToTheProfileScreen() {
        // Profile flag 0 makes add ask first; confirming opens the profile screen with this type.
        PatientsManagement list = patients("5", "0");
        click(list.findViewById(R.id.iv_add_patient));
        clickRight();
        assertEquals("PatientsManagement_to_MyEditActivity", next(list).getStringExtra("type"));
    }

    @Test
    public void addPatientUnder14SendsDoMemberWithoutAnIdNumber() {
        Servers.reply("user/doMember", OK);
        AddPatientActivity add = addScreen();
        // With every field empty, saving sends nothing.
        click(add.btnTopRight);
        assertTrue(Servers.requests("user/doMember").isEmpty());
        add.etName.setText("李四");
        add.tvSex.setText("女");
        // A child's birthday needs no ID number; sex 女 is sent as "1".
        add.tvBirthday.setText("2020-05-06");
        click(add.btnTopRight);
        clickRight();
        Idle.until(() -> !Servers.requests("user/doMember").isEmpty());
        assertEquals("李四", Servers.requests("user/doMember").get(0).get("truename"));
        assertEquals("1", Servers.requests("user/doMember").get(0).get("sex"));
        Idle.until(add::isFinishing);
    }

    @Test
    public void adultWithoutIdNumberIsNotSent() {
        AddPatientActivity add = addScreen();
        add.etName.setText("王五");
        add.tvSex.setText("男");
        add.tvBirthday.setText("1980-01-01");
        click(add.btnTopRight);
        // No confirm dialog opens for an adult without an ID number, so nothing can be sent.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
    }

    @Test
    public void editPatientKeepsTheSexItWasLoadedWithAndDeletesAfterConfirm() {
        Servers.reply("user/doMember", OK);
        Servers.reply("user/delMember", OK);
        EditPatientActivity edit = editScreen(ADULT);
        // Loaded sex 0 shows as 男 and is sent back as "0" together with member 7.
        assertEquals("男", edit.tvSex.getText().toString());
        click(edit.btnTopRight);
        Idle.until(() -> !Servers.requests("user/doMember").isEmpty());
        assertEquals("0", Servers.requests("user/doMember").get(0).get("sex"));
        assertEquals("7", Servers.requests("user/doMember").get(0).get("member_id"));
        Idle.until(edit::isFinishing);

        EditPatientActivity again = editScreen(ADULT);
        click(again.rlDelete);
        clickRight();
        Idle.until(() -> !Servers.requests("user/delMember").isEmpty());
        assertEquals("7", Servers.requests("user/delMember").get(0).get("member_id"));
    }

    @Test
    public void changeRequestWithoutPhotoUnder14IsSentAsApplication() {
        Servers.reply("user/applyMember", OK);
        // An unverified child, so the change request can go without a photo.
        EditPatientActivity edit = editScreen("\"birthday\":\"2018-03-04\",\"is_verify\":\"0\"");
        click(edit.tvGotoAudit);
        RequestModifyInfoActivity request = start(RequestModifyInfoActivity.class, next(edit));
        // Found by its text, since the test holds no field for the submit button.
        tap(request, "提交");
        Idle.until(() -> !Servers.requests("user/applyMember").isEmpty());
        assertEquals("7", Servers.requests("user/applyMember").get(0).get("member_id"));
        // The request is sent as apply_type 3 for member 7.
        assertEquals("3", Servers.requests("user/applyMember").get(0).get("apply_type"));
    }

    @Test
    public void theIdNumberOfANewPatientComesBackFromTheUploadScreensSaveButton() {
        // The same list with delFlag 1.
        Servers.reply("user/getMemberList", memberList("5", "1", ZHANG).replace("\"delFlag\":\"0\"", "\"delFlag\":\"1\""));
        MyActivity my = mine();
        click(my.findViewById(R.id.patientmanagement));
        PatientsManagement list = start(PatientsManagement.class, next(my));
        Idle.until(() -> list.lvPatientsList.getAdapter() != null);
        click(list.findViewById(R.id.iv_add_patient));
        AddPatientActivity add = start(AddPatientActivity.class, next(list));
        long now = SystemClock.uptimeMillis();
        // A touch down on the ID field, not a click, opens the upload screen for a result.
        add.etZjhm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent upload = shadowOf(add).getNextStartedActivityForResult().intent;

        UploadIDcardActivity card = start(UploadIDcardActivity.class, upload);
        ((TextView) card.findViewById(R.id.id_number)).setText("110101200001011234");
        tap(card, "保存");
        assertTrue(card.isFinishing());
        // The result is passed back by hand, since the two screens are built separately.
        shadowOf(add).receiveResult(upload, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals("110101200001011234", add.etZjhm.getText().toString());
    }

    @Test
    public void recordsOpenTheScreenForTheirTypeAndState() {
        Servers.reply("user/applyMemberList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"rows\":["
                + "{\"apply_id\":\"3\",\"truename\":\"张三\",\"apply_type\":\"2\",\"verify_state\":\"2\"}]}}");
        Servers.reply("user/applyMemberDetails", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"truename\":\"张三\",\"sex\":\"0\"}}");
        PatientsManagement list = patients("5", "1");
        click(list.btnTopRight);
        PatientsCheckedRecordsActivity records = start(PatientsCheckedRecordsActivity.class, next(list));
        ListView recordList = (ListView) records.findViewById(R.id.lv_patients_records);
        Idle.until(() -> recordList.getAdapter() != null);
        recordList.performItemClick(null, 0, 0);
        Intent audit = next(records);
        // The record's verify_state 2 is passed as an int extra.
        assertEquals(2, audit.getIntExtra("verify_state_num", 0));

        AuditActivity screen = start(AuditActivity.class, audit);
        Idle.until(() -> screen.memberDetails != null);
        assertEquals("3", Servers.requests("user/applyMemberDetails").get(0).get("apply_id"));
        // The audit screen loads the record's apply_id, and sex 0 shows as 男.
        assertEquals("男", screen.sexView.getText().toString());
    }

    @Test
    public void medicalCardListAndBindingWithReplace() {
        Servers.reply("user/getCardList", "{\"status\":1,\"msg\":\"ok\",\"data\":[]}");
        EditPatientActivity patient = editScreen(ADULT);
        click(patient.rlMedicalCard);
        ActivityController<PatientIDCardListActivity> shown = Robolectric.buildActivity(PatientIDCardListActivity.class, next(patient)).setup();
        PatientIDCardListActivity cards = shown.get();
        // An empty card list hides the list view.
        Idle.until(() -> cards.listView.getVisibility() == View.GONE);
        Servers.reply("user/getCardList", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"card_no\":\"A100\",\"unit_id\":\"21\","
                + "\"unit_name\":\"示例医院\",\"card_verify\":\"1\",\"mem_id\":\"5\"}]}");
        // Pausing and resuming refetches the cards, this time getting the one queued after.
        shown.pause().resume();
        Idle.until(() -> cards.listView.getAdapter().getCount() == 1);
        assertEquals(View.GONE, cards.noDataLayout.getVisibility());
        // The request is for member 7, the patient opened in editScreen.
        assertEquals("7", Servers.requests("user/getCardList").get(0).get("member_id"));
        click(cards.rightButton);
        Intent add = next(cards);
        // "0" opens the card screen for adding, not editing.
        assertEquals("0", add.getStringExtra("is_add_or_edit"));

        // Status -1 makes the screen ask whether to replace the card already bound.
        Servers.reply("user/bindCard", "{\"status\":-1,\"msg\":\"已有卡，是否替换\"}");
        PatientIDCardEditActivity edit = start(PatientIDCardEditActivity.class, add);
        assertEquals("就诊卡号", ((TextView) edit.findViewById(R.id.tvBindCardTitle)).getText().toString());
        // An empty number and one with a dot are both rejected before any request; "B200" is sent.
        edit.cardNumberInput.setText("");
        click(edit.btnRight);
        assertTrue(Servers.requests("user/bindCard").isEmpty());
        edit.cardNumberInput.setText("B.200");
        click(edit.btnRight);
        assertTrue(Servers.requests("user/bindCard").isEmpty());
        edit.cardNumberInput.setText("B200");
        click(edit.btnRight);
        Idle.until(() -> !Servers.requests("user/bindCard").isEmpty());
        // The success reply is queued before confirming, so the resend with cover "1" succeeds.
        Servers.reply("user/bindCard", OK);
        clickRight();
        Idle.until(() -> Servers.requests("user/bindCard").size() == 2);
        assertEquals("1", Servers.requests("user/bindCard").get(1).get("cover"));
        assertEquals("B200", Servers.requests("user/bindCard").get(1).get("card"));
    }

    @Test
    public void theCardsProvincePickerTakesTheProvincesThatArriveAfterTheCachedOnes() {
        String guangdong = "{\"area_name\":\"广东\",\"city\":[{\"area_id\":\"5\",\"area_name\":\"深圳\"}]}";
        Servers.reply("base/getProvinceCity", "{\"status\":1,\"msg\":\"ok\",\"data\":[" + guangdong + "]}");
        PatientIDCardHosSelectActivity hospitals = start(PatientIDCardHosSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), PatientIDCardHosSelectActivity.class));
        click(hospitals.cityLayout);
        Intent pick = next(hospitals);
        PatientIDCardProvinceActivity first = start(PatientIDCardProvinceActivity.class, pick);
        // The first picker shows the one province of the first reply.
        Idle.until(() -> first.provinceListView.getCount() == 1);
        Servers.reply("base/getProvinceCity", "{\"status\":1,\"msg\":\"ok\",\"data\":[" + guangdong + ",{\"area_name\":\"广西\",\"city\":[]}]}");
        PatientIDCardProvinceActivity again = start(PatientIDCardProvinceActivity.class, pick);
        // A second picker shows both provinces of the newer reply, though the first list was
        // already loaded.
        Idle.until(() -> again.provinceListView.getCount() == 2);
    }

    @Test
    public void bindingCardForAVisitSendsTheMemberAndHospital() {
        Servers.reply("user/bindCard", OK);
        // The extras a hospital's take-number flow passes: visit 88, hospital 21 and member 7.
        BindingCardActivity bind = start(BindingCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindingCardActivity.class).putExtra("type", "HosHomePageTakeNo")
                .putExtra("yuyue_id", "88").putExtra("unit_id", "21").putExtra("unit_name", "示例医院")
                .putExtra("member_id", "7").putExtra("username", "张三").putExtra("birthday", "1980-01-01"));
        click(bind.findViewById(R.id.mBt_commit));
        // Empty and dotted numbers only raise toasts; "C300" is sent with visit 88.
        assertEquals("请输入就诊卡号", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.mEt_bindingcard_cardnum)).setText("C.300");
        click(bind.findViewById(R.id.mBt_commit));
        assertEquals("就诊卡号不能包含特殊字符", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.mEt_bindingcard_cardnum)).setText("C300");
        click(bind.findViewById(R.id.mBt_commit));
        Idle.until(() -> !Servers.requests("user/bindCard").isEmpty());
        assertEquals("88", Servers.requests("user/bindCard").get(0).get("yuyue_id"));
        assertEquals("C300", Servers.requests("user/bindCard").get(0).get("card"));
        clickRight();
        // After the confirm, the result Intent reports IsSuccess true.
        assertTrue(shadowOf(bind).getResultIntent().getBooleanExtra("IsSuccess", false));
    }

    @Test
    public void afterAFailedLoadTheAddButtonStillAddsAndTheCardRowWaitsForThePatient() {
        // Status 0 is shown as a toast of its msg.
        Servers.reply("user/getMemberList", "{\"status\":0,\"msg\":\"服务器繁忙\"}");
        MyActivity my = mine();
        click(my.findViewById(R.id.patientmanagement));
        PatientsManagement failed = start(PatientsManagement.class, next(my));
        Idle.until(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The add button still opens the add screen when the list failed to load.
        click(failed.findViewById(R.id.iv_add_patient));
        start(AddPatientActivity.class, next(failed));

        Servers.reply("user/memberDetails", "{\"status\":0,\"msg\":\"就诊人信息获取失败\"}");
        PatientsManagement list = patients("5", "1");
        list.lvPatientsList.performItemClick(null, 0, 0);
        EditPatientActivity edit = start(EditPatientActivity.class, next(list));
        Idle.until(() -> "就诊人信息获取失败".equals(ShadowToast.getTextOfLatestToast()));
        click(edit.rlMedicalCard);
        // With the member's details not loaded, the card row opens nothing.
        assertNull(next(edit));
    }
}
