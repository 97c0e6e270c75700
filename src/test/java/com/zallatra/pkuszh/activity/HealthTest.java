/*
 * Drives the health screens end to end under Robolectric, with canned HTTP replies registered per
 * path through Servers and the recorded request parameters read back afterwards. Each test starts
 * one activity, performs a click, takes the Intent it fired with next, and builds the following
 * screen from that Intent. This chains plan list, plan tasks and task feedback, then the bundled
 * disease guide, a disease section and health notices. Asynchronous loads are awaited with
 * Idle.until on a visible condition, so replies must be registered before the screen that requests
 * them is started.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.encyclopedia.DiseaseDetailActivity;
import com.zallatra.pkuszh.activity.healthmanager.HealthManagerListActivity;
import com.zallatra.pkuszh.activity.healthmanager.PatientPlanDetailActivity;
import com.zallatra.pkuszh.activity.healthmanager.TaskDetailActivity;
import com.zallatra.pkuszh.activity.userinfo.MyActivity;
import com.zallatra.pkuszh.entity.DiseaseItem;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Idle;
import standin.Servers;

/** Health plans, the disease guide, disease details from the server and health notices. */
@RunWith(RobolectricTestRunner.class)
public class HealthTest {

    /**
     * Runs before every test, so the replies and request records that one test leaves behind are
     * wiped.
     */
    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        Device.runningTask();
    }

    /**
     * setup() takes the activity through create, start and resume, so views exist and first loads
     * have begun when it returns.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Robolectric removes the Intent it returns from the queue, so a second call yields the next
     * launch or null.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void healthPlanToTaskAndFeedback() {
        // The csm-saas endpoints answer with status 0 for success, while the other endpoints in
        // these tests use status 1.
        Servers.reply("csm-saas/app/getPatientPlan.action", "{\"status\":0,\"msg\":\"ok\",\"data\":[{\"planId\":\"3\","
                + "\"planTitle\":\"术后随访\",\"planStatus\":\"0\",\"doctorId\":\"8\",\"doctorName\":\"李医生\"}]}");
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        PreferencesHelper prefs = new PreferencesHelper(tabs);
        // The preferences are set after the tabs exist but before the profile screen starts the
        // plan request, which sends f_id as FID (checked below).
        prefs.putValue("f_id", "12");
        prefs.putValue("access_token", "tok");
        prefs.putValue("token_expire", "2099-01-01 00:00:00");
        // The "我的" tab's content Intent starts the profile screen the same way the tab host would.
        MyActivity my = start(MyActivity.class, shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("我的")).getContentAsIntent());
        my.findViewById(R.id.my_health_manage).performClick();
        HealthManagerListActivity plans = start(HealthManagerListActivity.class, next(my));
        ListView planList = (ListView) plans.findViewById(R.id.v_main);
        // The plan list fills asynchronously, so the test waits for exactly the one row in the
        // reply.
        Idle.until(() -> planList.getAdapter().getCount() == 1);
        assertEquals("12", Servers.requests("csm-saas/app/getPatientPlan.action").get(0).get("FID"));
        TextView status = planList.getAdapter().getView(0, null, planList).findViewById(R.id.planStatus);
        // A planStatus of "0" in the reply is shown as "执行中".
        assertEquals("执行中", status.getText().toString());
        // Position 0 with row id 3, the planId from the reply, which the detail Intent carries on
        // as a string.
        planList.performItemClick(null, 0, 3);
        Intent detail = next(plans);
        assertEquals("3", detail.getStringExtra("planId"));

        Servers.reply("csm-saas/app/getPatientPlanTask.action", "{\"status\":0,\"msg\":\"ok\",\"planDate\":\"2024-01-01\","
                + "\"planEndDate\":\"2024-02-01\",\"data\":[{\"taskId\":\"5\",\"taskType\":\"1\",\"taskStatus\":\"3\","
                + "\"taskDate\":\"2024-01-10\",\"taskContent\":\"复查血压\"}]}");
        PatientPlanDetailActivity tasks = start(PatientPlanDetailActivity.class, detail);
        ListView taskList = (ListView) tasks.findViewById(R.id.v_task_list);
        Idle.until(() -> taskList.getAdapter().getCount() == 1);
        assertEquals("3", Servers.requests("csm-saas/app/getPatientPlanTask.action").get(0).get("planId"));
        // The plan header shows "执行中" here too, although this task reply has no planStatus field.
        assertEquals("执行中", ((TextView) tasks.findViewById(R.id.planStatus)).getText().toString());
        taskList.performItemClick(null, 0, 5);
        Intent task = next(tasks);
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());

        Servers.reply("csm-saas/app/taskFeedback.action", "{\"status\":0,\"msg\":\"ok\"}");
        TaskDetailActivity feedback = start(TaskDetailActivity.class, task);
        feedback.findViewById(R.id.submitBtn).performClick();
        // Submitting finishes the task screen once the feedback reply arrives, so isFinishing
        // marks completion.
        Idle.until(feedback::isFinishing);
        assertEquals("5", Servers.requests("csm-saas/app/taskFeedback.action").get(0).get("taskId"));
        // The result Intent returns taskId "5" for the calling task list.
        assertEquals("5", shadowOf(feedback).getResultIntent().getStringExtra("taskId"));
    }

    @Test
    public void diseaseGuideFromBodyPartToBundledRecord() {
        // No reply is registered in this test, so every list and the final record must come from
        // data inside the app.
        JibingActivity guide = start(JibingActivity.class, new Intent());
        guide.findViewById(R.id.jibing_sanjichuanshen_tv_tou).performClick();
        Intent parts = next(guide);
        // Tapping the head area passes body part id "1".
        assertEquals("1", parts.getStringExtra("id"));

        JibinglistActivity positions = start(JibinglistActivity.class, parts);
        ListView list = (ListView) positions.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent diseases = next(positions);
        // The first of the two positions carries id "11" on to the disease list.
        assertEquals("11", diseases.getStringExtra("id"));

        JibinglistnextActivity ills = start(JibinglistnextActivity.class, diseases);
        ListView illList = (ListView) ills.findViewById(R.id.listView);
        assertEquals(1, illList.getAdapter().getCount());
        illList.performItemClick(null, 0, 0);
        Intent detail = next(ills);

        DiseaseDetailActivity record = start(DiseaseDetailActivity.class, detail);
        assertEquals("偏头痛", ((TextView) record.findViewById(R.id.ill_name)).getText().toString());
        assertEquals("神经内科", ((TextView) record.findViewById(R.id.cat_name)).getText().toString());
    }

    @Test
    public void diseaseDetailSectionsComeFromGetIllInfo() {
        DiseaseItem item = new DiseaseItem();
        item.setIll_id("2");
        item.setIll_name("结膜炎");
        item.setIll_intro("眼结膜的炎症");
        // The disease is handed over as a DiseaseItem extra, so its name and intro come from the
        // item, not from a request.
        JibingdetailActivity disease = start(JibingdetailActivity.class, new Intent().putExtra("item", item));
        disease.findViewById(R.id.bt_jianjie).performClick();
        Intent section = next(disease);
        // The intro button opens the section screen with type "0".
        assertEquals("0", section.getStringExtra("type"));

        Servers.reply("ill/getIllInfo", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"cause\":\"感染\",\"symptom\":\"眼红\"}}");
        JibingdetailnextActivity text = start(JibingdetailnextActivity.class, section);
        // The second text fills only after the getIllInfo reply arrives, while the first already
        // shows the item's intro.
        Idle.until(() -> "感染".equals(text.second.getText().toString()));
        assertEquals("2", Servers.requests("ill/getIllInfo").get(0).get("ill_id"));
        assertEquals("眼结膜的炎症", text.first.getText().toString());
    }

    @Test
    public void healthNoticesAreShownAndKeptForTheHistory() {
        Servers.reply("notice/health", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"notice_id\":\"20\",\"list\":["
                + "{\"title\":\"春季防过敏\",\"add_time\":\"2024-03-01\",\"description\":\"<p>少出门</p>\",\"image\":\"\"}]}]}");
        // str "1" makes the screen request notices, which are then kept in preferences along with
        // the notice id.
        HealListActivity notices = start(HealListActivity.class, new Intent().putExtra("str", "1"));
        Idle.until(() -> notices.items.size() == 1);
        assertEquals("春季防过敏", notices.items.get(0).getHealthItem().get(0).getTitle());
        assertEquals("20", notices.prefs.getValue("news_id"));

        // str "0" reads the kept history instead: it still shows one item, and the request count
        // stays at 1.
        HealListActivity history = start(HealListActivity.class, new Intent().putExtra("str", "0"));
        assertEquals(1, history.items.size());
        assertTrue(Servers.requests("notice/health").size() == 1);
    }
}
