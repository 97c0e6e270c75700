/*
 * Screen where the user writes a description for an order and sends it. The send view calls
 * sendToDoc, which runs submitJudgment, and the server's reply comes back through submitHandler.
 * onCreate reads the order from the OrderSucces extra, and reads from OrderSuccesStatus whether a
 * result should be set before finishing.
 */
package com.zallatra.pkuszh.activity.registration;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.OrderSucces;
import com.zallatra.pkuszh.request.PayMentReq;
import com.zallatra.pkuszh.util.Until;

public class UpdJudgmentActivity extends BaseActivity
{

	EditText descEdit;
	TextView titleView;
	TextView rightButton;

	UpdJudgmentActivity hostActivity;
	private OrderSucces orderSucces;
	/**
	 * This stays false unless the intent carries OrderSuccesStatus. submitHandler checks it before
	 * calling setResult.
	 */
	boolean needResult = false;
	private String description = "";

	/**
	 * Created together with the activity, so replies are handled on the thread that built the
	 * activity.
	 */
	private Handler submitHandler = new UpdJudgmentActivity$1(this);

	final void submitJudgment()
	{
		description = descEdit.getText().toString();
		// Only lengths from 10 to 499 characters are sent. For example, 9 characters shows the
		// first toast, 500 shows the second, and 10 or 499 go on to the request.
		if (description.length() < 10)
		{
			Until.showToast(hostActivity, getString(2131166054));
		} else if (description.length() >= 500)
		{
			Until.showToast(hostActivity, getString(2131166055));
		} else
		{
			// orderSucces is assigned only from the OrderSucces extra, so reaching this call
			// depends on that extra having been passed. The true argument is passed straight to
			// PayMentReq.requestUpdJudgment.
			PayMentReq.requestUpdJudgment(hostActivity, orderSucces.getUser_id(), orderSucces.getDoctor_id(), orderSucces.getOrder_no(),
					description, true, submitHandler);
		}
	}

	void initTitle()
	{
		titleView.setText(getResources().getString(2131166056));
	}

	public void goBack()
	{
		finish();
	}

	public void sendToDoc()
	{
		submitJudgment();
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2130968937);
		ButterKnife.inject(this);

		hostActivity = this;
		initTitle();

		if (getIntent().hasExtra("OrderSucces"))
		{
			// The extra is read as a Serializable and cast to OrderSucces, so its sender must put
			// an OrderSucces under this key.
			orderSucces = (OrderSucces) getIntent().getSerializableExtra("OrderSucces");
		}
		if (getIntent().hasExtra("OrderSuccesStatus"))
		{
			needResult = getIntent().getBooleanExtra("OrderSuccesStatus", false);
		}

	}

}
