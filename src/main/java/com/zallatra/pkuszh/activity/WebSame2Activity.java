/*
 * Builds its own layout and assigns the progressBar, container, webView and currentUrl fields
 * declared in WebViewActivity, then loads the "url" extra. JavaScript and DOM storage are enabled,
 * and UTF-8 is the default text encoding. A WebClient bound to this activity handles page loading.
 * The top bar's right button is hidden.
 */
package com.zallatra.pkuszh.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.WebClient;

/**
 * Shows the page given in the "url" extra under the title given in the "title" extra, like
 * WebSameActivity without its payment handling.
 */
public class WebSame2Activity extends WebViewActivity
{
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_same);
		((TextView) findViewById(R.id.myhealth_textview_topbar_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.my_appointment_tv_topbar_right).setVisibility(View.GONE);
		findViewById(R.id.topbar_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		container = (LinearLayout) findViewById(R.id.containerll);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebClient(this));
		// currentUrl is assigned before loadUrl, so it holds the address first requested.
		currentUrl = getIntent().getStringExtra("url");
		webView.loadUrl(currentUrl);
	}
}
