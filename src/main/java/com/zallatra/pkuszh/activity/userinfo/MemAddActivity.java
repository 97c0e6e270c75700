/*
 * Screen for adding a member: the user fills in name, sex, card type and number, phone, birthday
 * and social card, then saves. Tapping a row either opens a picker dialog that writes both the
 * shown label and a stored value, or starts UserEditSomeActivity with request code 3, whose result
 * onActivityResult routes by its type extra. submit validates, then sends the form plus stored
 * f_id and city_id through ConnectionUntil. The handler parses the JSON reply, returning a User to
 * the caller on success or offering a retry on an empty reply. onCreate injects views before
 * initViews, and initViews sets context before bindClickListeners uses it.
 */
package com.zallatra.pkuszh.activity.userinfo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.UserEditSomeActivity;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the shared click listener for the seven detail rows; onClick dispatches on the clicked
 * view's id.
 */
public class MemAddActivity extends BaseActivity implements View.OnClickListener{
	
	RelativeLayout layoutBindingCard;
	
	RelativeLayout layoutName;
    RelativeLayout layoutSex;
	RelativeLayout layoutCardType;
	RelativeLayout layoutCardNumber;
	RelativeLayout layoutPhone;
	RelativeLayout layoutBirthday;
	RelativeLayout layoutSocialCard;
	
	TextView textName;
	TextView textSex;
	TextView textCardType;
	TextView textCardNumber;
	TextView textPhone;
	TextView textBirthday;
	TextView textSocialCard;
	
	TextView textTop;
	TextView buttonBack;
	TextView buttonRight;
	
	TextView textDefault;
	RelativeLayout layoutSetDefault;
	
	/**
	 * Value sent as the sex parameter; showSexDialog replaces this initial literal with "0" or "1"
	 * once a choice is made.
	 */
	String sex = "男";
	/**
	 * Stays empty until a date is picked, and submit refuses to send while it is empty.
	 */
	String birthday = "";
	/**
	 * Code taken from cardTypeCodes for the chosen type; it is sent as is, so it stays empty if no
	 * type was picked.
	 */
	String cardType = "";
	String[]  cardTypeNames;
	String[] cardTypeCodes;
	String[] optionLabels;
	String[] optionValues;
	/**
	 * Sent as "1" or "0" and flipped only by toggleDefault.
	 */
	boolean  isDefault = false;
	PreferencesHelper prefs;
	/**
	 * Set in initViews and then used both as the Context and as the rows' listener, so it is null
	 * until initViews runs.
	 */
	MemAddActivity  context;
	
	
	/**
	 * cardTypeNames and cardTypeCodes act as parallel arrays: the dialog shows a name and stores
	 * the code at the same index, so both resources must share order and length.
	 */
	private void loadResourceArrays(){
		cardTypeNames = getResources().getStringArray(2131492864);
		cardTypeCodes = getResources().getStringArray(2131492865);
		optionLabels = getResources().getStringArray(2131492870);
		optionValues = getResources().getStringArray(2131492869);
	}
	
	/**
	 * Must run after initViews, since before that context is null and no listener would be
	 * attached.
	 */
	private void bindClickListeners(){
		layoutName.setOnClickListener(context);
		layoutSex.setOnClickListener(context);
		layoutCardType.setOnClickListener(context);
		layoutCardNumber.setOnClickListener(context);
		layoutPhone.setOnClickListener(context);
		layoutBirthday.setOnClickListener(context);
		layoutSocialCard.setOnClickListener(context);
	}
	
	private void initViews(){
		context = this;
		textTop.setText("添加成员");
		buttonBack.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		buttonRight.setVisibility(View.VISIBLE);
		buttonRight.setText("保存");
		buttonRight.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View clicked) {
				submit();
			}
		});
	}
	/**
	 * Checks run in the order name, sex, birthday. The first failure shows a toast and returns
	 * without sending. Card type, card number, phone and social card are not checked and may go
	 * out empty.
	 */
	public void submit(){
		String name = textName.getText().toString();
		if(StringUtils.isEmptyOrNull(name)){
			Toast.makeText(context, "请输入姓名", Toast.LENGTH_LONG).show();
			return;
		}
		if(StringUtils.isEmptyOrNull(textSex.getText().toString())){
			Toast.makeText(context, "请选择性别", Toast.LENGTH_LONG).show();
			return;
		}
		String cardNumber = textCardNumber.getText().toString();
		String phone = textPhone.getText().toString();
		if(birthday.equals("")){
			Toast.makeText(context, "请选择出生日期", Toast.LENGTH_LONG).show();
			return;
		}
		// Reads f_id and city_id from stored preferences through a fresh helper.
		PreferencesHelper  prefs = new PreferencesHelper(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("f_id", prefs.getValue("f_id"));
		params.put("city_id", prefs.getValue("city_id"));
		params.put("truename", name);
		params.put("sex", this.sex);
		params.put("card_type", cardType);
		params.put("card", cardNumber);
		params.put("phone", phone);
		params.put("birthday", birthday);
		params.put("social_card", textSocialCard.getText().toString());
		params.put("is_default", this.isDefault ? "1" : "0");
		// The reply comes back through handler, which acts only on messages whose what is 0.
		ConnectionUntil.requestWithMap(context, params, "doMember", "user", 0, true, handler);
	}
	// Flips the "default member" flag and updates its indicator icon
	public void toggleDefault(){
		if(this.isDefault){
			this.isDefault = false;
			Drawable img = getResources().getDrawable(2130837731);
			// setCompoundDrawables draws using the drawable's own bounds, so they are set to its
			// minimum size first; without this the icon would have empty bounds.
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			textDefault.setCompoundDrawables(img, null, null, null);
		}else{
			this.isDefault = true;
			Drawable img = getResources().getDrawable(2130837730);
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			textDefault.setCompoundDrawables(img, null, null, null);
		}
	}
	protected void showCardTypeDialog() {
		new AlertDialog.Builder(this)
		.setTitle("选择证件类型")
		.setItems(cardTypeNames, new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int pos) {
				// pos indexes both arrays; for example, picking the second name stores
				// cardTypeCodes[1].
				cardType =  cardTypeCodes[pos] ;
				textCardType.setText(cardTypeNames[pos]);
				dialog.dismiss();
			}
		}).show();
	}
	protected void showSexDialog() {
		
		new AlertDialog.Builder(this)
		.setTitle("选择性别")
		.setItems(new String[]{"男","女"}, new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int pos) {
				// Item 0 (男) is stored as "0" and item 1 (女) as "1", so the label shown and the
				// value sent differ.
				if(pos==0){
					sex = "0"; textSex.setText("男");
				}else{
					sex = "1"; textSex.setText("女");
				}
				dialog.dismiss();
			}
		}).show();
	}

	protected void showBirthdayDialog() {
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {			
			@Override
			public void onDateSet(DatePicker picker, int year, int monthOfYear,int dateOfMonth) {
				// monthOfYear is zero-based, so one is added. With the dialog's start values of
				// year 2000, month 0, day 1 this gives "2000-01-01".
				birthday = year+"-"+String.format("%02d", monthOfYear+1)+"-"+String.format("%02d", dateOfMonth);
				textBirthday.setText(birthday);
			}
		}, 2000, 0, 1).show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 3 is handled. Every editor row uses it, so the type extra in the
		// result decides which field gets the value, and an unknown type changes nothing.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 3:
				if(data.getStringExtra("type").equals("shebaoka")){
					textSocialCard.setText(data.getStringExtra("value"));
				}else if(data.getStringExtra("type").equals("name")){
					textName.setText(data.getStringExtra("value"));
				}else if(data.getStringExtra("type").equals("zjhm")){
					textCardNumber.setText(data.getStringExtra("value"));
				}else if(data.getStringExtra("type").equals("phone")){
					textPhone.setText(data.getStringExtra("value"));
				}
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		Intent intent ;
		// Four rows open the same editor with request code 3. Each passes a type key that
		// onActivityResult matches and a display name for the editor.
		switch (view.getId()) {
		case R.id.ll_birthday:
			showBirthdayDialog();
			break;
		case R.id.ll_zjlx:
			showCardTypeDialog();
			break;
		case R.id.ll_sex:
			showSexDialog();
			break;
		case R.id.ll_shebaoka:
			 intent = new Intent(context ,UserEditSomeActivity.class);
			 intent.putExtra("type", "shebaoka");
			 intent.putExtra("name", "社保卡");
			 startActivityForResult(intent, 3);
			break;
		case R.id.ll_name:
			 intent = new Intent(context ,UserEditSomeActivity.class);
			 intent.putExtra("type", "name");
			 intent.putExtra("name", "名字");
			 startActivityForResult(intent, 3);
			break;
		case R.id.ll_zjhm:
			 intent = new Intent(context ,UserEditSomeActivity.class);
			 intent.putExtra("type", "zjhm");
			 intent.putExtra("name", "证件号码");
			 startActivityForResult(intent, 3);
			break;
		case R.id.ll_phone:
			 intent = new Intent(context ,UserEditSomeActivity.class);
			 intent.putExtra("type", "phone");
			 intent.putExtra("name", "手机号码");
			 startActivityForResult(intent, 3);
			break;
		default:
			break;
		}
	}
	/**
	 * Created along with the activity, so it handles messages on the thread that constructed it.
	 */
	Handler  handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// A null or empty reply counts as a failure and goes to the retry dialog in the
				// else branch.
				if(!StringUtils.isEmptyOrNull((String)msg.obj)){
					try {
						JSONObject  json = new JSONObject((String)msg.obj);
						String msg1 = json.getString("msg");
						int status =  json.getInt("status");
						Toast.makeText(context, msg1, Toast.LENGTH_SHORT).show();
						// Only a positive status closes the screen. Otherwise the server message
						// is shown and the form stays open for edits.
						if(status>0){
							// A null data field gives an empty member_id instead of throwing.
							String memid = json.isNull("data")?"":json.getJSONObject("data").getString("member_id");
							Intent intent = new Intent();
							// Apart from member_id, the User is built from the form and not from
							// the reply, and its health card is always blank.
							User user = new User();
							user.setMember_id(memid);
							user.setTruename(textName.getText().toString());
							user.setHealth_card("");
							user.setBirth(birthday);
							user.setIs_default(isDefault?"1":"0");
							intent.putExtra("user", user);
							setResult(RESULT_OK,intent);
							finish();
						}
					} catch (JSONException e) {
						// A malformed reply is only logged, so the user sees nothing beyond any
						// toast already shown.
						e.printStackTrace();
					}
					
				}else{
					DialogManager.showConfirmDialog(context,getString(2131165919), "提交失败，是否重新提交?", getString(2131165339),getString(2131165400), 
							new CustomAlertDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							dialog.dismiss();
						}
					}, new CustomAlertDialog.OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							// Retry resends the current form values through submit, which
							// validates them again.
							submit();
							dialog.dismiss();
						}
					});
				}
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.inject, which looks the views up in it.
		setContentView(2130968654);
		ButterKnife.inject(this);
		prefs = new PreferencesHelper(this);
		// initViews runs before bindClickListeners because it sets the context those listeners
		// use.
		initViews();
		loadResourceArrays();
		bindClickListeners();
	}
}
