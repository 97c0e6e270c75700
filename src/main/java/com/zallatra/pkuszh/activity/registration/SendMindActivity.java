/*
 * Shows the send-mind screen. onCreate sets the layout, binds the views with ButterKnife, then
 * sets the title and attaches both adapters. It must run in this order because initTitle and
 * initAdapters use fields that inject fills. Both adapters read hostActivity and wallList from
 * this activity.
 */
package com.zallatra.pkuszh.activity.registration;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.entity.MindItem;
import com.zallatra.pkuszh.entity.MindWall;
import com.zallatra.pkuszh.view.MyGridView;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送心情
 * 
 */
public class SendMindActivity extends BaseActivity {
	/**
	 * Points back to this activity. It is set in onCreate and used by both adapters as the Context
	 * for LayoutInflater.
	 */
	SendMindActivity hostActivity;
	TextView titleView;
	MyGridView mindGridView;
	Button sendButton;
	TextView wallTitleView;
	TextView wallNoView;
	TextView wallNoRecentView;
	ScrollViewIncludeListView2 mindListView;

	private List<MindItem> mindList;
	// 留言墙
	List<MindWall> wallList;
	private SendMindActivity$MindAdapter mindAdapter;
	private SendMindActivity$MindWallAdapter wallAdapter;

	void initTitle() {
		titleView.setText(getResources().getString(2131165597));
	}

	void initAdapters() {
		mindList = new ArrayList<MindItem>();
		// wallList is created before the adapters are attached because the getItem method of each
		// adapter reads from it.
		wallList = new ArrayList<MindWall>();
		mindAdapter = new SendMindActivity$MindAdapter(this);
		wallAdapter = new SendMindActivity$MindWallAdapter(this);
		mindGridView.setAdapter(mindAdapter);
		mindListView.setAdapter(wallAdapter);
	}

	/**
	 * The back view's click handler calls this method, and finish closes the screen.
	 */
	public void goBack() {
		finish();
	}

	public void sendMindToDoc() {
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968919);
		ButterKnife.inject(this);

		// This is set before initAdapters so that hostActivity is in place before any cell is
		// inflated.
		hostActivity = this;
		initTitle();
		initAdapters();

		if (getIntent().hasExtra("OrderSucces")) {
		}
	}
}
