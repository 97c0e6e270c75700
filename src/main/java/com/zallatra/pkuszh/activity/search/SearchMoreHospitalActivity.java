/*
 * Shows a paged list of hospitals matching a search keyword, taken from the launching intent's
 * "search_str" extra, and opens the chosen hospital's page. onCreate binds views, then setupList
 * wires the list and starts a refresh. The refresh and load-more callbacks set page and call
 * requestSearch, and the replies arrive on the shared handler. Tapping a row stores
 * selectedHospital and calls requestHospitalInfo, whose reply decides between the single-hospital
 * and multi-branch screens. page, searchResults and hospitals are shared between the list
 * callbacks, the handler and the adapter.
 */
package com.zallatra.pkuszh.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.BranchHospitalActivity;
import com.zallatra.pkuszh.activity.hoshomepage.HospitalHomePageActivity;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.request.HospitalReq;
import com.zallatra.pkuszh.request.SearchReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * desc 搜索更多医院
 * 
 */
public class SearchMoreHospitalActivity extends BaseActivity {

	/**
	 * Set to this in onCreate; the handler and adapter reach the activity's state through it, so
	 * it must be set before any request is sent.
	 */
	SearchMoreHospitalActivity activity;
	/**
	 * Set on each row tap and read again when the branch-check reply arrives or its retry is
	 * pressed.
	 */
	HospitalItem selectedHospital;
	HospitalAdapter adapter;

	@InjectView(R.id.lvHosView)
	NyListView hospitalListView;
	@InjectView(R.id.empty)
	TextView emptyView;
	@InjectView(R.id.rl_no_data_layout)
	RelativeLayout noDataLayout;

	/**
	 * One-based page number sent to the search request; 1 means a fresh list, anything higher
	 * means append.
	 */
	int page = 1;
	/**
	 * Kept as a string for the request and parsed with Integer.valueOf when checking whether a
	 * reply filled a whole page.
	 */
	String pageSize = "20";
	static String adFlagValue = "1";

	/**
	 * Holds only the latest parsed page, while hospitals holds everything the adapter shows.
	 */
	List<HospitalItem> searchResults = new ArrayList<HospitalItem>();
	List<HospitalItem> hospitals = new ArrayList<HospitalItem>();

	String searchKeyword = "";

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Replies to requestSearch, which hands SearchReq the value 1 together with this
			// handler.
			case 1:
				activity.stopLoading();
				String result = (String) msg.obj;
				// An empty or null reply is treated as a failed query and offers a retry instead
				// of parsing.
				if (!StringUtils.isEmptyOrNull(result)) {
					activity.searchResults = SearchReq.parseHospitalList(activity, (String) msg.obj);
					// Page 1 replaces the whole list through refreshList, and later pages are
					// appended below.
					if (activity.page == 1) {
						UmengMobclickAgentUntil.recordEvent(activity, "search_result_hospitallist1");
						activity.refreshList();
					} else {
						if (activity.searchResults != null && activity.searchResults.size() > 0) {
							// A page of exactly pageSize items means more may follow, so load-more
							// stays on: 20 results keep it enabled, 13 or 0 turn it off.
							if (activity.searchResults.size() == Integer.valueOf(activity.pageSize)) {
								activity.hospitalListView.setPullLoadEnable(true);
							} else {
								activity.hospitalListView.setPullLoadEnable(false);
							}
							activity.hospitals.addAll(activity.searchResults);
							activity.adapter.notifyDataSetChanged();
						} else
							activity.hospitalListView.setPullLoadEnable(false);
					}
				} else {
					DialogManager.showConfirmDialog(activity, activity.getString(R.string.alert_query_error), activity.getString(R.string.query_failed_need_retry), activity.getString(R.string.alert_button_cancel), activity.getString(R.string.alert_button_confirm), new OnCustomClickListener() {

						@Override
						public void onClick(CustomAlertDialog dialog) {
							// Cancelling a later page gives back the page number taken by load-more.
							if (activity.page > 1)
								activity.page--;
							dialog.dismiss();
						}
					}, new OnCustomClickListener() {

						@Override
						public void onClick(CustomAlertDialog dialog) {
							// Page 1 retries through the list's startRefresh, while later pages
							// re-send requestSearch with the page number they already hold.
							if (activity.page == 1)
								activity.hospitalListView.startRefresh();
							else
								activity.requestSearch();

							dialog.dismiss();
						}
					});
				}
				break;
			// Replies to requestHospitalInfo, which passes 2 with this handler; the reply's
			// data.status chooses the next screen.
			case 2:
				try {
					String result2 = (String) msg.obj;
					if (!StringUtils.isEmptyOrNull(result2)) {
						JSONObject jsonobj = new JSONObject(result2);
						JSONObject dataObject = (JSONObject) jsonobj.get("data");
						// Status "0" opens the hospital home page and "1" the branch list; any
						// other status opens nothing.
						if (dataObject.getString("status").equals("0")) {
							// 单体院
							Intent intent = new Intent(activity, HospitalHomePageActivity.class);
							intent.putExtra("unit_id", selectedHospital.getUnit_id());
							// The class id is passed empty when the home page is opened straight
							// from a search result.
							intent.putExtra("class_id", "");
							intent.putExtra("jumpkey", selectedHospital.getJumpkey());
							activity.startActivity(intent);

						} else if (dataObject.getString("status").equals("1")) {
							// 多院区
							Intent intent = new Intent(activity, BranchHospitalActivity.class);
							intent.putExtra("unit_id", selectedHospital.getUnit_id());
							intent.putExtra("unit_name", selectedHospital.getUnit_name());
							intent.putExtra("jumpkey", selectedHospital.getJumpkey());
							activity.startActivity(intent);
						}
					} else {
						// A blank reply and a JSON parse failure both show the same dialog, whose
						// confirm button repeats the branch check for the same selectedHospital.
						DialogManager.showConfirmDialog(activity, activity.getString(R.string.alert_query_error), activity.getString(R.string.hospital_info_failed_need_retry), activity.getString(R.string.alert_button_cancel), activity.getString(R.string.alert_button_confirm), new OnCustomClickListener() {
							@Override
							public void onClick(CustomAlertDialog dialog) {
								dialog.dismiss();
							}

						}, new OnCustomClickListener() {
							@Override
							public void onClick(CustomAlertDialog dialog) {
								activity.requestHospitalInfo();
								dialog.dismiss();
							}
						});
					}
				} catch (JSONException e) {
					DialogManager.showConfirmDialog(activity, activity.getString(R.string.alert_query_error), activity.getString(R.string.hospital_info_failed_need_retry), activity.getString(R.string.alert_button_cancel), activity.getString(R.string.alert_button_confirm), new OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							dialog.dismiss();
						}

					}, new OnCustomClickListener() {
						@Override
						public void onClick(CustomAlertDialog dialog) {
							activity.requestHospitalInfo();
							dialog.dismiss();
						}
					});
				}
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_more);

		// Injection must run after setContentView so the bound ids exist in the inflated layout.
		ButterKnife.inject(this);

		activity = this;
		initViews();

		setupList();
	}

	private void initViews() {
		((TextView) findViewById(R.id.header_title)).setText(getResources().getString(R.string.search_more_result));
		findViewById(R.id.header_left).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	private void setupList() {

		// Without the extra the keyword stays "", and that empty value is what gets searched.
		if (getIntent().hasExtra("search_str")) {
			searchKeyword = getIntent().getStringExtra("search_str");
		}
		adapter = new HospitalAdapter(this);
		hospitalListView.setAdapter(adapter);

		// Load-more stays off until a reply shows a full page.
		hospitalListView.setPullLoadEnable(false);

		hospitalListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is ignored and later positions are shifted down by one, so tapping
				// position 3 selects hospitals.get(2).
				if (position != 0) {
					selectedHospital = hospitals.get(position - 1);
					requestHospitalInfo();
				}
			}

		});

		hospitalListView.setListViewListener(new NyListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				requestSearch();
			}

			@Override
			public void onLoadMore() {
				// The page is raised before the request; cancelling the failure dialog lowers it
				// again so the next load-more asks for the same page.
				++page;
				requestSearch();
			}
		});

		// Starts the first load; page is still 1 from its initialiser.
		this.hospitalListView.startRefresh();
	}

	final void requestSearch() {
		SearchReq.requestFindUnit(activity, searchKeyword, String.valueOf(page), pageSize, 1, false, handler);
	}

	final void requestHospitalInfo() {
		// Does nothing until a row has been tapped.
		if (selectedHospital != null) {
			HospitalReq.requestUnitBranchCheck(activity, selectedHospital.getUnit_id(), 2, true, handler);
		}
	}

	/**
	 * Both indicators are stopped on every search reply, since the handler does not track which
	 * gesture started the request.
	 */
	final void stopLoading() {
		hospitalListView.stopRefresh();
		hospitalListView.stopLoadMore();
	}

	/**
	 * Replaces the list contents with the page-1 results, then shows either the list or the
	 * no-data layout depending on whether any came back.
	 */
	final void refreshList() {
		hospitals.clear();
		hospitals.addAll(searchResults);
		if (searchResults != null && searchResults.size() > 0) {
			if (searchResults.size() == Integer.valueOf(pageSize)) {
				hospitalListView.setPullLoadEnable(true);
			} else {
				hospitalListView.setPullLoadEnable(false);
			}
			adapter.notifyDataSetChanged();
			hospitalListView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			hospitalListView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Adapter drawing each row of hospitals; it reads the activity's list and keyword through the
	 * outer instance and its activity field.
	 */
	class HospitalAdapter extends android.widget.BaseAdapter {
		final SearchMoreHospitalActivity activity;

		HospitalAdapter(SearchMoreHospitalActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return hospitals.size();
		}

		@Override
		public Object getItem(int position) {
			return hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the row position as the id, so ids change whenever rows are added or removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a new row and caches its child views in a ViewHolder tag; recycled rows
			// reuse that holder and skip the lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity.activity).inflate(R.layout.hos_view_item_white_selector, parent, false);
				holder = new ViewHolder();
				holder.container = (RelativeLayout) convertView.findViewById(R.id.hospital_item_container);
				holder.nameText = (TextView) convertView.findViewById(R.id.hospital_item_name);
				holder.levelText = (TextView) convertView.findViewById(R.id.hospital_item_level);
				holder.areaText = (TextView) convertView.findViewById(R.id.hospital_item_area);
				holder.imageView = (ImageView) convertView.findViewById(R.id.hospital_item_image);
				holder.adIcon = (ImageView) convertView.findViewById(R.id.hospital_ad_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			HospitalItem hospital = hospitals.get(position);
			// Rows with no image URL get the default drawable directly, so a recycled row never
			// keeps a previous hospital's picture.
			if(!StringUtils.isEmptyOrNull(hospital.getImage()))
				QDApplicationContext.imageLoader.displayImage(hospital.getImage(), holder.imageView, QDApplicationContext.buildDisplayOptions(R.drawable.selector_default_hos_image, R.drawable.selector_default_hos_image, R.drawable.selector_default_hos_image));
			else
				holder.imageView.setImageResource(R.drawable.selector_default_hos_image);
			// The name is passed through highlightKeyword together with the current search
			// keyword.
			holder.nameText.setText(ViewCommonUtils.highlightKeyword(hospital.getUnit_name(), activity.searchKeyword, activity.activity));
			holder.areaText.setText(hospital.getArea_name());
			holder.levelText.setText(Until.getLevelName(hospital.getUnit_level()));

			// The ad icon shows only when the item's is_ad value equals adFlagValue, "1".
			if (hospital.getIs_ad().equals(SearchMoreHospitalActivity.adFlagValue)) {
				holder.adIcon.setVisibility(View.VISIBLE);
			} else {
				holder.adIcon.setVisibility(View.GONE);
			}
			// alternate row backgrounds
			if (position % 2 == 0) {
				holder.container.setBackgroundResource(R.drawable.selector_list_bg_white);
			} else {
				holder.container.setBackgroundResource(R.drawable.selector_list_bg_lightblue);
			}

			return convertView;
		}

		/**
		 * Caches one row's child views so getView can refill recycled rows without calling
		 * findViewById again.
		 */
		public final class ViewHolder {
			public RelativeLayout container;
			public ImageView imageView;
			public TextView nameText;
			public TextView areaText;
			public TextView levelText;
			public ImageView adIcon;
		}
	}
}
