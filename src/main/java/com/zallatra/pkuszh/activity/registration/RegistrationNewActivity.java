/*
 * Home screen for registration. onCreate binds the views and, on KitKat and later, moves the top
 * bar below the status bar. It then adds four content fragments and starts several network
 * requests. Replies arrive through two Handlers: mainHandler handles version and upgrade info, the
 * hot-department list and type configuration, and userHandler handles user and active-mark
 * replies. Ad replies go to showBanners callbacks, which fill their frame with a ViewPager. Shared
 * state lives in static Config fields and in PreferencesHelper values such as f_id, city and
 * first_active_mark.
 */
package com.zallatra.pkuszh.activity.registration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.ProvinceCityActivity;
import com.zallatra.pkuszh.activity.TabMainActivity;
import com.zallatra.pkuszh.activity.registration.fragment.HotDepartmentFragment;
import com.zallatra.pkuszh.activity.registration.fragment.NewInformationFragment;
import com.zallatra.pkuszh.activity.registration.fragment.OutpatientFragment;
import com.zallatra.pkuszh.activity.registration.fragment.RegistrationFragment;
import com.zallatra.pkuszh.activity.registration.fragment.TopBannerPagerFragment;
import com.zallatra.pkuszh.activity.search.SearchActivity;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.Banner;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.push.PushUtils;
import com.zallatra.pkuszh.request.HotReq;
import com.zallatra.pkuszh.request.MainReq;
import com.zallatra.pkuszh.request.MainRequest;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.CommentTypePreferencesHelper;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.scrollview.ObservableScrollView;
import com.zallatra.pkuszh.zxing.CaptureActivity;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationNewActivity extends BaseActivity {
	// top 搜索View
	RelativeLayout rlRegistraSearch;
	TextView tv_top_location;
	LinearLayout lin_registration;
	FrameLayout fl_top_banner_layout;
	FrameLayout fl_middle_banner_layout;
	// MainContent部分的ScrollView
	ObservableScrollView sv_scroll_view;

	/**
	 * Set to this in onCreate. The handlers and callbacks use it as their Context.
	 */
	RegistrationNewActivity activity;
	/**
	 * Created in onCreate before initView and loadData, because both of them read stored values
	 * through it.
	 */
	PreferencesHelper preferences;
	AlertDialog upgradeDialog;

	/**
	 * Case 1 parses a user record into Config.currentUser, and case 2 records first_active_mark. A
	 * message whose string payload is empty or null changes nothing.
	 */
	private Handler userHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					Config.currentUser = UserReq.parseUser(activity,
							(String) msg.obj);

					if (Config.currentUser != null) {
						try {
							String f_state;

							// A missing state is treated as 0. For example, "" becomes "0" and
							// shows the not-registered toast, "2" clears the stored login, and "1"
							// does nothing.
							if (StringUtils.isEmptyOrNull(Config.currentUser
									.getF_state())) {
								f_state = "0";
							} else {
								f_state = Config.currentUser.getF_state();
							}

							// States above 1 log the user out: f_id and mobile are blanked and
							// currentUser is cleared, and 100 ms later the first tab is selected
							// and push is released. A non-numeric state throws
							// NumberFormatException, which is swallowed, so currentUser stays set.
							if (Integer.valueOf(f_state) > 1) {
								preferences.putValue("f_id", "");
								preferences.putValue("mobile", "");
								Config.currentUser = null;
								Handler handler = new Handler();
								handler.postDelayed(new Runnable() {
									public void run() {
										TabMainActivity.selectTab(0);
										PushUtils.releasePush(activity);
									}
								}, 100);
							} else if (Integer.valueOf(f_state) == 0) {
								Until.showToast(
										activity,
										activity.getResources().getString(
												R.string.info_noreg));
							}
						} catch (NumberFormatException e) {
						}
					}
				}
				break;
			case 2:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject result = new JSONObject((String) msg.obj);
						// A status above 0 stores "1", and anything else stores "0". loadData
						// repeats the active-mark request only while the stored value is "0" and
						// no f_id is stored.
						if (result.getInt("status") > 0) {
							preferences.putValue("first_active_mark", "1");

						} else {
							preferences.putValue("first_active_mark", "0");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Case 1 handles version info, case 2 stores the hot-department list in Config.hotList, and
	 * case 3 writes the comment and title types into CommentTypePreferencesHelper.
	 */
	Handler mainHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject temp = new JSONObject((String) msg.obj);

						if (temp.getInt("status") > 0) {
							JSONObject data = temp.getJSONObject("data");
							String v_status = data.getString("v_status");
							String v_text = data.getString("v_text");
							String v_link = data.getString("v_link");
							// isshowad is optional. When it is absent, Config.defaultFlag keeps
							// its earlier value.
							if (!data.isNull("isshowad")) {
								Config.defaultFlag = data.getString("isshowad");
							}

							// Only status "2" shows the upgrade dialog. The dialog is built once
							// and then reused, so a later message shows the first text and link
							// again.
							if (v_status != null && v_status.equals("2")) {
								showUpgradeDialog(v_status, v_text, v_link);
								upgradeDialog.show();
							}
							CommentTypePreferencesHelper systemConfig = new CommentTypePreferencesHelper(
									activity);
							String v_config = data.getString("v_config");
							// v_config "1" forces a fresh config request. Otherwise a request is
							// sent only when key "1" is absent from the stored config. Either way
							// the reply comes back to this handler.
							if (v_config.equals("1")) {
								MainReq.requestConfig(activity, false,
										mainHandler);
							} else {
								// 如果本地没有数据，则发送网络请求获取
								if (systemConfig.getString("1") == null) {
									MainReq.requestConfig(activity, false,
											mainHandler);
								}

							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					Config.hotList = HotReq.parseHotList(activity,
							(String) msg.obj);
				}
				break;
			case 3:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject all_data = new JSONObject((String) msg.obj);
						if (all_data.getInt("status") > 0) {
							CommentTypePreferencesHelper systemConfig = new CommentTypePreferencesHelper(
									activity);
							String str = "";
							JSONObject data = all_data.getJSONObject("data");

							{
								JSONObject thks_type = data
										.getJSONObject("thks_type");
								Iterator<String> it = thks_type.keys();
								// The stored config is cleared only when thks_type has at least
								// one key, so an empty object keeps the old values.
								if (it.hasNext()) {
									systemConfig.clearAll();
								}
								// Each entry is stored under its own key and appended to str for
								// the log below. For example, key "1" with value "x" adds
								// "1---->x;".
								while (it.hasNext()) {
									String t = (String) it.next();
									systemConfig.putString(t,
											thks_type.getString(t));
									str += t + "---->"
											+ thks_type.getString(t) + ";";
								}

							}

							{
								JSONObject doc_zc_type = data
										.getJSONObject("doc_zc_type");
								Iterator it = doc_zc_type.keys();
								while (it.hasNext()) {
									// Keys get a "doc_zc" prefix so they cannot clash with
									// thks_type keys in the same store. substring removes the
									// prefix again to read the value. For example, key "3" is
									// stored as "doc_zc3".
									String t = "doc_zc" + (String) it.next();
									systemConfig.putString(t,
											doc_zc_type.getString(t
													.substring("doc_zc"
															.length())));
								}
							}

							Until.logTagged("SYS_CONFIG", str);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			default:
				break;
			}
		};
	};

	private int showCount = 1;

	/**
	 * Builds the non-cancelable dialog only on the first call, and the caller must call show().
	 * The confirm button opens url and finishes the activity. The cancel button only dismisses
	 * when type is "1"; otherwise it finishes the activity and kills the process.
	 */
	final void showUpgradeDialog(final String type, String text,
			final String url) {
		showCount++;
		if (upgradeDialog == null) {
			upgradeDialog = new AlertDialog.Builder(activity)
					.setTitle("升级提示")
					.setMessage(text)
					.setCancelable(false)
					.setPositiveButton("马上升级",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Uri uri = Uri.parse(url);
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									activity.startActivity(intent);
									activity.finish();
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (type.equals("1")) {
										dialog.cancel();
									} else {
										activity.finish();
										android.os.Process
												.killProcess(android.os.Process
														.myPid());
									}
								}
							}).create();
		}
	}

	/**
	 * Needs preferences and the bound views to exist, since updateCity reads both. Each add method
	 * commits its own transaction.
	 */
	private void initView() {
		updateCity();
		addRegistrationFragment();
		addOutpatientFragment();
		addHotDepartmentFragment();
		addNewInformationFragment();
		UmengMobclickAgentUntil.recordEvent(activity, "homepage");
	}

	/**
	 * pay_type is reset on every creation. Each ad request gets its own callback, tied to its own
	 * frame, pager id and isFrom value. A stored f_id requests the user's home data; otherwise the
	 * active-mark request is sent only while first_active_mark is "0".
	 */
	private void loadData() {
		preferences.putValue("pay_type", "");
		MainReq.requestMain(activity, false, mainHandler); // 获取版本等信息
		HotReq.requestHotList(activity, false, mainHandler); // 获取热门科室信息
		new MainRequest().loadTopAds(activity, false, showBanners(fl_top_banner_layout, R.id.vp_top_banner, "0")); // 获取顶部广告
		new MainRequest().loadMidAds(activity, false, showBanners(fl_middle_banner_layout, R.id.vp_middle_banner, "1")); // 获取中间广告

		if (!preferences.getValueOrDefault("f_id", "").equals("")) {
			UserReq.requestHome(activity, false, userHandler);
		} else if (preferences.getValueOrDefault("first_active_mark", "0")
				.equals("0")) {

			MainReq.requestActiveMark(activity, 2, false, userHandler);
		}
	}

	/** 设置预约挂号Fragment内容 **/
	private void addRegistrationFragment() {
		RegistrationFragment registrationFragment = new RegistrationFragment();
		FragmentManager fgMgrMain = activity.getSupportFragmentManager();
		FragmentTransaction fgTranMain = fgMgrMain.beginTransaction();
		fgTranMain.add(2131625466, registrationFragment);
		fgTranMain.commit();
	}

	/** 设置门诊Fragment内容 **/
	private void addOutpatientFragment() {
		OutpatientFragment outpatientFragment = new OutpatientFragment();
		FragmentManager fgMgrMain = activity.getSupportFragmentManager();
		FragmentTransaction fgTranMain = fgMgrMain.beginTransaction();
		fgTranMain.add(2131625467, outpatientFragment);
		fgTranMain.commit();
	}

	/** 设置热门科室Fragment内容 **/
	private void addHotDepartmentFragment() {
		HotDepartmentFragment serviceFragment = new HotDepartmentFragment();
		FragmentManager fgMgrMain = activity.getSupportFragmentManager();
		FragmentTransaction fgTranMain = fgMgrMain.beginTransaction();
		fgTranMain.add(2131625465, serviceFragment);
		fgTranMain.commit();
	}

	/** 设置最新资讯Fragment内容 **/
	private void addNewInformationFragment() {
		NewInformationFragment newInformationFragment = new NewInformationFragment();
		FragmentManager fgMgrMain = activity.getSupportFragmentManager();
		FragmentTransaction fgTranMain = fgMgrMain.beginTransaction();
		fgTranMain.add(R.id.fl_new_information_fragment, newInformationFragment);
		fgTranMain.commit();
	}

	/**
	 * 广告的回复：有广告时在frame中逐页显示，isFrom "0" 为顶部广告，"1" 为中间广告；没有广告时frame保持为空。
	 */
	private LogicCallback.Callback showBanners(final FrameLayout frame,
			final int pagerId, final String isFrom) {
		return new LogicCallback.Callback() {
			@Override
			public void onSuccess(Response<BaseEntity> response) {
				// A failed result or an empty banner list returns early and leaves the frame
				// empty.
				if (!response.result.isSuccess())
					return;
				final List<Banner> banners = MainRequest.parseBanners(activity,
						response.result.getData());
				if (banners.isEmpty())
					return;
				ViewPager pager = new ViewPager(activity);
				// FragmentStatePagerAdapter adds its pages into a container that has an id. The
				// distinct ids keep the top and middle pagers' page fragments apart.
				pager.setId(pagerId);
				pager.setAdapter(new FragmentStatePagerAdapter(
						getSupportFragmentManager()) {
					@Override
					public Fragment getItem(int position) {
						// Each page receives the whole list plus its own position and isFrom, and
						// picks its banner from them.
						return TopBannerPagerFragment.newInstance(banners,
								position, isFrom);
					}

					@Override
					public int getCount() {
						return banners.size();
					}
				});
				// The height is fixed at 150 dp, converted to pixels, and the width fills the
				// frame.
				frame.addView(pager, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, ViewCommonUtils
								.dipToPx(activity, 150)));
			}
		};
	}

	/**
	 * Falls back to the default_city string when no city is stored.
	 */
	private void updateCity() {
		tv_top_location.setText(preferences.getValueOrDefault("city",
				getResources().getString(R.string.default_city)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// 1000 is the request code that checkLocation uses. The picked city is read from
		// preferences, not from data.
		if (resultCode == RESULT_OK && requestCode == 1000)
			updateCity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_new);
		// The views must be bound before the margin code and updateCity touch lin_registration and
		// tv_top_location.
		ButterKnife.inject(this);
		activity = this;

		// From KitKat on, lin_registration gets a top margin equal to the status bar height, which
		// pushes it below the status bar. Earlier versions keep the layout's margin.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					lin_registration.getLayoutParams());
			lp.setMargins(0, ViewCommonUtils.getStatusBarHeight((Context) this), 0, 0);
			lin_registration.setLayoutParams(lp);
		}

		setSwipeBackEnable(false);

		preferences = new PreferencesHelper(activity);
		initView();
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the stored city each time the screen returns to the front.
		updateCity();
	}

	/** click listeners **/
	public void goRegistraSearch() {
		UmengMobclickAgentUntil.recordEvent(activity, "homepage_search_click");
		startActivity(new Intent(activity, SearchActivity.class));
	}

	/**
	 * The tapped TextView is not used. The picker receives Config.checkLocationAction as its type,
	 * and its result returns to onActivityResult under code 1000.
	 */
	public void checkLocation(TextView tv) {
		Intent intent = new Intent(activity, ProvinceCityActivity.class);
		intent.putExtra("type", Config.checkLocationAction);
		startActivityForResult(intent, 1000);
	}

	public void goZxing() {
		// The scanner opens only when ensureLoggedIn returns true.
		if (ApplicationUtil.ensureLoggedIn(activity))
			startActivity(new Intent(activity, CaptureActivity.class));
	}

}
