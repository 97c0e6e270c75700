/*
 * Shared base for web screens: subclasses fill in the public WebView, progress bar, container and
 * current URL, and the back key steps back through WebView history when it can.
 */
package com.zallatra.pkuszh.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class WebViewActivity extends BaseActivity
{
	public ProgressBar progressBar = null;
	public WebView webView = null;
	public LinearLayout container = null;
	public String currentUrl = null;
	public boolean enabled = true;

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Before a subclass sets webView, the call throws and is caught, so back falls through to
		// BaseActivity.
		boolean canGoBack = false;
		try {
			canGoBack = webView.canGoBack();
		}catch (Exception e){
			// webView 尚未初始化时按不能后退处理
		}
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack)
		{
			webView.goBack();
			result = true;
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}


}
