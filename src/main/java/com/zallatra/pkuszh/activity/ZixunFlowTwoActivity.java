/*
 * Records the illness name or symptom as the second step of the form. The trimmed input must be 2
 * to 20 chars long and is stored with setIll. The model's already flag then picks the next screen:
 * true leads to ZixunFlowExtraActivity and false leads to ZixunFlowThreeActivity. The model is
 * restored from saved state or the intent, and saved again, under the same key as the other steps.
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

public class ZixunFlowTwoActivity extends BaseActivity{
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
		setContentView(R.layout.activity_zixun_flow_two); 
		initView();
	}

	private void initView(){
		((TextView)findViewById(R.id.title_text)).setText("咨询填写");
		((TextView)findViewById(R.id.back_btn)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ZixunFlowTwoActivity.this.finish();
			}
		});
		// With already true the page asks for a disease name, so the heading becomes
		// whatill_title; otherwise the layout default is kept.
		if(zixunModel.isAlready()){
			((TextView)findViewById(R.id.ill_title)).setText(this.getResources().getString(R.string.whatill_title));
		}
		final ContainsEmojiEditText text = (ContainsEmojiEditText)findViewById(R.id.ill_name);

		TextView btn = (TextView)findViewById(R.id.right_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setText("下一步");
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String string = text.getText().toString().trim();
				if(TextUtils.isEmpty(string)) {
					// The empty-input message follows the flag: it asks for a disease name when
					// already is true, and asks where it hurts when it is false.
					if(zixunModel.isAlready()){
						Toast.makeText(mContext, "请输入疾病名称", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(mContext, "请说明您哪儿不舒服", Toast.LENGTH_SHORT).show();
					}					
					return;
				}else if(string.length()<2){
					Toast.makeText(mContext, "字数不能少于2个字", Toast.LENGTH_SHORT).show();
					return;
				}else if(string.length() > 20){
					Toast.makeText(mContext, "字数不能超过20个字", Toast.LENGTH_SHORT).show();
					return;
				}else{
					// The name is stored before branching, so both following screens receive a
					// model that already holds it.
					zixunModel.setIll(string);
					if(zixunModel.isAlready()){
						Intent intent = new Intent(mContext,ZixunFlowExtraActivity.class);
						intent.putExtra("doctorZixunModel", zixunModel);
						startActivity(intent);
					}else{
						Intent intent = new Intent(mContext,ZixunFlowThreeActivity.class);
						intent.putExtra("doctorZixunModel", zixunModel);
						startActivity(intent);
					}
				}
			}
		});
	}

}
