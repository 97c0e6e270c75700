/*
 * Shows a fixed purchase-success message and a button that opens MyVipChatActivity for the bought
 * doctor. The doctor comes from a serialized DoctorItem in the item extra. When that is absent, it
 * comes from separate doctor_id, doc_name and doc_head extras. Both the header back view and the
 * back key leave through finishWithResult, so leaving either way returns RESULT_OK to the caller.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.newchat.MyVipChatActivity;
import com.zallatra.pkuszh.entity.DoctorItem;

public class PayMyDocSucessActivity extends BaseActivity {
	public DoctorItem doctorItem;

	
	TextView headerTitleView;
	TextView backButton;
	TextView titleView, contentView, tipView;

	private void initTitleBar() {
		headerTitleView = (TextView) findViewById(R.id.headTxtV);
		headerTitleView.setText("私人医生");
		backButton = (TextView) findViewById(R.id.headerBackTxtV);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finishWithResult();
			}
		});
	}
    /**
     * setResult must run before finish for the result to be delivered to the caller.
     */
    final void finishWithResult() {
    	setResult(RESULT_OK);
    	finish();
    }
	private Button startChatButton;
	/**
	 * Fallback doctor data read from extras in onCreate; each becomes null if its extra is
	 * missing, replacing the "" default.
	 */
	String doctorId = "", docName = "", docHead = "", doctorName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paymydoc_sucess);
		initTitleBar();
		titleView = (TextView) findViewById(R.id.pay_answer_suc_title_txt);
		contentView = (TextView) findViewById(R.id.pay_answer_suc_content);
		tipView = (TextView) findViewById(R.id.pay_answer_suc_tip_txt);
		titleView.setText("购买成功");
		contentView.setText("您可以开始和医生进行对话了！");
		tipView.setText("");
		// Without this extra doctorItem stays null, and the button uses the fallback fields.
		if (getIntent().hasExtra("item")) {
			doctorItem = (DoctorItem) getIntent().getSerializableExtra("item");
		} 
		doctorId = getIntent().getStringExtra("doctor_id");
		docName = getIntent().getStringExtra("doc_name");
		docHead = getIntent().getStringExtra("doc_head");
		startChatButton = (Button) findViewById(R.id.startChatButton);
		startChatButton.setText("开始会话");
		doctorName = getIntent().getStringExtra("doctor_name");
		startChatButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (doctorItem != null) {
					// Overwrites the item's time text with a fixed value before the item is passed
					// to the chat screen as doc_item.
					doctorItem.setTime("29天23小时");
					Intent chatIntent = new Intent(mContext,
							MyVipChatActivity.class);
					chatIntent.putExtra("doctor_id", doctorItem.getUser_id());
					chatIntent.putExtra("doc_name", doctorItem.getDoctor_name());
					chatIntent.putExtra("doc_head", doctorItem.getImage());
					chatIntent.putExtra("doc_item", doctorItem);
					startActivity(chatIntent);
				} else {
					Intent chatIntent = new Intent(mContext,
							MyVipChatActivity.class);
					chatIntent.putExtra("doctor_id", doctorId);
					
					chatIntent.putExtra("doc_name", docName);
					chatIntent.putExtra("doc_head", docHead);
					startActivity(chatIntent);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press finishes with a result; the event is still
		// passed on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	    {
	        finishWithResult();
	    }
		return super.onKeyDown(keyCode, event);
	}
}
