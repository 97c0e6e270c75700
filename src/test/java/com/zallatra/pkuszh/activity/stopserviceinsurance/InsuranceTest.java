package com.zallatra.pkuszh.activity.stopserviceinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.payment.PaymentActivity;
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

import java.util.Map;

import standin.Idle;
import standin.Servers;

/** Stop-treatment insurance, its terms, taking it out for an appointment, and giving it up. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {
    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        Device.runningTask();
        PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.putValue("f_id", "100");
        prefs.putValue("city_id", "1");
    }

    /**
     * Appointment Y1 plus a type extra of from_OrderPageActivity, which the confirm screen passes
     * on to payment.
     */
    static Intent forAppointment(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("yuyue_id", "Y1");
        intent.putExtra("type", "from_OrderPageActivity");
        return intent;
    }

    /**
     * Unlike PaymentTest.sent, this returns the latest request for the key.
     */
    static Map<String, String> sent(String key) {
        Idle.until(() -> !Servers.requests(key).isEmpty());
        return Servers.requests(key).get(Servers.requests(key).size() - 1);
    }

    /**
     * Idling after the click lets posted work, toasts and dialogs finish before the asserts run.
     */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void introduceShowsTheTermsFromTheServer() {
        Servers.reply("insurance/explain", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"premium\":\"2元\",\"compensation\":\"100元\","
                + "\"service_tel\":\"4000000000\",\"limit\":\"每单一份\",\"url\":\"https://ins.example/terms\"}}");
        // No extras are given: the terms come from insurance/explain alone.
        InsuranceIntroduceActivity intro = Robolectric.buildActivity(InsuranceIntroduceActivity.class).setup().get();
        Idle.until(() -> "2元".equals(intro.tvInsuranceFee.getText().toString()));
        assertEquals("100元", intro.tvClaimFee.getText().toString());
        assertEquals("每单一份", intro.tvPurchaseLimit.getText().toString());
        // The top-right button opens the url from the reply.
        tap(intro.btnTopRight);
        assertEquals("https://ins.example/terms", shadowOf(intro).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void confirmChecksGuardianAndIdThenSendsTheInsuranceToPayment() {
        Servers.reply("insurance/doConfirm", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"is_give\":\"0\",\"order_name\":\"张小明\","
                + "\"order_no\":\"NO123\",\"card_type\":\"01\",\"card_no\":\"440301201001011234\",\"phone\":\"13800000000\"}}");
        InsuranceConfirmActivity confirm = Robolectric.buildActivity(InsuranceConfirmActivity.class,
                forAppointment(InsuranceConfirmActivity.class)).setup().get();
        Idle.until(() -> "张小明".equals(confirm.tvInsuredPerson.getText().toString()));
        // card_type 01 is shown with the ID-card label.
        assertEquals("身份证", confirm.tvSelectIdType.getText().toString());
        assertEquals("Y1", sent("insurance/doConfirm").get("yuyue_id"));

        // Ticking minor shows the guardian section and leaves the ID field empty for the
        // guardian's number.
        confirm.cbMinor.setChecked(true);
        assertEquals(View.VISIBLE, confirm.llGuardian.getVisibility());
        assertEquals("", confirm.etIdNo.getText().toString());
        // The checks run in order: guardian name, then guardian ID, then guardian phone, and each
        // tap stops at the first failure.
        tap(confirm.btnConfirm);
        assertEquals(confirm.getString(R.string.tip_input_guardian), ShadowToast.getTextOfLatestToast());
        confirm.etGuardian.setText("张大明");
        // Non-ASCII numerals in the last four places make the ID invalid.
        confirm.etIdNo.setText("44030119800101一二三四");
        tap(confirm.btnConfirm);
        assertEquals(confirm.getString(R.string.guardian_idnum_invalid), ShadowToast.getTextOfLatestToast());
        confirm.etIdNo.setText("440301198001011234");
        tap(confirm.btnConfirm);
        assertEquals(confirm.getString(R.string.input_guardian_phone), ShadowToast.getTextOfLatestToast());

        confirm.etPhoneNo.setText("13900000000");
        Servers.reply("insurance/doInsurance", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"is_give\":\"0\",\"yuyue_id\":\"Y1\"}}");
        tap(confirm.btnConfirm);
        Map<String, String> sent = sent("insurance/doInsurance");
        // card_no carries the guardian's ID, not the insured child's number from doConfirm.
        assertEquals("1", sent.get("is_minor"));
        assertEquals("张大明", sent.get("guardian_name"));
        assertEquals("440301198001011234", sent.get("card_no"));
        Intent[] next = new Intent[1];
        Idle.until(() -> (next[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), next[0].getComponent().getClassName());
        // type and yuyue_id are passed to payment unchanged.
        assertEquals("from_OrderPageActivity", next[0].getStringExtra("type"));
        assertEquals("Y1", next[0].getStringExtra("yuyue_id"));

        // back after the pay list failed to come in leaves the payment page
        Servers.reply("insurance/payList", "");
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, next[0]).setup().get();
        sent("insurance/payList");
        // Back still closes the page with no list loaded.
        tap(pay.findViewById(R.id.btnTopBack));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void protectShowsThePolicyAndSurrendersIt() {
        Servers.reply("insurance/detail", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"policy_no\":\"P-9\",\"truename\":\"张小明\","
                + "\"card_no\":\"440301201001011234\",\"phone\":\"13800000000\",\"is_give\":\"0\",\"is_quit\":\"1\"}}");
        StopTreatProtectActivity protect = Robolectric.buildActivity(StopTreatProtectActivity.class,
                forAppointment(StopTreatProtectActivity.class)).setup().get();
        Idle.until(() -> "P-9".equals(protect.insurance_number.getText().toString()));
        // is_quit 1 shows the surrender link.
        assertEquals(View.VISIBLE, protect.tv_insurance_surrender.getVisibility());

        // The tap opens a confirm dialog; the reply is queued before the dialog's right button is
        // clicked, which sends the request.
        tap(protect.tv_insurance_surrender);
        Servers.reply("insurance/cancelInsurance", "{\"status\":1,\"msg\":\"退保成功\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        assertEquals("Y1", sent("insurance/cancelInsurance").get("yuyue_id"));
        Idle.until(() -> protect.tv_insurance_surrender.getVisibility() == View.GONE);
        // After the surrender the link hides, and the status tip is compared with a string
        // resource fetched by its numeric id.
        assertEquals(protect.getString(2131165995), protect.tv_status_tips.getText().toString());
    }
}
