/*
 * Runs a points top-up screen: it shows the user's score, lists the pay methods the user carries,
 * takes an amount and sends a payment request whose reply comes back through payHandler. When
 * launched with a "type" extra, it sets no layout and asks for a pay link straight away, using the
 * score and pay_method stored in preferences. Otherwise the user comes from the intent or from
 * loadUser, whose reply goes to userHandler and then to initPayViews, which builds the list and
 * its click handlers. The chosen pay type id and position are shared between the list click
 * handler and the pay button.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.alipay.Alipay;
import com.zallatra.pkuszh.callback.IPayCallback;
import com.zallatra.pkuszh.callback.ITextViewCallBack;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.entity.WechatPayResultItem;
import com.zallatra.pkuszh.request.DoConfirmReq;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.request.WeChatPayReq;
import com.zallatra.pkuszh.util.Arith;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView2;
import com.zallatra.pkuszh.wxapi.NewPayExaminationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiFenChongZhiActivity extends BaseActivity {

	int initialPosition = 0;
	PreferencesHelper preferences;

	List<Map<String, Object>> payTypeItems;

	User user;
	JiFenChongZhiActivity activity;
	SimpleAdapter payTypeAdapter;
	EditText amountInput;
	ScrollViewIncludeListView2 payTypeList;
	LinearLayout amountLayout;
	Button payButton;
	/**
	 * Parsed with Integer.parseInt in initPayViews, so a "scale" extra must be an integer string.
	 */
	String scaleText = "0";
	int scaleValue;
	/**
	 * Starts at 0, so the first click on the list clears row 0's check icon before marking the new
	 * row.
	 */
	int lastSelectedPosition = 0;
	/**
	 * -1 means no row has been chosen yet; the pay button checks this before it sends anything.
	 */
	int selectedPosition = -1;
	String selectedPayTypeId;
	String pendingAmount = "";
	TextView titleView;
	TextView backView;
	TextView consumptionView;

	/**
	 * SimpleAdapter binds each row from its map, so this swaps the row's "img2" icon and calls
	 * notifyDataSetChanged to redraw it. Selecting a row also records its pay_type_id and position
	 * for the pay button. For example, after row 0, a click on row 2 unchecks row 0, checks row 2
	 * and stores row 2's id.
	 */
	final void updatePayTypeSelection(int position, boolean selected) {
		HashMap<String, Object> item = (HashMap<String, Object>) payTypeAdapter.getItem(position);
		if (selected) {
			item.put("img2", R.drawable.v290_distributing_m_36);
			selectedPayTypeId = (String) item.get("pay_type_id");
			selectedPosition = position;
		} else {
			item.put("img2", R.drawable.v2touxuanzhong);
		}
		payTypeAdapter.notifyDataSetChanged();
	}

	/**
	 * Runs after a successful Alipay payment. An empty or unrecognised "pay_type" preference
	 * reloads the user so the score is refreshed. The values "1", "2" and "5" each open a
	 * different screen through ComprehensiveJumpUntil instead.
	 */
	final void routeByPayType() {
		String payValue = preferences.getValue("pay_type");
		if (TextUtils.isEmpty(payValue)) {
			loadUser();
		} else if (payValue.equals("1")) {
			ComprehensiveJumpUntil.openDocHomepageFromPrefs(activity);
		} else if (payValue.equals("2")) {
			ComprehensiveJumpUntil.openDocHomepageWithPayType(activity);
		} else if (payValue.equals("5")) {
			ComprehensiveJumpUntil.openMyAskChat(activity);
		} else {
			loadUser();
		}
	}

	/**
	 * The id picks the display text and icon. "13" and "53" share one string and keep the default
	 * icon, and an unknown id gets empty text with the default icon. Every item starts with the
	 * unchecked "img2" icon, and the keys match the adapter's from-array.
	 */
	private Map<String, Object> buildPayTypeItem(String payTypeId) {
		int iconResId = 2130837579;
		Map<String, Object> item = new HashMap<String, Object>();
		String displayName = "";
		if (payTypeId.equals("13")) {
			displayName = getResources().getString(R.string.yinlian);
		} else if (payTypeId.equals("14")) {
			displayName = getResources().getString(R.string.weixin);
			iconResId = R.drawable.v2weixin;
		} else if (payTypeId.equals("15")) {
			displayName = getResources().getString(R.string.zhifubao);
			iconResId = R.drawable.v2zhifubao;
		} else if (payTypeId.equals("16")) {
			displayName = getResources().getString(2131165894);
			iconResId = 2130838210;
		} else if (payTypeId.equals("53")) {
			displayName = getResources().getString(R.string.yinlian);
		}
		item.put("pay_type_id", payTypeId);
		item.put("img2", R.drawable.v2touxuanzhong);
		item.put("text", displayName);
		item.put("img1", iconResId);
		return item;
	}

	/**
	 * Reply code 1 carries the raw user response string. A non-empty reply that parses to a User
	 * builds the pay views, while an empty reply or a failed parse offers the retry dialog.
	 */
	Handler userHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (!StringUtils.isEmptyOrNull(((String) msg.obj))) {
					user = UserReq.parseUser(activity, (String) msg.obj);
					if (user != null) {
						initPayViews();
					} else {
						showRetryDialog();
					}
				} else {
					showRetryDialog();
				}
				break;
			}
		}
	};

	/**
	 * Asynchronous; the result arrives on userHandler as message code 1.
	 */
	final void loadUser() {
		UserReq.requestScoreDefault(activity, true, userHandler);
	}

	/**
	 * Cancel only dismisses the dialog. Reload calls loadUser again, so a repeated failure brings
	 * the dialog back.
	 */
	final void showRetryDialog() {
		DialogManager.showConfirmDialog(activity,
				getString(R.string.hint),
				getString(R.string.net_exception),
				getString(R.string.cancel),
				getString(R.string.reload), new OnCustomClickListener() {
					@Override
					public void onClick(CustomAlertDialog alertDialog) {
						alertDialog.dismiss();
					}
				}, new OnCustomClickListener() {
					@Override
					public void onClick(CustomAlertDialog alertDialog) {
						loadUser();
						alertDialog.dismiss();
					}
				});
	}

	Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JSONObject jsonObject;

			switch (msg.what) {
			// A positive status is parsed into a result item. "typeFrom" is stored as "1" before
			// NewPayExaminationActivity takes over the payment, and a null item does nothing.
			case 0:
				if (!StringUtils.isEmptyOrNull(((String) msg.obj))) {
					try {
						jsonObject = new JSONObject(((String) msg.obj));
						if (jsonObject.getInt("status") > 0) {
							WechatPayResultItem resultItem = WeChatPayReq.parseWechatPayResult(activity, jsonObject.toString());
							if (resultItem != null) {
								preferences.putValue("typeFrom", "1");
								NewPayExaminationActivity payExaminationActivity = new NewPayExaminationActivity();
								payExaminationActivity.startPay(activity,resultItem);
							}
						} else {
							Until.showToast(activity, getResources().getString(R.string.networkerr3));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			// A positive status reads the "link" inside the "data" JSON and opens it in
			// WebSameActivity with request code 1000, which onActivityResult checks. An empty
			// reply shows a timeout dialog: cancel closes the screen, and reload repeats the
			// pay-link request.
			case 1:
				if (!StringUtils.isEmptyOrNull(((String) msg.obj))) {
					try {
						jsonObject = new JSONObject(((String) msg.obj));
						if (jsonObject.getInt("status") > 0) {
							JSONObject item = new JSONObject(jsonObject.getString("data"));
							if (item != null) {
								new PreferencesHelper(activity).putValue("typeFrom", "1");
								String url = item.getString("link");
								Intent intent = new Intent(activity,WebSameActivity.class);
								intent.putExtra("url", url);
								startActivityForResult(intent, 1000);
							}
						} else {
							Until.showToast(activity, getResources().getString(R.string.networkerr3));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else {
					DialogManager.showConfirmDialog(activity,
							getString(R.string.hint),
							getString(R.string.paytimeout),
							getString(R.string.cancel),
							getString(R.string.reload), new OnCustomClickListener() {
								@Override
								public void onClick(CustomAlertDialog alertDialog) {
									finish();
									alertDialog.dismiss();
								}
							}, new OnCustomClickListener() {
								@Override
								public void onClick(CustomAlertDialog alertDialog) {
									// Launches with "type" never set a layout or ran initPayViews,
									// so amountInput is unset. They reuse the stored score and pay
									// method instead of the typed amount and selected id.
									if (getIntent().hasExtra("type")) {
										DoConfirmReq.requestPayLink(activity, preferences.getValue("score"),
												preferences.getValue("pay_method"), true, payHandler);
									} else {
										DoConfirmReq.requestPayLink(activity, amountInput.getText().toString(),
												selectedPayTypeId, true, payHandler);
									}
									alertDialog.dismiss();
								}
							});
				}
				break;
			// A positive status passes the "alipay_param" string from "data" to payWithAlipay,
			// skipping an empty one. Any other status shows the server's "msg" as a toast.
			case 2:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						jsonObject = new JSONObject(((String) msg.obj));
						int status = jsonObject.getInt("status");
						String message = jsonObject.getString("msg");
						if (status > 0) {
							JSONObject item = new JSONObject(jsonObject.getString("data"));
							if (item != null) {
								String payInfo = item.getString("alipay_param");
								if (!StringUtils.isEmptyOrNull(payInfo)) {
									payWithAlipay(payInfo);
								}
							}
						} else {
							Until.showToast(activity, message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}
	};

	/**
	 * Only the success callback is set, and it hands off to routeByPayType.
	 */
	final void payWithAlipay(String orderInfo) {
		Alipay alipay = new Alipay(activity, orderInfo);
		alipay.setPayCallback(new IPayCallback() {
			@Override
			public void onPaySuccess() {

				routeByPayType();
			}
		});
		alipay.pay();
	}

	/**
	 * Unparseable text returns 0, so the pay button treats "abc" the same as "0" or "0.00". For
	 * example, "12.5" returns 12.5.
	 */
	private double parseAmount(String amount) {
		try {
			return Double.parseDouble(amount);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		preferences = new PreferencesHelper(activity);
		// This path builds no views, so every later step depends on the pay-link reply reaching
		// payHandler.
		if (getIntent().hasExtra("type")) {
			DoConfirmReq.requestPayLink(activity, preferences.getValue("score"),
					preferences.getValue("pay_method"), true, payHandler);
		} else {
			if (getIntent().hasExtra("user")) {
				user = (User) getIntent().getSerializableExtra("user");
			}
			setContentView(R.layout.activity_jifengchongzhi);
			if (getIntent().hasExtra("scale")) {
				scaleText = getIntent().getStringExtra("scale");
			}
			initViews();
			// A User passed in the intent skips the network load and shows the views at once.
			if (user == null) {
				loadUser();
			} else {
				initPayViews();
			}
		}
	}

	// Reload the user after returning from the web payment page, unless no layout was set
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000 && resultCode == RESULT_OK && !getIntent().hasExtra("type")) {
			loadUser();
		}
	}

	final void initPayViews() {
		if (user != null) {
			// Building the BigDecimal only checks that the score parses; a non-numeric score
			// throws and the amount label is left unchanged.
			try {
				new BigDecimal(user.getScore());
				((TextView) findViewById(R.id.jifenchongzhi_amount_text)).setText(
						Arith.divideStrings(user.getScore(), "100", 2));
			} catch (Exception e) {
			}
		}

		amountLayout = (LinearLayout) findViewById(R.id.jifenchongzhi_amount);
		amountLayout.setVisibility(View.VISIBLE);

		// A non-integer scaleText throws NumberFormatException here.
		scaleValue = Integer.parseInt(scaleText);

		amountInput = (EditText) findViewById(R.id.jifenchongzhi_amount_input);
		amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Hides the keyboard on Done but returns false, so the editor's default handling
				// still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
				}
				return false;
			}
		});

		// A "money" extra is passed through Arith.divideDoubles with 100 and 2 and prefilled as
		// text.
		if (getIntent().hasExtra("money")) {
			double money = getIntent().getDoubleExtra("money", 0);
			amountInput.setText(Arith.divideDoubles(money, 100, 2) + "");
		}

		// The from-keys map in order onto icon, check mark and name views; the row maps come from
		// buildPayTypeList.
		payTypeAdapter = new SimpleAdapter(this, buildPayTypeList(),
				R.layout.view_user_pay_item, new String[] { "img1", "img2", "text" }, new int[] { R.id.view_user_pay_item_icon, R.id.view_user_pay_item_check, R.id.view_user_pay_item_name });
		payTypeList = (ScrollViewIncludeListView2)findViewById(R.id.jifenchongzhi_pay_type_list);
		payTypeList.setAdapter(payTypeAdapter);
		payTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clearing the old row before checking the new one means clicking the same row
				// again leaves it checked.
				updatePayTypeSelection(lastSelectedPosition, false);
				updatePayTypeSelection(position, true);
				lastSelectedPosition = position;
				payTypeItems.get(position).get("text");
			}
		});

		payButton = (Button)findViewById(R.id.jifenchongzhi_pay_button);
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation runs in order: empty amount, then zero or unparseable amount, then no
				// chosen pay type; each shows its own message.
				String amount = amountInput.getText().toString();
				if (StringUtils.isEmptyOrNull(amount)) {
					Until.showToast(activity, getResources().getString(R.string.rechAmout));
				} else if (parseAmount(amount) == 0) {
					Until.showToast(activity, getResources().getString(R.string.chongzhijineMsg));
				} else if (selectedPosition != -1) {
					if (!StringUtils.isEmptyOrNull(selectedPayTypeId)) {
						// Ids "13", "14" and "15" ask for a pay link with the amount as typed.
						if (selectedPayTypeId.equals("13") || selectedPayTypeId.equals("14") || selectedPayTypeId.equals("15")) {
							DoConfirmReq.requestPayLink(activity , amountInput.getText().toString(),
									selectedPayTypeId, true, payHandler);
						}
						// For "16", the amount is kept in pendingAmount and sent with "3" and
						// empty extra text.
						if (selectedPayTypeId.equals("16")) {
							pendingAmount = amountInput.getText().toString();
							WeChatPayReq.requestWechatPay(activity , selectedPayTypeId,
									"3", amount, "", true, false, payHandler);
						}
						// For "53", the request carries 2 as its extra argument. A selected id
						// outside these six sends no request.
						if (selectedPayTypeId.equals("53")) {
							WeChatPayReq.requestAlipay(activity, selectedPayTypeId,
									"3", amount, "",
									2, true, false, payHandler);
						}
					}
				} else {
					Toast.makeText(activity, getResources().getString(R.string.chooseMethodToPay), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Rebuilds payTypeItems in the order of the user's pay_method, skipping null or empty ids. A
	 * missing or empty list gives an empty adapter. The adapter holds these same maps, so
	 * updatePayTypeSelection changes rows by editing them.
	 */
	private List<Map<String, Object>> buildPayTypeList() {
		payTypeItems = new ArrayList<>();
		if (user != null && user.getPay_method() != null && user.getPay_method().size() > 0) {
			for (String payTypeId : user.getPay_method()) {
				if (!StringUtils.isEmptyOrNull(payTypeId)) {
					Map<String, Object> item = buildPayTypeItem(payTypeId);
					payTypeItems.add(item);
				}
			}
		}
		return payTypeItems;
	}

	/**
	 * Sets up the title bar: the back text closes the screen, and the record text opens
	 * ConsumptionActivity.
	 */
	private void initViews() {
		activity = this;

		titleView = (TextView)findViewById(R.id.base_title_txt);
		titleView.setText(getResources().getString(R.string.jifen));
		backView = (TextView)findViewById(R.id.base_back_txt);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		consumptionView = (TextView)findViewById(R.id.base_navigation_txt);
		consumptionView.setVisibility(View.VISIBLE);
		consumptionView.setText(getResources().getString(R.string.recharge_record));
		consumptionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,ConsumptionActivity.class);
				startActivity(intent);

			}
		});
	}
}
