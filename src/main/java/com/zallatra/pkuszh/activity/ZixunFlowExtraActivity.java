/*
 * Second step of a consultation form. It takes a DoctorZixunModel from the saved state or the
 * launching intent and collects hospital, department and diagnosis. On Next it checks them, stores
 * them in the model and opens ZixunFlowThreeActivity with the model. onSaveInstanceState writes
 * the model back under the same key, so a recreated screen keeps it.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorZixunModel;
import com.zallatra.pkuszh.view.ContainsEmojiEditText;

public class ZixunFlowExtraActivity extends BaseActivity   {

	DoctorZixunModel model;

	private void initViews() {
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText("咨询填写");

		TextView followTv = (TextView) this.findViewById(R.id.back);
		followTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final ContainsEmojiEditText titleEdit = (ContainsEmojiEditText) this
				.findViewById(R.id.unit_name_edit);
		final ContainsEmojiEditText deptEdit = (ContainsEmojiEditText) this
				.findViewById(R.id.dep_name_edit);
		final ContainsEmojiEditText diagnosisEdit = (ContainsEmojiEditText) this
				.findViewById(R.id.diagnosis_edit);
		final TextView tvConfirm = (TextView) this.findViewById(R.id.tv_ok);
		tvConfirm.setVisibility(View.VISIBLE);
		tvConfirm.setText("下一步");

		tvConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Values are trimmed before checking, so "  abc  " counts as 3 characters and
				// input of spaces only counts as empty.
				String titleStr = titleEdit.getText().toString().trim();
				String deptStr = deptEdit.getText().toString().trim();
				String diagnosisStr = diagnosisEdit.getText().toString().trim();

				// Checks stop at the first failure and show a toast. Hospital and department need
				// 1 to 50 characters and diagnosis 10 to 1000, so a 9-character diagnosis is
				// rejected and a 10-character one passes.
				if (TextUtils.isEmpty(titleStr)) {
					Toast.makeText(mContext, "请输入就诊医院", Toast.LENGTH_SHORT).show();
					return;
				}
				if (titleStr.length() > 50) {
					Toast.makeText(mContext, "就诊医院不能超过50个字", Toast.LENGTH_SHORT)
							.show();
					return;
				}

				if (TextUtils.isEmpty(deptStr)) {
					Toast.makeText(mContext, "请输入就诊科室", Toast.LENGTH_SHORT).show();
					return;
				}
				if (deptStr.length() > 50) {
					Toast.makeText(mContext, "就诊科室不能超过50个字", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (TextUtils.isEmpty(diagnosisStr)) {
					Toast.makeText(mContext, "请输入医生诊断及建议", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (diagnosisStr.length() < 10) {
					Toast.makeText(mContext, "医生诊断及建议不能少于10个字",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (diagnosisStr.length() > 1000) {
					Toast.makeText(mContext, "医生诊断及建议不能超过1000个字",
							Toast.LENGTH_SHORT).show();
					return;
				}
				

				// The model is changed in place before it is sent on, so the values are also in
				// the state saved by onSaveInstanceState.
				model.setUnit_name(titleStr);
				model.setDep_name(deptStr);
				model.setDiagnosis(diagnosisStr);
				Intent intent3=new Intent(mContext, ZixunFlowThreeActivity.class);
				intent3.putExtra("doctorZixunModel", model);
				startActivity(intent3);
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state takes priority over the intent, so after recreation the model comes back
		// with any fields Next already set.
		if(savedInstanceState!=null){
			model=(DoctorZixunModel) savedInstanceState.getSerializable("doctorZixunModel");
		}else{
			Intent intent=getIntent();
			model=(DoctorZixunModel) intent.getSerializableExtra("doctorZixunModel");
		}
		setContentView(R.layout.activity_zixunflow_extra);

		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("doctorZixunModel", model);
		super.onSaveInstanceState(outState);
	}
}
