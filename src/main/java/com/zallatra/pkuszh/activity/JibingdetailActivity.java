/*
 * Shows the details of one disease and sends the user to related screens. onCreate sets the
 * layout, reads the serialized DiseaseItem from the "item" extra, then sets up the title bar and
 * fills the item's text views. onClick turns each button id into an Intent carrying the item's
 * ill_id. The information buttons also send a numeric type string, which JibingdetailnextActivity
 * uses to choose which sections to request and show.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DiseaseItem;

public class JibingdetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to this in initTitleBar; onClick builds every Intent from it, so initTitleBar must run
	 * before any click is handled.
	 */
	JibingdetailActivity activity;
	/**
	 * Read once in onCreate from the "item" extra; bindItemViews and every onClick branch
	 * dereference it.
	 */
	DiseaseItem item;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}
	};
	TextView catNameTV;
	TextView positionNameTV;
	TextView ill_name;
	TextView seasonTV;
	TextView crowdTV;

	TextView titleTV;
	TextView rightBtn;
	TextView backBtn;

	/** initialize item data */
	private void bindItemViews() {
		// Looks views up in the layout set in onCreate, so this must run after setContentView.
		positionNameTV = (TextView) findViewById(R.id.position_name);
		seasonTV = (TextView) findViewById(R.id.season);
		ill_name = (TextView) findViewById(R.id.ill_name);
		crowdTV = (TextView) findViewById(R.id.crowd);
		catNameTV = (TextView) findViewById(R.id.cat_name);
		// 位置
		positionNameTV.setText(item.getPosition_name());
		// 季节
		seasonTV.setText(item.getSeason());
		// 疾病名称
		ill_name.setText(item.getIll_name());
		// 影响人群
		crowdTV.setText(item.getCrowd());
		// 科室
		catNameTV.setText(item.getCat_name());

	}

	private void initTitleBar() {

		activity = this;
		titleTV = (TextView) findViewById(R.id.tv_title);
		titleTV.setText("疾病详情");

		// The back and comment buttons share this activity as their listener; onClick tells them
		// apart by view id.
		backBtn = (TextView) findViewById(R.id.tv_back);
		backBtn.setOnClickListener(this);

		rightBtn = (TextView) findViewById(R.id.tv_right);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText("看评论");
		rightBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		Intent intent;

		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_right:// 看评论
			intent = new Intent(activity, PingLunListActivity.class);
			intent.putExtra("ill_id", item.getIll_id());
			startActivity(intent);

			break;
		// Opens the department list for this disease; the "cat_name" extra carries a fixed label
		// rather than the item's own cat_name.
		case R.id.bt_ke: // 挂号科室
			intent = new Intent(activity, KeshilistActivity.class);
			intent.putExtra("cat_name", "擅长科室");
			intent.putExtra("ill_id", item.getIll_id());
			startActivity(intent);
			break;
		case R.id.bt_tui: // 典型三长
			intent = new Intent(activity, SanchangDoctorListActivity.class);
			intent.putExtra("dep_name", "擅长医生");
			intent.putExtra("ill_id", item.getIll_id());
			startActivity(intent);
			break;
		// Types "0" to "4" match the branches in JibingdetailnextActivity's handler. Only type "0"
		// also sends the intro text, because that screen fills its first section from this extra
		// rather than from the server reply.
		case R.id.bt_jianjie: // 疾病简介
			intent = new Intent(activity, JibingdetailnextActivity.class);
			intent.putExtra("name", "疾病概述");
			intent.putExtra("content", item.getIll_intro());
			intent.putExtra("ill_id", item.getIll_id());
			intent.putExtra("type", "0");
			startActivity(intent);
			break;

		case R.id.bt_jiuzhen: // 就诊导诊
			intent = new Intent(activity, JibingdetailnextActivity.class);
			intent.putExtra("name", "就诊导诊");
			intent.putExtra("ill_id", item.getIll_id());
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		case R.id.bt_jianbie: // 诊断鉴别
			intent = new Intent(activity, JibingdetailnextActivity.class);
			intent.putExtra("name", "诊断鉴别");
			intent.putExtra("ill_id", item.getIll_id());
			intent.putExtra("type", "2");
			startActivity(intent);
			break;
		case R.id.bt_zhiliao: // 治疗
			intent = new Intent(activity, JibingdetailnextActivity.class);
			intent.putExtra("name", "治疗");
			intent.putExtra("ill_id", item.getIll_id());
			intent.putExtra("type", "3");
			startActivity(intent);
			break;
		case R.id.bt_yufang: // 预防保健
			intent = new Intent(activity, JibingdetailnextActivity.class);
			intent.putExtra("name", "预防保健");
			intent.putExtra("ill_id", item.getIll_id());
			intent.putExtra("type", "4");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_jibingdetail);

		// The cast expects a serializable DiseaseItem under "item"; both init methods read the
		// result.
		item = (DiseaseItem) getIntent().getSerializableExtra("item");

		// initTitleBar runs first so the activity field is set before onClick can use it.
		initTitleBar();
		bindItemViews();
	}
}
