/*
 * Starts each Activity that Robolectric's package manager lists for the package and collects every
 * failure instead of stopping at the first. The static block fills EXTRAS, keyed by fully
 * qualified class name, with the extras each screen reads. setUp starts and clears Servers, calls
 * Device.runningTask and stores the preference values one chat path reads. The test copies the
 * prepared Intent or an empty one, points it at the class, runs setup and drains the main looper.
 * It then compares the failure list with an empty list, so the assertion message names every
 * broken activity.
 */
package com.zallatra.pkuszh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.zallatra.pkuszh.entity.DiseaseItem;
import com.zallatra.pkuszh.entity.DocInfoItem;
import com.zallatra.pkuszh.entity.DoConfirm;
import com.zallatra.pkuszh.entity.DoctorZixunModel;
import com.zallatra.pkuszh.entity.HealthItem;
import com.zallatra.pkuszh.entity.MyZixun;
import com.zallatra.pkuszh.entity.TakeNoItem;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Servers;

/** Every Activity the manifest declares starts, with the extras its callers pass (none where none read). */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    /**
     * Keyed by the fully qualified name, the same form ActivityInfo.name takes, so the lookup in
     * the test matches directly; an activity with no entry starts from an empty Intent.
     */
    static final Map<String, Intent> EXTRAS = new HashMap<>();

    /**
     * Takes the name relative to the activity package, so "chat.AskChatCompositeActivity" is
     * stored under com.zallatra.pkuszh.activity.chat.AskChatCompositeActivity; a second call with
     * the same name replaces the earlier Intent.
     */
    static void extras(String activity, Intent intent) {
        EXTRAS.put("com.zallatra.pkuszh.activity." + activity, intent);
    }

    /**
     * Gson fills only the fields named in the JSON and leaves the rest at their defaults; the
     * result is typed Serializable so it goes straight into putExtra(String, Serializable).
     */
    static Serializable json(Class<? extends Serializable> type, String json) {
        return new Gson().fromJson(json, type);
    }

    static {
        // One MyZixun object is shared by the two comment and chat screens below that read the
        // myZixunItem extra.
        Serializable zixun = json(MyZixun.class, "{\"doctor_id\":\"7\",\"que_id\":\"1\",\"pay_state\":\"2\",\"zcid\":\"1\"}");
        extras("regist.UserRegistActivity", new Intent().putExtra("type", "1"));
        extras("YiyuanActivity", new Intent().putExtra("type", "BindingCardActivity"));
        extras("hoshomepage.HospitalHomePageActivity", new Intent().putExtra("unit_id", "1").putExtra("class_id", ""));
        extras("hoshomepage.HosHomePageTakeNo", new Intent().putExtra("unit_id", "1").putExtra("unit_name", "医院"));
        extras("hoshomepage.TakeNoNotice", new Intent().putExtra("takeNoItem", json(TakeNoItem.class, "{\"queue_must_msg\":\"须知\"}")));
        extras("hoshomepage.HosHomePageOnlinePay", new Intent().putExtra("unit_id", "1").putExtra("title", "诊间支付"));
        extras("DoctorListActivity", new Intent().putExtra("unit_id", "1").putExtra("dep_id", "2").putExtra("dep_name", "内科"));
        extras("AppointmentTypeActivity", new Intent().putExtra("doConfirmActivity_confirm",
                json(DoConfirm.class, "{\"is_first_return_visit\":\"1\",\"need_social_card\":\"0\"}")));
        extras("JiahaoOrderdetailActivity", new Intent().putExtra("item",
                json(UserYuYueItem.class, "{\"order_id\":\"1\",\"again\":\"0\",\"state\":\"1\"}")));
        extras("SearchDoctorListActivity", new Intent().putExtra("SearchType", "zixundocSearch").putExtra("city_id", "1"));
        // nothing starts it: type "2" is the branch that takes the doctor from plain extras
        extras("JiahaoMainActivity", new Intent().putExtra("type", "2").putExtra("unit_id", "1").putExtra("dep_id", "2")
                .putExtra("doctor_id", "7").putExtra("doctor_name", "张医生"));
        // A bare DoctorZixunModel with every field at its constructor value, since the flow
        // screens only need the extra to be present.
        extras("ZixunFlowTwoActivity", new Intent().putExtra("doctorZixunModel", new DoctorZixunModel()));
        extras("ZixunFlowThreeActivity", new Intent().putExtra("doctorZixunModel", new DoctorZixunModel()));
        extras("NoticeListActivity", new Intent().putExtra("str", ""));
        extras("newchat.MyAskChatActivity", new Intent().putExtra("pay_type", "5"));
        extras("chat.AskChatCompositeActivity", new Intent().putExtra("myZixunItem", zixun));
        extras("comment.Comment_submitActivity", new Intent().putExtra("type", "免费咨询").putExtra("myZixunItem", zixun));
        extras("comment.Comment_submit_successActivity", new Intent().putExtra("ask", "0").putExtra("vip", "0")
                .putExtra("docinfoitem", json(DocInfoItem.class, "{\"type\":\"3\",\"zcid\":\"1\"}")));
        extras("ShareWXActivity", new Intent().putExtra("content", "谢谢医生"));
        extras("ShareSinaActivity", new Intent().putExtra("content", "谢谢医生"));
        extras("encyclopedia.DiseaseDetailActivity", new Intent().putExtra("ill_id", "1"));
        extras("JibingdetailActivity", new Intent().putExtra("item", json(DiseaseItem.class, "{\"ill_name\":\"感冒\"}")));
        extras("HealListActivity", new Intent().putExtra("str", "0"));
        extras("WebzixunActivity", new Intent().putExtra("item", json(HealthItem.class, "{\"title\":\"资讯\"}")));
        // A String array extra, the form this screen reads its picture list in.
        extras("ViewPagerOnlineImgActivity", new Intent().putExtra("pics", new String[] {"http://img/1.png"}));
    }

    @Before
    public void setUp() {
        // Start comes before clear so that replies and requests left by an earlier test are
        // dropped before any activity sends its first request.
        Servers.start();
        Servers.clear();
        Device.runningTask();
        // what the consultation chat saved before the user went to pay (MyAskChatActivity's pay_type path reads it)
        PreferencesHelper preferences = new PreferencesHelper(RuntimeEnvironment.getApplication());
        // Stored through PreferencesHelper, the same helper the app reads with, under the keys
        // that screen looks up.
        preferences.putValue("que_id", "1");
        preferences.putValue("doctor_id", "7");
    }

    @Test
    public void everyDeclaredActivityStarts() throws Exception {
        // Failures are collected rather than thrown, so one run reports every activity that
        // breaks, not only the first.
        List<String> failed = new ArrayList<>();
        // GET_ACTIVITIES is required, or the activities array of the returned PackageInfo is left
        // unfilled.
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.zallatra.pkuszh", PackageManager.GET_ACTIVITIES).activities) {
            // This lookup sits outside the try, so a declared class that is missing or is not an
            // Activity stops the whole test instead of being listed.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // The copy keeps setClass below from changing the shared Intent stored in EXTRAS.
            Intent intent = new Intent(EXTRAS.containsKey(info.name) ? EXTRAS.get(info.name) : new Intent());
            try {
                // Robolectric's setup() drives create, start, postCreate, resume and visible, so a
                // crash in any of these lands in the catch.
                Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
                // Runs what the activity posted to the main looper during startup, so a failure in
                // a posted task or request callback is caught for this activity and not for the
                // next.
                ShadowLooper.idleMainLooper();
            } catch (Throwable e) {
                // Throwable rather than Exception, so errors such as a failed layout inflate or a
                // missing class also count as failures.
                failed.add(info.name + ": " + e);
                e.printStackTrace();
            }
        }
        // Comparing against an empty list instead of asserting isEmpty puts every failing name and
        // its exception in the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}
