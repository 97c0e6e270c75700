/*
 * Lists diseases from a local ill database whose position column contains the id passed in, and
 * opens the disease detail screen on tap. onCreate reads the type, name and id extras and sets the
 * title. initListView then opens ill.db through DBManager, fills items with one DiseaseItem per
 * matching row and refreshes the adapter, which reads the activity's list directly. The screen
 * reuses the activity_jibing_list layout, and a tap sends the chosen row's ill_id to
 * DiseaseDetailActivity.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.encyclopedia.DiseaseDetailActivity;
import com.zallatra.pkuszh.entity.DiseaseItem;
import com.zallatra.pkuszh.util.DBManager;

import java.util.ArrayList;
import java.util.List;

public class JibinglistnextActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ListView listView;
	TextView titleTV;
	TextView backBtn;
	/**
	 * Set in onCreate together with name and position, and only when the intent carries a "type"
	 * extra.
	 */
	String type = "0";
	String name = "";
	/**
	 * loadItems appends to this list and MyAdapter reads it on every call; nothing clears it.
	 */
	List<DiseaseItem> items = new ArrayList<DiseaseItem>();
	MyAdapter myAdapter;
	JibinglistnextActivity activity;
	SQLiteDatabase sqlDatabase;
	/**
	 * The text matched inside the position column; it comes from the "id" extra sent by
	 * JibinglistActivity.
	 */
	String position = "";

	/** inner class */
	public static class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * The adapter reaches items and resources through this reference.
		 */
		final JibinglistnextActivity activity;

		public MyAdapter(JibinglistnextActivity activity, Context context) {
			this.activity = activity;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return activity.items.size();
		}

		public Object getItem(int position) {
			return activity.items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows of view type 1 are disabled; the others fall back to BaseAdapter.
		 */
		public boolean isEnabled(int position) {
			return getItemViewType(position) == 1 ? false : super
					.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call; convertView is not reused.
			convertView = inflater.inflate(R.layout.jibing_list_next_item, null);
			TextView titleTV = (TextView) convertView.findViewById(R.id.title);
			TextView ages = (TextView) convertView.findViewById(R.id.ages);
			RelativeLayout tr = (RelativeLayout) convertView.findViewById(R.id.rl);
			titleTV.setText(activity.items.get(position).getIll_name());
			// The view with id ages shows the item's cat_name value, not its ages field.
			ages.setText(activity.items.get(position).getCat_name());
			ages.setTextColor(activity.getResources().getColor(
					R.color.darkgray_color));
			// Even rows use the first selector and odd rows the second, which gives alternating
			// stripes.
			if (position % 2 == 0) {
				tr.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.selector__simlist_customize1));
			} else {
				tr.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.selector__simlist_customize2));
			}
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
		// Shown instead of the list when no row matched.
		listView.setEmptyView(emptyView);
		// The ill data lives in its own file, separate from illposition.db, and is backed by the
		// raw resource ill.
		String tabname = DBManager.appDataDirectory + "/ill.db";
		// ill.db is opened separately from illposition.db, and it must be open before loadItems
		// runs.
		sqlDatabase = (new DBManager(this)).openOrCopyDatabase(tabname,
				R.raw.ill);
		loadItems();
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
		// the position filter is bound as an argument, not concatenated into the SQL
		String sql = "SELECT * from ill where position like ?";
		// The filter is a substring match. With position "3" the pattern is "%3%", which matches
		// "3", "13" and "3,5" alike. A missing "id" extra gives "%null%". With no "type" extra,
		// position stays "" and the pattern "%%" matches every row whose position is not null.
		Cursor cursor = sqlDatabase.rawQuery(sql, new String[] { "%" + position + "%" });
		// Only the cursor reading sits in this try; a failure in rawQuery itself propagates, and
		// nothing here catches exceptions.
		try {
		if (cursor != null && cursor.moveToFirst()) {
			do {
				DiseaseItem item = new DiseaseItem();
				// Each named column must exist in the ill table, since getColumnIndex returns -1
				// for an unknown name.
				item.setIll_id(cursor.getString(cursor.getColumnIndex("ill_id")));
				item.setIll_name(cursor.getString(cursor.getColumnIndex("ill_name")));
				item.setSex(cursor.getString(cursor.getColumnIndex("sex")));
				item.setAges(cursor.getString(cursor.getColumnIndex("ages")));
				item.setPosition(cursor.getString(cursor.getColumnIndex("position")));
				item.setIdx_position(cursor.getString(cursor.getColumnIndex("idx_position")));
				item.setCat_no_list(cursor.getString(cursor.getColumnIndex("cat_no_list")));
				item.setCrowd(cursor.getString(cursor.getColumnIndex("crowd")));
				item.setIll_intro(cursor.getString(cursor.getColumnIndex("ill_intro")));
				item.setSeason(cursor.getString(cursor.getColumnIndex("season")));
				item.setCat_name(cursor.getString(cursor.getColumnIndex("cat_name")));
				item.setPosition_name(cursor.getString(cursor.getColumnIndex("position_name")));
				items.add(item);
			} while (cursor.moveToNext());

		}
		} finally {
			// The finally closes the cursor even when reading a row throws.
			if (cursor != null) {
				cursor.close();
			}
		}
		// Counts every item in the list, including any added by earlier calls.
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
		// Extras are read only when "type" is present; otherwise the defaults stay and the query
		// matches broadly.
		if (getIntent().hasExtra("type")) {
			type = getIntent().getStringExtra("type");
			name = getIntent().getStringExtra("name");
			position = getIntent().getStringExtra("id");
		}
		
		// name must be set before initTitleBar shows it, and position before initListView runs the
		// query.
		initTitleBar();
		initListView();

	}

	@Override
	protected void onDestroy() {
		// Releases the database opened in initListView.
		if (sqlDatabase != null) {
			sqlDatabase.close();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?>  parent, View view, final int position,
			long id) {
		// The list position indexes items, matching getItemId.
		DiseaseItem item = items.get(position);
		Intent in =new Intent(this,DiseaseDetailActivity.class);
		// Only the ill_id is passed on; the detail screen gets nothing else from the loaded row.
		in.putExtra("ill_id", item.getIll_id());
		startActivity(in);
	}
}
