/*
 * Shows a take-number notice for an appointment and sends the take-number request when the user
 * confirms. onCreate reads the TakeNoItem passed in the launching Intent, then builds the title
 * bar and the notice text. The confirm button calls takeNumber, which passes the shared handler to
 * OrderDetailReq.requestQueue. The handler reads the JSON reply and shows either a toast, a retry
 * dialog, a success dialog that returns RESULT_OK and closes, or a card-binding prompt. When the
 * binding screen reports success through onActivityResult, the request is sent again with the same
 * item.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.BindingCardActivity;
import com.zallatra.pkuszh.entity.TakeNoItem;
import com.zallatra.pkuszh.request.OrderDetailReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeNoNotice extends BaseActivity {
	/**
	 * Both of these fields are set to this activity in onCreate, and the handler and dialogs use
	 * them as the Context.
	 */
	TakeNoNotice context;
	TakeNoNotice activity;
	/**
	 * Appointment data supplied by the caller. It is never null after onCreate, because a missing
	 * extra is replaced by a blank item.
	 */
	TakeNoItem takeNoItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// Without the extra, a new blank TakeNoItem is used, so the getters in initView and
		// takeNumber run on that blank item rather than on null.
		if (getIntent().getSerializableExtra("takeNoItem") == null) {
			takeNoItem = new TakeNoItem();
		} else {
			takeNoItem = (TakeNoItem) getIntent().getSerializableExtra(
					"takeNoItem");
		}
		setContentView(2130968708);
		activity = this;
		context = this;
		initTitleBar();
		initView();
	}

	private void initTitleBar() {
		TextView tv_name = (TextView) findViewById(R.id.tv_style_common_name);
		tv_name.setText("取号须知");

		TextView tv_back = (TextView) findViewById(R.id.tv_style_common_back);
		tv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TakeNoNotice.this.finish();
			}
		});
	}

	private void initView() {
		TextView content_txt = (TextView) findViewById(R.id.content_txt);
		// The notice text is stored in the item as HTML markup and is shown here with its
		// formatting.
		content_txt.setText(Html.fromHtml(takeNoItem.getQueue_must_msg()));
		View finish_btn = findViewById(R.id.finish_btn);
		finish_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				takeNumber();
			}
		});

	}

	/**
	 * Sends the take-number request built from the item's unit id, appointment id and configured
	 * time, and passes handler to receive the reply. It is called again for each retry and after a
	 * successful card binding.
	 */
	final void takeNumber() {
		OrderDetailReq.requestQueue(activity, 1, takeNoItem.getUnit_id(),
				takeNoItem.getYuyue_id(), "1",
				takeNoItem.getYuyue_config_time(), true, false, handler);
	}

	// Handles the server response of the take-number request
	Handler handler = new Handler() {

		// Only messages with what == 1 are handled, and obj is the raw reply text. A null or empty
		// reply gives a dialog whose second button retries the request and whose first button only
		// dismisses it.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String result = (String) msg.obj;
				if (StringUtils.isEmptyOrNull(result)) {
					DialogManager
							.showConfirmDialog(context, getString(2131165919),
									"取号失败，是否重新加载?",
									getString(2131165339), getString(2131165400),
									new OnCustomClickListener() {

										@Override
										public void onClick(
												CustomAlertDialog customAlertDialog) {
											customAlertDialog.dismiss();
										}
									}, new OnCustomClickListener() {

										@Override
										public void onClick(
												CustomAlertDialog customAlertDialog) {
											takeNumber();
											customAlertDialog.dismiss();
										}
									});
				} else {
					boolean taken = false;
					try {
						JSONObject jsonObject = new JSONObject(result);
						int status = jsonObject.getInt("status");
						// Any status of zero or below stops here and shows the server's msg as a
						// toast. Both branches do the same thing.
						if (status <= 0) {
							if (status == -1) {
								Toast.makeText(activity,
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(activity,
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
							return;
						} else {
							// This is a substring test on the data object's text, so a key such as
							// status_msg also passes it. If data then has no status key, getInt
							// throws, and the catch below shows the retry dialog.
							if (StringUtils.contains(
									jsonObject.getJSONObject("data")
											.toString(), "status")) {
								JSONObject json = jsonObject
										.getJSONObject("data");
								int status_code = json.getInt("status");
								// taken is set before any dialog is built. A parse failure while
								// building the success dialog therefore does not lead to the retry
								// path.
								taken = status_code == 1;
								if (status_code == 1) {
									
									// Success case: the OK button returns RESULT_OK with no data
									// to the caller and closes this screen.
									AlertDialog dialog = new AlertDialog.Builder(
											activity)
											.setTitle(
													json.getJSONObject(
															"status_msg")
															.getString("title"))
											.setMessage(
													json.getJSONObject(
															"status_msg")
															.getString("desc"))
											.setPositiveButton(
													"确定",
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int arg1) {
															dialog.dismiss();
															setResult(
																	RESULT_OK,
																	null);
															TakeNoNotice.this
																	.finish();
														}
													}).create();
									dialog.show();

								} else if (status_code == 0) {
									// Status 0: the second button retries the request, and the
									// first only dismisses.
									DialogManager
											.showConfirmDialog(
													activity,
													json.getJSONObject(
															"status_msg").getString(
															"title"),
													json.getJSONObject(
															"status_msg").getString(
															"desc"),
													getString(2131165339),
													getString(2131165400),
													new OnCustomClickListener() {

														@Override
														public void onClick(
																CustomAlertDialog customAlertDialog) {
															customAlertDialog
																	.dismiss();
														}
													},
													new OnCustomClickListener() {

														@Override
														public void onClick(
																CustomAlertDialog customAlertDialog) {
															takeNumber();
															customAlertDialog
																	.dismiss();
														}
													});
								} else if (status_code == -1) {
									// Status -1: the second button closes this screen instead of
									// retrying.
									DialogManager
											.showConfirmDialog(
													activity,
													json.getJSONObject(
															"status_msg").getString(
															"title"),
													json.getJSONObject(
															"status_msg").getString(
															"desc"),
													getString(2131165339),
													getString(2131165400),
													new OnCustomClickListener() {

														@Override
														public void onClick(
																CustomAlertDialog customAlertDialog) {
															customAlertDialog
																	.dismiss();
														}
													},
													new OnCustomClickListener() {

														@Override
														public void onClick(
																CustomAlertDialog customAlertDialog) {
															TakeNoNotice.this
																	.finish();
															customAlertDialog
																	.dismiss();
														}
													});
								} else if (status_code == -2) {
									// Status -2: the first listener is null. The second opens
									// BindingCardActivity with the launching Intent's unit_id and
									// unit_name plus the item's birth date, member id and name,
									// under request code 2000.
									DialogManager
											.showConfirmDialog(
													context,
													json.getJSONObject(
															"status_msg").getString(
															"title"),
													json.getJSONObject(
															"status_msg").getString(
															"desc"),
													"取消",
													"绑定",
													null,
													new OnCustomClickListener() {

														@Override
														public void onClick(
																CustomAlertDialog customAlertDialog) {
															Intent intent = new Intent(
																	TakeNoNotice.this,
																	BindingCardActivity.class);
															intent.putExtra(
																	"unit_id",
																	getIntent().getStringExtra("unit_id"));
															intent.putExtra(
																	"type",
																	"HosHomePageTakeNo");
															intent.putExtra(
																	"unit_name",
																	getIntent()
																			.getStringExtra("unit_name"));
															intent.putExtra(
																	"birthday",
																	takeNoItem
																			.getBirth());
															intent.putExtra(
																	"member_id",
																	takeNoItem
																			.getMember_id());
															intent.putExtra(
																	"username",
																	takeNoItem
																			.getTruename());
															startActivityForResult(
																	intent,
																	2000);
															customAlertDialog
																	.dismiss();
														}
													});
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// An unreadable reply gets the empty reply's retry dialog, unless the
						// number was already taken.
						if (!taken) {
							// The new message carries no obj, so it takes the empty-reply branch
							// above and offers a retry.
							sendMessage(obtainMessage(1));
						}
					}

				}
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked. Any child result with RESULT_OK and an IsSuccess flag
		// of true resends the take-number request with the same item.
		if (resultCode == Activity.RESULT_OK) {
			if (data.getBooleanExtra("IsSuccess", false)) {
				takeNumber();
			}
		}

	}

}
