package com.zallatra.pkuszh.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zallatra.pkuszh.R;

/**
 * Stand-in for the QR-code scanner (扫一扫): scanning needs a camera, a device this host does not
 * have, so this screen only says so and returns no code; its button closes it.
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
