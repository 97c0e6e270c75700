/*
 * Shows the signed-in user's tab: name and avatar, red dots for new messages, wallet balance, and
 * entries to orders, reports, settings and other screens. onCreate binds views, sets
 * activityContext and preferences, registers a new-message receiver and draws the dots. onResume
 * loads or redraws the user and, after a token refresh, starts a request chain. All server answers
 * return through one Handler keyed by msg.what: 1 loads Config.currentUser, 4 loads the local
 * user, 5 and 6 read bank-card bind status, 3 shows the balance.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.CollectionActivity;
import com.zallatra.pkuszh.activity.JiFenChongZhiActivity;
import com.zallatra.pkuszh.activity.MoreActivity;
import com.zallatra.pkuszh.activity.MyJiahaoOrderActivity;
import com.zallatra.pkuszh.activity.MyZixun_Activity;
import com.zallatra.pkuszh.activity.MyselfDocListActivity;
import com.zallatra.pkuszh.activity.PassWordModifyActivity;
import com.zallatra.pkuszh.activity.TabMainActivity;
import com.zallatra.pkuszh.activity.WebSame2Activity;
import com.zallatra.pkuszh.activity.comment.MyCommentActivity;
import com.zallatra.pkuszh.activity.healthmanager.HealthManagerListActivity;
import com.zallatra.pkuszh.activity.patients.PatientsManagement;
import com.zallatra.pkuszh.activity.registration.HospitalHasJoinedActivity;
import com.zallatra.pkuszh.entity.ActiveCenterItem;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.push.PushUtils;
import com.zallatra.pkuszh.push.RemindMsg;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Arith;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.ConstantPkuszhConfig;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyActivity extends BaseActivity implements OnClickListener{

	/**
	 * Package-private so MyActivity$$ViewInjector can assign them. They are null until
	 * ButterKnife.inject runs in onCreate, and null again after reset.
	 */
	ImageView settingView;
	LinearLayout activeCentralLayout;
	TextView guahaoRedDot;
	TextView zixunRedDot;
	TextView jiahaoRedDot;
	TextView sirenRedDot;
	TextView balanceText;
	CircleImageView portrait;
	LinearLayout activityLayout;
	/**
	 * Last avatar address shown, taken from Config.currentUser in refreshUserInfo or from an "img"
	 * broadcast extra. It is an empty string when the user has none.
	 */
	String avatarUrl;

	PreferencesHelper preferences;
	/**
	 * Set to this in initViews. refreshRedDots does nothing while it is still null, and most
	 * helpers pass it as the Context.
	 */
	MyActivity activityContext;

	private TextView usernameText;
	/**
	 * Filled from a "doc_id" broadcast extra and passed on to the private-doctor list. It stays
	 * empty until such a broadcast arrives.
	 */
	String doctorId = "";
	private boolean loaded = false;

	private List<ActiveCenterItem> activeCenterItems = new ArrayList<>();

	/**
	 * True between onResume and onPause. Message 1 shows its reload dialog only while this is
	 * true.
	 */
	boolean isResumed = true;

	/**
	 * Joiners that openAccountUrl uses to build key=value&key=value query strings.
	 */
	private final static String SEPARATOR = "=";
	private final static String AND = "&";

	/**
	 * 绑定银行卡
	 */
	final void requestBindCard(int msgwhat, boolean showProgressDialog) {
		// Asks the server for bank-card bind status using the real name and ID number of the local
		// user, which message 4 fills. The answer returns to handler under msgwhat: 5 for the
		// silent check after loading, 6 for a tap on bank cards.
		ConstantPkuszhConfig.requestIsBindBankCard(activityContext, user.getTruename(),
				user.getCard(), msgwhat, showProgressDialog, handler);
	}

	/**
	 * 打开地址
	 *
	 * @param data
	 */
	final void openAccountUrl(JSONObject data) {
		// Builds the query from data.params, URL-encoding each value as UTF-8 and putting "&"
		// between pairs. For params {"a":"1","b":"x y"} the query is "a=1&b=x+y", sent along with
		// open_account_url plus "?". A missing "params" object throws JSONException, which is
		// caught, and no page opens.
		StringBuilder params = new StringBuilder();
		String url = StringUtils.getJsonString(data, "open_account_url") + "?";
		try {
			JSONObject json = data.getJSONObject("params");
			// 获取迭代器
			Iterator<String> it = json.keys();
			int i = 0;
			while (it.hasNext()) {
				// 导入所需数据

				String key = it.next().toString();
				String value = "";
				// An empty key keeps value as "", which gives a bare "=" pair. An encoding failure
				// also leaves value empty.
				if(!StringUtils.isEmptyOrNull(key)){
					try {
						value = URLEncoder.encode(json.getString(key), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// The counter is compared with json.length()-1 so the last pair gets no trailing
				// "&". With a single key, only the else branch runs.
				if (i != (json.length() - 1)) {
					// 连接字符串，key=value&
					params.append(key + SEPARATOR + value + AND);
				}else{
					params.append(key + SEPARATOR + value);
				}
				i++;
			}
			// 跳转到web
			ComprehensiveJumpUntil.openWebPage(MyActivity.this, url,
					params.toString(), getString(R.string.api_log_doctor_05));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showTipDialog() {
		// Builds a custom confirm dialog for logging out. btn_done, labelled with R.string.exist,
		// only dismisses. btn_cancel, labelled with R.string.cancel, performs the logout.
		final Dialog dialog = new Dialog(activityContext,
				R.style.MyDialogStyle);
		View tipView = LayoutInflater.from(activityContext).inflate(
				R.layout.custom_dialog, null);
		((TextView) tipView.findViewById(R.id.title)).setText(getString(R.string.tip));
		((TextView) tipView.findViewById(R.id.message))
				.setText(getString(R.string.is_exist_account));
		final TextView cancel = (TextView) tipView.findViewById(R.id.btn_done);
		cancel.setText(getString(R.string.exist));
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(dialog != null && dialog.isShowing()){
					dialog.dismiss();
				}
			}
		});

		final TextView apply = (TextView) tipView.findViewById(R.id.btn_cancel);
		apply.setText(getString(R.string.cancel));
		apply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UmengMobclickAgentUntil.recordEvent(activityContext,
						"personal_setuplogout_click");
				if(dialog != null && dialog.isShowing()){
					dialog.dismiss();
				}

				// Logout resets the balance to zero in the same format message 3 uses. It then
				// clears the disk cache, the stored id, mobile and token entries, all message
				// counts and Config.currentUser before opening the login screen.
				balanceText.setText(String.format(getString(R.string.yuan), Arith.divideStrings("0", "1", 2)));
				ACache.get(activityContext).clear();
				preferences.putString("f_id", "");
				preferences.putString("mobile", "");
				preferences.putString("access_token", "");
				preferences.putString("token_expire", "");
				NewMsgNum.clearAll(activityContext);
				Config.currentUser = null;

				// Push release runs 100 ms later on this thread's looper. LoginActivity starts at
				// once and does not wait for it.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						//删除云推送的接口
						PushUtils.releasePush(activityContext);
					}
				},100);

				Intent intent = new Intent(activityContext, LoginActivity.class);
				startActivity(intent);
			}
		});

		dialog.setContentView(tipView);
		Window dialogWindow = dialog.getWindow();
		WindowManager wm = (WindowManager) activityContext.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// The dialog takes 90% of the display width, e.g. 972 px on a 1080 px screen. The int cast
		// drops any fraction.
		p.width = (int) (d.getWidth() * 0.9);
		dialogWindow.setAttributes(p);

		if(dialog != null && !dialog.isShowing()){
			dialog.show();
		}
	}

	final void showVerifyDialog(){
		// Shown when the local user lacks an ID type, ID number or real name. One listener only
		// dismisses. The other opens MyEditActivity with startActivity, not for a result, so
		// returning from it does not trigger the reload in onActivityResult.
		DialogManager.showConfirmDialog(activityContext, getString(R.string.my_wallet_veri_tip),
				getString(R.string.my_wallet_veri_name), getString(R.string.exist),
				getString(R.string.user_to_index),
				new CustomAlertDialog.OnCustomClickListener() {
					@Override
					public void onClick(CustomAlertDialog dlg) {
						dlg.dismiss();
					}
				}, new CustomAlertDialog.OnCustomClickListener() {// 缺证件信息
					@Override
					public void onClick(CustomAlertDialog dlg) {
						Intent intent = new Intent(activityContext,
								MyEditActivity.class);
						startActivity(intent);
						dlg.dismiss();
					}
				});
	}

	private void initViews() {
		// Sets activityContext and preferences, which later handler messages and broadcasts rely
		// on. Must run after setContentView because it looks views up by id. pay_type is blanked
		// every time the screen is created.
		activityContext = this;

		preferences = new PreferencesHelper(this);
		preferences.putString("pay_type","");

		// All these views route to onClick below, which switches on the view id.
		findViewById(R.id.user_edit).setOnClickListener(activityContext);
		findViewById(R.id.patientmanagement).setOnClickListener(activityContext);

		findViewById(R.id.order_all).setOnClickListener(activityContext);
		findViewById(R.id.zixun_order_rl).setOnClickListener(activityContext);
		findViewById(R.id.hospital_order_rl).setOnClickListener(activityContext);
		findViewById(R.id.myselfdoctor_order_rl).setOnClickListener(activityContext);
		findViewById(R.id.check_report).setOnClickListener(activityContext);
		findViewById(R.id.my_health_manage).setOnClickListener(activityContext);
		findViewById(R.id.user_pingjia).setOnClickListener(activityContext);
		findViewById(R.id.user_follow).setOnClickListener(activityContext);
		findViewById(R.id.user_wallet).setOnClickListener(activityContext);
		findViewById(R.id.order_all_rl).setOnClickListener(activityContext);
		findViewById(R.id.my_password).setOnClickListener(activityContext);

		usernameText = ((TextView) findViewById(R.id.username));
	}

	final void refreshUserInfo(){
		// 昵称显示规则：有真实姓名时显示真实姓名，否则显示手机号，都没有则显示为空。
		if (StringUtils.isEmptyOrNull(Config.currentUser.getTruename())) {
			if (!StringUtils.isEmptyOrNull(preferences.getString("mobile"))) {
				usernameText.setText(preferences.getString("mobile"));
			}else{
				usernameText.setText("");
			}
		} else {
			usernameText.setText(Config.currentUser.getTruename());
			preferences.putString("login_username",Config.currentUser.getTruename());
		}
		// A null or empty avatar becomes "". The userhead drawable is passed for all three
		// display-option slots, and the same URL is shared through
		// QDApplicationContext.defaultText and login_userhead.
		avatarUrl = StringUtils.isEmptyOrNull(Config.currentUser.getAvatar()) ? "" : Config.currentUser.getAvatar();
		QDApplicationContext.imageLoader.displayImage(avatarUrl, portrait,
				QDApplicationContext.buildDisplayOptions(R.drawable.userhead, R.drawable.userhead, R.drawable.userhead));
		QDApplicationContext.defaultText = avatarUrl;
		preferences.putString("login_userhead",avatarUrl);
	}

	public void gotoSetting(){
		UmengMobclickAgentUntil.recordEvent(activityContext,
				"personal_setup_click");
		startActivity(new Intent(this, MoreActivity.class));
	}

	/**
	 * Reads the local user loaded by message 4, not Config.currentUser, and an empty card type
	 * brings the verify dialog. Only card type "01" with both ID number and real name present
	 * opens the wallet, passing the user as the "type" extra. Any other card type shows a toast.
	 */
	public void gotoWallet(){
		if (user != null) {
			if (!StringUtils.isEmptyOrNull(user.getCard_type())) {
				if (user.getCard_type().equals("01")) {
					if(StringUtils.isEmptyOrNull(user.getCard())||StringUtils.isEmptyOrNull(user.getTruename())){
						showVerifyDialog();
					}else{
						Intent intent = new Intent(MyActivity.this,
								WalletActivity.class);
						intent.putExtra("type", user);
						startActivity(intent);
					}
				} else {
					Logger.showShortToast(
							activityContext,
							"请到“我的”-“就诊人管理”-“编辑就诊人”-“申请修改”中将证件类型修改为身份证，并完成身份证的填写后再绑定银行卡。");
				}
			} else {
				showVerifyDialog();
			}
		}
	}

	/**
	 * Same checks as gotoWallet, but the passing case requests the bind status with a progress
	 * dialog. Message 6 then opens either the account page or the bank-card list.
	 */
	public void gotoBankCards(){
		if (user != null) {
			if (!StringUtils.isEmptyOrNull(user.getCard_type())) {
				if (user.getCard_type().equals("01")) {
					if(StringUtils.isEmptyOrNull(user.getCard())||StringUtils.isEmptyOrNull(user.getTruename())){
						showVerifyDialog();
					}else{
						// 绑定银行卡
						requestBindCard(6,true);
					}
				} else {
					Logger.showShortToast(
							activityContext,
							"请到“我的”-“就诊人管理”-“编辑就诊人”-“申请修改”中将证件类型修改为身份证，并完成身份证的填写后再绑定银行卡。");
				}
			} else {
				showVerifyDialog();
			}
		}
	}

	public void gotoLoginout(){
		showTipDialog();
	}

	/**
	 * Listens only for Config.newMsgAction. The receiver is removed again in onDestroy.
	 */
	public void registerRefreshReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(Config.newMsgAction);
		registerReceiver(refreshReceiver, filter);
	}

	/**
	 * 注册 收到新消息广播接收者
	 */
	public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Every broadcast received ends with refreshRedDots, whatever extras it carries.
			String action = intent.getAction();
			if (action.equals(Config.newMsgAction)) {
				if (intent.hasExtra("doc_id")) {
					doctorId = intent.getStringExtra("doc_id");
				}
				if (intent.hasExtra("img")) {
					try {
						avatarUrl = intent.getStringExtra("img");
						// Creates a User when none is loaded so the new avatar can be stored.
						// onResume then takes the redraw path instead of requesting user info.
						if(Config.currentUser == null){
							Config.currentUser = new User();
						}
						Config.currentUser.setAvatar(avatarUrl);
						QDApplicationContext.imageLoader.displayImage(avatarUrl, portrait,
								QDApplicationContext.buildDisplayOptions(R.drawable.userhead, R.drawable.userhead, R.drawable.userhead));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			if(action.equals(Config.newMsgShowDialogAction)){
				RemindMsg.showRemindDialog(activityContext,
						intent);
			}

			refreshRedDots();
		}

	};

	/**
	 * Shows or hides each dot from NewMsgNum flags, and the registration dot also lights for
	 * doctor pushes. Does nothing until initViews has set activityContext.
	 */
	public void refreshRedDots() {
		if (activityContext != null) {
			boolean treatFlag = NewMsgNum.hasNew(activityContext, "treat");// 挂号信息 提醒信息
			boolean schFlag = NewMsgNum.hasNew(activityContext, "sch");// 加号信息 提醒信息
			boolean askFlag = NewMsgNum.hasNew(activityContext, "ask");// 图文咨询 提醒信息
			boolean mineFlag = NewMsgNum.hasNew(activityContext, "mine");// 私人医生
			NewMsgNum.hasNew(activityContext, "health");// 健康主页
			NewMsgNum.hasNew(activityContext, "report");// 检查
			boolean docPushFlag = NewMsgNum.hasNew(activityContext, "docPush");// 医生 提醒信息

			if (treatFlag || docPushFlag) {// 挂号信息 或者 医生 推送消息
				guahaoRedDot.setVisibility(View.VISIBLE);
			} else {
				guahaoRedDot.setVisibility(View.GONE);
			}
			if (schFlag) {
				jiahaoRedDot.setVisibility(View.VISIBLE);
			} else {
				jiahaoRedDot.setVisibility(View.GONE);
			}
			if (askFlag) {
				zixunRedDot.setVisibility(View.VISIBLE);
			} else {
				zixunRedDot.setVisibility(View.GONE);
			}
			if (mineFlag) {
				sirenRedDot.setVisibility(View.VISIBLE);
			} else {
				sirenRedDot.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Starts as an empty User, so gotoWallet and gotoBankCards do not meet null before message 4
	 * arrives. Message 4 replaces it with whatever parseUser returns.
	 */
	User user = new User();
	public void requestBankBindStatus(){
		// Balance request, answered as message 3.
		ConstantPkuszhConfig.requestMyBalance(activityContext, 3, false, handler);
	}

	public void requestUserInfo(){
		// Reloads the local user, answered as message 4.
		UserReq.requestUserInfo(activityContext, 4, false,handler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1000 is the code used when opening MyEditActivity from user_edit. A successful edit
		// reloads Config.currentUser through message 1.
		if(requestCode == 1000 && resultCode == Activity.RESULT_OK){
			UserReq.requestUserInfo(activityContext, 1, false, handler);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.user_edit:
				UmengMobclickAgentUntil.recordEvent(activityContext,
						"personal_data_click");
				Intent intent = new Intent(activityContext, MyEditActivity.class);
				startActivityForResult(intent,1000);
				break;
			case R.id.patientmanagement:
				UmengMobclickAgentUntil.recordEvent(activityContext,
						"personal_family_click");
				startActivity(new Intent(activityContext, PatientsManagement.class));
				break;
			case R.id.order_all:
			case R.id.order_all_rl:
				// Both order entries open the same web list, using an auth login URL built from
				// the given path.
				String url = ConstantPkuszhConfig.buildAuthLoginUrl(this,"act/order/orderList.do?unitId=21&unit_id=");
				ComprehensiveJumpUntil.openWebPage(activityContext, url,getString(R.string.my_order01));
				break;
			case R.id.zixun_order_rl:// 图文咨询
				UmengMobclickAgentUntil.recordEvent(activityContext,
						"personal_consultorder_click");
				intent = new Intent(activityContext, MyZixun_Activity.class);
				intent.putExtra("type", "1");
				// The consultation, add-number and private-doctor entries zero their count and
				// hide their dot before leaving. The dot stays off on return unless a new message
				// arrives.
				NewMsgNum.setCount(activityContext, "ask", 0);
				zixunRedDot.setVisibility(View.GONE);
				startActivity(intent);
				break;
			case R.id.hospital_order_rl:// 加号信息
				UmengMobclickAgentUntil.recordEvent(activityContext,
						"personal_hospitalorderadd_click");
				intent = new Intent(activityContext, MyJiahaoOrderActivity.class);
				NewMsgNum.setCount(activityContext, "sch", 0);
				jiahaoRedDot.setVisibility(View.GONE);
				startActivity(intent);
				break;
			case R.id.myselfdoctor_order_rl:// 私人医生
				UmengMobclickAgentUntil.recordEvent(activityContext,
						"personal_personaldoctororder_click");
				intent = new Intent(activityContext, MyselfDocListActivity.class);
				NewMsgNum.setCount(activityContext, "mine", 0);
				sirenRedDot.setVisibility(View.GONE);
				intent.putExtra("doctor_id", doctorId);
				startActivity(intent);
				break;
			case R.id.check_report:
				UmengMobclickAgentUntil.recordEvent(activityContext,
						"personal_inspection_click");
				startActivity(new Intent(activityContext,
						HospitalHasJoinedActivity.class));
				break;
			case R.id.user_pingjia:
				UmengMobclickAgentUntil.recordEvent(activityContext,
						"personal_evaluate_click");
				startActivity(new Intent(activityContext,
						MyCommentActivity.class));
				break;
			case R.id.user_follow:
				UmengMobclickAgentUntil.recordEvent(activityContext,
						"personal_follow_click");
				startActivity(new Intent(activityContext,
						CollectionActivity.class));
				break;
			case R.id.user_wallet:
				UmengMobclickAgentUntil.recordEvent(activityContext,
						"personal_wallet_click");
				startActivity(new Intent(activityContext, JiFenChongZhiActivity.class));
				break;

			case R.id.my_health_manage:
				UmengMobclickAgentUntil.recordEvent(activityContext,
						"personal_healthmanagement_click");
				intent = new Intent(activityContext, HealthManagerListActivity.class);
				NewMsgNum.setCount(activityContext, "health", 0);
				// Here the "f_id" extra carries QDApplicationContext.baseUrl, not the stored f_id
				// preference.
				intent.putExtra("f_id", QDApplicationContext.baseUrl);
				startActivity(intent);
				break;
			case R.id.my_password:
				startActivity(new Intent(activityContext, PassWordModifyActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myactivity);
		// inject must come before any use of activityLayout or the dot views. On SDK 19 and above,
		// the content then moves down by the status-bar height.
		ButterKnife.inject(this);
		if (Build.VERSION.SDK_INT >= 19) {
			// Copies the existing layout params so width and height are kept and only the top
			// margin changes.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activityLayout.getLayoutParams());
			params.setMargins(0, ViewCommonUtils.getStatusBarHeight(this), 0, 0);
			activityLayout.setLayoutParams(params);
		}
		setSwipeBackEnable(false);
		// initViews must run before refreshRedDots, which does nothing while activityContext is
		// null.
		initViews();
		registerRefreshReceiver();
		refreshRedDots();
	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws if the receiver is not registered. The exception is caught so
		// super.onDestroy still runs.
		try {
			if(refreshReceiver != null){
				unregisterReceiver(refreshReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		// When logged in, a missing Config.currentUser is fetched through message 1 and an
		// existing one is just redrawn. Otherwise the first tab is selected after a 1 s delay.
		if (ApplicationUtil.ensureLoggedIn(activityContext)) {
			UmengMobclickAgentUntil.recordEvent(activityContext, "personalhomepage");

			if(Config.currentUser == null){
				UserReq.requestUserInfo(activityContext, 1, false, handler);
			}else{
				refreshUserInfo();
			}
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					TabMainActivity.selectTab(0);
				}
			},1000);
		}

		// Zeroes the overall count before redrawing the dots and the tab badge. A true result from
		// refreshTokenIfNeeded starts the wallet chain: message 4, then 5, then 3.
		NewMsgNum.setCount(activityContext, "allstatus", 0);
		refreshRedDots();
		TabMainActivity.refreshMsgBadge();
		if (ApplicationUtil.refreshTokenIfNeeded(activityContext)) {
			requestUserInfo();
		}
	}

	/**
	 * Created on the main thread, so every case runs on the UI thread. msg.obj is the raw response
	 * string, and an empty or null one takes the failure branch.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("static-access")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					Config.currentUser = UserReq.parseUser(activityContext,
							(String) msg.obj);
					try {
						if(Config.currentUser!=null){
							String status = "0";
							// An empty F_state counts as "0". A value above 1 logs out locally,
							// then after 100 ms selects the first tab and releases push. For
							// example, "2" logs out and "1" redraws the screen. A non-numeric
							// state is caught and leaves the new user shown without a redraw.
							status = (StringUtils.isEmptyOrNull(Config.currentUser.getF_state()))?"0":Config.currentUser.getF_state();
							if(Integer.valueOf(status) > 1){
								preferences.putString("f_id", "");
								preferences.putString("mobile", "");
								Config.currentUser = null;

								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										TabMainActivity.selectTab(0);

										//删除云推送的接口
										PushUtils.releasePush(activityContext);
									}
								},100);

							}else{
								refreshUserInfo();
							}
						}
					} catch (NumberFormatException e) {

					}
				}
				else {
					// An empty response shows the reload dialog only while the screen is resumed.
					// The retry repeats request 1 with a progress dialog.
					if (isResumed) {
						DialogManager.showConfirmDialog(activityContext, getString(R.string.tip),
								"加载失败，是否重新加载?", getString(R.string.exist),
								getString(R.string.cancel),
								new OnCustomClickListener() {
									@Override
									public void onClick(CustomAlertDialog dlg) {
										dlg.dismiss();
									}
								}, new OnCustomClickListener() {
											@Override
											public void onClick(CustomAlertDialog dlg) {
												UserReq.requestUserInfo(activityContext, 1,
														true, handler);
												dlg.dismiss();
											}
										});
					}
				}
				break;
			case 2:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						// A status above 0 with data opens the report page at the data URL and
						// clears the report count. A status of 0 or below shows the server
						// message.
						JSONObject json = new JSONObject((String) msg.obj);
						int status = json.getInt("status");
						if (status > 0) {
							if (!json.isNull("data")) {
								String data = json.getString("data");
								NewMsgNum.setCount(activityContext, "report", 0);
								Intent reportIntent = new Intent(
										activityContext,
										WebSame2Activity.class);
								reportIntent.putExtra("url", data);
								reportIntent.putExtra("title","检查报告");
								startActivity(reportIntent);
							}
						} else {
							Toast.makeText(activityContext,
									json.getString("message"),
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(activityContext, "您的网络不给力，请稍后重试!",
							Toast.LENGTH_SHORT).show();
				}
				break;

			case 3:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					JSONObject result;
					try {
						result = new JSONObject((String) msg.obj);
						// msg is read before status, so a response without msg throws and is only
						// logged.
						String systemmessage = result.getString("msg");
						if ((result.getInt("status") > 0)) {// 获取数据
							if (!result.isNull("data")) {
								JSONObject dataJson = new JSONObject(result.getString("data"));
								String balance = dataJson.getString("balance");
								if (!StringUtils.isEmptyOrNull(balance)){
									// A missing or empty balance leaves the previous text in
									// place.
									balanceText.setText(String.format(getString(R.string.yuan), Arith.divideStrings(StringUtils.isEmptyOrNull(balance)?"0":balance, "1", 2)));
								}
							}
						} else {
							Toast.makeText(activityContext, systemmessage,
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(activityContext, "您的网络不给力，请稍后重试!",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 4:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					// Stores the parsed user in the local field that the wallet checks use. For
					// card type "01", the verify dialog appears only when both ID number and real
					// name are empty; otherwise the silent bind check, message 5, runs.
					user = UserReq.parseUser(activityContext, (String) msg.obj);
					if (user != null) {
						if (!StringUtils.isEmptyOrNull(user.getCard_type())) {
							if (user.getCard_type().equals("01")) {
								if(StringUtils.isEmptyOrNull(user.getCard())&&StringUtils.isEmptyOrNull(user.getTruename())){
									showVerifyDialog();
								}else{
									requestBindCard(5,false);
								}
							}
						} else {
							showVerifyDialog();
						}
					}
				}
				break;
			case 5:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					JSONObject r_json = null;
					try {
						r_json = new JSONObject((String) msg.obj);

						String systemmessage = r_json.getString("msg");
						if ((r_json.getInt("status") > 0)) {// 获取数据
							if (!r_json.isNull("data")) {
								JSONObject dataJson = new JSONObject(r_json.getString("data"));
								// Only is_bind "1" leads to the balance request. Other values, or
								// a status of 0 or below, end the chain silently.
								if (!dataJson.getString("is_bind").equals("-1")
										&& dataJson.getString("is_bind").equals("1")) {
									requestBankBindStatus();
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(activityContext, "您的网络不给力，请稍后重试!",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 6:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					JSONObject result = null;
					try {
						result = new JSONObject((String) msg.obj);

						String systemmessage = result.getString("msg");
						if ((result.getInt("status") > 0)) {// 获取数据
							if (!result.isNull("data")) {
								JSONObject dataJson = new JSONObject(
										result.getString("data"));
								// is_bind "-1" opens the account-opening web page built from this
								// data. "1" opens the bank-card list with the local user, and any
								// other value does nothing.
								if (dataJson.getString("is_bind").equals("-1")) {
									openAccountUrl(dataJson);
								}else{
									if (dataJson.getString("is_bind").equals("1")) {
										// 进入已开通页面
										Intent intent = new Intent(MyActivity.this,BankCardsActivity.class);
										intent.putExtra("type", user);
										startActivity(intent);
									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(activityContext, "您的网络不给力，请稍后重试!",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
}
