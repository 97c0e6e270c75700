/*
 * Shows the bundled yonghuxieyi.html page from the app's assets in a WebView, titled with the
 * yonghu_xieyi_s string, with a back button that closes the screen.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

public class XieYiActivity  extends BaseActivity
{
	XieYiActivity self;

	
	
	private void initViews()
	{
		((TextView) findViewById(R.id.myhealth_textview_topbar_title)).setText(R.string.yonghu_xieyi_s);
		// 返回按钮
		((TextView) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v){
				finish();
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_xieyi);
		self = this;
		initViews();
		WebView webView = (WebView) findViewById(R.id.xieyi_webview);
		// Wide viewport with overview mode scales the page to fit the screen width; JavaScript
		// keeps the WebView default of disabled.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		
		webView.loadUrl("file:///android_asset/yonghuxieyi.html");
	}
	
	
 
	
}
