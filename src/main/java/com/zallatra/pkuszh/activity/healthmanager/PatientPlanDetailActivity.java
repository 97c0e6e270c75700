/*
 * Shows the tasks of one plan and lets the patient open a task or chat with the plan's doctor.
 * onCreate reads the plan and doctor details passed by the plan list and sends the task request.
 * It then builds the title bar, the header views and the task list. The handler fills in the plan
 * dates from the reply and replaces taskItems with the parsed tasks, which the inner adapter
 * renders. When a task screen opened with request code 1000 returns OK with a taskId, that task is
 * marked done in place and the list is redrawn.
 */
package com.zallatra.pkuszh.activity.healthmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.newchat.MyVipChatActivity;
import com.zallatra.pkuszh.entity.PatientPlanItem;
import com.zallatra.pkuszh.entity.TaskItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientPlanDetailActivity extends BaseActivity {

	PatientPlanDetailActivity activity;
	ScrollViewIncludeListView2  listView;
	MyAdapter adapter;
	/**
	 * Starts as an empty list so the adapter can be attached before the reply arrives; the handler
	 * swaps in the parsed list.
	 */
	List<TaskItem> taskItems = new ArrayList<TaskItem>();
	int pageIndex = 1, pageSize = 1;

	String patientName = "", planId = "", planStatus = "", remark = "", doctorId = "", doctorName = "";
	/**
	 * Rebuilt for every reply from its top-level planTitle, planDate and planEndDate keys.
	 */
	PatientPlanItem planItem;
	TextView titleText, statusText, dateText;
	
	private void initTitleBar() {
		((TextView) findViewById(R.id.title)).setText("任务列表");
		((TextView) findViewById(R.id.bLeft))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});

		TextView rightButton = (TextView) findViewById(R.id.bSearch);

		Drawable left_item_popup = getResources().getDrawable(
				R.drawable.ucenter_btn_back_icon);
		left_item_popup.setBounds(0, 0,
				left_item_popup.getMinimumWidth(),
				left_item_popup.getMinimumHeight());

		rightButton.setCompoundDrawables(left_item_popup, null, null, null);
		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDoctorChat();
			}
		});
		// Unlike on the plan list, the right button is shown here and opens the doctor chat.
		rightButton.setVisibility(View.VISIBLE);
	}

	/**
	 * patientName holds the plan title sent by the list screen. All five fields are read only when
	 * planId is present; otherwise each keeps its empty default.
	 */
	public void readIntentExtras() {
		Intent intent = getIntent();
		if(intent.hasExtra("planId")) {
			patientName = intent.getStringExtra("patientName");
			planId = intent.getStringExtra("planId");
			planStatus= intent.getStringExtra("planStatus");
			doctorId = intent.getStringExtra("doc_id");
			doctorName = intent.getStringExtra("doc_name");
		}
		requestPlanTasks();
	}
	
	public void showTitle(String title,String status){
		titleText.setText(title);
		// The status arrives as the plan list's code and is shown with the list's label and colour.
		if("0".equals(status)){
			statusText.setText("执行中");
			statusText.setTextColor(getResources().getColor(R.color.plan_doing));
		}
		else if("1".equals(status)){
			statusText.setText("已完成");
			statusText.setTextColor(getResources().getColor(R.color.plan_finish));
		}
		else if("-1".equals(status)){
			statusText.setText("已终止");
			statusText.setTextColor(getResources().getColor(R.color.plan_stop));
		}
		else if("2".equals(status)){
			statusText.setText("待执行");
			statusText.setTextColor(getResources().getColor(R.color.plan_waiting));
		}
	}
	
	/**
	 * Passes on the doctor id and name received from the plan list, with an empty head image.
	 */
	public void openDoctorChat(){
		Intent newIntent = new Intent(activity, MyVipChatActivity.class);
		newIntent.putExtra("doctor_id", doctorId);
		newIntent.putExtra("doc_name", doctorName);
		newIntent.putExtra("doc_head", "");
	    startActivity(newIntent);
	}
	
	public void initListView() {
		listView = (ScrollViewIncludeListView2) findViewById(R.id.v_task_list);
		dateText = (TextView) findViewById(R.id.planDate);
		titleText = (TextView) findViewById(R.id.planTitle);
		statusText = (TextView) findViewById(R.id.planStatus);
		// Depends on readIntentExtras having run first, so the heading and status come from the
		// intent.
		showTitle(patientName, planStatus);
		
		adapter=new MyAdapter(this, activity);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(activity, TaskDetailActivity.class);

				// The whole TaskItem is passed in the intent, so TaskItem must be Serializable or
				// Parcelable for putExtra to accept it.
				intent.putExtra("task", taskItems.get(position));
				intent.putExtra("doc_id", doctorId);
				intent.putExtra("doc_name", doctorName);
				// 1000 is the request code that onActivityResult checks for.
				activity.startActivityForResult(intent, 1000);
			}
		});
	}
	
	public void requestPlanTasks(){
		String serviceName = "app/getPatientPlanTask.action?";
		String url = Config.csmSaasBaseUrl + serviceName;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("channel", "YOUR_CHANNEL_ID"));
		params.add(new BasicNameValuePair("planId", planId));
		ConnectionUntil.requestCached(activity, 1, params, true, "getPatientPlanTask", false, handler,
				url, false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		super.onActivityResult(requestCode, resultCode, dataIntent);

		// Only an OK result for request 1000 is handled. For example, taskId "42" finds the task
		// whose id is "42" and sets its status to "1", so it shows as 已完成; the loop stops at the
		// first match. An unknown id changes nothing but the list is still redrawn.
		if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
			String taskId = dataIntent.getStringExtra("taskId");
			for(TaskItem item : taskItems) {
				if(item.getTaskId().equals(taskId)) {
					item.setTaskStatus("1");
					break;
				}
			}
			
			adapter.notifyDataSetChanged();
		}
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String chatJson = (String) msg.obj;
				if (StringUtils.isEmptyOrNull(chatJson)) {
					Toast.makeText(
							activity,
							"您的网络不给力，请稍后重试!",
							Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(chatJson);
						// Here msg is read with getString, so a reply without msg falls into the
						// catch and shows the network toast.
						String msg1 = jsonObject.getString("msg");
						int status = jsonObject.getInt("status");
						// The dates are set before status is checked, so they are shown even when
						// the server reports an error.
						planItem = new PatientPlanItem();
						if(jsonObject.has("planTitle"))
							planItem.setPlanTitle(jsonObject.getString("planTitle"));
						if(jsonObject.has("planDate"))
							planItem.setPlanDate(jsonObject.getString("planDate"));
						if(jsonObject.has("planEndDate"))
							planItem.setPlanEndDate(jsonObject.getString("planEndDate"));
						dateText.setText(planItem.getPlanDate() + " 至 " + planItem.getPlanEndDate());
						if(status == 0) {
							
							if(!jsonObject.isNull("data")) {
								Gson gson = new GsonBuilder().create();
								Type mType = new TypeToken<List<TaskItem>>() {
								}.getType();
								List<TaskItem> srcData = gson.fromJson(
										jsonObject.getString("data"), mType);
								
								if (srcData != null && srcData.size() > 0) {
									taskItems = srcData;
									planItem.setTaskList(taskItems);
								}
								// Unlike the list screen, the adapter is notified whenever data is
								// present, even when the parsed list is empty and taskItems is
								// kept.
								adapter.notifyDataSetChanged();
							}
						}
						else {
							Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(
								activity,
								"您的网络不给力，请稍后重试!",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_plan_activity);

		// Must be set before readIntentExtras, whose request uses activity as its context.
		activity = this;

		readIntentExtras();

		initTitleBar();
		initListView();
	}

	public class MyAdapter extends BaseAdapter {

		final PatientPlanDetailActivity activity;
		private Context context;

		public MyAdapter(PatientPlanDetailActivity activity, Context context) {
			this.activity = activity;
			this.context = context;
		}

		@Override
		public int getCount() {
			return activity.taskItems.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.taskItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// taskId is parsed as a long to give the row id, so it must hold only digits.
			return Long.parseLong(activity.taskItems.get(position).getTaskId());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.task_list_item, parent, false);
			}
			// Reads the outer activity's taskItems, which is the same list the activity field
			// points at.
			TaskItem item = taskItems.get(position);
			TextView taskDate = (TextView) convertView.findViewById(R.id.taskDate);
			TextView taskStatus = (TextView) convertView.findViewById(R.id.taskStatus);
			TextView taskContent = (TextView) convertView.findViewById(R.id.taskContent);

			taskDate.setText(item.getTaskDate());
			taskContent.setText(item.getTaskContent());
			
			// Codes 0 and -1 show waiting, 1 and 2 show done with a check icon, and any other code
			// shows expired. The other branches clear the icon because a recycled row may still
			// carry it.
			String status = item.getTaskStatus();
			if(status.equals("0") || status.equals("-1")){
				taskStatus.setText("待执行");
				taskStatus.setCompoundDrawables(null, null, null, null);
			}
			else if(status.equals("1") || status.equals("2")){
				taskStatus.setText("已完成");
				Drawable checkedImg = activity.getResources().getDrawable(R.drawable.task_icon_status_done);
				// 这一步必须要做,否则不会显示.
				checkedImg.setBounds(0, 0,
						checkedImg.getMinimumWidth(),
						checkedImg.getMinimumHeight());
				
				taskStatus.setCompoundDrawables(checkedImg, null, null, null);
			}
			else {
				taskStatus.setText("已过期");
				taskStatus.setCompoundDrawables(null, null, null, null);
			}
			
			return convertView;
		}
	}
}
