package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.StringUtils;

/**
 * Take-number notice of an appointment: shows "noticeContent" (HTML); the button confirms with
 * RESULT_OK, so OrderPageActivity goes on to ask for the queue number.
 */
public class QuhaoNotice extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quhao_notice);
		((TextView) findViewById(R.id.tv_style_common_name)).setText("取号须知");
		findViewById(R.id.tv_style_common_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String content = getIntent().getStringExtra("noticeContent");
		((TextView) findViewById(R.id.content_txt)).setText(Html.fromHtml(StringUtils.isEmptyOrNull(content) ? "" : content));
		findViewById(R.id.finish_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
	}
}
