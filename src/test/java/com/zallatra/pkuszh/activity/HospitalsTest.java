/*
 * Robolectric tests for the hospital screens: lists with filters and location, branches, queue
 * numbers, bills, joined hospitals, combined search, department trees and pickers, and the doctor
 * filter. Each test registers a JSON reply per request path with Servers.reply before the screen
 * that sends it is built. It then drives the screen with the helpers below and checks the rows
 * shown, the extras of started intents or results, and the parameters recorded by
 * Servers.requests. start builds an activity through its full setup, intent makes an explicit
 * intent from key/value pairs, and rows waits for a list to fill. Screens that start others for a
 * result are completed by feeding the picker's result code and intent back with receiveResult.
 */
package com.zallatra.pkuszh.activity;

import com.zallatra.pkuszh.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.Home;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.common.KeShiListActivity;
import com.zallatra.pkuszh.activity.department.DepartmentsListActivity;
import com.zallatra.pkuszh.activity.registration.HospitalDepartmentActivity;
import com.zallatra.pkuszh.entity.NoticeItem;
import com.zallatra.pkuszh.activity.hoshomepage.HosHomePageOnlinePay;
import com.zallatra.pkuszh.activity.hoshomepage.HosHomePageTakeNo;
import com.zallatra.pkuszh.activity.hoshomepage.TakeNoNotice;
import com.zallatra.pkuszh.activity.registration.HospitalHasJoinedActivity;
import com.zallatra.pkuszh.activity.search.SearchActivity;
import com.zallatra.pkuszh.activity.search.SearchMoreHospitalActivity;
import com.zallatra.pkuszh.util.CustomAlertDialog;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Idle;
import standin.Servers;

/** Hospitals, their branches, home page services, search and departments, answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HospitalsTest {
    /**
     * Hospital row template: the three %s fill unit_id, unit_name and has_branch, in that order.
     */
    static final String HOSPITAL = "{\"unit_id\":\"%s\",\"unit_name\":\"%s\",\"unit_level\":\"B\",\"unit_class\":\"综合医院\","
            + "\"area_name\":\"福田区\",\"distance\":\"1.2km\",\"is_ad\":\"0\",\"has_branch\":\"%s\",\"image\":\"\"}";

    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        Device.runningTask();
    }

    /**
     * Takes the activity through create, start and resume with the given intent, so its start-up
     * requests are sent before this returns.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * extras are read as key, value pairs; an odd count makes the last key index past the end of
     * the array and throws.
     */
    static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent().setClassName("com.zallatra.pkuszh", type.getName());
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the list to hold rows (plus its header), then returns it. */
    static ListView rows(Activity activity, int id, int count) {
        final ListView list = (ListView) activity.findViewById(id);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
        return list;
    }

    static View row(ListView list, int position) {
        // Asks the adapter for a new view with no view to reuse, so the test reads what the
        // adapter binds for that position, not what is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    static void click(ListView list, int position) {
        // The position doubles as the row id; the listeners these tests rely on read the position.
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void browsesHospitalsAndOpensTheBranchesOfOne() {
        // Filter tags for the list; the filter bar's three labels are checked once areaList has
        // filled from this reply.
        Servers.reply("unit/getUnitTag", "{\"status\":1,\"msg\":\"\",\"data\":{\"u_area\":[{\"area_id\":\"0\",\"area_name\":\"全部\"}],"
                + "\"u_level\":[{\"level_id\":\"0\",\"level_name\":\"全部\"}],\"u_class\":[{\"class_id\":\"1\",\"class_name\":\"综合\"}],\"u_nature\":[]}}");
        Servers.reply("unit/getUnitList_I", "{\"status\":1,\"msg\":\"\",\"data\":["
                + String.format(HOSPITAL, "7", "北大深圳医院", "1") + "]}");
        HospitalListActivity list = start(HospitalListActivity.class, intent(HospitalListActivity.class));
        ListView hospitals = rows(list, R.id.lv_hos_view, 3);
        assertEquals("北大深圳医院", text(row(hospitals, 1), R.id.tv_hos_title));
        // The first page is requested with psize "10".
        assertEquals("10", Servers.requests("unit/getUnitList_I").get(0).get("psize"));
        Idle.until(() -> !list.areaList.isEmpty());
        assertEquals("[区域, 等级, 类型]", Home.texts(list.findViewById(R.id.ll_filter_layout)).toString());

        list.findViewById(R.id.ll_hos_location_layout).performClick();
        // Locating from the location row sends a second list request carrying the longitude and
        // shows the located address.
        Device.locate(list, 114.05, 22.54, "深圳市", "深圳市福田区");
        Idle.until(() -> Servers.requests("unit/getUnitList_I").size() == 2);
        assertEquals("深圳市福田区", text(list.getWindow().getDecorView(), R.id.tv_hos_location));
        assertEquals("114.05", Servers.requests("unit/getUnitList_I").get(1).get("longitude"));

        // The hospital has has_branch "1", so its row opens BranchHospitalActivity with its
        // unit_id.
        click(hospitals, 1);
        Intent branches = shadowOf(list).getNextStartedActivity();
        assertEquals(BranchHospitalActivity.class.getName(), branches.getComponent().getClassName());
        assertEquals("7", branches.getStringExtra("unit_id"));

        Servers.reply("unit/getUnitGroupList", "{\"status\":1,\"msg\":\"\",\"data\":["
                + "{\"unit_id\":\"7\",\"class_id\":\"71\",\"class_name\":\"莲花院区\",\"address\":\"莲花路1号\",\"phone\":\"0755-1\"}]}");
        BranchHospitalActivity branch = start(BranchHospitalActivity.class, branches);
        ListView branchList = rows(branch, R.id.lv_branch_hos_view, 1);
        assertEquals("莲花院区", text(row(branchList, 0), R.id.tv_name));
        // With one branch returned, the 暂无分院 text does not appear; tapping the branch passes its
        // class_id "71".
        assertFalse(Home.texts(branch.getWindow().getDecorView()).contains("暂无分院"));
        click(branchList, 0);
        assertEquals("71", shadowOf(branch).getNextStartedActivity().getStringExtra("class_id"));
    }

    @Test
    public void searchesHospitalsByTheDialogsKeyword() {
        Servers.reply("unit/getUnitList_I", "{\"status\":1,\"msg\":\"\",\"data\":["
                + String.format(HOSPITAL, "8", "南山医院", "0") + "]}");
        HospitalListSearchActivity search = start(HospitalListSearchActivity.class,
                intent(HospitalListSearchActivity.class, "SearchDialog_keyword", "南山"));
        ListView found = rows(search, R.id.nlyHosipitalList, 3);
        // The keyword extra is sent as search_keyword.
        assertEquals("南山", Servers.requests("unit/getUnitList_I").get(0).get("search_keyword"));
        assertEquals("南山医院", text(row(found, 1), R.id.tvHospitalName));
    }

    @Test
    public void anEmptyKeywordSendsNothingAndSaysSo() {
        HospitalListSearchActivity search = start(HospitalListSearchActivity.class, intent(HospitalListSearchActivity.class));
        // With no keyword the screen shows the data_MSG_S002 toast and sends no request.
        assertEquals(search.getString(R.string.data_MSG_S002), ShadowToast.getTextOfLatestToast());
        assertTrue(Servers.requests("unit/getUnitList_I").isEmpty());
    }

    @Test
    public void takesANumberForABookedVisit() {
        // One booked visit with get_queue "0" and a required notice text.
        Servers.reply("treat/getQueueList", "{\"status\":1,\"msg\":\"\",\"data\":[{\"queue\":\"1\",\"doctor_name\":\"王医生\","
                + "\"truename\":\"张三\",\"to_date\":\"2026-12-20\",\"bind_card\":\"1\",\"unit_id\":\"7\",\"yuyue_id\":\"501\","
                + "\"yuyue_config_time\":\"0900\",\"get_queue\":\"0\",\"queue_must_msg\":\"请按时就诊\"}]}");
        Servers.reply("treat/queueStatus", "{\"status\":1,\"msg\":\"\",\"data\":{}}");
        HosHomePageTakeNo takeNo = start(HosHomePageTakeNo.class, intent(HosHomePageTakeNo.class, "unit_id", "7", "unit_name", "北大深圳医院"));
        final ViewGroup booked = (ViewGroup) takeNo.findViewById(R.id.mLl_yuyue);
        Idle.until(() -> booked.getChildCount() == 1);
        assertEquals("王医生", text(booked, R.id.mTv_zhenshi_doctor));

        booked.findViewById(R.id.mBtn_takehao).performClick();
        // The take button first sends treat/queueStatus for the visit's yuyue_id, then starts
        // TakeNoNotice for a result.
        Idle.until(() -> shadowOf(takeNo).peekNextStartedActivityForResult() != null);
        Intent notice = shadowOf(takeNo).getNextStartedActivityForResult().intent;
        assertEquals(TakeNoNotice.class.getName(), notice.getComponent().getClassName());
        assertEquals("501", Servers.requests("treat/queueStatus").get(0).get("yuyue_id"));

        Servers.reply("treat/queue", "{\"status\":1,\"msg\":\"\",\"data\":{\"status\":1,\"status_msg\":{\"title\":\"取号成功\",\"desc\":\"您的号是12\"}}}");
        TakeNoNotice take = start(TakeNoNotice.class, notice);
        // The notice shows queue_must_msg; its finish button sends treat/queue with type "1".
        assertEquals("请按时就诊", text(take.getWindow().getDecorView(), R.id.content_txt));
        take.findViewById(R.id.finish_btn).performClick();
        Idle.until(() -> !Servers.requests("treat/queue").isEmpty());
        assertEquals("1", Servers.requests("treat/queue").get(0).get("type"));
    }

    @Test
    public void showsTheQueueOfAWaitingVisit() {
        Servers.reply("treat/queue", "{\"status\":1,\"msg\":\"\",\"data\":{\"queue_no\":\"A12\",\"queue_num\":\"3\",\"average_time\":\"15\"}}");
        // QueueActivity sends the given yuyue_id and shows the reply's queue_no and queue_num.
        QueueActivity queue = start(QueueActivity.class, intent(QueueActivity.class, "unit_id", "7", "yuyue_id", "501",
                "yuyue_config_time", "0900", "type", "HosHomePageTakeNo"));
        Idle.until(() -> "A12".equals(text(queue.getWindow().getDecorView(), R.id.tv_queue_no)));
        assertEquals("3", text(queue.getWindow().getDecorView(), R.id.tv_queue_num));
        assertEquals("501", Servers.requests("treat/queue").get(0).get("yuyue_id"));
    }

    @Test
    public void opensTheBillsPaymentPage() {
        Servers.reply("treat/getPayList", "{\"status\":1,\"msg\":\"\",\"data\":[{\"doctor_name\":\"王医生\",\"truename\":\"张三\","
                + "\"to_date\":\"2026-12-20\",\"pay_amt\":\"35.00\",\"pay_url\":\"https://pay.hospital.example/bill/9\",\"yuyue_id\":\"501\"}]}");
        HosHomePageOnlinePay pay = start(HosHomePageOnlinePay.class, intent(HosHomePageOnlinePay.class, "unit_id", "7", "title", "诊间缴费"));
        ListView bills = rows(pay, R.id.mListView_2, 1);
        // A bill row shows pay_amt; tapping it starts, for a result, a page whose url extra is the
        // bill's pay_url.
        assertEquals("35.00", text(row(bills, 0), R.id.Tv_online_pay_layout_fee));
        click(bills, 0);
        Intent page = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals("https://pay.hospital.example/bill/9", page.getStringExtra("url"));
    }

    @Test
    public void opensTheReportsOfAJoinedHospital() {
        Servers.reply("unit/getJoinInUnitList", "{\"status\":1,\"msg\":\"\",\"data\":[{\"unit_id\":\"9\",\"unit_name\":\"罗湖医院\","
                + "\"url\":\"https://report.hospital.example/9\",\"image\":\"\"}]}");
        HospitalHasJoinedActivity joined = start(HospitalHasJoinedActivity.class, intent(HospitalHasJoinedActivity.class));
        ListView hospitals = rows(joined, R.id.lvHosView, 3);
        assertEquals("罗湖医院", text(row(hospitals, 1), R.id.hostpital_name));
        click(hospitals, 1);
        // A joined hospital's row passes its own url on to the screen it starts.
        assertEquals("https://report.hospital.example/9", shadowOf(joined).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void searchesHospitalsDoctorsAndIllnessesAtOnce() {
        // Hospital total 5 with one listed, doctor total 1 with one listed, illness total 0.
        Servers.reply("search/findUdi", "{\"status\":1,\"msg\":\"\",\"data\":{"
                + "\"unit\":{\"total\":\"5\",\"list\":[" + String.format(HOSPITAL, "7", "北大深圳医院", "0") + "]},"
                + "\"doc\":{\"total\":\"1\",\"list\":[{\"doctor_name\":\"王医生\",\"unit_name\":\"北大深圳医院\"}]},"
                + "\"ill\":{\"total\":\"0\",\"list\":[]}}}");
        SearchActivity search = start(SearchActivity.class, intent(SearchActivity.class));
        // Before any search the results area holds no text.
        assertEquals("[]", Home.texts((View) search.findViewById(R.id.ll_search_hospital).getParent()).toString());
        ((TextView) search.findViewById(R.id.etSearchContent)).setText("北大");
        search.findViewById(R.id.ibSearch).performClick();
        final ViewGroup hospitals = (ViewGroup) ((ViewGroup) search.findViewById(R.id.ll_search_hospital)).getChildAt(1);
        Idle.until(() -> hospitals.getChildCount() == 1);
        assertEquals("北大深圳医院", text(hospitals, R.id.hospital_item_name));
        assertEquals("王医生", text(search.findViewById(R.id.ll_search_doctor), R.id.tv_name));
        // The empty illness section is hidden, and so is the more-doctor link when the doctor
        // total is 1.
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_ill).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_more_doctor).getVisibility());

        // The more-hospital link opens SearchMoreHospitalActivity with the typed text as
        // search_str.
        search.findViewById(R.id.tv_more_hospital).performClick();
        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchMoreHospitalActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("北大", more.getStringExtra("search_str"));
    }

    @Test
    public void listsTheHospitalsOfADepartmentChosenInTheTree() {
        Servers.reply("navi/getCatList", "{\"status\":1,\"msg\":\"\",\"data\":[{\"cat_id\":\"1\",\"cat_name\":\"内科\",\"cat_no\":\"10\","
                + "\"child\":[{\"cat_id\":\"11\",\"cat_name\":\"心内科\",\"cat_no\":\"1011\",\"child\":[]}]}]}");
        // Opened with to_hierarchicalkeshi_from 1; tapping the only child category starts
        // DepartmentsListActivity.
        HierarchicalKeshiActivity tree = start(HierarchicalKeshiActivity.class,
                intent(HierarchicalKeshiActivity.class).putExtra("to_hierarchicalkeshi_from", 1));
        ListView children = rows(tree, R.id.lv_sub_keshi, 1);
        click(children, 0);
        Intent hospitals = shadowOf(tree).getNextStartedActivity();
        assertEquals(DepartmentsListActivity.class.getName(), hospitals.getComponent().getClassName());

        Servers.reply("navi/getUnitList", "{\"status\":1,\"msg\":\"\",\"data\":{\"dep_info\":\"心脏病\",\"u_level\":[],"
                + "\"u_area\":[{\"area_id\":\"0\",\"area_name\":\"全部\"},{\"area_id\":\"3\",\"area_name\":\"南山区\"}],"
                + "\"list\":[{\"unit_id\":\"7\",\"unit_name\":\"北大深圳医院\",\"dep_id\":\"31\",\"dep_name\":\"心内科\",\"key_level\":\"重点\",\"unit_level\":\"1\",\"is_ad\":\"0\"}]}}");
        DepartmentsListActivity list = start(DepartmentsListActivity.class, hospitals);
        ListView found = rows(list, R.id.expandable_listview, 1);
        // The hospital list asks with the child's cat_no "1011", not its cat_id.
        assertEquals("1011", Servers.requests("navi/getUnitList").get(0).get("cat_no"));
        assertEquals("北大深圳医院", text(row(found, 0), R.id.dep_item_unitname));
        click(found, 0);
        // Tapping a row passes that hospital department's dep_id.
        assertEquals("31", shadowOf(list).getNextStartedActivity().getStringExtra("dep_id"));

        // Any later request gets an empty reply. Picking area row 1 (南山区, area_id 3) from the
        // popup leads to a CustomAlertDialog, and after its right button the test waits for a
        // third request and checks it carries area_id "3".
        Servers.reply("navi/getUnitList", "");
        list.findViewById(R.id.dep_area).performClick();
        click((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pwl_listView), 1);
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        Idle.until(() -> Servers.requests("navi/getUnitList").size() == 3);
        assertEquals("3", Servers.requests("navi/getUnitList").get(2).get("area_id"));
    }

    /** Opens a filter button's popup and returns its list. */
    static ListView popup(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // The popup is found as the application's most recent PopupWindow, so each call must
        // follow the button tap that opened it.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_main);
    }

    @Test
    public void theDoctorListAsksForTheDepartmentFromKeshiDbAndTheChosenHospital() {
        // Row 0 of the hospital reply is 全部医院 with unit_id 0, so the real hospital is at position
        // 1.
        Servers.reply("unit/getUnitList_IV_I", "{\"status\":1,\"msg\":\"\",\"data\":[{\"unit_id\":\"0\",\"unit_name\":\"全部医院\"},"
                + "{\"unit_id\":\"7\",\"unit_name\":\"北大深圳医院\",\"doc_num\":\"3\"}]}");
        Servers.reply("doc/docList", "{\"status\":1,\"msg\":\"\",\"data\":[]}");
        ZixunDocListActivity list = start(ZixunDocListActivity.class, intent(ZixunDocListActivity.class));
        ListView departments = popup(list, R.id.pbDocAllDep);
        // The department popup fills with no reply registered for it; row 1 is 内科, later sent as
        // cat_no "1".
        assertEquals("内科", text(row(departments, 1), R.id.tvTitle));
        click(departments, 1);
        ListView hospitals = popup(list, R.id.pbDocAllHospital);
        Idle.until(() -> hospitals.getAdapter().getCount() == 2);
        click(hospitals, 1);
        // Choosing a hospital may follow earlier list requests, so the test waits for any request
        // with unit_id 7 and then checks the latest one.
        Idle.until(() -> Servers.requests("doc/docList").stream().anyMatch(sent -> "7".equals(sent.get("unit_id"))));
        Map<String, String> sent = Servers.requests("doc/docList").get(Servers.requests("doc/docList").size() - 1);
        assertEquals("7", sent.get("unit_id"));
        assertEquals("1", sent.get("cat_no"));
        // The hospital list for the popup is requested with service "ask".
        assertEquals("ask", Servers.requests("unit/getUnitList_IV_I").get(0).get("service"));
    }

    /**
     * One hospital with one branch (class_id 71), one category (cat_no 10) and one department
     * (dep_id 31).
     */
    static final String DEPARTMENTS = "{\"status\":1,\"msg\":\"\",\"data\":{\"unit_name\":\"北大深圳医院\",\"yuyue_time\":\"8:00开放\","
            + "\"unit_list\":[{\"unit_id\":\"7\",\"class_id\":\"71\",\"class_name\":\"莲花院区\",\"pubcat\":[{\"cat_no\":\"10\",\"cat_name\":\"内科\","
            + "\"list\":[{\"dep_id\":\"31\",\"dep_name\":\"心内科\",\"cat_no\":\"10\"}]}]}]}}";

    /** The department screens of one hospital that nothing starts, each with the extras its code reads. */
    @Test
    public void departmentScreensOfAHospitalShowItsDepartments() {
        Servers.reply("dep/getDepList", DEPARTMENTS);
        FenYuanActivity fenYuan = start(FenYuanActivity.class, intent(FenYuanActivity.class, "unit_id", "7", "unit_name", "北大"));
        ListView cats = rows(fenYuan, R.id.cat_listview, 1);
        assertEquals("内科", text(row(cats, 0), R.id.label));
        assertEquals("北大深圳医院", text(fenYuan.getWindow().getDecorView(), R.id.action_title_text));
        click(cats, 0);
        Intent keshi = shadowOf(fenYuan).getNextStartedActivity();
        // The category row passes its cat_no "10" as the cat_id extra.
        assertEquals("10", keshi.getStringExtra("cat_id"));

        KeshiActivity deps = start(KeshiActivity.class, keshi);
        ListView depList = rows(deps, R.id.list, 1);
        assertEquals("心内科", ((TextView) row(depList, 0)).getText().toString());
        // KeshiActivity repeats dep/getDepList, the second recorded request, now with the branch's
        // class_id "71".
        assertEquals("71", Servers.requests("dep/getDepList").get(1).get("class_id"));

        // Replacing the closing tail appends a second category, 外科, with an empty department list,
        // so the picker's department list stays at one row, from the first category.
        Servers.reply("dep/getDepList", DEPARTMENTS.replace("}]}]}]}}", "}]},{\"cat_no\":\"20\",\"cat_name\":\"外科\",\"list\":[]}]}]}}"));
        FenYuan_Activity picker = start(FenYuan_Activity.class, intent(FenYuan_Activity.class, "unit_id", "7", "unit_name", "北大深圳医院"));
        assertEquals("北大深圳医院", text(picker.getWindow().getDecorView(), R.id.text_header_title));
        ListView pickerDeps = (ListView) picker.findViewById(R.id.list_departments);
        Idle.until(() -> pickerDeps.getCount() == 1 && "心内科".equals(text(row(pickerDeps, 0), R.id.textHosName)));
        // the first category's highlight does not stay on its row when the row is reused for another
        ListView pickerCats = (ListView) picker.findViewById(R.id.list_cats);
        // Row 0's view is passed back as the view to reuse for position 1, to check that the
        // selected look of row 0 is not carried over.
        View reused = pickerCats.getAdapter().getView(1, row(pickerCats, 0), pickerCats);
        assertEquals("外科", text(reused, R.id.textTitle));
        assertEquals(R.drawable.header_unit_selector, shadowOf(reused.findViewById(R.id.bottom_layout).getBackground()).getCreatedFromResId());
        click(pickerDeps, 0);
        // Picking a department in FenYuan_Activity returns dep_id "31" as its result.
        assertEquals("31", shadowOf(picker).getResultIntent().getStringExtra("dep_id"));

        HospitalDepartmentActivity byClass = start(HospitalDepartmentActivity.class,
                intent(HospitalDepartmentActivity.class, "unit_id", "7", "unit_name", "北大深圳医院", "class_id", "71"));
        ListView classDeps = rows(byClass, R.id.depListView, 1);
        assertEquals("内科", text(row((ListView) byClass.findViewById(R.id.catListView), 0), R.id.listview_items));
        click(classDeps, 0);
        // Opened with class_id "71", HospitalDepartmentActivity shows the category 内科, and tapping
        // the department passes dep_id "31".
        assertEquals("31", shadowOf(byClass).getNextStartedActivity().getStringExtra("dep_id"));

        Servers.reply("unit/getUnitList", DEPARTMENTS);
        Keshi_Activity keshiPicker = start(Keshi_Activity.class, intent(Keshi_Activity.class, "unit_id", "7", "unit_name", "北大深圳医院"));
        assertEquals("北大深圳医院", text(keshiPicker.getWindow().getDecorView(), R.id.title_view));
        // Keshi_Activity asks unit/getUnitList; only its title and that request are checked.
        Idle.until(() -> !Servers.requests("unit/getUnitList").isEmpty());
    }

    /** The category, doctor and notice screens that nothing starts. */
    @Test
    public void categoryDoctorAndNoticeScreensShowWhatTheyAreGiven() {
        Servers.reply("navi/getDepList", "{\"status\":1,\"msg\":\"\",\"data\":{\"type\":\"2\",\"dep\":[{\"dep_name\":\"心内科\",\"cat_no\":\"1011\",\"left_num\":\"5\"}]}}");
        KeshifenleiActivity fenlei = start(KeshifenleiActivity.class, intent(KeshifenleiActivity.class, "cat_id", "1", "cat_no", "10", "cat_name", "内科"));
        ListView fenleiList = rows(fenlei, R.id.list, 1);
        assertEquals("心内科", text(row(fenleiList, 0), R.id.tv));
        click(fenleiList, 0);
        Intent keshilist = shadowOf(fenlei).getNextStartedActivity();
        // The passed cat_name joins the category and department names with a hyphen: 内科 and 心内科
        // give 内科-心内科.
        assertEquals("内科-心内科", keshilist.getStringExtra("cat_name"));

        Servers.reply("navi/getUnitList", "{\"status\":1,\"msg\":\"\",\"data\":[{\"unit_id\":\"7\",\"unit_name\":\"北大深圳医院\",\"dep_id\":\"31\",\"dep_name\":\"心内科\",\"unit_level\":\"1\"}]}");
        KeshilistActivity units = start(KeshilistActivity.class, keshilist);
        ListView unitList = rows(units, R.id.listview, 3);
        // KeshilistActivity sends the department's cat_no "1011" and shows the hospital at
        // position 1.
        assertEquals("1011", Servers.requests("navi/getUnitList").get(0).get("cat_no"));
        assertEquals("北大深圳医院", text(row(unitList, 1), R.id.textViewUnitName));

        Servers.reply("dep/getDocList", "{\"status\":1,\"msg\":\"\",\"data\":{\"list\":[{\"doctor_id\":\"88\",\"doctor_name\":\"王医生\",\"expert\":\"冠心病\"}]}}");
        SaixuanDoctorListActivity doctors = start(SaixuanDoctorListActivity.class,
                intent(SaixuanDoctorListActivity.class, "unit_id", "7", "dep_id", "31", "dep_name", "心内科"));
        ListView doctorList = rows(doctors, R.id.listview, 3);
        assertEquals("王医生", text(row(doctorList, 1), R.id.doctor_name));
        // The doctor list is requested with the given dep_id and shows the doctor at position 1.
        assertEquals("31", Servers.requests("dep/getDocList").get(0).get("dep_id"));

        NoticeItem item = new NoticeItem();
        item.setTitle("停诊通知");
        item.setTime("2026-12-20");
        item.setContent("王医生停诊一天");
        // The notice screen shows the title and content of the NoticeItem passed as "item".
        NoticeActivity notice = start(NoticeActivity.class, intent(NoticeActivity.class).putExtra("item", item));
        assertEquals("停诊通知", text(notice.getWindow().getDecorView(), R.id.tv));
        assertEquals("王医生停诊一天", text(notice.getWindow().getDecorView(), R.id.tvContent));
    }

    /** The doctor filter and its city, department and hospital pickers, their choices handed back. */
    @Test
    public void filterPicksACityDepartmentAndHospital() {
        // Each picker below is started for a result, built from that intent, used, and its result
        // code and intent fed back to the filter.
        SaixuanActivity filter = start(SaixuanActivity.class, intent(SaixuanActivity.class, "saixuantype", "zixun"));

        filter.findViewById(R.id.city_layout).performClick();
        // The reply is registered after the tap but before SaixuanCityActivity is built, which is
        // when its request goes out.
        Servers.reply("base/getCity", "{\"status\":1,\"msg\":\"\",\"data\":[{\"city_id\":\"3\",\"city_name\":\"深圳\"}]}");
        Intent cityIntent = shadowOf(filter).getNextStartedActivityForResult().intent;
        SaixuanCityActivity cities = start(SaixuanCityActivity.class, cityIntent);
        click(rows(cities, R.id.list_city, 1), 0);
        shadowOf(filter).receiveResult(cityIntent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // The chosen city is shown with " >" appended.
        assertEquals("深圳 >", text(filter.getWindow().getDecorView(), R.id.text_city));

        filter.findViewById(R.id.dept_layout).performClick();
        Intent deptIntent = shadowOf(filter).getNextStartedActivityForResult().intent;
        KeShiListActivity depts = start(KeShiListActivity.class, deptIntent);
        // The department list needs no reply; row 0 is 内科.
        click((ListView) depts.findViewById(R.id.lv_main), 0);
        shadowOf(filter).receiveResult(deptIntent, shadowOf(depts).getResultCode(), shadowOf(depts).getResultIntent());
        assertEquals("内科 >", text(filter.getWindow().getDecorView(), R.id.text_dept));

        filter.findViewById(R.id.unit_layout).performClick();
        Servers.reply("unit/getUnitList", "{\"status\":1,\"msg\":\"\",\"data\":{\"u_area\":[{\"area_id\":\"0\",\"area_name\":\"全部\"}],"
                + "\"list\":{\"0\":[{\"unit_id\":\"7\",\"unit_name\":\"北大深圳医院\"}]}}}");
        Intent unitIntent = shadowOf(filter).getNextStartedActivityForResult().intent;
        SaixuanYiyuanActivity hospitals = start(SaixuanYiyuanActivity.class, unitIntent);
        click(rows(hospitals, R.id.right_listview, 1), 0);
        // The hospital picker sends the city chosen earlier, "3", as city_id.
        assertEquals("3", Servers.requests("unit/getUnitList").get(0).get("city_id"));
        shadowOf(filter).receiveResult(unitIntent, shadowOf(hospitals).getResultCode(), shadowOf(hospitals).getResultIntent());

        filter.findViewById(R.id.save_reselection).performClick();
        // Saving finishes with result code 11 and hands back hospital 7, department 1 and city 3
        // as extras.
        assertEquals(11, shadowOf(filter).getResultCode());
        Intent chosen = shadowOf(filter).getResultIntent();
        assertEquals("7", chosen.getStringExtra("unit_id"));
        assertEquals("1", chosen.getStringExtra("dep_id"));
        assertEquals("3", chosen.getStringExtra("city_id"));
    }
}
