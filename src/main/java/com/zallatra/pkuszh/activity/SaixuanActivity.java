/*
 * Builds a filter of city, department and unit by opening a chooser screen for each, then returns
 * the picks to its caller. Each chooser's reply arrives in onActivityResult and is matched on its
 * result code, not the request code: RESULT_OK for a city, 1 for a department, 3 for a unit. Save
 * packs unit_id, dep_id, dep_name and city_id into an intent and picks the result code from the
 * saixuantype extra.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.common.KeShiListActivity;

public class SaixuanActivity extends BaseActivity implements OnClickListener {

	SaixuanActivity activity;
	SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;


	TextView cityText, deptText, unitText;	
	RelativeLayout cityLayout, deptLayout, unitLayout;
	private Button confirmButton;

	private Button clearButton;


	private String unitId;

	private String unitName;

	private String depId = "";
	private String depName = "";
	String cityId = "", cityName = "";
	/**
	 * filterType is read from the saixuantype extra in onCreate and checked only when saving.
	 */
	String reserved = "", filterType ="";


	private void initViews() {


		cityText = (TextView) findViewById(R.id.text_city);
		unitText = (TextView) findViewById(R.id.text_unit);
		clearButton = (Button) findViewById(R.id.clear_reselection);
		deptText = (TextView) findViewById(R.id.text_dept);
		deptText.setOnClickListener(this);
		unitText.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.save_reselection);
		confirmButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		cityLayout = (RelativeLayout) findViewById(R.id.city_layout);
		cityLayout.setOnClickListener(this);
		deptLayout = (RelativeLayout) findViewById(R.id.dept_layout);
		unitLayout = (RelativeLayout) findViewById(R.id.unit_layout);
		deptLayout.setOnClickListener(this);

		unitLayout.setOnClickListener(this);

	}

	public void setupTitleBar() {
		TextView titleText = (TextView) this.findViewById(R.id.text_title);
		titleText.setText("筛选");

		View backText = this.findViewById(R.id.nav_left_button);
		backText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled chooser returns RESULT_CANCELED, which is 0 and matches none of these
		// branches, so earlier picks stay as they were.
		if (resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			cityId = extras.getString("city_id");
			cityName = extras.getString("city_name");
			// The city chooser sets RESULT_OK with city_id and city_name extras.
			cityText.setText(cityName + " >");
			
		} 
		
		if (resultCode == 1) {
			Bundle extras = data.getExtras();
			depId = extras.getString("value");
			depName = extras.getString("name");
			deptText.setText(depName + " >");
			Log.i("999999999999999)))", depId);

		}

		if (resultCode == 3) {
			Bundle extras = data.getExtras();
			unitId = extras.getString("unit_id");
			unitName = extras.getString("unit_name");
			unitText.setText(unitName + ">");
		}
	};

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.clear_reselection:
			// Puts each label back to ">" and empties the city, department and unit ids that save
			// sends.
			cityText.setText(">");
			cityId = "";
			deptText.setText(">");
			depId = "";
			depName = "";
			unitText.setText(">");
			unitId = "";
			break;

		case R.id.city_layout:
			Bundle bundleCity = new Bundle();
			Intent cityIntent = new Intent(SaixuanActivity.this,
					SaixuanCityActivity.class);
			cityIntent.putExtras(bundleCity);
			startActivityForResult(cityIntent, 2);
			break;


		case R.id.dept_layout:
			Bundle bundleDept = new Bundle();
			Intent deptIntent = new Intent(SaixuanActivity.this,
					KeShiListActivity.class);
			deptIntent.putExtras(bundleDept);
			startActivityForResult(deptIntent, 1);
			break;

		case R.id.unit_layout:
			// A unit is picked only after a city, because the unit chooser gets city_id along with
			// the current dep_id, which may still be empty.
			if (cityId == "") {
				Toast.makeText(this, "请先选择城市", Toast.LENGTH_SHORT).show();
			} else {

				Bundle bundleUnit = new Bundle();
				Intent unitIntent = new Intent(SaixuanActivity.this,
						SaixuanYiyuanActivity.class);

				unitIntent.putExtra("dep_id", depId);
				unitIntent.putExtra("city_id", cityId);
				unitIntent.putExtras(bundleUnit);
				startActivityForResult(unitIntent, 3);
			}
			break;
			
		case R.id.save_reselection:
			Bundle bundle = new Bundle();
			// The intent only carries the result back through setResult; it is not started here.
			Intent intent = new Intent(this, DoctorListActivity.class);
			
			intent.putExtra("unit_id", unitId);
			intent.putExtra("dep_id", depId);
			intent.putExtra("dep_name", depName);
			intent.putExtra("city_id", cityId);
			intent.putExtras(bundle);
			
			// zixun gives result code 11, jiahao gives 12 and anything else gives 13, so the
			// caller sees the mode in the code it receives.
			if (filterType.equals("zixun")) {
				setResult(11, intent);
			} else if (filterType.equals("jiahao")){
		
				setResult(12,intent);
			} else {
		
				setResult(13,intent);
			
			}
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saixuan);
		activity = this;
		prefs = getSharedPreferences("filename_saixuan", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		filterType = getIntent().getStringExtra("saixuantype");
	
		setupTitleBar();

		initViews();

	}
}
