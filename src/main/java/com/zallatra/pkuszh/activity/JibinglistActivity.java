/*
 * Lists rows of the ill_position table whose parentid equals the id extra, read from a local
 * SQLite database, and opens the next level on tap. onCreate reads the type, name and id extras
 * and sets the title. initListView then opens illposition.db through DBManager, loads the matching
 * rows into items and refreshes the adapter. The adapter reads the activity's items list directly,
 * so both must stay in step. Tapping a row hands its id to JibinglistnextActivity as the position
 * to search by.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DiseaseItem;
import com.zallatra.pkuszh.util.DBManager;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class JibinglistActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ListView listView;
	TextView titleTV;
	TextView backBtn;
	/**
	 * The defaults stay when the intent has no "type" extra; otherwise onCreate overwrites type,
	 * name and parentid together.
	 */
	String type = "0";
	String name = "";
	/**
	 * Shared with MyAdapter, which reads it on every call; loadItems only appends to it.
	 */
	List<DiseaseItem> items = new ArrayList<DiseaseItem>();
	MyAdapter myAdapter;
	JibinglistActivity activity;
	/**
	 * Opened in initListView and closed in onDestroy.
	 */
	SQLiteDatabase sqlDatabase;
	String parentid = "";

	/** inner class */
	public static class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * The adapter reaches items and resources through this reference.
		 */
		final JibinglistActivity activity;

		public MyAdapter(JibinglistActivity activity, Context context) {
			this.activity = activity;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return activity.items.size();
		}

		public Object getItem(int position) {
			return activity.items.get(position);
		}

		/**
		 * The row position doubles as the id, and onItemClick indexes items by position.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows of view type 1 are not clickable; all others defer to BaseAdapter.
		 */
		public boolean isEnabled(int position) {
			return getItemViewType(position) == 1 ? false : super
					.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row every time instead of reusing convertView.
			convertView = inflater.inflate(R.layout.jibing_list_item, null);
			TextView titleTV = (TextView) convertView.findViewById(R.id.title);
			ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
			LinearLayout tr = (LinearLayout) convertView.findViewById(R.id.tr);
			titleTV.setText(activity.items.get(position).getIll_name());
			// Even positions get the first selector and odd positions the second, so rows 0, 2, 4
			// alternate with rows 1, 3, 5.
			if (position % 2 == 0) {
				tr.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.selector__simlist_customize1));
			} else {
				tr.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.selector__simlist_customize2));
			}
			arrow.setVisibility(View.VISIBLE);
			return convertView;
		}
	}

	/** initialize list view */
	private void initListView() {
		listView = (ListView) findViewById(R.id.listView);
		myAdapter = new MyAdapter(this, this);
		listView.setAdapter(myAdapter);
		listView.setOnItemClickListener(this);

		TextView emptyView = (TextView) findViewById(R.id.emptynotice);
		emptyView.setText("暂无疾病信息~！");
		// The empty notice replaces the list when items is empty, for example when no row matches
		// parentid or the query failed.
		listView.setEmptyView(emptyView);
		// The database file lives under DBManager.appDataDirectory. The raw resource
		// illposition is passed along with the path.
		String tabname = DBManager.appDataDirectory + "/illposition.db";
		// Both the path and the raw resource id go to DBManager; the returned database must be
		// open before loadItems queries it.
		sqlDatabase = (new DBManager(this)).openOrCopyDatabase(tabname,
				R.raw.illposition);
		loadItems();
		// Tells the list to redraw after items was filled synchronously above.
		myAdapter.notifyDataSetChanged();
	}

	/** initialize title bar */
	private void initTitleBar() {

		activity = this;
		titleTV = (TextView) findViewById(R.id.tv_title);
		titleTV.setText(name);

		backBtn = (TextView) findViewById(R.id.tv_back);
		backBtn.setOnClickListener(this);

	}

	public int loadItems() {
		Cursor cursor = null;
		try {

			// parentid is bound as an argument. A null or empty value is sent as "", so the bind
			// argument is never null; it then matches only rows whose parentid is the empty
			// string.
			String sql = "SELECT * from ill_position where "
					+ " parentid=?";

			cursor = sqlDatabase.rawQuery(sql, new String[] {
					StringUtils.isEmptyOrNull(parentid) ? "" : parentid });
			if (cursor != null && cursor.moveToFirst()) {
				do {
					DiseaseItem item = new DiseaseItem();
					// Only id and name are read from each row; the other DiseaseItem fields stay
					// unset.
					item.setIll_id(cursor.getString(cursor.getColumnIndex("id")));
					item.setIll_name(cursor.getString(cursor.getColumnIndex("name")));
					items.add(item);
				} while (cursor.moveToNext());

			}
		} catch (Exception e) {
			// Any error is only logged, so items keeps the rows added before the failure and the
			// method still returns its size.
			e.printStackTrace();
		} finally {
			// Closed in finally so the cursor is released even when reading fails.
			if (cursor != null) {
				cursor.close();
			}
		}
		// Returns the total size of items, which includes rows from earlier calls because the list
		// is never cleared.
		return items.size();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			(this).finish();
			break;
		default:
			break;
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jibing_list);
		// The three extras are read only when "type" exists; a missing "name" or "id" still yields
		// null.
		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type");
			name = getIntent().getStringExtra("name");
			parentid = getIntent().getStringExtra("id");
		}
		
		// initTitleBar shows name, so it follows the extras; initListView needs parentid for its
		// query.
		initTitleBar();
		initListView();

	}

	@Override
	protected void onDestroy() {
		if (sqlDatabase != null) {
			sqlDatabase.close();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?>  parent, View view, final int position,
			long id) {
		// The position indexes items directly, matching getItemId.
		DiseaseItem item = items.get(position);
		Intent in =new Intent(this,JibinglistnextActivity.class);
		// The row's id becomes the "id" extra, which JibinglistnextActivity uses as the substring
		// to search for in the position column.
		in.putExtra("type", type);
		in.putExtra("name", item.getIll_name());
		in.putExtra("id", item.getIll_id());
		startActivity(in);
	}
}
