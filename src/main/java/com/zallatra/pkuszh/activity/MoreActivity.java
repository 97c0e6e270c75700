/*
 * Settings screen whose rows depend on whether the stored f_id is empty: when logged out it shows
 * login, history and favorites, and when logged in it shows password, about and logout. onResume
 * checks f_id every time. onCreate sets activity first, then the push preferences, the title and
 * the views, and the inner listeners reach back through activity and the package-private members.
 * Logout goes through showLogoutDialog and the confirm listener, which clears the session and
 * calls sendBroadcast and showLoggedOutView. The push switch calls togglePush, and onClick maps
 * row ids to other screens or to a forced Umeng update check.
 */
package com.zallatra.pkuszh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.userinfo.LoginActivity;
import com.zallatra.pkuszh.push.PushUtils;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.umeng.update.UmengUpdateAgent;

public class MoreActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in onCreate before anything else and used by all inner listeners as their Context.
	 */
	MoreActivity activity;

	TextView titleText;
	TextView backButton;
	RelativeLayout loginRow;
	RelativeLayout historyRow;
	RelativeLayout favoriteRow;
	RelativeLayout passwordRow;
	RelativeLayout extraRow;
	RelativeLayout aboutRow;
	/**
	 * Holds the login values; onResume reads f_id from it, and logout blanks f_id, mobile,
	 * access_token and token_expire.
	 */
	PreferencesHelper loginPrefs;
	ToggleButton pushToggle;
	/**
	 * Read by togglePush for clientid and f_id.
	 */
	PreferencesHelper pushPrefs;

	private Button logoutButton;
	int pageIndex = 1;

	private void initViews() {
		loginPrefs = new PreferencesHelper(this);
		loginPrefs = new PreferencesHelper(activity);
		loginRow = (RelativeLayout) findViewById(R.id.rl_login);
		historyRow = (RelativeLayout) findViewById(R.id.rl_history);
		favoriteRow = (RelativeLayout) findViewById(R.id.rl_favorite);
		passwordRow = (RelativeLayout) findViewById(R.id.rl_password);
		aboutRow = (RelativeLayout) findViewById(2131624406);

		extraRow = (RelativeLayout) findViewById(R.id.rl_extra);
		extraRow.setVisibility(View.GONE);
		if (Config.defaultFlag.equals("0")) {
			extraRow.setVisibility(View.GONE);
		} else {
			extraRow.setVisibility(View.GONE);
		}

		pushToggle = (ToggleButton)findViewById(R.id.switch_push);
		// The switch starts checked on every creation; the listener is attached after this call,
		// so setting it here does not fire togglePush.
		pushToggle.setChecked(true);
		pushToggle.setOnCheckedChangeListener(new MoreActivity$1(this));
		logoutButton = (Button) findViewById(R.id.logoutButton);
		logoutButton.setOnClickListener(new MoreActivity$2(this));
	}

	/**
	 * Builds the logout confirmation from the shared common_dialog layout. The view with id yes
	 * gets the cannel text and only dismisses the dialog. The view with id no gets the yes text
	 * and carries out the logout.
	 */
	final void showLogoutDialog() {
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.common_dialog, null);
		TextView titleView = (TextView) view.findViewById(R.id.common_title);
		titleView.setText(getString(R.string.logout_title));

		TextView messView = (TextView) view
				.findViewById(R.id.tv_check_network_message);
		messView.setText(getString(R.string.prompt));

		TextView setButton = (TextView) view.findViewById(R.id.yes);
		setButton.setText(getString(R.string.cannel));
		setButton.setOnClickListener(new MoreActivity$3(this, dialog));

		TextView cancleButton = (TextView) view.findViewById(R.id.no);
		cancleButton.setText(getString(R.string.yes));
		cancleButton.setOnClickListener(new MoreActivity$4(this, dialog));

		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
		.getDefaultDisplay();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		// The dialog is 90% of the display width; for example, a 1080-pixel-wide display gives
		// (int) 972.0 = 972.
		lp.width = (int) (display.getWidth() * 0.9);
		dialogWindow.setAttributes(lp);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Sends an intent with Config.newMsgAction so that receivers of that action learn that the
	 * message counts were cleared.
	 */
	final void sendBroadcast() {
		Intent intent = new Intent(Config.newMsgAction);
		activity.sendBroadcast(intent);
	}

	/**
	 * Also called by the logout listener right after the session is cleared, so the screen changes
	 * without waiting for onResume.
	 */
	final void showLoggedOutView() {
		loginRow.setVisibility(View.VISIBLE);
		historyRow.setVisibility(View.VISIBLE);
		favoriteRow.setVisibility(View.VISIBLE);
		passwordRow.setVisibility(View.GONE);
		aboutRow.setVisibility(View.GONE);
		logoutButton.setVisibility(View.GONE);
	}

	private void showLoggedInView() {
		loginRow.setVisibility(View.GONE);
		historyRow.setVisibility(View.GONE);
		favoriteRow.setVisibility(View.GONE);

		aboutRow.setVisibility(View.VISIBLE);
		passwordRow.setVisibility(View.VISIBLE);
		
		logoutButton.setVisibility(View.VISIBLE);
	}

	/**
	 * With the switch on, PushUtils.initPush is called. With it off,
	 * ApplicationUtil.registerApnsPush is called only when a non-empty clientid is stored, passing
	 * the stored f_id ("-1" if absent) and handler for the reply.
	 */
	final void togglePush(){
		if(pushToggle.isChecked()){
			PushUtils.initPush(activity);
		}else{
			if(pushPrefs.getValue("clientid") !=null && !pushPrefs.getValue("clientid").equals("")){
				ApplicationUtil.registerApnsPush(activity, pushPrefs.getValueOrDefault("f_id", "-1"), handler,"1",1);
			}

		}
	}
	/**
	 * Created at construction, so it exists before the switch can call togglePush.
	 */
	Handler handler = new MoreActivity$5(this);

	private void initTitle() {
		activity = this;
		titleText = (TextView) this.findViewById(R.id.text_title);
		titleText.setText("设置");
		backButton = (TextView) this.findViewById(R.id.text_back);
		backButton.setOnClickListener(new MoreActivity$6(this));
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case (R.id.rl_login):
			intent = new Intent(activity, LoginActivity.class);
			startActivity(intent);
			break;
		case (R.id.rl_history):
			ComprehensiveJumpUntil.openUserRegist(activity, "1");
			break;
		case (R.id.rl_favorite):
			ComprehensiveJumpUntil.openUserRegist(activity, "2");
			break;
		case (R.id.rl_password):
			intent = new Intent(activity, PassWordModifyActivity.class);
			startActivity(intent);
			break;
		case (R.id.rl_feedback):
			intent = new Intent(activity, FeedbackActivity.class);
			startActivity(intent);
			break;
		case (R.id.rl_about):
			intent = new Intent(activity, AboutUsActivity.class);
			startActivity(intent);
			break;
		case (R.id.rl_update):
			// The listener is registered before forceUpdate starts the check, so the result
			// reaches MoreActivity$7.
			UmengUpdateAgent.setUpdateListener(new MoreActivity$7(this));
		    UmengUpdateAgent.setUpdateCheckConfig(false);
		    UmengUpdateAgent.forceUpdate(activity);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// activity must be set before pushPrefs and initViews, which pass it as their Context.
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		pushPrefs = new PreferencesHelper(activity);
		initTitle();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A missing f_id defaults to "" and counts as logged out, the same as one blanked by
		// logout. The check runs on every resume, so returning from LoginActivity updates the
		// rows.
		String userID = loginPrefs.getValueOrDefault("f_id", "");
		if (!userID.equals("")) {
			showLoggedInView();
		} else {
			showLoggedOutView();
		}
	}

}
