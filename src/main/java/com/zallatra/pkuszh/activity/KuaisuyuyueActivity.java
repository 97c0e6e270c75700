/*
 * Quick-booking screen where the user picks a hospital, then a department, then opens the doctor
 * list. The choices are kept in unitId and deptId and copied into the private filename_yiyuan
 * preferences file, so onCreate can restore the last selection. Both pickers are started with
 * request code 0, and onActivityResult tells them apart by resultCode: RESULT_OK brings a hospital
 * and 1 brings a department. Choosing a new hospital clears the stored department, so a department
 * from an earlier hospital is not carried over.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;

/**
 * 快速预约
 */
public class KuaisuyuyueActivity extends BaseActivity implements
		View.OnClickListener {

	TextView unitView;
	TextView deptView;
	private String unitId = "";
	private String unitName = "";
	RelativeLayout unitRow;
	RelativeLayout deptRow;

	private Button deptButton;

	SharedPreferences prefs;
	/**
	 * A single editor taken in onCreate and reused for every save in onActivityResult.
	 */
	private SharedPreferences.Editor editor;
	private String deptId;

	private String deptName;

	private void initTitle() {
		TextView title = (TextView) this.findViewById(R.id.text_title);
		title.setText("快速预约");
		TextView backButton = (TextView) this.findViewById(R.id.text_back);
		backButton.setOnClickListener(new KuaisuyuyueActivity$1(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A new hospital choice drops the old department everywhere it is kept: the field, the
		// preferences and the label.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			unitId = bundle.getString("unit_id");
			unitName = bundle.getString("unit_name");
			unitView.setText(unitName + "〉");
			unitView.setOnClickListener(this);

			editor.putString("unit_id", unitId);
			editor.putString("unit_name", unitName);
			editor.remove("dep_id");
			editor.remove("dep_name");
			deptId = null;
			deptView.setText("〉");
			Log.i("1111111111", prefs.getString("unit_name", ""));
		} else if (resultCode == 1) {
			Bundle bundle = data.getExtras();
			deptId = bundle.getString("dep_id");
			deptName = bundle.getString("dep_name");
			deptView.setText(deptName + "〉");
			deptView.setOnClickListener(this);
			editor.putString("dep_id", deptId);
			editor.putString("dep_name", deptName);
		}
		// One commit covers both branches; any other result code, such as a cancel, commits
		// nothing new.
		editor.commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The row and its label both open the hospital picker, and the type extra tells the picker
		// which screen called it.
		case R.id.rlUnit: // 选择医院
		case R.id.unitView:
			Bundle bundlere = new Bundle();
			bundlere.putString("type", "KuaisuyuyueActivity");
			Intent reintent = new Intent(this, YiyuanActivity.class);
			reintent.putExtras(bundlere);
			startActivityForResult(reintent, 0);
			break;
		// The department picker needs the chosen hospital's id and name, so it opens only after a
		// hospital is set.
		case R.id.rlDept: // 选择科室
		case R.id.deptView:
			if (!unitId.equals("") && unitId != null && unitId != "") {
				Bundle bundle = new Bundle();
				Intent intent = new Intent(this, FenYuan_Activity.class);
				intent.putExtra("unit_id", unitId);
				intent.putExtra("unit_name", unitName);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			} else {
				Toast.makeText(this, "请先选择医院", Toast.LENGTH_SHORT).show();
			}
			break;
		// Opens the doctor list with the same unit_id, dep_id and dep_name extras that the
		// department list screen sends.
		case R.id.deptButton: // 预约挂号
			if (deptId != null && deptId != "") {
				Bundle bundlein = new Bundle();
				Intent intenttp = new Intent(this, DoctorListActivity.class);
				intenttp.putExtra("unit_id", unitId);
				intenttp.putExtra("dep_id", deptId);
				intenttp.putExtra("dep_name", deptName);
				intenttp.putExtras(bundlein);
				startActivityForResult(intenttp, 0);
			} else {
				Toast.makeText(this, "请先选择科室", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kuaisuyuyue);
		// The private preferences file read in onCreate and written in onActivityResult.
		prefs = this.getSharedPreferences("filename_yiyuan",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		initTitle();
		unitRow = (RelativeLayout) super.findViewById(R.id.rlUnit);
		unitRow.setOnClickListener(this);

		deptRow = (RelativeLayout) super.findViewById(R.id.rlDept);
		deptRow.setOnClickListener(this);

		unitView = (TextView) super.findViewById(R.id.unitView);
		unitView.setOnClickListener(this);

		deptView = (TextView) super.findViewById(R.id.deptView);
		deptView.setOnClickListener(this);

		deptButton = (Button) super.findViewById(R.id.deptButton);
		deptButton.setOnClickListener(this);

		Log.i("22222222", prefs.getString("dep_id", ""));

		if (prefs.getString("unit_id", "") != "") {
			// Restores the last saved hospital so the user does not have to pick it again.
			unitId = prefs.getString("unit_id", "");
			unitName = prefs.getString("unit_name", "");
			unitView.setText(unitName + "〉");
		}

		if (prefs.getString("dep_id", "") != null) {
			deptId = prefs.getString("dep_id", "");
			deptName = prefs.getString("dep_name", "");
			deptView.setText(deptName + "〉");
			Log.i("11111", deptId);
		}

	}
}
