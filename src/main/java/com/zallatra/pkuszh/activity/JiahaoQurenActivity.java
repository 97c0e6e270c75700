/*
 * Sets up a confirmation screen. onCreate inflates the layout, initTitleBar gives it a fixed title
 * and a back control that finishes the activity, and initViews binds the detail text fields and
 * the confirm button. The button's listener and the activity's own onClick both have empty bodies.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

public class JiahaoQurenActivity extends BaseActivity implements OnClickListener{

	Button confirmButton;
	
	TextView hospitalView;
	TextView dateView;
	TextView timeView;
	TextView patientNameView;
	TextView doctorNameView;
	TextView deptView;
	TextView feeView;
	
	/**
	 * Field names do not follow the ids: patientNameView reads R.id.textDoctorName, doctorNameView
	 * reads R.id.textLevel and deptView reads R.id.textExpert.
	 */
	private void initViews(){
		hospitalView = (TextView) findViewById(R.id.hospitalView);
		dateView = (TextView) findViewById(R.id.dateView);
		timeView = (TextView) findViewById(R.id.timeView);
		patientNameView = (TextView) findViewById(R.id.textDoctorName);
		doctorNameView = (TextView) findViewById(R.id.textLevel);
		deptView = (TextView) findViewById(R.id.textExpert);
		feeView = (TextView) findViewById(R.id.feeView);
		
		confirmButton = (Button) findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}
	
	public void initTitleBar(){
		TextView titleView = (TextView) findViewById(R.id.textInfo);
		titleView.setText("加号确认");
		
		TextView backView = (TextView) findViewById(R.id.textLeft);
		backView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				JiahaoQurenActivity.this.finish();
			}
		});
	}
	
	/**
	 * setContentView has to come before both init methods, because their findViewById calls need
	 * the inflated layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiahao_queren_layout);
		
		initTitleBar();
		
		initViews();
	}

	@Override
	public void onClick(View v) {
		
	}

}
