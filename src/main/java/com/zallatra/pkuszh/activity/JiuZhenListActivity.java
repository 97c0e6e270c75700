/*
 * Shows the patient names from the serialized "userList" extra in a single-choice list and
 * pre-checks the entry at "index". A tap posts a UserEventBusEntity with the tapped position and
 * the list through the default EventBus, then finishes. No result goes through setResult, so the
 * caller only learns the choice as a subscriber.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.entity.UserEventBusEntity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Patient picker of the booking screens. Lists the patients it is handed ("userList", the current
 * one at "index"); a tap posts the list with the picked index as a UserEventBusEntity and closes.
 */
public class JiuZhenListActivity extends BaseActivity {
	List<User> users;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiuzhen_list);
		users = (List<User>) getIntent().getSerializableExtra("userList");
		// A missing extra becomes an empty list, so the name loop and the click listener never see
		// null.
		if (users == null) {
			users = new ArrayList<User>();
		}
		((TextView) findViewById(R.id.tvTopTitle)).setText("选择就诊人");
		findViewById(R.id.btnTopBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		List<String> names = new ArrayList<String>();
		for (User user : users) {
			names.add(user.getTruename());
		}
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		int index = getIntent().getIntExtra("index", 0);
		// Guards against an index past the end: for example, index 2 with two patients leaves
		// nothing checked.
		if (index < names.size()) {
			listView.setItemChecked(index, true);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserEventBusEntity event = new UserEventBusEntity();
				event.setIndex(position);
				event.setmList(users);
				EventBus.getDefault().post(event);
				finish();
			}
		});
	}
}
