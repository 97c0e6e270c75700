/*
 * Shows a patient's health-management plans in a list. onCreate reads the patient and doctor ids
 * from the launching intent and sends the plan request. It then sets up the title bar and the
 * list. The reply reaches the handler, which parses it with Gson into planItems and refreshes the
 * inner adapter; the adapter reads planItems through its activity reference. Tapping a row opens
 * PatientPlanDetailActivity with that plan's id, status, title and doctor.
 */
package com.zallatra.pkuszh.activity.healthmanager;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.PatientPlanItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthManagerListActivity extends BaseActivity {

	/**
	 * Set to this in onCreate before any other step, so the listeners, toasts and the network
	 * request all use it as their context.
	 */
	HealthManagerListActivity activity;
	ListView listView;
	TextView emptyView;
	MyAdapter adapter;
	/**
	 * The handler replaces this list rather than appending to it. The adapter reads it through the
	 * activity on every call, so it sees the new list after notifyDataSetChanged.
	 */
	List<PatientPlanItem> planItems;
	int pageIndex = 1, pageSize = 1;
	String patientName = "", patientId = "", doctorId = "";
	
	private void initTitleBar() {
		((TextView) findViewById(R.id.title)).setText("健康管理");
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
			}
		});
		rightButton.setVisibility(View.GONE);
	}

	/**
	 * patientName and patientId are read only when f_id is present, and doctorId only when its own
	 * extra is; otherwise the fields keep their empty-string defaults. The request is sent from
	 * here, so it starts before the list view is built.
	 */
	public void readIntentExtras() {
		Intent intent = getIntent();
		if(intent.hasExtra("f_id")) {
			patientName = intent.getStringExtra("patientName");
			patientId = intent.getStringExtra("f_id");
			
		}
		
		if(intent.hasExtra("doctorId")) {
			doctorId = intent.getStringExtra("doctorId");
		}
		
		requestPlanList();
	}
	
	public void initListView() {
		listView = (ListView) findViewById(R.id.v_main);
		emptyView = (TextView) findViewById(R.id.planDate);
		planItems = new ArrayList<PatientPlanItem>();
		// The activity serves both as the owner of the data and as the context used to inflate
		// rows.
		adapter=new MyAdapter(this, activity);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(activity, PatientPlanDetailActivity.class);
				
				// Position indexes planItems directly because the adapter's rows map one-to-one
				// onto that list.
				PatientPlanItem item = planItems.get(position);
				intent.putExtra("planId", item.getPlanId());
				intent.putExtra("planStatus", item.getPlanStatus());
				// The plan title is sent under the patientName key, and the detail screen shows
				// that extra as its heading.
				intent.putExtra("patientName", item.getPlanTitle());
				intent.putExtra("doc_id", item.getDoctorId());
				intent.putExtra("doc_name", item.getDoctorName());
				
				activity.startActivity(intent);
			}
		});
	}
	
	public void requestPlanList(){
		String serviceName = "app/getPatientPlan.action?";
		String url = Config.csmSaasBaseUrl + serviceName;
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("channel", "YOUR_CHANNEL_ID"));
		params.add(new BasicNameValuePair("FID", patientId));
		params.add(new BasicNameValuePair("doctorId", doctorId));
		params.add(new BasicNameValuePair("cardNo", ""));
		
		// Request code 1 is the same value the handler's switch acts on; the reply comes back to
		// handler as a JSON string in msg.obj.
		ConnectionUntil.requestCached(activity, 1, params, true, "getPatientPlan", false, handler,
				url, false);
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String chatJson = (String) msg.obj;
				// A null or empty body is treated as a network failure.
				if (StringUtils.isEmptyOrNull(chatJson)) {
					Toast.makeText(
							activity,
							"您的网络不给力，请稍后重试!",
							Toast.LENGTH_SHORT).show();
				} else {
					try {
						JSONObject jsonObject = new JSONObject(chatJson);
						// optString keeps a missing msg from failing the parse.
						String msg1 = jsonObject.optString("msg");
						int status = jsonObject.getInt("status");
						// Status 0 means success; any other status shows the server's "msg". A
						// missing "status" key or malformed JSON shows the network toast.
						if(status == 0) {
							
							if(!jsonObject.isNull("data")) {
								Gson gson = new GsonBuilder().create();
								Type mType = new TypeToken<List<PatientPlanItem>>() {
								}.getType();
								List<PatientPlanItem> srcData = gson.fromJson(
										jsonObject.getString("data"), mType);
								
								// A null or empty parsed array leaves planItems and the shown rows
								// as they were. For example, a reply of "data":[] changes nothing
								// on screen.
								if (srcData != null && srcData.size() > 0) {
									planItems = srcData;
									adapter.notifyDataSetChanged();
								}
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
		setContentView(R.layout.health_manager_activity);

		// Must come before readIntentExtras, because the request started there passes activity as
		// its context.
		activity = this;

		readIntentExtras();
		initTitleBar();
		initListView();
	}

	
	public class MyAdapter extends BaseAdapter {

		final HealthManagerListActivity activity;
		private Context context;

		public MyAdapter(HealthManagerListActivity activity, Context context) {
			this.activity = activity;
			this.context = context;
		}

		@Override
		public int getCount() {
			return activity.planItems.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.planItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// planId arrives as a string and is parsed as a long to give the row id, so it must
			// hold only digits.
			return Long.parseLong( activity.planItems.get(position).getPlanId());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows are reused, and all their texts are reset below.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.patient_plan_activity_list_item, parent, false);
			}
			
			PatientPlanItem item = activity.planItems.get(position);
			
			TextView planTitle = (TextView) convertView.findViewById(R.id.planTitle);
			TextView planStatus = (TextView) convertView.findViewById(R.id.planStatus);
			TextView doctorInfo = (TextView) convertView.findViewById(R.id.doctorInfo);
			TextView planDate = (TextView) convertView.findViewById(R.id.planDate);

			planTitle.setText(item.getPlanTitle());
			doctorInfo.setText("来源："+item.getDoctorName() +" | "+item.getOrgName() + " | " + item.getOrgUnitName());
			planDate.setText(item.getPlanDate() + " 至 " + item.getPlanEndDate());
			
			// Status codes are 0 running, 1 finished, -1 stopped and 2 waiting. Any other code
			// blanks the label and leaves its colour as the recycled view had it.
			String status = item.getPlanStatus();
			if(status.equals("0")){
				planStatus.setText("执行中");
				planStatus.setTextColor(activity.getResources().getColor(R.color.plan_doing));
			}
			else if(status.equals("1")){
				planStatus.setText("已完成");
				planStatus.setTextColor(activity.getResources().getColor(R.color.plan_finish));
			}
			else if(status.equals("-1")){
				planStatus.setText("已终止");
				planStatus.setTextColor(activity.getResources().getColor(R.color.plan_stop));
			}
			else if(status.equals("2")){
				planStatus.setText("待执行");
				planStatus.setTextColor(activity.getResources().getColor(R.color.plan_waiting));
			}
			else {
				planStatus.setText("");
			}
			return convertView;
		}
	}
}
