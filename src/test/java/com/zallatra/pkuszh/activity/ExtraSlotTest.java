package com.zallatra.pkuszh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.Home;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.Idle;
import standin.Servers;

/**
 * Issue 11: the extra-slot (加号) request, an appointment's queue ticket, no-show record and visit record,
 * each from the extras its caller passes, with the servers' stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtraSlotTest {

    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        Device.runningTask();
        PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.putValue("access_token", "t");
        prefs.putValue("token_expire", "2099-01-01 00:00:00");
        prefs.putValue("f_id", "7");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void extraSlotRequestIsSubmittedWithItsAttachment() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), JiahaoRequesActivity.class)
                .putExtra("unit_id", "1").putExtra("dep_id", "2").putExtra("doctor_id", "31").putExtra("zcid", "")
                .putExtra("doctor_name", "王医生").putExtra("to_date", "").putExtra("sch_id", "").putExtra("detl_id", "")
                .putExtra("more", "冠心病").putExtra("head", "");
        JiahaoRequesActivity request = Robolectric.buildActivity(JiahaoRequesActivity.class, in).setup().get();
        assertEquals("您是王医生医生的老患者/新患者", text(request, R.id.text_dotorTip2));
        request.findViewById(R.id.btn_top_right).performClick();
        assertEquals("请选择是否得到该医生诊治", ShadowToast.getTextOfLatestToast());
        ((android.widget.RadioButton) request.findViewById(R.id.radbt_newPatient)).setChecked(true);
        request.etIllName.setText("冠心病");
        request.etMore.setText("胸闷三天，夜里加重，活动后气短，休息后缓解");
        request.cbExam.setChecked(true);
        File attach = File.createTempFile("attach", ".jpg");
        Files.write(attach.toPath(), new byte[] {1, 2, 3});
        request.imagePath = attach.getPath();
        request.findViewById(R.id.btn_top_right).performClick();
        Intent next = shadowOf(request).getNextStartedActivity();
        assertEquals("检查/诊断", next.getStringExtra("intent"));

        Servers.reply("sch/doConfirm", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctor_name\":\"王医生\",\"unit_name\":\"一院\","
                + "\"dep_name\":\"心内科\",\"member\":[{\"member_id\":\"m1\",\"truename\":\"张三\",\"is_default\":\"1\"}]}}");
        Servers.reply("sch/doSubmit", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"info_id\":\"I1\",\"order_id\":\"P9\","
                + "\"phone\":\"\",\"tips\":\"\"}}");
        Servers.reply("sch/orderFile", "{\"status\":1,\"msg\":\"ok\"}");
        JiahaopayActivity pay = Robolectric.buildActivity(JiahaopayActivity.class, next).setup().get();
        Idle.until(() -> "张三".contentEquals(pay.patientNameView.getText()));
        assertEquals("王医生", pay.doctorNameView.getText().toString());
        assertEquals("31", Servers.requests("sch/doConfirm").get(0).get("doctor_id"));

        pay.submitButton.performClick();
        Idle.until(pay::isFinishing);
        assertEquals("m1", Servers.requests("sch/doSubmit").get(0).get("member_id"));
        assertEquals("1", Servers.requests("sch/doSubmit").get(0).get("again"));
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(JiahaoSucessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(request.isFinishing());
        Idle.until(() -> !Servers.requests("sch/orderFile").isEmpty());
        assertEquals(3, Servers.files("sch/orderFile").get("attach").length);
        assertEquals("I1", Servers.requests("sch/orderFile").get(0).get("info_id"));
        Robolectric.buildActivity(JiahaoSucessActivity.class, done).setup();
    }
}
