/*
 * A chat screen for a paid one-to-one doctor consultation. It fetches the conversation from the
 * server, stores it in a local content provider and shows the stored rows through a CursorLoader
 * bound to a list adapter. Each outgoing text, image, audio or file message is first saved as a
 * local row. That row's id then travels with the upload or request, so the handlers can set the
 * row's status as results arrive: 3 while uploading, 0 once the upload finishes, 1 on success and
 * 4 on failure. The history response also refreshes the doctor's service state and the review
 * button.
 */
package com.zallatra.pkuszh.activity.newchat;

import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.chat.ChatConfig;
import com.zallatra.pkuszh.activity.chat.MessageItem;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.ImageUtils;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the loader callback for the message cursor and as the click listener for the title,
 * footer and service buttons.
 */
public class MyVipChatActivity extends BaseChatUIActivity implements
		LoaderManager.LoaderCallbacks, View.OnClickListener {
	/**
	 * Set to this in onCreate and used as the Context for dialogs, toasts and requests; it is null
	 * before onCreate runs.
	 */
	MyVipChatActivity hostActivity;

	/**
	 * Parsed from doctorId and left at 0 when no id arrives; broadcasts are matched against its
	 * string form.
	 */
	int doctorIdNum;
	// 记录当前信息id
	int messageId;

	String uploadState;

	// 要发送的信息
	String inputText;
	/**
	 * Filled by statusHandler case 0 and copied into the row when progress reaches 100, so that
	 * message has to arrive first or the row keeps an older value.
	 */
	String fileMd5 = "";
	/**
	 * In seconds, taken from the recording timer or from the picked file, and copied into the row
	 * by saveMessage.
	 */
	double audioDuration = 0;
	String fileSize = "";

	/**
	 * Built once in readIntent and returned by getRequestUrl for every upload.
	 */
	String requestUrl = "";
	// 医生信息
	String doctorName = "";
	String doctorHead = "";
	String doctorId = "";

	// 载入的新信息
	List<MessageItem> messageItems;
	DoctorItem doctorItem;

	// 消息列表适配器
	CommconChatAdapter chatAdapter;

	// 主要用于消息获取
	private Handler requestHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 2 is the reply to a text send (sendText passes 2) and what 3 is the history
			// reply (loadHistory passes 3).
			switch (msg.what) {
			case 2:
				// 发信息的返回
				if (StringUtils.isEmptyOrNull((String) msg.obj)) {
					// msg.arg1 holds the row saved for this request, so the failure mark lands
					// on that row.
					markSendFailed(msg.arg1);

					// Confirming calls sendText again, which saves a new row from the current
					// inputText; the row already marked failed stays as it is.
					DialogManager.showConfirmDialog(hostActivity,
							getString(R.string.app_message),
									"发送信息失败，是否重新发送?",
									getString(R.string.cancel),
									getString(R.string.ok), new CustomAlertDialog.OnCustomClickListener() {
										@Override
										public void onClick(CustomAlertDialog dialog) {
											dialog.dismiss();
										}
									}, new CustomAlertDialog.OnCustomClickListener() {
										@Override
										public void onClick(CustomAlertDialog dialog) {
											sendText();

											dialog.dismiss();
										}
									});
				} else {
					try {
						JSONObject js = new JSONObject((String) msg.obj);

						// A positive status means the server accepted the message, and data holds
						// its server-side id.
						if (js.getInt("status") > 0) {
							String msgId = js.getString("data");

							if (msgId != null) {
								NewMsgNum.setCount(hostActivity, doctorId,
										Integer.parseInt(msgId));
							} else {
								msgId = "2121212121212";
							}

							// 上传成功
							uploadState = "2";
							// The local row is switched to sent (status 1) and given the server
							// id, using the row id that sendText put in arg1.
							ContentValues tmpValues = new ContentValues();
							tmpValues.put("status", 1);
							tmpValues.put("msg_id", msgId);

							updateMessage(tmpValues, msg.arg1);
							Log.e("UPLOAD", "上传完成,新消息状态: " + " id = " + msg.arg1);
						} else {
							markSendFailed(msg.arg1);
						}

						chatAdapter.notifyDataSetChanged();

					} catch (JSONException e) {
						Log.e("JSONException", e.toString());
						markSendFailed(msg.arg1);
						Log.e("Send", "send error");
					}
				}

				break;

			case 3:
				// 加载信息获得
				if (StringUtils.isEmptyOrNull((String) msg.obj)) {
					// An empty history reply offers a retry through loadHistory.
					DialogManager.showConfirmDialog(hostActivity,
							getString(R.string.app_message),
									"获取信息失败，是否重新获取?",
									getString(R.string.cancel),
									getString(R.string.ok), new CustomAlertDialog.OnCustomClickListener() {
										@Override
										public void onClick(CustomAlertDialog dialog) {
											dialog.dismiss();
										}
									}, new CustomAlertDialog.OnCustomClickListener() {
										@Override
										public void onClick(CustomAlertDialog dialog) {
											loadHistory();

											dialog.dismiss();
										}
									});
				} else {
					String resString = (String) msg.obj;
					// parseMessages also updates doctorItem and the review button, and returns an
					// empty list when the reply cannot be used.
					messageItems = parseMessages(resString);

					// Stored rows are replaced only when messages came back, so an empty or failed
					// reply keeps the local history on screen.
					if (messageItems != null && messageItems.size() > 0) {
						chatResolver.replaceMessages(messageUriPrefix
								+ doctorId, messageItems);
					}

				}

				break;
			}
		}
	};

	/**
	 * msg.what carries the upload percentage and msg.arg1 the local row id returned by
	 * saveMessage.
	 */
	Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int tmpId = msg.arg1;
			ContentValues tmpValues = new ContentValues();

			// For example, what = 100 sets status 0 and stores fileMd5, while what = 42 sets
			// status 3 and stores 42 in the file_md5 column as the progress value.
			if (msg.what >= 100) {
				// 上传完成 更新数据库
				tmpValues.put("status", 0);
				tmpValues.put("file_md5", fileMd5);
			} else {
				// 更新进度
				tmpValues.put("status", 3);
				tmpValues.put("file_md5", msg.what);
				Log.e("UPLOAD", "上传更新数据进度" + "   id = " + messageId + " progress = "
						+ msg.what + " % ");
			}

			updateMessage(tmpValues, tmpId);
		}
	};

	/**
	 * msg.what 0 delivers the uploaded file's md5, 1 reports no network and 2 reports that the
	 * server address was not found; arg1 is the row id.
	 */
	Handler statusHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int tmpId = msg.arg1;

			switch (msg.what) {
			case 0:
				// 上传文件成功，获得文件的md5
				fileMd5 = (String) msg.obj;
				break;
			case 1:
				markSendFailed(tmpId);
				Toast.makeText(hostActivity, "无可用网络！", Toast.LENGTH_LONG).show();
				break;
			case 2:
				markSendFailed(tmpId);
				Toast.makeText(hostActivity, "找不到服务器地址", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	/**
	 * Listens for new last-id broadcasts and records the id only when the sender is the doctor
	 * shown on this screen.
	 */
	public BroadcastReceiver newMsgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals(Config.updateNewLastIdAction)) {
				if (intent.hasExtra("msg_id")) {
					String newMsgId = intent.getStringExtra("msg_id");
					String backDocId = intent.getStringExtra("f_id");

					if (backDocId.equals(String.valueOf(doctorIdNum))) {
						// 当前接收的就是本页复诊的消息
						if (!StringUtils.isEmptyOrNull(newMsgId)) {
							NewMsgNum.setCount(hostActivity, doctorIdNum + "",
									Integer.parseInt(newMsgId));
						}
					}
				}
			}
		}
	};


	// 从传入值载入信息
	private void readIntent(Intent intent) {
		// A doc_item extra takes priority; without it an empty DoctorItem is used, so later
		// getters work on defaults.
		if (intent.hasExtra("doc_item")) {
			doctorItem = (DoctorItem) intent.getSerializableExtra("doc_item");
			doctorId = doctorItem.getDoctor_id();

			if (!StringUtils.isEmptyOrNull(doctorId)) {
				// Integer.parseInt throws NumberFormatException on a non-numeric id.
				doctorIdNum = Integer.parseInt(doctorId);
			}
		} else {
			doctorItem = new DoctorItem();
		}

		// The doctor_id extra is only read when doc_item supplied no id.
		if (doctorId.equals("")) {
			if (intent.hasExtra("doctor_id")) {
				doctorId = intent.getStringExtra("doctor_id");

				if (!StringUtils.isEmptyOrNull(doctorId)) {
					doctorIdNum = Integer.parseInt(doctorId);
				}
			}
		}

		if (intent.hasExtra("doc_name")) {
			doctorName = intent.getStringExtra("doc_name");
		}

		if (intent.hasExtra("doc_head")) {
			doctorHead = intent.getStringExtra("doc_head");
		}

		// The "mine" and "reply" values fill the two slots of the shared URL prefix format.
		requestUrl = String.format(ChatConfig.requestUrlPrefix, "mine", "reply");
	}

	/**
	 * Status 4 is the failure mark shared by every error path: empty or rejected replies, bad
	 * JSON, no network and unknown server.
	 */
	private void markSendFailed(int id) {
		// 标志为信息失败
		ContentValues tmpValues = new ContentValues();
		tmpValues.put("status", 4);
		updateMessage(tmpValues, id);
	}

	// 从xml载入控件
	private void initViews() {
		// Depends on readIntent having run, because the title and hint use doctorName.
		tvTopTitle.setText(doctorName);
		remainingServicePanel.setVisibility(View.VISIBLE);
		appointmentHint.setText("快速预约" + doctorName + "医生号源>>");

		initFooter();
		initChatUi();

		sendButton.setOnClickListener(this);
		statusText.setOnClickListener(this);
		btnTopBack.setOnClickListener(this);
		renewButton.setOnClickListener(this);
		reviewButton.setOnClickListener(this);
		gotoAppointmentButton.setOnClickListener(this);

		// 初始化聊天记录
		chatAdapter = new CommconChatAdapter(this, R.layout.row_user_chat,
				null, new String[] { "user_name",
						"send_time", "msg_content" },
				new int[] { R.id.user_name_in_timeline,
						R.id.time_in_timeline, R.id.news_content },
				preferences.getString("f_id"), doctorItem);

		chatForQuestionListView.setAdapter(chatAdapter);
		// The image loader pauses while the list is scrolled or flung.
		chatForQuestionListView
				.setOnScrollListener(new PauseOnScrollListener(
						QDApplicationContext.imageLoader,
						true, true));

		// Loader id 0 calls onCreateLoader, which builds its URI from doctorId, so readIntent must
		// run before this.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public void InitReceiver() {
		// The receiver registered here is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Config.updateNewLastIdAction);
		registerReceiver(newMsgReceiver, filter);
	}

	// 任何对信息的修改都应该调用这个方法，这样会刷新信息列表
	public void updateMessage(ContentValues content, int id) {
		// Every status change for an outgoing row goes through this one call, with the row id from
		// saveMessage.
		chatResolver.updateSenderRecord(recentUri, content, messageUriPrefix, doctorId,
				id);
	}

	// 更新列表的方法，更新可能是有新信息发出或获得，也可能是更新上传信息的状态
	public void bindCursor(Loader<Cursor> loader, Cursor data) {
		// Selects the last row so the newest message is visible; the loader sorts by _id, so the
		// last row is the latest insert.
		chatAdapter.swapCursor(data);
		chatForQuestionListView.setSelection(data.getCount() - 1);
	}

	/**
	 * Always returns a list, never null; any JSON error leaves it empty.
	 */
	public List<MessageItem> parseMessages(String s) {
		List<MessageItem> items = new ArrayList<MessageItem>();

		if (s != null && s.length() > 0) {
			JSONObject json;
			try {
				json = new JSONObject(s);
				int status = json.getInt("status");
				String msg = json.getString("msg");

				// A positive status carries data; -99 shows the server's message in a dialog whose
				// confirm button closes the screen.
				if (status > 0) {
					JSONObject data = json.getJSONObject("data");
					JSONObject sur;
					String sura = "";
					// A surplus type "1" means active and stores its text as the service time, and
					// "0" means expired. Any other type stores an empty label. Errors here are
					// caught, so the other fields are still read.
					if (data.has("surplus") && !data.isNull("surplus")) {
						try {
							sur = data.getJSONObject("surplus");

							if ("1".equals(sur.getString("type"))) {
								sura = "正常";
								if (sur.has("text")) {
									doctorItem.setTime(sur
											.getString("text"));
								}
							} else if ("0".equals(sur.getString("type"))) {
								sura = "已过期";
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						doctorItem.setSurplus(sura);
					}
					if (data.has("vip_pri")) {
						doctorItem.setVip_pri(data.getString("vip_pri"));
					}
					if (data.has("is_thks")) {
						doctorItem.setIs_thks(data.getString("is_thks"));
						// An is_thks value of "0" means no review yet, so the button offers to
						// write one; onClick checks the same value.
						if (data.getString("is_thks").equals("0")) {
							reviewButton.setText("点评");
						} else {
							reviewButton.setText("点评详情");
						}
					}
					if (data.has("vorder_id")) {
						doctorItem.setVorder_id(data.getString("vorder_id"));
					}
					if (data.has("thks_id")) {
						doctorItem.setThks_id(data.getString("thks_id"));
					}
					// The avatar is replaced before the list is parsed, so the parsed messages get
					// the new image.
					if (data.has("images")) {
						doctorHead = data.getString("images");
					}
					refreshServiceStatus(doctorItem);
					// A missing "list" throws before the loop, so the result stays empty even
					// though doctorItem was already updated.
					JSONArray messages = data.getJSONArray("list");

					for (int i = 0; i < messages.length(); i++) {
						// Each element is turned back into text and re-parsed before
						// ChatRequest.parseMessage builds the item with this doctor's name, avatar
						// and id.
						MessageItem mi = ChatRequest
								.parseMessage(new JSONObject(messages
										.get(i).toString()), preferences,
										doctorName, doctorHead, doctorId);
						items.add(mi);
					}
				}else if (status == -99) {
	                 DialogManager.showConfirmDialog(hostActivity, getString(R.string.app_message), msg, getString(R.string.cancel), getString(R.string.ok), new CustomAlertDialog.OnCustomClickListener() {
	                     @Override
	                     public void onClick(CustomAlertDialog dialog) {
	                          dialog.dismiss();
	                     }
	                 }, new CustomAlertDialog.OnCustomClickListener() {
	                      @Override
	                      public void onClick(CustomAlertDialog dialog) {
	                           finish();

	                           dialog.dismiss();
	                      }
	                 });
	            }
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return items;
	}

	@Override
	public void setStatePending() {
		super.setStatePending();
		int localId = saveMessage();

		uploadMessage(progressHandler, statusHandler, getRequestUrl(),
				hostActivity, localId, doctorIdNum, false,
				getRequestParams());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 1 returns at once, without calling super.onActivityResult.
		if (resultCode == 1) {
			return;
		}

		// Request codes 10 and 12 go to compressImage, 11 handles a picked gallery image and 13 a
		// picked file.
		switch (requestCode) {
		case 10:
			compressImage(hostActivity);
			break;

		case 11:
			if (data != null && data.getData() != null) {
				try {

					Cursor cursor = managedQuery(
							ImageUtils.toMediaContentUri(hostActivity, data.getData()),
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);

					if (cursor != null) {
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

						cursor.moveToFirst();
						String tmppath = cursor.getString(column_index);

						if (tmppath != null && !tmppath.equals("")) {
							filePath = tmppath;

							// The picked image is scaled to fit 800 by 480 and rewritten as a JPEG
							// with a random suffix from 0 to 9999, so two picks can reuse a name.
							Bitmap bitmap = ImageUtils.decodeBitmapToSize(
									filePath, 800, 480);

							Random random = new Random();
							String randomFileName = "tempUplpad_"
									+ String.valueOf(random.nextInt(10000))
									+ ".jpg";

							filePath = ImageUtils.saveBitmapAsJpeg(hostActivity,
									bitmap, randomFileName);

							setStatePending();
						}

						// This break leaves the switch, so the failure toast below shows only when
						// the query returned no cursor.
						break;
					}

					Toast.makeText(hostActivity, "图片读取失败！", Toast.LENGTH_SHORT)
							.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(hostActivity, "操作过快，读取图片失败！", Toast.LENGTH_LONG).show();
			}

			break;

		case 12:
			compressImage(hostActivity);
			break;

		case 13:
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					// Column 0 of the cursor is the file path and column 1 its size.
					Cursor cursor = chatResolver.queryFileInfo(uri);

					if (cursor != null && cursor.moveToFirst()) {
						// These state values are saved with the row and sent as the "class"
						// parameter.
						chatState = 4;
						chatSubState = 3;
						mediaPath = cursor.getString(0);
						filePath = cursor.getString(0);
						fileSize = cursor.getString(1);
						audioDuration = getFileDuration(mediaPath);

						int localId = saveMessage();
						uploadMessage(progressHandler, statusHandler,
								getRequestUrl(), hostActivity, localId,
								doctorIdNum, false, getRequestParams());
					}

					if (cursor != null) {
						cursor.close();
					}
				} else {
					// A result without a URI returns before super.onActivityResult.
					return;
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		exitChat(messageUriPrefix, doctorId, doctorIdNum);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_top_back:
				exitChat(messageUriPrefix, doctorId, doctorIdNum);
				finish();
				break;

			case R.id.btn_voice:
				// The label is the toggle: "record" starts a recording and "stop" ends it through
				// the same path as a timeout.
				if (statusText.getText().toString()
						.equals(getResources().getString(R.string.record))) {
					startConsultation();
				} else if (statusText.getText().toString()
						.equals(getResources().getString(R.string.stop))) {
					onRecordTimeout();
				}
				break;

			case R.id.btn_send:
				inputText = chatEdit.getText().toString();
				chatState = 1;
				chatSubState = -1;

				// Empty input is ignored, so no row is saved.
				if (!inputText.equals("")) {
					sendText();
				}

				break;
			case R.id.goto_yuyue:
				ComprehensiveJumpUntil.openDocHomepage(hostActivity, doctorItem,
						R.id.my_profile_layout);
				break;
			case R.id.goto_xufei:
	        	ComprehensiveJumpUntil.openDocHomepageWithIds(hostActivity, doctorItem.getUnit_id(), 
		        			doctorItem.getDep_id(), doctorItem.getDoctor_id(), doctorItem.getDoctor_name(),
		        			2131625000);
	        	break;
			case R.id.bu_dianping:
				// Users without a review go to the submit form; otherwise a CommentItem is built
				// from the doctor's fields to open the existing review.
				if (!StringUtils.isNull(doctorItem)) {
					if (doctorItem.getIs_thks().equals("0")) {
						ComprehensiveJumpUntil.openCommentSubmit(hostActivity,
								"pri_doc_item", doctorItem, "私人医生");
					} else {
						CommentItem commentItem = new CommentItem();
						commentItem.setDoctor_name(doctorItem.getDoctor_name());
						commentItem.setZc_name(doctorItem.getZc_name());
						// A zcid of "0" keeps the doctor's own title name; any other value is
						// looked up through ApplicationUtil.getDocName.
						if (doctorItem.getZcid().equals("0")) {
							commentItem.setZc_name(doctorItem.getZc_name());
						} else {
							commentItem.setZc_name(ApplicationUtil.getDocName(
									doctorItem.getZcid(), hostActivity));
						}
						commentItem.setUnit_name(doctorItem.getUnit_name());
						commentItem.setDep_name(doctorItem.getDep_name());
						commentItem.setDep_id(doctorItem.getDep_id());
						commentItem.setDoctor_id(doctorItem.getDoctor_id());
						commentItem.setThks_id(doctorItem.getThks_id());
						commentItem.setType("5");
						ComprehensiveJumpUntil.openCommentInfo(hostActivity,
								commentItem);
					}
				}
				break;

			}
		} catch (Exception e) {
			Until.showToast(hostActivity,
					getResources().getString(R.string.toast_open_failed_test));
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = this;

		// 从传入获得信息
		Intent intent = getIntent();
		readIntent(intent);
		// readIntent runs first because initViews, markRead and loadHistory all use doctorId or
		// doctorName.
		ApplicationUtil.ensureLoggedIn(hostActivity);

		initViews();

		// 请求一次数据库更新
		chatResolver.markRead(recentUri, messageUriPrefix,
				doctorId);

		// 载入数据
		loadHistory();
		refreshServiceStatus(doctorItem);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Sorting by _id keeps the rows in insertion order.
		return new CursorLoader(hostActivity, Uri.parse(messageUriPrefix + doctorId),
				null, null, null, "_id");
	}

	@Override
	protected void onDestroy() {
		try {
			// Unregistering a receiver that was never registered throws IllegalArgumentException,
			// so the call is wrapped.
			if (newMsgReceiver != null) {
				unregisterReceiver(newMsgReceiver);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onLoadFinished(Loader loader, Object arg1) {
		bindCursor(loader, (Cursor) arg1);
	}

	@Override
	public void onLoaderReset(Loader arg0) {
		chatAdapter.swapCursor(null);
	}

	@Override
	public void onRecordTimeout() {
		// The size is read from the recorded file and the duration from the elapsed timer. Both
		// are set before saveMessage copies them into the row.
		stopRecording();
		recording = false;
		fileSize = "" + new File(filePath).length();
		audioDuration = elapsedSeconds;

		int locationId = saveMessage();
		uploadMessage(progressHandler, statusHandler, getRequestUrl(),
				hostActivity, locationId, doctorIdNum, false,
				getRequestParams());
		statusText.setText(getResources().getString(R.string.record));
	}

	public void sendText() {
		// The saved row id goes with the reply as arg1, so the reply handler marks this row.
		final int localId = saveMessage();
		chatEdit.setText("");

		ChatRequest.requestDoctorReply(hostActivity, doctorId, inputText,
				preferences, 2, false, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// The row id is added here because the request call only knows the what
						// code.
						msg.arg1 = localId;
						requestHandler.handleMessage(msg);
					}
				});
	}

	// 获取发信息的url
	public String getRequestUrl() {
		return requestUrl;
	}

	// 获得信息发送的参数
	public Map<String, String> getRequestParams() {
		Map<String, String> params = new HashMap<String, String>();

		params.put("type", "1");
		params.put("doctor_id", doctorId);
		params.put("f_id", preferences.getString("f_id"));
		params.put("class", "" + chatState);

		// amr_time is sent only when chatState is 3, taken from the recording timer.
		if (chatState == 3) {
			params.put("amr_time", "" + elapsedSeconds);
		}

		params.put("token", ConnectionUntil.getToken(hostActivity));
		return params;
	}

	// 载入信息
	public void loadHistory() {
		ChatRequest.requestVipMessages(hostActivity, doctorId,
				preferences, 3, true, requestHandler);
	}

	// 将信息保存到本地数据库, 并记录存储的id
	public int saveMessage() {
		// The row is inserted into this doctor's message table, then the recent-chats entry is
		// inserted or updated from a second item built with the doctor's avatar.
		String userId = doctorId + "_" + this.getUniqueSuffix();
		String domain = QDApplicationContext.baseUrl;
		String rid = "" + doctorId;

		String content = inputText;
		String displayContent = inputText;
		String cls = "" + chatState;
		String type = computeFileMd5();

		// The file name is the text after the last "/"; a path without a slash is used whole.
		String filename = filePath.substring(filePath.lastIndexOf("/") + 1);
		String sub_class = "" + chatSubState;
		String fid = filePath;

		String filesize = fileSize;

		String status = "0";
		String doctorName = this.doctorName;

		// The user's avatar is cached in the shared QDApplicationContext.defaultText the first
		// time it is needed.
		if (StringUtils.isEmptyOrNull(QDApplicationContext.defaultText)) {
			QDApplicationContext.defaultText = preferences.getString(
					"login_userhead");
		}

		String userHead = QDApplicationContext.defaultText;
		String abstracts = "";
		double audioDuration = this.audioDuration;

		MessageItem msgItem = new MessageItem(0, userId, "0", domain, rid,
				content, displayContent, cls, "1", "3", type, filename,
				sub_class, fid, filesize, status, doctorName, abstracts,
				userHead, "", audioDuration);
		ContentValues value;

		Uri ret = chatResolver.insertRecord(messageUriPrefix + doctorId,
				msgItem.toContentValues());

		// The new row id is the last segment of the returned URI, and it is also kept in
		// messageId.
		String id = ContentUris.parseId(ret) + "";
		messageId = Integer.parseInt(id);
		msgItem = new MessageItem(0, userId, "0", rid, rid, content,
				displayContent, cls, "1", "3", type, filename, sub_class,
				fid, filesize, status, this.doctorName, abstracts,
				this.doctorHead, "", audioDuration);

		value = msgItem.toContentValues();

		// 更新到最近聊天列表

		Cursor cursor = null;
		int counts = 0;

		// The recent-chats entry is matched by sender_id, so this path updates an existing entry
		// for the doctor instead of adding a second one.
		cursor = getContentResolver().query(Uri.parse(recentUri), null,
				" sender_id = ?", new String[] { doctorId }, null);
		counts = cursor.getCount();
		cursor.close();

		if (counts > 0) {
			getContentResolver().update(Uri.parse(recentUri), value,
					" sender_id = ?", new String[] { doctorId });
		} else {
			chatResolver.insertRecord(recentUri, value);
		}

		return messageId;
	}

}
