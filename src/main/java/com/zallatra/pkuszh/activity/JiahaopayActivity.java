/*
 * Shows the confirmation step of an extra-appointment booking. onCreate reads the booking
 * parameters from the launching Intent, binds the views and requests doctor confirmation data. The
 * reply arrives on confirmHandler and fills the doctor, hospital, department, fee and patient
 * labels. The patient list lives in members, with selectedIndex and memberId tracking the chosen
 * one. The picker screen sends a new choice back through onEventMainThread, and the edit screen
 * returns a name through onActivityResult. The submit button posts the booking with memberId to
 * submitHandler, which on success can upload an attachment on a worker thread, then opens the
 * success screen and closes this one.
 */
package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.userinfo.MyEditActivity;
import com.zallatra.pkuszh.entity.DoConfirm;
import com.zallatra.pkuszh.entity.MemberItem;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.entity.UserEventBusEntity;
import com.zallatra.pkuszh.network.NetWork;
import com.zallatra.pkuszh.request.DoConfirmReq;
import com.zallatra.pkuszh.request.DoSubmitReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.FileUtils;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JiahaopayActivity extends BaseActivity{
	/**
	 * Holds this, so the anonymous listeners and handlers can pass the Activity directly; it is
	 * set in onCreate.
	 */
	JiahaopayActivity activity;
	String unitId = "";
	String schId = "";
	String depId = "";
	String doctorId = "";
	String toDate = "";
	String zcId = "";
	String intentType;
	String again;
	String lastUnit;
	String illName;
	String detlId;
	/**
	 * A non-empty value makes a successful submit also start the multipart attachment upload.
	 */
	String path;//上传的附件路径
	String more;
	/**
	 * Member id of the shown patient, sent with the submit request; it stays null until
	 * confirmHandler or onEventMainThread sets it, so a submit before the confirm reply passes
	 * null.
	 */
	String memberId;
	
	TextView patientNameView;//患者姓名
	TextView unitNameView;//就诊医院
	TextView deptNameView;//就诊科室
	TextView doctorNameView;//就诊医生
	TextView feeView;
	RelativeLayout memberLayout;//不同就诊人
	Button submitButton;//确认按钮
	
	/**
	 * A User copy of members, rebuilt on each tap of the patient row and replaced by the list
	 * received from the picker.
	 */
	List<User> users = new ArrayList<User>();
	List<MemberItem> members;
	/**
	 * Index into members of the shown patient; findDefaultIndex sets it from the confirm reply and
	 * the picker event overwrites it.
	 */
	int selectedIndex = 0;
	String[] paramNames = null;
	String[] paramValues = null;
	
	/**
	 * When the parser returns null, the doctor, hospital and department labels are left as they
	 * were.
	 */
	DoConfirm confirmInfo;//医生信息

	
	/**
	 * Returns the first position whose is_default equals "1", or 0 when none matches or the list
	 * is null; for flags "0","1","1" the result is 1.
	 */
	private int findDefaultIndex(List<MemberItem> userList) {
		if(userList != null){
			int size = userList.size();
			for(int i=0;i<size;i++){
				if(userList.get(i).getIs_default().equals("1")){
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * A member counts as usable only when both its real name and its member id are non-empty;
	 * confirmHandler checks just the first member with this.
	 */
	private boolean isValidMember(MemberItem memberItem) {
		return !StringUtils.isEmptyOrNull(memberItem.getTruename()) && !StringUtils.isEmptyOrNull(memberItem.getMember_id());
	}

	/**
	 * Copies the six shared fields of each User into a new MemberItem in the same order, so
	 * selectedIndex stays valid across the conversion; null or empty input yields an empty list.
	 */
	private List<MemberItem> toMemberItems(List<User> users) {
		List<MemberItem> memberItems = new ArrayList<MemberItem>();
		if(users != null && users.size() > 0){
			int size = users.size();
			for(int i=0;i<size;i++){
				MemberItem memberItem = new MemberItem();
				User user = users.get(i);
				memberItem.setIs_default(user.getIs_default());
				memberItem.setTruename(user.getTruename());
				memberItem.setMember_id(user.getMember_id());
				memberItem.setCard(user.getCard());
				memberItem.setSex(user.getSex());
				memberItem.setCard_type(user.getCard_type());
				memberItems.add(memberItem);
			}
		}
		return memberItems;
	}
	
	/**
	 * Inverse of toMemberItems, used to hand the current members to the picker screen as a
	 * Serializable list.
	 */
	final List<User> toUsers(List<MemberItem> list) {
		List<User> users = new ArrayList<User>();
			if(list != null && list.size() > 0){
				int size = list.size();
				User user;
				MemberItem mMemberItem;
				for(int i=0;i<size;i++){
					user = new User();
					mMemberItem = list.get(i);
					user.setTruename(mMemberItem.getTruename());
					user.setMember_id(mMemberItem.getMember_id());
					user.setIs_default(mMemberItem.getIs_default());
					user.setCard(mMemberItem.getCard());
					user.setCard_type(mMemberItem.getCard_type());
					user.setSex(mMemberItem.getSex());
					users.add(user);
				}
			}
		return users;
	}
	
	
	/**
	 * Sets the header title and makes the header's left button close the screen.
	 */
	public void initViews(){

		TextView tvTitle = (TextView) findViewById(R.id.header_title_tv);
		tvTitle.setText(getString(R.string.jiahao_jiucaxinxi));
		 View leftIcon = findViewById(R.id.header_left_btn);
	     leftIcon.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                finish();
	            }
	        });
	}
	
	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views; only what 2, the submit reply, is acted on.
	 */
	Handler submitHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// An empty or null reply is ignored; parseSubmitResult gets the raw text first,
				// and the same text is then parsed again here for the status and ids.
				if(!StringUtils.isEmptyOrNull((String)msg.obj)){
					DoSubmitReq.parseSubmitResult(activity, (String)msg.obj);
					try {
						JSONObject jsonObject = new JSONObject((String)msg.obj);
						String message = jsonObject.getString("msg");
						int status = jsonObject.getInt("status");
						// Any positive status counts as success. data is itself a JSON string,
						// parsed a second time to read info_id and order_id; a missing key throws
						// JSONException and skips the rest.
						if(status > 0){
							JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
							String info_id = jsonObject2.getString("info_id");
							String order_id = jsonObject2.getString("order_id");
							// The attachment upload runs on its own thread because it is network
							// I/O; its reply, or null on failure, goes to confirmHandler as what
							// 2, which turns it into a toast.
							if(!StringUtils.isEmptyOrNull(path)){
								final PreferencesHelper helper =new PreferencesHelper(activity);
								final String[] param_names = { "signpush" };
								final String[] param_values = {FileUtils.encryptOrderParams(activity, info_id, order_id)};
								new Thread() {
									public void run() {
										try {
											String result = NetWork.postMultipart(
													activity,
													String.format(Config.pkuszIndexUrl, "sch","orderFile"), param_names,
													param_values, new String[]{"attach"}, new String[]{path});
											Message msg2 = Message.obtain(confirmHandler, 2,result);
											confirmHandler.sendMessage(msg2);
										} catch (ClientProtocolException e) {
											e.printStackTrace();
											confirmHandler.sendMessage(Message.obtain(confirmHandler, 2, null));
										} catch (IOException e) {
											e.printStackTrace();
											confirmHandler.sendMessage(Message.obtain(confirmHandler, 2, null));
										}
									};
								}.start();
							}
							
							// Navigation does not wait for the upload. The success screen gets the
							// unit, doctor and department ids, and the earlier request screen is
							// also closed when its static instance is still set.
							Intent intent = new Intent(activity,JiahaoSucessActivity.class);
							intent.putExtra("unit_id", unitId);
							intent.putExtra("doc_id", doctorId);
							intent.putExtra("dep_id", depId);
							startActivity(intent);
							finish();
							if (JiahaoRequesActivity.instance != null)
								JiahaoRequesActivity.instance.finish();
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
	 * Handles two replies: what 1 is the doctor confirmation data, and what 2 is the attachment
	 * upload result posted from the thread started in submitHandler.
	 */
	Handler confirmHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if(!StringUtils.isEmptyOrNull((String)msg.obj)){
					//解析数据
					confirmInfo = DoConfirmReq.parseDoConfirm(activity,(String)msg.obj);
					members = DoConfirmReq.parseMembers(activity,(String)msg.obj);
					// When the first member lacks a name or id, the user can either leave or
					// complete the profile in MyEditActivity, whose result comes back under
					// request code 1000; the labels below are still filled meanwhile.
					if(members != null && members.size() > 0 && !isValidMember(members.get(0))){
						DialogManager.showConfirmDialog(activity, getString(R.string.jiahaopay_dialog_title), 
								getString(R.string.jiahaopay_dialog_message), getString(R.string.qx), getString(R.string.qwz),
								new OnCustomClickListener() {
									
									@Override
									public void onClick(CustomAlertDialog alertDialog) {
										finish();
										alertDialog.dismiss();
									}
								}, new OnCustomClickListener() {
									
									@Override
									public void onClick(CustomAlertDialog alertDialog) {
										Intent intent = new Intent(activity,MyEditActivity.class);
										intent.putExtra("type", "JiahaopayActivity_to_MyEditActivity");
										startActivityForResult(intent,1000);
										alertDialog.dismiss();
									}
								});
					}
					// Chosen before the size check, so an empty or null list leaves selectedIndex
					// at 0 and the patient label and memberId unchanged.
					selectedIndex = findDefaultIndex(members);
					if(members != null && members.size() > 0){
						patientNameView.setText(members.get(selectedIndex).getTruename());
						memberId = members.get(selectedIndex).getMember_id();
					}
					if(confirmInfo != null){
						doctorNameView.setText(confirmInfo.getDoctor_name());
						unitNameView.setText(confirmInfo.getUnit_name());
						deptNameView.setText(confirmInfo.getDep_name());
					}
					// The fee text is derived from zcid alone, so it is set even when confirmInfo
					// is null.
					feeView.setText(ApplicationUtil.getDocName(zcId, activity));
				}else{
					// An empty reply offers cancel, which closes the screen, or retry, which
					// resends the same confirm request to this handler.
					DialogManager.showConfirmDialog(activity, getString(R.string.tishi), 
							getString(R.string.jiahaopay_dialog_message_two), 
							getString(R.string.qx), getString(R.string.cs),
							new OnCustomClickListener() {
								
								@Override
								public void onClick(CustomAlertDialog alertDialog) {
									finish();
									alertDialog.dismiss();
								}
							}, new OnCustomClickListener() {
								
								@Override
								public void onClick(CustomAlertDialog alertDialog) {
									DoConfirmReq.requestDoctorConfirm(activity, unitId, doctorId, depId, true, confirmHandler);
									alertDialog.dismiss();
								}
							});
				}
				break;
			case 2:
				try {
					// A null obj means the upload thread caught an exception. Otherwise a positive
					// status shows the fixed success text and any other status shows the server's
					// msg.
					if(msg.obj!=null){
					JSONObject jsonObject = new JSONObject((String)msg.obj);
					String message = jsonObject.getString("msg");
					int status = jsonObject.getInt("status");
					if(status > 0){
						 Until.showToast(activity, getString(R.string.jpss));
					}else{
						Until.showToast(activity, message);
					}}else{
						Until.showToast(activity, getString(R.string.com_network_req_failed_tips));
					}
				} catch (Exception e) {
					// Parse errors are only logged, so a malformed reply shows no toast.
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
		
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the profile edit started from confirmHandler uses code 1000. A returned true_name
		// renames the first member, the one that failed isValidMember, and the label is then
		// refreshed from selectedIndex.
		if(resultCode == Activity.RESULT_OK && requestCode == 1000){
			if(data.hasExtra("true_name")){
				String name = data.getStringExtra("true_name");
				members.get(0).setTruename(name);
				patientNameView.setText(members.get(selectedIndex).getTruename());
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiahaopay);
		activity = this;
		// Registered here and unregistered in onDestroy, so picker events reach onEventMainThread
		// only while this screen exists.
		EventBusUtil.registerEventBus(activity);
		unitId = getIntent().getStringExtra("unit_id");
		doctorId = getIntent().getStringExtra("doctor_id");
		depId = getIntent().getStringExtra("dep_id");
		zcId = getIntent().getStringExtra("zcid");
		intentType = getIntent().getStringExtra("intent");
		again = getIntent().getStringExtra("again");
		lastUnit = getIntent().getStringExtra("last_unit");
		illName = getIntent().getStringExtra("ill_name");
		schId = getIntent().getStringExtra("sch_id");
		toDate = getIntent().getStringExtra("to_date");
		detlId = getIntent().getStringExtra("detl_id");
		path = getIntent().getStringExtra("path");
		more = getIntent().getStringExtra("more");

		// Starts empty so the click listeners see a list before the confirm reply arrives.
		members = new ArrayList<MemberItem>();
		initViews();
		patientNameView = (TextView) findViewById(R.id.patient_name_tv);
		unitNameView = (TextView) findViewById(R.id.unitname_tv);
		deptNameView = (TextView) findViewById(R.id.deptname_tv);
		doctorNameView = (TextView) findViewById(R.id.doctorname_tv);
		feeView = (TextView) findViewById(R.id.fee_tv);
		
		memberLayout = (RelativeLayout) findViewById(R.id.userinfo_rl);
		// Any member count other than exactly one opens the picker with the list, the current
		// index and the unit id; exactly one shows a toast instead.
		memberLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			users = toUsers(members);
				 
				if (users != null && users.size() != 1) {
					Intent intent = new Intent(activity,JiuZhenListActivity.class);
					intent.putExtra("userList", (Serializable)users);
					intent.putExtra("index", selectedIndex);
					intent.putExtra("unit_id", unitId);
					startActivity(intent);
				} else {
					Until.showToast(activity, "暂无就诊人信息");

				}

			}
		});
		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends whatever memberId holds at tap time; the reply goes to submitHandler.
				DoSubmitReq.requestSubmit(activity, unitId, schId, detlId, again, intentType, illName, lastUnit,more, memberId, doctorId, true, submitHandler);
				
			}
		});
		
		// The first confirm request is sent last, after every view it will fill has been looked
		// up.
		DoConfirmReq.requestDoctorConfirm(activity, unitId, doctorId, depId, true, confirmHandler);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusUtil.unregisterEventBus(activity);
	}
	
	/**
	 * Called on the main thread by the event bus with the picker's choice. The list replaces
	 * members, and the index selects both the shown name and the memberId used by submit. An empty
	 * list changes selectedIndex but not the label.
	 */
	public void onEventMainThread(UserEventBusEntity event){
		if(event != null){
			selectedIndex = event.getIndex();
			users = event.getmList();
			if(users != null && users.size() > 0){
				members = toMemberItems(users);		
				patientNameView.setText(members.get(selectedIndex).getTruename());
				memberId = members.get(selectedIndex).getMember_id();
			}
		}
	}
}
