/*
 * Shows a web page in a WebView, loading the intent's "url" by GET or, when a non-empty "params"
 * extra is given, by POST with its UTF-8 bytes. When a page's title equals the pay_zhifu string,
 * it routes on the stored "pay_type" preference and falls back to handlePayType, which routes on
 * the "typeFrom" preference and the unit_pay_type extra. A link containing "wechatapp" starts a
 * WeChat pay request whose reply comes back through payHandler, while other links load in the same
 * WebView. File chooser requests from the page store their callback and open a picker with request
 * code 0, and onActivityResult hands the chosen URIs back and clears the callback.
 */
package com.zallatra.pkuszh.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.userinfo.BankCardsActivity;
import com.zallatra.pkuszh.activity.userinfo.LoginActivity;
import com.zallatra.pkuszh.entity.WechatPayResultItem;
import com.zallatra.pkuszh.entity.ZhenjianOrderModel;
import com.zallatra.pkuszh.request.WeChatPayReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.WebClient;
import com.zallatra.pkuszh.wxapi.NewPayExaminationActivity;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSameActivity extends WebViewActivity
{
	/**
	 * Set to this in onCreate; the anonymous clients, the JavaScript object and the handler use it
	 * as their Context.
	 */
	WebSameActivity self;
	PreferencesHelper preferences;
	/**
	 * Pending callback for the single-Uri openFileChooser overloads; it is delivered and nulled in
	 * onActivityResult under request code 0.
	 */
	ValueCallback<Uri> fileCallback;
	/**
	 * Pending callback from onShowFileChooser (API 21+); it is delivered and nulled the same way.
	 */
	ValueCallback<Uri[]> filePathCallback;

	/**
	 * From the "unit_pay_type" extra, "" when absent; when typeFrom is "0", only "1" opens the
	 * success page.
	 */
	private String unitPayType = "";
	/**
	 * From the "params" extra; when non-empty it becomes the POST body of the first load.
	 */
	private String params = "";

	/**
	 * api_name must not be null, since equals is called on it; a null type just gives false.
	 */
	final boolean isEqual(String api_name, String type)
	{
		return api_name.equals(type);
	}

	private void initViews()
	{
		TextView tvTopTitle = (TextView) findViewById(R.id.myhealth_textview_topbar_title);
		TextView tvTopRight = (TextView) findViewById(R.id.my_appointment_tv_topbar_right);
		TextView btnBack = (TextView) findViewById(R.id.topbar_back_btn);

		tvTopTitle.setText(getIntent().getStringExtra("title"));
		tvTopRight.setVisibility(View.GONE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 读取支付来源标记 typeFrom
	 * @return
	 */
	private String getTypeFrom()
	{
		// Yields "" when the key is unset, so an unset source falls to the last branch of
		// handlePayType.
		return preferences.getValueOrDefault("typeFrom", "");
	}

	/**
	 * 来源为 "0" 时清除标记并回到 WaitDoListActivity，否则直接关闭
	 */
	private void finishOrGoToWaitList()
	{
		if (isEqual(getTypeFrom(), "0"))
		{
			clearTypeFrom();
			Intent intent = new Intent(self, WaitDoListActivity.class);
			startActivity(intent);
			finish();
		}
		else
		{
			finish();
		}
	}

	private void clearTypeFrom()
	{
		preferences.removeValue("typeFrom");
	}

	/**
	 * Routes on typeFrom: "0" with an empty unitPayType does nothing; "0" with "1" clears the flag
	 * and opens the success page for the cached yuyue_id; "0" with any other value goes through
	 * finishOrGoToWaitList; "2" stays here; "3" passes the insurance source to the pay callback;
	 * anything else, "" included, finishes with RESULT_OK. Example: typeFrom "0", unitPayType "2"
	 * leads finishOrGoToWaitList to see "0", clear it, open WaitDoListActivity and finish.
	 */
	public void handlePayType()
	{
		String typeFrom = getTypeFrom();
		ACache mCache;
		 mCache = ACache.get(self);

		if (isEqual(typeFrom, "0"))
		{
			if (!StringUtils.isEmptyOrNull(unitPayType))
			{
				if (isEqual(unitPayType, "1"))
				{
					clearTypeFrom();
					ComprehensiveJumpUntil.openSuccessPage(self, mCache.getAsString("yuyue_id"));
				}
				else
				{
					finishOrGoToWaitList();
				}
			}
		}
		else if (isEqual(typeFrom, "2"))
		{
			/* 不跳转 */

		}
		else if (isEqual(typeFrom, "3"))
		{
			String insuranceFrom = preferences.getValue("insurance_from_key");
			ComprehensiveJumpUntil.handlePayCallback(self, insuranceFrom,mCache.getAsString("yuyue_id"));
		}
		else
		{
			setResult(RESULT_OK);
			finish();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Request code 0 is the file picker started by the chooser methods below; any other code
		// finishes this screen with RESULT_OK when the result was OK.
		switch (requestCode)
		{
			//web
			case 0:
				// On cancel, each pending callback gets null and is released, so the WebView is
				// not left waiting for a file.
				if (resultCode == RESULT_CANCELED)
				{
					if (self.fileCallback != null)
					{
						self.fileCallback.onReceiveValue(null);
						self.fileCallback = null;
					}
					if (self.filePathCallback != null)
					{
						self.filePathCallback.onReceiveValue(null);
						self.filePathCallback = null;
					}
				}
				else
				{
					// Below API 21 only the single-Uri callback is used, fed from getData.
					if (Build.VERSION.SDK_INT < 21)
					{
						if (self.fileCallback != null && intent != null)
						{
							Uri uri = intent.getData();
							self.fileCallback.onReceiveValue(uri);
							self.fileCallback = null;
						}
					}
					else
					{
						if (self.filePathCallback != null)
						{
							Uri[] uris = null;
							// A result that is neither OK nor cancelled passes null to the page.
							if (resultCode == RESULT_OK)
							{
								if (intent == null)
									uris = null;
								else
								{
									String dataString = intent.getDataString();
									ClipData clipData = intent.getClipData();
									// Multiple picks arrive as ClipData, one Uri per item.
									if (clipData != null)
									{
										uris = new Uri[clipData.getItemCount()];
										for (int i = 0; i < clipData.getItemCount(); i++)
										{
											ClipData.Item item = clipData.getItemAt(i);
											uris[i] = item.getUri();
										}
									}
									// A data string replaces the ClipData list. Example: three
									// ClipData items plus a data string give a one-element array.
									if (dataString != null)
										uris = new Uri[]{ Uri.parse(dataString) };
								}
							}
							self.filePathCallback.onReceiveValue(uris);
							self.filePathCallback = null;
						}
					}
				}
				break;

			default:
				if (resultCode == RESULT_OK)
				{
					setResult(RESULT_OK);
					finish();
				}
				break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");

		if (getIntent().hasExtra("unit_pay_type"))
		{
			unitPayType = getIntent().getStringExtra("unit_pay_type");
		}
		if (getIntent().hasExtra("params"))
		{
			params = getIntent().getStringExtra("params");
		}
		// yuyue_id and the order model are read only by the "wechatapp" branch of
		// shouldOverrideUrlLoading.
		final String extra = getIntent().getStringExtra("yuyue_id");
		final ZhenjianOrderModel orderModel = (ZhenjianOrderModel) getIntent().getSerializableExtra("zhenjianOrderModel");
		setContentView(R.layout.activity_web_same);
		self = this;
		preferences = new PreferencesHelper(self);
		initViews();

		Until.logTagged("pay_type", preferences.getValue("pay_type").toString());
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		container = (LinearLayout)findViewById(R.id.containerll);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);

		webView.setInitialScale(100);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// Pages reach JavaScriptObject's annotated methods through window.mJavaScriptObject.
		webView.addJavascriptInterface(new JavaScriptObject(), "mJavaScriptObject");
		preferences = new PreferencesHelper(self);

		webView.setWebViewClient(new WebClient(this)
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
                Until.logTagged("onPageFinished",url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
                Until.logTagged("onPageStarted",url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				super.onReceivedError(view, errorCode, description, failingUrl);
                Until.logTagged("onReceivedError",description);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
                Until.logTagged("shouldOverrideUrlLoading",url);
                // A "wechatapp" link is not loaded; it sends a WeChat id request with the order's
                // unit id, yuyue_id and his pay number, answered in payHandler. Returning true in
                // both branches keeps the WebView from loading the URL itself.
                if (url.contains("wechatapp")){
                    WeChatPayReq.requestWechatId(self, orderModel.getUnit_id(), extra, orderModel.getHis_pay_no(), true, false, payHandler);
                }else{
                    view.loadUrl(url);
                    currentUrl = url;
                }
				return true;
			}

		});

		// currentUrl follows the last URL loaded through this screen, starting with the intent's
		// URL.
		currentUrl = url;
		if (!StringUtils.isEmptyOrNull(params))
		{
			webView.postUrl(url, EncodingUtils.getBytes(params, "UTF-8"));
		}
		else
		{
			webView.loadUrl(url);
		}

		webView.setWebChromeClient(new WebChromeClient()
		{
			/** 处理网页 Title */
			@Override
			public void onReceivedTitle(WebView view, String title)
			{
				super.onReceivedTitle(view, title);

				// Only a title equal to the pay_zhifu string triggers routing; pay_type "1", "2"
				// or "5" opens another screen, while an empty or unknown value falls back to
				// handlePayType.
				if (isEqual(title.toString(), getResources().getString(R.string.pay_zhifu)))
				{
					String pay_type = preferences.getValue("pay_type");
					if (TextUtils.isEmpty(pay_type))
					{
						handlePayType();
					}
				    else
					if (isEqual(pay_type, "1"))
					{
						ComprehensiveJumpUntil.openDocHomepageFromPrefs(self);
					}
					else if (isEqual(pay_type, "2"))
					{
						ComprehensiveJumpUntil.openDocHomepageWithPayType(self);
					}
					else if (isEqual(pay_type, "5"))
					{
						ComprehensiveJumpUntil.openMyAskChat(self);
					}
					else
					{
						handlePayType();
					}
				}
			}

			@Override
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> icallBack, FileChooserParams fileChooserParams)
			{
				// Returning true tells the WebView the chooser is handled; the picker always
				// offers any MIME type, and its result returns under request code 0.
				self.filePathCallback = icallBack;
				try
				{
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 选择文件
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					fileChooserParams.getAcceptTypes();
					intent.setType("*/*");
					self.startActivityForResult(Intent.createChooser(intent, self.getString(R.string.explorer)), 0);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				return true;
			}

			// These three overloads carry no @Override; older platform WebViews call these
			// signatures by name, and each stores a single-Uri callback and opens the same picker.
			public void openFileChooser(ValueCallback idata)
			{
				self.fileCallback = idata;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("*/*");
				self.startActivityForResult(Intent.createChooser(intent, self.getString(R.string.explorer)), 0);
			}

			public void openFileChooser(ValueCallback icallBack, String acceptType)
			{
				self.fileCallback = icallBack;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("*/*");
				self.startActivityForResult(Intent.createChooser(intent, self.getString(R.string.explorer)), 0);
			}

			public void openFileChooser(ValueCallback<Uri> icallBack, String acceptType, String capture)
			{
				self.fileCallback = icallBack;
				try
				{
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 文件选择
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setType("*/*");
					self.startActivityForResult(Intent.createChooser(intent, self.getString(R.string.explorer)), 0);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The first back press closes the screen even when the WebView has history;
		// super.onKeyDown still runs afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/********************************** CUSTOM OBJECT ************************************/
	public class JavaScriptObject
	{

		/**
		 * Bridge methods are called from page JavaScript, which the platform runs on a WebView
		 * thread, not the UI thread.
		 */
		@JavascriptInterface
		public void funToLogin()
		{
			Intent intent = new Intent(self, LoginActivity.class);
			startActivity(intent);
		}

		/**
		 * Opens the bank card list and closes this screen.
		 */
		@JavascriptInterface
		public void funToMyBandCards()
		{
			Intent intent = new Intent(self, BankCardsActivity.class);
			startActivity(intent);
			finish();
		}

		@JavascriptInterface
		public String getCacheAccessToken()
		{
			// Hands the stored access token to the page's JavaScript.
			String accessToken = ApplicationUtil.getAccessToken(self);
			return accessToken;
		}
	}

	/**
	 * Receives the WeChat id request reply as a JSON string in msg.obj under what 0.
	 */
	Handler payHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				if (!StringUtils.isEmptyOrNull((String)msg.obj))
				{
					try
					{
						JSONObject jdata = new JSONObject((String)msg.obj);
						int status = jdata.getInt("status");
						// A status above 0 means a pay order came back; otherwise the server's
						// "msg" is toasted.
						if (status > 0)
						{
							WechatPayResultItem item = WeChatPayReq.parseWechatPayResult(self, jdata.toString());
							if (item != null)
							{
								// An empty local IP address is shown as a too-old WeChat warning
								// and no payment starts.
								if (StringUtils.isEmptyOrNull(Until.getIpAddress2(self)))
								{
									Until.showToast(self, getResources().getString(R.string.weixin_low_ver));
								}
								else
								{
									item.setIp(Until.getIpAddress2(self));
									// typeFrom "2" is stored before paying, so handlePayType stays
									// on this page once the pay title appears.
									new PreferencesHelper(self).putValue("typeFrom", "2");
									NewPayExaminationActivity pay = new NewPayExaminationActivity();
									pay.startPay(self, item);
								}
							}
						}
						else
						{
							Toast.makeText(self, jdata.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					}
					catch (JSONException e)
					{
						// Malformed JSON is only printed, and the user sees nothing.
						e.printStackTrace();
					}
				}
				else
				{
					Until.showToast(self, getResources().getString(R.string.data_exception));
				}
				break;
			default:
				break;
			}
		};
	};

}
