/*
 * Opens the consultation form by asking whether the user is already ill or asking about an
 * existing illness. The DoctorZixunModel is read from the saved state if present, otherwise from
 * the launching intent, and written back under the same key when state is saved. Either choice
 * sets the model's already flag, false for haveill and true for overill, and passes the model to
 * ZixunFlowTwoActivity. Both the system back key and the title back button show the same confirm
 * dialog before leaving.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorZixunModel;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;

public class ZixunFlowOneActivity extends BaseActivity{
	/**
	 * Holds this activity and is assigned in onCreate after the layout is set. The dialogs and
	 * intents in the click handlers use it, so it must be set before any handler can run.
	 */
	ZixunFlowOneActivity activity;
	DoctorZixunModel zixunModel;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The key matches the one read in onCreate and the extra name used by every step of the
		// flow, so a recreated activity gets back the same model.
		outState.putSerializable("doctorZixunModel", zixunModel);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key only opens this dialog. The first
		// listener just closes the dialog and keeps the user on the page, while the second
		// finishes the activity.
		DialogManager.showConfirmDialog(activity, "提醒", getString(R.string.zixun_finish_tips), getString(R.string.cancel), getString(R.string.btn_continue), new OnCustomClickListener() {
			
			@Override
			public void onClick(CustomAlertDialog dialog) {
				dialog.dismiss();
			}
		}, new OnCustomClickListener() {
			
			@Override
			public void onClick(CustomAlertDialog dialog) {
				activity.finish();
				dialog.dismiss();
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state is checked first so that a recreated activity keeps its current model rather
		// than the one in the original intent.
		if(savedInstanceState!=null){
			zixunModel = (DoctorZixunModel) savedInstanceState.getSerializable("doctorZixunModel");
		}else{
			Intent intent = getIntent(); 
			zixunModel = (DoctorZixunModel)intent.getSerializableExtra("doctorZixunModel");
		}				
		setContentView(R.layout.activity_zixun_flow_one); 
		activity = this;
		initView();
	}
	
	private void initView(){
		((TextView) findViewById(R.id.title_text)).setText("咨询填写");
		((TextView)findViewById(R.id.back_btn)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogManager.showConfirmDialog(activity, "提醒", getString(R.string.zixun_finish_tips), getString(R.string.cancel), getString(R.string.btn_continue), new OnCustomClickListener() {
					@Override
					public void onClick(CustomAlertDialog dialog) {
						dialog.dismiss();
					}
				}, new OnCustomClickListener() {
					
					@Override
					public void onClick(CustomAlertDialog dialog) {
						activity.finish();
						dialog.dismiss();
					}
				});
			}
		});
		
		findViewById(R.id.haveill).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,ZixunFlowTwoActivity.class);
				// ZixunFlowTwoActivity branches on this flag. With false it goes on to
				// ZixunFlowThreeActivity, and with true it goes to ZixunFlowExtraActivity. The
				// same model object is changed on each tap, so the last button pressed decides the
				// flag.
				zixunModel.setAlready(false);
				intent.putExtra("doctorZixunModel", zixunModel);
				startActivity(intent);
			}
		});
		
		findViewById(R.id.overill).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,ZixunFlowTwoActivity.class);
				zixunModel.setAlready(true);
				intent.putExtra("doctorZixunModel", zixunModel);
				startActivity(intent);
			}
		});
	}
}
