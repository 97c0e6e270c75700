/*
 * Renders chat rows from a message cursor as list items, choosing a layout and binding text, image
 * or voice content by the sender's user type and message type. getView first stores the previous
 * row's send time at minute precision in lastTime. newView then inflates the row's layout, and
 * bindView fills a ViewHolder and hands off to LeftAudio, LeftImage, RightAudio, RightImage or
 * RightText. Voice rows download missing files on a background thread and report back through a
 * Handler, and playback runs through the hosting ChatCompositeActivity with a one-second polling
 * thread that resets the bubble animation. mListen2Doctor and lastVoiceIsPlaying are shared by
 * every row of the adapter.
 */
package com.zallatra.pkuszh.activity.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import com.zallatra.pkuszh.activity.DocHomepageActivity;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.photoview.sample.ImageZoomActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChatCompositeAdapter extends SimpleCursorAdapter {
	/**
	 * Static, so each new adapter overwrites it and all instances use the context of the latest
	 * one; image clicks and the listening-prompt dialogs are started from it.
	 */
	static Context context;
	private static final String TAG = ChatCompositeAdapter.class.getSimpleName();
	/**
	 * Looked up by msg_id in getView; a view found here is returned without being rebound.
	 */
	private Map<String, View> viewMap = new HashMap<String, View>();
	/**
	 * Minute-precision time key of the row above the one being bound. getView writes it just
	 * before bindView reads it, and it is empty for the first row, which makes the time label
	 * show.
	 */
	String lastTime="";
	String userId="";
	/**
	 * Once the user accepts the listening prompt on any left voice bubble, this stays true and
	 * later taps on left voice bubbles play straight away.
	 */
	boolean mListen2Doctor=false;
	DoctorItem doc_item;
	/**
	 * Held weakly so the adapter does not keep the activity alive. The constructor casts the given
	 * context, so the adapter must be built with a ChatCompositeActivity or it throws
	 * ClassCastException.
	 */
	WeakReference<ChatCompositeActivity> weak;
	DisplayImageOptions defaultOptions;
	/**
	 * file_name of the most recently tapped voice; each playback watcher thread stops its
	 * animation as soon as this names another file.
	 */
	String lastVoiceIsPlaying="";
	public ChatCompositeAdapter(Context context, int layout, Cursor c, String[] from, int[] to,String userId,DoctorItem doc_item) {
		super(context, layout, c, from, to);
		this.doc_item=doc_item;
		this.context=context;
		this.userId=userId;
		weak=new WeakReference<ChatCompositeActivity>((ChatCompositeActivity) context);
		// Avatar options: default_user while loading or for an empty URI, nurse_header on failure,
		// cached in memory and on disk, scaled exactly and decoded as RGB_565.
		defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_user).showImageForEmptyUri(R.drawable.default_user)
				.showImageOnFail(R.drawable.nurse_header).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Maps a message's file name to its cache location by keeping only the last path segment, e.g.
	 * "a/b/v.amr" gives DOWNLOADPATH + "/v.amr"; a null name yields the literal segment "null".
	 */
	private static String localFilePath(String fileName) {
		String name = fileName == null ? null : new File(fileName).getName();
		return ChatConfig.DOWNLOADPATH + "/" + name;
	}

	

	/**
	 * Binds a received (left) voice message. If the file is not cached yet, a Handler created on
	 * the binding thread is handed to the activity's download, which runs on a background thread:
	 * what 1 fills in the length and click handling, what 0 shows the fail icon. If the file is
	 * cached, the same is done at once, except that a 0-second bubble gets no click listener.
	 * Until mListen2Doctor is set, tapping asks for confirmation first.
	 */
	void LeftAudio(int msgType, final MessageItem item, ViewHolder holder,final ViewHolder clickHolder) {
		if (msgType != -1) {
			
			final String localPath = localFilePath(item.file_name);

			System.out.println("questionFileLocal = "  + localPath );

			File f = new File(localPath);
			if (!f.exists()) {
				// 文件不存在下载
				final Handler downloadStatus = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if (msg.what == 1) {
							// 下载成功

							clickHolder.question_ll_voice_Pro
									.setVisibility(View.GONE);
							clickHolder.question_ll_voice_fail
									.setVisibility(View.GONE);

							int voiceLength = 0;
							// A stored play time wins, e.g. 4.6 rounds to 5. Otherwise the file's
							// duration in milliseconds is cut to whole seconds, so 2999 ms gives
							// 2.
							if (item.getFile_play_time() > 0) {
								voiceLength = Integer.parseInt(String
										.valueOf(Math.round(item
												.getFile_play_time())));
							} else {
								voiceLength = weak.get().getVoiceDuration(
										localPath) / 1000;
							}

							// Copied to a final local so the click listener and the watcher thread
							// can capture it.
							final int seconds = voiceLength;
							// Three spaces plus one per second widen the bubble with the message
							// length: a 5-second voice gets 8 spaces.
							StringBuffer buffer = new StringBuffer();
							buffer.append("   ");
							for (int j = 0; j < voiceLength; j++) {
								buffer.append(" ");
							}
							
							clickHolder.question_voice_length_text
									.setText(seconds + "''");
							
							clickHolder.question_detail_voice.setText(buffer);
							clickHolder.question_detail_voice
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											// 点击声音气泡弹出语音提示
											if(!mListen2Doctor){
												AlertDialog.Builder builder=new AlertDialog.Builder(context);
												builder.setTitle("语音提示").setMessage(mContext.getResources().getString(R.string.firsttowhat2listen)).setPositiveButton("知道了，听建议", new DialogInterface.OnClickListener() {
													
													@Override
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
														mListen2Doctor=true;
														clickHolder.question_detail_voice.performClick();
													} 
												}).setNegativeButton("放弃不听", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
													}
												}).create().show(); 
											}else{
												//如果点击不是在仅的播放 -单播的时候设置不能继续点
												lastVoiceIsPlaying = item.file_name;
												// Stays disabled until the stop handler runs, so the
												// same bubble cannot start overlapping playbacks.
												clickHolder.question_detail_voice.setClickable(false);
												weak.get().playVoice(localPath);
												clickHolder.question_voice_anim_img.setImageResource(R.drawable.question_left_img_anim);
												clickHolder.animationLeft = ((AnimationDrawable) clickHolder.question_voice_anim_img.getDrawable());
												clickHolder.animationLeft.start();
												// Created inside onClick on the UI thread, so the
												// watcher thread can post the animation reset back
												// to it.
												final Handler stopHandler = new Handler() {
													@Override
													public void handleMessage(
															Message msg) {
														clickHolder.animationLeft.stop();
														clickHolder.question_voice_anim_img.setImageResource(R.drawable.voice_from_icon);
														clickHolder.question_detail_voice.setClickable(true);
														super.handleMessage(msg);
													}
												};

												// Polls once a second. With seconds = 3, wakes 1 to
												// 3 keep waiting and wake 4 sends the stop, about
												// four seconds after the tap. A tap on another voice
												// ends the loop at the next wake.
												new Thread() {
													public void run() {
														int cycleLength = 0;
														while (true) {
															cycleLength++;

															try {
																sleep(1000);
																if (seconds >= cycleLength && lastVoiceIsPlaying.equals(item.file_name)) {
																	// 仍在播放本条语音，继续等待
																} else {
																	//最后一个已经播放完或者点击已经切换，本线程结束
																	stopHandler.sendEmptyMessage(1);
																	break;
																}
															} catch (InterruptedException e) {
																e.printStackTrace();
																break;
															}
														}
													};
												}.start();
											} 

										}

									});
						} else if (msg.what == 0) {
							// Download failed: the progress bar gives way to the fail icon, and no
							// click listener is attached.
							clickHolder.question_ll_voice_Pro
									.setVisibility(View.GONE);
							clickHolder.question_ll_voice_fail
									.setVisibility(View.VISIBLE);
						}

						super.handleMessage(msg);
					}
				};

				// 用线程 来下载问题文件
				new Thread() {
					public void run() {
						weak.get().downloadQuestionFileThread2(
								item.file_path, downloadStatus, localPath,item.msg_id);
					};
				}.start();

			} else {
				// 文件已存在
				holder.question_ll_voice_Pro.setVisibility(View.GONE);
				holder.question_ll_voice_fail.setVisibility(View.GONE);
				// 设定声音
				final int voiceLength;
				if (item.getFile_play_time() > 0) {
					voiceLength = Integer.parseInt(String.valueOf(Math
							.round(item.getFile_play_time())));
				} else {
					voiceLength = weak.get().getVoiceDuration(localPath) / 1000;
				}

				final int seconds = voiceLength;
				StringBuffer buffer = new StringBuffer();
				buffer.append("   ");
				for (int j = 0; j < seconds; j++) {
					buffer.append(" ");
				}
				
				holder.question_voice_length_text.setText(seconds + "''");
				holder.question_detail_voice.setText(buffer);
				//0''的语音不设置点击事件
				if(seconds>0){
					holder.question_detail_voice
					.setOnClickListener(new OnClickListener() {
	
						@Override
						public void onClick(View v) {
							// 点击声音气泡弹出语音提示
							if(!mListen2Doctor){
								AlertDialog.Builder builder=new AlertDialog.Builder(context);
								builder.setTitle("语音提示").setMessage(mContext.getResources().getString(R.string.firsttowhat2listen)).setPositiveButton("知道了，听建议", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										mListen2Doctor=true;
										// Replays through clickHolder, which bindView passes as
										// the same holder, so the flag check now takes the play
										// branch.
										clickHolder.question_detail_voice.performClick();
									} 
								}).setNegativeButton("放弃不听", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create().show(); 
							}else{
								// 单播时不能继续点
								clickHolder.question_detail_voice.setClickable(false);
								lastVoiceIsPlaying = item.file_name;
								weak.get().playVoice(localPath);
								clickHolder.question_voice_anim_img
										.setImageResource(R.drawable.question_left_img_anim);
								clickHolder.animationLeft = ((AnimationDrawable) clickHolder.question_voice_anim_img
										.getDrawable());
								clickHolder.animationLeft.start();
								final Handler stopHandler = new Handler() {
									@Override
									public void handleMessage(Message msg) {
										clickHolder.animationLeft.stop();
										clickHolder.question_voice_anim_img
												.setImageResource(R.drawable.voice_from_icon);
										clickHolder.question_detail_voice
												.setClickable(true);
										super.handleMessage(msg);
									}
								};
	
								new Thread() {
									public void run() {
										int cycleLength = 0;
										while (true) {
											cycleLength++;
	
											try {
												sleep(1000);
												if (seconds >= cycleLength&& lastVoiceIsPlaying.equals(item.file_name)) {
													// 仍在播放本条语音，继续等待
												} else {
													//最后一个已经播放完或者点击已经切换，本线程结束
													stopHandler.sendEmptyMessage(1);
													break;
												}
											} catch (InterruptedException e) {
												e.printStackTrace();
												break;
											}
										}
									};
								}.start();
							}
	
						}
	
					});
				}

			}

		}
	}

	/**
	 * Binds a received image. A cached file is shown as a 120x120 thumbnail and opens the local
	 * path when tapped. Otherwise a non-empty server path is loaded through the shared image
	 * loader and opens that URL, while an empty or null path shows the failure image with no click
	 * action.
	 */
	void LeftImage(int msgType, MessageItem item, ViewHolder holder,ViewHolder clickHolder) {

		if (msgType != -1) {
			final String localPath = localFilePath(item.file_name);
			File f = new File(localPath);
			if (!f.exists()) {
				// 本地不存在：有服务端地址则加载，否则显示失败图片
				if(item.file_path==null || item.file_path.equals("")){
					holder.question_image.setImageResource(R.drawable.chatfile_image_failed);
				}else{
					QDApplicationContext.imageLoader
					.displayImage(item.file_path,
							holder.question_image);
					holder.question_image
							.setOnClickListener(new imgClick(item.file_name,item.file_path, "2"));
				}
			} else {
				// 本地存在，取本地的路径
				holder.question_image.setImageBitmap(weak.get()
						.getImageThumbnail(localPath, 120, 120));
				holder.question_image
						.setOnClickListener(new imgClick(item.file_name,localPath, "1"));
			}

		}
	}

	/**
	 * Binds a sent (right) voice message. It follows the download and playback steps of LeftAudio
	 * but without the msgType guard and without the listening prompt, and a 0-second voice still
	 * gets a listener. When the file is cached it also shows the send status: "3" shows the
	 * progress bar, "4" the fail icon, and anything else hides both.
	 */
	void RightAudio(int msgType, final MessageItem item, ViewHolder holder,final ViewHolder clickHolder) {

		final String localPath = localFilePath(item.file_name);

		File f = new File(localPath);
		if (!f.exists()) {
			// 文件不存在下载
			final Handler downloadStatus = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 1) {
						// 下载成功
						
						int voiceLength = 0;
						if (item.getFile_play_time() > 0) {
							voiceLength = Integer.parseInt(String.valueOf(Math
									.round(item.getFile_play_time())));
						} else {
							voiceLength = weak.get().getVoiceDuration(localPath) / 1000;
						}

						final int seconds = voiceLength;
						StringBuffer buffer = new StringBuffer();
						buffer.append("   ");
						for (int j = 0; j < seconds; j++) {
							buffer.append(" ");
						}

						clickHolder.voice_length_text.setText(seconds + "''");
						
						clickHolder.answer_detail_voice.setText(buffer);
						
						
						
						clickHolder.answer_ll_voice_Pro.setVisibility(View.GONE);
						clickHolder.answer_ll_voice_fail.setVisibility(View.GONE);
						clickHolder.answer_detail_voice.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										//如果点击不是在仅的播放 -单播的时候设置不能继续点
										lastVoiceIsPlaying = item.file_name;
										clickHolder.answer_detail_voice.setClickable(false);
										weak.get().playVoice(localPath);
										clickHolder.answer_voice_anim_img
												.setImageResource(R.drawable.question_right_img_anim);
										clickHolder.animationRight = ((AnimationDrawable) clickHolder.answer_voice_anim_img
												.getDrawable());
										clickHolder.animationRight.start();
										final Handler stopHandler = new Handler() {
											@Override
											public void handleMessage(Message msg) {
												clickHolder.animationRight.stop();
												clickHolder.answer_voice_anim_img.setImageResource(R.drawable.voice_to_icon);
												clickHolder.answer_detail_voice.setClickable(true);
												super.handleMessage(msg);
											}
										};

										// Same one-second watcher as for left voices; it restores
										// voice_to_icon once the play time has passed or another
										// voice is tapped.
										new Thread() {
											public void run() {
												int cycleLength = 0;
												while (true) {
													cycleLength++;

													try {
														sleep(1000);
														if (seconds >= cycleLength && lastVoiceIsPlaying.equals(item.file_name)) {
															// 仍在播放本条语音，继续等待
														} else {
															//最后一个已经播放完或者点击已经切换，本线程结束
															stopHandler
																	.sendEmptyMessage(1);
															break;
														}
													} catch (InterruptedException e) {
														e.printStackTrace();
														break;
													}
												}
											};
										}.start();
										

									}

								});
					} else if (msg.what == 0) {
						clickHolder.answer_ll_voice_Pro.setVisibility(View.GONE);
						clickHolder.answer_ll_voice_fail
								.setVisibility(View.VISIBLE);
					}

					super.handleMessage(msg);
				}
			};

			// 用线程 来下载问题文件
			new Thread() {
				public void run() {
					weak.get().downloadQuestionFileThread2(
							item.file_path, downloadStatus, localPath,item.msg_id);
				};
			}.start();

		} else {
			// 文件存在,语音设定
			holder.answer_ll_voice.setVisibility(View.VISIBLE);

			int voiceLength = 0;
			if (item.getFile_play_time() > 0) {
				voiceLength = Integer.parseInt(String.valueOf(Math
						.round(item.getFile_play_time())));
			} else {
				voiceLength = weak.get().getVoiceDuration(localPath) / 1000;
			}

			final int seconds = voiceLength;
			StringBuffer buffer = new StringBuffer();
			buffer.append("   ");
			for (int j = 0; j < seconds; j++) {
				buffer.append(" ");
			}
			
			holder.voice_length_text.setText(seconds + "''");
			
			holder.answer_detail_voice.setText(buffer);
			// 文件存在,修改界面
			
			holder.answer_detail_voice
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							System.out.println("answer_detail_voice  onclick");
							lastVoiceIsPlaying = item.file_name;
							clickHolder.answer_detail_voice.setClickable(false);
							weak.get().playVoice(localPath);
							clickHolder.answer_voice_anim_img.setImageResource(R.drawable.question_right_img_anim);
							clickHolder.animationRight = ((AnimationDrawable) clickHolder.answer_voice_anim_img.getDrawable());
							clickHolder.animationRight.start();
							final Handler stopHandler = new Handler() {
								@Override
								public void handleMessage(Message msg) {
									clickHolder.animationRight.stop();
									clickHolder.answer_voice_anim_img.setImageResource(R.drawable.voice_to_icon);
									clickHolder.answer_detail_voice.setClickable(true);
									super.handleMessage(msg);
								}
							};

							new Thread() {
								public void run() {
									int cycleLength = 0;
									while (true) {
										cycleLength++;

										try {
											sleep(1000);
											if (seconds >= cycleLength
													&& lastVoiceIsPlaying
															.equals(item.file_name)) {
												// 仍在播放本条语音，继续等待
											} else {
												//最后一个已经播放完或者点击已经切换，本线程结束
												stopHandler.sendEmptyMessage(1);
												break;
											}
										} catch (InterruptedException e) {
											e.printStackTrace();
											break;
										}
									}
								};
							}.start();
						}

					});

			// Status codes: "3" is sending, "4" is failed, and any other value is treated as
			// delivered.
			if (item.status.equals("3")) {
				// 正在发送
				holder.answer_ll_voice_Pro.setVisibility(View.VISIBLE);
				holder.answer_ll_voice_fail.setVisibility(View.GONE);

			} else if (item.status.equals("4")) {
				// 发送失败
				holder.answer_ll_voice_Pro.setVisibility(View.GONE);
				holder.answer_ll_voice_fail.setVisibility(View.VISIBLE);

			} else {
				holder.answer_ll_voice_Pro.setVisibility(View.GONE);
				holder.answer_ll_voice_fail.setVisibility(View.GONE);
			}

		}
	}

	void RightImage(int msgType, MessageItem item, ViewHolder holder, ViewHolder clickHolder) {

		final String localPath = localFilePath(item.file_name);

		File f = new File(localPath);
		if (!f.exists()&&item.file_path.indexOf("ttp")>0) {
			// 图片不存在 从服务器取
			holder.answerfile_image_uploadPro.setVisibility(View.GONE);
			QDApplicationContext.imageLoader.displayImage(item.file_path, holder.answer_detail_image);
			holder.answer_detail_image.setOnClickListener(new imgClick(item.file_name,item.file_path,"2"));
		} else {
			//确保下载到本地的图片以本地路径显示
			String displayImgPath=null;
			if(!f.exists()){
				displayImgPath=item.file_path;
			}else {
				displayImgPath=localPath;
			}
			// 图片存在,去本地取local
			holder.answer_detail_image.setImageBitmap(weak.get().getImageThumbnail(displayImgPath, 120, 120));
			holder.answer_detail_image.setOnClickListener(new imgClick(item.file_name,displayImgPath,"1"));
			// "0" means the server has the image and hides both indicators. A status other than
			// "0", "3" or "4" leaves them as the layout set them.
			if (item.status.equals("0")) {
				// 已经发送到服务器
				holder.answerfile_image_uploadPro
						.setVisibility(View.GONE);
				holder.answer_ll_image_fail.setVisibility(View.GONE);

			}
			if (item.status.equals("3")) {
				// 正在发送
				holder.answerfile_image_uploadPro
						.setVisibility(View.VISIBLE);
				holder.answer_ll_image_fail.setVisibility(View.GONE);

			} else if (item.status.equals("4")) {
				// 发送失败
				holder.answerfile_image_uploadPro
						.setVisibility(View.GONE);
				holder.answer_ll_image_fail.setVisibility(View.VISIBLE);

			} 
		}
	}

	/**
	 * Binds a sent text; a null content leaves the row untouched, including its status indicators.
	 */
	void RightText(MessageItem item, ViewHolder holder) {
		if (item.msg_content != null) {

			holder.answer_detail.setText(item.msg_content);

			if (item.status.equals("3")) {
				// 正在发送
				holder.answer_ll_text_Pro.setVisibility(View.VISIBLE);
				holder.answer_ll_text_fail.setVisibility(View.GONE);

			} else if (item.status.equals("4")) {
				// 发送失败
				holder.answer_ll_text_Pro.setVisibility(View.GONE);
				holder.answer_ll_text_fail.setVisibility(View.VISIBLE);

			} else {
				// 服务器已经收到
				holder.answer_ll_text_Pro.setVisibility(View.GONE);
				holder.answer_ll_text_fail.setVisibility(View.GONE);
			}

		}
	}
	/**
	 * Holds one row's child views. Only those matching the row's role and message type are looked
	 * up; the rest stay null. animationLeft and animationRight keep the running voice animation so
	 * a stop handler can stop it later.
	 */
	static class ViewHolder{
		TextView serviceText;
		ImageView headerImage;
		TextView userName;
		TextView sendTime;
		ProgressBar answerfile_image_uploadPro;
		ImageView answer_ll_image_fail;
		ImageView answer_ll_voice_fail;
		ImageView answer_ll_text_fail;
		TextView question_detail;
		LinearLayout answer_ll_text;
		ProgressBar answer_ll_text_Pro;
		TextView answer_detail;
		TextView answer_detail_voice;
		ProgressBar answer_ll_voice_Pro;
		TextView voice_length_text;
		LinearLayout question_ll_voice;
		TextView question_detail_voice; 
		ImageView question_voice_anim_img;
		ProgressBar question_ll_voice_Pro;
		ImageView question_ll_voice_fail;
		TextView question_voice_length_text;
		ImageView question_image;
		ImageView answer_detail_image;
		LinearLayout answer_ll_voice;
		LinearLayout left_content;
		AnimationDrawable animationLeft;
		AnimationDrawable animationRight;
		ImageView answer_voice_anim_img;
		
	}
	/**
	 * Builds a ViewHolder the first time a view is bound, tags it onto the view, then fills the
	 * row. Rows with user type 0 or below are system tips, "2" rows use the question_ views and
	 * the Left binders, and "1" rows use the answer_ views and the Right binders. It relies on
	 * getView having set lastTime for the previous row just before the call.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		ViewHolder holder=null;
		MessageItem item = new MessageItem(cursor);
		// Parsed as an int; a non-numeric type throws NumberFormatException.
		int msgType = Integer.parseInt(item.msg_type); // 消息类型：文字 1，图片 2，语音 3
		if(null==view || null==view.getTag()){
			// 复用ViewHolder,避免重复findViewById
			holder=new ViewHolder();
			// User type 0 or below marks a system tip, whose layout has only system_text; a
			// non-numeric user type throws NumberFormatException.
			if(Integer.valueOf(item.getUser_type())<=0){
				holder.serviceText=(TextView) view.findViewById(R.id.system_text);
			}else{
			holder.sendTime=(TextView)view.findViewById(R.id.send_time);
			holder.headerImage=(ImageView) view.findViewById(R.id.HeaderImg);
			holder.userName = (TextView)view.findViewById(R.id.user_name);
				if (item.getUser_type().equals("2")) {
					// Tapping a "2" sender's avatar opens the doctor homepage. The unit, doctor
					// and department ids and the name come from the adapter's doc_item, not from
					// the row.
					holder.headerImage.setOnClickListener(new OnClickListener() { 
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext,
									DocHomepageActivity.class);
							intent.putExtra("unit_id",
									doc_item.getUnit_id()); // 单位id
							intent.putExtra("doc_id",
									doc_item.getDoctor_id()); // 医生id
							intent.putExtra("dep_id",
									doc_item.getDep_id()); // 科室id
							intent.putExtra("doc_name",doc_item.getDoctor_name()); // 医生姓名
							mContext.startActivity(intent);
						}
					});
					switch (msgType) {
					case 1:
						holder.left_content=(LinearLayout)view.findViewById(R.id.left_content);
						holder.question_detail=(TextView) view.findViewById(R.id.question_detail);
						break;
					case 2:
						holder.question_image=(ImageView) view.findViewById(R.id.question_image);
						break;
					case 3:
						holder.question_ll_voice=(LinearLayout) view.findViewById(R.id.question_ll_voice);
						holder.question_detail_voice=(TextView) view.findViewById(R.id.question_detail_voice); 
						holder.question_voice_anim_img=(ImageView) view.findViewById(R.id.question_voice_anim_img);
						holder.question_voice_length_text = (TextView) view.findViewById(R.id.question_voice_length_text);
						holder.question_ll_voice_Pro=(ProgressBar) view.findViewById(R.id.question_ll_voice_Pro);
						holder.question_ll_voice_fail=(ImageView) view.findViewById(R.id.question_ll_voice_fail);
						
						break;

					}
				}else if(item.getUser_type().equals("1")){
					switch (msgType) {
					case 1:
						holder.answer_ll_text=(LinearLayout) view.findViewById(R.id.answer_ll_text);
						holder.answer_detail=(TextView) view.findViewById(R.id.answer_detail);
						holder.answer_ll_text_Pro=(ProgressBar) view.findViewById(R.id.answer_ll_text_Pro);
						holder.answer_ll_text_fail=(ImageView) view.findViewById(R.id.answer_ll_text_fail);
						break;
					case 2:
						holder.answer_detail_image = (ImageView) view.findViewById(R.id.answer_detail_image);
						holder.answerfile_image_uploadPro = (ProgressBar) view.findViewById(R.id.answerfile_image_uploadPro);
						holder.answer_ll_image_fail = (ImageView) view.findViewById(R.id.answer_ll_image_fail);
						break;
					case 3:
						holder.answer_ll_voice=(LinearLayout) view.findViewById(R.id.answer_ll_voice);
						holder.voice_length_text=(TextView) view.findViewById(R.id.voice_length_text);
						holder.answer_detail_voice=(TextView) view.findViewById(R.id.answer_detail_voice);
						holder.answer_ll_voice_Pro=(ProgressBar) view.findViewById(R.id.answer_ll_voice_Pro);
						holder.answer_ll_voice_fail=(ImageView) view.findViewById(R.id.answer_ll_voice_fail);
						holder.answer_voice_anim_img = (ImageView) view.findViewById(R.id.answer_voice_anim_img);
						break;
					}
				}
			}
			view.setTag(holder);
		} else {
			holder=(ViewHolder) view.getTag();
		}
		
		if(Integer.valueOf(item.getUser_type())<=0){
			holder.serviceText.setText(item.msg_content);
		}else{
			// The label is hidden only when this row and the row above fall in the same minute,
			// e.g. 10:05:12 and 10:05:40 give the same key. An empty lastTime, from the first row
			// or an unparseable previous time, always shows it.
			if (lastTime.equals("")) {
				holder.sendTime.setVisibility(View.VISIBLE);
				holder.sendTime.setText(item.send_time);
			} else {
				// Reread from the cursor, which getView left at this row's position.
				MessageItem entityTolook=new MessageItem(cursor);
				String currentTime=getTimeFormatString(entityTolook.send_time);
				if (lastTime.equals(currentTime)) {
					holder.sendTime.setVisibility(View.GONE);
				} else {
					holder.sendTime.setVisibility(View.VISIBLE);
					holder.sendTime.setText(item.send_time);
				}
			}
			final String user_face=item.user_face;
			// 设定用户名
			holder.userName.setText(item.getUser_email());
	
			// 设定头像
			if (user_face != null && !user_face.equals("")) {
					QDApplicationContext.imageLoader.displayImage(
						user_face, holder.headerImage,
						defaultOptions);
				if(!item.getUser_type().equals("1")){
					holder.headerImage.setImageResource(R.drawable.nurse_header);
				}
			} else {
				// With no avatar URL, "1" senders show chatfile_image_failed and all others show
				// nurse_header.
				if(item.getUser_type().equals("1")){
					holder.headerImage.setImageResource(R.drawable.chatfile_image_failed);
				}else{
					holder.headerImage.setImageResource(R.drawable.nurse_header);
				}
			}
			// 调用下方的粗略判断function
			if (item.getUser_type().equals("2")) {
				switch (msgType) {
				case 1:
					holder.question_detail.setText(item.msg_content);
					break;
				case 3:
					LeftAudio(msgType, item, holder,holder);
					break;
				case 2:
					LeftImage(msgType, item, holder,holder);
					break;
				}
			}else if(item.getUser_type().equals("1")){
				switch (msgType) {
				case 1:
					RightText(item, holder);
					break;
				case 3:
					RightAudio(msgType, item, holder,holder);
					break;
				case 2:
					RightImage(msgType, item, holder,holder);
					break;
				}
			}
		}
		
		

	}
	
	/**
	 * Reduces a "yyyy-MM-dd HH:mm" send time to a "yyyyMMddHHmm" key for comparing rows by minute.
	 * The parser ignores trailing text, so seconds are dropped. An empty input returns ""
	 * directly, and a null or unparseable one throws inside the try, is logged and also returns
	 * "".
	 */
	public String getTimeFormatString(String sendTime){
		String formatTime="";
		try {
			if(!sendTime.equals("")){
				SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date parse = formatter.parse(sendTime);
				SimpleDateFormat sds=new SimpleDateFormat("yyyyMMddHHmm");
				formatTime=sds.format(parse);
			}
		} catch (Exception e) {
			Until.logTagged("TAG", ""+e.getMessage());
		}
		return formatTime;
	}
	
	/**
	 * Ignores convertView: unless viewMap holds a view for the row's msg_id, each call inflates
	 * and binds a new view. Before that it moves the cursor to the previous row to set lastTime,
	 * then back to this row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cursor cursor = (Cursor) getCursor();
		MessageItem entityTolook;
		if (position==0) {
			// 第一条没有上一条，始终显示时间
			lastTime="";
		} else{
			if (cursor.moveToPosition(position-1)) {
				entityTolook=new MessageItem(cursor);
				lastTime=getTimeFormatString(entityTolook.send_time);
			}
			
		}
		// Puts the cursor back on this row; newView and bindView read the message from here.
		if (cursor.moveToPosition(position)) {
		}
		
		View view;
		view=viewMap.get(new MessageItem(cursor).msg_id);
		if(null==view){
			view = newView(context, cursor, parent);
			bindView(view, context, cursor);
		}
		return view;
	}
	
	/**
	 * Picks the layout. An empty or null msg_type gets the plain text layout. Sender "2" uses
	 * view_message_item_text_who, right_audio_item or right_image_item, and sender "1" uses the
	 * question_*_left layouts. Other user types get system_tips at 0 or below and the text layout
	 * otherwise. For senders "1" or "2", an unknown message type leaves the view null.
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = null;
		MessageItem item = new MessageItem(cursor);
		
		if(item.msg_type==null || item.msg_type.equals("")){
			view = LayoutInflater.from(context).inflate(R.layout.view_message_item_text_who, null);
		}else{
			
			int msgType = Integer.parseInt(item.msg_type);
			if (item.getUser_type().equals("2")) {
				switch (msgType) {
				case 1:
					view = LayoutInflater.from(context).inflate(R.layout.view_message_item_text_who, null);
					break;
				case 3:
					view = LayoutInflater.from(context).inflate(R.layout.right_audio_item, null);
					break;
				case 2:
					view = LayoutInflater.from(context).inflate(R.layout.right_image_item, null);
					break;
				}
			}else if(item.getUser_type().equals("1")){
				switch (msgType) {
				case 1:
					view = LayoutInflater.from(context).inflate(R.layout.question_text_item_left, null);
					break;
				case 3:
					view = LayoutInflater.from(context).inflate(R.layout.question_audio_item_left, null);
					break;
				case 2:
					view = LayoutInflater.from(context).inflate(R.layout.question_image_item_left, null);
					break;
				}
			}else{
				if(Integer.valueOf(item.getUser_type())<=0){
					view = LayoutInflater.from(context).inflate(R.layout.system_tips, null);
				}else{
					view = LayoutInflater.from(context).inflate(R.layout.view_message_item_text_who, null);
				}
			}
		}
		
		
		
		return view;
	}
	/**
	 * Opens ImageZoomActivity for a tapped image, passing imgUrl (a local path or a server URL) as
	 * the "imgUrl" extra; a null or empty URL does nothing. The activity is started from the
	 * adapter's static context.
	 */
	class imgClick implements OnClickListener{
		String imgUrl="";
		String type;//1本地，2网络
		String fileName="";
		public imgClick(String filename,String imgUrl,String type){
			this.imgUrl = imgUrl;
			this.type=type;
			this.fileName = filename;
		}
		@Override
		public void onClick(View v) {
			if(imgUrl!=null && !imgUrl.equals("")){
				Intent intent = new Intent(context,ImageZoomActivity.class);
				intent.putExtra("imgUrl", imgUrl);
				context.startActivity(intent);
			}		
		}
	}

}
