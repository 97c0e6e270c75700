/*
 * Shows one follow-up task passed in the launching intent and lets the user report it as done.
 * onCreate reads the extras, sets up the title bar and views, then uses the task's status and date
 * to decide whether the feedback button shows. Pressing the button sends taskId and taskType with
 * executeStatus 1 through ConnectionUntil.requestCached. The reply reaches handler under code 1.
 * On status 0 the activity hides the button, returns the task id to its caller with RESULT_OK and
 * closes.
 */
package com.zallatra.pkuszh.activity.healthmanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.TaskItem;
import com.zallatra.pkuszh.network.ConnectionUntil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailActivity extends BaseActivity{
	
	/**
	 * Set to this in onCreate before any listener is attached; the click handlers and toasts use
	 * it as their context.
	 */
	TaskDetailActivity activity;
	
	TaskItem task;
	
	TextView contentText;
	
	Button feedbackButton;
	
	String docId = "";
	String docName = "";
	
	private void initTitleBar(){
		((TextView) findViewById(R.id.title_text)).setText("详情");;
		((TextView) findViewById(R.id.title_left_text)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
	
	public void loadIntentData(){
		Intent intent = getIntent();
		if(intent.hasExtra("task")){
			task = (TaskItem)intent.getSerializableExtra("task");
		}
		// getStringExtra returns null when an extra is absent, so these fields can end up null
		// despite their empty initial values.
		docId = intent.getStringExtra("doc_id");
		docName = intent.getStringExtra("doc_name");
	}

	public void initViews(){
		contentText = (TextView)findViewById(R.id.contentTv);
		feedbackButton = (Button)findViewById(R.id.submitBtn);
		feedbackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.submitFeedback();
			}
		});
		if(task != null){
			contentText.setText(task.getTaskContent());
			// Statuses 3, -1 and -2 always allow feedback, status 0 allows it only on the task's
			// own day, and any other status hides the button. With no task, the button keeps its
			// layout visibility.
			if(task.getTaskStatus().equals("3") || task.getTaskStatus().equals("-1") || task.getTaskStatus().equals("-2")){
				feedbackButton.setVisibility(View.VISIBLE);
			}else if(task.getTaskStatus().equals("0")){
				// Compares the task date as text with today's date formatted yyyy-MM-dd in the
				// device's time zone, so a status-0 task dated yesterday stays hidden.
				if(task.getTaskDate().equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))){
					feedbackButton.setVisibility(View.VISIBLE);
				}else{
					feedbackButton.setVisibility(View.GONE);
				}
			}else{
				feedbackButton.setVisibility(View.GONE);
			}
		}
	}
	
	public void submitFeedback(){
		String url = Config.csmSaasBaseUrl+"app/taskFeedback.action?";
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("channel", "YOUR_CHANNEL_ID"));
		// Reads the task loaded from the intent, so this works only when a task extra was passed.
		params.add(new BasicNameValuePair("taskId", task.getTaskId()));
		params.add(new BasicNameValuePair("taskType", task.getTaskType()));
		params.add(new BasicNameValuePair("executeStatus", "1"));
		params.add(new BasicNameValuePair("executeContent", ""));
		// The code 1 passed here is the message code that the handler's case 1 reacts to.
		ConnectionUntil.requestCached(activity, 1, params, true, "taskFeedback", false, handler, url, false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_detail_layout);
		activity = this;
		// loadIntentData must run before initViews, which reads task to set the text and the
		// button.
		loadIntentData();
		initTitleBar();
		initViews();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Status 0 means the feedback was saved. "msg" is read before status; a reply lacking
			// it gives an empty message.
			case 1:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					Until.logTagged("Follow-Up-requestTaskFeedback", (String) msg.obj);
					JSONObject obj;
					try {
						obj = new JSONObject((String) msg.obj);
						String errMsg = obj.optString("msg");
						// getInt throws when status is missing or not numeric, which lands in the
						// catch and shows the network toast.
						int status = obj.getInt("status");
						if (status == 0) {
							feedbackButton.setVisibility(View.GONE);
							Intent intent = new Intent();
							intent.putExtra("taskId", task.getTaskId());
							// Hands the finished task's id back to the starting activity before
							// finish closes this one.
							setResult(RESULT_OK, intent);
							Toast.makeText(activity, "您的随访状态保存成功", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(activity, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
}
