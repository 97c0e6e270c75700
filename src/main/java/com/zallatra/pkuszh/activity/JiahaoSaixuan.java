package com.zallatra.pkuszh.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zallatra.pkuszh.R;

/**
 * Only shows the jiahao_saixuan layout. No views are wired.
 */
public class JiahaoSaixuan extends Activity {

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiahao_saixuan);
	}
}
