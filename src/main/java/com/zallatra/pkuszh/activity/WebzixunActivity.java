package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.HealthItem;

/**
 * Shows one health notice handed over as the "item" extra: its title, time and its description as
 * a web page.
 */
public class WebzixunActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webzixun);
		HealthItem item = (HealthItem) getIntent().getSerializableExtra("item");
		((TextView) findViewById(R.id.tv_title)).setText(item.getTitle());
		((TextView) findViewById(R.id.add_time)).setText(item.getAdd_time());
		((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, item.getDescription(),
				"text/html", "utf-8", null);
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
