/*
 * Searches hospitals by keyword and shows the results page by page in a pull-to-load list, with an
 * empty layout when there are none. The keyword comes from the launching intent, the editor action
 * or a refresh. loadHospitals sends it with the saved coordinates and the current page to
 * HospitalReq, which replies through the handler. The handler parses the reply, replaces or
 * extends hospitalItems depending on pageIndex, and sets load-more and visibility before
 * refreshing the adapter. Tapping a row opens either a hospital home page or a branch list and
 * closes this screen.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.hoshomepage.HospitalHomePageActivity;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.request.HospitalReq;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础搜索
 * 
 */
public class HospitalListSearchActivity extends BaseActivity {

	ImageButton backButton;
	EditText searchEditText;
	ImageButton clearButton;
	ImageButton searchButton;
	NyListView hospitalList;
	RelativeLayout emptyLayout;

	/**
	 * AD_FLAG and HAS_BRANCH_FLAG hold the same text but are compared against different item
	 * fields, is_ad and has_branch.
	 */
	static String AD_FLAG = "1";
	static String LEVEL_B = "B";
	static String NO_BRANCH_FLAG = "0";
	static String HAS_BRANCH_FLAG = "1";
	Context context;
	String keyword;
	/**
	 * Page number starting at 1, sent with each request; the handler reads it to decide between
	 * replacing and appending, so it must be set before loadHospitals is called.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	private PreferencesHelper preferences;
	/**
	 * The adapter reads this field on every call, so the handler can swap in a new list on page 1
	 * without telling the adapter.
	 */
	List<HospitalItem> hospitalItems = new ArrayList<HospitalItem>();
	HospitalListSearchActivity.HospitalAdapter adapter;

	/**
	 * The handler is built on the activity's thread, so handleMessage can touch the list and
	 * layout views directly.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// Only what 0 is handled; an empty or null message leaves the list and its indicators
			// as they are.
			switch (msg.what) {
			case 0:

				String message = (String) msg.obj;
				if (!StringUtils.isEmptyOrNull(message)) {

					UmengMobclickAgentUntil.recordEvent(context,
							"search_result_hospitallist_sp");

					stopListLoading();
					// Once any result arrives, pull-to-refresh stays disabled on this screen.
					hospitalList.setPullRefreshEnable(false);

					List<HospitalItem> hospitalItems = HospitalReq
							.parseHospitalListWithMessage(context, message);
					// Page 1 replaces the list and later pages append, so after two full pages of
					// 10 the adapter shows 20 rows.
					if (pageIndex > 1) {
						HospitalListSearchActivity.this.hospitalItems
								.addAll(hospitalItems);
					} else {
						HospitalListSearchActivity.this.hospitalItems = hospitalItems;
					}
					if (HospitalListSearchActivity.this.hospitalItems != null
							&& HospitalListSearchActivity.this.hospitalItems
									.size() > 0) {
						showResult(true);
						// This checks the local list for this page only: exactly 10 items means
						// more may follow and enables load-more, while 7 means this was the last
						// page.
						if (hospitalItems.size() == Integer.valueOf(pageSize)) {
							hospitalList.setPullLoadEnable(true);
						} else {
							hospitalList.setPullLoadEnable(false);
						}
						adapter.notifyDataSetChanged();
					} else {
						showResult(false);
						hospitalList.setPullLoadEnable(false);
					}
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * With no keyword it shows a toast and stops any spinner instead of sending a request.
	 * Otherwise it sends the saved longitude and latitude, which default to empty text, and the
	 * page values as strings.
	 */
	final void loadHospitals(boolean isShowLoading) {
		if (StringUtils.isEmptyOrNull(keyword)) {
			Until.showToast(context, getString(R.string.data_MSG_S002));
			stopListLoading();
		} else {
			String longitude = preferences.getValueOrDefault("longitude", "");
			String latitude = preferences.getValueOrDefault("latitude", "");
			HospitalReq.searchUnits(context, keyword, longitude, latitude,
					String.valueOf(pageIndex), String.valueOf(pageSize), 0,
					isShowLoading, this.handler);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_listsearch);
		ButterKnife.inject(this);
		context = this;
		preferences = new PreferencesHelper(context);
		// Without this extra the keyword stays null, and the first load only shows the toast.
		if (getIntent().hasExtra("SearchDialog_keyword")) {
			keyword = getIntent().getStringExtra("SearchDialog_keyword");
		}
		// initSearchView puts the keyword into the box. The adapter and listeners must be in place
		// before loadHospitals, because the reply goes straight to the handler, which uses them.
		initSearchView();
		initListView();
		loadHospitals(true);
	}

	private void initListView() {
		adapter = new HospitalListSearchActivity.HospitalAdapter(this);
		hospitalList.setAdapter(adapter);
		hospitalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are one ahead of hospitalItems: position 0 does nothing, and position
				// 3 opens hospitalItems.get(2).
				if (position == 0) {
				} else {
					HospitalItem hospitalItem = hospitalItems.get(position - 1);
					// A has_branch value other than "0" or "1" opens nothing, but the screen is
					// still finished below.
					if (hospitalItem.getHas_branch().equals(NO_BRANCH_FLAG)) {
						Intent intent = new Intent(context,
								HospitalHomePageActivity.class);
						intent.putExtra("unit_id", hospitalItem.getUnit_id());
						intent.putExtra("class_id", "");
						intent.putExtra("jumpkey", hospitalItem.getJumpkey());
						startActivity(intent);
					} else if (hospitalItem.getHas_branch()
							.equals(HAS_BRANCH_FLAG)) {
						Intent intent = new Intent(context,
								BranchHospitalActivity.class);
						intent.putExtra("unit_id", hospitalItem.getUnit_id());
						intent.putExtra("unit_name",
								hospitalItem.getUnit_name());
						intent.putExtra("jumpkey", hospitalItem.getJumpkey());
						startActivity(intent);
					}
					finish();
				}
			}
		});
		hospitalList.setListViewListener(new NyListViewListener() {
			@Override
			public void onRefresh() {
				// A refresh starts again from page 1 with the box text as it stands, without
				// trimming it the way the editor action does.
				pageIndex = 1;
				keyword = HospitalListSearchActivity.this.searchEditText
						.getText().toString();
				loadHospitals(false);
			}

			@Override
			public void onLoadMore() {
				// Moving to the next page makes the handler append the reply rather than replace
				// the list.
				pageIndex = pageIndex + 1;
				loadHospitals(false);
			}
		});
	}

	/**
	 * 初始化搜索部分
	 */
	private void initSearchView() {
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear and search buttons swap places: any text shows clear, and an empty box
				// shows search.
				if (searchEditText.getText().toString().length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
					searchButton.setVisibility(View.GONE);
				} else {
					clearButton.setVisibility(View.GONE);
					searchButton.setVisibility(View.VISIBLE);
				}
			}
		});
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Any editor action, whatever its actionId, starts a fresh search from page 1 with
				// the trimmed text.
				keyword = searchEditText.getText().toString().trim();
				pageIndex = 1;
				loadHospitals(true);
				return true;
			}
		});
		// The watcher is added before this call, so setting the intent keyword also sets the
		// buttons' starting visibility.
		searchEditText.setText(keyword);
	}

	/**
	 * Both animations are stopped because callers do not track whether a refresh or a load-more is
	 * running.
	 */
	final void stopListLoading() {
		hospitalList.stopRefresh();
		hospitalList.stopLoadMore();
	}

	/**
	 * Only empties the box; the watcher then shows the search button, and no new request is sent.
	 */
	public void clear() {
		searchEditText.setText("");
	}

	protected void showResult(boolean hasData) {
		if (hasData) {
			hospitalList.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		} else {
			hospitalList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	public void back() {
		finish();
	}

	/**
	 * Keeps the activity so that each call reads the current hospitalItems reference.
	 */
	private class HospitalAdapter extends BaseAdapter {

		private final HospitalListSearchActivity activity;

		HospitalAdapter(HospitalListSearchActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.hospitalItems.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.hospitalItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HospitalListSearchActivity.HospitalAdapter.ViewHolder holder = null;
			// A new row inflates the layout and finds its child views once, storing them as the
			// tag; a reused row gets them back from the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_hospital, null);
				holder = new HospitalListSearchActivity.HospitalAdapter.ViewHolder();

				holder.nameText = (TextView) convertView
						.findViewById(R.id.tvHospitalName);
				holder.adIcon = (ImageView) convertView
						.findViewById(R.id.ivAd);
				holder.classText = (TextView) convertView
						.findViewById(R.id.tvClass);
				holder.image = (ImageView) convertView
						.findViewById(R.id.ivIcon);
				holder.levelText = (TextView) convertView
						.findViewById(R.id.tvLevel);
				holder.areaText = (TextView) convertView
						.findViewById(R.id.tvArea);
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.tvDistance);
				convertView.setTag(holder);
			} else {
				holder = (HospitalListSearchActivity.HospitalAdapter.ViewHolder) convertView
						.getTag();
			}
			HospitalItem hospitalItem = activity.hospitalItems.get(position);

			holder.nameText.setText(hospitalItem.getUnit_name());
			holder.levelText.setText(Until.getLevelName(hospitalItem
					.getUnit_level()));
			holder.classText.setText(hospitalItem.getUnit_class());
			holder.areaText.setText(hospitalItem.getArea_name());
			holder.distanceText.setText(hospitalItem.getDistance());

			// setCompoundDrawables draws with the bounds already set on the drawable, so they are
			// set to its minimum size here; only level "B" rows show it to the right of the name.
			Drawable d = activity.getResources().getDrawable(
					R.drawable.icon_youshi);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			if (hospitalItem.getUnit_level().equals(LEVEL_B)) {
				holder.nameText.setCompoundDrawables(null, null, d, null);
			} else {
				// Rows are reused, so every other row clears the icon explicitly, or a recycled
				// row would keep it.
				holder.nameText.setCompoundDrawables(null, null, null, null);
			}

			if (hospitalItem.getIs_ad().equals(AD_FLAG)) {
				holder.adIcon.setVisibility(View.VISIBLE);
			} else {
				holder.adIcon.setVisibility(View.GONE);
			}

			// The same drawable is passed for all three placeholder arguments, and the image for
			// this row's URL is requested on every bind because the ImageView may be reused.
			DisplayImageOptions options = QDApplicationContext
					.buildDisplayOptions(R.drawable.icon_hospital,
							R.drawable.icon_hospital, R.drawable.icon_hospital);
			QDApplicationContext.imageLoader.displayImage(hospitalItem.getImage(),
					holder.image, options);
			return convertView;
		}

		public final class ViewHolder {
			public TextView areaText;
			public TextView nameText;
			public TextView classText;
			public TextView levelText;
			public TextView distanceText;
			public ImageView adIcon;
			public ImageView image;
		}
	}
}
