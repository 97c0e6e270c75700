/*
 * Shows one web page: the title extra sets the header text, and a WebView loads the url extra with
 * JavaScript, wide viewport, overview mode and built-in zoom turned on. The header's back view and
 * the hardware back key both close the screen.
 */
package com.zallatra.pkuszh.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.WebClient;

public class YuyueWebSameActivity extends WebViewActivity {
	PreferencesHelper preferences;
	
	YuyueWebSameActivity self;
	
	private void initViews(){
		TextView title = (TextView)this.findViewById(R.id.title);
		title.setText(getIntent().getStringExtra("title"));
	
		TextView followTv = (TextView)this.findViewById(R.id.back);
		followTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				YuyueWebSameActivity.this.finish();
			}
		});
	}
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		self = this;
		initViews();
		// currentUrl, progressBar, container and webView are not declared in this class, so they
		// are inherited fields; all are assigned before the page loads.
		this.currentUrl = this.getIntent().getStringExtra("url");
		String url=this.currentUrl;
		
		progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
		container = (LinearLayout) this.findViewById(R.id.web_view_container);

		webView = (WebView) this.findViewById(R.id.web_view_webview);
		
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("utf-8");
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setBuiltInZoomControls(true);
		webView.setInitialScale(100);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		preferences = new PreferencesHelper(self);
		webView.setWebViewClient(new WebClient(this));
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press finishes the activity instead of going back through the page history;
		// repeat events from a held key skip this, and super runs in both cases.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
