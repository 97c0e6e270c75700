/*
 * Lets the user pick a body region for a disease lookup. Two tabs switch type between "0" and "1"
 * and swap the body image, and onClick starts JibinglistActivity with the current type plus a
 * region name and a numeric id.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

public class JibingActivity extends BaseActivity implements View.OnClickListener {
	TextView tab01, tab02;
	ImageView img;

	/**
	 * Tab selection flag, "0" for the first tab and "1" for the second; it is read when a region
	 * is clicked, so the last tab tapped decides what is sent.
	 */
	String type = "0";

	/**
	 * Sets the header title and makes the left header button close the screen.
	 */
	private void initTitle() {
		TextView title = (TextView) findViewById(R.id.header_title_tv);
		title.setText(getString(R.string.chuanshendiancha));
		TextView mBtnLeft = (TextView) findViewById(R.id.header_left_btn);
		mBtnLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Each tab listener sets type, shows its own body image, and gives itself the selected
	 * background while resetting the other tab.
	 */
	private void initTabs() {
		tab01 = (TextView) findViewById(R.id.jibing_jiancha_tab01);
		tab02 = (TextView) findViewById(R.id.jibing_jiancha_tab02);
		img = (ImageView) findViewById(R.id.jibing_jiancha_img);

		tab01.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = "0";
				img.setImageResource(R.drawable.soushenjc_bg02);
				tab01.setBackgroundResource(R.drawable.soushen_tab02);
				tab02.setBackgroundResource(R.drawable.tab_tv_bg);
			}
		});
		tab02.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = "1";
				img.setImageResource(R.drawable.soushenjc_bg);
				tab01.setBackgroundResource(R.drawable.tab_tv_bg);
				tab02.setBackgroundResource(R.drawable.soushen_tab02);

			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jibing);
		initTabs();
		initTitle();
	}

	/**
	 * Builds one Intent carrying the current type, then adds the region's name and id; a view id
	 * not listed below starts nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(JibingActivity.this, JibinglistActivity.class);
		intent.putExtra("type", type);
		switch (v.getId()) {
		case R.id.jibing_sanjichuanshen_tv_tou:
			intent.putExtra("name", "头");
			intent.putExtra("id", "1");
			startActivity(intent);
			break;
		case R.id.jibing_sanjichuanshen_tv_xiou:
			intent.putExtra("name", "胸");
			intent.putExtra("id", "2");
			startActivity(intent);
			break;
		case R.id.jibing_sanjichuanshen_tv_fu:
			intent.putExtra("name", "腹");
			intent.putExtra("id", "3");
			startActivity(intent);
			break;
		case R.id.jibing_sanjichuanshen_tv_shangzhi:
			intent.putExtra("name", "上肢");
			intent.putExtra("id", "4");
			startActivity(intent);
			break;
		case R.id.jibing_sanjichuanshen_tv_xiazhi:
			intent.putExtra("name", "下肢");
			intent.putExtra("id", "5");
			startActivity(intent);
			break;
		case R.id.jibing_sanjichuanshen_tv_bice:
			intent.putExtra("name", "盆腔");
			intent.putExtra("id", "6");
			startActivity(intent);
			break;
		// The only region whose id depends on the tab: type "0" sends 7 and any other type sends
		// 8.
		case R.id.jibing_sanjichuanshen_tv_shangniao:
			intent.putExtra("name", "生殖");
			if (type.equals("0")) {
				intent.putExtra("id", "7");
			} else {
				intent.putExtra("id", "8");
			}

			startActivity(intent);
			break;
		case R.id.jibing_sanjichuanshen_tv_gugou:
			intent.putExtra("name", "骨");
			intent.putExtra("id", "9");
			startActivity(intent);
			break;
		case R.id.jibing_sanjichuanshen_tv_jing:
			intent.putExtra("name", "颈");
			intent.putExtra("id", "10");
			startActivity(intent);
			break;
		case R.id.jibing_sanjichuanshen_tv_yao:
			intent.putExtra("name", "腰");
			intent.putExtra("id", "11");
			startActivity(intent);
			break;
		case R.id.jibing_sanjichuanshen_tv_tun:
			intent.putExtra("name", "臀");
			intent.putExtra("id", "12");
			startActivity(intent);
			break;
		case R.id.jibing_sanjichuanshen_tv_quanshen:
			intent.putExtra("name", "全身");
			intent.putExtra("id", "13");
			startActivity(intent);
			break;
		}
	}
}
