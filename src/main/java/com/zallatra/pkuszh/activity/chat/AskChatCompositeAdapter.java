/*
 * Renders a chat conversation from a database cursor, one row per MessageItem read at the cursor's
 * current position. The row's user_type picks its side: "2" gives left-hand question rows, "1"
 * gives right-hand answer rows, and values of zero or below give a service line. Within a side,
 * msg_type 1, 2 or 3 picks a text, image or voice layout. getView stores the previous row's send
 * time in lastTime, then newView inflates the layout and bindView fills a ViewHolder, hiding the
 * time when it falls in the same minute as the row before. Voice files missing on disk are
 * downloaded on a background thread through the hosting AskChatCompositeActivity, and playback
 * state is shared across rows through mListen2Doctor and lastVoiceIsPlaying.
 */
package com.zallatra.pkuszh.activity.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.ImageUtils;
import com.zallatra.pkuszh.view.photoview.sample.ImageZoomActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskChatCompositeAdapter extends SimpleCursorAdapter
{
	Context context;
	List<MessageItem> message;
	/**
	 * Avatar loading options: header_def is shown while loading or for an empty URI, a failure
	 * drawable replaces broken loads, and results are cached in memory and on disk as RGB_565
	 * bitmaps.
	 */
	DisplayImageOptions defaultOptions;
	/**
	 * Rows are looked up here by msg_id in getView; a hit is returned without calling newView or
	 * bindView again.
	 */
	private Map<String, View> viewMap = new HashMap<String, View>();
	/**
	 * Minute key (yyyyMMddHHmm) of the row above the one being bound, written by getView just
	 * before bindView runs; an empty value means "no previous time" and forces the time to show.
	 */
	String lastTime = "";
	String userId = "";
	/**
	 * Shared by every left-hand voice row: it starts false so the first play request shows the
	 * tips dialog, and once the user accepts it stays true for the adapter's lifetime.
	 */
	boolean mListen2Doctor = false;
	/**
	 * file_name of the voice most recently started; each playback timer thread checks it every
	 * second and ends early when another voice has taken over.
	 */
	String lastVoiceIsPlaying = "";

	/**
	 * Only a weak reference to the hosting activity is kept; downloads, playback, durations and
	 * thumbnails all go through weak.get().
	 */
	WeakReference<AskChatCompositeActivity> weak = null;
	public AskChatCompositeAdapter(Context context, int layout, Cursor c, String[] from, int[] to, String mine_id)
	{
		super(context, layout, c, from, to);
		this.context = context;
		this.userId = mine_id;
		// The context must be an AskChatCompositeActivity, because this cast throws
		// ClassCastException for any other context.
		weak = new WeakReference<AskChatCompositeActivity>((AskChatCompositeActivity) context);
		defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.header_def).showImageForEmptyUri(R.drawable.header_def)
				.showImageOnFail(R.drawable.chat_activtiy_load_failed).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Fills a row inflated by newView: it builds a ViewHolder that holds only the views of the
	 * layout chosen by the same user_type/msg_type rules, then sets time, name, avatar and the
	 * type-specific content.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		MessageItem mymsgitem = new MessageItem(cursor);
		// A null or empty msg_type is treated as 0, which matches no content case below, so only
		// the shared header fields are filled.
		int msg_type = (mymsgitem.msg_type != null && !mymsgitem.msg_type.equals("")) ? Integer
				.parseInt(mymsgitem.msg_type) : 0;
		ViewHolder holder = null;
		// Views from getView come fresh from newView and have no tag yet, so the holder is built
		// here; the find calls must stay in step with the layouts newView inflates, or the fields
		// come back null.
		if (view == null || view.getTag() == null)
		{
			holder = new ViewHolder();
			// user_type must be numeric text, since Integer.valueOf throws otherwise; zero or
			// negative marks a service line that holds only servicetxt.
			if (Integer.valueOf(mymsgitem.getUser_type()) <= 0)
			{
				holder.serviceText = (TextView) view.findViewById(R.id.servicetxt);
			}
			else
			{
				holder.sendTime = (TextView) view.findViewById(R.id.question_detail_time);
				holder.headerImage = (ImageView) view.findViewById(R.id.header_img);
				holder.userName = (TextView) view.findViewById(R.id.username);
				if (mymsgitem.getUser_type().equals("2"))
				{
					switch (msg_type)
					{
						case 1:
							holder.left_content = (LinearLayout) view.findViewById(R.id.question_leftcontent);
							holder.question_detail = (TextView) view.findViewById(R.id.question_detail);
						break;
						case 2:
							holder.question_image = (ImageView) view.findViewById(R.id.question_detail_image);
						break;
						case 3:
							holder.question_ll_voice = (LinearLayout) view.findViewById(R.id.question_ll_voice);
							holder.question_detail_voice = (TextView) view.findViewById(R.id.question_detail_voice);
							holder.question_voice_anim_img = (ImageView) view
									.findViewById(R.id.question_voice_anim_img);
							holder.question_voice_length_text = (TextView) view
									.findViewById(R.id.question_voice_length_text);
							holder.question_ll_voice_Pro = (ProgressBar) view.findViewById(R.id.question_ll_voice_Pro);
							holder.question_ll_voice_fail = (ImageView) view.findViewById(R.id.question_ll_voice_fail);
						break;
					}
				}
				else if (mymsgitem.getUser_type().equals("1"))
				{
					switch (msg_type)
					{
						case 1:
							holder.answer_ll_text = (LinearLayout) view.findViewById(R.id.answer_ll_text);
							holder.answer_detail = (TextView) view.findViewById(R.id.answer_detail);
							holder.answer_ll_text_Pro = (ProgressBar) view.findViewById(R.id.answer_ll_text_Pro);
							holder.answer_ll_text_fail = (ImageView) view.findViewById(R.id.answer_ll_text_fail);
						break;
						case 2:
							holder.answer_detail_image = (ImageView) view.findViewById(R.id.answer_detail_image);
							holder.answerfile_image_uploadPro = (ProgressBar) view
									.findViewById(R.id.answerfile_image_uploadPro);
							holder.answer_ll_image_fail = (ImageView) view.findViewById(R.id.answer_ll_image_fail);
						break;
						case 3:
							holder.answer_ll_voice = (LinearLayout) view.findViewById(R.id.answer_ll_voice);
							holder.voice_length_text = (TextView) view.findViewById(R.id.answer_voice_length_text);
							holder.answer_detail_voice = (TextView) view.findViewById(R.id.answer_detail_voice);
							holder.answer_ll_voice_Pro = (ProgressBar) view.findViewById(R.id.answer_ll_voice_Pro);
							holder.answer_ll_voice_fail = (ImageView) view.findViewById(R.id.answer_ll_voice_fail);
							holder.answer_voice_anim_img = (ImageView) view.findViewById(R.id.answer_voice_anim_img);
						break;
					}
				}
			}
			// Tagging lets a later bind of the same view reuse these lookups through the else
			// branch.
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		// Same user_type test as above, so a service row only touches serviceText and every other
		// row touches the header fields.
		if (Integer.valueOf(mymsgitem.getUser_type()) <= 0)
		{
			holder.serviceText.setText(mymsgitem.msg_content);
		}
		else
		{
			// The time shows when there is no previous key or the keys differ at minute precision:
			// a message at 10:05 after one at 10:05 on the same day hides its time, while one at
			// 10:06 shows it. An unparsable current time yields "" and so differs from any set
			// lastTime.
			if (lastTime.equals(""))
			{
				holder.sendTime.setVisibility(View.VISIBLE);
				holder.sendTime.setText(mymsgitem.send_time);
			}
			else
			{
				if (!lastTime.equals(getTimeFormatString(new MessageItem(cursor).send_time)))
				{
					holder.sendTime.setVisibility(View.VISIBLE);
					holder.sendTime.setText(mymsgitem.send_time);
				}
				else
					holder.sendTime.setVisibility(View.GONE);
			}
			String pic = mymsgitem.user_face;
			holder.userName.setText(mymsgitem.getUser_email());
			// With no avatar URL, a fixed resource is used for answer rows and head_default for
			// everyone else.
			if (pic != null && !pic.equals(""))
			{
				QDApplicationContext.imageLoader.displayImage(pic, holder.headerImage, defaultOptions);
			}
			else
			{
				if (mymsgitem.getUser_type().equals("1"))
					holder.headerImage.setImageResource(2130837890);
				else
					holder.headerImage.setImageResource(R.drawable.head_default);
			}
			// Dispatches content by side and type; msg_type 4 and unlisted values fill nothing.
			// The same holder is passed as both target and holder.
			if (mymsgitem.getUser_type().equals("2"))
			{
				switch (msg_type)
				{
					case 1:
						holder.question_detail.setText(mymsgitem.msg_content);
					break;
					case 2:
						LeftImage(msg_type, mymsgitem, holder, holder);
					break;
					case 3:
						LeftAudio(msg_type, mymsgitem, holder, holder);
					break;
					case 4:
					break;
				}
			}
			else if (mymsgitem.getUser_type().equals("1"))
			{
				switch (msg_type)
				{
					case 1:
						RightText(mymsgitem, holder);
					break;
					case 2:
						RightImage(msg_type, mymsgitem, holder, holder);
					break;
					case 3:
						RightAudio(msg_type, mymsgitem, holder, holder);
					break;
					case 4:
					break;
				}
			}
		}
	}

	/**
	 * Converts "yyyy-MM-dd HH:mm" to the compact "yyyyMMddHHmm" key used for minute comparison.
	 * Empty text, a parse failure, or null (whose equals call throws into the catch) all yield "".
	 */
	public String getTimeFormatString(String time)
	{
		try
		{
			if (!time.equals(""))
			{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date mydate = sdf.parse(time);
				return new SimpleDateFormat("yyyyMMddHHmm").format(mydate);
			}
			else
				return "";
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * Each row is either taken from viewMap or built by newView followed by bindView; convertView
	 * is not used.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Cursor cursor = getCursor();
		if (position != 0)
		{
			// The previous row's minute key is read first, because the same cursor is then moved
			// to this row; if the move fails, lastTime keeps its earlier value.
			if (cursor.moveToPosition(position - 1))
			{
				lastTime = getTimeFormatString(new MessageItem(cursor).send_time);
			}
		}
		else
		{
			// the first row has no previous message to compare against
			lastTime = "";
		}
		// Moving back is required so newView and bindView read this row and not the one above it.
		cursor.moveToPosition(position);
		View view = viewMap.get(new MessageItem(cursor).msg_id);
		if (view == null)
		{
			view = newView(context, cursor, parent);
			bindView(view, context, cursor);
		}
		return view;
	}

	/**
	 * 
	 * @Description 比较是否是同一分钟时间
	 * @param time1
	 *            yyyy-MM-dd HH:mm
	 * @param time2
	 *            yyyy-MM-dd HH:mm
	 * @return 是否是同一分钟
	 */
	public boolean isSameMin(String time1, String time2)
	{
		try
		{
			// Empty input returns false straight away; unparsable or null input lands in the catch
			// and also returns false.
			if (!time1.equals("") && !time2.equals(""))
			{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date mydate = sdf.parse(time1);
				SimpleDateFormat sdf_ = new SimpleDateFormat("yyyyMMddHHmm");
				String str1 = sdf_.format(mydate);
				String str2 = sdf_.format(sdf.parse(time2));
				if (str1.equals(str2))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Chooses the layout from user_type and msg_type; msg_type 4 and any unlisted type leave
	 * rowView null.
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		MessageItem mymsgitem = new MessageItem(cursor);
		View rowView = null;
		// Integer.parseInt throws on non-numeric msg_type text.
		if (mymsgitem.msg_type != null && !mymsgitem.msg_type.equals(""))
		{
			int msg_type = Integer.parseInt(mymsgitem.msg_type);
			if (mymsgitem.getUser_type().equals("2"))
			{
				switch (msg_type)
				{
					case 1:
						rowView = LayoutInflater.from(context).inflate(R.layout.question_chat_item, null);
					break;
					case 2:
						rowView = LayoutInflater.from(context).inflate(R.layout.question_image_chat_item, null);
					break;
					case 3:
						rowView = LayoutInflater.from(context).inflate(R.layout.question_voice_chat_item, null);
					break;
					case 4:
					break;
				}
			}
			else if (mymsgitem.getUser_type().equals("1"))
			{
				switch (msg_type)
				{
					case 1:
						rowView = LayoutInflater.from(context).inflate(R.layout.answer_chat_item, null);
					break;
					case 2:
						rowView = LayoutInflater.from(context).inflate(R.layout.answer_image_chat_item, null);
					break;
					case 3:
						rowView = LayoutInflater.from(context).inflate(R.layout.answer_voice_chat_item, null);
					break;
					case 4:
					break;
				}
			}
			else
			{
				// Any other user_type is parsed: zero or below inflates the service layout, and a
				// positive value other than 1 or 2 falls back to the question text layout.
				rowView = Integer.valueOf(mymsgitem.getUser_type()) <= 0 ? LayoutInflater.from(context).inflate(
						R.layout.chat_maininfo, null) : LayoutInflater.from(context).inflate(
						R.layout.question_chat_item, null);
			}
		}
		else
		{
			// Rows without a msg_type use the question text layout.
			rowView = LayoutInflater.from(context).inflate(R.layout.question_chat_item, null);
		}
		return rowView;
	}

	/**
	 * img click listener
	 */
	public class imgClick implements View.OnClickListener
	{
		/**
		 * Only imgUrl is read on click; fileName and type are stored but play no part in onClick.
		 * Callers pass "1" for a local path and "2" for a remote URL.
		 */
		String imgUrl = "";
		String type;
		String fileName = "";
		public imgClick(String filename, String url, String type)
		{
			this.imgUrl = url;
			this.type = type;
			this.fileName = filename;
		}

		@Override
		public void onClick(View view)
		{
			// A null or empty URL makes the tap do nothing; otherwise the zoom screen receives the
			// path or URL as the "imgUrl" extra.
			if (imgUrl != null && !imgUrl.equals(""))
			{
				Intent myIntent = new Intent(context, ImageZoomActivity.class);
				myIntent.putExtra("imgUrl", imgUrl);
				context.startActivity(myIntent);
			}
		}

	}

	/**
	 * @param position
	 * @param mymsgitem
	 * @param target
	 * @param holder
	 */
	void LeftAudio(int position, final MessageItem mymsgitem, ViewHolder target, final ViewHolder holder)
	{
		// Callers pass msg_type as position, so this guard only stops a caller that passes -1.
		if (position != -1)
		{
			final String path = ChatConfig.DOWNLOADPATH + "/" + mymsgitem.file_name;
			File file = new File(path);
			// The voice file is looked for under ChatConfig.DOWNLOADPATH by file_name; if it is
			// missing, it is fetched before the row becomes playable.
			if (!file.exists())
			{
				// Created on the binding thread, so handleMessage runs there and may touch views.
				// what 1 finishes the row as playable and what 0 hides the spinner and shows the
				// failure icon.
				final Handler downloadStatus = new Handler()
				{
					public void handleMessage(Message msg)
					{
						if (msg.what == 1)
						{
							holder.question_ll_voice_Pro.setVisibility(View.GONE);
							holder.question_ll_voice_fail.setVisibility(View.GONE);
							final int voice_time;
							// The stored play time is rounded to whole seconds when positive;
							// otherwise the file's duration is taken from the activity and divided
							// by 1000 in integer math, so 4500 becomes 4.
							if (mymsgitem.getFile_play_time() > 0)
								voice_time = Integer.parseInt(String.valueOf(Math.round(mymsgitem.getFile_play_time())));
							else
								voice_time = weak.get().getVoiceDuration(path) / 1000;
							// The bubble widens with length: three spaces plus one per second, so
							// a 5-second clip gets 8 spaces and the label "5''".
							StringBuffer sb = new StringBuffer();
							sb.append("   ");
							for (int i = 0; i < voice_time; i++)
							{
								sb.append(" ");
							}
							holder.question_voice_length_text.setText(voice_time + "''");
							holder.question_detail_voice.setText(sb);
							holder.question_detail_voice.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									// Until the user accepts the tips dialog, tapping shows the
									// dialog instead of playing.
									if (!mListen2Doctor)
									{
										new AlertDialog.Builder(context)
												.setTitle("语音提示")
												.setMessage(mContext.getResources().getString(R.string.chat_voice_tips))
												.setPositiveButton("知道了，听建议", new DialogInterface.OnClickListener()
												{
													@Override
													public void onClick(DialogInterface dialog, int which)
													{
														dialog.dismiss();
														// The flag is set before performClick so the
														// repeated click passes the gate and starts playback
														// without a second tap.
														mListen2Doctor = true;
														holder.question_detail_voice.performClick();
													}
												}).setNegativeButton("放弃不听", new DialogInterface.OnClickListener()
												{
													@Override
													public void onClick(DialogInterface dialog, int which)
													{
														dialog.dismiss();
													}
												}).create().show();
									}
									else
									{
										// Claiming lastVoiceIsPlaying makes any other row's timer
										// thread stop at its next one-second check; clicks are
										// disabled until this row's own timer ends.
										lastVoiceIsPlaying = mymsgitem.file_name;
										holder.question_detail_voice.setClickable(false);
										weak.get().playVoice(path);
										holder.question_voice_anim_img
												.setImageResource(R.drawable.chatto_voice_playing_left);
										holder.animationLeft = (AnimationDrawable) holder.question_voice_anim_img
												.getDrawable();
										holder.animationLeft.start();
										final Handler voice_play_handler = new Handler()
										{
											public void handleMessage(Message msg)
											{
												holder.animationLeft.stop();
												holder.question_voice_anim_img.setImageResource(R.drawable.adj);
												holder.question_detail_voice.setClickable(true);
												super.handleMessage(msg);
											}
										};
										// The loop counts seconds until the count exceeds
										// voice_time or another voice takes over. For voice_time
										// 3, it sleeps at counts 1 through 4 and exits when 3 >= 4
										// fails, about 4 seconds, then the handler restores the
										// idle icon and re-enables the click.
										new Thread()
										{
											@Override
											public void run()
											{
												try
												{
													int voice_play_time = 0;
													do
													{
														voice_play_time++;
														sleep(1000);
													}
													while (voice_time >= voice_play_time
															&& lastVoiceIsPlaying.equals(mymsgitem.file_name));
													voice_play_handler.sendEmptyMessage(1);
												}
												catch (InterruptedException e)
												{
													e.printStackTrace();
												}
											}
										}.start();
									}

								}
							});
						}
						else if (msg.what == 0)
						{
							holder.question_ll_voice_Pro.setVisibility(View.GONE);
							holder.question_ll_voice_fail.setVisibility(View.VISIBLE);
						}
						super.handleMessage(msg);
					}

				};
				// The download runs off the UI thread and reports through downloadStatus; path is
				// the target file and msg_id identifies the message.
				new Thread()
				{
					@Override
					public void run()
					{
						weak.get().downloadQuestionFileThread2(mymsgitem.file_path, downloadStatus, path,
								mymsgitem.msg_id);
					}
				}.start();
			}
			else
			{
				// The file is already on disk, so the spinner and failure icon are hidden right
				// away.
				target.question_ll_voice_Pro.setVisibility(View.GONE);
				target.question_ll_voice_fail.setVisibility(View.GONE);
				final int voice_time;
				if (mymsgitem.getFile_play_time() > 0)
					voice_time = Integer.parseInt(String.valueOf(Math.round(mymsgitem.getFile_play_time())));
				else
					voice_time = weak.get().getVoiceDuration(path) / 1000;
				StringBuffer sb = new StringBuffer();
				sb.append("   ");
				for (int i = 0; i < voice_time; i++)
				{
					sb.append(" ");
				}
				target.question_voice_length_text.setText(voice_time + "''");
				target.question_detail_voice.setText(sb);
				// A zero-second result leaves the bubble without a click listener, so it cannot
				// start playback.
				if (voice_time > 0)
				{
					target.question_detail_voice.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View arg0)
						{
							if (!mListen2Doctor)
							{
								new AlertDialog.Builder(context)
										.setTitle("语音提示")
										.setMessage(mContext.getResources().getString(R.string.chat_voice_tips))
										.setPositiveButton("知道了，听建议", new DialogInterface.OnClickListener()
										{
											@Override
											public void onClick(DialogInterface dialog, int which)
											{
												dialog.dismiss();
												mListen2Doctor = true;
												holder.question_detail_voice.performClick();
											}
										}).setNegativeButton("放弃不听", new DialogInterface.OnClickListener()
										{
											@Override
											public void onClick(DialogInterface dialog, int which)
											{
												dialog.dismiss();
											}
										}).create().show();
							}
							else
							{
								holder.question_detail_voice.setClickable(false);
								lastVoiceIsPlaying = mymsgitem.file_name;
								weak.get().playVoice(path);
								holder.question_voice_anim_img.setImageResource(R.drawable.chatto_voice_playing_left);
								holder.animationLeft = (AnimationDrawable) holder.question_voice_anim_img
										.getDrawable();
								holder.animationLeft.start();
								final Handler voice_play_handler = new Handler()
								{
									public void handleMessage(Message msg)
									{
										holder.animationLeft.stop();
										holder.question_voice_anim_img.setImageResource(R.drawable.adj);
										holder.question_detail_voice.setClickable(true);
										super.handleMessage(msg);
									}
								};
								new Thread()
								{
									@Override
									public void run()
									{
										try
										{
											int voice_play_time = 0;
											do
											{
												voice_play_time++;
												sleep(1000);
											}
											while (voice_time >= voice_play_time
													&& lastVoiceIsPlaying.equals(mymsgitem.file_name));
											voice_play_handler.sendEmptyMessage(1);
										}
										catch (InterruptedException e)
										{
											e.printStackTrace();
										}
									}
								}.start();
							}
						}
					});
				}
			}
		}
	}

	/**
	 * @param position
	 * @param mymsgitem
	 * @param target
	 * @param holder
	 */
	void LeftImage(final int position, final MessageItem mymsgitem, ViewHolder target, ViewHolder holder)
	{
		// As in LeftAudio, position carries msg_type, so the guard only stops an explicit -1.
		if (position != -1)
		{
			String path = ChatConfig.DOWNLOADPATH + "/" + mymsgitem.file_name;
			File file = new File(path);
			// Without a local copy, the remote file_path is loaded by the shared image loader and
			// opened by URL on tap; an empty path shows a fixed resource with no tap action.
			if (!file.exists())
			{
				if (mymsgitem.file_path != null && !mymsgitem.file_path.equals(""))
				{
					QDApplicationContext.imageLoader.displayImage(mymsgitem.file_path, target.question_image);
					target.question_image.setOnClickListener(new imgClick(mymsgitem.file_name,
							mymsgitem.file_path, "2"));
				}
				else
				{
					target.question_image.setImageResource(2130837890);
				}
			}
			else
			{
				// A local copy is shown as a 120x120 thumbnail from the activity, and a tap opens
				// the zoom screen with the local path.
				target.question_image.setImageBitmap(weak.get().getImageThumbnail(path, 120, 120));
				target.question_image.setOnClickListener(new imgClick(mymsgitem.file_name, path, "1"));
			}
		}
	}

	/**
	 * @param path
	 *            图片文件路径
	 * **/
	public Bitmap ReadBitmapById(String path)
	{
		// Decodes a file into a rounded-corner preview. A missing file or a decode error gives
		// null, and the stream is closed in finally even if decoding throws.
		Bitmap bit = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// Decoding at a quarter of each side: a 1000x800 image comes out near 250x200.
		opt.inSampleSize = 4;
		try
		{
			File file = new File(path);
			if (file.exists())
			{
				InputStream is = new FileInputStream(path);
				try
				{
					bit = BitmapFactory.decodeStream(is, null, opt);
				}
				finally
				{
					is.close();
				}
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			bit = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			bit = null;
		}
		if (bit == null)
			return null;
		// Results over 180 pixels on either side are passed to the activity's comp with 180 and
		// 180 before the corners are rounded with radius 20.
		if (bit.getWidth() > 180 || bit.getHeight() > 180)
		{
			bit = weak.get().comp(bit, 180, 180);
		}
		return ImageUtils.roundBitmapCorners(bit, 20);
	}

	/**
	 * Unlike the left side there is no position guard and no tips dialog: a tap on an answer voice
	 * plays it directly, using the same one-second timer as LeftAudio.
	 */
	void RightAudio(int position, final MessageItem mymsgitem, ViewHolder target, final ViewHolder holder)
	{
		final String path = ChatConfig.DOWNLOADPATH + "/" + mymsgitem.file_name;
		File file = new File(path);
		if (!file.exists())
		{
			final Handler downloadStatus = new Handler()
			{
				public void handleMessage(Message msg)
				{
					if (msg.what == 1)
					{
						final int voice_time;
						if (mymsgitem.getFile_play_time() > 0)
							voice_time = Integer
									.parseInt(String.valueOf(Math.round(mymsgitem.getFile_play_time())));
						else
							voice_time = weak.get().getVoiceDuration(path) / 1000;
						StringBuffer sb = new StringBuffer();
						sb.append("   ");
						for (int i = 0; i < voice_time; i++)
						{
							sb.append(" ");
						}
						holder.voice_length_text.setText(voice_time + "''");
						holder.answer_detail_voice.setText(sb);
						holder.answer_ll_voice_Pro.setVisibility(View.GONE);
						holder.answer_ll_voice_fail.setVisibility(View.GONE);
						// Status is not consulted after a download; both indicators are simply
						// hidden before the listener is set.
						holder.answer_detail_voice.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								lastVoiceIsPlaying = mymsgitem.file_name;
								holder.answer_detail_voice.setClickable(false);
								weak.get().playVoice(path);
								holder.answer_voice_anim_img.setImageResource(R.drawable.chatfrom_voice_playing);
								holder.animationRight = (AnimationDrawable) holder.answer_voice_anim_img
										.getDrawable();
								holder.animationRight.start();
								final Handler voice_play_handler = new Handler()
								{
									public void handleMessage(Message msg)
									{
										holder.animationRight.stop();
										holder.answer_voice_anim_img.setImageResource(2130837598);
										holder.answer_detail_voice.setClickable(true);
										super.handleMessage(msg);
									}
								};
								new Thread()
								{
									@Override
									public void run()
									{
										try
										{
											int voice_play_time = 0;
											do
											{
												voice_play_time++;
												sleep(1000);
											}
											while (voice_time >= voice_play_time
													&& lastVoiceIsPlaying.equals(mymsgitem.file_name));
											voice_play_handler.sendEmptyMessage(1);
										}
										catch (InterruptedException e)
										{
											e.printStackTrace();
										}
									}
								}.start();
							}
						});
					}
					else if (msg.what == 0)
					{
						holder.answer_ll_voice_Pro.setVisibility(View.GONE);
						holder.answer_ll_voice_fail.setVisibility(View.VISIBLE);
					}
					super.handleMessage(msg);
				}

			};
			new Thread()
			{
				@Override
				public void run()
				{
					weak.get().downloadQuestionFileThread2(mymsgitem.file_path, downloadStatus, path,
							mymsgitem.msg_id);
				}
			}.start();
		}
		else
		{
			// For an existing file, the click listener is set whatever voice_time is, and the send
			// indicators follow status.
			target.answer_ll_voice.setVisibility(View.VISIBLE);
			final int voice_time;
			if (mymsgitem.getFile_play_time() > 0)
				voice_time = Integer.parseInt(String.valueOf(Math.round(mymsgitem.getFile_play_time())));
			else
				voice_time = weak.get().getVoiceDuration(path) / 1000;
			StringBuffer sb = new StringBuffer();
			sb.append("   ");
			for (int i = 0; i < voice_time; i++)
			{
				sb.append(" ");
			}
			target.voice_length_text.setText(voice_time + "''");
			target.answer_detail_voice.setText(sb);
			target.answer_detail_voice.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					lastVoiceIsPlaying = mymsgitem.file_name;
					holder.answer_detail_voice.setClickable(false);
					weak.get().playVoice(path);
					holder.answer_voice_anim_img.setImageResource(R.drawable.chatfrom_voice_playing);
					holder.animationRight = (AnimationDrawable) holder.answer_voice_anim_img
							.getDrawable();
					holder.animationRight.start();
					final Handler voice_play_handler = new Handler()
					{
						public void handleMessage(Message msg)
						{
							holder.animationRight.stop();
							holder.answer_voice_anim_img.setImageResource(2130837598);
							holder.answer_detail_voice.setClickable(true);
							super.handleMessage(msg);
						}
					};
					new Thread()
					{
						@Override
						public void run()
						{
							try
							{
								int voice_play_time = 0;
								do
								{
									voice_play_time++;
									sleep(1000);
								}
								while (voice_time >= voice_play_time
										&& lastVoiceIsPlaying.equals(mymsgitem.file_name));
								voice_play_handler.sendEmptyMessage(1);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
						}
					}.start();
				}
			});
			// status "3" shows the sending spinner, "4" shows the failure icon, and every other
			// value hides both.
			if (mymsgitem.status.equals("3"))
			{
				// message sending
				target.answer_ll_voice_Pro.setVisibility(View.VISIBLE);
				target.answer_ll_voice_fail.setVisibility(View.GONE);
			}
			else if (mymsgitem.status.equals("4"))
			{
				// send error
				target.answer_ll_voice_Pro.setVisibility(View.GONE);
				target.answer_ll_voice_fail.setVisibility(View.VISIBLE);
			}
			else
			{
				target.answer_ll_voice_Pro.setVisibility(View.GONE);
				target.answer_ll_voice_fail.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * @param position
	 * @param mymsgitem
	 * @param target
	 * @param holder
	 */
	void RightImage(int position, final MessageItem mymsgitem, ViewHolder target, ViewHolder holder)
	{
		// An answer image is shown either by remote URL or from a local file, with upload
		// indicators only on the local path.
		String path = ChatConfig.DOWNLOADPATH + "/" + mymsgitem.file_name;
		File file = new File(path);
		// The "ttp" test is true for values such as those starting with http, where it sits at
		// index 1; a missing file with such a value is loaded remotely and has no upload
		// indicator.
		if (!file.exists() && mymsgitem.file_path.indexOf("ttp") > 0)
		{
			target.answerfile_image_uploadPro.setVisibility(View.GONE);
			QDApplicationContext.imageLoader.displayImage(mymsgitem.file_path, target.answer_detail_image);
			target.answer_detail_image.setOnClickListener(new imgClick(mymsgitem.file_name, mymsgitem.file_path,
					"2"));
		}
		else
		{
			// When the downloaded copy is absent and file_path is not remote, file_path itself is
			// used as the local path to thumbnail.
			if (!file.exists())
				path = mymsgitem.file_path;
			target.answer_detail_image.setImageBitmap(weak.get().getImageThumbnail(path, 120, 120));
			target.answer_detail_image.setOnClickListener(new imgClick(mymsgitem.file_name, path, "1"));
			// "0" hides both indicators, "3" shows the upload spinner and "4" the failure icon;
			// any other status leaves them as they were.
			if (mymsgitem.status.equals("0"))
			{
				// message sending is ok
				target.answerfile_image_uploadPro.setVisibility(View.GONE);
				target.answer_ll_image_fail.setVisibility(View.GONE);
			}
			if (mymsgitem.status.equals("3"))
			{
				// message sending
				target.answerfile_image_uploadPro.setVisibility(View.VISIBLE);
				target.answer_ll_image_fail.setVisibility(View.GONE);
			}
			else if (mymsgitem.status.equals("4"))
			{
				// send error
				target.answerfile_image_uploadPro.setVisibility(View.GONE);
				target.answer_ll_image_fail.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * @param mymsgitem
	 * @param holder
	 */
	void RightText(final MessageItem mymsgitem, ViewHolder holder)
	{
		// A null msg_content skips the text and the status indicators alike; otherwise "3" shows
		// the spinner, "4" the failure icon, and any other status hides both.
		if (mymsgitem.msg_content != null)
		{
			holder.answer_detail.setText(mymsgitem.msg_content);
			if (mymsgitem.status.equals("3"))
			{
				// message sending
				holder.answer_ll_text_Pro.setVisibility(View.VISIBLE);
				holder.answer_ll_text_fail.setVisibility(View.GONE);
			}
			else if (mymsgitem.status.equals("4"))
			{
				// send error
				holder.answer_ll_text_Pro.setVisibility(View.GONE);
				holder.answer_ll_text_fail.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.answer_ll_text_Pro.setVisibility(View.GONE);
				holder.answer_ll_text_fail.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 聊天会话界面的布局-控件集合类
	 */
	static class ViewHolder
	{
		/**
		 * Only the fields for the row's own layout are filled by bindView; all others stay null
		 * for that row.
		 */
		ImageView headerImage;
		TextView serviceText;
		TextView sendTime;
		TextView userName;
		LinearLayout left_content;
		LinearLayout answer_ll_text;
		ImageView answer_ll_text_fail;
		ProgressBar answer_ll_text_Pro;
		ProgressBar answerfile_image_uploadPro;

		LinearLayout question_ll_voice;
		ProgressBar question_ll_voice_Pro;
		ImageView question_ll_voice_fail;
		TextView question_detail_voice;

		ImageView question_voice_anim_img;
		TextView question_voice_length_text;
		/**
		 * Holds the drawable started on play so the timer's handler can stop that same animation
		 * later; animationRight does the same for answer rows.
		 */
		AnimationDrawable animationLeft;
		// left
		TextView question_detail;
		ImageView question_image;

		// right
		TextView answer_detail;
		ImageView answer_detail_image;

		LinearLayout answer_ll_voice;
		ProgressBar answer_ll_voice_Pro;
		ImageView answer_ll_voice_fail;
		TextView answer_detail_voice;
		TextView voice_length_text;
		ImageView answer_ll_image_fail;
		ImageView answer_voice_anim_img;
		AnimationDrawable animationRight;
	}
}
