/*
 * Sends no request of its own. It parses the reply string passed in the "str" extra with
 * NoticeListReq.parseNoticeList and shows each notice as a two-line row. The empty view appears
 * when parsing yields no items.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.NoticeItem;
import com.zallatra.pkuszh.request.NoticeListReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息: the system notices of the notice/mine reply that DynamicActivity hands over as "str".
 */
public class NoticeListActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		((TextView) findViewById(R.id.tvTopTitle)).setText("系统消息");
		findViewById(R.id.btnTopBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (NoticeItem item : NoticeListReq.parseNoticeList(this, getIntent().getStringExtra("str"))) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("title", item.getTitle());
			// Time and content share the second line, joined by two spaces, for example "<time>
			// <content>".
			row.put("content", item.getTime() + "  " + item.getContent());
			rows.add(row);
		}
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setEmptyView(findViewById(R.id.empty));
		listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "title", "content" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
