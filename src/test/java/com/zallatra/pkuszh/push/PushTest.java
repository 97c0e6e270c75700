/*
 * Tests PushMessageReceiver by sending it the same extras bundles the push SDK sends and checking
 * what follows: saved preferences, a device registration request, unread counts, broadcasts,
 * notifications and an in-app dialog. Each bundle is delivered as an explicit broadcast, and then
 * the main looper is idled so that the receiver runs before the asserts. setUp stores f_id "100"
 * and calls PushUtils.initPush before any broadcast. The "100" is the user id the registration
 * request must carry.
 */
package com.zallatra.pkuszh.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zallatra.pkuszh.Device;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.MoreActivity;
import com.zallatra.pkuszh.activity.MyJiahaoOrderActivity;
import com.zallatra.pkuszh.activity.TabMainActivity;
import com.zallatra.pkuszh.activity.hoshomepage.HosHomePageTakeNo;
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

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import standin.Idle;
import standin.Servers;

/** The Getui broadcasts reaching PushMessageReceiver, and what a push opens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    Application app;
    PreferencesHelper prefs;

    @Before
    public void setUp() {
        Servers.start();
        Servers.clear();
        Device.runningTask();
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferencesHelper(app);
        // The user id that a client id registration sends as user_id.
        prefs.putValue("f_id", "100");
        PushUtils.initPush(app);
    }

    void deliver(Bundle extras) {
        // Explicit broadcast to the receiver class; idling the main looper afterwards makes
        // Robolectric deliver it before the caller checks anything.
        app.sendBroadcast(new Intent().setClass(app, PushMessageReceiver.class).putExtras(extras));
        ShadowLooper.idleMainLooper();
    }

    void deliverPayload(String json) {
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        // The message JSON travels as UTF-8 bytes in "payload"; taskid and messageid fill the rest
        // of the bundle.
        extras.putByteArray("payload", json.getBytes(StandardCharsets.UTF_8));
        extras.putString("taskid", "t1");
        extras.putString("messageid", "m1");
        deliver(extras);
    }

    Notification lastNotification() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The newest posted notification, assuming the payload under test posted one last.
        return all.get(all.size() - 1);
    }

    @Test
    public void aClientIdIsKeptAndRegisteredForTheUser() {
        Bundle extras = new Bundle();
        extras.putInt("action", 10002);
        extras.putString("clientid", "cid9");
        // The reply is set before delivery, because the registration request can be sent as soon
        // as the receiver runs.
        Servers.reply("sys/apns", "{\"status\":1,\"msg\":\"ok\"}");
        deliver(extras);
        assertEquals("cid9", prefs.getValue("clientid"));
        // The registration request is waited for with Idle.until rather than assumed sent once the
        // broadcast is handled.
        Idle.until(() -> !Servers.requests("sys/apns").isEmpty());
        Map<String, String> apns = Servers.requests("sys/apns").get(0);
        assertEquals("100", apns.get("user_id"));
        assertEquals("cid9", apns.get("deviceToken"));
        // close "0" goes with the client id and user id in the registration request.
        assertEquals("0", apns.get("close"));
    }

    @Test
    public void aPayloadCountsBroadcastsAndNotifies() {
        deliverPayload("{\"c\":\"sch\",\"title\":\"您的加号已成功\"}");
        assertEquals(1, NewMsgNum.getCount(app, "sch"));
        Intent dialog = null;
        // Keeps the last broadcast with the dialog action; if none was sent, dialog stays null and
        // the next line fails.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (Config.newMsgShowDialogAction.equals(sent.getAction())) {
                dialog = sent;
            }
        }
        assertEquals("sch", dialog.getStringExtra("msg_type"));

        Notification notification = lastNotification();
        assertEquals("您的加号已成功", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TabMainActivity.class.getName(), open.getComponent().getClassName());
        // A "sch" push opens the main tabs with initTabByPush "3".
        assertEquals("3", open.getStringExtra("initTabByPush"));
    }

    @Test
    public void aReminderNotificationOpensItsPage() {
        // A reminder takes its notification text from the "o" object and its target unit from the
        // "i" object.
        deliverPayload("{\"c\":\"treatTakeNumber\",\"o\":{\"title\":\"取号提醒\",\"content\":\"请到窗口取号\"},"
                + "\"i\":{\"unit_id\":\"21\",\"unit_name\":\"北大深圳医院\"}}");
        assertEquals(1, NewMsgNum.getCount(app, "treatTakeNumber"));
        Intent open = shadowOf(lastNotification().contentIntent).getSavedIntent();
        assertEquals(HosHomePageTakeNo.class.getName(), open.getComponent().getClassName());
        // The notification's intent carries the unit id from "i" to the take-number page.
        assertEquals("21", open.getStringExtra("unit_id"));
    }

    @Test
    public void theOpenScreensPushDialogOpensTheNewMessages() {
        // A set-up, visible activity lets the receiver's dialog broadcast reach a screen that
        // shows the dialog.
        MoreActivity shown = Robolectric.buildActivity(MoreActivity.class).setup().get();
        deliverPayload("{\"c\":\"sch\",\"title\":\"您的加号已成功\"}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recharge).performClick();
        assertEquals(MyJiahaoOrderActivity.class.getName(),
                shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        // Opening the messages from the dialog clears the "sch" unread count that the push had
        // raised to 1.
        assertEquals(0, NewMsgNum.getCount(app, "sch"));
    }
}
