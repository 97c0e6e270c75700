/*
 * Covers top-up, the recharge records, the wallet and the bound bank card under Robolectric, with
 * each test starting from a session written to preferences in setUp. A screen is reached by
 * building the activity that the previous screen started, after the endpoint replies it will ask
 * for are registered with Servers.reply. sent() returns the newest request to an endpoint, next()
 * waits until an Intent has been started, and rows() counts only the data rows under a list's
 * headers.
 */
package com.zallatra.pkuszh.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.ConsumptionActivity;
import com.zallatra.pkuszh.activity.JiFenChongZhiActivity;
import com.zallatra.pkuszh.activity.WebSameActivity;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;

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

/** Topping up the account and its records, and the wallet with its bank card. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    static final String OK = "{\"status\":1,\"msg\":\"成功\"}";
    /**
     * Bound-card reply used by both the recharge screen and the bank-card screen; the tests wait
     * for its bank name to appear.
     */
    static final String CARD = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"bankName\":\"招商银行\",\"cardNumber\":\"6225880012345678\","
            + "\"cardType\":\"储蓄卡\",\"balance\":\"0\"}}";

    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        Device.runningTask();
        // No activity exists yet in setUp, so the helper is built on the application Context;
        // unlike AccountTest, a city_id is stored as well.
        PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.putValue("f_id", "100");
        prefs.putValue("city_id", "1");
        prefs.putValue("mobile", "13800000000");
        prefs.putValue("access_token", "tok");
        prefs.putValue("token_expire", "2099-01-01 00:00:00");
    }

    /** The 我的 tab: TabMainActivity holds this Intent for it. */
    MyActivity mine(String cardType) {
        Config.currentUser = null;
        // card_type is spliced into the reply so that each test can choose the document type the
        // wallet checks.
        Servers.reply("user/getUserInfo", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"truename\":\"张三\",\"card_type\":\""
                + cardType + "\",\"card\":\"440301199001011234\",\"phone\":\"13800000000\"}}");
        Servers.reply("wechat/isBindBankCard/v1", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"is_bind\":\"1\"}}");
        Servers.reply("wechat/getMyBalance/v1", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"balance\":\"88.5\"}}");
        // MyActivity is built from an explicit Intent rather than through the tab host.
        MyActivity my = Robolectric.buildActivity(MyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyActivity.class)).setup().get();
        // Waiting on the card type, not just on a non-null user, makes a second call with another
        // type wait for its own reply.
        Idle.until(() -> my.user != null && cardType.equals(my.user.getCard_type()));
        return my;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the popped Intent; polling goes on until the
        // activity has started one.
        Idle.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static Map<String, String> sent(String key) {
        Idle.until(() -> !Servers.requests(key).isEmpty());
        // Returns the latest request, unlike AccountTest's sent, which returns the first.
        return Servers.requests(key).get(Servers.requests(key).size() - 1);
    }

    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Clicks view and lets its listener's main-thread work run (ButterKnife's listeners take one click per turn). */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(ListView list) {
        // These lists carry header views, so the adapter is a HeaderViewListAdapter, and the
        // wrapped adapter's count leaves the headers out.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void topUpChecksAmountAndMethodThenOpensThePayLink() {
        MyActivity my = mine("01");
        click(my, R.id.user_wallet);
        // The top-up screen asks for user/getScore as it starts, so the reply is registered before
        // start().
        Servers.reply("user/getScore", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"score\":\"12345\",\"pay_method\":[\"13\",\"16\"]}}");
        JiFenChongZhiActivity topUp = start(JiFenChongZhiActivity.class, shadowOf(my).getNextStartedActivity());
        // The score "12345" is shown as "123.45", that is, divided by 100 to two decimal places.
        Idle.until(() -> "123.45".equals(text(topUp, R.id.jifenchongzhi_amount_text)));
        ListView methods = (ListView) topUp.findViewById(R.id.jifenchongzhi_pay_type_list);
        // One row for each pay_method in the reply, "13" and "16".
        assertEquals(2, methods.getAdapter().getCount());

        // The pay button checks in this order: an empty amount, then an amount of 0, then a
        // missing pay method; once a method is chosen, the non-number "abc" gets the same toast as
        // 0.
        click(topUp, R.id.jifenchongzhi_pay_button);
        assertEquals(topUp.getString(R.string.rechAmout), ShadowToast.getTextOfLatestToast());
        ((EditText) topUp.findViewById(R.id.jifenchongzhi_amount_input)).setText("0");
        click(topUp, R.id.jifenchongzhi_pay_button);
        assertEquals(topUp.getString(R.string.chongzhijineMsg), ShadowToast.getTextOfLatestToast());
        ((EditText) topUp.findViewById(R.id.jifenchongzhi_amount_input)).setText("50");
        click(topUp, R.id.jifenchongzhi_pay_button);
        assertEquals(topUp.getString(R.string.chooseMethodToPay), ShadowToast.getTextOfLatestToast());

        methods.performItemClick(null, 0, 0);
        ((EditText) topUp.findViewById(R.id.jifenchongzhi_amount_input)).setText("abc");
        click(topUp, R.id.jifenchongzhi_pay_button);
        assertEquals(topUp.getString(R.string.chongzhijineMsg), ShadowToast.getTextOfLatestToast());
        ((EditText) topUp.findViewById(R.id.jifenchongzhi_amount_input)).setText("50");
        Servers.reply("user/getPayLink", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"link\":\"https://pay.example/charge\"}}");
        click(topUp, R.id.jifenchongzhi_pay_button);
        assertEquals("50", sent("user/getPayLink").get("amount"));
        // Row 0, picked above, is the first pay_method in the reply, "13".
        assertEquals("13", sent("user/getPayLink").get("pay_method"));
        Intent web = next(topUp);
        assertEquals(WebSameActivity.class.getName(), web.getComponent().getClassName());
        // The pay link from the reply opens in WebSameActivity as its url extra.
        assertEquals("https://pay.example/charge", web.getStringExtra("url"));

        click(topUp, R.id.base_navigation_txt);
        assertEquals(ConsumptionActivity.class.getName(), shadowOf(topUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeRecordsListTheClinicPaymentsAndTheServiceCharges() {
        Servers.reply("treat/payInfo", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"order_no\":\"P1\",\"item_name\":\"血常规\","
                + "\"pay_amt\":\"30\",\"social_pay_amt\":\"0\",\"self_pay_amt\":\"30\",\"create_time\":\"2016-01-02\"}]}");
        Servers.reply("user/tradeList", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"order_id\":\"T1\",\"type\":\"充值\","
                + "\"money\":\"1250\",\"date\":\"2016-01-03\"}]}");
        ConsumptionActivity records = Robolectric.buildActivity(ConsumptionActivity.class).setup().get();
        ListView clinic = (ListView) records.findViewById(R.id.pulltorefresh);
        Idle.until(() -> rows(clinic) > 0);
        // Position 1 is the first data row, after the list's header; pay_amt "30" is shown as
        // "￥30".
        View row = clinic.getAdapter().getView(1, null, clinic);
        assertEquals("血常规", ((TextView) row.findViewById(R.id.consumption_category)).getText().toString());
        assertEquals("￥30", ((TextView) row.findViewById(R.id.consumption_yuanshuju)).getText().toString());

        // rbdoct switches to the service-charge list, which loads from user/tradeList.
        click(records, R.id.rbdoct);
        ListView charges = (ListView) records.findViewById(R.id.appointlist);
        Idle.until(() -> rows(charges) > 0);
        row = charges.getAdapter().getView(1, null, charges);
        // money "1250" is shown as "12.5元", the amount divided by 100.
        assertEquals("12.5元", ((TextView) row.findViewById(R.id.consumption_yuanshuju)).getText().toString());
        // p is the page number, "1" on the first load.
        assertEquals("1", sent("user/tradeList").get("p"));
    }

    @Test
    public void walletOpensOnlyForAnIdCardThenShowsTheBalanceAndRecharges() {
        // Card type "03" is refused: no activity starts, and a toast tells the user to change the
        // document type to an ID card first.
        MyActivity my = mine("03");
        click(my, R.id.gotoWallet);
        assertNull(shadowOf(my).getNextStartedActivity());
        assertEquals("请到“我的”-“就诊人管理”-“编辑就诊人”-“申请修改”中将证件类型修改为身份证，并完成身份证的填写后再绑定银行卡。",
                ShadowToast.getTextOfLatestToast());

        my = mine("01");
        click(my, R.id.gotoWallet);
        WalletActivity wallet = start(WalletActivity.class, shadowOf(my).getNextStartedActivity());
        // The balance "88.5" from the reply is shown with two decimals, as "88.50".
        Idle.until(() -> "88.50".equals(wallet.tvPayBackmoney.getText().toString()));
        assertEquals("张三", sent("wechat/isBindBankCard/v1").get("user_name"));

        click(wallet, R.id.btn_recharge);
        // Both replies are registered before the recharge screen is built, because it loads the
        // card and a verification-code image as it starts.
        Servers.reply("wechat/getBindedBankCardInfo/v1", CARD);
        Servers.reply("wechat/getVerifyCode/v1", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"image_url\":\"code.png\"}}");
        WalletRechargeWithdrawActivity recharge = start(WalletRechargeWithdrawActivity.class, shadowOf(wallet).getNextStartedActivity());
        Idle.until(() -> "招商银行".equals(recharge.bankName.getText().toString()));
        assertEquals(recharge.getString(R.string.recharge_title_start), recharge.topTitle.getText().toString());

        // The amount is checked before the verification code.
        tap(recharge.goDownButton);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        recharge.amountInput.setText("100");
        tap(recharge.goDownButton);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        recharge.verificationInput.setText("ab12");
        Servers.reply("wechat/rechange/v1", OK);
        tap(recharge.goDownButton);
        Map<String, String> sent = sent("wechat/rechange/v1");
        // The amount is sent under the key menoy.
        assertEquals("100", sent.get("menoy"));
        assertEquals("ab12", sent.get("code"));
        Idle.until(recharge::isFinishing);
    }

    @Test
    public void bankCardsShowTheCardAndUnbindWithACode() {
        Servers.reply("wechat/getBindedBankCardInfo/v1", CARD);
        BankCardsActivity cards = Robolectric.buildActivity(BankCardsActivity.class).setup().get();
        Idle.until(() -> "招商银行".equals(cards.tvBankName.getText().toString()));
        // The top-right button is shown once a card is bound.
        assertEquals(View.VISIBLE, cards.btnTopRight.getVisibility());

        click(cards, R.id.btnTopRight);
        Servers.reply("wechat/getVerifyCode/v1", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"image_url\":\"code.png\"}}");
        WalletRechargeWithdrawActivity unbind = start(WalletRechargeWithdrawActivity.class, shadowOf(cards).getNextStartedActivity());
        // In unbind mode the amount input is hidden, so only the code is entered.
        assertEquals(View.GONE, unbind.walletInputLayout.getVisibility());
        unbind.verificationInput.setText("ab12");
        Servers.reply("wechat/relieveBankCard/v1", OK);
        tap(unbind.goDownButton);
        assertEquals("ab12", sent("wechat/relieveBankCard/v1").get("code"));
        Idle.until(unbind::isFinishing);
    }
}
