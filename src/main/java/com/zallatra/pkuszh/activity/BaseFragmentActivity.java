/*
 * Base activity that every screen extending it uses to lock portrait mode, keep the screen on,
 * track its own lifecycle state and pop up a dialog for incoming push messages. onCreate registers
 * messageReceiver and adds the activity to the application's activityStack; onDestroy unregisters
 * the receiver. A broadcast flows through onReceive, then checkNewMessage, which checks NewMsgNum
 * for a pending count, then showNewMessageDialog, whose confirm button clears that count and opens
 * the matching list screen. lifecycleState, set by each lifecycle callback, keeps dialogs from
 * opening while the activity is paused, stopped or destroyed. Back on one of four root screens
 * asks before ending the whole process.
 */
package com.zallatra.pkuszh.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.healthmanager.HealthManagerListActivity;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.view.dialog.MyDialog3_NewMessageShow;
import com.zallatra.pkuszh.view.dialog.MyDialog3_NewMessageShow$setClick;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {
	InputMethodManager inputMethodManager;
	BaseFragmentActivity activity;
	MyDialog3_NewMessageShow newMessageDialog;
	
	/**
	 * Holds one of "oncreate", "pause", "stop" or "destory"; onResume puts it back to "oncreate",
	 * so only those three other values block the message dialog.
	 */
	String lifecycleState = "oncreate";
	
	//新消息广播接收器
	public BroadcastReceiver messageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(Config.newMsgShowDialogAction)){
				String msgType = "";
				if(intent.hasExtra("msg_type")){
					// Without this extra msgType stays "", which matches no branch in
					// checkNewMessage, so no dialog appears.
					msgType = intent.getStringExtra("msg_type");
				}
				if(!lifecycleState.equals("pause") && !lifecycleState.equals("stop") && !lifecycleState.equals("destory")){
					checkNewMessage(msgType);
				}
			}
		}
	};
	
	//注册消息推送接收器
	public void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Config.newMsgShowDialogAction);
		registerReceiver(messageReceiver, filter);
	}
	
	//显示新消息对话框
	public void checkNewMessage(String c){
		if(activity != null){
			Log.e("SCH", " c = " + c);
			// Maps the broadcast type to the NewMsgNum key; all keys match the type except "csm",
			// which is counted under "health". Unknown types show nothing.
			if(c.equals("sch")){
				if(NewMsgNum.hasNew(activity, "sch")){
					showNewMessageDialog("有新的加号信息，是否查看", "sch");
				}
			}else if(c.equals("ask")){
				if(NewMsgNum.hasNew(activity, "ask")){
					showNewMessageDialog("您的咨询有新的回复，是否查看", "ask");
				}
			}else if(c.equals("mine")){
				if(NewMsgNum.hasNew(activity, "mine")){
					showNewMessageDialog("有新的私人医生回复，是否查看", "mine");
				}
			}else if(c.equals("csm")){
				if(NewMsgNum.hasNew(activity, "health")){
					showNewMessageDialog("您有一条新的随访任务，是否查看", "csm");
				}
			}else if(c.equals("treat")){
				if(NewMsgNum.hasNew(activity, "treat")){
					showNewMessageDialog("您有一条新的挂号信息，是否查看", "treat");
				}
			}
		}
	}
	
	//新消息对话框
	public void showNewMessageDialog(String title, final String messageType){
		// Only one message dialog is kept in the field, so an older one is closed before it is
		// replaced.
		if(newMessageDialog != null && newMessageDialog.isShowing()){
			newMessageDialog.dismiss();
		}
		newMessageDialog = new MyDialog3_NewMessageShow(this, new MyDialog3_NewMessageShow$setClick() {

			@Override
			public void onConfirmText(String title) {
				newMessageDialog.dismiss();
			}

			@Override
			public void onConfirm() {
				// Each branch zeroes the pending count for its key before opening the screen, so a
				// later broadcast of the same type shows no dialog until the count rises again.
				if(messageType.equals("sch")){
					Intent inHeath = new Intent(activity, MyJiahaoOrderActivity.class);
					NewMsgNum.setCount(activity, "sch", 0);
					startActivity(inHeath);
				}else if(messageType.equals("ask")){
					Intent zixun = new Intent(activity, MyZixun_Activity.class);
					NewMsgNum.setCount(activity, "ask", 0);
					startActivity(zixun);
				}else if(messageType.equals("mine")){
					Intent inMine = new Intent(activity, MyselfDocListActivity.class);
					NewMsgNum.setCount(activity, "mine", 0);
					startActivity(inMine);	
				}else if(messageType.equals("csm")){
					PreferencesHelper pHelper= new PreferencesHelper(BaseFragmentActivity.this);
					Intent intent = new Intent(activity, HealthManagerListActivity.class);
					NewMsgNum.setCount(activity, "health", 0);
					// The follow-up list needs the stored f_id, read from preferences at click
					// time.
					intent.putExtra("f_id", pHelper.getValue("f_id"));
					startActivity(intent);
				}else if(messageType.equals("treat")){
					Intent waitIntent=new Intent(activity,WaitDoListActivity.class);
					NewMsgNum.setCount(activity, "treat", 0);
					startActivity(waitIntent);
				}
				newMessageDialog.dismiss();
			}
		}, "", title);
		// Must run before show(), since a window feature can't be requested once the dialog's
		// content is created.
		newMessageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		newMessageDialog.show();

	}
	
	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.tab_app_exit)
				.setMessage(R.string.tab_appexitcontent)
				.setPositiveButton(R.string.tab_exit_ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// The exit button ends the process outright, so any open activities
							// are not finished one by one.
							QDApplicationContext app = (QDApplicationContext) getApplication();
							System.exit(0); // 系统退出
							exitApp(); // 有关app的退出
						}
					})
				.setNegativeButton(R.string.tab_app_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					}).create();
		builder.show();
	}
	
	//退出应用
	public void exitApp(){
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called right after super.onCreate and before subclasses call setContentView, which is
		// the only time a window feature can still be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        //强制为竖屏   
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Kept so the anonymous receiver and dialog callbacks can use the activity as a Context.
		activity = this;
		
		//自动隐藏键盘
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);    
        
        //Activity 栈管理
		QDApplicationContext.activityStack.add(this);
		
		//注册消息广播接收器
		registerMessageReceiver();
		
		lifecycleState = "oncreate";
	}
	
	//销毁
	@Override
	protected void onDestroy() {
		try {
			if(messageReceiver != null){
				// unregisterReceiver throws IllegalArgumentException if the receiver isn't
				// registered, hence the catch.
				unregisterReceiver(messageReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
		lifecycleState = "destory";
		
		super.onDestroy();
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{      
		if (keyCode == KeyEvent.KEYCODE_BACK 
				&& event.getRepeatCount() == 0) 
		{  
			String tabName = this.getLocalClassName();
			// Every Back press clears the "mine" count, whichever screen is shown.
			NewMsgNum.setCount(activity, "mine", 0);
			// getLocalClassName gives the name relative to the app package, e.g.
			// "activity.MainActivity"; only these four root screens get the exit prompt and
			// consume the key.
			if(tabName.equals("activity.MainActivity") 
					|| tabName.equals("activity.userinfo.MyActivity")
					|| tabName.equals("activity.DynamicActivity")
					|| tabName.equals("activity.MoreActivity")
				){
				showExitDialog();
				return true;  
			}
		}     
		return super.onKeyDown(keyCode, event);  
	}
	
	@Override
	protected void onPause() {
		lifecycleState = "pause";
		
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		lifecycleState = "oncreate";

		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStop() {
		lifecycleState = "stop";
		// Closes the dialog so it doesn't stay attached to a window that is no longer visible.
		if(newMessageDialog != null && newMessageDialog.isShowing()){
			newMessageDialog.dismiss();
		}
		
		super.onStop();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumes reach here; on finger-down the soft keyboard is
		// hidden from the focused view.
		if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {    
		    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);    
		}    
		return super.onTouchEvent(event);    
	}
}
