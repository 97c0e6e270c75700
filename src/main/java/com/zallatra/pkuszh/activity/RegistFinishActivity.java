package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

/**
 * Last step of the phone registration: shows the registered number and goes back to the app.
 */
public class RegistFinishActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_finish);
		((TextView) findViewById(R.id.phone)).setText(getIntent().getStringExtra("phone"));
		findViewById(R.id.finish_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishtomain();
			}
		});
	}
}
