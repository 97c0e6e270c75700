/*
 * Runs a doctor's home page: it shows the profile header and four tabs (department, schedule,
 * consultation, VIP), and starts the ask, purchase, follow, reminder and share actions. initData
 * reads the unit, department and doctor ids from the launching Intent, injects the views and fires
 * two requests, doctor detail and schedule list, both handing their replies to requestHandler.
 * bindDocInfo fills the header from the shared docDetail field and installs the RadioGroup
 * listener; each tab's show method inflates a fresh view and swaps it into contentContainer
 * through setContentArea. Paid flows first call loadUserInfo, which records requestType, and later
 * go through a showPayDialog variant that either opens a top-up dialog or a confirm dialog whose
 * callback sends the ask (code 4) or VIP (code 5) request. radioCheckedId, firstLoad and the
 * expand and subscription flags are shared by these paths, so the order initData, then
 * bindDocInfo, then selectDefaultTab matters for which tab shows.
 */
package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Layout;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.comment.DoctorHomeCommentActivity;
import com.zallatra.pkuszh.entity.DocDetal;
import com.zallatra.pkuszh.entity.SchDetlItem;
import com.zallatra.pkuszh.entity.ScheduleRemindItem;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.request.DocDetalReq;
import com.zallatra.pkuszh.request.SchDetlReq;
import com.zallatra.pkuszh.request.ScheduleRemindReq;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Arith;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.ExtPopupWindow;
import com.zallatra.pkuszh.view.dialog.MyDialog;
import com.zallatra.pkuszh.view.dialog.MyDialog7;
import com.zallatra.pkuszh.view.dialog.MyDialog7$setClick;
import com.zallatra.pkuszh.view.roundedimageview.RoundedImageView;
import com.zallatra.pkuszh.view.scrollview.ObservableScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class DocHomepageActivity extends BaseActivity {
	/**
	 * Line limit the expert and detail toggles apply on their first tap; the next tap restores the
	 * line count measured in bindDocInfo.
	 */
	static int collapsedMaxLines = 2;
	/**
	 * Sent as the "type" parameter of the VIP request and used by buildVipItemView to choose the
	 * week or month row.
	 */
	static String monthType = "month", weekType = "week";
	TextView detailText, detailToggle;
	ObservableScrollView scrollView;
	RelativeLayout rootLayout, headerLayout;
	LinearLayout infoLayout;
	SwipeRefreshLayout refreshLayout;
	LinearLayout scheduleContainer;
	TextView subDescText, subTitleText;
	RelativeLayout subLayout;
	LinearLayout bottomLayout;
	ACache cache;
	DocHomepageActivity activity;
	ExtPopupWindow popupWindow;
	/**
	 * The two line counts are written by the pre-draw listeners in bindDocInfo, and only when the
	 * text is ellipsized; requestType records which flow asked for user info, 4 from the ask
	 * button and 5 from a purchase.
	 */
	int expertCollapsedLines, detailCollapsedLines, requestType;
	View anchorView;
	ScheduleRemindItem scheduleRemindItem;
	DocHomepageActivity$DepartmentAdapter departmentAdapter;
	PreferencesHelper preferences;
	/**
	 * Held only by showPayDialogTracked; showPayDialog keeps its dialogs as locals.
	 */
	Dialog payDialog, payDialog7;
	AlertDialog moreVisitsDialog;
	TextView titleText, subtitleText;
	RoundedImageView avatarView;
	TextView nameText, zcNameText, fansText, attentionText, expertText, expertToggle;
	RadioGroup tabGroup;
	RadioButton infoRadio, scheduleRadio, askRadio, vipRadio;
	LinearLayout contentContainer;
	TextView priceText, thanksText, askPriceText, remindText;
	/**
	 * Defaults to "" when the launching Intent lacks the extra; the value is passed unchanged to
	 * every request that takes a unit id.
	 */
	String unitId = "";
	private String depId = "", docId = "", jumpKey = "";
	/**
	 * Status strings compared against server fields: "0" usually means unavailable or not done,
	 * "1" and "2" select variants.
	 */
	String zeroFlag = "0", oneFlag = "1", twoFlag = "2";
	/**
	 * defaultSubWeight gives subLayoutWeight its starting 33, which showEmptySubSchedule uses as a
	 * layout weight.
	 */
	private final int defaultSubWeight = 33, defaultMainWeight = 100, defaultMaxLines = 4, zeroValue = 0, oneValue = 1;
	int subLayoutWeight = defaultSubWeight, mainLayoutWeight = defaultMainWeight;
	/**
	 * Mirrors the server's is_subed value so onRemindClicked can choose between cancelling and
	 * setting the reminder.
	 */
	boolean scheduleRemindSet = false;
    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(
            3);
	/**
	 * Starts at 2131624997, the value bindDocInfo treats as needing no explicit selection; tabOf
	 * replaces it from the Intent, and the tab listener overwrites it with each checked id.
	 */
	int radioCheckedId = 2131624997;
	/**
	 * Starts as an empty instance rather than null, so the getters in the show methods have an
	 * object to call on.
	 */
	DocDetal docDetail = new DocDetal();
    /**
     * Only the first element is ever shown by showDepartmentInfo; the size only decides whether
     * the selector arrow and click toggle appear.
     */
    List<DocDetal.ListAllItem> depItems = new ArrayList<DocDetal.ListAllItem>();
	boolean refreshing = false, expertExpanded = false, requesting = false, detailExpanded = false;
	/**
	 * vipType defaults to month and is overwritten by selectPurchaseType; selectedSchIds holds the
	 * "|"-joined ids built by requestSchedules.
	 */
	String vipType = monthType, selectedSchIds = "";
    /**
     * firstLoad is true for the initial load and is cleared only after a successful return from
     * request code 1000; refreshVipIfNeeded redraws the VIP tab only once it is false.
     */
    boolean depViewVisible = false, firstLoad = true;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerEventBus call in initData, and uses the same activity reference
		// that was registered.
		EventBusUtil.unregisterEventBus(activity);
	}

	/**
	 * The event payload is ignored: any DocDetal posted on the bus reloads the schedule list, but
	 * only while the subscription block is enabled by show_sub.
	 */
	public void onEventMainThread(DocDetal index) {
		if(hasSubSchedule()) {
			loadSchedule();
		}
	}
	
	SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Set before the requests are issued.
			refreshing = true;
			// Pull-to-refresh allows the cached detail, like the first load; only a return from
			// the result flow forces a fresh fetch.
			loadDocDetail(true);
			// The schedule's reply stops the spinner, as on the first load.
			loadSchedule();
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 1000 counts; it reloads the detail with
		// checkCache false and clears firstLoad so refreshVipIfNeeded may redraw the VIP tab.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 1000) {
			firstLoad = false;
			loadDocDetail(false);
			
		}
	}
	
	void initData(Intent intent) {
		// The layout must be set before ButterKnife.inject, otherwise the injected view fields
		// such as refreshLayout and rootLayout, used a few lines below, would have no views to
		// bind to.
		setContentView(2130968766);
		activity = this;
		ButterKnife.inject(activity);
		// The Activity is registered once here and unregistered in onDestroy, so onEventMainThread
		// works only between those two points.
		EventBusUtil.registerEventBus(activity);
		preferences = new PreferencesHelper(activity);
		cache = ACache.get(activity);

		// Each extra is optional; when one is missing the field keeps its "" default and that
		// empty string is sent with the requests.
		if (intent.hasExtra("unit_id")) {
			unitId = intent.getStringExtra("unit_id");
		}
		if (intent.hasExtra("dep_id")) {
			depId = intent.getStringExtra("dep_id");
		}
		// These checks use getIntent() while the reads use the parameter; initData is only called
		// from onCreate with getIntent(), so both refer to the same Intent.
		if (getIntent().hasExtra("doc_id")) {
			docId = intent.getStringExtra("doc_id");
		}
		if (getIntent().hasExtra("doc_home_page_radio_type")) {
			// getIntExtra falls back to 2131624997 if the extra is not an int, and tabOf then
			// returns it unchanged because it matches none of the caller ids.
			radioCheckedId = tabOf(intent.getIntExtra("doc_home_page_radio_type", 2131624997));
		}
		if (getIntent().hasExtra("jumpkey")) {
			jumpKey = intent.getStringExtra("jumpkey");
		}
		refreshLayout.setOnRefreshListener(refreshListener);
		refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// 0 is SwipeRefreshLayout.LARGE, so the spinner is drawn at its large size.
		refreshLayout.setSize(0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// From KitKat on, the root is padded by the status bar height so the header content
			// starts below that bar.
			rootLayout.setPadding(0, ViewCommonUtils.getStatusBarHeight((Context) activity), 0, 0);
		}
        firstLoad = true;
		// The detail and schedule requests are both issued at once, and nothing here fixes the
		// order in which their replies arrive.
		loadDocDetail(true);
		loadSchedule();
	}
	
	/**
	 * Callers name the tab to open by their own radio ids; each maps to one of the four tabs
	 * (registration, extra slot, consult, private doctor).
	 */
	static int tabOf(int id) {
		// Ids that match no group come back unchanged, so a caller may pass one of the four tab
		// ids directly; for example R.id.rb_appoint_reg maps to 2131624998.
		if (id == R.id.rb_direct_reg || id == R.id.radio_doctor || id == R.id.doc_home_page_infos_radio
				|| id == R.id.my_profile_layout) {
			return 2131624997;
		} else if (id == R.id.rb_appoint_reg || id == R.id.rbtn_choose_date) {
			return 2131624998;
		} else if (id == R.id.rb_docweb_page_zixun || id == R.id.doc_home_page_radio2
				|| id == R.id.doc_homepage_radioButtonOrder2) {
			return 2131624999;
		} else if (id == R.id.rb_doc_home_top_zixun || id == R.id.doc_home_page_radio3
				|| id == R.id.doc_homepage_radioButtonOrder1) {
			return 2131625000;
		}
		return id;
	}

	void setContentArea(View view) {
		// Each tab's show method inflates a fresh view, so the previous tab's view is dropped
		// rather than hidden.
		contentContainer.removeAllViews();
		contentContainer.addView(view);
	}
	
	void fillScheduleItems(LinearLayout container, List<DocDetal.ListItem> items) {
		// A null or empty list returns before removeAllViews, so rows drawn earlier in the
		// container stay visible.
		if (items == null || items.size() <= 0) {
			return;
		}
		container.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			final DocDetal.ListItem item = items.get(i);
			View rowLayout = LayoutInflater.from(activity).inflate(2130968832, null);
			TextView scheduleText = (TextView) rowLayout.findViewById(2131625058);
			TextView numberText = (TextView) rowLayout.findViewById(2131625233);
			Button stateText = (Button) rowLayout.findViewById(2131625247);

			scheduleText.setText(item.getDate());
			numberText.setText(item.getY_num());

			// y_state "0" leaves the button disabled with no listener; "1" and "2" get their own
			// backgrounds; any other non-zero state is enabled but keeps the row layout's default
			// background.
			if (isEqual(item.getY_state(), zeroFlag)) {
				stateText.setEnabled(false);
			} else {
				stateText.setEnabled(true);
				if (isEqual(item.getY_state(), oneFlag)) {
					stateText.setBackgroundResource(2130837751);
				} else if (isEqual(item.getY_state(), twoFlag)) {
					stateText.setBackgroundResource(2130837750);
				}
				stateText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// ScheduleDetailActivity reads "schList" as a list of SchDetlItem, so the
						// clicked row's ListItem is copied field by field into a one-element list.
						List<SchDetlItem> sItems = new ArrayList<SchDetlItem>();
						SchDetlItem mSchItem = new SchDetlItem();
						mSchItem.setSch_id(item.getSch_id());
						mSchItem.setSch_date(item.getSch_date());
						mSchItem.setY_state(item.getY_state());
						mSchItem.setDate(item.getDate());
						mSchItem.setWeek(item.getWeek());
						mSchItem.setIs_seal(item.getIs_seal());
						mSchItem.setSch_state_3(item.getSch_state_3());
						mSchItem.setY_num(item.getY_num());

						sItems.add(mSchItem);
						Bundle bundle = new Bundle();
						bundle.putSerializable("schList", (Serializable) sItems);
						// Unit and department come from the loaded docDetail, not from the ids the
						// page was opened with.
						bundle.putString("unit_id", docDetail.getUnit_id());
						bundle.putString("dep_id", docDetail.getDep_id());
						
						Intent schedule_detail = new Intent(activity, ScheduleDetailActivity.class);
						schedule_detail.putExtras(bundle);
						startActivity(schedule_detail);
					}
				});
			}

			container.addView(rowLayout);
		}
	}

	void showMoreVisits(final List<DocDetal.MoreArrItem> moreArrItems) {
		if (moreArrItems == null || moreArrItems.size() <= 0) {
			return;
		}
		// The dialog is built once and reused; if it is already showing, the whole method does
		// nothing.
		if (moreVisitsDialog == null) {
			moreVisitsDialog = new AlertDialog.Builder(activity).create();
		}
		if (moreVisitsDialog != null && !moreVisitsDialog.isShowing()) {
			View view = LayoutInflater.from(activity).inflate(2130968767, null);
			ListView listview = (ListView) view.findViewById(2131624975);
			DocHomepageActivity$MoreVisitsAdapter adapter = new DocHomepageActivity$MoreVisitsAdapter(activity, activity,
					moreArrItems);
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Bundle mBundle = new Bundle();
					// Any item click sends the whole list, not just the clicked position, with
					// is_more set to 1, whereas the schedule tab sends 0.
					mBundle.putSerializable("schList", (Serializable) moreArrItems);
					mBundle.putInt("is_more", 1);
					mBundle.putString("unit_id", docDetail.getUnit_id());
					mBundle.putString("dep_id", docDetail.getDep_id());

					Intent intent = new Intent(activity, ScheduleDetailActivity.class);
					intent.putExtras(mBundle);
					startActivity(intent);
					
					moreVisitsDialog.cancel();
				}
			});
			view.findViewById(2131624710).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					moreVisitsDialog.cancel();
				}
			});
			if (!activity.isFinishing()) {
				// An AlertDialog creates its window content in show(), so the custom view is set
				// afterwards or it would be replaced; the isFinishing check avoids showing a
				// dialog on an Activity that is being torn down.
				moreVisitsDialog.show();
				moreVisitsDialog.getWindow().setContentView(view);
			}
		}
	}

	void loadDocDetail(boolean checkCache) {
		// checkCache is true on the first load and on pull-to-refresh, and false after returning
		// from the result flow; every reply goes to requestHandler.
		DocDetalReq.requestDocHomePage(activity, unitId, depId, docId, jumpKey, checkCache, requestHandler);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(getIntent());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the tab extra is acted on; the unit, department and doctor ids are not re-read, and
		// getIntent() still returns the original Intent, so loadSchedule keeps using the original
		// "type" extra.
		if (intent.hasExtra("doc_home_page_radio_type")) {
			radioCheckedId = tabOf(intent.getIntExtra("doc_home_page_radio_type", 2131624997));
			selectDefaultTab();
			loadSchedule();
		}
	}

	/**
	 * Every request started in this file is handed requestHandler, so its handling code is where
	 * replies are processed.
	 */
	Handler requestHandler = new DocHomepageActivity$17(this);
	
	Handler uiHandler = new DocHomepageActivity$18(this);

	boolean hasSubSchedule() {
		// False while no reminder item has been set; true only when show_sub is exactly 1.
		return scheduleRemindItem != null && scheduleRemindItem.getShow_sub() == 1;
	}

	protected void refreshScheduleReminder() {
		if(hasSubSchedule()) {
			bottomLayout.setVisibility(View.VISIBLE);
			UmengMobclickAgentUntil.recordEvent(activity, "dochomepage_schedulereminder");
			
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// The 50dp bottom margin matches the 50dp height of the subscription bar rows built
			// below.
			layoutParams.setMargins(0, 0, 0, ViewCommonUtils.dipToPx(activity, 50.0F));
			scheduleContainer.setLayoutParams(layoutParams);
			// Only is_subed == 1 counts as subscribed; any other value takes the unsubscribed
			// path.
			if(scheduleRemindItem.getIs_subed() == 1) {//已订阅
				scheduleRemindSet = true;
				showEmptySubSchedule(1);
				
			} else {//未订阅
				scheduleRemindSet = false;
				
				showSubScheduleLayout();
			}
			
		}
	}

	final void showSubScheduleLayout() {
		subTitleText.setText(activity.getString(2131165590));
		Drawable drawable = getResources().getDrawable(2130837578);
		// setCompoundDrawables does not size the drawable itself, so its bounds are set to its
		// intrinsic minimum first; without this the icon would draw with empty bounds.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		subTitleText.setCompoundDrawables(drawable, null, null, null);
		// In the unsubscribed state the title and the description share one 50dp row at weights
		// 0.33 and 0.67.
		subLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewCommonUtils.dipToPx(activity, 50.0F), 0.33f));
		subDescText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewCommonUtils.dipToPx(activity, 50.0F), 0.67f));
		subDescText.setVisibility(View.VISIBLE);
		subDescText.setText(scheduleRemindItem.getSub_desc());
	}

	void showEmptySubSchedule(int defaultSearch) {
		subTitleText.setText(activity.getString(2131165577));
		subTitleText.setCompoundDrawables(null, null, null, null);
		subDescText.setVisibility(View.GONE);
		// The subscribed state drops the icon and description and lets the title block take the
		// row, with subLayoutWeight (33 by default) as its weight.
		subLayout.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					ViewCommonUtils.dipToPx(activity, 50.0F), subLayoutWeight));
	}

	void loadSchedule() {
		String type = "";
		// Uses the "type" extra of the Intent that created the Activity when present, otherwise
		// "0"; the list is always requested with checkCache false.
		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type"); 
			SchDetlReq.requestSchList(activity, unitId, depId, docId, type, false, requestHandler);
		} else {
			SchDetlReq.requestSchList(activity, unitId, depId, docId, "0", false, requestHandler);
		}
	}

	private void showScheduleRemindDialog() {
		final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		View view = LayoutInflater.from(activity).inflate(
				2130968905, null);
		TextView okButton = (TextView) view
				.findViewById(2131624960);

		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
		// Touching outside does not close the dialog, so the OK button or the back key are the
		// ways out.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.getWindow().setContentView(view);
		Window window = alertDialog.getWindow();
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 90% of the display width truncated to an int, e.g. 1080 px gives 972 px.
        lp.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(lp);
	}
	
	private void selectPurchaseType(String type) {
		UmengMobclickAgentUntil.recordEvent(DocHomepageActivity.this, "homedoc_dochomepage_purchase_click");

		// Stored before the user-info request so the later requestVipInfo call, after
		// confirmation, sends this plan type.
		vipType = type;
		
		loadUserInfo(5);
	}
	
	void loadUserInfo(int requestType) {
		// Must be recorded before the request starts, since requestType is the only thing that
		// tells the two flows apart when the reply comes back.
		this.requestType = requestType;
		UserReq.requestUserInfo(activity, 3,
				true, requestHandler);
	}

	final void showPayDialog(float balance, float price, User user) {
		// Amounts are in cents: the confirm message divides by 100, so a balance of 1500 and a
		// price of 1000 read as 15.0 and 10.0; a balance equal to the price goes to the confirm
		// branch.
		if (balance < price) {
			// Payment context is saved in preferences for the top-up screen, with pay_type "1" for
			// the ask flow here and "2" in the VIP variant below.
			preferences.putValue("pay_type", oneFlag);
			preferences.putValue("unit_id", unitId);
			preferences.putValue("dep_id", depId);
			preferences.putValue("doc_name", docDetail.getDoctor_name());
			preferences.putValue("doc_id", docDetail.getDoctor_id());

			Dialog dialog = new MyDialog(
					activity,
					Math.abs(Arith.subtractDoubles(balance, price)), user);
			dialog.requestWindowFeature(1);
			dialog.show();
		} else {
			Dialog dialog = new MyDialog7(
					activity,
					new MyDialog7$setClick() {
						public void onConfirm(String text) {
							// The consultation is requested only after the user confirms in the
							// dialog.
							requestAskInfo();
						}
					}, getResources().getString(2131165409,
							String.valueOf(balance / 100.0F),
							String.valueOf(price / 100.0F)));
			dialog.requestWindowFeature(1);
			dialog.show();
		}
	}
	
	final void showPayDialogTracked(final float balance, final float price, User user) {
		if(activity == null) {
			return;
		}
		if (balance < price) {
			// Same as showPayDialog but for the VIP purchase: pay_type "2", plain float
			// subtraction for the shortfall, dialogs kept in fields, and confirmation sending
			// requestVipInfo.
			preferences.putValue("pay_type", twoFlag);
			preferences.putValue("unit_id", unitId);
			preferences.putValue("dep_id", depId);
			preferences.putValue("doc_name", docDetail.getDoctor_name());
			preferences.putValue("doc_id", docDetail.getDoctor_id());

			payDialog = new MyDialog(activity,
					Math.abs(balance - price), user);
			payDialog.requestWindowFeature(1);
			// Any exception from show() is swallowed, so the top-up dialog may simply not appear.
			try {
				payDialog.show();
			} catch (Exception e) {

			}
		} else {
			payDialog7 = new MyDialog7(activity, new MyDialog7$setClick() {
				public void onConfirm(String text) {
					requestVipInfo();
				}
			}, getResources().getString(2131165409, String.valueOf(balance / 100.0F), String.valueOf(price / 100.0F)));
			payDialog7.requestWindowFeature(1);
			payDialog7.show();
		}
	}

	private boolean isEqual(String value, String expected) {
		return value.equals(expected);
	}

	void showDepartmentInfo() {
		try {
			// Reset on every rebuild so the first click on the department row always takes the
			// collapse branch.
			depViewVisible = false;
			View departmentLayout = LayoutInflater.from(activity).inflate(2130968770, null);
			final TextView depText = (TextView) departmentLayout.findViewById(2131624973);
			final TextView unitText = (TextView) departmentLayout.findViewById(2131625019);
			final LinearLayout optionLayout = (LinearLayout) departmentLayout.findViewById(2131625020);
			final TextView promptText = (TextView) departmentLayout.findViewById(2131624977);
			LinearLayout depLayout = (LinearLayout) departmentLayout.findViewById(2131625018);

			// With no department list, the names come from docDetail and the prompt view is shown
			// with whatever text the layout gives it.
			if (depItems == null || depItems.size() < 1) {
				unitText.setCompoundDrawables(null, null, null, null);
				promptText.setVisibility(TextView.VISIBLE);
				depText.setText(docDetail.getDep_name());
				unitText.setText(docDetail.getUnit_name());
			} else {
				DocDetal.ListAllItem depItem0 = depItems.get(0);

				depText.setText(depItem0.getDep_name());
				unitText.setText(depItem0.getUnit_name());

				// Status "0" shows the server prompt in place of the schedule rows; "1" shows the
				// rows; any other status leaves both views as inflated.
				if (depItem0.getStatus().equals(zeroFlag)) {
					optionLayout.setVisibility(TextView.GONE);
					promptText.setVisibility(TextView.VISIBLE);
					promptText.setText(depItem0.getPrompt());
				} else if (depItem0.getStatus().equals(oneFlag)) {
					optionLayout.setVisibility(TextView.VISIBLE);
					promptText.setVisibility(TextView.GONE);
					fillScheduleItems(optionLayout, depItem0.getList());
				}

				if (depItems.size() > 1) {
					Drawable selectDrawable = getResources().getDrawable(2130837981);
					selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(),
							selectDrawable.getMinimumHeight());
					unitText.setCompoundDrawables(null, null, selectDrawable, null);

					depLayout.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Clicks alternate: the first hides both rows and prompt, the second
							// restores whichever one the first item's status selects and rebuilds
							// its rows.
							if (!depViewVisible) {
								optionLayout.setVisibility(TextView.GONE);
								promptText.setVisibility(TextView.GONE);
								depViewVisible = true;
							} else {
								Drawable downDrawable = getResources().getDrawable(2130837981);
								downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), 
										downDrawable.getMinimumHeight());
								unitText.setCompoundDrawables(null, null, downDrawable, null);

								if (depItems.get(0).getStatus().equals(zeroFlag)) {
									optionLayout.setVisibility(TextView.GONE);
									promptText.setVisibility(TextView.VISIBLE);
								} else if (depItems.get(0).getStatus().equals(oneFlag)) {
									optionLayout.setVisibility(TextView.VISIBLE);
									promptText.setVisibility(TextView.GONE);
									fillScheduleItems(optionLayout, depItems.get(0).getList());
								}
								depViewVisible = false;
							}
						}
					});
				} else {
					unitText.setCompoundDrawables(null, null, null, null);
				}
			}
			setContentArea(departmentLayout);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 展示 >> 档期模块
	 */
	void showScheduleStatus() {
		View scheduleLayout = LayoutInflater.from(activity).inflate(2130968768, null);
		TextView scheduleText = (TextView) scheduleLayout.findViewById(2131625011);
		TextView promptText = (TextView) scheduleLayout.findViewById(2131625013);
		Button scheduleDetalText = (Button) scheduleLayout.findViewById(2131625012);
		// Status "0" hides both buttons and shows the prompt; "1" wires them; any other status
		// leaves the layout as inflated.
		if (docDetail.getSch().getStatus().equals(zeroFlag)) {
			scheduleText.setVisibility(TextView.GONE);
			scheduleDetalText.setVisibility(TextView.GONE);
			promptText.setVisibility(TextView.VISIBLE);
			promptText.setText(docDetail.getSch().getPrompt());
		} else if (docDetail.getSch().getStatus().equals(oneFlag)) {
			scheduleText.setOnClickListener(new DocHomepageActivity$10(this));
			scheduleDetalText.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("schList", (Serializable) DocHomepageActivity.this.docDetail.getSch().getList());
					// is_more 0 marks the list as the doctor's regular schedule, as opposed to the
					// 1 sent from the more-visits dialog.
					mBundle.putInt("is_more", 0);

					mBundle.putString("doc_name", docDetail.getDoctor_name());
					mBundle.putString("doc_id", docDetail.getDoctor_id());
					mBundle.putString("image", docDetail.getImage());
					
					mBundle.putString("unit_id", docDetail.getUnit_id());
					mBundle.putString("dep_id", docDetail.getDep_id());

					Intent mIntent = new Intent(activity, ScheduleDetailActivity.class);
					mIntent.putExtras(mBundle);
					startActivity(mIntent);
				}
			});
		}
		setContentArea(scheduleLayout);
	}
	
	void showAskStatus() {
		View askLayout = LayoutInflater.from(activity).inflate(2130968762, null);
		LinearLayout detailLayout = (LinearLayout) askLayout.findViewById(2131624968);
		TextView onlyText = (TextView) askLayout.findViewById(2131624424);
		TextView detailText = (TextView) askLayout.findViewById(2131624969);
		TextView promptText = (TextView) askLayout.findViewById(2131624971);
		Button askButton = (Button) askLayout.findViewById(2131624970);

		// Status "0" shows only the prompt; "1" shows the price and enables asking.
		if (docDetail.getAsk().getStatus().equals(zeroFlag)) {
			detailLayout.setVisibility(TextView.GONE);
			promptText.setVisibility(TextView.VISIBLE);
			promptText.setText(docDetail.getAsk().getPrompt());
		} else if (docDetail.getAsk().getStatus().equals(oneFlag)) {
			// ask_pri is stored in cents and divided by 100 for display, so "2550" is shown as
			// 25.5 in the helper's format.
			detailText.setText(Arith.divideStrings(docDetail.getAsk().getAsk_pri(), "100", 2));
			askButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Request type 4 marks the consultation flow for the user-info reply.
					loadUserInfo(4);
				}
			});
		}
		setContentArea(askLayout);
	}

	void showVipStatus() {
		View vipLayout = LayoutInflater.from(activity).inflate(2130968769, null);
		LinearLayout vipMealItem = (LinearLayout) vipLayout.findViewById(2131625016);
		TextView vipPrompt = (TextView) vipLayout.findViewById(2131625017);
		TextView dutDesc = (TextView) vipLayout.findViewById(2131625014);
		Button purchaseButton = (Button) vipLayout.findViewById(2131625015);

		DocDetal.Vip vip = this.docDetail.getVip();
		if (vip.getStatus().equals(zeroFlag)) {
			dutDesc.setVisibility(TextView.GONE);
			vipMealItem.setVisibility(TextView.GONE);
			vipPrompt.setVisibility(TextView.VISIBLE);
			vipPrompt.setText(this.docDetail.getVip().getPrompt());
		} else if (vip.getStatus().equals(oneFlag)) {
			if (this.docDetail.getSurplus() != null
					&& !StringUtils.isEmptyOrNull(this.docDetail.getSurplus().getType())) {
				// Only a surplus type of "0" replaces the description text; other values keep the
				// layout's text.
				if (this.docDetail.getSurplus().getType().equals(zeroFlag)) {
					dutDesc.setText(getResources().getString(2131165581));
				}
			}

			// Both bought flags "0" hides the purchase button, either flag "1" shows it, and any
			// other combination leaves the layout default.
			if (this.docDetail.getVip_bought_w().equals(zeroFlag)
					&& this.docDetail.getVip_bought_m().equals(zeroFlag)) {
				purchaseButton.setVisibility(Button.GONE);
			} else if (this.docDetail.getVip_bought_w().equals(oneFlag)
					|| this.docDetail.getVip_bought_m().equals(oneFlag)) {
				purchaseButton.setVisibility(Button.VISIBLE);
			}
			// The rows are rebuilt on each call; a plan whose price is empty or null gets no row.
			vipMealItem.removeAllViews();
			if (!StringUtils.isEmptyOrNull(vip.getVip_week_pri())) {
				vipMealItem.addView(buildVipItemView(vip, weekType));
			}
			if (!StringUtils.isEmptyOrNull(vip.getVip_pri())) {
				vipMealItem.addView(buildVipItemView(vip, monthType));
			}

			purchaseButton.setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							// The bottom button picks the month plan when the week flag is "0",
							// otherwise the week plan when the month flag is "0", otherwise the
							// last chosen vipType.
							if(docDetail.getVip_bought_w().equals(zeroFlag)) {
								selectPurchaseType(monthType);
							} else if(docDetail.getVip_bought_m().equals(zeroFlag)) {
								selectPurchaseType(weekType);
							} else {
								selectPurchaseType(vipType);
							}
						}
					});
		}
		setContentArea(vipLayout);
	}
	
	@SuppressWarnings("deprecation")
	View buildVipItemView(DocDetal.Vip vip, String type) {
		View vipItemView = LayoutInflater.from(activity).inflate(2130968833, null);
		ImageView descImage = (ImageView) vipItemView.findViewById(2131625249);
		TextView titleText = (TextView) vipItemView.findViewById(2131625250);
		TextView priceText = (TextView) vipItemView.findViewById(2131625251);
		TextView descText = (TextView) vipItemView.findViewById(2131625252);
		Button buyText = (Button) vipItemView.findViewById(2131625253);
		RelativeLayout rlBg = (RelativeLayout) vipItemView.findViewById(2131625248);
		if(type.equals(weekType)) {
			// With surplus type "1", vip_type "2" disables the week button and hides the month
			// button, while vip_type "1" hides the week button and disables the month button;
			// otherwise both are enabled and visible.
			if(docDetail.getVip_type().equals(twoFlag) && 
					docDetail.getSurplus() != null && !StringUtils.isEmptyOrNull(docDetail.getSurplus().getType()) 
						&& docDetail.getSurplus().getType().equals(oneFlag)) {
				buyText.setEnabled(false);
			} else {
				buyText.setEnabled(true);
			}
			if(docDetail.getVip_type().equals(oneFlag) && 
					docDetail.getSurplus() != null && !StringUtils.isEmptyOrNull(docDetail.getSurplus().getType()) 
						&& docDetail.getSurplus().getType().equals(oneFlag)) {
				buyText.setVisibility(View.INVISIBLE);
			} else {
				buyText.setVisibility(View.VISIBLE);
			}
			descImage.setImageDrawable(getResources()
					.getDrawable(2130837983));
			titleText.setText(getResources()
					.getString(2131165602));
			// The plan price is in cents and divided by 100 before being put into the format
			// string.
			priceText.setText(String.format(getResources().getString(
					2131165603), Arith
					.divideStrings(vip.getVip_week_pri(), "100", 2)));
			rlBg.setBackgroundDrawable(getResources()
					.getDrawable(2130837643));
			buyText.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectPurchaseType(weekType);
				}
			});
		} else if(type.equals(monthType)) {
			if(docDetail.getVip_type().equals(oneFlag) && 
					docDetail.getSurplus() != null && !StringUtils.isEmptyOrNull(docDetail.getSurplus().getType()) 
						&& docDetail.getSurplus().getType().equals(oneFlag)) {
				buyText.setEnabled(false);
			} else {
				buyText.setEnabled(true);
			}
			if(docDetail.getVip_type().equals(twoFlag) && 
					docDetail.getSurplus() != null && !StringUtils.isEmptyOrNull(docDetail.getSurplus().getType()) 
						&& docDetail.getSurplus().getType().equals(oneFlag)) {
				buyText.setVisibility(View.INVISIBLE);
			} else {
				buyText.setVisibility(View.VISIBLE);
			}
			descImage.setImageDrawable(getResources()
					.getDrawable(2130837982));
			titleText.setText(getResources()
					.getString(2131165601));
			priceText.setText(String.format(getResources().getString(
					2131165603), Arith
					.divideStrings(vip.getVip_pri(), "100", 2)));
			rlBg
					.setBackgroundDrawable(getResources()
							.getDrawable(2130837633));
			buyText.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectPurchaseType(monthType);
				}
			});
		}
		// A type that is neither week nor month returns the inflated row with nothing filled in.
		return vipItemView;
	}

	public void toggleExpertText() {
		// The first tap sets the line limit to collapsedMaxLines and flips the flag; the next
		// restores expertCollapsedLines, the count measured in bindDocInfo.
		if (!expertExpanded) {
			Drawable arrowDrawable = getResources().getDrawable(2130838125);
			arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(),
					arrowDrawable.getMinimumHeight());
			expertText.setMaxLines(collapsedMaxLines);
			expertToggle.setText(getResources().getString(2131165482));
			expertToggle.setCompoundDrawables(null, null, arrowDrawable, null);
			expertExpanded = true;
		} else {
			Drawable arrowDrawable = getResources().getDrawable(2130838126);
			arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(),
					arrowDrawable.getMinimumHeight());
			expertText.setMaxLines(expertCollapsedLines);
			expertToggle.setText(getResources().getString(2131165365));
			expertToggle.setCompoundDrawables(null, null, arrowDrawable, null);
			expertExpanded = false;
		}
	}

	public void toggleDetailText() {
		// Same two-state toggle as toggleExpertText, applied to the detail text with
		// detailCollapsedLines.
		if (!detailExpanded) {
			Drawable arrowDrawable = getResources().getDrawable(2130838125);
			arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(),
					arrowDrawable.getMinimumHeight());
			detailText.setMaxLines(collapsedMaxLines);
			detailToggle.setText(getResources().getString(2131165482));
			detailToggle.setCompoundDrawables(null, null, arrowDrawable, null);
			detailExpanded = true;
		} else {
			Drawable arrowDrawable = getResources().getDrawable(2130838126);
			arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(),
					arrowDrawable.getMinimumHeight());
			detailText.setMaxLines(detailCollapsedLines);
			detailToggle.setText(getResources().getString(2131165365));
			detailToggle.setCompoundDrawables(null, null, arrowDrawable, null);
			detailExpanded = false;
		}
	}
	
	public void openCommentReview() {
		UmengMobclickAgentUntil.recordEvent(activity, "dochomepage_commentreview_click_1");
		Intent intent = new Intent(activity, DoctorHomeCommentActivity.class);
		intent.putExtra("unit_id", docDetail.getUnit_id());
		intent.putExtra("doc_id", docDetail.getDoctor_id());
		intent.putExtra("dep_id", docDetail.getDep_id());
		startActivity(intent);
	}
	
	public void openBlogReview() {
		UmengMobclickAgentUntil.recordEvent(activity, "dochomepage_blogreview_click_1");
		
		// Opens the doctor's post list only when ensureLoggedIn returns true.
		if (ApplicationUtil.ensureLoggedIn(activity)) {
			Intent intent = new Intent(activity, DoctorSayListActivity.class);
			intent.putExtra("doctor_id", docDetail.getDoctor_id());
			intent.putExtra("docmain", "docsay");
			startActivity(intent);
		}
	}
	
	public void closePage() {
		finish();
	}
	
	public void checkApplication() {
		if (ApplicationUtil.ensureLoggedIn(activity)) {
			// The shared text is the doctor name, title, unit and department joined by single
			// spaces.
			final String content = docDetail.getDoctor_name() + " " + docDetail.getZc_name() + " "
					+ docDetail.getUnit_name() + " " + docDetail.getDep_name();
			View shareView = LayoutInflater.from(activity).inflate(R.layout.layout_sharesheet, null);
			final PopupWindow sharePopup = new PopupWindow(shareView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			// A focusable PopupWindow needs a background drawable to close on back or outside
			// touch on older Android versions, so a fully transparent one is set.
			sharePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
			View.OnClickListener share = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sharePopup.dismiss();
					// The weibo button opens ShareSinaActivity, both other buttons open
					// ShareWXActivity, and only the friends button adds type "1".
					Intent intent = new Intent(activity, v.getId() == R.id.share_weibo ? ShareSinaActivity.class : ShareWXActivity.class);
					if (v.getId() == R.id.share_friends) {
						intent.putExtra("type", "1");
					}
					intent.putExtra("content", content);
					startActivity(intent);
				}
			};
			shareView.findViewById(R.id.share_weibo).setOnClickListener(share);
			shareView.findViewById(R.id.share_wechat).setOnClickListener(share);
			shareView.findViewById(R.id.share_friends).setOnClickListener(share);
			sharePopup.showAtLocation(subtitleText, Gravity.CENTER, 0, 0);
		}
	}

	public void openJumpPage() {
		if (ApplicationUtil.ensureLoggedIn(activity)) {
			ComprehensiveJumpUntil.openSendMind(activity);
		}
	}
	
	void refreshVipIfNeeded() {
        // All three must hold: the VIP tab id is selected, its radio is checked, and the initial
        // load is over.
        if(radioCheckedId == 2131625000 && vipRadio.isChecked() && !firstLoad) {
            showVipStatus();
        }
    }
	
	/**
	 * 关注量
	 */
	void showFansCount() {
		fansText.setText(String
				.format(getResources().getString(2131165712),
						docDetail.getFans()));
	}

	/**
	 * 是否已关注
	 */
	void showAttentionState() {
		attentionText.setText(
				docDetail.getCollect().equals(zeroFlag) ? getResources()
						.getString(2131165370) : docDetail
						.getCollect().equals(oneFlag) ? getResources()
						.getString(2131165375) : "");
		cache.put("hasAttention", attentionText.getText().toString());
	}
	
	public void followDoctor() {
		if (ApplicationUtil.ensureLoggedIn(activity)) {
			// The button is disabled before the mark request so repeated taps cannot send it
			// again; the request carries "1" and code 2 to requestHandler.
			attentionText.setEnabled(false);
			if (!StringUtils.isEmptyOrNull(docDetail.getDoctor_id())) {
				DocDetalReq.requestDocMark(activity, docDetail.getDoctor_id(), oneFlag, 2, false, requestHandler);
			}
		}
	}
	
	public void onRemindClicked() {
		if (ApplicationUtil.ensureLoggedIn(activity)) {
			// When subscribed, a click cancels the reminder with code 9; otherwise the first ever
			// click only shows the explanation dialog and records the flag, and later clicks send
			// the request with code 8.
			if(scheduleRemindSet) {
				//cancel remind me
				ScheduleRemindReq.requestCancelFhNotice(activity, unitId, depId, docId, true, requestHandler, 9);
			} else {
				if(preferences.getValueOrDefault("schedule_remind_dialog", "0").equals("0")) {
					preferences.putValue("schedule_remind_dialog", "1");
					showScheduleRemindDialog();
				} else {
					requestRemindMe();
				}
			}
		}
	}
	
	final void requestRemindMe() {
		UmengMobclickAgentUntil.recordEvent(activity, "dochomepage_remindme_click");
		
		ScheduleRemindReq.requestSetFhNotice(activity, unitId, depId, docId, true, requestHandler, 8);
	}

	// true unless the text is an "a/b" pair whose two parts differ
	boolean hasMatchingParts(String detalText) {
		if(!StringUtils.isEmptyOrNull(detalText)) {
			String[] parts = detalText.split("/");
			// zeroFlag and oneFlag parse to indexes 0 and 1, so "3/3" gives true and "2/5" gives
			// false.
			return parts[Integer.parseInt(zeroFlag)].equals(parts[Integer.parseInt(oneFlag)]);
		}
		return true;
	}
	
	public void bindDocInfo() {
		if (this.docDetail != null) {
			attentionText.setVisibility(TextView.VISIBLE);
			infoLayout.setVisibility(View.VISIBLE);
			// The same placeholder drawable is used for the loading, empty and failed image
			// states.
			QDApplicationContext.imageLoader.displayImage(docDetail.getImage(),
					avatarView, QDApplicationContext.buildDisplayOptions(2130837821, 2130837821, 2130837821));

			nameText.setText(docDetail.getDoctor_name());
			zcNameText.setText(this.docDetail.getZc_name());
			thanksText.setText(String.format(getResources().getString(2131165575), docDetail.getThks_count()));

			remindText.setText(String.format(getResources().getString(2131165591), docDetail.getNotice_count()));

			showFansCount();
			showAttentionState();

			if (!StringUtils.isEmptyOrNull(this.docDetail.getExpert())) {
				expertToggle.setVisibility(TextView.VISIBLE);
				expertText.setText(Html.fromHtml(docDetail.getExpert()));
			} else {
				expertToggle.setVisibility(TextView.GONE);
			}
			if (!StringUtils.isEmptyOrNull(docDetail.getDetail())) {
				detailToggle.setVisibility(TextView.VISIBLE);
				detailText.setText(Html.fromHtml(docDetail.getDetail()));
			} else {
				detailToggle.setVisibility(TextView.GONE);
			}
			ViewTreeObserver expertVto = expertText.getViewTreeObserver();
			// The line count is known only after layout, so a one-shot pre-draw listener measures
			// it, removes itself and returns true so drawing continues.
			expertVto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				public boolean onPreDraw() {
					Layout layout = expertText.getLayout();
					if (layout != null) {
						int lines = layout.getLineCount();
						if (lines > 0
								&& layout.getEllipsisCount(lines - 1) > 0) {
							expertCollapsedLines = expertText.getLineCount();
							expertText.setMaxLines(expertCollapsedLines);

							Drawable arrowImage = getResources()
									.getDrawable(2130838126);
							arrowImage.setBounds(0, 0, arrowImage
									.getMinimumWidth(), arrowImage
									.getMinimumHeight());
							expertToggle.setCompoundDrawables(null, null, arrowImage, null);
						} else {
							expertToggle.setVisibility(TextView.GONE);
						}
					}
					ViewTreeObserver observer = expertText
							.getViewTreeObserver();
					observer.removeOnPreDrawListener(this);
					return true;
				}
			});
			
			expertText.setVisibility(TextView.VISIBLE);
			detailText.setVisibility(TextView.VISIBLE);
			ViewTreeObserver detailVto = detailText.getViewTreeObserver();
			detailVto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				public boolean onPreDraw() {
					Layout layout = detailText.getLayout();
					if (layout != null) {
						int lines = layout.getLineCount();
						if (lines > 0
								&& layout.getEllipsisCount(lines - 1) > 0) {
							detailCollapsedLines = detailText.getLineCount();
							detailText.setMaxLines(detailCollapsedLines);

							Drawable arrowImage = getResources()
									.getDrawable(2130838126);
							arrowImage.setBounds(0, 0, arrowImage
									.getMinimumWidth(), arrowImage
									.getMinimumHeight());
							detailToggle.setCompoundDrawables(null, null, arrowImage, null);
						} else {
							detailToggle.setVisibility(TextView.GONE);
						}
					}
					ViewTreeObserver observer = detailText
							.getViewTreeObserver();
					observer.removeOnPreDrawListener(this);
					return true;
				}
			});
			
			// Setting the listener again replaces the one from an earlier bind, so repeated binds
			// do not stack listeners.
			tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton radioButton = (RadioButton) group
							.findViewById(checkedId);
					if(radioButton != null) {
						radioCheckedId = checkedId;
						// Dispatch is by child position in the group, not by id, so reordering the
						// radio buttons changes which content each one shows.
						int currentIndex = group.indexOfChild(radioButton);
						if (currentIndex == 0) {
							showDepartmentInfo();
						} else if (currentIndex == 1) {
							showScheduleStatus();
						} else if (currentIndex == 2) {
							showAskStatus();
						} else if (currentIndex == 3) {
							showVipStatus();
						}
					}
				}
			});
			// For the default id nothing is checked here, so the listener does not run and
			// contentContainer keeps whatever it already holds.
			if(radioCheckedId != 2131624997) {
				selectDefaultTab();
			}
		}
	}

	final void selectDefaultTab() {
		RadioButton radioButton = (RadioButton) findViewById(radioCheckedId);
		// RadioGroup reports a change only when the checked id actually changes, so re-selecting
		// the current tab does not redraw its content.
		radioButton.setChecked(true);
	}

	final void requestAskInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("f_id", preferences.getValue("f_id"));
		params.put("city_id", preferences.getValue("city_id"));
		// The ask request is sent with class "1" and retype "0", with the doctor, department and
		// unit taken from docDetail and code 4 to requestHandler.
		params.put("class", oneFlag);
		params.put("retype", zeroFlag);
		params.put("doctor_id", docDetail.getDoctor_id());
		params.put("dep_id", docDetail.getDep_id());
		params.put("unit_id", docDetail.getUnit_id());
		ConnectionUntil.requestWithMap(activity, params, "doDocAsk", "ask", 4, true, requestHandler);
	}

	final void requestVipInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("f_id", preferences.getValue("f_id"));
		params.put("city_id", preferences.getValue("city_id"));
		params.put("doctor_id", docDetail.getDoctor_id());
		params.put("type", vipType);
		// vipType, set by selectPurchaseType, decides the plan, and code 5 matches the purchase
		// flow.
		ConnectionUntil.requestWithMap(activity, params, "customize", "mine", 5, true, requestHandler);
	}
	
	void showSchedulePopup(final List<SchDetlItem> items) {
		View view = LayoutInflater.from(activity).inflate(
				2130968765, null);
		ListView listview = (ListView) view.findViewById(2131624976);

		// With no items the list is hidden, but the popup is still shown.
		if (items != null && items.size() > 0) {
			DocHomepageActivity$SchAdapter adapter = new DocHomepageActivity$SchAdapter(activity, activity, items);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					List<SchDetlItem> resultList = new ArrayList<SchDetlItem>();
					resultList.add(items.get(position));

					Bundle bundle = new Bundle();
					bundle.putSerializable("schList",
							(Serializable) resultList);
					// The surplus is added only when present, and the popup is dismissed before
					// the detail screen opens.
					if (docDetail.getSurplus() != null) {
						bundle.putSerializable("surplus",
								docDetail.getSurplus());
					}

					bundle.putString("doc_name",
							docDetail.getDoctor_name());
					bundle.putString("doc_id",
							docDetail.getDoctor_id());
					bundle.putString("image",
							docDetail.getImage());

					bundle.putString("unit_id",
							docDetail.getUnit_id());
					bundle.putString("dep_id",
							docDetail.getDep_id());

					if(popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
					
					Intent intent = new Intent(activity,
							ScheduleDetailActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		} else {
			listview.setVisibility(ListView.GONE);
		}
		if (!activity.isFinishing()) {
			popupWindow = new ExtPopupWindow(activity, view, true);
			// -1 is MATCH_PARENT, so the popup takes the full height, 260dp wide, and sits at the
			// right edge relative to anchorView.
			popupWindow.setHeight(-1);
			popupWindow.setWidth(ViewCommonUtils.dipToPx(activity, 260.0F));
			popupWindow.showAtLocation(anchorView, Gravity.RIGHT, 0, 0);
		}
	}

	private void requestSchedules(String doc_id, List<String> selectedIds) {
		// A null or empty selection returns before selectedSchIds is touched, so the previous
		// value stays.
		if (selectedIds == null || selectedIds.size() <= 0) {
			return;
		}
		selectedSchIds = "";
		for (int k = 0; k < selectedIds.size(); k++) {
			selectedSchIds = selectedSchIds + selectedIds.get(k) + "|";
		}
		// Each id is followed by "|" and the last one is cut off, so ["11","12"] becomes "11|12|"
		// and then "11|12".
		selectedSchIds = selectedSchIds.substring(0, selectedSchIds.length() - 1);
		SchDetlReq.requestSchDetl(activity, doc_id, selectedSchIds,
				true, requestHandler);
	}

}
