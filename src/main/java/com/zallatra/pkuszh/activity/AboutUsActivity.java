/*
 * Static about screen that sets a fixed title, makes the back button finish the activity, and
 * fills the text view with the app name, a single space and the version name returned by
 * Until.getVersionName.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.Until;

/**
 * 关于我们: the app's name and version, opened from the settings screen.
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		((TextView) findViewById(R.id.tv_top_title)).setText("关于我们");
		findViewById(R.id.btn_top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.textview)).setText(getString(R.string.app_name) + " " + Until.getVersionName(this));
	}
}
