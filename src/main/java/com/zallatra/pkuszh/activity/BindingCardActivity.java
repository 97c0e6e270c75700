/*
 * Lets the user attach a hospital card number to a family member, or change an existing card
 * entry, depending on which screen opened it. In onCreate, initFromIntent reads the "type" extra
 * once and sets one mode flag plus the hospital, member and name fields; updateViewState then
 * fills the views for that mode. The commit button runs submit, which checks the input and then
 * picks bindCard or bindCard2 by mode. The cancel dialog calls unbindCard, and all of these
 * requests receive the shared handler. Results from the hospital picker (request 0), the
 * add-member screen (1) and request 1000 update the same fields and the users list.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.hoshomepage.HosHomePageReq;
import com.zallatra.pkuszh.activity.userinfo.MemAddActivity;
import com.zallatra.pkuszh.activity.userinfo.MyEditActivity;
import com.zallatra.pkuszh.entity.MedicalCardItem;
import com.zallatra.pkuszh.entity.MemberCardItem;
import com.zallatra.pkuszh.entity.OrderDetail;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.entity.UserWithMedicalItem;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class BindingCardActivity extends BaseActivity {

	/**
	 * Set to this in onCreate, as is dialogActivity; used as the Context for toasts, intents and
	 * requests, and read by the listener classes.
	 */
	BindingCardActivity context;
	/**
	 * Built with this activity during field initialisation; it is the handler passed to every
	 * request made here and the object the listener classes are constructed with.
	 */
	Handler handler = new BindingCardHandler(this);
	//yuyue_id
	String yuyueId = "";
	/**
	 * The chosen hospital; unitId must be non-empty before any bind request is sent, as
	 * validateInput checks.
	 */
	String unitName;
	String unitId;

	/**
	 * Identify the family member being bound; they come from the intent or from tapping a grid
	 * item, and truename must be non-empty for submit to proceed.
	 */
	String memberId;
	String truename;
	/**
	 * Stays empty in this class and is passed unchanged to both bind requests.
	 */
	String extraInfo = "";

	/**
	 * Upper bound of the icon-reset loop in the member-select listener; it grows by one each time
	 * a member comes back from the add screen.
	 */
	int memberCount;

	GvAdapter adapter;
	List<User> users ;
	List<String> stringList;
	BindingCardActivity dialogActivity ;


	/**
	 * Mode flags: initFromIntent sets at most one of the first six, because its branches are an
	 * else-if chain. With none set, submit and goBack take their default branches. isSuccess is
	 * reported to the caller as the IsSuccess extra by finishWithResult.
	 */
	boolean isMemberEdit = false;
	boolean isServiceFragment = false;
	boolean isListViewItem = false;
	boolean isTakeNo = false;
	boolean isOrderPage = false;
	boolean isHospitalReport = false;
	boolean isSuccess = false; //是否绑卡成功

	/**
	 * Filled only in list-item mode; memId is what requestUnbind sends in its second argument and
	 * what unbindCard receives.
	 */
	int position;
	String cardNo;
	String memId;
	UserWithMedicalItem userWithMedicalItem;
	MedicalCardItem medicalCardItem; //就诊卡实体对象
	OrderDetail orderDetail;

	String birth;

	@InjectView(R.id.mTv_bindingpage_username) TextView usernameView;
	@InjectView(R.id.mTv_bindingpage_hosname) TextView hosNameView;
	@InjectView(R.id.mIv_bindingpage_hos_arraw) ImageView hosArrowIcon;
	@InjectView(R.id.mRl_bindingpage_hos) RelativeLayout hosLayout;
	@InjectView(R.id.mGridView) GridView gridView;
	@InjectView(R.id.mTv_back) TextView backView;
	@InjectView(R.id.mTv_top_title) TextView titleView;
	@InjectView(R.id.mLl_family) LinearLayout familyLayout;
	@InjectView(R.id.mEt_bindingcard_cardnum) EditText cardNumEdit;
	@InjectView(R.id.mIv_bindingcard_icon) ImageView cardIcon;
	@InjectView(R.id.mLl_addFamilyMember) LinearLayout addFamilyLayout;
	@InjectView(R.id.mBt_commit) Button commitButton;
	@InjectView(R.id.mBt_cancel) Button cancelButton;
	@InjectView(R.id.mTv_select_familymember) TextView selectFamilyView;
	@InjectView(R.id.mTv_bindingpage_hos_birthday) TextView birthdayView;
	@InjectView(R.id.mTv_bindingpage_tips) TextView tipsView;

	//选择医院
	@OnClick(R.id.mRl_bindingpage_hos)
	public void openHospitalSelect() {
		// The "type" value tells YiyuanActivity which screen asked; its answer returns under
		// request code 0 with unit_name and unit_id.
		Bundle bundle = new Bundle();
		bundle.putString("type", "BindingCardActivity");
		Intent intent = new Intent(this, YiyuanActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}

	@OnClick(R.id.mTv_back)
	public void goBack() {
		// Callers in order, take-number and report modes get the IsSuccess extra; every other
		// caller gets an empty OK result.
		if (isOrderPage || isTakeNo || isHospitalReport) {
			finishWithResult();
		} else {
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}

	//添加成员
	@OnClick(R.id.mLl_addFamilyMember)
	public void openAddMember() {
		// Request code 1: the User returned by MemAddActivity is appended to users in
		// onActivityResult.
		startActivityForResult(new Intent(context, MemAddActivity.class), 1);
	}

	@OnClick(R.id.mBt_commit)
	public void onCommitClick() {
		submit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Extras are read only on RESULT_OK, so a cancelled child screen leaves the fields as they
		// were.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				Bundle bundle = data.getExtras();
				unitName = bundle.getString("unit_name");
				unitId = bundle.getString("unit_id");
				hosNameView.setText(unitName);
			}

			if (requestCode == 1) {
				User user = (User) data.getSerializableExtra("user");
				// memberCount grows together with users, so the member-select loop also covers the
				// new grid item.
				users.add(user);
				memberCount ++;
				adapter.notifyDataSetChanged();
			}

			// Request code 1000 is not started from this class; its extras overwrite the first
			// user in the list.
			if (requestCode == 1000) {
				updateUserFromIntent(data);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Copies sex, card, card type, true name and birth from the MyEditActivity extras into
	 * users[0]; users must already hold at least one entry.
	 */
	private void updateUserFromIntent(Intent data) {
		users.get(0).setSex(data
				.getStringExtra(MyEditActivity.EXTRA_SEX));
		users.get(0).setCard(data
				.getStringExtra(MyEditActivity.EXTRA_CARD));
		users.get(0).setCard_type(data
				.getStringExtra(MyEditActivity.EXTRA_CARD_TYPE));
		users.get(0).setTruename(data
				.getStringExtra(MyEditActivity.EXTRA_TRUE_NAME));
		users.get(0).setBirth(data
				.getStringExtra(MyEditActivity.EXTRA_BIRTHDAY));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindingcard);
		context = this;
		dialogActivity = this;
		ButterKnife.inject(this);

		// Runs after ButterKnife.inject because several branches change injected views (hosLayout,
		// usernameView, cancelButton); before injection those fields would still be null.
		initFromIntent();

		//初始化需要的数据
		users = new ArrayList<>(); 
		stringList = new ArrayList<>(); 

		//更新View
		updateViewState();
	}

	/**
	 * A missing or unrecognised "type" leaves every mode flag false and the fields at their
	 * defaults.
	 */
	private void initFromIntent() {
		if (getIntent().hasExtra("type")) {
			if (getIntent().getStringExtra("type").equals("bCard_MemEditActivity")) {
				truename = getIntent().getStringExtra("name");
				memberId = getIntent().getStringExtra("member_id");
				birth = getIntent().getStringExtra("birthday");

				isMemberEdit = true;
			}
			//来自ServiceFragment
			else if (getIntent().getStringExtra("type").equals("Hos_ServiceFragment")) {

				unitName = getIntent().getStringExtra("unit_name");
				unitId = getIntent().getStringExtra("unit_id");

				// The caller fixes the hospital; with hosLayout no longer clickable,
				// openHospitalSelect cannot replace unitId.
				hosLayout.setClickable(false);

				isServiceFragment = true;

				// No member is known yet in this mode, so the name view is hidden and the
				// add-family row is shown.
				usernameView.setVisibility(View.INVISIBLE);
				addFamilyLayout.setVisibility(View.VISIBLE);

			}
			//来自listView 条目
			else if (getIntent().getStringExtra("type").equals("ListViewItem")) {

				isListViewItem = true;

				//接收从就诊卡ListView传过来的数据
				position = getIntent().getExtras().getInt("position");
				userWithMedicalItem = (UserWithMedicalItem) getIntent().getSerializableExtra("UserWithMedicalItem");

				// position indexes the card list of the passed UserWithMedicalItem; a position
				// outside that list throws here.
				medicalCardItem = userWithMedicalItem.getList().get(position);

				cardNo = medicalCardItem.getCard_no();
				unitName = medicalCardItem.getUnit_name();
				unitId = medicalCardItem.getUnit_id();
				memId = medicalCardItem.getMem_id();

				truename = userWithMedicalItem.getTruename();
				memberId = userWithMedicalItem.getMember_id();
				birth = userWithMedicalItem.getBirth();

				// Only list-item mode shows the cancel button, which opens the unbind
				// confirmation.
				cancelButton.setVisibility(View.VISIBLE);

			}
			else if (getIntent().getStringExtra("type").equals("HosHomePageTakeNo")) {
				yuyueId = getIntent().getStringExtra("yuyue_id");
				unitName = getIntent().getStringExtra("unit_name");
				unitId = getIntent().getStringExtra("unit_id");

				memberId = getIntent().getStringExtra("member_id");
				birth = getIntent().getStringExtra("birthday");

				truename = getIntent().getStringExtra("username");


				hosLayout.setClickable(false);

				isTakeNo = true;

			}
			//来自OrderPageActivity
			else if (getIntent().getStringExtra("type").equals("OrderPageActivity")) {
				yuyueId = getIntent().getStringExtra("yuyue_id");

				orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetail");

				unitName = orderDetail.getUnit_name();
				unitId = orderDetail.getUnit_id();

				memberId = orderDetail.getMember_id();
				birth = orderDetail.getBirth();
				truename = orderDetail.getTruename();

				hosLayout.setClickable(false);

				isOrderPage = true;

			}//来自HospitalReportWebSame
			else if (getIntent().getStringExtra("type").equals("HospitalReportWebSame")) {

				MemberCardItem item = (MemberCardItem) getIntent().getSerializableExtra("memberCardItem");

				unitName = item.getUnit_name();
				unitId = item.getUnit_id();

				memberId = item.getMember_id();
				birth = item.getBirth();
				truename = item.getTruename();

				hosLayout.setClickable(false);

				isHospitalReport = true;

			}
		}

	}

	/**
	 * Used on back in take-number, order and report modes, and by BindingCardExitListener.
	 */
	final void finishWithResult() {
		Intent data = new Intent();
		data.putExtra("IsSuccess", isSuccess);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Service-fragment, member-edit, take-number, order and report modes call bindCard with status
	 * "0" and yuyueId, which is empty unless the take-number or order extras supplied it.
	 * List-item mode and the no-type case go through requestUnbind with "1" and memId.
	 */
	final void submit() {
		if (isServiceFragment || isMemberEdit || isTakeNo || isOrderPage || isHospitalReport) {
			requestBind("0", yuyueId);
		} else {
			requestUnbind("1", memId);
		}
	}

	/**
	 * Returns true when a check fails, after showing that check's toast, and callers then stop.
	 * Checks run in this order: hospital, member name, card number, special characters, so only
	 * the first failure is reported. Example: unitId set and truename empty shows
	 * register_must_select_family and returns true.
	 */
	private boolean validateInput() {
		String name = cardNumEdit.getText().toString().trim();
		if (StringUtils.isEmptyOrNull(unitId)) {
			Toast.makeText(context, getString(R.string.register_must_select_hospital), Toast.LENGTH_LONG).show();
			return true;
		}

		if (StringUtils.isEmptyOrNull(truename)) {
			Toast.makeText(context, getString(R.string.register_must_select_family), Toast.LENGTH_LONG).show();
			return true;
		}

		if (StringUtils.isEmptyOrNull(name)) {
			Toast.makeText(context, getString(R.string.input_number_string), Toast.LENGTH_LONG).show();
			return true;
		}

		if (hasSpecialChars(name)) {
			Toast.makeText(context, getString(R.string.input_special_string), Toast.LENGTH_LONG).show();
			return true;
		}

		return false;
	}

	private void updateViewState() {

		if (isMemberEdit) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(getString(R.string.string_string_binding_card));
			usernameView.setText(truename);

			selectFamilyView.setText(getString(R.string.my_family));
			hosArrowIcon.setVisibility(View.VISIBLE);
			birthdayView.setText(birth);
		} else if (isServiceFragment) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(getString(R.string.string_string_binding_card));
			hosNameView.setText(unitName);
			// Service-fragment mode fetches user cards for unitId with an empty first argument,
			// handing the reply to handler.
			UserReq.requestUserCard(context, "", unitId, 1, true, false, handler);
		} else if (isTakeNo) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(getString(R.string.string_string_binding_card));

			hosNameView.setText(unitName);
			birthdayView.setText(birth);
			selectFamilyView.setText(getString(R.string.my_family));

			usernameView.setText(truename);
		} else if (isListViewItem) {
			titleView.setVisibility(View.VISIBLE);
			hosArrowIcon.setVisibility(View.VISIBLE);

			titleView.setText(getString(R.string.my_medical_card));
			selectFamilyView.setText(getString(R.string.my_family));
			usernameView.setText(truename);
			cardIcon.setBackgroundResource(R.drawable.mark_selected);
			birthdayView.setText(birth);
			cardNumEdit.setText(cardNo);

			hosNameView.setText(unitName);
		} else if (isOrderPage || isHospitalReport) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(getString(R.string.string_string_binding_card));

			selectFamilyView.setText(getString(R.string.my_family));
			usernameView.setText(truename);
			birthdayView.setText(birth);

			hosNameView.setText(unitName);
		}
		// Toggles cardIcon as the number changes: mark_selected for text that is non-empty after
		// trim, mark_unselect otherwise, so input of only spaces shows unselected.
		cardNumEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!StringUtils.isEmptyOrNull(s.toString().replace("(\r\n|\r|\n|\n\r)", "").trim())) {
					cardIcon.setBackgroundResource(R.drawable.mark_selected);
				} else {
					cardIcon.setBackgroundResource(R.drawable.mark_unselect);
				}
			}
		});

	}

	private boolean hasSpecialChars(String str) {
		// Characters placed inside a regex character class, with "[" and "]" escaped so they stay
		// literal. One match anywhere rejects the number: "A12.3" fails on ".", while "12-34"
		// passes because the ASCII hyphen is not listed.
		String specialChars = "`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？";
		Pattern pattern = Pattern.compile("[" + specialChars + "]");
		return pattern.matcher(str).find();
	}

	private boolean isUserInfoComplete(final User user) {
		return !StringUtils.isEmptyOrNull(user.getTruename()) &&
				!StringUtils.isEmptyOrNull(user.getSex()) &&
				!StringUtils.isEmptyOrNull(user.getCard_type()) &&
				!StringUtils.isEmptyOrNull(user.getCard());
	}

	@OnClick(R.id.mBt_cancel)
	public void showCancelDialog() {
		// The first listener only dismisses the dialog. The second calls unbindCard with unitId,
		// memberId, memId and 2, then dismisses.
		DialogManager.showConfirmDialog(dialogActivity, getString(R.string.string_string_confirm_cancellation)
				,getString(R.string.cancel),getString(R.string.string_string_do_not_cancel),getString(R.string.confirm)
				,new CustomAlertDialog.OnCustomClickListener() {
			@Override
			public void onClick(CustomAlertDialog dialog) {
				dialog.dismiss();
			}
		}, new CustomAlertDialog.OnCustomClickListener() {
			@Override
			public void onClick(CustomAlertDialog dialog) {
				HosHomePageReq.unbindCard(context, unitId, memberId, memId, 2, true, false, handler);
				dialog.dismiss();
			}
		}
		);
	}

	private void requestBind(String orderStatus, String yuyueId) {

		// CR and LF are stripped from the value that is sent; validateInput separately reads the
		// trimmed raw text.
		String card = cardNumEdit.getText().toString().replaceAll("(\r\n|\r|\n|\n\r)", "");

		if (validateInput()) {
			return;
		}

		HosHomePageReq.bindCard(context, unitId, yuyueId, memberId, card, orderStatus, extraInfo, 0, true,
				false, handler);
	}

	/**
	 * Same flow as requestBind but sends bindCard2; its yuyueId parameter receives memId from
	 * submit.
	 */
	private void requestUnbind(String orderStatus, String yuyueId) {

		String card = cardNumEdit.getText().toString().replaceAll("(\r\n|\r|\n|\n\r)", "");

		if (validateInput()) {
			return;
		}

		HosHomePageReq.bindCard2(context, unitId, yuyueId, memberId, card, orderStatus, extraInfo, 0, true,
				false, handler);
	}

}
