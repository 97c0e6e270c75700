/*
 * Shares text to Sina Weibo through the Weibo SDK in one of two modes chosen by the launching
 * intent. With a "str" extra, onCreate sends the text straight to the Weibo client and closes.
 * Otherwise the "content" extra is rendered into a preview image and saved as a JPEG, and the
 * title-bar share button sends the text plus that image file. Share results come back through
 * onNewIntent, or through the launching intent on recreation, to handleWeiboResponse, which calls
 * onResponse to show a toast. The weiboApi field is created in onCreate and must exist before any
 * click or new intent.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.ImageUtils;
import com.zallatra.pkuszh.util.Until;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboShareException;

public class ShareSinaActivity extends BaseActivity implements
		View.OnClickListener, IWeiboHandler.Response {

	ImageView imageView;
	TextView contentText;
	RelativeLayout contentLayout;

	TextView titleText;
	TextView backButton;
	TextView shareButton;
	ShareSinaActivity activity;

	/**
	 * File path of the saved preview image, set in onCreate and read by createImageObject when
	 * sharing.
	 */
	String imagePath = "";
	/**
	 * Text to share, taken from the "str" or "content" extra.
	 */
	String text = "";

	private void initViews() {
		imageView = (ImageView) findViewById(R.id.iv_question_picture);
		contentText = (TextView) findViewById(R.id.content);
		contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
	}

	private void initTitleBar() {
		this.activity = this;
		titleText = (TextView) findViewById(R.id.title_name);
		titleText.setText("新浪微博");

		backButton = (TextView) findViewById(R.id.title_back);
		backButton.setOnClickListener(this);

		shareButton = (TextView) findViewById(R.id.title_send);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);
		shareButton.setText("分享 >");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		case R.id.title_send: {
			try {
				// A WeiboShareException thrown here is caught below and its message is shown as a
				// toast.
				if (weiboApi.checkEnvironment(true)) {
					weiboApi.registerApp();
					shareIfSupported();
				}
			} catch (WeiboShareException e) {
				e.printStackTrace();
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_sina_layout);

		initTitleBar();
		initViews();

		// Created before any branch below uses it.
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // When the client is missing, a listener is registered so that cancelling the download
        // prompt shows a toast.
        if (!weiboApi.isWeiboAppInstalled()) {
            weiboApi.registerWeiboDownloadListener(new IWeiboDownloadListener() {
                @Override
                public void onCancel() {
                    Toast.makeText(activity,
                            "取消下载", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // A non-null state means the activity was recreated, so the launching intent is handed to
        // the SDK to deliver any share result it carries.
        if (savedInstanceState != null) {
            weiboApi.handleWeiboResponse(getIntent(), this);
        }
        
        if (getIntent().hasExtra("str")) {
            // Text-only share that builds no image; the activity finishes whether or not the send
            // happened.
            if (weiboApi.checkEnvironment(true)) {
    			weiboApi.registerApp();
    			if (weiboApi.isWeiboAppSupportAPI()) {
    				text = getIntent().getStringExtra("str");
    				WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
    				weiboMessage.textObject = createTextObject();

    	            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
    	            // Current time in milliseconds serves as the request's transaction id.
    	            request.transaction = String.valueOf(System.currentTimeMillis());
    	            request.multiMessage = weiboMessage;
    	            weiboApi.sendRequest(request);
    	        } else {
    				Toast.makeText(this, R.string.weibosdk_not_support_api_hint,
    						Toast.LENGTH_SHORT).show();
    	        }
    		}
            
            finish();
            
        } else {
        	// Expects "content" when "str" is absent. Text longer than 85 characters is cut to its
        	// first 84 plus "...", so 100 characters become 87, while exactly 85 stays whole.
        	text = getIntent().getStringExtra("content");
            String val = text;
            if (text.length() > 85) {
            	val = text.substring(0, 84) + "...";
            }
            Bitmap bitmap = Until.createTextBitmap(activity, val);
            // The returned path is what the share button later sends as the image.
            imagePath = ImageUtils.saveBitmapAsJpeg(activity, bitmap, "1");
            imageView.setImageBitmap(bitmap);
        }

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
		// 来接收微博客户端返回的数据
		weiboApi.handleWeiboResponse(intent, this);
	}

	/**
	 * 处理微博客户端返回的分享结果。
	 * 
	 * @param baseResp
	 *            微博返回数据对象
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 show success, cancel and failure toasts, and the failure toast adds the
		// SDK's errMsg. Other codes show nothing.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success,
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled,
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(
					this,
					getString(R.string.weibosdk_demo_toast_share_failed)
							+ "Error Message: " + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	/** 微博分享API接口对象 */
	private IWeiboShareAPI weiboApi = null;

	private TextObject createTextObject() {
		TextObject textObject = new TextObject();
		textObject.text = text;
		return textObject;
	}

	/**
	 * Refers to the file by path, so the JPEG saved in onCreate must still exist when Weibo reads
	 * it.
	 */
	private ImageObject createImageObject() {
		ImageObject imageObject = new ImageObject();
		imageObject.imagePath = imagePath;
		return imageObject;
	}

	/**
	 * Sends the full text, not the truncated preview, together with the preview image.
	 */
	private void sendMultiMessage() {

		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = createTextObject();
		weiboMessage.imageObject = createImageObject();

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		weiboApi.sendRequest(request);
	}

	/**
	 * Shows a hint instead of sending when the installed client does not support this share API.
	 */
	private void shareIfSupported() {
		// 判断微博客户端版本是否支持
		if (weiboApi.isWeiboAppSupportAPI()) {
			sendMultiMessage();
		} else {
			Toast.makeText(this, R.string.weibosdk_not_support_api_hint,
					Toast.LENGTH_SHORT).show();
		}
	}

}
