/*
 * Fourth step of the consultation form: it takes the past-illness text, stores it on the model and
 * passes the model to ZixunFlowFiveActivity under the same "doctorZixunModel" key it was received
 * with. The model comes from the saved state when the activity is recreated, and from the
 * launching Intent otherwise.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorZixunModel;
import com.zallatra.pkuszh.view.ContainsEmojiEditText;

/**
 * 咨询填写第四页面
 */
public class ZixunFlowFourActivity extends BaseActivity {

	DoctorZixunModel doctorModel;				// 咨询数据实体
	
	private void initView() {
		((TextView) findViewById(R.id.top_text_title)).setText("咨询填写");
		((TextView) findViewById(R.id.top_button_back)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		final ContainsEmojiEditText etManager = (ContainsEmojiEditText) findViewById(R.id.etcontent);
		TextView txtRight = (TextView)findViewById(R.id.top_text_right);
		txtRight.setVisibility(View.VISIBLE);
		txtRight.setText("下一步");
		txtRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is trimmed first; above 1000 characters, e.g. 1001, only a toast is
				// shown, while empty text is allowed through.
				String illness = etManager.getText().toString().trim();
				if(illness.length()>1000){
					Toast.makeText(mContext, "过往病史不能超过1000个字", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(mContext,
							ZixunFlowFiveActivity.class);
	
					doctorModel.setIllness(illness);
					intent.putExtra("doctorZixunModel", doctorModel);
					startActivity(intent);
				}
			}
		});			

	}
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
		// The saved model is preferred, so edits made before recreation are not lost.
		if(savedInstance != null){
			doctorModel = (DoctorZixunModel) savedInstance
					.getSerializable("doctorZixunModel");
		} else {
			doctorModel = (DoctorZixunModel) getIntent().getSerializableExtra(
					"doctorZixunModel");
		}

		setContentView(R.layout.activity_zixun_flow_four);
		initView();
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("doctorZixunModel", doctorModel);
		super.onSaveInstanceState(outState);
	}
}
