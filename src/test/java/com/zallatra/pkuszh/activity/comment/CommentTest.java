/*
 * Covers the review flow: the My page leads to the review list, whose pending visit can be rated
 * and submitted or opened as an order. A finished review is then read back with its replies. The
 * shared helper myReviews makes a signed-in profile, taps through to the list and waits for the
 * tab pager's first fragment to hold the one visit from PENDING. Rows react to a touch-up instead
 * of a click, so touchUp sends that event to them. Validation failures appear as dialogs, whose
 * texts are gathered from the dialog's view tree. What each screen sent is read back from the
 * server's request record.
 */
package com.zallatra.pkuszh.activity.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.OrderPageActivity;
import com.zallatra.pkuszh.activity.userinfo.MyActivity;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Idle;
import standin.Servers;

/** My reviews, writing one from the list or a visited order's detail, and reading a done one. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    /**
     * A single pending visit, wrapped in a list object whose content array holds the visits. Its
     * IDs, doctor and fee feed the row and the request checks below.
     */
    static final String PENDING = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"total\":\"1\",\"list\":{\"type\":0,\"content\":[{"
            + "\"type\":\"0\",\"yuyue_id\":\"Y1\",\"doctor_id\":\"D1\",\"doctor_name\":\"李医生\",\"zc_name\":\"主任医师\","
            + "\"unit_name\":\"北大深圳医院\",\"dep_name\":\"内科\",\"truename\":\"张三\",\"to_time\":\"2016-01-02\",\"guahao_amt\":\"20\"}]}}}";

    /**
     * The current user held in Config is cleared, so a profile loaded in an earlier test cannot
     * carry over. The phone, access token and token expiry are stored before the first screen
     * reads them.
     */
    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        Device.runningTask();
        Config.currentUser = null;
        PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.putValue("f_id", "100");
        prefs.putValue("city_id", "1");
        prefs.putValue("mobile", "13800000000");
        prefs.putValue("access_token", "tok");
        prefs.putValue("token_expire", "2099-01-01 00:00:00");
    }

    static Map<String, String> sent(String key) {
        Idle.until(() -> !Servers.requests(key).isEmpty());
        return Servers.requests(key).get(Servers.requests(key).size() - 1);
    }

    /**
     * Unlike the helper in the thanks test, this one accepts a list with or without header views.
     */
    static ListAdapter rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    /** Lets time pass on the main thread, so that layout passes (the tab pager's pages) happen. */
    static void frames() {
        // Moves the paused main-looper clock forward by 100 ms, so that delayed messages run, not
        // only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void touchUp(View view) {
        // One ACTION_UP at (0, 0) with no matching ACTION_DOWN. That is enough for row buttons
        // that act on release, which performClick would not reach.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Walks the tree depth first, parents before children, so edit fields and buttons count too,
     * as they are TextViews.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<String> dialogTexts() {
        // Reads the most recent dialog, so it must be called after the tap that should show one.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** 我的 → 我的评价, once its un-reviewed list holds PENDING's visit. */
    static MyCommentActivity myReviews() {
        // The profile reply must be registered before MyActivity is built, so it is ready when the
        // page requests it.
        Servers.reply("user/getUserInfo", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"truename\":\"张三\",\"card_type\":\"01\"}}");
        MyActivity my = Robolectric.buildActivity(MyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyActivity.class)).setup().get();
        tap(my.findViewById(R.id.user_pingjia));
        Intent toReviews = shadowOf(my).getNextStartedActivity();
        assertEquals(MyCommentActivity.class.getName(), toReviews.getComponent().getClassName());

        Servers.reply("user/getThkList", PENDING);
        MyCommentActivity reviews = Robolectric.buildActivity(MyCommentActivity.class, toReviews).setup().get();
        // The total count is set from the list reply. The value 1 matches PENDING's total.
        Idle.until(() -> "1".equals(reviews.totalCountView.getText().toString()));
        // The pager creates its first fragment's list only after layout passes. Each check lets
        // 100 ms of frames run, and the null checks cover the time before the list and its adapter
        // exist.
        Idle.until(() -> {
            frames();
            MyNoCommentFragment visits = reviews.fragments.get(0);
            return visits.listView != null && visits.listView.getAdapter() != null && rows(visits.listView).getCount() == 1;
        });
        return reviews;
    }

    @Test
    public void myReviewsListThePendingVisitAndSubmitARatedReview() {
        MyCommentActivity reviews = myReviews();
        // The un-reviewed tab asks for thks_type 0.
        assertEquals("0", sent("user/getThkList").get("thks_type"));
        MyNoCommentFragment visits = reviews.fragments.get(0);
        View row = rows(visits.listView).getView(0, null, visits.listView);
        assertEquals("李医生", ((TextView) row.findViewById(R.id.doctor_name)).getText().toString());
        // The fee row joins a label and the currency sign to guahao_amt, giving 20 from PENDING.
        assertEquals("费用 ￥20", ((TextView) row.findViewById(R.id.jiuzhen_price)).getText().toString());

        touchUp(row.findViewById(R.id.itemcom_bu_right));
        Intent toSubmit = shadowOf(reviews).getNextStartedActivity();
        Comment_submitActivity submit = Robolectric.buildActivity(Comment_submitActivity.class, toSubmit).setup().get();
        assertEquals(View.VISIBLE, submit.illNameLayout.getVisibility());
        assertEquals("李医生", submit.doctorNameView.getText().toString());

        // The check order is: no ratings gives suggestAllRated, ratings but no text gives
        // suggestStart, and a two-character text gives suggestShort. None of the three sends
        // doThks.
        tap(submit.findViewById(R.id.commit));
        assertTrue(dialogTexts().contains(submit.getString(R.string.suggestAllRated)));
        submit.overallRating.setRating(2);
        submit.effectRating.setRating(4);
        submit.assessRating.setRating(4);
        tap(submit.findViewById(R.id.commit));
        assertTrue(dialogTexts().contains(submit.getString(R.string.suggestStart)));
        submit.contentEdit.setText("很好");
        tap(submit.findViewById(R.id.commit));
        assertTrue(dialogTexts().contains(submit.getString(R.string.suggestShort)));
        assertTrue(Servers.requests("thks/doThks").isEmpty());

        // the illness name offers names from the bundled illness database
        submit.illNameInput.setText("肺");
        // The suggestion list shows the full name, but the request below still sends the partial 肺
        // as typed, because no suggestion is picked.
        assertEquals("肺炎", submit.illNameInput.getAdapter().getItem(0));
        submit.contentEdit.setText("医生非常耐心，讲解很清楚，谢谢");
        Servers.reply("thks/doThks", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"ask\":\"1\",\"vip\":\"0\"}}");
        tap(submit.findViewById(R.id.commit));
        Map<String, String> sent = sent("thks/doThks");
        assertEquals("0", sent.get("type"));
        assertEquals("Y1", sent.get("order_no"));
        // The rating of 2 is sent as a float string, 2.0. order_no carries the visit's yuyue_id.
        assertEquals("2.0", sent.get("overall"));
        assertEquals("肺", sent.get("illname"));

        // A one-element array lets the lambda store the intent it finds, so the success screen can
        // be built from it after the wait.
        Intent[] next = new Intent[1];
        Idle.until(() -> (next[0] = shadowOf(submit).getNextStartedActivity()) != null);
        Comment_submit_successActivity done = Robolectric.buildActivity(Comment_submit_successActivity.class, next[0]).setup().get();
        assertEquals("李医生", done.doctorName.getText().toString());
        assertEquals(done.getString(R.string.doctor_clinic), done.topTitle.getText().toString());
        Servers.reply("user/doMark", "{\"status\":1,\"msg\":\"ok\"}");
        tap(done.attentionText);
        // Following the doctor sends the visit's doctor_id as type_id.
        assertEquals("D1", sent("user/doMark").get("type_id"));
        // The label changes only after the doMark reply is handled, so the test waits for it to
        // match that string resource.
        Idle.until(() -> done.getString(2131165370).equals(done.attentionText.getText().toString()));
    }

    @Test
    public void aPendingVisitsOrderShowsItselfAndLeadsToTheReviewPage() {
        MyCommentActivity reviews = myReviews();
        MyNoCommentFragment visits = reviews.fragments.get(0);
        // The left button of the pending row opens the visit's order. Its detail reply is
        // registered before the order screen is built, because the request goes out only when that
        // screen starts.
        touchUp(rows(visits.listView).getView(0, null, visits.listView).findViewById(R.id.itemcom_bu_left));
        Servers.reply("order/getDetail", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"yuyue_id\":\"Y1\",\"order_no\":\"NO1\",\"doctor_name\":\"李医生\","
                + "\"truename\":\"张三\",\"to_date\":\"2016-01-02\",\"begin_time\":\"09:30\",\"end_time\":\"10:00\",\"state_id\":\"5\",\"is_msg\":\"0\",\"feedback\":\"0\"}}");
        OrderPageActivity order = Robolectric.buildActivity(OrderPageActivity.class, shadowOf(reviews).getNextStartedActivity()).setup().get();
        Idle.until(() -> "NO1".equals(((TextView) order.findViewById(R.id.tv_order_num)).getText().toString()));
        assertEquals("张三", ((TextView) order.findViewById(R.id.tv_order_patient_name)).getText().toString());
        // The visit time is the date, a space, the begin time, a dash and the end time.
        assertEquals("2016-01-02 09:30-10:00", ((TextView) order.findViewById(R.id.tv_order_medical_date)).getText().toString());
        // This detail reply has feedback 0, so the block showing review results stays hidden.
        assertEquals(View.GONE, order.findViewById(R.id.comment_results).getVisibility());

        // Tapping the review link on the order page opens the same submit screen as the list's
        // right button, with the doctor and illness field filled in.
        tap(order.findViewById(R.id.goto_posted));
        Comment_submitActivity submit = Robolectric.buildActivity(Comment_submitActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        assertEquals("李医生", submit.doctorNameView.getText().toString());
        assertEquals(View.VISIBLE, submit.illNameLayout.getVisibility());
    }

    @Test
    public void commentInfoShowsTheReviewAndItsReplies() {
        CommentItem item = new CommentItem();
        item.setType("0");
        item.setDoctor_name("李医生");
        Servers.reply("thks/getThkList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"list\":[{\"content\":\"医生非常耐心\",\"illname\":\"肺炎\","
                + "\"overall\":\"0\",\"effect\":\"1\",\"assess\":\"2\",\"state\":\"-1\",\"add_time\":\"1450000000\","
                + "\"relist\":[{\"username\":\"李医生\",\"content\":\"祝早日康复\",\"add_time\":\"1450000100\"}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentInfoActivity.class);
        // The item supplies the type and doctor name. The review body itself comes from the
        // thks/getThkList reply.
        intent.putExtra("CommentItem", item);
        CommentInfoActivity info = Robolectric.buildActivity(CommentInfoActivity.class, intent).setup().get();
        Idle.until(() -> "医生非常耐心".equals(((TextView) info.findViewById(R.id.tv_info_cotent)).getText().toString()));
        assertEquals("肺炎", info.comInfoReason.getText().toString());
        // A state of -1 in the reply is shown as not approved.
        assertEquals("审核未通过", info.state.getText().toString());
        List<String> replies = texts(info.findViewById(R.id.info_list));
        // Each reply is shown with its floor label, 1# for the first one. Including the list in
        // the message shows every text found if the check fails.
        assertTrue(replies.toString(), replies.contains("祝早日康复") && replies.contains("1#"));
    }
}
