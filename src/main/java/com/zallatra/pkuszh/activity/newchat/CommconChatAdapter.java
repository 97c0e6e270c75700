/*
 * Binds a cursor of chat messages into a list with seven row layouts, chosen from each row's
 * user_type and msg_type. getItemViewType and getView both use that mapping: getView inflates or
 * reuses a holder, then calls bindCommonView and a per-type bind method. A time header is hidden
 * when the row above has a send time in the same minute, tracked through previousSendTime. For
 * voice rows whose file is not yet in the download folder, a download thread starts, and a Handler
 * updates the row only if the view's tag still names that file. Each playback click starts an icon
 * animation and a timer thread that checks the shared playingFileName once a second and then posts
 * a stop message.
 */
package com.zallatra.pkuszh.activity.newchat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.activity.chat.ChatConfig;
import com.zallatra.pkuszh.activity.chat.MessageItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.photoview.sample.ImageZoomActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * getView is overridden completely, so the from/to column arrays given to the constructor are
 * never used to bind rows.
 */
public class CommconChatAdapter extends SimpleCursorAdapter {
	/**
	 * Passed to the doctor homepage navigation whenever an avatar on a user_type 2 row is tapped.
	 */
	DoctorItem doctor;
	/**
	 * Holds formatSendTime of the row above the one being bound. An empty value means there is no
	 * previous row, or its time did not parse, and the header is then shown.
	 */
	String previousSendTime = "";
	/**
	 * Static, so every new adapter overwrites the value that all instances see.
	 */
	static Context appContext;
	String chatId = "";
	/**
	 * Weak reference to the host screen; duration lookup, playback and downloads all go through
	 * get().
	 */
	WeakReference<BaseChatUIActivity> activityRef;
	/**
	 * The last sent-voice animation started; each stop handler copies it when it is created.
	 */
	AnimationDrawable sentVoiceAnimation;
	/**
	 * The received-voice counterpart of sentVoiceAnimation, shared the same way by the two
	 * received-voice click paths.
	 */
	AnimationDrawable receivedVoiceAnimation;
	// 是否已确认过语音提示
	boolean voiceHintAccepted = false;
	/**
	 * file_name of the voice most recently started. Every timer thread compares it with its own
	 * item each second, so starting another voice makes older timers stop their animations.
	 */
	String playingFileName = "";

	/**
	 * The context is cast to BaseChatUIActivity here and to Activity below, so it must be such an
	 * activity or construction throws ClassCastException. FLAG_REGISTER_CONTENT_OBSERVER makes the
	 * adapter observe the cursor for content changes.
	 */
	public CommconChatAdapter(Context context, int layout, Cursor c,
							  String[] from, int[] to, String chatId, DoctorItem doctor) {
		super(context, layout, c, from, to, FLAG_REGISTER_CONTENT_OBSERVER);
		this.doctor = doctor;
		appContext = context;
		this.chatId = chatId;
		this.activityRef = new WeakReference<BaseChatUIActivity>(
				(BaseChatUIActivity) context);
		// mContext is the context stored by the superclass constructor.
		ImageViewUtils.loadScreenSize((Activity) mContext);
	}

	/**
	 * Builds a comparison key by parsing with "yyyy-MM-dd HH:mm" and reformatting as
	 * "yyyyMMddHHmm", so two send times in the same minute give equal keys. An empty string, a
	 * null (the NullPointerException is caught) or unparseable text all return "".
	 */
	public String formatSendTime(String time) {
		try {
			if (!time.equals("")) {
				SimpleDateFormat inputFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				Date d = inputFormat.parse(time);
				SimpleDateFormat presentFormat = new SimpleDateFormat(
						"yyyyMMddHHmm");
				return presentFormat.format(d);
			}
		} catch (Exception e) {
			Until.logTagged("TAG", e.getMessage()+"");
		}
		return "";
	}

	/**
	 * The second argument is only checked against -1; getView passes msgType, which is 2 on this
	 * path, so binding always proceeds. The image comes from the local download file if it exists,
	 * else from the remote file_path, else a fixed placeholder.
	 */
	void bindImageMessage(ViewHolder2 holder, int position, MessageItem item) {
		if (position != -1) {
			// 查看图片路径是否正确
			String imagePath = ChatConfig.DOWNLOADPATH + "/" + item.file_name;
			File f = new File(imagePath);
			if (!f.exists()) {
				if (!StringUtils.isEmptyOrNull(item.file_path)) {
					QDApplicationContext.imageLoader.displayImage(item.file_path,
							holder.contentImage,
							ImageViewUtils.loadingListener);
					holder.contentImage
							.setOnClickListener(new imgClick(item.file_path));
				} else {
					holder.contentImage
							.setImageResource(2130837890);
				}
			} else {
				// Local paths get a "file:/" prefix before going to the image loader, and the same
				// string becomes the zoom target.
				if (!imagePath.startsWith("http")) {
					imagePath = "file:/" + imagePath;
				}
				QDApplicationContext.imageLoader.displayImage(imagePath,
						holder.contentImage, ImageViewUtils.loadingListener);
				holder.contentImage.setOnClickListener(new imgClick(imagePath));
			}
		}
	}

	/**
	 * A missing local file triggers a background download. Otherwise duration, bubble padding and
	 * the click listener are filled in at once.
	 */
	void bindVoiceMessage(ViewHolder3 holder, int position, MessageItem item) {
		if (position != -1) {
			String fileName = ChatConfig.DOWNLOADPATH + "/" + item.file_name;
			File f = new File(fileName);
			// The tag is set before the download starts, so a handler from an earlier binding of
			// this recycled view sees a different tag and does nothing.
			holder.durationText.setTag(fileName);
			// Removes any listener left over from the message this recycled view showed before. A
			// new one is attached only once the duration is known.
			holder.durationText.setOnClickListener(null);
			if (!f.exists()) {
				// Created on the UI thread, so its handleMessage runs there even though the
				// download thread is the one holding it.
				SentVoicePlayHandler disposeHandler = new SentVoicePlayHandler(
						this, holder, item, fileName);
				SentVoiceDownloadThread downloadThread = new SentVoiceDownloadThread(
						this, item, disposeHandler, fileName);
				downloadThread.start();
			} else {
				holder.loadingBar.setVisibility(View.GONE);
				holder.unreadIcon.setVisibility(View.GONE);
				int seconds = 0;
				// A stored play time is rounded, so 4.6 gives 5. Otherwise the looked-up duration
				// is divided by 1000 with integer division, so 2999 gives 2. A rounded value
				// beyond int range makes parseInt throw, and getView's catch absorbs it.
				if (item.getFile_play_time() > 0.0) {
					seconds = Integer.parseInt(String.valueOf(Math.round(item
							.getFile_play_time())));
				} else {
					seconds = activityRef.get().getVoiceDuration(fileName) / 1000;
				}
				// Three spaces plus one per second, so a 5-second clip gets 8 spaces and its
				// bubble grows with length.
				StringBuffer space = new StringBuffer();
				space.append("   ");
				for (int sp = 0; sp < seconds; sp++) {
					space.append(" ");
				}
				holder.secondsText.setText(seconds + "''");
				holder.durationText.setText(space);
				// A zero-second clip gets no click listener, so it cannot be played from here.
				if (seconds > 0) {
					holder.durationText
							.setOnClickListener(new SentVoiceTimeClickListener(
									holder, item, fileName, seconds)); // 计时用
				}
			}
		}
	}

	/**
	 * Status "3" shows the sending spinner and "4" the failure icon; any other status hides both.
	 * Nothing is updated when msg_content is null.
	 */
	void bindTextMessage(ViewHolder4 holder, MessageItem item) {
		if (item.msg_content != null) {
			holder.contentText.setText(item.msg_content);
			if (item.status.equals("3")) {
				holder.sendingBar.setVisibility(View.VISIBLE);
				holder.failIcon.setVisibility(View.GONE);
			} else if (item.status.equals("4")) {
				holder.sendingBar.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.VISIBLE);
			} else {
				holder.sendingBar.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.GONE);
			}
		}
	}

	void bindReceivedImageMessage(ViewHolder5 holder, MessageItem item) {
		String fileName = ChatConfig.DOWNLOADPATH + "/" + item.file_name;
		File f = new File(fileName);
		String imagePath;
		if (!f.exists() && item.file_path.indexOf("ttp") > 0) {
			// 文件不存在本地
			holder.loadingBar.setVisibility(View.GONE);
			QDApplicationContext.imageLoader.displayImage(item.file_path,
					holder.contentImage, ImageViewUtils.loadingListener);
			holder.contentImage.setOnClickListener(new imgClick(item.file_path));
		} else {
			// The downloaded copy wins over file_path when both exist.
			if (f.exists()) {
				imagePath = fileName;
			} else {
				imagePath = item.file_path;
			}
			if (!imagePath.startsWith("http")) {
				imagePath = "file:/" + imagePath;
			}
			QDApplicationContext.imageLoader.displayImage(imagePath,
					holder.contentImage, ImageViewUtils.loadingListener);
			holder.contentImage.setOnClickListener(new imgClick(imagePath));
			// Status "0" hides both indicators. The chain below then handles "3" (spinner) and "4"
			// (failure icon).
			if (item.status.equals("0")) {
				holder.loadingBar.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.GONE);
			}
			if (item.status.equals("3")) {
				holder.loadingBar.setVisibility(View.VISIBLE);
				holder.failIcon.setVisibility(View.GONE);
			} else if (item.status.equals("4")) {
				holder.loadingBar.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The two text fields swap roles compared with ViewHolder3: here secondsText holds the tag,
	 * the padding and the click, while durationText shows the seconds label.
	 */
	void bindReceivedVoiceMessage(ViewHolder6 holder, MessageItem item) {
		String filePath = ChatConfig.DOWNLOADPATH + "/" + item.file_name;
		File file = new File(filePath);
		holder.secondsText.setTag(filePath);
		holder.secondsText.setOnClickListener(null);
		if (!file.exists()) {
			ReceivedVoicePlayHandler disposeHandler = new ReceivedVoicePlayHandler(
					this, item, filePath, holder);
			ReceivedVoiceDownloadThread downloadThread = new ReceivedVoiceDownloadThread(
					this, item, disposeHandler, filePath);
			downloadThread.start();
		} else {
			// 有存储文件
			holder.contentLayout.setVisibility(View.VISIBLE);
			int seconds = 0;
			// Same duration rule as bindVoiceMessage: a rounded stored time, or the looked-up
			// duration divided by 1000.
			if (item.getFile_play_time() > 0.0) {
				seconds = Integer.parseInt(String.valueOf(Math.round(item
						.getFile_play_time())));
			} else {
				seconds = activityRef.get().getVoiceDuration(filePath) / 1000;
			}
			StringBuffer space = new StringBuffer();
			space.append("   ");
			for (int i = 0; i < seconds; i++) {
				space.append(" ");
			}
			holder.durationText.setText(seconds + "''");
			holder.secondsText.setText(space);
			// Unlike the user_type 2 voice row, a listener is attached even when seconds is 0.
			holder.secondsText
					.setOnClickListener(new ReceivedVoiceTimeClickListener(
							this, item, holder, filePath, seconds));
			if (item.status.equals("3")) {
				holder.loadingBar.setVisibility(View.VISIBLE);
				holder.unreadIcon.setVisibility(View.GONE);
			} else if (item.status.equals("4")) {
				holder.loadingBar.setVisibility(View.GONE);
				holder.unreadIcon.setVisibility(View.VISIBLE);
			} else {
				holder.loadingBar.setVisibility(View.GONE);
				holder.unreadIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fills the fields shared by every holder except ViewHolder7: the time header, the name taken
	 * from getUser_email, and the avatar. previousSendTime must already hold the key of the row
	 * above.
	 */
	public void bindCommonView(ViewHolder holder, MessageItem item,
							   int user_type) {
		if (previousSendTime.equals("")) {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(item.send_time);
		} else {
			// Compares minute keys, so a message sent in the same minute as the one above hides
			// its header. The header text shows send_time unformatted.
			if (previousSendTime.equals(formatSendTime(item.send_time))) {
				holder.timeText.setVisibility(View.GONE);
			} else {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(item.send_time);
			}
		}
		String url = item.user_face;
		holder.nameText.setText(item.getUser_email());
		if (!StringUtils.isEmptyOrNull(url)) {
			QDApplicationContext.imageLoader.displayImage(url, holder.avatar);
		} else if (user_type == 1) {
			holder.avatar.setImageResource(2130837890);
		} else {
			holder.avatar.setImageResource(2130837822);
		}
	}

	@Override
	public int getViewTypeCount() {
		return 7;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 0;
		try {
			MessageItem item;
			Cursor cursor = this.getCursor();
			if (position != 0) {
				if (cursor.moveToPosition(position - 1)) {
					item = new MessageItem(cursor);
					previousSendTime = formatSendTime(item.send_time);
				}
			}
			cursor.moveToPosition(position);
			item = new MessageItem(cursor);
			int msgType = StringUtils.toInt(item.msg_type);
			int user_type = StringUtils.toInt(item.getUser_type());
			if (user_type == 2) {
				switch (msgType) {
					case 2:
						type = 1;
						break;
					case 3:
						type = 2;
						break;
				}
			} else if (user_type == 1) {
				switch (msgType) {
					case 1:
						type = 3;
						break;
					case 4:
					case 2:
						type = 4;
						break;
					case 3:
						type = 5;
						break;
				}
			} else if (user_type <= 0) {
				type = 6;
			}
		} catch (Exception ex) {
		}
		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		ViewHolder4 holder4 = null;
		ViewHolder5 holder5 = null;
		ViewHolder6 holder6 = null;
		ViewHolder7 holder7 = null;
		MessageItem item;
		Cursor cursor = this.getCursor();
		// The previous row is read before the cursor is moved to this row, so bindCommonView
		// compares against the message just above. At position 0 the field is reset to "".
		if (position != 0) {
			if (cursor.moveToPosition(position - 1)) {
				item = new MessageItem(cursor);
				previousSendTime = formatSendTime(item.send_time);
			}
		} else {
			previousSendTime = "";
		}
		// The cursor is moved to this row after the row above was read, since MessageItem reads
		// from the cursor's current position.
		cursor.moveToPosition(position);
		item = new MessageItem(cursor);
		try {
			int msgType = StringUtils.toInt(item.msg_type);
			int user_type = StringUtils.toInt(item.getUser_type());
			if (convertView == null) {
				if (user_type == 2) {
					switch (msgType) {
						case 1: // 文字消息
							holder1 = new ViewHolder1();
							convertView = LayoutInflater.from(mContext)
									.inflate(2130968743, null);
							holder1.timeText = (TextView) convertView
									.findViewById(2131624897);
							holder1.avatar = (ImageView) convertView
									.findViewById(2131624898);
							holder1.nameText = (TextView) convertView
									.findViewById(2131624899);

							// Only user_type 2 rows get avatar listeners, and all three open the
							// same doctor homepage.
							holder1.avatar
									.setOnClickListener(new AvatarClickListener());
							holder1.contentLayout = (LinearLayout) convertView
									.findViewById(2131624909);
							holder1.contentText = (TextView) convertView
									.findViewById(2131624910);

							convertView.setTag(holder1);
							break;
						case 2: // 图片消息
							holder2 = new ViewHolder2();
							convertView = LayoutInflater.from(mContext)
									.inflate(2130968740, null);
							holder2.timeText = (TextView) convertView
									.findViewById(2131624897);
							holder2.avatar = (ImageView) convertView
									.findViewById(2131624898);
							holder2.nameText = (TextView) convertView
									.findViewById(2131624899);

							holder2.avatar
									.setOnClickListener(new AvatarClickListenerimg());
							holder2.contentImage = (ImageView) convertView
									.findViewById(2131624901);
							convertView.setTag(holder2);
							break;
						case 3: // 语音消息
							holder3 = new ViewHolder3();
							convertView = LayoutInflater.from(mContext)
									.inflate(2130968745, null);
							holder3.timeText = (TextView) convertView
									.findViewById(2131624897);
							holder3.avatar = (ImageView) convertView
									.findViewById(2131624898);
							holder3.nameText = (TextView) convertView
									.findViewById(2131624899);

							holder3.avatar
									.setOnClickListener(new VoiceAvatarClickListener());
							holder3.contentLayout = (LinearLayout) convertView
									.findViewById(2131624915);
							holder3.durationText = (TextView) convertView
									.findViewById(2131624916);
							holder3.voiceIcon = (ImageView) convertView
									.findViewById(2131624917);
							holder3.secondsText = (TextView) convertView
									.findViewById(2131624918);
							holder3.loadingBar = (ProgressBar) convertView
									.findViewById(2131624919);
							holder3.unreadIcon = (ImageView) convertView
									.findViewById(2131624920);
							convertView.setTag(holder3);
							break;
					}
				} else if (user_type == 1) {
					switch (msgType) {
						case 1: // 文字消息
							holder4 = new ViewHolder4();
							convertView = LayoutInflater.from(mContext)
									.inflate(2130968744, null);
							holder4.timeText = (TextView) convertView
									.findViewById(2131624897);
							holder4.avatar = (ImageView) convertView
									.findViewById(2131624898);
							holder4.nameText = (TextView) convertView
									.findViewById(2131624899);

							holder4.contentLayout = (LinearLayout) convertView
									.findViewById(2131624911);
							holder4.contentText = (TextView) convertView
									.findViewById(2131624914);
							holder4.sendingBar = (ProgressBar) convertView
									.findViewById(2131624913);
							holder4.failIcon = (ImageView) convertView
									.findViewById(2131624912);
							convertView.setTag(holder4);
							break;
						// msg_type 4 shares the image layout and binding with msg_type 2.
						case 4:
						case 2: // 图片消息
							holder5 = new ViewHolder5();
							convertView = LayoutInflater.from(mContext)
									.inflate(2130968741, null);
							holder5.timeText = (TextView) convertView
									.findViewById(2131624897);
							holder5.avatar = (ImageView) convertView
									.findViewById(2131624898);
							holder5.nameText = (TextView) convertView
									.findViewById(2131624899);

							holder5.contentImage = (ImageView) convertView
									.findViewById(2131624905);
							holder5.loadingBar = (ProgressBar) convertView
									.findViewById(2131624904);
							holder5.failIcon = (ImageView) convertView
									.findViewById(2131624903);
							convertView.setTag(holder5);
							break;
						case 3: // 语音消息
							holder6 = new ViewHolder6();
							convertView = LayoutInflater.from(mContext)
									.inflate(2130968746, null);
							holder6.timeText = (TextView) convertView
									.findViewById(2131624897);
							holder6.avatar = (ImageView) convertView
									.findViewById(2131624898);
							holder6.nameText = (TextView) convertView
									.findViewById(2131624899);

							holder6.contentLayout = (LinearLayout) convertView
									.findViewById(2131624921);
							holder6.durationText = (TextView) convertView
									.findViewById(2131624924);
							holder6.secondsText = (TextView) convertView
									.findViewById(2131624925);
							holder6.loadingBar = (ProgressBar) convertView
									.findViewById(2131624923);
							holder6.unreadIcon = (ImageView) convertView
									.findViewById(2131624922);
							holder6.voiceIcon = (ImageView) convertView
									.findViewById(2131624926);
							convertView.setTag(holder6);
							break;
					}
				} else if (user_type <= 0) {
					holder7 = new ViewHolder7();
					convertView = LayoutInflater.from(mContext).inflate(
							2130968742, null);
					holder7.contentText = (TextView) convertView
							.findViewById(2131624906);
					convertView.setTag(holder7);
				}
			} else {
				// Reuses the holder stored by setTag when the view was inflated; the cast relies
				// on the view-type mapping above.
				if (user_type == 2) {
					switch (msgType) {
						case 1:
							holder1 = (ViewHolder1) convertView.getTag();
							break;
						case 2:
							holder2 = (ViewHolder2) convertView.getTag();
							break;
						case 3:
							holder3 = (ViewHolder3) convertView.getTag();
							break;
					}
				} else if (user_type == 1) {
					switch (msgType) {
						case 1:
							holder4 = (ViewHolder4) convertView.getTag();
							break;
						case 4:
						case 2:
							holder5 = (ViewHolder5) convertView.getTag();
							break;
						case 3:
							holder6 = (ViewHolder6) convertView.getTag();
							break;
					}
				} else if (user_type <= 0) {
					holder7 = (ViewHolder7) convertView.getTag();
				}
			}
			// A failure while binding is swallowed, and the view is still returned, partly filled.
			try {
				if (user_type == 2) {
					switch (msgType) {
						case 1:
							bindCommonView(holder1, item, user_type);
							holder1.contentText.setText(item.msg_content);
							break;
						case 2:
							bindCommonView(holder2, item, user_type);
							// msgType is passed as the position argument, which bindImageMessage
							// only checks against -1.
							bindImageMessage(holder2, msgType, item);
							break;
						case 3:
							bindCommonView(holder3, item, user_type);
							bindVoiceMessage(holder3, msgType, item);
							break;
					}
				} else if (user_type == 1) {
					switch (msgType) {
						case 1:
							bindCommonView(holder4, item, user_type);
							bindTextMessage(holder4, item);
							break;
						case 4:
						case 2:
							bindCommonView(holder5, item, user_type);
							bindReceivedImageMessage(holder5, item);
							break;
						case 3:
							bindCommonView(holder6, item, user_type);
							bindReceivedVoiceMessage(holder6, item);
							break;
					}
				} else if (user_type <= 0) {
					// user_type 0 or below rows show only the message text, with no time, name or
					// avatar.
					holder7.contentText.setText(item.msg_content);
				}
			} catch (Exception ex) {
			}
		} catch (Exception ex) {
		}
		return convertView;
	}

	/**
	 * The base fields that bindCommonView fills for every layout except ViewHolder7.
	 */
	class ViewHolder {
		TextView timeText;
		ImageView avatar;
		TextView nameText;
	}

	class ViewHolder1 extends ViewHolder {
		LinearLayout contentLayout;
		TextView contentText;
	}

	/**
	 * Only the image view; this layout has no status indicators.
	 */
	class ViewHolder2 extends ViewHolder {
		ImageView contentImage;
	}

	/**
	 * durationText carries the tag, the padding and the click, while secondsText shows the seconds
	 * label.
	 */
	class ViewHolder3 extends ViewHolder {
		LinearLayout contentLayout;
		TextView durationText;
		ImageView voiceIcon;
		TextView secondsText;
		ProgressBar loadingBar;
		ImageView unreadIcon;
	}

	class ViewHolder4 extends ViewHolder {
		LinearLayout contentLayout;
		TextView contentText;
		ProgressBar sendingBar;
		ImageView failIcon;
	}

	/**
	 * Unlike ViewHolder2, this holder has a spinner and a failure icon, driven by the message
	 * status.
	 */
	class ViewHolder5 extends ViewHolder {
		ImageView contentImage;
		ImageView failIcon;
		ProgressBar loadingBar;
	}

	/**
	 * secondsText carries the tag, the padding and the click here, while durationText shows the
	 * label, which is the reverse of ViewHolder3.
	 */
	class ViewHolder6 extends ViewHolder {
		LinearLayout contentLayout;
		TextView durationText;
		TextView secondsText;
		ProgressBar loadingBar;
		ImageView unreadIcon;
		ImageView voiceIcon;
	}

	class ViewHolder7 extends ViewHolder {
		TextView contentText;
	}

	/**
	 * Opens the homepage of the adapter's doctor; it is attached to user_type 2 text rows.
	 */
	class AvatarClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ComprehensiveJumpUntil.openDocHomepage(mContext, doctor, 2131624997);
		}

	}

	/**
	 * Same behaviour as AvatarClickListener, attached to user_type 2 image rows.
	 */
	class AvatarClickListenerimg implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ComprehensiveJumpUntil.openDocHomepage(mContext, doctor, 2131624997);
		}
	}

	/**
	 * Opens ImageZoomActivity with the URL or path it captured, passed under the "imgUrl" extra.
	 */
	class imgClick implements View.OnClickListener {
		String imageUrl = "";

		public imgClick(String image) {
			imageUrl = image;
		}

		@Override
		public void onClick(View v) {
			// A null or empty URL makes the tap do nothing.
			if (imageUrl != null && !imageUrl.equals("")) {
				Intent imgaeintent = new Intent(mContext,
						ImageZoomActivity.class);
				imgaeintent.putExtra("imgUrl", imageUrl);
				mContext.startActivity(imgaeintent);
			}
		}
	}

	class VoiceAvatarClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			ComprehensiveJumpUntil.openDocHomepage(mContext, doctor, 2131624997);
		}
	}

	/**
	 * Receives the download result for a user_type 2 voice row. what 1 fills in the duration and
	 * the click listener, and what 0 hides the spinner and shows the unread icon. The adapter
	 * argument is not stored.
	 */
	class SentVoicePlayHandler extends Handler {
		ViewHolder3 holder;
		MessageItem item;
		String fileName;

		public SentVoicePlayHandler(CommconChatAdapter adapter,
									ViewHolder3 holder, MessageItem item, String fileName) {
			this.holder = holder;
			this.item = item;
			this.fileName = fileName;
		}

		@Override
		public void handleMessage(Message msg) {
			// The recycled view now shows another message, so this result is dropped rather than
			// written into the wrong row.
			if (!fileName.equals(holder.durationText.getTag())) {
				return;
			}
			if (msg.what == 1) {
				holder.loadingBar.setVisibility(View.GONE);
				holder.unreadIcon.setVisibility(View.GONE);
				int seconds = 0;
				if (item.getFile_play_time() > 0.0) {
					seconds = Integer.parseInt(String.valueOf(Math.round(item
							.getFile_play_time())));
				} else {
					seconds = activityRef.get().getVoiceDuration(fileName) / 1000;
				}
				StringBuffer space = new StringBuffer();
				space.append("   ");
				for (int sp = 0; sp < seconds; sp++) {
					space.append(" ");
				}
				holder.secondsText.setText(seconds + "''");
				holder.durationText.setText(space);
				// Unlike the already-downloaded path, this listener is attached even when seconds
				// is 0.
				holder.durationText.setOnClickListener(new SentVoiceClickListener(seconds)); // 计时用
			} else if (msg.what == 0) {
				holder.loadingBar.setVisibility(View.GONE);
				holder.unreadIcon.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		}

		/**
		 * Plays the clip once the one-time hint has been accepted. The first tap shows the dialog
		 * instead.
		 */
		class SentVoiceClickListener implements View.OnClickListener {
			int seconds;

			public SentVoiceClickListener(int seconds) {
				this.seconds = seconds;
			}


			@Override
			public void onClick(View v) {
				// Until the positive button is pressed, every tap shows the dialog and nothing
				// plays.
				if (!voiceHintAccepted) {
					new AlertDialog.Builder(mContext)
							.setTitle("\u8bed\u97f3\u63d0\u793a")
							.setMessage(
									mContext.getResources()
											.getString(2131165715))
							.setPositiveButton(
									"\u77e5\u9053\u4e86\uff0c\u542c\u5efa\u8bae",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											voiceHintAccepted = true;
											// Sets the flag first, then re-fires the click, so
											// onClick runs again and takes the playback branch.
											holder.durationText
													.performClick();
										}
									})
							.setNegativeButton(
									"\u653e\u5f03\u4e0d\u542c",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									}).create().show();
				} else {
					// Set before the timer starts, so any older timer sees a different name on its
					// next tick and stops its own animation.
					playingFileName = item.file_name;
					// Blocks double taps until the stop handler makes the view clickable again.
					holder.durationText.setClickable(false);
					activityRef.get().playVoice(fileName);

					holder.voiceIcon
							.setImageResource(2130838202);
					// The drawable set just above must be an AnimationDrawable, or this cast
					// throws.
					sentVoiceAnimation = (AnimationDrawable) holder.voiceIcon
							.getDrawable();
					sentVoiceAnimation.start();

					// Created inside onClick on the UI thread, so the stop runs on that thread.
					Handler handler = new SentVoiceStopHandler();
					Thread timerThread = new SentVoiceTimerThread(
							seconds, handler);
					timerThread.start();
				}
			}

			// 每秒检查一次，播放时长已到或已切换到其他语音时通知停止
			class SentVoiceTimerThread extends Thread {
				int seconds;
				Handler handler;

				public SentVoiceTimerThread(int seconds, Handler handler) {
					this.seconds = seconds;
					this.handler = handler;
				}

				@Override
				public void run() {
					int i = 0;
					while (true) {
						i++;
						try {
							sleep(1000);
							if (seconds >= i
									&& playingFileName
									.equals(item.file_name)) {
								continue;
							}
							handler.sendEmptyMessage(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Reached after the one stop message, or after an interrupt, in which case
						// no stop is sent and the view stays unclickable.
						return;
					}
				}

			}

			// 语音结束播放
			class SentVoiceStopHandler extends Handler {
				/**
				 * The field initializer runs when the handler is constructed, just after
				 * sentVoiceAnimation was set, so a later click that reassigns the shared field
				 * does not affect this handler.
				 */
				AnimationDrawable animation = sentVoiceAnimation;

				@Override
				public void handleMessage(Message msg) {
					// Stops the animation that was started together with this handler.
					animation.stop();
					// Puts back the static voice icon in place of the animated one.
					holder.voiceIcon.setImageResource(2130837595);
					holder.durationText.setClickable(true);
					super.handleMessage(msg);
				}
			}
		}
	}

	// 下载语音文件
	class SentVoiceDownloadThread extends Thread {
		MessageItem item;
		Handler handler;
		String fileName;

		public SentVoiceDownloadThread(CommconChatAdapter adapter,
									   MessageItem item, Handler handler, String fileName) {
			this.item = item;
			this.handler = handler;
			this.fileName = fileName;
		}

		@Override
		public void run() {
			activityRef.get().downloadVoice(item.file_path,
					handler, fileName, item.msg_id);
		}
	}

	// 语音消息点击事件处理
	class SentVoiceTimeClickListener implements View.OnClickListener {
		ViewHolder3 holder;
		MessageItem item;
		String fileName;
		int seconds;

		public SentVoiceTimeClickListener(ViewHolder3 holder, MessageItem item,
										  String fileName, int seconds) {
			this.holder = holder;
			this.item = item;
			this.fileName = fileName;
			this.seconds = seconds;
		}

		@Override
		public void onClick(View v) {
			if (!voiceHintAccepted) {
				new AlertDialog.Builder(mContext)
						.setTitle("\u8bed\u97f3\u63d0\u793a")
						.setMessage(
								mContext.getResources()
										.getString(2131165715))
						.setPositiveButton(
								"\u77e5\u9053\u4e86\uff0c\u542c\u5efa\u8bae",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
										voiceHintAccepted = true;
										// The re-fired click reaches whichever listener
										// durationText holds now.
										holder.durationText.performClick();
									}
								})
						.setNegativeButton(
								"\u653e\u5f03\u4e0d\u542c",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
									}
								}).create().show();
			} else {
				holder.durationText.setClickable(false);
				// Must be set before the timer starts, so older timers end on their next tick.
				playingFileName = item.file_name;
				activityRef.get().playVoice(fileName);

				holder.voiceIcon.setImageResource(2130838202);
				sentVoiceAnimation = (AnimationDrawable) holder.voiceIcon
						.getDrawable();
				sentVoiceAnimation.start();

				Handler handler = new SentVoiceTimeStopHandler();
				Thread timerThread = new SentVoiceTimeTimerThread(
						seconds, handler);
				timerThread.start();
			}
		}

		// 每秒检查一次，播放时长已到或已切换到其他语音时通知停止
		class SentVoiceTimeTimerThread extends Thread {
			int seconds;
			Handler handler;

			public SentVoiceTimeTimerThread(int seconds, Handler handler) {
				this.seconds = seconds;
				this.handler = handler;
			}

			@Override
			public void run() {
				int i = 0;
				while (true) {
					i++;
					try {
						sleep(1000);
						if (seconds >= i
								&& playingFileName.equals(item.file_name)) {
							continue;
						}
						handler.sendEmptyMessage(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return;
				}
			}

		}

		// 语音结束播放
		class SentVoiceTimeStopHandler extends Handler {
			/**
			 * Captures the animation started by this click at construction time.
			 */
			AnimationDrawable animation = sentVoiceAnimation;

			@Override
			public void handleMessage(Message msg) {
				animation.stop();
				holder.voiceIcon.setImageResource(2130837595);
				holder.durationText.setClickable(true);
				super.handleMessage(msg);
			}
		}
	}

	/**
	 * Received-voice counterpart of SentVoicePlayHandler. It checks the tag on secondsText,
	 * because that is where bindReceivedVoiceMessage put it.
	 */
	class ReceivedVoicePlayHandler extends Handler {
		MessageItem item;
		String fileName;
		ViewHolder6 holder;

		public ReceivedVoicePlayHandler(CommconChatAdapter adapter,
										MessageItem item, String fileName, ViewHolder6 holder) {
			this.item = item;
			this.fileName = fileName;
			this.holder = holder;
		}

		@Override
		public void handleMessage(Message msg) {
			// A recycled row that now shows another message ignores this late result.
			if (!fileName.equals(holder.secondsText.getTag())) {
				return;
			}
			if (msg.what == 1) {
				int seconds = 0;
				if (item.getFile_play_time() > 0.0) {
					seconds = Integer.parseInt(String.valueOf(Math.round(item
							.getFile_play_time())));
				} else {
					seconds = activityRef.get().getVoiceDuration(fileName) / 1000;
				}
				StringBuffer space = new StringBuffer();
				space.append("   ");
				for (int i = 0; i < seconds; i++) {
					space.append(" ");
				}
				holder.durationText.setText(seconds + "''");
				holder.secondsText.setText(space);
				// The spinner and unread icon are hidden only on what 1. On what 0 the unread icon
				// is shown instead.
				holder.loadingBar.setVisibility(View.GONE);
				holder.unreadIcon.setVisibility(View.GONE);
				holder.secondsText
						.setOnClickListener(new ReceivedVoiceClickListener(
								seconds));
			} else if (msg.what == 0) {
				holder.loadingBar.setVisibility(View.GONE);
				holder.unreadIcon.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		}

		/**
		 * Plays at once; received voice has no hint dialog and ignores voiceHintAccepted.
		 */
		class ReceivedVoiceClickListener implements View.OnClickListener {
			int seconds;

			public ReceivedVoiceClickListener(int seconds) {
				this.seconds = seconds;
			}

			@Override
			public void onClick(View v) {
				// Updating the shared name makes any running timer for another voice post its stop
				// on the next tick.
				playingFileName = item.file_name;
				holder.secondsText.setClickable(false);
				activityRef.get().playVoice(fileName);

				holder.voiceIcon.setImageResource(2130838203);
				receivedVoiceAnimation = (AnimationDrawable) holder.voiceIcon
						.getDrawable();
				receivedVoiceAnimation.start();

				Handler handler = new ReceivedVoiceStopHandler();
				Thread timerThread = new ReceivedVoiceTimerThread(
						seconds, handler);
				timerThread.start();
			}

			// 每秒检查一次，播放时长已到或已切换到其他语音时通知停止
			class ReceivedVoiceTimerThread extends Thread {
				int seconds;
				Handler handler;

				public ReceivedVoiceTimerThread(int seconds, Handler handler) {
					this.seconds = seconds;
					this.handler = handler;
				}

				@Override
				public void run() {
					int i = 0;
					while (true) {
						i++;
						try {
							sleep(1000);
							if (seconds >= i
									&& playingFileName
									.equals(item.file_name)) {
								continue;
							}
							handler.sendEmptyMessage(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						return;
					}
				}

			}

			// 语音结束播放
			class ReceivedVoiceStopHandler extends Handler {
				/**
				 * Captured when the handler is created, right after the assignment in onClick, so
				 * overlapping playbacks each stop their own animation.
				 */
				AnimationDrawable animation = receivedVoiceAnimation;

				@Override
				public void handleMessage(Message msg) {
					// Stops the animation that was started together with this handler.
					animation.stop();
					holder.voiceIcon.setImageResource(2130837598);
					holder.secondsText.setClickable(true);
					super.handleMessage(msg);
				}
			}
		}
	}

	// 下载语音文件
	class ReceivedVoiceDownloadThread extends Thread {
		MessageItem item;
		Handler handler;
		String fileName;

		public ReceivedVoiceDownloadThread(CommconChatAdapter adapter,
										   MessageItem item, Handler handler, String fileName) {
			this.item = item;
			this.handler = handler;
			this.fileName = fileName;
		}

		@Override
		public void run() {
			activityRef.get().downloadVoice(item.file_path,
					handler, fileName, item.msg_id);
		}
	}

	/**
	 * Used when the received file existed at bind time. It reads the duration from
	 * bindReceivedVoiceMessage and, like ReceivedVoiceClickListener, plays without a hint dialog.
	 */
	class ReceivedVoiceTimeClickListener implements View.OnClickListener {
		ViewHolder6 holder;
		MessageItem item;
		String fileName;
		int seconds;

		public ReceivedVoiceTimeClickListener(CommconChatAdapter adapter,
											  MessageItem item, ViewHolder6 holder, String fileName,
											  int seconds) {
			this.item = item;
			this.holder = holder;
			this.fileName = fileName;
			this.seconds = seconds;
		}

		@Override
		public void onClick(View v) {
			System.out.println("answer_detail_voice  onclick");
			// Set before the timer thread below, which compares against it each second.
			playingFileName = item.file_name;
			holder.secondsText.setClickable(false);
			activityRef.get().playVoice(fileName);
			holder.voiceIcon.setImageResource(2130838203);
			receivedVoiceAnimation = (AnimationDrawable) holder.voiceIcon.getDrawable();
			receivedVoiceAnimation.start();
			Handler handler = new ReceivedVoiceTimeStopHandler();
			Thread timerThread = new ReceivedVoiceTimeTimerThread(
					seconds, handler);
			timerThread.start();
		}

		// 每秒检查一次，播放时长已到或已切换到其他语音时通知停止
		class ReceivedVoiceTimeTimerThread extends Thread {
			int seconds;
			Handler handler;

			public ReceivedVoiceTimeTimerThread(int seconds, Handler handler) {
				this.seconds = seconds;
				this.handler = handler;
			}

			@Override
			public void run() {
				int i = 0;
				while (true) {
					i++;
					try {
						sleep(1000);
						if (seconds >= i
								&& playingFileName.equals(item.file_name)) {
							continue;
						}
						handler.sendEmptyMessage(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return;
				}
			}

		}

		// 语音结束播放
		class ReceivedVoiceTimeStopHandler extends Handler {
			/**
			 * Copies the shared field while onClick constructs this handler, after the new
			 * animation was assigned.
			 */
			AnimationDrawable animation = receivedVoiceAnimation;

			@Override
			public void handleMessage(Message msg) {
				animation.stop();
				holder.voiceIcon.setImageResource(2130837598);
				// Re-enables taps that onClick disabled with setClickable(false).
				holder.secondsText.setClickable(true);
				super.handleMessage(msg);
			}
		}
	}
}
