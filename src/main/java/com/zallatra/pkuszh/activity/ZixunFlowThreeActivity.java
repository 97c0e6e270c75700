/*
 * Collects the illness description and forwards it to ZixunFlowFourActivity once it passes the
 * length checks. The model is restored from saved state or the intent in the same way as the
 * earlier steps, and it is saved again under the same key. The already flag only changes the
 * heading text here.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorZixunModel;
import com.zallatra.pkuszh.view.ContainsEmojiEditText;

/**
 * 
 * @功能:病情描述
 */
public class ZixunFlowThreeActivity extends BaseActivity{
	DoctorZixunModel zixunModel;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("doctorZixunModel", zixunModel);		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			zixunModel = (DoctorZixunModel) savedInstanceState.getSerializable("doctorZixunModel");
		}else{
			Intent intent = getIntent(); 
			zixunModel = (DoctorZixunModel)intent.getSerializableExtra("doctorZixunModel");
		}			
		setContentView(R.layout.activity_zixun_flow_three); 
		initView();
	}
	
	private void initView(){
		((TextView)findViewById(R.id.title_text)).setText("咨询填写");
		((TextView)findViewById(R.id.back_btn)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ZixunFlowThreeActivity.this.finish();
			}
		});
		
		// When already is true the heading switches to oldill_title; otherwise the layout's own
		// heading stays.
		if(zixunModel.isAlready()){
			((TextView)findViewById(R.id.ill_des_title)).setText(getResources().getString(R.string.oldill_title));
		}
		final ContainsEmojiEditText text = (ContainsEmojiEditText)findViewById(R.id.ill_des);		
		
		TextView btn = (TextView)findViewById(R.id.right_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setText("下一步");
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trimming before the checks means input made only of spaces counts as empty. The
				// length is counted in Java chars, so a trimmed text of 9 chars is rejected, 10 is
				// accepted, and 1001 is rejected.
				String string = text.getText().toString().trim();
				if(TextUtils.isEmpty(string)) {
					Toast.makeText(mContext, "请输入病情描述", Toast.LENGTH_SHORT).show();
					return;
				}else if(string.length()<10){
					Toast.makeText(mContext, "病情描述不能少于10个字", Toast.LENGTH_SHORT).show();
					return;
				}else if(string.length() > 1000){
					Toast.makeText(mContext, "病情描述不能超过1000个字", Toast.LENGTH_SHORT).show();
					return;
				}else{
					// The content is written into the model only after every check passes, so
					// rejected text never reaches it.
					zixunModel.setContent(string);
					Intent intent = new Intent(mContext,ZixunFlowFourActivity.class);
					intent.putExtra("doctorZixunModel", zixunModel);
					startActivity(intent);
				}
			}
		});
	}
}
