/*
 * Drives the payment, cancellation, paid-service and WeChat-answer screens under Robolectric,
 * using the Servers helper, which is given a canned JSON reply per endpoint key and records each
 * request's parameters. Each test queues a reply with Servers.reply before the screen is built or
 * a button is clicked. It then waits with Idle.until for the request, a toast or a started
 * activity. The payList builders produce an order with a 20.00 fee, and each test varies its
 * balance and pay links to steer which checkboxes start ticked and which online method is sent.
 * PayTask.resultStatus is static and shared across tests, so tearDown puts it back after any test
 * changes it.
 */
package com.zallatra.pkuszh.activity.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.PayMyDocSucessActivity;
import com.zallatra.pkuszh.activity.PayScoreActivity;
import com.zallatra.pkuszh.activity.SuccessActivity;
import com.zallatra.pkuszh.activity.newchat.MyVipChatActivity;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.activity.WebSameActivity;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.wxapi.WXEntryActivity;
import com.zallatra.pkuszh.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.Idle;
import standin.Servers;

/**
 * Paying an appointment on PaymentActivity and cancelling a paid one on
 * CancelOrderActivity, each started with the extras OrderPageActivity gives it; paying a doctor's service from the
 * account; WeChat's answer to a share or login.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * pickLink(pay, 1) sends method 13 and pickLink(pay, 2) sends 12 in the tests below, matching
     * the order of this list, so reordering it changes which method each position picks.
     */
    static final String LINKS = "\"pay_link\":[{\"pay_method\":\"16\",\"method_name\":\"微信\"},"
            + "{\"pay_method\":\"13\",\"method_name\":\"银联\",\"recommend\":\"1\"},{\"pay_method\":\"12\",\"method_name\":\"支付宝\"}]";

    /**
     * Keeps the three-link list, so only the balance and the seconds left vary.
     */
    static String payList(String balance, int seconds) {
        return payList(balance, seconds, LINKS);
    }

    /**
     * Builds order Y1/NO123 with a 20.00 fee; typeid 2 is the balance entry carrying the balance
     * in sorce, and typeid 3 is the online entry holding the links; these typeids are what
     * order/pay later gets in typeid_str.
     */
    static String payList(String balance, int seconds, String links) {
        return "{\"status\":1,\"msg\":\"ok\",\"data\":{\"yuyue_id\":\"Y1\",\"order_no\":\"NO123\",\"guahao_amt\":\"20.00\","
                + "\"unit_pay_type\":\"1\",\"pay_time_limit\":\"" + seconds + "\",\"pay_mush_notice\":{\"title\":\"请尽快支付\"},"
                + "\"tips_explain\":[{\"title\":\"说明\",\"content\":\"退款原路返回\"}],\"payArr\":["
                + "{\"typeid\":\"2\",\"title\":\"账户余额\",\"sorce\":\"" + balance + "\"},"
                + "{\"typeid\":\"3\",\"title\":\"在线支付\"," + links + "}]}}";
    }

    /**
     * A successful order/pay reply naming the pay method plus one method-specific field, such as
     * pay_url or alipay_param.
     */
    static String payReply(String method, String field, String value) {
        return "{\"status\":1,\"msg\":\"ok\",\"data\":{\"pay_method\":\"" + method + "\",\"" + field + "\":\"" + value + "\"}}";
    }

    @Before
    public void setUp() {
        // clear runs before every test so replies and requests left by an earlier test cannot
        // satisfy this test's waits.
        Servers.start();
        Servers.clear();
        Device.runningTask();
        PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.putValue("f_id", "100");
        prefs.putValue("city_id", "1");
    }

    @After
    public void tearDown() {
        // The Alipay test sets 9000 to make payment succeed; resetting to 6001, which that test
        // shows ends in the cancel toast, keeps later tests on the cancelled path.
        PayTask.resultStatus = "6001";
    }

    PaymentActivity open(String payList) {
        // The reply must be queued before setup, because the screen asks for order/payList while
        // it is being created.
        Servers.reply("order/payList", payList);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("unit_pay_type", "1");
        intent.putExtra("yuyue_id", "Y1");
        intent.putExtra("to_payment_from", 0);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // The order number is only filled once the pay list has been parsed, so after this wait
        // every field the tests read is ready.
        Idle.until(() -> pay.orderNoView.getText().length() > 0);
        return pay;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first recorded request for the key, so a repeated call in the same test still
     * sees that first one unless Servers.clear ran in between.
     */
    static Map<String, String> sent(String key) {
        Idle.until(() -> !Servers.requests(key).isEmpty());
        return Servers.requests(key).get(0);
    }

    /**
     * Idling the main looper runs what the click posted, so a toast from the screen's own checks
     * can be read right after.
     */
    static void payNow(PaymentActivity pay) {
        pay.payNowButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the online pay link at position in the grid of pay methods. */
    static void pickLink(PaymentActivity pay, int position) {
        // Asks the adapter for a fresh row and clicks its select button, which marks that link as
        // the chosen online method.
        View row = pay.gridView.getAdapter().getView(position, null, pay.gridView);
        row.findViewById(R.id.ib_paylink_sel).performClick();
    }

    @Test
    public void payListShowsTheOrderAndPaysFromTheBalanceWhenItIsEnough() {
        PaymentActivity pay = open(payList("50.00", 125));
        assertEquals("Y1", sent("order/payList").get("yuyue_id"));
        assertEquals("NO123", pay.orderNoView.getText().toString());
        assertEquals("20.00", pay.backMoneyView.getText().toString());
        // 125 seconds is 02:05 and the check expects 02:04, one second below the start value;
        // passing the text as the message shows the actual countdown on failure.
        assertTrue(pay.countdownView.getText().toString(), pay.countdownView.getText().toString().contains("02:04"));
        // With 50.00 against a 20.00 fee, only the balance box starts ticked.
        assertTrue(pay.balanceCheckBox.isChecked());
        assertTrue(!pay.payOnlineCheckBox.isChecked());

        // A status -1 reply shows its msg as a toast and starts nothing, so the second payNow
        // below can still be told apart.
        Servers.reply("order/pay", "{\"status\":-1,\"msg\":\"订单已支付\"}");
        payNow(pay);
        Map<String, String> sent = sent("order/pay");
        // Balance only: typeid_str is the ticked typeid followed by a comma, and pay_method is
        // empty.
        assertEquals("2,", sent.get("typeid_str"));
        assertEquals("", sent.get("pay_method"));
        Idle.until(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));

        // the balance covered the fee: the server accepts it with no online method, and the result opens
        Servers.reply("order/pay", "{\"status\":1,\"msg\":\"支付成功\",\"data\":{\"pay_method\":\"\"}}");
        payNow(pay);
        Intent success = idleForNext(pay);
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("Y1", success.getStringExtra("yuyue_id"));
    }

    @Test
    public void payNowRefusesNoPayTypeALowBalanceAndAMissingOnlineMethod() {
        // too little balance ticks online payment too, and without a WeChat link no online method is chosen
        PaymentActivity pay = open(payList("5.00", 125, "\"pay_link\":[{\"pay_method\":\"13\"}]"));
        // 5.00 is below the 20.00 fee, so both boxes start ticked.
        assertTrue(pay.balanceCheckBox.isChecked() && pay.payOnlineCheckBox.isChecked());
        payNow(pay);
        assertEquals(pay.getString(R.string.balance_not_enough), ShadowToast.getTextOfLatestToast());

        // The three refusals come in this order: low balance while the balance is ticked, then a
        // missing online method, then nothing ticked at all.
        pay.balanceCheckBox.setChecked(false);
        payNow(pay);
        assertEquals(pay.getString(R.string.select_online_pay_method), ShadowToast.getTextOfLatestToast());

        pay.payOnlineCheckBox.setChecked(false);
        payNow(pay);
        assertEquals(pay.getString(R.string.choose_pay_method), ShadowToast.getTextOfLatestToast());
        // None of these refusals reaches the server.
        assertTrue(Servers.requests("order/pay").isEmpty());
    }

    @Test
    public void webPayOpensThePayPageAndRemembersTheAppointment() {
        PaymentActivity pay = open(payList("5.00", 125));
        pickLink(pay, 1);
        Servers.reply("order/pay", payReply("13", "pay_url", "https://pay.example/p?id=Y1"));
        payNow(pay);
        // Both typeids are sent; the replace accepts either order by turning 3,2, into 2,3,.
        assertEquals("2,3,", sent("order/pay").get("typeid_str").replace("3,2,", "2,3,"));
        assertEquals("13", sent("order/pay").get("pay_method"));
        Intent web = idleForNext(pay);
        assertEquals(WebSameActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://pay.example/p?id=Y1", web.getStringExtra("url"));
        assertEquals("1", web.getStringExtra("unit_pay_type"));
        // The appointment is cached, and typeFrom is stored as 0, the same value open passed as
        // to_payment_from.
        assertEquals("Y1", ACache.get(pay).getAsString("yuyue_id"));
        assertEquals("0", new PreferencesHelper(pay).getValue("typeFrom"));
    }

    static Intent idleForNext(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in a one-slot array
        // the lambda can write, and the wait stops at the first non-null one.
        Idle.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void alipayIsCancelledByTheStandInUnlessATestMarksItPaid() {
        PaymentActivity pay = open(payList("5.00", 125));
        pickLink(pay, 2);
        Servers.reply("order/pay", payReply("12", "alipay_param", "partner=1&out_trade_no=NO123"));
        payNow(pay);
        // With 6001 the payment ends in the cancel toast and no activity starts.
        Idle.until(() -> pay.getString(R.string.ali_pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(pay).getNextStartedActivity());

        PayTask.resultStatus = "9000";
        // clear drops the first attempt's request and reply so the second attempt starts fresh.
        Servers.clear();
        Servers.reply("order/pay", payReply("12", "alipay_param", "partner=1&out_trade_no=NO123"));
        payNow(pay);
        Intent success = idleForNext(pay);
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("Y1", success.getStringExtra("yuyue_id"));
    }

    @Test
    public void weChatPayNeedsWeChatAndItsAnswerRoutesByTypeFrom() {
        PaymentActivity pay = open(payList("5.00", 125));
        // Method 16 is sent although no link was picked, so with this list it is the default
        // online choice.
        Servers.reply("order/pay", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"pay_method\":\"16\",\"wxappid\":\"wx1\"}}");
        payNow(pay);
        assertEquals("16", sent("order/pay").get("pay_method"));
        // The screen reports WeChat as too old or not installed, and no payment starts.
        Idle.until(() -> "您微信版本过低或并未安装微信.".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat's answer: only a test builds one, here a paid one for the appointment the payment page remembered
        Intent answer = new Intent(pay, WXPayEntryActivity.class);
        // These are the extras the WeChat SDK reads from a response, and errcode 0 is its success
        // code; this intent carries no appointment, so the Y1 asserted below comes from what the
        // payment page stored.
        answer.putExtra("_wxapi_command_type", 5);
        answer.putExtra("_wxapi_baseresp_errcode", 0);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        Intent success = shadowOf(entry).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("Y1", success.getStringExtra("yuyue_id"));
        assertEquals(pay.getString(R.string.pay_result_callback_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void noPayTimeLeftDisablesPayNow() {
        // With 0 seconds left, the button is disabled as soon as the list loads and a toast says
        // the pay time is up.
        PaymentActivity pay = open(payList("50.00", 0));
        assertTrue(!pay.payNowButton.isEnabled());
        assertEquals(pay.getString(R.string.pay_time_limited), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelOrderNeedsARefundWayThenSendsIt() {
        Servers.reply("order/cancelOrderList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"order_no\":\"NO123\","
                + "\"guahao_amt\":\"20.00\",\"cancel_arr\":[{\"refundWay\":\"1\",\"title\":\"原路退回\"},"
                + "{\"refundWay\":\"2\",\"title\":\"退到余额\"}],\"help\":[{\"title\":\"多久到账\",\"content\":\"3个工作日\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelOrderActivity.class);
        intent.putExtra("yuyue_id", "Y1");
        CancelOrderActivity cancel = Robolectric.buildActivity(CancelOrderActivity.class, intent).setup().get();
        Idle.until(() -> cancel.orderNoText.getText().length() > 0);
        assertEquals("20.00", cancel.paynumText.getText().toString());
        // There is one row per cancel_arr entry.
        assertEquals(2, cancel.refundTypeList.getAdapter().getCount());

        cancel.commitButton.performClick();
        assertEquals("请选择一种退费方式", ShadowToast.getTextOfLatestToast());

        // Clicking row 1 selects the second way, whose refundWay 2 is then sent.
        cancel.refundTypeList.getAdapter().getView(1, null, cancel.refundTypeList).performClick();
        Servers.reply("order/cancelOrder", "{\"status\":1,\"msg\":\"ok\"}");
        cancel.commitButton.performClick();
        Map<String, String> sent = sent("order/cancelOrder");
        assertEquals("Y1", sent.get("yuyue_id"));
        assertEquals("2", sent.get("refundWay"));
    }

    @Test
    public void payScoreNeedsASixCharacterPasswordThenOpensTheChat() {
        DoctorItem doctor = new DoctorItem();
        doctor.setUser_id("U7");
        doctor.setDoctor_name("李医生");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayScoreActivity.class);
        intent.putExtra("type", "3");
        intent.putExtra("vip_pri", "30");
        intent.putExtra("doctor_id", "D7");
        intent.putExtra("item", doctor);
        PayScoreActivity score = Robolectric.buildActivity(PayScoreActivity.class, intent).setup().get();
        // The price shows the vip_pri extra as it is.
        assertEquals("30", text(score, R.id.priceView));

        ((EditText) score.findViewById(R.id.payPwdEdit)).setText("12345");
        score.findViewById(R.id.btn_right).performClick();
        assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());
        ((EditText) score.findViewById(R.id.payPwdEdit)).setText("123456");
        Servers.reply("mine/customize", "{\"status\":1,\"msg\":\"支付成功\"}");
        score.findViewById(R.id.btn_right).performClick();
        Map<String, String> sent = sent("mine/customize");
        // The doctor_id sent to mine/customize is the D7 extra, while the chat below gets the
        // item's user_id, U7.
        assertEquals("D7", sent.get("doctor_id"));
        assertEquals("123456", sent.get("paypwd"));
        // The success screen is built from the intent the pay screen started, which carries the
        // doctor item on to it.
        PayMyDocSucessActivity done = Robolectric.buildActivity(PayMyDocSucessActivity.class, idleForNext(score)).setup().get();

        done.findViewById(R.id.startChatButton).performClick();
        Intent chat = shadowOf(done).getNextStartedActivity();
        assertEquals(MyVipChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("U7", chat.getStringExtra("doctor_id"));
        // The item reaching the chat carries 29 days 23 hours as its time.
        assertEquals("29天23小时", ((DoctorItem) chat.getSerializableExtra("doc_item")).getTime());
    }

    @Test
    public void weChatEntryToastsTheAnswerAndCloses() {
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // A response with errcode -2 shows the errcode_cancel text and closes the entry screen.
        answer.putExtra("_wxapi_command_type", 2);
        answer.putExtra("_wxapi_baseresp_errcode", -2);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertEquals(entry.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
