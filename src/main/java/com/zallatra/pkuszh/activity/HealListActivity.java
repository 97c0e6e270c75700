/*
 * Shows a list of health notice groups, each group holding one or more HealthItem articles, with
 * pull-to-refresh to fetch older entries. When source is "0", stored records are read through
 * loadData. Otherwise HealListReq.requestHealth is called, and its response string reaches handler
 * as message 0; handler parses it, replaces the list and saves the newest time. MyAdapter draws a
 * group with one article as a single row, and a larger group as a header row with sub rows. Images
 * that arrive later reach the right ImageView through imageHandler by matching a view tag. Tapping
 * any article opens WebzixunActivity with that item.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.GetHealthItem;
import com.zallatra.pkuszh.entity.HealthItem;
import com.zallatra.pkuszh.request.HealListReq;
import com.zallatra.pkuszh.util.AsynImageLoader;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HealListActivity extends BaseActivity implements OnClickListener {
	/**
	 * Set from the "str" intent extra in onCreate, and reset to "0" in handler after a non-empty
	 * response.
	 */
	String source = "0";
	TextView titleView;
	TextView backButton;
	PreferencesHelper prefs;

	NyListView listView;
	List<GetHealthItem> items;
	MyAdapter adapter;
	HealListActivity activity;

	/**
	 * Message 0 carries the response string in obj. Refresh and load-more spinners stop even when
	 * obj is empty or null. A non-empty response replaces items outright rather than appending to
	 * it.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				listView.stopLoadMore();
				listView.stopRefresh();
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					source = "0";
					String str = (String) msg.obj;
					items = HealListReq.parseHealthNotices(activity, str);
					if (items.size() > 0) {
						// After the ascending sort the last element has the largest time; for
						// times "3", "7", "5" the order becomes 3, 5, 7 and "7" is stored as
						// news_id.
						Collections.sort(items, timeComparator);
						prefs.putValue("news_id", items.get(items.size() - 1)
								.getTime());
					}
					adapter.notifyDataSetChanged();
					listView.setSelection(items.size() - 1);
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_notice_main);
		source = getIntent().getStringExtra("str");
		initViews();
		initListView();
	}

	private void initViews() {
		activity = this;
		titleView = (TextView) findViewById(R.id.tv_header_title);
		titleView.setText("健康播报");
		backButton = (TextView) findViewById(R.id.header_back);
		backButton.setOnClickListener(this);
	}

	private void initListView() {
		prefs = new PreferencesHelper(this);
		listView = (NyListView) findViewById(R.id.lv_group);
		items = new ArrayList<GetHealthItem>();
		adapter = new MyAdapter(this, this);

		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setListViewListener(new NyListViewListener() {
			@Override
			public void onRefresh() {
				loadData();
			}

			@Override
			public void onLoadMore() {

			}
		});
		// "0" reads records that are already stored; any other value sends a request whose result
		// comes back through handler.
		if (source.equals("0")) {
			loadData();
		} else {
			HealListReq.requestHealth(activity, true, false, handler);
		}
	}

	/**
	 * Because items is kept in ascending time order, items.get(0) is the oldest entry, and its
	 * time is passed as the anchor for older records. An empty list passes "" instead. The sorted
	 * records are inserted at the front so the whole list stays ascending. For example, if 3
	 * records come back they fill positions 0 to 2, and selection 2 keeps the previously oldest
	 * entry just below the visible top.
	 */
	public void loadData() {
		List<GetHealthItem> records = null;
		if (items.size() > 0) {
			records = HealListReq.loadHealthRecords(activity, items.get(0)
					.getTime());
		} else {
			records = HealListReq.loadHealthRecords(activity, "");
		}
		if (records != null) {
			Collections.sort(records, timeComparator);
			items.addAll(0, records);
			adapter.notifyDataSetChanged();
			listView.setSelection(records.size() - 1);
			// A batch of fewer than 5 records, or none at all, is taken as the end of history, so
			// pull-to-refresh is turned off.
			if (records.size() < 5) {
				listView.setPullRefreshEnable(false);
			}
		} else {
			listView.setPullRefreshEnable(false);
		}
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			this.finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Orders items by time, read as a decimal integer, oldest first. A time that is not an integer
	 * string throws NumberFormatException during sorting.
	 */
	public static final Comparator<GetHealthItem> timeComparator = new Comparator<GetHealthItem>() {
		public int compareByTime(GetHealthItem ca, GetHealthItem cb) {
			return Integer.parseInt(ca.getTime())
					- Integer.parseInt(cb.getTime());
		}

		@Override
		public int compare(GetHealthItem newItem, GetHealthItem newItem2) {
			return compareByTime(newItem, newItem2);
		}
	};

	public class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		HealListActivity activity;
		ListView listView;
		/**
		 * msg.what is the row position and msg.arg1 is the article index within the group, the
		 * same pair getView used when tagging the ImageView. If the row has scrolled away and no
		 * view carries that tag, the bitmap is dropped.
		 */
		private Handler imageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// arg1 == -1 marks a single-item row whose image is tagged by position alone
				if (msg.arg1 == -1) {
					ImageView imageView = (ImageView) listView
							.findViewWithTag(msg.what);
					Bitmap bitmap = (Bitmap) msg.obj;
					if (imageView != null) {
						imageView.setImageBitmap(bitmap);
					}
				} else {
					ImageView imageView = (ImageView) listView
							.findViewWithTag(msg.what + "|" + msg.arg1);
					Bitmap bitmap = (Bitmap) msg.obj;
					if (imageView != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}
		};

		public MyAdapter(HealListActivity activity, Context context) {
			this.activity = activity;
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * Type 0 is a single-article row and type 1 is a grouped row; getItemViewType chooses
		 * between them by group size.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getCount() {
			return activity.items.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return activity.items.get(position).getHealthItem().size() == 1 ? 0
					: 1;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Kept so imageHandler can look up tagged ImageViews inside the list.
			listView = (ListView) parent;
			View view = null;
			final GetHealthItem item = activity.items.get(position);
			if (getItemViewType(position) == 0) {
				// convertView is not reused, so each call inflates a fresh row.
				view = inflater.inflate(R.layout.item_health_notice, null);
				TextView titleView = (TextView) view
						.findViewById(R.id.new_title);
				TextView timeView = (TextView) view.findViewById(R.id.add_time);
				TextView descView = (TextView) view
						.findViewById(R.id.description);
				ImageView iconView = (ImageView) view.findViewById(R.id.icon);

				final HealthItem healthItem = item.getHealthItem().get(0);

				// This Integer tag matches imageHandler's arg1 == -1 branch, because loadBitmap
				// below passes -1 as the index.
				iconView.setTag(position);
				titleView.setText(healthItem.getTitle());
				timeView.setText(healthItem.getAdd_time());
				descView.setText(healthItem.getDescription());
				Bitmap bitmap = AsynImageLoader.loadBitmap(activity,
						healthItem.getImage(), position, -1, true, imageHandler);
				if (bitmap != null) {
					iconView.setImageBitmap(bitmap);
				}
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(activity, WebzixunActivity.class);
						it.putExtra("item", healthItem);
						activity.startActivity(it);
					}
				});

			} else {
				view = inflater.inflate(R.layout.item_health_notice2, null);
				List<HealthItem> healthItems = item.getHealthItem();
				LinearLayout subHealthLayout = (LinearLayout) view
						.findViewById(R.id.sub_health_records);
				TextView titleView = (TextView) view
						.findViewById(R.id.new_title);
				ImageView iconView = (ImageView) view.findViewById(R.id.icon);
				// The header image uses index 100, while sub rows use indexes 1 and up, so their
				// tags do not collide with the header's.
				iconView.setTag(position + "|100");
				final HealthItem item0 = item.getHealthItem().get(0);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(activity, WebzixunActivity.class);
						it.putExtra("item", item0);
						activity.startActivity(it);
					}
				});

				titleView.setText(item0.getTitle());
				Bitmap bitmap = AsynImageLoader.loadBitmap(activity,
						item0.getImage(), position, 100, true, imageHandler);
				if (bitmap != null) {
					iconView.setImageBitmap(bitmap);
				}
				subHealthLayout.removeAllViews();
				addSubItems(healthItems, subHealthLayout, position);
			}
			return view;
		}

		public void addSubItems(List<HealthItem> healthItems,
				LinearLayout subHealthLayout, int position) {
			// Index 0 is already shown as the header, so sub rows start at 1. With 4 articles,
			// indexes 1 to 3 are added and index 3 gets the "last" layout.
			for (int i = 1; i < healthItems.size(); i++) {
				final HealthItem item = healthItems.get(i);
				View view = inflater.inflate(R.layout.item_sub_news, null);
				// The view inflated just above is discarded and replaced for the final sub row.
				if (i == healthItems.size() - 1) {
					view = inflater.inflate(R.layout.item_sub_news_last, null);
				}
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(activity, WebzixunActivity.class);
						it.putExtra("item", item);
						activity.startActivity(it);
					}
				});

				TextView titleView = (TextView) view
						.findViewById(R.id.new_title);
				ImageView iconView = (ImageView) view.findViewById(R.id.icon);
				// Tag "position|i" matches the position and index passed to loadBitmap, so
				// imageHandler can locate this image.
				iconView.setTag(position + "|" + i);
				titleView.setText(item.getTitle());
				Bitmap bitmap = AsynImageLoader.loadBitmap(activity,
						item.getImage(), position, i, true, imageHandler);
				if (bitmap != null) {
					iconView.setImageBitmap(bitmap);
				}
				subHealthLayout.addView(view);

			}
		}
	}
}
