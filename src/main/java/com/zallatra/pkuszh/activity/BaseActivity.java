/*
 * Base screen that the app's activities extend, giving shared window setup, swipe-back support,
 * status bar tinting, keyboard hiding, exit handling and in-app new-message dialogs. onCreate adds
 * the screen to QDApplicationContext.activityStack and registers ref_receiver, and onDestroy
 * undoes both. Lifecycle callbacks write activityStatus, which the receiver reads so that it shows
 * dialogs only while the screen is in the foreground. Broadcast extras flow through
 * NewMsgDialogShowing, which checks NewMsgNum counts and calls showMessageDialog. The dialog's
 * confirm button then clears the matching count and opens the target screen.
 */
package com.zallatra.pkuszh.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.healthmanager.HealthManagerListActivity;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.push.RemindMsg;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.SystemBarTintManager;
import com.zallatra.pkuszh.view.dialog.MyDialog3_NewMessageShow;
import com.zallatra.pkuszh.view.dialog.MyDialog3_NewMessageShow$setClick;
import com.zallatra.pkuszh.view.swipebacklayout.SwipeBackLayout;
import com.zallatra.pkuszh.view.swipebacklayout.app.SwipeBackActivityHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class BaseActivity extends FragmentActivity {

	InputMethodManager mInputMethodManager;
	BaseActivity mContext;
	/**
	 * activityStatus holds one of "oncreate", "pause", "stop" or "destory", with those exact
	 * spellings, and the receiver compares against these strings. mCityName and mCityId are filled
	 * only by mCallBack.
	 */
	String mCityName, mCityId, activityStatus = "oncreate";
	PreferencesHelper mPreferencesHelper;
	/**
	 * Holds the single new-message dialog so that showMessageDialog can replace it and onStop can
	 * dismiss it.
	 */
	MyDialog3_NewMessageShow dialog;
	private SwipeBackActivityHelper mHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, so subclasses should
		// call super.onCreate before setContentView.
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// 设置屏幕不可旋转
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 设置屏幕常亮
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mContext = this;
		mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Paired with the remove in onDestroy, and finishtomain walks this same stack.
		QDApplicationContext.activityStack.add(this);
		
		mPreferencesHelper = new PreferencesHelper(mContext);
		
		mHelper = new SwipeBackActivityHelper(this);
		mHelper.onActivityCreate();
		// Registered here for the screen's whole life, not per resume, and unregistered only in
		// onDestroy.
		InitReceiver();
		activityStatus = "oncreate";
	}
	
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears only the translucent-status bit and leaves all other window flags as they
		// were.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	public void InitReceiver() {
		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(Config.newMsgShowDialogAction);
		registerReceiver(ref_receiver, filter);
	}

	/**
	 * Handles the new-message broadcast in two steps. It first stores referral data for doctor
	 * pushes, which happens even when the screen is in the background. It then shows a dialog only
	 * if the screen is neither paused, stopped nor destroyed.
	 */
	public BroadcastReceiver ref_receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Config.newMsgShowDialogAction)) {
				// Both stay empty when the extras are missing, and an empty msg_type matches no
				// branch in NewMsgDialogShowing, so no dialog appears.
				String msg_type = "", doc_push_type = "";
				if (intent.hasExtra("msg_type")) {
					msg_type = intent.getStringExtra("msg_type");
					if (msg_type.equals("docPush") && intent.hasExtra("doc_push_type")) {
						doc_push_type = intent.getStringExtra("doc_push_type");
						// The "judgment" and "prior" push kinds store the same cache entries.
						// Setting is_click_to_referral to false marks the referral as not yet
						// opened, and showMessageDialog sets it to true on confirm.
						if (doc_push_type.equals("judgment")) {
							ACache cache = ACache.get(mContext);
							cache.put("is_click_to_referral", false);
							cache.put("referral_dep_id", intent.getStringExtra("dep_id"));
							cache.put("referral_unit_id", intent.getStringExtra("unit_id"));
							cache.put("referral_yuyue_id", intent.getStringExtra("yuyue_id"));
						}else if (doc_push_type.equals("prior")) {
							ACache cache = ACache.get(mContext);
							cache.put("is_click_to_referral", false);
							cache.put("referral_dep_id", intent.getStringExtra("dep_id"));
							cache.put("referral_unit_id", intent.getStringExtra("unit_id"));
							cache.put("referral_yuyue_id", intent.getStringExtra("yuyue_id"));
						}
					}
				}
				if (!activityStatus.equals("pause") && !activityStatus.equals("stop")
						&& !activityStatus.equals("destory")) {
					// With a title, a remind message goes to RemindMsg and any other message uses
					// the title as dialog text. Without a title, the fixed per-category prompts
					// are used.
					if (intent.hasExtra("title")) {
						if (intent.hasExtra("isRemindMsg")) {
							RemindMsg.showRemindDialog(mContext, intent);
						} else {
							NewMsgDialogShowing(msg_type, intent.getStringExtra("title"));
						}
					} else {
						NewMsgDialogShowing(msg_type);
					}
				}
				if (intent.hasExtra("type")) {
				}
			}
		}

	};

	/**
	 * Shows a fixed prompt for each category, but only when NewMsgNum reports unread items for it.
	 * "csm" is checked against the "health" count key. This overload has no "docPush" branch, so a
	 * doctor push without a title shows nothing.
	 */
	public void NewMsgDialogShowing(String c) {
		if (mContext != null) {
			Log.e("SCH", " c = " + c);
			if (c.equals("sch")) {// 加号预约消息通知弹框
				if (NewMsgNum.hasNew(mContext, "sch"))
					showMessageDialog("有新的加号信息，是否查看", "sch");
			} else if (c.equals("ask")) {// 会诊咨询消息通知弹框
				if (NewMsgNum.hasNew(mContext, "ask"))
					showMessageDialog("您的咨询有新的回复，是否查看", "ask");
			} else if (c.equals("mine")) {// 私人医生消息通知弹框
				if (NewMsgNum.hasNew(mContext, "mine"))
					showMessageDialog("有新的私人医生回复，是否查看", "mine");
			} else if (c.equals("csm")) {// 健康管理消息通知弹框
				if (NewMsgNum.hasNew(mContext, "health"))
					showMessageDialog("您有一条新的随访任务，是否查看", "csm");
			} else if (c.equals("treat")) {// 待诊治消息通知弹框
				if (NewMsgNum.hasNew(mContext, "treat"))
					showMessageDialog("您有一条新的挂号信息，是否查看", "treat");
			}
		}
	}

	/**
	 * Same routing as the one-argument version, except that "treat" and "docPush" show the
	 * caller's content text in place of a fixed prompt.
	 */
	public void NewMsgDialogShowing(String c,String content) {
		if (mContext != null) {
			Log.e("SCH", " c = " + c);
			if (c.equals("sch")) {// 加号预约消息通知弹框
				if (NewMsgNum.hasNew(mContext, "sch"))
					showMessageDialog("有新的加号信息，是否查看", "sch");
			} else if (c.equals("ask")) {// 会诊咨询消息通知弹框
				if (NewMsgNum.hasNew(mContext, "ask"))
					showMessageDialog("您的咨询有新的回复，是否查看", "ask");
			} else if (c.equals("mine")) {// 私人医生消息通知弹框
				if (NewMsgNum.hasNew(mContext, "mine"))
					showMessageDialog("有新的私人医生回复，是否查看", "mine");
			} else if (c.equals("csm")) {// 健康管理消息通知弹框
				if (NewMsgNum.hasNew(mContext, "health"))
					showMessageDialog("您有一条新的随访任务，是否查看", "csm");
			} else if (c.equals("treat")) {// 待诊治消息通知弹框
				if (NewMsgNum.hasNew(mContext, "treat"))
					showMessageDialog(content, "treat");
			} else if (c.equals("docPush")) {
				if (NewMsgNum.hasNew(mContext, "docPush"))
					showMessageDialog(content, "docPush");
			}
		}
	}

	/**
	 * Expects msg.what 0 carrying a JSON string. When status is positive and the located city_id
	 * differs from the saved one, it offers to switch cities. For example, saved "1" and located
	 * "2" prompts the user, while equal ids do nothing.
	 */
	private Handler mCallBack = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String data = (String) msg.obj;
				if (!StringUtils.isEmptyOrNull(data)) {
					try {
						JSONObject obj = new JSONObject(data);
						if (obj.getInt("status") > 0) {
							JSONObject data_city = obj.getJSONObject("data");
							mCityId = data_city.getString("city_id");
							mCityName = data_city.getString("city_name");
							// An empty default makes a first run with no saved city always differ
							// and therefore prompt.
							String prev_city_id = mPreferencesHelper.getValueOrDefault("city_id", "");

							if (!prev_city_id.equals(mCityId)) {
								CustomAlertDialog dialog = DialogManager.createConfirmDialog(mContext,
										getString(R.string.city_prompt),
										String.format(getString(R.string.auto_locate_city), mCityName),
										getString(2131165825), getString(R.string.change), new OnCustomClickListener() {

											@Override
											public void onClick(CustomAlertDialog dialog) {
												dialog.dismiss();
											}
										}, new OnCustomClickListener() {

											@Override
											public void onClick(CustomAlertDialog dialog) {
												// The new city is saved only when the user picks the
												// change button, and then the tab main screen is
												// started.
												mPreferencesHelper.putValue("city", mCityName);
												mPreferencesHelper.putValue("city_id", mCityId);
												Intent intent = new Intent(mContext, TabMainActivity.class);
												startActivity(intent);
												dialog.dismiss();
											}
										}, false);
								if (dialog != null && !dialog.isShowing()){
									dialog.show();
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	};

	/**
	 * 键盘以外区域触摸隐藏键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Checks only the first touch of a gesture. It hides the keyboard only if a focused view
		// exists and is attached to a window.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
				mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	long lastClickTime;

	/**
	 * Returns true for any call within 1000 ms of the last accepted click, and only a false result
	 * records the time. With a click accepted at t, a call at t+500 returns true, and a call at
	 * t+1200 returns false and moves the mark to t+1200. A negative gap, from a clock set back,
	 * counts as not fast.
	 */
	public boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (timeD >= 0 && timeD <= 1000) {
			return true;
		} else {
			lastClickTime = time;
			return false;
		}
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onPause() {
		// Status is set before the superclass call so that a broadcast arriving during pause
		// already sees "pause".
		activityStatus = "pause";
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onStop() {
		activityStatus = "stop";
		// Dismisses this screen's message dialog so that it is not left showing once the screen is
		// no longer visible.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		super.onStop();
	}

	protected void onResume() {
		// Resuming restores "oncreate", which re-enables dialogs from the receiver.
		activityStatus = "oncreate";
		MobclickAgent.onResume(this);
		super.onResume();
	}

	protected void onDestroy() {
		try {
			// Wrapped in try so that unregistering a receiver that is not registered does not stop
			// the rest of teardown.
			if (ref_receiver != null)
				unregisterReceiver(ref_receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activityStatus = "destory";
		QDApplicationContext.activityStack.remove(this);
		super.onDestroy();
	}

	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Creates the helper if onCreate did not, since the call below needs it.
		if (mHelper == null)
			mHelper = new SwipeBackActivityHelper(this);
		mHelper.onPostCreate();
		initStatusBar();
	}

	/**
	 * Compares the top task activity's class name against fixed fully qualified names, using
	 * contains so that a substring also matches. Screens outside the list get a translucent status
	 * bar, and most of them also get the theme tint. The register and login screens and the
	 * hospital search screen get their own tint colours, and the other listed screens are left
	 * unchanged.
	 */
	public void initStatusBar() {
		String activityName = getRunningActivityName(this);

		if (!activityName.contains("cn.kidyn.qdmedical160.activity.ViewPagerImgActivity")
				&& !activityName.contains("cn.kidyn.qdmedical160.activity.registration.RegistrationActivity")
				&& !activityName.contains("cn.kidyn.qdmedical160.activity.MainActivity")
				&& !activityName.contains("cn.kidyn.qdmedical160.activity.userinfo.MyActivity")
				&& !activityName.contains("cn.kidyn.qdmedical160.activity.ActivityConsultation")
				&& !activityName.contains("cn.kidyn.qdmedical160.activity.ActivityFind")
				&& !activityName.contains("cn.kidyn.qdmedical160.activity.TabMainActivity")
				&& !activityName.contains("cn.kidyn.qdmedical160.activity.regist.UserRegistActivity")
				&& !activityName.contains("cn.kidyn.qdmedical160.activity.userinfo.LoginActivity")
				&& !activityName.contains("cn.kidyn.qdmedical160.activity.HospitalListSearchActivity")) {
			// API 19 is the first level with FLAG_TRANSLUCENT_STATUS.
			if (Build.VERSION.SDK_INT >= 19) {
				setTranslucentStatus(true);
			}
			if (!activityName.contains("cn.kidyn.qdmedical160.activity.DocHomepageActivity")){
				SystemBarTintManager tintManager = new SystemBarTintManager(this);
				tintManager.setStatusBarTintEnabled(true);// 使用颜色管理器
				tintManager.setStatusBarTintResource(R.color.theme);
			}
		}else if(activityName.contains("cn.kidyn.qdmedical160.activity.regist.UserRegistActivity")
				|| activityName.contains("cn.kidyn.qdmedical160.activity.userinfo.LoginActivity")){
			setActivityBarStatus(R.color.theme_tips, this);
		}else if(activityName.contains("cn.kidyn.qdmedical160.activity.HospitalListSearchActivity")){
			setActivityBarStatus(R.color.title_bg, this);
		}

	}

	/**
	 * 判断当前Activity
	 * 
	 * @param context
	 * @return Activity 名称
	 */
	public String getRunningActivityName(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Reads the top activity of the most recent task, which need not be this instance if
		// another screen is already in front.
		RunningTaskInfo runningActivity = activityManager.getRunningTasks(1).get(0);
		return runningActivity.topActivity.getClassName();
	}

	public void exitApp() {
		finish();
		// finish runs first so the activity begins closing, and then the whole process is ended.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Acts only on the first back-key event, not on repeats from holding the key. The "mine"
		// count is cleared on every back press, whichever screen is showing.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			String activiyNameStrings = getLocalClassName();
			NewMsgNum.setCount(mContext, "mine", 0);
			// getLocalClassName returns the name relative to the app package. On these top-level
			// screens, back opens the exit prompt and the event is consumed.
			if (activiyNameStrings.equals("activity.registration.RegistrationActivity")
					|| activiyNameStrings.equals("activity.userinfo.MyActivity")
					|| activiyNameStrings.equals("activity.ActivityFind")
					|| activiyNameStrings.equals("activity.ActivityConsultation")
					|| activiyNameStrings.equals("activity.registration.RegistrationNewActivity")) {
				// 弹出退出提示
				showExitAlert();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	public void showExitAlert() {
		// The first button only dismisses the dialog. The second records the kill with
		// MobclickAgent and then exits the app.
		DialogManager.showConfirmDialog(mContext, getString(R.string.exit_program),
				getString(R.string.want_to_exit_program), getString(2131165339), getString(R.string.enter),
				new OnCustomClickListener() {

					@Override
					public void onClick(CustomAlertDialog dialog) {
						dialog.dismiss();
					}
				}, new OnCustomClickListener() {

					@Override
					public void onClick(CustomAlertDialog dialog) {
						QDApplicationContext app = (QDApplicationContext) getApplication();
						MobclickAgent.onKillProcess(mContext);
						exitApp();
						dialog.dismiss();
					}
				});
	}

	/**
	 * scroll to finish activity
	 */
	public void scrollToFinishActivity() {
		SwipeBackLayout layout = getSwipeBackLayout();
		layout.scrollToFinishActivity();
	}

	/**
	 * set swipe back can responsible for event
	 * 
	 * @param enable
	 */
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// Falls back to the swipe-back helper for views outside the activity's content tree.
		if (v == null && mHelper != null) {
			return mHelper.findViewById(id);
		}
		return v;
	}

	public void finishtomain() {
		// Walks from the top of the stack downward, so removing index i does not shift the indices
		// still to be visited. Listed top-level screens are skipped and stay open, and all others
		// are finished and removed.
		for (int i = QDApplicationContext.activityStack.size() - 1; i >= 0; i--) {

			String nameString = QDApplicationContext.activityStack.get(i).getLocalClassName();
			if (nameString.equals("activity.registration.RegistrationActivity")
					|| nameString.equals("activity.userinfo.MyActivity")
					|| nameString.equals("activity.ActivityFind")
					|| nameString.equals("activity.ActivityConsultation")
					|| nameString.equals("activity.ViewPagerImgActivity")
					|| nameString.equals("activity.registration.RegistrationNewActivity")) {
				continue;
			}
			QDApplicationContext.activityStack.get(i).finish();
			QDApplicationContext.activityStack.remove(i);
		}
	}

	public SwipeBackLayout getSwipeBackLayout() {
		// Throws if mHelper is still null, which can happen only before onCreate has run.
		return mHelper.getSwipeBackLayout();
	}

	/**
	 * Does nothing below API 19. The activity argument only builds the tint manager, while the
	 * translucent flag is always applied to this activity's window.
	 */
	public void setActivityBarStatus(int color, Activity activity) {
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(activity);
			tintManager.setStatusBarTintEnabled(true);// 使用颜色管理器
			tintManager.setStatusBarTintResource(color);
		}
	}
	
	/**
	 * 时间戳转日期
	 */
	public String TimeStamp2Date(String timestampString){  
		// Treats the input as whole seconds and multiplies by 1000 to get epoch milliseconds, so
		// "60" becomes 60000. Non-numeric input throws NumberFormatException.
		Long timestamp = Long.parseLong(timestampString)*1000;  
		// The format uses the device's default time zone and locale.
		String date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(timestamp));  
		return date;  
	} 

	public void showMessageDialog(final String msg, final String type) {

		// Only one message dialog exists at a time, so a newer message replaces the older one.
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();

		dialog = new MyDialog3_NewMessageShow(this, new MyDialog3_NewMessageShow$setClick() {
			@Override
			public void onConfirm() {
				// Each confirm path clears the unread count for its category and then opens the
				// matching list screen. "csm" clears the "health" key and passes the saved f_id
				// preference.
				if (type.equals("sch")) {
					Intent intent = new Intent(mContext, MyJiahaoOrderActivity.class);
					NewMsgNum.setCount(mContext, "sch", 0);
					startActivity(intent);
				} else if (type.equals("ask")) {
					Intent intent = new Intent(mContext, MyZixun_Activity.class);
					NewMsgNum.setCount(mContext, "ask", 0);
					startActivity(intent);
				} else if (type.equals("mine")) {
					Intent intent = new Intent(mContext, MyselfDocListActivity.class);
					NewMsgNum.setCount(mContext, "mine", 0);
					startActivity(intent);
				} else if (type.equals("csm")) {
					PreferencesHelper helper = new PreferencesHelper(BaseActivity.this);
					Intent intent = new Intent(mContext, HealthManagerListActivity.class);
					NewMsgNum.setCount(mContext, "health", 0);
					intent.putExtra("f_id", helper.getValue("f_id"));
					startActivity(intent);
				} else if (type.equals("treat")) {
					Intent intent = new Intent(mContext, WaitDoListActivity.class);
					NewMsgNum.setCount(mContext, "treat", 0);
					startActivity(intent);
				} else if (type.equals("docPush")) {
					Intent intent = new Intent(mContext, OrderPageActivity.class);
					intent.putExtra("type", "baseactivity_to_orderpageactivity");
					// Marks the referral stored by the receiver as opened, so the order page can
					// tell that it was reached from this dialog.
					ACache cache = ACache.get(mContext);
					cache.put("is_click_to_referral", true);
					NewMsgNum.setCount(mContext, "docPush", 0);
					startActivity(intent);
				}
				dialog.dismiss();
			}

			@Override
			public void onConfirmText(String msg) {
				// The text button only closes the dialog and leaves the unread count unchanged.
				dialog.dismiss();
			}
		}, "", msg);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
}
