/*
 * Shows a fixed screen titled "提交成功" after a request has been submitted. The top-bar back button
 * just finishes this activity. The hardware back key calls finishtomain first and still passes the
 * event on to the default handling.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

/**
 * 提交成功后跳转界面
 * 
 */
public class JiahaoSucessActivity extends BaseActivity {

	JiahaoSucessActivity activity;
	TextView tvTitle;
	TextView btnBack;

	private void initViews() {
		activity = this;
		tvTitle = (TextView) findViewById(R.id.tv_topbar);
		tvTitle.setText("提交成功");
		btnBack = (TextView) findViewById(R.id.tv_back);
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiahao_sucess_layout);
		initViews();
	}
	
	//返回键时回到首页
	   @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // A repeat count of 0 limits this to the first key-down event, so holding back does
	        // not call finishtomain repeatedly.
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
	            finishtomain();
	        }
	        return super.onKeyDown(keyCode, event);    
	    }
}
