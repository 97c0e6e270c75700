/*
 * Drives the booking screens one at a time under Robolectric. Each test queues canned JSON replies
 * in Servers by endpoint path and builds an activity with the Intent its caller would pass. It
 * then waits with Idle.until for the reply to reach the screen and checks both what the screen
 * shows and what the request carried, through Servers.requests. Where one screen starts the next,
 * the test takes the Intent from the shadow's started-activity queue and builds the next activity
 * from it, so extras chain from doctor list to homepage to slots to confirm to payment. setUp
 * writes the token, its expiry and f_id that these requests and the login gate read.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.Home;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.appointment.HistoryAppointmentActivity;
import com.zallatra.pkuszh.activity.test.LogInActivityNew;
import com.zallatra.pkuszh.activity.comment.DoctorHomeCommentActivity;
import com.zallatra.pkuszh.activity.payment.PaymentActivity;
import com.zallatra.pkuszh.activity.registration.HospitalImproveDataActivity;
import com.zallatra.pkuszh.activity.registration.RegistrationNewActivity;
import com.zallatra.pkuszh.activity.registration.UpdJudgmentActivity;
import com.zallatra.pkuszh.entity.DocDetal;
import com.zallatra.pkuszh.entity.SchDetlItem;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Idle;
import standin.Servers;

/**
 * A department's doctors, the doctor homepage, and booking a slot, each from the extras its
 * caller passes, with the servers' stand-in answering; submitting the booked slot.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Runs before each test, so every test begins with an empty request log and a valid token
     * unless it changes them.
     */
    @Before
    public void setUp() {
        // Started, then cleared, so replies queued by an earlier test cannot answer this test's
        // requests.
        Servers.start();
        Servers.clear();
        Device.runningTask();
        PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
        // A non-empty token passes the home screen's login gate; the history test blanks it to
        // reach the gate and sets it back.
        prefs.putValue("access_token", "t");
        // An expiry far in the future, so the stored token still counts as current.
        prefs.putValue("token_expire", "2099-01-01 00:00:00");
        // The history test checks this value comes back as f_id in its order/getFastList request.
        prefs.putValue("f_id", "7");
    }

    @Test
    public void departmentDoctorOpensTheHomepage() {
        // The single doctor has sch "1", which the click below turns into the extra-slot tab.
        Servers.reply("dep/getDocList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"yuyue_time\":\"8点放号\",\"list\":"
                + "[{\"doctor_id\":\"31\",\"doctor_name\":\"王医生\",\"y_state\":\"0\",\"sch\":\"1\"}]}}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class)
                .putExtra("unit_id", "1").putExtra("dep_id", "2").putExtra("dep_name", "心内科");
        DoctorListActivity list = Robolectric.buildActivity(DoctorListActivity.class, in).setup().get();
        // Waits until the reply is parsed into doctorItems; asserting on the request or clicking
        // earlier would race the request.
        Idle.until(() -> list.doctorItems.size() == 1);
        assertEquals("2", Servers.requests("dep/getDocList").get(0).get("dep_id"));

        // With only one doctor in the list, the click goes to position 1, so the first doctor row
        // does not sit at position 0.
        list.listView.performItemClick(null, 1, 1);
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // screen is read once.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DocHomepageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("doc_id"));
        // a full schedule ("1") opens the extra-slot tab
        assertEquals(R.id.rbPlus, DocHomepageActivity.tabOf(next.getIntExtra("doc_home_page_radio_type", 0)));
    }

    @Test
    public void homepageShowsTheDoctorAndFollows() {
        // fans starts at 12, so after the follow request the test waits for 13 on the page's own
        // DocDetal.
        Servers.reply("doc/getDocHomePage", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctor_id\":\"31\",\"doctor_name\":\"王医生\","
                + "\"unit_id\":\"1\",\"dep_id\":\"2\",\"collect\":\"0\",\"fans\":\"12\",\"sch\":{\"status\":\"0\",\"prompt\":\"无\"}}}");
        // One department holding one day with sch_id 901, the id that later travels inside the
        // schList extra.
        Servers.reply("Sch/getSchList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[{\"dep_name\":\"心内科\",\"unit_name\":\"一院\","
                + "\"status\":\"1\",\"list\":[{\"sch_id\":\"901\",\"date\":\"3月5日\",\"y_num\":\"余5\",\"y_state\":\"1\"}]}]}}");
        Servers.reply("user/doMark", "{\"status\":1,\"msg\":\"已关注\"}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DocHomepageActivity.class)
                .putExtra("unit_id", "1").putExtra("dep_id", "2").putExtra("doc_id", "31");
        DocHomepageActivity page = Robolectric.buildActivity(DocHomepageActivity.class, in).setup().get();
        // Both conditions are needed because the doctor and the schedule come from two separate
        // replies that can arrive in either order.
        Idle.until(() -> "王医生".contentEquals(page.nameText.getText()) && page.depItems.size() == 1);
        assertEquals("[预约挂号, 加号, 咨询, 私人医生]", Home.texts(page.tabGroup).toString());

        // The follow reply only reports success, so the raised fan count shown is computed by the
        // page itself.
        page.attentionText.performClick();
        Idle.until(() -> "13".equals(page.docDetail.getFans()));
        // The doctor id goes to user/doMark as type_id.
        assertEquals("31", Servers.requests("user/doMark").get(0).get("type_id"));

        // stateText is looked up under contentContainer only after this radio is checked.
        page.infoRadio.setChecked(true);
        page.contentContainer.findViewById(R.id.stateText).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ScheduleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The day list goes on as a serializable List; its first item still carries sch_id 901
        // from the reply.
        assertEquals("901", ((SchDetlItem) ((List<?>) next.getSerializableExtra("schList")).get(0)).getSch_id());
    }

    @Test
    public void slotIsBookedUnlessFullThenTheSubmittedOrderGoesToPayment() {
        // Two slots: detl_id 55 at 5/5 and detl_id 56 at 2/5, so the first is full and the second
        // can be booked.
        Servers.reply("sch/getSchDetl", "{\"status\":1,\"msg\":\"ok\",\"data\":["
                + "{\"sch_id\":\"901\",\"detl_id\":\"55\",\"begin_time\":\"08:00\",\"end_time\":\"08:30\",\"num\":\"5/5\"},"
                + "{\"sch_id\":\"901\",\"detl_id\":\"56\",\"begin_time\":\"08:30\",\"end_time\":\"09:00\",\"num\":\"2/5\"}]}");
        // Only sch_id is set on the handed day; the screen must send it as sch_id in
        // sch/getSchDetl.
        ArrayList<SchDetlItem> handed = new ArrayList<SchDetlItem>();
        SchDetlItem day = new SchDetlItem();
        day.setSch_id("901");
        handed.add(day);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailActivity.class)
                .putExtra("schList", handed).putExtra("unit_id", "1").putExtra("dep_id", "2");
        ScheduleDetailActivity slots = Robolectric.buildActivity(ScheduleDetailActivity.class, in).setup().get();
        // Two items means both slots were parsed, including the full one, so positions 0 and 1
        // below map to detl_id 55 and 56.
        Idle.until(() -> slots.items.size() == 2);
        assertEquals("901", Servers.requests("sch/getSchDetl").get(0).get("sch_id"));

        ListView listView = (ListView) slots.findViewById(R.id.uploadinglistview);
        // Position 0 is the 5/5 slot: nothing starts and only the no-slot toast appears.
        listView.performItemClick(null, 0, 0);
        assertNull(shadowOf(slots).getNextStartedActivity());
        assertEquals("该时段没有号源,请选择其他时段~!", ShadowToast.getTextOfLatestToast());

        // Position 1 is the 2/5 slot, which does open the confirm screen.
        listView.performItemClick(null, 1, 1);
        Intent confirm = shadowOf(slots).getNextStartedActivity();
        assertEquals(DoConfirmActivity.class.getName(), confirm.getComponent().getClassName());

        // DoConfirmActivity sends the slot it is handed under the keys its callers use
        DoConfirmActivity order = confirm(confirm, "1");
        // The confirm request must carry the day's sch_id and the chosen slot's detl_id, 56, not
        // the full slot's 55.
        assertEquals("901", Servers.requests("order/doConfirm").get(0).get("sch_id"));
        assertEquals("56", Servers.requests("order/doConfirm").get(0).get("detl_id"));

        // the submitted order goes on to the payment page with the id the server gives it
        Servers.reply("order/doSubmit", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"yuyue_id\":\"77\"}}");
        // The submit reply is queued just before this click, since the screen sends order/doSubmit
        // only on submit.
        order.submitButton.performClick();
        // next() waits, because the payment screen starts only after the submit reply is handled.
        Intent pay = next(order);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("77", pay.getStringExtra("yuyue_id"));
        // M1 is the only member in the confirm reply, so the submit picks it without any member
        // choice.
        assertEquals("M1", Servers.requests("order/doSubmit").get(0).get("member_id"));
    }

    /** DoConfirmActivity from the slot screen's Intent, once the confirm reply (no extended data) is shown. */
    static DoConfirmActivity confirm(Intent confirm, String unitPayType) {
        // Queued before the activity is built because the confirm request goes out during setup;
        // unit_pay_type is the one field that varies: "1" sends the submitted order to
        // PaymentActivity, "2" to SuccessActivity.
        Servers.reply("order/doConfirm", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctor_name\":\"王医生\",\"extendType\":\"0\","
                + "\"unit_pay_type\":\"" + unitPayType + "\",\"need_clinc_no\":\"0\",\"phone_stat\":\"1\",\"insurance_is_show\":\"0\","
                + "\"is_give\":\"0\",\"member\":[{\"member_id\":\"M1\",\"truename\":\"张三\",\"sex\":\"1\","
                + "\"birth\":\"1980-01-01\",\"card_type\":\"1\",\"card\":\"110101198001010011\"}]}}");
        // Built from the caller's Intent as given, so whichever keys the caller used are the ones
        // the confirm request reads.
        DoConfirmActivity order = Robolectric.buildActivity(DoConfirmActivity.class, confirm).setup().get();
        // The doctor name appears only once the confirm reply is shown, so the returned screen is
        // ready to submit.
        Idle.until(() -> "王医生".contentEquals(order.doctorText.getText()));
        return order;
    }

    /**
     * Peeks first, which leaves the queue untouched, then pops with get; a direct get could return
     * null while a reply is still pending.
     */
    static Intent next(Activity activity) {
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void submitOfASelfPaidOrderOrOneStillProcessingOpensTheSuccessPage() {
        // Built here directly rather than from the slot screen, with only the three extras this
        // caller passes.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DoConfirmActivity.class)
                .putExtra("unit_id", "1").putExtra("sch_id", "901").putExtra("dep_id", "56");
        // With unit_pay_type "2" the same submit leads to the success page instead of payment.
        DoConfirmActivity order = confirm(in, "2");
        Servers.reply("order/doSubmit", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"yuyue_id\":\"77\"}}");
        order.submitButton.performClick();
        Intent success = next(order);
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("77", success.getStringExtra("yuyue_id"));

        // status 2, not 1, still opens the success page, now with yuyue_id 78 from the second
        // reply.
        Servers.reply("order/doSubmit", "{\"status\":2,\"msg\":\"处理中\",\"data\":{\"yuyue_id\":\"78\"}}");
        shadowOf(Looper.getMainLooper()).idle(); // the injector's click debounce
        order.submitButton.performClick();
        success = next(order);
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("78", success.getStringExtra("yuyue_id"));
    }

    @Test
    public void callersTabIdsOpenTheirTab() {
        // tabOf maps the radio ids that calling screens pass in doc_home_page_radio_type to the
        // homepage's own tab ids.
        assertEquals(R.id.rbRegistration, DocHomepageActivity.tabOf(R.id.rb_direct_reg));
        assertEquals(R.id.rbPlus, DocHomepageActivity.tabOf(R.id.rbtn_choose_date));
        assertEquals(R.id.rbConsultation, DocHomepageActivity.tabOf(R.id.doc_homepage_radioButtonOrder2));
        assertEquals(R.id.rbPrvDoctor, DocHomepageActivity.tabOf(R.id.doc_homepage_radioButtonOrder1));
        // An id that is already a tab id maps to itself.
        assertEquals(R.id.rbPlus, DocHomepageActivity.tabOf(R.id.rbPlus));
    }

    @Test
    public void doctorPostsTakeRepliesAndReviewsList() {
        // One notice with rep_num "0" and an empty rep list, so the reply below must become its
        // first entry.
        Servers.reply("doc/notice", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"nid\":\"5\",\"content\":\"周三停诊\","
                + "\"up\":\"2\",\"rep_num\":\"0\",\"rep\":[]}]}");
        Servers.reply("doc/replyNotice", "{\"status\":1,\"msg\":\"回复成功\"}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DoctorSayListActivity.class)
                .putExtra("doctor_id", "31").putExtra("docmain", "docsay");
        DoctorSayListActivity say = Robolectric.buildActivity(DoctorSayListActivity.class, in).setup().get();
        // The notice list is filled only after the doc/notice reply is handled.
        Idle.until(() -> say.notices.size() == 1);
        assertEquals("31", Servers.requests("doc/notice").get(0).get("doctor_id"));

        // With the reply box still empty, the click only brings the toast asserted next.
        say.findViewById(R.id.send_reply_btn).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        say.replyEditText.setText("谢谢医生");
        say.findViewById(R.id.send_reply_btn).performClick();
        // Waits until the reply is added to the notice on the screen; rep_num then reads "1", up
        // from "0".
        Idle.until(() -> say.notices.get(0).getRep().size() == 1);
        assertEquals("5", Servers.requests("doc/replyNotice").get(0).get("nid"));
        assertEquals("1", say.notices.get(0).getRep_num());

        // total "3" with one listed review; the screen must show that review and no empty-state
        // text.
        Servers.reply("thks/getThkList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"total\":\"3\",\"favor\":\"2\","
                + "\"list_type\":\"\",\"list\":[{\"msg_id\":\"1\",\"username\":\"张\",\"content\":\"很耐心\"}]}}");
        in = new Intent(RuntimeEnvironment.getApplication(), DoctorHomeCommentActivity.class)
                .putExtra("unit_id", "1").putExtra("doc_id", "31").putExtra("dep_id", "2");
        DoctorHomeCommentActivity reviews = Robolectric.buildActivity(DoctorHomeCommentActivity.class, in).setup().get();
        Idle.until(() -> Home.texts(reviews.getWindow().getDecorView()).contains("很耐心"));
        assertEquals("31", Servers.requests("thks/getThkList").get(0).get("doc_id"));
        assertFalse(Home.texts(reviews.getWindow().getDecorView()).contains("暂无评价"));

        // Rebuilt with the same Intent against an empty reply, so this instance has to show the
        // empty-state text.
        Servers.reply("thks/getThkList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"total\":\"0\",\"favor\":\"0\",\"list_type\":\"\",\"list\":[]}}");
        DoctorHomeCommentActivity none = Robolectric.buildActivity(DoctorHomeCommentActivity.class, in).setup().get();
        Idle.until(() -> Home.texts(none.getWindow().getDecorView()).contains("暂无评价"));
    }

    @Test
    public void bookingResultTakesTheHistoryThenListsPending() {
        // judgment is empty, which is the case where the back key below asks for the history
        // before leaving.
        Servers.reply("order/orderSucces", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"order_no\":\"N1\",\"user_id\":\"8\","
                + "\"doctor_id\":\"31\",\"doctor_name\":\"王医生\",\"ask\":\"1\",\"pay_state\":\"1\",\"judgment\":\"\"}}");
        Servers.reply("order/updJudgment", "{\"status\":1,\"msg\":\"ok\"}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class).putExtra("yuyue_id", "77");
        // The controller is kept so the page can be paused and resumed later to fetch again.
        ActivityController<SuccessActivity> control = Robolectric.buildActivity(SuccessActivity.class, in).setup();
        SuccessActivity success = control.get();
        Idle.until(() -> "王医生".contentEquals(success.doctorTitleView.getText()));
        assertEquals("77", Servers.requests("order/orderSucces").get(0).get("yuyue_id"));
        // With this reply the pay button stays hidden.
        assertFalse(success.findViewById(R.id.btnPayNew).isShown());

        // the back key with no history on record asks for it and keeps the page
        success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both the down and the up event are sent, as a real key press would deliver them.
        success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The dialog asking for the history is a CustomAlertDialog, and the page stays open behind
        // it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        assertFalse(success.isFinishing());

        // The button opens UpdJudgmentActivity, built next from the Intent it started.
        success.findViewById(R.id.bt_send_to_doc).performClick();
        Intent next = shadowOf(success).getNextStartedActivity();
        UpdJudgmentActivity judgment = Robolectric.buildActivity(UpdJudgmentActivity.class, next).setup().get();
        ((TextView) judgment.findViewById(R.id.et_updjudgment_des)).setText("胸闷三天");
        judgment.findViewById(R.id.bt_send_to_doc).performClick();
        // The short text only brings the success_updjudgment_input_10 toast; the longer text set
        // below is the one sent.
        assertEquals(judgment.getString(R.string.success_updjudgment_input_10), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the injector's click debounce
        ((TextView) judgment.findViewById(R.id.et_updjudgment_des)).setText("胸闷三天，夜里加重，活动后气短");
        judgment.findViewById(R.id.bt_send_to_doc).performClick();
        // The screen finishes once order/updJudgment has answered, carrying the order_no N1 from
        // the first reply.
        Idle.until(judgment::isFinishing);
        assertEquals("N1", Servers.requests("order/updJudgment").get(0).get("order_no"));

        // The second reply carries the saved history, which the page must show after it fetches
        // again.
        Servers.reply("order/orderSucces", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"order_no\":\"N1\","
                + "\"pay_state\":\"1\",\"judgment\":\"胸闷三天，夜里加重，活动后气短\"}}");
        // Pausing and resuming makes the page request order/orderSucces again, now receiving the
        // filled judgment.
        control.pause().resume();
        Idle.until(() -> success.judgmentEdit.getText().length() > 0);
        // Once a history is on record, the top-right button leads on to the pending orders list.
        success.findViewById(R.id.btnTopRight).performClick();
        assertEquals(WaitDoListActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pendingOrderCountsDownOpensAndCancels() {
        // pay_time_limit is 600, the starting value of the countdown checked below.
        Servers.reply("order/getList", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"yuyue_id\":\"77\",\"doctor_name\":\"王医生\","
                + "\"unit_pay_type\":\"1\",\"state_id\":\"1\",\"pay_time_limit\":\"600\"}]}");
        WaitDoListActivity pending = Robolectric.buildActivity(WaitDoListActivity.class).setup().get();
        Idle.until(() -> pending.orderList != null && pending.orderList.size() == 1);
        // Two seconds of looper time bring the countdown from 600 to 598, one step per second,
        // written back into the item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("598", pending.orderList.get(0).getPay_time_limit());
        // With one pending order, the no-data message is not shown.
        assertFalse(Home.texts(pending.getWindow().getDecorView()).contains(pending.getString(R.string.wait_do_no_data_msg)));

        // Position 1 again opens the first order, and its yuyue_id travels as an extra.
        pending.list.performItemClick(null, 1, 1);
        Intent page = shadowOf(pending).getNextStartedActivity();
        assertEquals("77", page.getStringExtra("yuyue_id"));
        Servers.reply("order/getDetail", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"yuyue_id\":\"77\",\"doctor_name\":\"王医生\","
                + "\"state_id\":\"1\",\"cancel\":\"1\",\"pay_state\":\"0\"}}");
        Servers.reply("order/cancelOrder", "{\"status\":1,\"msg\":\"已取消\"}");
        // cancel "1" in the detail reply is what lets the top-right button become the cancel
        // button.
        OrderPageActivity order = Robolectric.buildActivity(OrderPageActivity.class, page).setup().get();
        // The layout shows the button before the detail arrives; bindCancel gives it its word.
        Idle.until(() -> order.getString(R.string.cancel_order).equals(order.btnTopRight.getText().toString()));
        // The click shows a confirm dialog and does not cancel at once.
        order.btnTopRight.performClick();
        // The confirm dialog, not a loading dialog that a request may have shown after it.
        Idle.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.right_btn) != null));
        // Of the dialogs still showing that have a right_btn, the last shown is taken, which is
        // the newest confirm dialog.
        ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.right_btn) != null)
                .reduce((first, second) -> second).get().findViewById(R.id.right_btn).performClick();
        // The screen finishes only after the cancel reply arrives, and its msg becomes the toast.
        Idle.until(order::isFinishing);
        assertEquals("77", Servers.requests("order/cancelOrder").get(0).get("yuyue_id"));
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyOpensFromTheHomeTabBehindTheLoginGateAndShowsEachOrderOnce() {
        // An empty token makes the home screen send the user to the login screen instead of the
        // history.
        new PreferencesHelper(RuntimeEnvironment.getApplication()).putValue("access_token", "");
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        // The home tab's content is built from the Intent TabMainActivity holds, since Robolectric
        // does not run embedded tab activities.
        RegistrationNewActivity home = Robolectric.buildActivity(RegistrationNewActivity.class, shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("就医服务")).getContentAsIntent()).setup().get();
        // The login screen opens in place of the history.
        home.findViewById(R.id.rl_registration_quick_appointment).performClick();
        assertEquals(LogInActivityNew.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        new PreferencesHelper(RuntimeEnvironment.getApplication()).putValue("access_token", "t");
        shadowOf(Looper.getMainLooper()).idle(); // the injector's click debounce
        // With the token back in place, the same tile now opens HistoryAppointmentActivity.
        home.findViewById(R.id.rl_registration_quick_appointment).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryAppointmentActivity.class.getName(), next.getComponent().getClassName());

        // One doctor with two orders, so the list starts collapsed to one order and can be
        // expanded.
        Servers.reply("order/getFastList", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"doctor_id\":\"31\",\"doctor_name\":\"王医生\","
                + "\"unit_name\":\"一院\",\"dep_name\":\"心内科\",\"ordList\":[{\"time\":\"2026-01-05\",\"order_user\":\"张三\"},"
                + "{\"time\":\"2026-02-06\",\"order_user\":\"李四\"}]}]}");
        HistoryAppointmentActivity history = Robolectric.buildActivity(HistoryAppointmentActivity.class, next).setup().get();
        Idle.until(() -> Home.texts(history.getWindow().getDecorView()).contains("王医生"));
        // f_id comes from the value setUp stored.
        assertEquals("7", Servers.requests("order/getFastList").get(0).get("f_id"));
        // With orders present, the empty-history offer to book is not shown.
        assertFalse(Home.texts(history.getWindow().getDecorView()).contains("去预约"));
        View row = ((ViewGroup) history.findViewById(R.id.quick_appointment_list)).getChildAt(0);
        // The row wraps its content, so it can grow when more orders are expanded into it.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.getLayoutParams().height);
        TextView expand = (TextView) history.findViewById(R.id.quick_expand);
        // Collapsed: only the first order's time and name show, next to the expand label.
        assertEquals("[2026-01-05, 张三] 展开全部", orders(history) + " " + expand.getText());
        history.findViewById(R.id.quick_expand_rela).performClick();
        // Expanded: both orders show and the label switches.
        assertEquals("[2026-01-05, 张三, 2026-02-06, 李四] 收起", orders(history) + " " + expand.getText());
        history.findViewById(R.id.quick_expand_rela).performClick();
        // A second click collapses back to the first order only.
        assertEquals("[2026-01-05, 张三] 展开全部", orders(history) + " " + expand.getText());
    }

    @Test
    public void anEmptyHistoryOffersToBook() {
        // An empty data array is the case where the screen offers to book.
        Servers.reply("order/getFastList", "{\"status\":1,\"msg\":\"ok\",\"data\":[]}");
        HistoryAppointmentActivity history = Robolectric.buildActivity(HistoryAppointmentActivity.class).setup().get();
        Idle.until(() -> Home.texts(history.getWindow().getDecorView()).contains("去预约"));
        // The offer opens the hospital list, the start of a new booking.
        history.findViewById(R.id.btn_quick_add).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the injector's click debounce, static: re-enabled before the next test
        assertEquals(HospitalListActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    /** The order rows the history screen shows under the doctor's header, in layout order. */
    static List<String> orders(HistoryAppointmentActivity history) {
        // The order rows lie between the header text and the doctor's name in layout order; if the
        // name is missing, indexOf gives -1 and subList throws, and if the header is missing, the
        // slice starts at 0.
        List<String> texts = Home.texts(history.getWindow().getDecorView());
        return texts.subList(texts.indexOf("预约记录") + 1, texts.indexOf("王医生"));
    }

    @Test
    public void myExtraSlotOrdersOpenTheirDetail() {
        // again "1" is shown as the text the assertion at the end expects.
        Servers.reply("mine/myOrder", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"order_id\":\"P9\",\"truename\":\"张三\","
                + "\"again\":\"1\",\"state\":\"1\",\"doctor_name\":\"王医生\"}]}");
        Servers.reply("mine/orderInfo", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"detail\":\"胸闷三天\",\"last_unit\":\"二院\","
                + "\"cancel\":\"1\"}}");
        // Built with no extras; the screen loads the orders on its own.
        MyJiahaoOrderActivity orders = Robolectric.buildActivity(MyJiahaoOrderActivity.class).setup().get();
        Idle.until(() -> orders.orderList != null && orders.orderList.size() == 1);
        // Position 1 opens the only order, and the detail screen is built from the Intent it
        // started.
        orders.listView.performItemClick(null, 1, 1);
        Intent next = shadowOf(orders).getNextStartedActivity();
        JiahaoOrderdetailActivity detail = Robolectric.buildActivity(JiahaoOrderdetailActivity.class, next).setup().get();
        Idle.until(() -> "胸闷三天".contentEquals(detail.describeText.getText()));
        // The detail request carries the order_id from the list item.
        assertEquals("P9", Servers.requests("mine/orderInfo").get(0).get("order_id"));
        assertEquals("复诊", detail.againText.getText().toString());
    }

    @Test
    public void screensNothingStartsShowWhatTheyAreHanded() {
        // A single slot for sch_id 901, shown on a screen that no other screen in the app starts.
        Servers.reply("sch/getSchDetl", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"sch_id\":\"901\",\"detl_id\":\"56\","
                + "\"begin_time\":\"08:30\",\"end_time\":\"09:00\",\"num\":\"2/5\"}]}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SchDetlActivity.class)
                .putExtra("unit_id", "1").putExtra("sch_id", "901").putExtra("doctor_name", "王医生");
        SchDetlActivity slots = Robolectric.buildActivity(SchDetlActivity.class, in).setup().get();
        Idle.until(() -> slots.items != null && slots.items.size() == 1);
        // The title comes from the doctor_name extra, not from the reply.
        assertEquals("王医生", slots.titleView.getText().toString());
        assertEquals("901", Servers.requests("sch/getSchDetl").get(0).get("sch_id"));

        // A DocDetal filled by hand, since the intro screen only shows the object it is handed and
        // makes no request.
        DocDetal doctor = new DocDetal();
        doctor.setDoctor_name("王医生");
        doctor.setDetail("从医二十年");
        doctor.setExpert("冠心病");
        doctor.setCollect("0");
        in = new Intent(RuntimeEnvironment.getApplication(), DoctorjieshaoActivity.class).putExtra("item", doctor);
        DoctorjieshaoActivity intro = Robolectric.buildActivity(DoctorjieshaoActivity.class, in).setup().get();
        assertEquals("王医生", ((TextView) intro.findViewById(R.id.shoufang_title_text)).getText().toString());
        assertEquals("冠心病", ((TextView) intro.findViewById(R.id.tvshanchang_zhuanjia)).getText().toString());
    }

    @Test
    public void choosingTheOrdinaryCategoryAgainAsksForBothNumbersThePatientNeeds() {
        // Two categories, and one patient whose gy_flag and mt_flag are both "1", the flags that
        // make the two number fields checked below apply.
        Servers.reply("order/fullProfile", "{\"status\":1,\"msg\":\"ok\",\"data\":{"
                + "\"pay_method_arr\":[{\"pay_method\":\"1\",\"pay_method_name\":\"医保\"}],"
                + "\"registerFlag_arr\":[{\"registerFlag_id\":\"0\",\"registerFlag_name\":\"0-普通\"},"
                + "{\"registerFlag_id\":\"1\",\"registerFlag_name\":\"1-指定挂自费号\"}],"
                + "\"patient_arr\":[{\"patientTypeID\":\"2\",\"patienTypeName\":\"公费医疗\",\"patient_id\":\"P1\","
                + "\"gy_flag\":\"1\",\"mt_flag\":\"1\",\"flag\":\"0\"}]}}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HospitalImproveDataActivity.class).putExtra("sch_id", "901")
                .putExtra("unit_id", "1").putExtra("dep_id", "56").putExtra("member_id", "M1").putExtra("unit_pay_type", "1");
        HospitalImproveDataActivity data = Robolectric.buildActivity(HospitalImproveDataActivity.class, in).setup().get();
        TextView category = (TextView) data.findViewById(R.id.tv_expense_own_type);
        // The first category from the reply is chosen by default.
        Idle.until(() -> "0-普通".contentEquals(category.getText()));
        // The member_id extra is sent on to order/fullProfile.
        assertEquals("M1", Servers.requests("order/fullProfile").get(0).get("member_id"));

        // Picks 1 and then 0, so the first category is chosen again after another one, the case
        // this test is about.
        for (int position : new int[] {1, 0}) {
            data.findViewById(R.id.rl_expense_own_type_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the injector's click debounce, static: re-enabled for the next tap and test
            ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.lv_popup_list)).performItemClick(null, position, position);
        }
        // After the second pick the category reads as the first entry again.
        assertEquals("0-普通", category.getText().toString());
        // Both number fields show once the first category is chosen again for this patient.
        assertTrue(data.findViewById(R.id.rl_public_medicine_layout).isShown());
        assertTrue(data.findViewById(R.id.rl_hospitalization_no_layout).isShown());
    }
}
