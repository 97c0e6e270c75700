package com.zallatra.pkuszh.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.igexin.sdk.PushManager;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.TabMainActivity;
import com.zallatra.pkuszh.activity.chat.MessageItem;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles broadcasts from the push library: pass-through payloads become stored messages, in-app
 * broadcasts, a notification and a sound; a new client id is saved and registered.
 */
public class PushMessageReceiver extends BroadcastReceiver {

	private String newMessageText = "您有一条新消息";
	private String recentMessagesUri = "content://cn.kidyn.qdmedical160.provider.MessageProvider/recent";

	private int notificationCount = 0; // 推送消息的次数

	private NotificationManager notificationManager = null;

	/**
	 * Only what == 1 with a String obj is parsed; other messages are ignored, and malformed JSON
	 * is only printed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String jsonResult = (String) msg.obj;
				if (!StringUtils.isEmptyOrNull(jsonResult)) {
					try {
						JSONObject jsonObj = new JSONObject(jsonResult);
						int status = jsonObj.getInt("status");
						String message = jsonObj.getString("msg");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		};
	};

	/**
	 * Only the minute is zero-padded, so month 3, day 5, hour 9, minute 7 gives "Y-3-5 9:07".
	 * MONTH is zero-based, hence the +1.
	 */
	private String getCurrentTimeString() {
		Calendar cal = Calendar.getInstance();
		String month, year, date, hour, minute;
		year = String.valueOf(cal.get(Calendar.YEAR));
		month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		date = String.valueOf(cal.get(Calendar.DATE));
		hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		minute = String.valueOf(cal.get(Calendar.MINUTE));

		if (minute.length() == 1)
			minute = "0" + minute;

		StringBuffer sb = new StringBuffer();
		sb.append(year + "-" + month + "-" + date).append(" ").append(hour + ":" + minute);

		return sb.toString();
	}

	/**
	 * The manager is fetched once and cached on this instance. The current-time request code gives
	 * each notification its own PendingIntent, so an older tap target keeps its extras.
	 */
	private void showNotification(String text, String contentText, Intent intent, String pushType) {
		QDApplicationContext qdAppsContext = QDApplicationContext.getInstance();
		if (this.notificationManager == null)
			this.notificationManager = (NotificationManager) qdAppsContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();

		Notification notification = null;
		String tickerText = text;

		Bitmap statusIcon = BitmapFactory.decodeResource(qdAppsContext.getApplicationContext().getResources(), 2130837944);
		PendingIntent pendingIntent = PendingIntent.getActivity(qdAppsContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// build() exists from API 16; older levels use getNotification(). Assigning flags replaces
		// every flag the builder set with auto-cancel alone.
		if (Build.VERSION.SDK_INT >= 16) {
			Notification.Builder builder = new Notification.Builder(qdAppsContext).setAutoCancel(true).setContentText(contentText).setContentTitle(tickerText).setContentIntent(pendingIntent).setSmallIcon(2130837945).setLargeIcon(statusIcon).setWhen(when);

			notification = builder.build();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
		} else {
			Notification.Builder builder = new Notification.Builder(qdAppsContext).setAutoCancel(true).setContentText(contentText).setContentTitle(tickerText).setContentIntent(pendingIntent).setSmallIcon(2130837945).setLargeIcon(statusIcon).setWhen(when);
			notification = builder.getNotification();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
		}

		// Reminder types get a fresh id (time truncated to int plus the counter), so each stays in
		// the tray. All other types share id 0, so a new one replaces the previous.
		if (pushType.equals("fanghao") || pushType.equals("treatTakeNumber") || pushType.equals("treatPay") || pushType.equals("afterToAsk")) {
			this.notificationCount += 1;// 推送次数加一
			int notifyId = ((int) System.currentTimeMillis()) + this.notificationCount;
			this.notificationManager.notify(notifyId, notification);
		} else {
			this.notificationManager.notify(0, notification);
		}

	}

	/**
	 * Missing JSON keys leave their fields as "". Any exception is caught at the end and skips
	 * every step after it; steps already done, such as database rows or broadcasts, stay done.
	 */
	private void handlePushMessage(Context context, String msgString) {
		Until.logTagged("PushMessageReceiver", "透传消息 message=\"" + msgString); // 输出日志

		try {
			String contentBody = ""; // 消息内容
			String messageTitle = ""; // 推送消息的标题
			String senderId = ""; // 发送者ID
			String messageId = ""; // 消息ID
			String messageType = ""; // 消息类型
			String messageClass = ""; // 消息类别
			String messageTime = ""; // 消息时间
			String senderName = ""; // 发送者姓名
			String senderAvatar = ""; // 发送者头像
			String memberId = ""; // 成员ID
			String infoId = ""; // 消息ID

			String d_fId = "";
			String d_hoId = "";
			String a_id = "";
			String a_areaName = "";
			String content = "";

			String c = ""; // 推送类型

			String docPushTitle = "";
			String remindTitle = "";
			String d_depId = "";
			String d_unitId = "";
			String d_yuyueId = "";

			int notifyId = 0;

			JSONObject jsonObject = new JSONObject(msgString); // 将json字符串转换为json对象
			if (jsonObject.has("title")) {
				messageTitle = jsonObject.getString("title");
			}
			if (jsonObject.has("c")) {
				c = jsonObject.getString("c");
			}
			if (jsonObject.has("a")) {
				docPushTitle = jsonObject.getString("a");
			}
			if (jsonObject.has("o")) {
				JSONObject o = jsonObject.getJSONObject("o");
				if (o.has("info_id")) {
					infoId = o.getString("info_id");
				}
				if (o.has("msg_id")) {
					messageId = o.getString("msg_id");
				}
				if (o.has("class")) {
					messageClass = o.getString("class");
				}
				if (o.has("text")) {
					contentBody = o.getString("text");
				}
				if (o.has("time")) {
					messageTime = o.getString("time");
				}
				if (o.has("type")) {
					messageType = o.getString("type");
				}
				if (o.has("avatar")) {
					senderAvatar = o.getString("avatar");
				}
				if (o.has("truename")) {
					senderName = o.getString("truename");
				}
				if (o.has("member_id")) {
					memberId = o.getString("member_id");
				}
				if (o.has("content")) {
					content = o.getString("content");
				}
				if (o.has("title")) {
					remindTitle = o.getString("title");
				}
			}
			if (jsonObject.has("i")) {
				JSONObject i = jsonObject.getJSONObject("i");
				if (i.has("f_id")) {
					senderId = i.getString("f_id");
				}
				if (i.has("doctor_id")) { // 医生ID
					d_fId = i.getString("doctor_id");
				}
				if (i.has("ask_id")) {
					a_id = i.getString("ask_id");
				}
				if (i.has("order_no")) {
					d_hoId = i.getString("order_no");
				}
				if (i.has("yuyue_id")) {
					d_yuyueId = i.getString("yuyue_id");
				}
				if (i.has("unit_id")) {
					d_unitId = i.getString("unit_id");
				}
				if (i.has("dep_id")) {
					d_depId = i.getString("dep_id");
				}
				if (i.has("unit_name")) {
					a_areaName = i.getString("unit_name");
				}

			}

			// The payload's time is always replaced with the local receive time.
			messageTime = getCurrentTimeString();
			String messageName = "";
			String filePath = "";
			// For classes 2 and 3 the text is a path: "a/b/v.amr" gives name "v.amr". Without a
			// '/', lastIndexOf is -1, so the whole text becomes the name.
			if (messageClass.equals("2") || messageClass.equals("3")) {
				if (!StringUtils.isEmptyOrNull(contentBody)) {
					messageName = contentBody.substring(contentBody.lastIndexOf("/") + 1);
					filePath = contentBody;
				}
			}

			Intent showIntent = null;// 显示推送消息通知
			// These reminder types open a specific page instead of the main tabs and do not write
			// to the message provider.
			if (c.equals("fanghao") || c.equals("afterToAsk") || c.equals("treatTakeNumber") || c.equals("treatPay")) {
				if (c.equals("fanghao")) {
					showIntent = ComprehensiveJumpUntil.createDocHomepageIntent(context, d_unitId, d_depId, d_fId, null, 2131624997);
				} else if (c.equals("treatTakeNumber")) {
					showIntent = ComprehensiveJumpUntil.createHosHomePageTakeNoIntent(context, d_unitId, a_areaName);
				} else if (c.equals("treatPay")) {
					showIntent = ComprehensiveJumpUntil.createHosHomePageOnlinePayIntent(context, d_unitId);
				} else if (c.equals("afterToAsk")) {
					showIntent = ComprehensiveJumpUntil.createDocHomepageIntent(context, d_unitId, d_depId, d_fId, null, 2131624999);
				} else {
					showIntent = new Intent(context, TabMainActivity.class);
				}
				// The counter key is the push type itself.
				NewMsgNum.increment(context, c);
			} else {
				showIntent = new Intent(context, TabMainActivity.class);
				if (c.equals("notice")) {
					showIntent.putExtra("initTabByPush", "0");
					NewMsgNum.increment(context, "notice");
				} else if (c.equals("sch")) {
					NewMsgNum.increment(context, "sch");
					showIntent.putExtra("initTabByPush", "3");
				} else if (c.equals("ask")) {
					// First the message goes into the per-ask table, then the recent list is
					// updated or inserted by ask id.
					sendBroadcastWithExtra(context, Config.updateAskAction, "askid", a_id);
					NewMsgNum.increment(context, "ask");
					showIntent.putExtra("initTabByPush", "3");

					ContentResolver contentResolver = context.getContentResolver();
					MessageItem msgItem1 = new MessageItem(0,
							infoId,
							"0",
							senderId,
							a_id,
							messageTitle,
							contentBody,
							messageClass,
							messageType,
							"0",
							messageTime,
							messageName,
							messageClass,
							filePath,
							"",
							"",
							senderName,
							"",
							senderAvatar,
							"",
							0.0);
					Uri uri = Uri.parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/_ask_" + a_id);
					Uri result = contentResolver.insert(uri, msgItem1.toContentValues());
					// A null insert result or an id beyond int range throws here, which aborts the
					// rest, notification included.
					notifyId = Integer.parseInt(String.valueOf(ContentUris.parseId(result)));

					// The recent-list row uses the sender id in the slot where the table row used
					// the ask id.
					msgItem1 = new MessageItem(0,
							infoId,
							"0",
							senderId,
							senderId,
							messageTitle,
							contentBody,
							messageClass,
							messageType,
							"0",
							messageTime,
							messageName,
							messageClass,
							filePath,
							"",
							"",
							senderName,
							"",
							senderAvatar,
							"",
							0.0);
					ContentValues values = msgItem1.toContentValues();
					// 更新最近消息列表
					Cursor cursor = contentResolver.query(Uri.parse(recentMessagesUri), null, " sender_id = " + DatabaseUtils.sqlEscapeString(a_id), null, null);
					int count = cursor.getCount();
					cursor.close();
					// Keeps one recent-list row per id: update if present, insert otherwise.
					if (count > 0) {
						contentResolver.update(Uri.parse(recentMessagesUri), values, " sender_id = " + DatabaseUtils.sqlEscapeString(a_id), null);
					} else {
						contentResolver.insert(Uri.parse(recentMessagesUri), values);
					}
				} else if (c.equals("mine")) {
					// Records the doctor id only when the shared map has been created.
					if (Config.pendingParamsMap != null) {
						Config.pendingParamsMap.put(d_fId, d_fId);
					}
					sendBroadcastWithExtra(context, Config.newMineMsgAction, "doc_id", d_fId);

					NewMsgNum.increment(context, "mine");
					showIntent.putExtra("initTabByPush", "3");

					ContentResolver contentResolver = context.getContentResolver();
					MessageItem msgItem1 = new MessageItem(0,
							messageId,
							"0",
							senderId,
							d_fId,
							messageTitle,
							contentBody,
							messageClass,
							messageType,
							"0",
							messageTime,
							messageName,
							messageClass,
							filePath,
							"",
							"",
							senderName,
							"",
							senderAvatar,
							"",
							0.0);
					Uri uri = Uri.parse("content://cn.kidyn.qdmedical160.provider.MessageProvider/_" + d_fId);
					Uri result = contentResolver.insert(uri, msgItem1.toContentValues());
					notifyId = Integer.parseInt(String.valueOf(ContentUris.parseId(result)));

					msgItem1 = new MessageItem(0,
							messageId,
							"0",
							senderId,
							senderId,
							messageTitle,
							contentBody,
							messageClass,
							messageType,
							"0",
							messageTime,
							messageName,
							messageClass,
							filePath,
							"",
							"",
							senderName,
							"",
							senderAvatar,
							"",
							0.0);

					ContentValues values = msgItem1.toContentValues();
					// 更新最近消息列表
					Cursor cursor = contentResolver.query(Uri.parse(recentMessagesUri), null, " sender_id = " + DatabaseUtils.sqlEscapeString(d_fId), null, null);
					int count = cursor.getCount();
					cursor.close();
					if (count > 0) {
						contentResolver.update(Uri.parse(recentMessagesUri), values, " sender_id = " + DatabaseUtils.sqlEscapeString(d_fId), null);
					} else {
						contentResolver.insert(Uri.parse(recentMessagesUri), values);
					}
				} else if (c.equals("csm")) {
					// Counter keys differ from push types here: "csm" counts under "health", and
					// "health" under "report".
					NewMsgNum.increment(context, "health");
					showIntent.putExtra("initTabByPush", "3");
				} else if (c.equals("health")) {
					NewMsgNum.increment(context, "report");
					showIntent.putExtra("initTabByPush", "3");
				} else if (c.equals("treat")) {
					sendBroadcastWithExtra(context, Config.updateYuyueAction, "orderId", d_hoId);
					NewMsgNum.increment(context, "treat");
					showIntent.putExtra("initTabByPush", "3");
				} else if (c.equals("docPush")) {
					NewMsgNum.increment(context, "docPush");
					showIntent.putExtra("initTabByPush", "3");
				}
			}

			// 广播新消息提醒
			Intent intent = new Intent(Config.newMsgShowDialogAction);
			// RemindMsg.showRemindDialog reads these keys, so names must stay in step with it.
			intent.putExtra("msg_type", c);
			if (c.equals("docPush")) {
				intent.putExtra("title", messageTitle);
				intent.putExtra("doc_push_type", docPushTitle);
				intent.putExtra("dep_id", d_depId);
				intent.putExtra("unit_id", d_unitId);
				intent.putExtra("yuyue_id", d_yuyueId);
			} else if (c.equals("fanghao") || c.equals("afterToAsk")) {
				intent.putExtra("title", remindTitle);
				intent.putExtra("isRemindMsg", true);
				intent.putExtra("dep_id", d_depId);
				intent.putExtra("unit_id", d_unitId);
				intent.putExtra("doctor_id", d_fId);
				intent.putExtra("contents", content);
			} else if (c.equals("treatTakeNumber")) {
				intent.putExtra("title", remindTitle);
				intent.putExtra("isRemindMsg", true);
				intent.putExtra("unit_id", d_unitId);
				intent.putExtra("unit_name", a_areaName);
				intent.putExtra("contents", content);
			} else if (c.equals("treatPay")) {
				intent.putExtra("title", remindTitle);
				intent.putExtra("isRemindMsg", true);
				intent.putExtra("unit_id", d_unitId);
				intent.putExtra("contents", content);
			}
			// Sent for every type, including ones with only msg_type set.
			context.sendBroadcast(intent);
			// 当前不在第三个标签页时增加提醒数量
			int currTabIndex = TabMainActivity.getCurrentTabIndex();
			if (currTabIndex != 2) {
				NewMsgNum.increment(context, "allstatus");
				sendBroadcastAction(context, Config.updateAllStatusAction);
			}

			sendBroadcastAction(context, Config.newMsgAction);

			// Title shown in the notification; the message title becomes the body text.
			String alert_iid = "就医160";
			showNotification(alert_iid, messageTitle, showIntent, c);
			// create() returns null if the sound cannot be prepared; the calls below then throw, and
			// the outer catch handles it. The player is released once playback completes.
			MediaPlayer mp = MediaPlayer.create(context, R.raw.new_notice);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			mp.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 发送广播
	public void sendBroadcastAction(Context context, String action) {
		Intent intent = new Intent(action);
		context.sendBroadcast(intent);
	}

	public void sendBroadcastWithExtra(Context context, String action, String key, String value) {
		Intent intent = new Intent(action);
		intent.putExtra(key, value);
		context.sendBroadcast(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Branches on the library's action code; anything else is ignored.
		Bundle bundle = intent.getExtras();
		switch (bundle.getInt("action")) {
		case 10001:
			// 透传数据
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
			// 第三方回执
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			Until.logTagged("PushMessageReceiver", "第三方回执接口调用" + (result ? "成功" : "失败"));
			if (payload != null) {
				// Decoded with the platform default charset, which is UTF-8 on Android.
				this.handlePushMessage(context, new String(payload));
			}
			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			Until.logTagged("PushMessageReceiver", "clientid: " + cid);
			if (!StringUtils.isEmptyOrNull(cid)) {
				// The client id is stored before registration; without a saved user, "-1" is sent
				// as the user id.
				PreferencesHelper preHelper = new PreferencesHelper(context);
				preHelper.putValue("clientid", cid);
				String uid = preHelper.getValueOrDefault("f_id", "-1");
				ApplicationUtil.registerApnsPush(context, uid, this.handler, "0", 1);
			}

			break;
		default:
			break;
		}
	}
}
