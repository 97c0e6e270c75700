/*
 * Covers thanks letters and illness comments, and sharing through WeChat and Weibo. Each list
 * screen loads its rows from a reply registered before the screen is built. The test then inflates
 * a row by hand to check its texts. The reply, copy and share actions are driven through fields
 * that the activities expose. The server's record of requests shows what parameters each screen
 * sent.
 */
package com.zallatra.pkuszh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import standin.Idle;
import standin.Servers;

/** Thanks letters and comments, and sharing one through WeChat or Weibo. */
@RunWith(RobolectricTestRunner.class)
public class ThanksShareTest {
    /**
     * Both stored values are written before any screen is created, and the server is cleared so
     * requests from an earlier test cannot satisfy a wait.
     */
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
     * Expects the list to have a header or footer, which makes its adapter a
     * HeaderViewListAdapter. With any other adapter the cast fails. Counts and rows are taken from
     * the wrapped adapter so that header views are not counted.
     */
    static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Waits until at least one request has been recorded under the key, then returns the latest
     * one. If the request never arrives, the result depends on how Idle.until gives up.
     */
    static Map<String, String> sent(String key) {
        Idle.until(() -> !Servers.requests(key).isEmpty());
        return Servers.requests(key).get(Servers.requests(key).size() - 1);
    }

    @Test
    public void thanksLettersListRepliesTakeAReplyAndCopy() {
        Servers.reply("thks/getThkList", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"total\":\"1\",\"list\":[{\"msg_id\":\"M1\","
                + "\"username\":\"张三\",\"content\":\"感谢李医生\",\"renum\":\"3\",\"add_time\":\"1450000000\",\"relist\":["
                + "{\"username\":\"a\",\"content\":\"r1\",\"add_time\":\"1450000001\"},{\"username\":\"b\",\"content\":\"r2\",\"add_time\":\"1450000002\"},"
                + "{\"username\":\"c\",\"content\":\"r3\",\"add_time\":\"1450000003\"}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThkListActivity.class);
        intent.putExtra("doc_id", "D1");
        intent.putExtra("dep_id", "K1");
        intent.putExtra("type", "0");
        intent.putExtra("msg_id", "");
        ThkListActivity thanks = Robolectric.buildActivity(ThkListActivity.class, intent).setup().get();
        // Rows are filled after the reply comes back, so the test waits for the single letter
        // before reading it.
        Idle.until(() -> rows(thanks.listView).getCount() == 1);
        assertEquals("D1", sent("thks/getThkList").get("doc_id"));
        View row = rows(thanks.listView).getView(0, null, thanks.listView);
        // The reply count from renum is shown in parentheses.
        assertEquals("(3)", ((TextView) row.findViewById(R.id.number)).getText().toString());
        LinearLayout replies = row.findViewById(R.id.relist);
        // The letter has 3 replies, but only two are shown. The third child is an expander that
        // offers the one remaining reply.
        assertEquals(3, replies.getChildCount());
        View expand = replies.getChildAt(2);
        assertEquals("展开剩下1条回复", ((TextView) expand.findViewById(R.id.content)).getText().toString());
        // Tapping the expander puts the hidden third reply, r3, in its place.
        expand.performClick();
        assertEquals("r3", ((TextView) replies.getChildAt(2).findViewById(R.id.content)).getText().toString());

        // Copying puts the letter's content on the clipboard.
        thanks.copyIcon.performClick();
        ClipboardManager clip = (ClipboardManager) thanks.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("感谢李医生", clip.getText().toString());

        thanks.replyInput.setText("不客气");
        Servers.reply("thks/doReply", "{\"status\":1,\"msg\":\"回复成功\",\"data\":{\"username\":\"李医生\"}}");
        thanks.replySubmit.performClick();
        Map<String, String> sent = sent("thks/doReply");
        assertEquals("M1", sent.get("msg_id"));
        assertEquals("不客气", sent.get("content"));
        // After a successful reply the screen updates its own item: renum goes from 3 to 4, and
        // the new text is added at index 3, after the three existing replies. It happens once the
        // response arrives, so the test waits.
        Idle.until(() -> "4".equals(thanks.items.get(0).getRenum()));
        assertEquals("不客气", thanks.items.get(0).getRelist().get(3).getContent());
    }

    @Test
    public void illnessCommentsListAndShareToWeChat() {
        Servers.reply("ill/getComment", "{\"status\":1,\"msg\":\"ok\",\"data\":{\"count\":\"1\",\"list\":[{\"user_name\":\"张三\","
                + "\"content\":\"讲得很清楚\",\"status\":\"0\",\"add_time\":\"2016-01-02\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingLunListActivity.class);
        intent.putExtra("ill_id", "I1");
        PingLunListActivity comments = Robolectric.buildActivity(PingLunListActivity.class, intent).setup().get();
        Idle.until(() -> rows(comments.listView).getCount() == 1);
        assertEquals("I1", sent("ill/getComment").get("ill_id"));
        View row = rows(comments.listView).getView(0, null, comments.listView);
        // A comment with status 0 is shown as not yet reviewed.
        assertEquals("(未审核)", ((TextView) row.findViewById(R.id.ill_shenhe)).getText().toString());

        // The share popup is built with the screen, so its friends button can be tapped without
        // showing the popup first.
        comments.sharePopup.getContentView().findViewById(R.id.share_friends).performClick();
        Intent toShare = shadowOf(comments).getNextStartedActivity();
        assertEquals(ShareWXActivity.class.getName(), toShare.getComponent().getClassName());
        ShareWXActivity share = Robolectric.buildActivity(ShareWXActivity.class, toShare).setup().get();
        // The share screen draws the content into a bitmap shown in the preview.
        assertTrue(((ImageView) share.findViewById(R.id.iv_question_picture)).getDrawable() instanceof BitmapDrawable);
        // WeChat is not installed here: the stand-in keeps the request it was handed and sends nothing
        SendMessageToWX.Req req = ReflectionHelpers.getField(ReflectionHelpers.getField(share, "wxApi"), "lastReq");
        // The friends button sends to the timeline scene. Both the full image and its thumbnail
        // carry bytes, and the screen finishes after handing over the request.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        assertTrue(req.message.thumbData.length > 0);
        assertTrue(share.isFinishing());
    }

    @Test
    public void weiboShareDrawsTheTextAndNeedsTheWeiboApp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareSinaActivity.class);
        intent.putExtra("content", "感谢李医生");
        ShareSinaActivity share = Robolectric.buildActivity(ShareSinaActivity.class, intent).setup().get();
        assertTrue(((ImageView) share.findViewById(R.id.iv_question_picture)).getDrawable() instanceof BitmapDrawable);
        // The drawn image is also written to the file at imagePath, and the test checks that this
        // file is not empty.
        assertTrue(new java.io.File(share.imagePath).length() > 0);
        share.findViewById(R.id.title_send).performClick();
        // With no Weibo app on the device, the send tap ends in the toast shown here instead of a
        // share.
        assertEquals("取消下载", ShadowToast.getTextOfLatestToast());
    }
}
