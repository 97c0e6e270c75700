/*
 * Tests the extra-slot request, the appointment page, its queue and no-show screens, and several
 * screens no flow here starts, each built from the extras its caller passes. Servers answers each
 * path with the reply registered before the screen asks. Idle.until waits for those replies to
 * reach the views, and the requests Servers keeps show what each screen sent. The extra-slot test
 * runs from the doctor homepage through the request form and the confirm screen to the success
 * page, and then checks that the attachment was uploaded afterwards. orderPage() builds an
 * appointment page from a fragment of detail JSON, so each test chooses the appointment state it
 * exercises.
 */
package com.zallatra.pkuszh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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
 * The extra-slot (加号) request, an appointment's queue ticket, no-show record and visit record,
 * each from the extras its caller passes, with the servers' stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtraSlotTest {

    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        // Registered before any activity is built. f_id 7 is the member id the screens send.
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
        // sch status 1 makes the homepage offer the schedule entry used below.
        Servers.reply("doc/getDocHomePage", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctor_id\":\"31\",\"doctor_name\":\"王医生\","
                + "\"unit_id\":\"1\",\"dep_id\":\"2\",\"collect\":\"0\",\"fans\":\"12\",\"expert\":\"冠心病\","
                + "\"sch\":{\"status\":\"1\",\"prompt\":\"\",\"list\":[]}}}");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), DocHomepageActivity.class)
                .putExtra("unit_id", "1").putExtra("dep_id", "2").putExtra("doc_id", "31");
        DocHomepageActivity page = Robolectric.buildActivity(DocHomepageActivity.class, home).setup().get();
        // The wait checks that docDetail is loaded, not only that a view was filled.
        Idle.until(() -> page.docDetail != null && "王医生".equals(page.docDetail.getDoctor_name()));
        // Checking the schedule radio puts the schedule content, with scheduleText, into
        // contentContainer.
        page.scheduleRadio.setChecked(true);
        page.contentContainer.findViewById(R.id.scheduleText).performClick();
        Intent in = shadowOf(page).getNextStartedActivity();
        JiahaoRequesActivity request = Robolectric.buildActivity(JiahaoRequesActivity.class, in).setup().get();
        assertEquals("您是王医生医生的老患者/新患者", text(request, R.id.text_dotorTip2));
        request.findViewById(R.id.btn_top_right).performClick();
        // Submitting before choosing new or old patient is refused with this toast.
        assertEquals("请选择是否得到该医生诊治", ShadowToast.getTextOfLatestToast());
        ((android.widget.RadioButton) request.findViewById(R.id.radbt_newPatient)).setChecked(true);
        // The fields are set directly on the activity's views instead of being found by id.
        request.etIllName.setText("冠心病");
        request.etMore.setText("胸闷三天，夜里加重，活动后气短，休息后缓解");
        request.cbExam.setChecked(true);
        File attach = File.createTempFile("attach", ".jpg");
        Files.write(attach.toPath(), new byte[] {1, 2, 3});
        // imagePath points at a temporary file of 3 bytes; the orderFile upload below must carry
        // those 3 bytes.
        request.imagePath = attach.getPath();
        request.findViewById(R.id.btn_top_right).performClick();
        Intent next = shadowOf(request).getNextStartedActivity();
        // With cbExam checked, the next Intent carries 检查/诊断 as its intent extra.
        assertEquals("检查/诊断", next.getStringExtra("intent"));

        // All three replies are registered before the confirm screen is built: doConfirm answers
        // while it loads, and the other two answer after submit.
        Servers.reply("sch/doConfirm", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctor_name\":\"王医生\",\"unit_name\":\"一院\","
                + "\"dep_name\":\"心内科\",\"member\":[{\"member_id\":\"m1\",\"truename\":\"张三\",\"is_default\":\"1\"}]}}");
        Servers.reply("sch/doSubmit", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"info_id\":\"I1\",\"order_id\":\"P9\","
                + "\"phone\":\"\",\"tips\":\"\"}}");
        Servers.reply("sch/orderFile", "{\"status\":1,\"msg\":\"ok\"}");
        JiahaopayActivity pay = Robolectric.buildActivity(JiahaopayActivity.class, next).setup().get();
        // The default member 张三 appears once doConfirm has been answered.
        Idle.until(() -> "张三".contentEquals(pay.patientNameView.getText()));
        assertEquals("王医生", pay.doctorNameView.getText().toString());
        assertEquals("31", Servers.requests("sch/doConfirm").get(0).get("doctor_id"));

        pay.submitButton.performClick();
        // Submitting finishes the confirm screen; the request form is finished along with it.
        Idle.until(pay::isFinishing);
        assertEquals("m1", Servers.requests("sch/doSubmit").get(0).get("member_id"));
        assertEquals("1", Servers.requests("sch/doSubmit").get(0).get("again"));
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(JiahaoSucessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(request.isFinishing());
        // The attachment goes up after doSubmit, tagged with the info_id I1 from that reply.
        Idle.until(() -> !Servers.requests("sch/orderFile").isEmpty());
        assertEquals(3, Servers.files("sch/orderFile").get("attach").length);
        assertEquals("I1", Servers.requests("sch/orderFile").get(0).get("info_id"));
        // The success page is only checked to open with the Intent it is given.
        Robolectric.buildActivity(JiahaoSucessActivity.class, done).setup();

        Servers.reply("sch/doConfirm", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"doctor_name\":\"李医生\",\"member\":[]}}");
        // The same Intent is reused with a reply that has an empty member list; the screen must
        // still show the doctor's name.
        JiahaopayActivity noMembers = Robolectric.buildActivity(JiahaopayActivity.class, next).setup().get();
        Idle.until(() -> "李医生".contentEquals(noMembers.doctorNameView.getText()));
    }

    private static OrderPageActivity orderPage(String detail) {
        // detail is spliced into the data object, so each caller sets the state and queue fields
        // as it needs.
        Servers.reply("order/getDetail", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"yuyue_id\":\"77\",\"unit_id\":\"1\","
                + "\"doctor_name\":\"王医生\",\"truename\":\"张三\",\"order_no\":\"N1\",\"pay_state\":\"1\"," + detail + "}}");
        com.zallatra.pkuszh.entity.UserYuYueItem item = new com.zallatra.pkuszh.entity.UserYuYueItem();
        item.setYuyue_id("77");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderPageActivity.class)
                .putExtra("yuyue_id", "77").putExtra("userYuYueItem", item);
        OrderPageActivity order = Robolectric.buildActivity(OrderPageActivity.class, in).setup().get();
        // unit_id 1 arrives only in the order/getDetail reply, so this shows the detail has been
        // loaded.
        Idle.until(() -> "1".equals(order.yuyueItem.getUnit_id()));
        return order;
    }

    @Test
    public void ticketIsTakenAfterTheNoticeThenTheQueueShows() {
        // queue 1 with bind_card 1 makes the take-ticket button ask the server, then open the
        // notice for a result.
        OrderPageActivity order = orderPage("\"state_id\":\"1\",\"queue\":\"1\",\"bind_card\":\"1\","
                + "\"queue_must_msg\":\"请提前到诊\",\"queue_before_msg\":\"可取号\"");
        Servers.reply("treat/queue", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"queue_no\":\"A12\",\"queue_num\":\"3\","
                + "\"average_time\":\"15分钟\"}}");
        order.takeTicket.performClick();
        Idle.until(() -> shadowOf(order).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult notice = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(QuhaoNotice.class.getName(), notice.intent.getComponent().getClassName());
        assertEquals("77", Servers.requests("treat/queue").get(0).get("yuyue_id"));

        org.robolectric.android.controller.ActivityController<QuhaoNotice> read =
                Robolectric.buildActivity(QuhaoNotice.class, notice.intent).setup();
        // The notice shows queue_must_msg from the order detail.
        assertEquals("请提前到诊", text(read.get(), R.id.content_txt));
        read.get().findViewById(R.id.finish_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(read.get()).getResultCode());
        // Delivering RESULT_OK back to the order page sends a second treat/queue request, whose
        // type is empty.
        shadowOf(order).receiveResult(notice.intent, Activity.RESULT_OK, null);
        Idle.until(() -> Servers.requests("treat/queue").size() == 2);
        assertEquals("", Servers.requests("treat/queue").get(1).get("type"));

        // queue 2 with get_queue 1 describes a ticket already taken, so queueNo shows A12 as soon
        // as the page loads.
        OrderPageActivity taken = orderPage("\"state_id\":\"1\",\"queue\":\"2\",\"get_queue\":\"1\",\"queue_no\":\"A12\","
                + "\"queue_before_msg\":\"前面3人\",\"judgment\":\"胸闷三天\"");
        assertEquals("A12", taken.queueNo.getText().toString());
        taken.gotoQueue.performClick();
        QueueActivity queue = Robolectric.buildActivity(QueueActivity.class, shadowOf(taken).getNextStartedActivity()).setup().get();
        // The queue screen is answered by the treat/queue reply registered earlier in this test.
        Idle.until(() -> "3".contentEquals(queue.queueNumText.getText()));
        assertEquals("王医生", text(queue, R.id.tv_name));
        assertEquals("15分钟", queue.waitTimeText.getText().toString());

        taken.myOrderLayout.performClick();
        // The record screen shows order_no and the judgment text taken from the same detail.
        OrderdetailActivity record = Robolectric.buildActivity(OrderdetailActivity.class, shadowOf(taken).getNextStartedActivity()).setup().get();
        assertEquals("N1", text(record, R.id.tv_order_num));
        assertEquals("胸闷三天", text(record, R.id.tv_describe));
    }

    @Test
    public void missedAppointmentOpensItsNoShowRecord() {
        // state_id 3 gives the page the entry that leads to the no-show record.
        OrderPageActivity order = orderPage("\"state_id\":\"3\"");
        Servers.reply("treat/queueMiss", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"miss_num\":\"2\",\"miss_msg\":\"三月内爽约两次\"}]}");
        order.orderStateLayout.findViewById(R.id.rl_order_further).performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals("77", next.getStringExtra("yuyue_id"));
        NoshowActivity noshow = Robolectric.buildActivity(NoshowActivity.class, next).setup().get();
        // The wait ends when miss_msg from the treat/queueMiss reply is on screen.
        Idle.until(() -> Home.texts(noshow.getWindow().getDecorView()).contains("三月内爽约两次"));
        // The no-show request carries unit_id 1 from the order detail.
        assertEquals("1", Servers.requests("treat/queueMiss").get(0).get("unit_id"));
    }

    @Test
    public void screensNothingStartsShowWhatTheyAreHanded() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Servers.reply("dep/getDocList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[{\"doctor_id\":\"31\","
                + "\"doctor_name\":\"王医生\",\"unit_id\":\"1\",\"dep_id\":\"2\"}]}}");
        Intent in = new Intent(app, SanchangDoctorListActivity.class)
                .putExtra("unit_id", "1").putExtra("dep_id", "2").putExtra("dep_name", "心内科");
        SanchangDoctorListActivity sanchang = Robolectric.buildActivity(SanchangDoctorListActivity.class, in).setup().get();
        // doctorItems is filled from the dep/getDocList reply; one doctor gives a size of 1.
        Idle.until(() -> sanchang.doctorItems != null && sanchang.doctorItems.size() == 1);
        View row = sanchang.adapter.getView(0, null, sanchang.listView);
        assertEquals("王医生", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // The title is the dep_name extra.
        assertEquals("心内科", text(sanchang, R.id.title_title_tv));
        assertEquals("2", Servers.requests("dep/getDocList").get(0).get("dep_id"));

        Servers.reply("doc/docList", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"doctor_id\":\"32\",\"doctor_name\":\"李医生\","
                + "\"unit_id\":\"1\",\"dep_id\":\"3\"}]}");
        in = new Intent(app, SearchDoctorListActivity.class).putExtra("SearchType", "zixundocSearch").putExtra("city_id", "5");
        SearchDoctorListActivity search = Robolectric.buildActivity(SearchDoctorListActivity.class, in).setup().get();
        ((TextView) search.findViewById(R.id.et_content)).setText("李");
        search.findViewById(R.id.tv_search).performClick();
        // The search sends doc/docList with the city_id extra 5.
        Idle.until(() -> search.doctorList.size() == 1);
        row = search.adapter.getView(0, null, search.listView);
        assertEquals("李医生", ((TextView) row.findViewById(R.id.tv_doctor_name)).getText().toString());
        assertEquals("5", Servers.requests("doc/docList").get(0).get("city_id"));
        ((android.widget.ListView) search.findViewById(R.id.lv_doctor_list)).performItemClick(null, 1, 1);
        assertEquals("32", shadowOf(search).getNextStartedActivity().getStringExtra("doc_id"));

        // commit writes synchronously, so the values are stored before KuaisuyuyueActivity reads
        // them while it is being built.
        app.getSharedPreferences("filename_yiyuan", 0).edit().putString("unit_id", "1").putString("unit_name", "一院")
                .putString("dep_id", "2").putString("dep_name", "心内科").commit();
        KuaisuyuyueActivity quick = Robolectric.buildActivity(KuaisuyuyueActivity.class).setup().get();
        // Each value is shown with 〉 appended.
        assertEquals("一院〉", text(quick, R.id.unitView));
        assertEquals("心内科〉", text(quick, R.id.deptView));

        in = new Intent(app, JiahaoMainActivity.class).putExtra("type", "2").putExtra("unit_id", "1")
                .putExtra("dep_id", "2").putExtra("doctor_id", "31").putExtra("doctor_name", "王医生").putExtra("img", "");
        JiahaoMainActivity main = Robolectric.buildActivity(JiahaoMainActivity.class, in).setup().get();
        assertEquals("王医生", text(main, R.id.textDoctorName));
        // The doctor's details are requested with the doctor_id extra 31.
        Idle.until(() -> !Servers.requests("doc/getDocInfo").isEmpty());
        assertEquals("31", Servers.requests("doc/getDocInfo").get(0).get("doctor_id"));

        in = new Intent(app, JiahaoRequestNext.class).putExtra("unit_id", "1").putExtra("doctor_id", "31")
                .putExtra("again", "1").putExtra("ill_name", "冠心病").putExtra("intent", "复查");
        JiahaoRequestNext next = Robolectric.buildActivity(JiahaoRequestNext.class, in).setup().get();
        ((TextView) next.findViewById(R.id.et_description)).setText("胸闷三天，夜里加重，活动后气短，休息后缓解");
        next.findViewById(R.id.btn_submit).performClick();
        // The next Intent carries ill_name and doctor_id forward from this screen's extras.
        Intent pay = shadowOf(next).getNextStartedActivity();
        assertEquals("冠心病", pay.getStringExtra("ill_name"));
        assertEquals("31", pay.getStringExtra("doctor_id"));

        // JiahaoQurenActivity, built with no Intent extras, shows 加号确认 in textInfo.
        assertEquals("加号确认", text(Robolectric.buildActivity(JiahaoQurenActivity.class).setup().get(), R.id.textInfo));
        // JiahaoSaixuan is only checked to build without extras.
        Robolectric.buildActivity(JiahaoSaixuan.class).setup();
    }

    @Test
    public void theExtraSlotScreenListsTheDoctorsSlots() {
        Servers.reply("sch/orderSch", "{\"status\":1,\"msg\":\"ok\",\"data\":[{\"sch_id\":\"901\",\"detl_id\":\"55\","
                + "\"to_date\":\"2024-03-05 上午\",\"more\":\"余2\"}]}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), JiahaoMainActivity.class).putExtra("type", "2").putExtra("unit_id", "1")
                .putExtra("dep_id", "2").putExtra("doctor_id", "31").putExtra("doctor_name", "王医生").putExtra("img", "");
        JiahaoMainActivity main = Robolectric.buildActivity(JiahaoMainActivity.class, in).setup().get();
        ListView slots = (ListView) main.findViewById(R.id.listView);
        // The slot list is filled from sch/orderSch; one entry gives a count of 1.
        Idle.until(() -> slots.getAdapter().getCount() == 1);
        assertEquals("31", Servers.requests("sch/orderSch").get(0).get("doctor_id"));
        View row = slots.getAdapter().getView(0, null, slots);
        // The row shows to_date and more exactly as the reply gave them.
        assertEquals("2024-03-05 上午", ((TextView) row.findViewById(R.id.textTime)).getText().toString());
        assertEquals("余2", ((TextView) row.findViewById(R.id.textMore)).getText().toString());
    }
}
