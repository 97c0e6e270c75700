/*
 * Read-only screen. It fills its text views from the serialized UserYuYueItem in the "item" extra:
 * order number, patient, doctor, hospital, department, and the visit date followed by a space and
 * the begin time.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.UserYuYueItem;

/**
 * The visit record of an appointment, opened from OrderPageActivity with the order ("item") and
 * the patient's own description ("judgment").
 */
public class OrderdetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail);
		((TextView) findViewById(R.id.tvTopTitle)).setText("就诊信息");
		findViewById(R.id.btnTopBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		UserYuYueItem item = (UserYuYueItem) getIntent().getSerializableExtra("item");
		// Without an item the order fields keep their layout text, but the description below is
		// still set from "judgment".
		if (item != null) {
			((TextView) findViewById(R.id.tv_order_num)).setText(item.getOrder_no());
			((TextView) findViewById(R.id.tv_order_patient_name)).setText(item.getTruename());
			((TextView) findViewById(R.id.tv_order_doctor_name)).setText(item.getDoctor_name());
			((TextView) findViewById(R.id.tv_order_hospital_name)).setText(item.getUnit_name());
			((TextView) findViewById(R.id.tv_order_department_name)).setText(item.getDep_name());
			((TextView) findViewById(R.id.tv_order_medical_date)).setText(item.getTo_date() + " " + item.getBegin_time());
		}
		((TextView) findViewById(R.id.tv_describe)).setText(getIntent().getStringExtra("judgment"));
	}
}
