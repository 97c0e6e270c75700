/*
 * Loads the signed-in user's activities asynchronously. onCreate sends the ActivelistReq request
 * and returns at once. The reply later reaches the handler as a string in msg.obj, where it is
 * parsed into ActiveItem objects and turned into two-line rows. Until the adapter is set, the
 * ListView shows its empty view.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.ActiveItem;
import com.zallatra.pkuszh.request.ActivelistReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的活动: the logged-in user's activities from notice/active, first page of 20.
 */
public class ActiveListActivity extends BaseActivity {

	ListView listView;

	/**
	 * Created on the main thread, so it handles messages on the main looper and may touch listView
	 * directly. It ignores msg.what and builds a new adapter from scratch on each reply.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each row map uses the keys "title" and "time", which the SimpleAdapter below binds
			// to text1 and text2.
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (ActiveItem item : ActivelistReq.parseActiveList(ActiveListActivity.this, (String) msg.obj)) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("title", item.getTitle());
				row.put("time", item.getTime());
				rows.add(row);
			}
			listView.setAdapter(new SimpleAdapter(ActiveListActivity.this, rows, android.R.layout.simple_list_item_2,
					new String[] { "title", "time" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		((TextView) findViewById(R.id.tvTopTitle)).setText("我的活动");
		findViewById(R.id.btnTopBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.listView);
		listView.setEmptyView(findViewById(R.id.empty));
		ActivelistReq.requestActiveList(this, 0, "1", "20", true, false, handler);
	}
}
