/*
 * Lets the signed-in user view and edit their profile, then save it to the server along with an
 * optional new avatar. onCreate asks for the user record, and the Handler's case 1 parses the
 * reply and fills the form. Pickers and event-bus callbacks then store the user's choices in
 * String fields. saveProfile builds a parameter map from those fields and the form views and sends
 * it; the reply comes back as case 0, which sets a result for the calling screen and closes this
 * one. When a cropped avatar exists, a background thread uploads it and reports back as case 2.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.patients.DButil;
import com.zallatra.pkuszh.activity.patients.EventBusThread;
import com.zallatra.pkuszh.activity.patients.PatientBaseActivity;
import com.zallatra.pkuszh.activity.patients.SelectProvinceActivity;
import com.zallatra.pkuszh.entity.CityItem;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.entity.UserEvent;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.network.NetWork;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.request.base.BaseRequest;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.FileUtils;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.EditView.ChangeGravityEditView;
import com.zallatra.pkuszh.view.TextWather.IdTextWatcher;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks for its own rows. Between onCreate and onDestroy it is also registered on the
 * event bus, where its onEventMainThread overloads receive User, UserEvent and CityItem objects.
 */
public class MyEditActivity extends PatientBaseActivity implements View.OnClickListener {
	
	/**
	 * Result extra keys, filled only when the caller's "type" extra is
	 * "BindingCardActivity_to_MyEditActivity" and a save succeeds.
	 */
	public static String EXTRA_SEX = "sex";
	public static String EXTRA_CARD_TYPE = "card_type";
	public static String EXTRA_CARD = "card";
	public static String EXTRA_TRUE_NAME = "true_name";
	public static String EXTRA_BIRTHDAY = "birthday";
	public static String EXTRA_SHEBAOKA = "shebaoka";

	TextView titleView;
	TextView backView;
	TextView saveView;
	EditText trueNameEdit;
	ChangeGravityEditView addressEdit;
	TextView birthdayView;
	TextView marriageView;
	TextView areaView;
	TextView phoneView;
	TextView sexView;
	TextView bloodTypeView;
	TextView jobView;
	EditText cardEdit;
	TextView cardTypeView;
	
	RelativeLayout avatarLayout;
	RelativeLayout sexLayout;
	RelativeLayout cardTypeLayout;
	RelativeLayout extraLayout;
	
	RelativeLayout bloodTypeLayout;
	RelativeLayout marriageLayout;
	RelativeLayout jobLayout;
	RelativeLayout birthdayLayout;
	RelativeLayout areaLayout;
	
	/**
	 * Label shown next to the address field.
	 */
	TextView addressLabelView;           //地址字样

	ImageView avatarView;
	
	SQLiteDatabase database;
	
	PreferencesHelper preferences;

	String[] jobCodes;
	String[] jobNames;

	/**
	 * Server copy of the profile, replaced by each parsed reply. saveProfile and
	 * isDefaultAvatarPending test this copy rather than what the form shows.
	 */
	User user = new User();
	
	/**
	 * Last loaded or validated values. saveProfile overwrites sex code, birthday, name and card
	 * from the form when the profile is incomplete, and the case 0 success branch returns them to
	 * the caller.
	 */
	String sex="";
	String sexCode="";
	String birthday="";
	String truename="";
	String card="";
	String card_type="";
	
	String member_id="";
	String health_card="";

	/**
	 * Codes sent on save. areaId comes from fillForm or a CityItem event; job comes from
	 * fillForm's code match or the job dialog.
	 */
	String areaId = "";
	String job = "";

	/**
	 * Stays empty until a crop finishes. Once it is non-empty, saveProfile uploads the avatar and
	 * default-avatar swaps stop.
	 */
	String avatarPath="";
	
	String[] bloodTypes={"A","B","AB","O"};
	/**
	 * The index of the chosen entry, not its label, becomes the marry code: the first entry gives
	 * "0" and the second gives "1".
	 */
	String[] marriages={"未婚","已婚"};
	
	String bloodtype="";
	String marry="";
	String string_area = "";
	
	/**
	 * Tag of the calling screen, read from the "type" extra. It decides how back navigation
	 * behaves and which result is set after a save.
	 */
	String from = "";
	
	/**
	 * One cache file is reused as the camera output, the pick output and the crop output, so each
	 * new pick overwrites the previous image.
	 */
	File imageFile;
	String imagePath;
	
	/**
	 * True between onResume and onPause. Both handler error dialogs are shown only while it is
	 * true.
	 */
	boolean visiable = true;
	
	MyEditActivity activity;
	
	IdTextWatcher idTextWatcher;		//身份证的输入监听

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_edit);
		
		activity = this;

		// The extra is optional. Without it, from stays "" and none of the caller checks in the
		// handler match.
		if(getIntent().hasExtra("type")){
			from = getIntent().getStringExtra("type");
		}

		// Paired with the unregister call in onDestroy, so bus events can't reach views after the
		// activity is gone.
		EventBusUtil.registerEventBus(this);
		
		// Opened before the user request is sent, so the database is ready when fillForm calls
		// getAreaName on the reply.
		openDatabase();
		
		imagePath = FileUtils.getAppCacheDirectory(activity) + "/userprofile.jpg";
		initTitleBar();	
		initViews();
		
		// The reply is handled by case 1, which fills the form. A UserEvent or the retry button
		// sends this same request again.
		UserReq.requestUserInfoType0(activity, true, handler);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		visiable = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		visiable = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The area database is closed after unregistering. Any later fillForm would need it open
		// again.
		EventBusUtil.unregisterEventBus(this);
		if (database != null) {
			database.close();
		}
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getString(R.string.patients_edir_title));

		backView = (TextView) findViewById(R.id.back);
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handleBackPress();
			}
		});

		saveView = (TextView) findViewById(R.id.other);
		saveView.setVisibility(View.VISIBLE);
		saveView.setText(getString(R.string.save_title));
		saveView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveProfile();
			}
		});
	}
	
	/**
	 * 处理返回键
	 */
	final void handleBackPress() {
		// Coming from the visit list always just closes the screen. Other callers with an empty
		// name field go through finishtomain instead of finish.
		if (from.equals("JiuZhenListActivity_to_MyEditActivity")) {
			finish();
		} else {
			if (trueNameEdit.getText().toString().equals("")) {
				finishtomain();
			} else {
				finish();
			}
		}
	}
	
	/**
	 * 视图控件初始化
	 */
	private void initViews() {
		preferences = new PreferencesHelper(this);
		
		avatarLayout = (RelativeLayout) findViewById(R.id.layout_avatar);
		sexLayout = (RelativeLayout) findViewById(R.id.layout_sex);
		cardTypeLayout = (RelativeLayout) findViewById(R.id.layout_card_type);
		extraLayout = (RelativeLayout) findViewById(R.id.layout_user_more);
		bloodTypeLayout = (RelativeLayout) findViewById(R.id.layout_bloodtype);
		marriageLayout = (RelativeLayout) findViewById(R.id.layout_marriage);
		jobLayout = (RelativeLayout) findViewById(R.id.layout_job);
		birthdayLayout = (RelativeLayout) findViewById(R.id.layout_birthday);
		areaLayout = (RelativeLayout) findViewById(R.id.layout_area);
		addressLabelView = (TextView) findViewById(R.id.address_label);
		
		avatarLayout.setOnClickListener(activity);
		extraLayout.setOnClickListener(activity);
		bloodTypeLayout.setOnClickListener(activity);
		marriageLayout.setOnClickListener(activity);
		jobLayout.setOnClickListener(activity);
		areaLayout.setOnClickListener(activity);
		
		trueNameEdit = (EditText) findViewById(R.id.edit_true_name);
		addressEdit = (ChangeGravityEditView) findViewById(R.id.edit_address);
		// The address is limited to 40 characters at input time.
		addressEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
		birthdayView = (TextView) findViewById(R.id.tv_birthday);
		marriageView = (TextView) findViewById(R.id.tv_marriage);
		areaView = (TextView) findViewById(R.id.tv_area);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		sexView = (TextView) findViewById(R.id.tv_sex);
		bloodTypeView = (TextView) findViewById(R.id.tv_bloodtype);
		jobView = (TextView) findViewById(R.id.tv_job);
		
		cardEdit = (EditText) findViewById(R.id.edit_card);
		cardTypeView = (TextView) findViewById(R.id.tv_card_type);
		
		avatarView = (ImageView) findViewById(R.id.img_avatar);
		
		jobCodes = getResources().getStringArray(R.array.job_code);
		jobNames = getResources().getStringArray(R.array.job_name);
		// Built from the sex, birthday and card views and their layouts, then passed to the
		// card-type picker when that row is clicked.
		idTextWatcher = new IdTextWatcher(activity, sexView, birthdayView, sexLayout, birthdayLayout, cardEdit, true);
	}
	
	/**
	 * 统一设置向下箭头
	 */
	private Drawable getArrowDrawable() {
		Drawable drawableRight = getResources().getDrawable(R.drawable.arrow_down_small_selector);
		// setCompoundDrawables draws a drawable at its current bounds, so the bounds are set here
		// from the minimum size; without them the arrow would not show.
		drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
		return drawableRight;
	}
	
	/**
	 * 性别为空时允许选择
	 */
	private void setupSexField(User user) {
		// The row gets a click listener only while the server value is empty. Once sex is stored,
		// the row is read-only and loses its arrow.
		if(StringUtils.isEmptyOrNull(user.getSex())){
			sexLayout.setOnClickListener(activity);
			sexView.setCompoundDrawables(null, null, getArrowDrawable(), null);
		}else{
			sexView.setCompoundDrawables(null, null, null, null);
		}
	}
	
	/**
	 * 出生日期为空时允许选择
	 */
	private void setupBirthdayField(User user) {
		if(StringUtils.isEmptyOrNull(user.getBirth())){
			birthdayLayout.setOnClickListener(activity);
			birthdayView.setCompoundDrawables(null, null, getArrowDrawable(), null);
		}else{
			birthdayView.setCompoundDrawables(null, null, null, null);
		}
	}
	
	/**
	 * 证件类型为空时允许选择
	 */
	private void setupCardTypeField(User user){
		if (StringUtils.isEmptyOrNull(user.getCard_type())){
			cardTypeLayout.setOnClickListener(activity);
			cardTypeView.setCompoundDrawables(null, null, getArrowDrawable(), null);
		}else{
			cardTypeView.setCompoundDrawables(null, null, null, null);
		}
	}
	
	/**
	 * 获取用户所在城市
	 */
	private String getAreaName(String area_id){
		return DButil.getAreaFullName(database, area_id);
	}
	
	/**
	 * 打开数据库
	 */
	private void openDatabase(){
		database = DButil.openAreaDatabase(activity);
	}
	
	/**
	 * 用户信息是否完整（只要有一个为空则不完整）
	 */
	private boolean isProfileIncomplete(User user){
		// Returns true if any of these five values is empty. saveProfile then requires all five
		// from the form and sends make_perfect.
		return StringUtils.isEmptyOrNull(user.getTruename()) 
				|| StringUtils.isEmptyOrNull(user.getCard_type()) 
				|| StringUtils.isEmptyOrNull(user.getCard()) 
				|| StringUtils.isEmptyOrNull(user.getSex())
				|| StringUtils.isEmptyOrNull(user.getBirth());
	}
	
	/**
	 * 如果名字为空，则添加焦点
	 */
	private void focusNameIfEmpty(User user){
		// Shows the keyboard target for a missing name. fillForm calls this before
		// focusCardIfEmpty, so when both are empty, focus ends on the card field.
		if(StringUtils.isEmptyOrNull(user.getTruename())){
			trueNameEdit.setFocusable(true);
			trueNameEdit.requestFocus();
			trueNameEdit.setFocusableInTouchMode(true);
		}
	}
	
	/**
	 * 如果身份证号为空，则添加焦点
	 */
	private void focusCardIfEmpty(User user){
		if(StringUtils.isEmptyOrNull(user.getCard())){
			cardEdit.setFocusable(true);
			cardEdit.requestFocus();
			cardEdit.setFocusableInTouchMode(true);
		}
	}
	
	/**
	 * 根据信息完整性，填充各个字段
	 */
	final void fillForm(User user){
		// The setup calls run before the texts are set. They read only the user object, so this
		// order doesn't change the values shown.
		focusNameIfEmpty(user);
		setupCardTypeField(user);
		focusCardIfEmpty(user);
		setupSexField(user);
		setupBirthdayField(user);
		
		health_card = user.getHealth_card();
		member_id = user.getMember_id();
		trueNameEdit.setText(user.getTruename());
		birthdayView.setText(user.getBirth());
		birthday =user.getBirth();
		addressEdit.setText(user.getAddr());
		if(user.getMarry() != null){
			marriageView.setText(ApplicationUtil.maritalStatusText(user.getMarry()));
		}
		// areaId and string_area both start as the area id here. A CityItem event later sets
		// string_area to the city name instead.
		areaId = user.getArea_id();
		areaView.setText(getAreaName(areaId));
		string_area = user.getArea_id();
		phoneView.setText(user.getPhone());
		Config.locationDistrict = user.getPhone();
		sexView.setText(ApplicationUtil.genderCodeToText(user.getSex()));
		sex = user.getSex();
		truename = user.getTruename();
		bloodTypeView.setText(user.getBloodtype());
		jobView.setText(user.getJob()); 
		cardEdit.setText(user.getCard());
		// Linear search of the card-type values. If nothing matches, the label and card_type keep
		// their previous contents.
		for(int i=0;i<cardTypeValues.length;i++){
			if(cardTypeValues[i].equals(user.getCard_type())){
				cardTypeView.setText(cardTypeNames[i]);
				card_type = cardTypeValues[i];
			}
		}
		// Guards against calling equals on a null job. An unmatched code leaves the raw code set
		// on jobView above, and job unchanged.
		if (user.getJob() != null){
			for(int i=0;i<jobCodes.length;i++){
				if(user.getJob().equals(jobCodes[i])){
					job = jobCodes[i];
					jobView.setText(jobNames[i]);
				}
			}
		}
		
		// Falls back to a local drawable when there is no avatar URL: sex "1" gets the male
		// default, "0" the female default, and anything else the neutral one.
		if (!StringUtils.isEmptyOrNull(user.getAvatar())){
			QDApplicationContext.imageLoader.displayImage(user.getAvatar(), avatarView, 
						QDApplicationContext.buildDisplayOptions(R.drawable.default_avatar_border, R.drawable.default_avatar_border, R.drawable.default_avatar_border));
		}else {
			if (sex != null && sex.equals("1")) {
				avatarView.setImageResource(R.drawable.avatar_default_male_border);
			} else if (sex != null && sex.equals("0")) {
				avatarView.setImageResource(R.drawable.avatar_default_female_border);
			} else {
				avatarView.setImageResource(R.drawable.default_avatar_border);
			}	
		}
		
		
	}
	
	/**
	 * Runs on the main thread. msg.what 1 is the user-info reply, 0 is the save reply (saveProfile
	 * passes 0 with this handler), and 2 is the avatar upload result.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					// If parsing returns null, the form keeps its current contents.
					user = UserReq.parseUser(activity, (String) msg.obj);
					if (user != null) {
						fillForm(user);
					}
				} else {
					// One listener closes the screen; the other sends the user request again.
					if (visiable) {
						DialogManager.showConfirmDialog(activity, getString(R.string.wait), getString(R.string.loading_error_empty), getString(R.string.retry), getString(R.string.cancel),
								new CustomAlertDialog.OnCustomClickListener() {

									@Override
									public void onClick(CustomAlertDialog dialog) {
										finish();
										dialog.dismiss();
									}

								},
								new CustomAlertDialog.OnCustomClickListener() {

									@Override
									public void onClick(CustomAlertDialog dialog) {
										UserReq.requestUserInfoType0(activity, true, handler);
										dialog.dismiss();
									}

								});

					}
				}
				break;
			case 0:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject child = new JSONObject((String) msg.obj);
						// The server message is shown as a toast whether or not the save
						// succeeded. Only a status above zero counts as success.
						String msgString = child.getString("msg");
						int status = child.getInt("status");
						Toast.makeText(activity, msgString, Toast.LENGTH_SHORT).show();
						
						if(status>0){
							// The name is pushed into the cached current user only when one
							// exists. The result set next depends on the caller tag.
							if(Config.currentUser != null){
								Config.currentUser.setTruename(truename);
								if (from.equals("JiuZhenListActivity_to_MyEditActivity") || from.equals("JiahaopayActivity_to_MyEditActivity")) {
									Intent intent = new Intent();
									intent.putExtra("health_card", health_card);
									intent.putExtra("member_id", member_id);
									intent.putExtra("true_name", truename);
									setResult(RESULT_OK, intent);
								} else if(from.equals("BindingCardActivity_to_MyEditActivity")){
									Intent intent = new Intent();
									intent.putExtra(EXTRA_SEX, sex);
									intent.putExtra(EXTRA_CARD_TYPE, card_type);
									intent.putExtra(EXTRA_CARD, card);
									intent.putExtra(EXTRA_TRUE_NAME, truename);
									intent.putExtra(EXTRA_BIRTHDAY, birthday);
									setResult(RESULT_OK, intent);
								} else if(from.equals("PatientsManagement_to_MyEditActivity")){
									// The patient-management caller gets no result extras.
									// Instead, an EventBusThread is started with a plain Object.
									new EventBusThread(new Object()).start();
								}
							}
							// The cached user is cleared after every successful save, whatever the
							// caller, and then the screen closes.
							Config.currentUser = null;
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					if (visiable) {
						DialogManager.showConfirmDialog(activity, getString(R.string.wait), getString(R.string.save_error_empty), getString(R.string.retry), getString(R.string.cancel),
								new CustomAlertDialog.OnCustomClickListener() {

									@Override
									public void onClick(CustomAlertDialog dialog) {
										dialog.dismiss();
									}

								},
								new CustomAlertDialog.OnCustomClickListener() {

									@Override
									public void onClick(CustomAlertDialog dialog) {
										// Retrying runs the whole save again, which also starts
										// another avatar upload if an avatar is pending.
										saveProfile();
										dialog.dismiss();
									}
								});

					}
				}
				break;
			case 2:
				Until.logObject((Object) ("doIcon:"+msg.obj));
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject child = new JSONObject((String) msg.obj);
						int status = 0;
						status = child.getInt("status");
						// A successful upload broadcasts the new image URL in extra "img"; a
						// failed reply is silent.
						if(status>0){
							JSONObject data = child.getJSONObject("data");
							String img = data.getString("img");
							Intent intent = new Intent();
							intent.setAction(Config.newMsgAction);
							intent.putExtra("img", img);
							sendBroadcast(intent);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// A null or empty upload result, including the null sent after an IO error,
					// shows the network-failure toast.
					Until.showToast(activity, getString(R.string.com_network_req_failed_tips));
				}
				
				
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 使用默认头像且未选择新头像
	 */
	final boolean isDefaultAvatarPending(){
	  // True only when the server flags the image as default with "1" and no new avatar has been
	  // cropped on this screen.
	  return !StringUtils.isEmptyOrNull(user.getIs_default_img())
	      && user.getIs_default_img().equals("1") 
	      && StringUtils.isEmptyOrNull(avatarPath);
	}
	
	/**
	 * A User posted on the bus can change the default avatar to match its sex. A real avatar is
	 * never replaced here.
	 */
	public void onEventMainThread(User user){
	  if(isDefaultAvatarPending() && !StringUtils.isEmptyOrNull(user.getSex())){
	    if(user.getSex().equals("0")){
	      avatarView.setImageResource(R.drawable.avatar_default_female_border);
	    }else if(user.getSex().equals("1")){
	      avatarView.setImageResource(R.drawable.avatar_default_male_border);
	    }
	  }
	}
	
	/**
	 * Any UserEvent reloads the profile, and the reply refills the form through case 1.
	 */
	public void onEventMainThread(UserEvent event){
		UserReq.requestUserInfoType0(activity, true, handler);
	}
	
	/**
	 * 保存基本信息
	 */
	public void saveProfile() {
		PreferencesHelper preferences_save = new PreferencesHelper(activity);
		Map<String, String> params = new HashMap<String, String>();
		// f_id and city_id are read from preferences on every save, not from the loaded user.
		params.put("f_id", preferences_save.getValue("f_id"));
		params.put("city_id",preferences_save.getValue("city_id"));
		// Blood type and marriage start empty and are not filled by fillForm, so they are sent
		// only if picked on this screen. job is also sent when the loaded code matched.
		if (!StringUtils.isEmptyOrNull(bloodtype)) {
			params.put("bloodtype", bloodtype);
		}
		if (!StringUtils.isEmptyOrNull(job)) {
			params.put("job", job);
		}
		if (!StringUtils.isEmptyOrNull(marry)) {
			params.put("marry", marry);
		}
		// The area and address are always sent, even when empty.
		params.put("area_id", areaId);
		params.put("addr", addressEdit.getText().toString());
		
		// On an incomplete profile, each required field is checked in turn. The first empty one
		// shows a toast and returns, so neither the save nor the avatar upload happens.
		if (isProfileIncomplete(user)) {
			params.put("make_perfect", "1");
			truename = trueNameEdit.getText().toString();
			if (StringUtils.isEmptyOrNull(truename)){
				Until.showToast(activity, getString(R.string.user_name_error_empty));
				return;
			} else {
				params.put("truename", truename);
			}
		
			// The code is derived from the label currently shown, so the sexCode set in the sex
			// dialog is overwritten here.
			sexCode = ApplicationUtil.genderTextToCode(sexView.getText().toString());
			if (StringUtils.isEmptyOrNull(sexCode)){
				Until.showToast(activity, getString(R.string.sex_title));
				return;
			} else {	
				params.put("sex", sexCode);
			}
		
			birthday = birthdayView.getText().toString();
			if (StringUtils.isEmptyOrNull(birthday)){
				Until.showToast(activity, getString(R.string.user_birthday_error_empty));
				return;
			} else {
				params.put("birthday", birthday);
			}
		
			card = cardEdit.getText().toString();
			if (StringUtils.isEmptyOrNull(card)){
				Until.showToast(activity, getString(R.string.card_error_empty));
				return;
			} else {
				params.put("card", card);
			}
				
			// Only the displayed card-type label is checked for emptiness. The value sent is
			// cardType.
			if (StringUtils.isEmptyOrNull(cardTypeView.getText().toString())){
				Until.showToast(activity, getString(R.string.card_type_error_empty));
				return;
			} else {
				params.put("card_type", cardType);
			}
			params.put("is_default", "1");	
		}
		// The trailing 0 with this handler routes the reply to case 0.
		ConnectionUntil.requestWithMap(activity, params, "doFamily",
				"user", 0, true, handler);

		// The upload starts right after the save request without waiting for its reply, so the two
		// requests run at the same time.
		uploadAvatar();
	}
	
	/**
	 * 上传头像
	 */
	private void uploadAvatar() {
		// Does nothing unless a crop has set avatarPath.
		if(!StringUtils.isEmptyOrNull(avatarPath)){
			final String[] paramNames = {"signpush"};
			// The signpush value is built from an empty parameter map.
			final String[] paramValues = {BaseRequest.buildEncryptedParams(activity, new HashMap<String, String>())};
			// The multipart post runs off the main thread; the result is posted back as message 2.
			// On an IO error message 2 is sent with a null result.
			new Thread(){

				@Override
				public void run() {
					try {
						Config.locationProvince = avatarPath;
						String result = NetWork.postMultipart(activity, 
								String.format(Config.pkuszIndexUrl, "user", "doIcon"),
								paramNames, paramValues, 
								new String[]{"icon"}, 
								new String[]{avatarPath});
						handler.sendMessage(Message.obtain(handler, 2, result));
					} catch (ClientProtocolException e) {
						e.printStackTrace();
						handler.sendMessage(Message.obtain(handler, 2, null));
					} catch (IOException e) {
						e.printStackTrace();
						handler.sendMessage(Message.obtain(handler, 2, null));
					}
				}
				
			}.start();
		}
	}

	/**
	 * 弹出相册或拍照对话框
	 */
	private void showPhotoSourceDialog() {
		CharSequence[] items = {"拍照上传","从相册选择"};
		new AlertDialog.Builder(this)
			.setTitle("选择图片来源")
			.setItems(items, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Index 1 opens the gallery; any other choice starts the camera.
					if(which == 1){
						pickFromGallery();
					}else{
						takePhoto();
					}
				}
			})
			.create().show();
	}
	
	/**
	 * 创建头像文件
	 */
	private void ensureImageFile() {
		// A failed createNewFile is only printed. The callers still pass this path to the crop
		// intent.
		imageFile = new File(imagePath);
		if (!imageFile.exists()) {
			try {
				imageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 剪切图片
	 */
	public void cropImage(Uri uri){
		ensureImageFile();
		// Asks for a square crop at avatarSize pixels per side, saved as JPEG into imageFile. The
		// result comes back as request 12.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("output", Uri.fromFile(imageFile));
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", avatarSize);
		intent.putExtra("outputY", avatarSize);
		startActivityForResult(intent, 12);
	}
	
	/**
	 * With 300 here the crop output is 300x300, and request 12 decodes it at half size, giving
	 * about 150x150.
	 */
	public int avatarSize = 300;
	
	/**
	 * 查找相册图片
	 */
	public void pickFromGallery(){
		// Pick results return as request 1. The picked image's Uri is then cropped.
		Intent intent  = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		imageFile = new File(imagePath);
		if (!imageFile.exists()) {
			try {
				imageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
		startActivityForResult(intent, 1);
	}
	
	/**
	 * 拍摄新照片
	 */
	public void takePhoto(){
		// The camera writes the full photo to imageFile and returns as request 2.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		imageFile = new File(imagePath);
		if (!imageFile.exists()) {
			try {
				imageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
		startActivityForResult(intent, 2);
	}
	
	/**
	 * 接收新头像返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or failed results are ignored and leave avatarPath unchanged.
		if(resultCode != RESULT_OK){
			return;
		}
		
		switch (requestCode) {
		case 1:
			if (intent != null && intent.getData() != null) {
				cropImage(intent.getData());
			}
			break;
		case 2:
			// The camera file is cropped in place: the crop intent reads and writes the same file.
			cropImage(Uri.fromFile(imageFile));
			break;
		case 12:
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 2 halves each side, so a 300x300 crop decodes to 150x150, a quarter of
			// the pixels.
			options.inSampleSize = 2;
			Bitmap _tempCameraBitmap = BitmapFactory.decodeFile(imagePath, options);
			avatarView.setImageBitmap(_tempCameraBitmap);
			// Setting avatarPath marks the avatar for upload on the next save.
			avatarPath=imagePath;
			break;
		}
	}

	
	@Override
	public void onBackPressed() {
		handleBackPress();
	}

	@Override
	public void onClick(View v) {
		// The sex, card type and birthday rows reach this switch only if their setup method
		// attached a listener.
		switch (v.getId()) {
		case R.id.layout_avatar://头像
			showPhotoSourceDialog();
			break;
		case R.id.layout_sex://性别
			showSexDialog(activity, sexView);
			break;
		case R.id.layout_card_type://证件类型
			showCardTypePicker(activity, idTextWatcher, cardTypeView, cardEdit);
			break;
		case R.id.layout_birthday://出生日期
			showBirthdayPicker(activity, birthdayView);
			break;
		case R.id.layout_bloodtype://血型
			new AlertDialog.Builder(activity)      
			.setTitle("选择血型")
			.setItems(bloodTypes, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	// The blood-type letter itself is both stored and shown.
	            	bloodtype = bloodTypes[which];
	            	bloodTypeView.setText(bloodTypes[which]);
	            }
		    })      
		    .show();
			break;
		case R.id.layout_marriage://婚姻
			new AlertDialog.Builder(activity)      
			.setTitle("选择婚姻")
			.setItems(marriages, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	marry = String.valueOf(which);
	            	marriageView.setText(marriages[which]);
	            }
	        })      
	        .show();  
			break;
		case R.id.layout_area://所在城市
			// Started without requesting a result. The chosen city arrives as a CityItem event
			// handled in onEventMainThread.
			Intent intent = new Intent(activity, SelectProvinceActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_job://职业
			new AlertDialog.Builder(activity)      
	        .setTitle("选择职业")
	        .setItems(jobNames, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	// jobNames and jobCodes are parallel arrays, so the same index picks a code
	            	// and its label.
	            	job = jobCodes[which];
	            	jobView.setText(jobNames[which]);
	            }
	        })      
	        .show(); 
			break;
	   }
  }
	
	public void onEventMainThread(CityItem item){
		// The city id becomes the area_id sent on save, and the city name replaces the id in
		// string_area.
		areaView.setText(item.getCity_name());
		areaId = item.getCity_id();
		string_area = item.getCity_name();
	}
	
	/*
	 *性别选择框
	 *@Param:context:上下文
	 *@Param:tv:显示性别的textview
	 *
	*/
	private void showSexDialog(final Context context, final TextView tv){
		// Option 0 shows the male label and stores "0"; any other option shows the female label
		// and stores "1". saveProfile later derives the code from the label again.
		new AlertDialog.Builder(context)
		.setTitle(context.getString(R.string.sex_title))
		.setItems(new String[] { context.getString(R.string.male),  context.getString(R.string.female)}, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					tv.setText(context.getString(R.string.male));
					if(isDefaultAvatarPending()){
					  avatarView.setImageResource(R.drawable.avatar_default_female_border);
					}
					sexCode = "0";
				} else {
					tv.setText(context.getString(R.string.female));
					if(isDefaultAvatarPending()){
					  avatarView.setImageResource(R.drawable.avatar_default_male_border);
					}
					sexCode = "1";
				}
				dialog.dismiss();
			}
		}
		).show();
	}
}
