/*
 * Sends text or an image to WeChat through the WeChat SDK directly from onCreate, then closes. A
 * "str" extra is sent as a plain text message. Otherwise the "content" extra is rendered into a
 * bitmap, shown in the preview, and sent as an image with a 150 by 150 thumbnail. The "type" extra
 * picks the target: "0" sends to a chat, and any other value sends to the timeline.
 */
package com.zallatra.pkuszh.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.wxapi.Util;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareWXActivity extends BaseActivity implements
		View.OnClickListener {

	ImageView imageView;
	TextView contentText;

	TextView titleText;
	TextView backButton;
	TextView shareButton;
	ShareWXActivity activity;

	private IWXAPI wxApi;
	String text = "";
	/**
	 * "0" targets a chat session, and any other value targets the timeline.
	 */
	String scene = "0";

	private void initViews() {
		imageView = (ImageView) findViewById(R.id.iv_question_picture);
		contentText = (TextView) findViewById(R.id.content);
	}

	private void initTitleBar() {
		this.activity = this;
		titleText = (TextView) findViewById(R.id.title_name);
		titleText.setText("微信");

		backButton = (TextView) findViewById(R.id.title_back);
		backButton.setOnClickListener(this);

		shareButton = (TextView) findViewById(R.id.title_send);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);
		shareButton.setText("分享 >");
	}

	@Override
	public void onClick(View v) {
		// Handles only the back button; both share paths send from onCreate.
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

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

		// The API object is registered with the same app id before any request is sent.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		if (getIntent().hasExtra("type")) {
			scene = getIntent().getStringExtra("type");
		}
		
		if (getIntent().hasExtra("str")) {
			
			text = getIntent().getStringExtra("str");
			
			WXTextObject textObj = new WXTextObject();
	        textObj.text = text;

	        // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
	        WXMediaMessage msg = new WXMediaMessage();
	        msg.mediaObject = textObj;
	        // The description carries the same text as the text object.
	        msg.description = text;

	        // 构造一个Req
	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        req.transaction = createTransaction("text");
	        req.message = msg;
	        if (scene.equals("0")) {
	        	req.scene = SendMessageToWX.Req.WXSceneSession;
	        } else {
	        	req.scene = SendMessageToWX.Req.WXSceneTimeline;
	        }
	        // 调用api接口发送数据到微信
	        wxApi.sendReq(req);
            finish();
            
        } else {
        	// Expects "content" when "str" is absent. Text over 85 characters is cut to 84 plus
        	// "...", so 90 characters become 87.
        	text = getIntent().getStringExtra("content");
            String val = text;
            if (text.length() > 85) {
            	val = text.substring(0, 84) + "...";
            }
            Bitmap bitmap = Until.createTextBitmap(activity, val);
            imageView.setImageBitmap(bitmap);
            // 初始化一个 WXImageObject 对象
	        WXImageObject imgObj = new WXImageObject(bitmap);

	        // 用 WXImageObject 对象初始化一个 WXMediaMessage 对象
	        WXMediaMessage msg = new WXMediaMessage();
	        msg.mediaObject = imgObj;

	        // 设置缩略图
	        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
	        bitmap.recycle();
	        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

	        // 构造一个Req
	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        // The prefix marks the message kind and is followed by the current milliseconds.
	        req.transaction = createTransaction("img");
	        req.message = msg;
	        if (scene.equals("0")) {
	        	req.scene = SendMessageToWX.Req.WXSceneSession;
	        } else {
	        	req.scene = SendMessageToWX.Req.WXSceneTimeline;
	        }
	        // 调用api接口发送数据到微信
	        wxApi.sendReq(req);
            finish();
        }

	}
	
	// 生成请求的唯一标识
    private String createTransaction(final String type) {
        // A null type yields just the millisecond timestamp; otherwise the type is prefixed, so
        // "text" with 1234 gives "text1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
	
}
