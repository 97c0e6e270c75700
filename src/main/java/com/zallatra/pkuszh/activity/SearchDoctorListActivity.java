/*
 * Shows a searchable, paged list of doctors and opens a doctor's homepage when a row is tapped.
 * The search type, taken from the saved bundle or else the intent, decides whether the list
 * listener calls requestDocList or requestVipDocList, and both send their responses to
 * dataHandler. A refresh (code 1) replaces the list from page 1, while a load-more (code 2)
 * appends the next page and rolls back the page increment on failure. The keyword, filter ids and
 * pageIndex are fields shared by the search controls, the listeners and the handler, and MyAdapter
 * renders doctorList directly.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.userinfo.LoginActivity;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.request.JiahaoDocListReq;
import com.zallatra.pkuszh.request.ZixunDocListReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorListActivity extends BaseActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Only the value "1" makes the back key show the exit alert instead of closing.
	 */
	String exitEnabled = "0";

	/**
	 * Rows rendered by MyAdapter; a refresh result replaces the list and a load-more result is
	 * appended to it.
	 */
	List<DoctorItem> doctorList;

	MyAdapter adapter;

	NyListView listView;

	/**
	 * Page number sent with each request, starting at 1; onRefresh resets it, onLoadMore
	 * increments it before requesting, and a failed load-more decrements it again.
	 */
	int pageIndex = 1;

	/**
	 * Filters sent with every request; onActivityResult can replace unitId, depId and cityId,
	 * while levelId stays "0" in the code shown.
	 */
	String unitId = "", depId = "", cityId = "", levelId = "0";

	SearchDoctorListActivity activity;

	PreferencesHelper preferences;

	RelativeLayout noDataLayout;

	TextView emptyText;

	EditText searchEdit;

	ImageView clearButton;

	TextView backButton,searchButton;

	/**
	 * Last non-empty search text; both listeners read it on each call, so paging continues the
	 * same search.
	 */
	String keyword = "";

	// selects which doctor list request the list view uses
	private String type;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the search type across recreation, because initListView needs it to pick a
		// listener.
		outState.putString(Config.searchTypeExtra, type);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved bundle takes precedence over the intent, so a recreated activity keeps the type
		// it was saved with.
		if (savedInstanceState != null) {
			type = savedInstanceState.getString(Config.searchTypeExtra);
		} else {
			type = getIntent().getStringExtra(Config.searchTypeExtra);
		}
		setContentView(R.layout.activity_search_doctor_list);
		// Fills noDataLayout, so it must follow setContentView for the view to be found.
		ButterKnife.inject(this);
		activity = this;
		preferences = new PreferencesHelper(this);
		// An explicit city_id extra overrides the city stored in preferences.
		if (getIntent().hasExtra("city_id")) {
			cityId = getIntent().getStringExtra("city_id");
		} else {
			cityId = preferences.getString("city_id");
		}
		initViews();
		initListView();
	}

	private void initListView() {
		listView = (NyListView) findViewById(R.id.lv_doctor_list);

		doctorList = new ArrayList<DoctorItem>();
		adapter = new MyAdapter(this);
		// The adapter reads the activity's doctorList field directly, so it still sees the list
		// when dataHandler reassigns that field.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Load-more stays off until a refresh returns a full page.
		listView.setPullLoadEnable(false);

		// For a type matching neither constant, no list listener is set.
		if (type.equals(Config.zixunDocSearchType)) {
			listView.setListViewListener(new NyListViewListener() {

				@Override
				public void onRefresh() {
					// A refresh always restarts from page 1 and passes code 1, so dataHandler
					// replaces the list.
					pageIndex = 1;
					ZixunDocListReq.requestDocList(activity, 1, unitId, depId,
							cityId, levelId, keyword, String.valueOf(pageIndex),
							Config.pageSize, false, false, dataHandler);
				}

				@Override
				public void onLoadMore() {
					// Incremented before the request so it names the next page; code 2 makes
					// dataHandler append the result or undo this step.
					pageIndex++;
					ZixunDocListReq.requestDocList(activity, 2, unitId, depId,
							cityId, levelId, keyword, String.valueOf(pageIndex),
							Config.pageSize, false, false, dataHandler);
				}
			});
		} else if (type.equals(Config.sirenDocSearchType)) {
			listView.setListViewListener(new NyListViewListener() {

				@Override
				public void onRefresh() {
					pageIndex = 1;
					// Same paging as above, but through requestVipDocList, which takes no page
					// size argument.
					ZixunDocListReq.requestVipDocList(activity, 1, unitId,
							depId, cityId, levelId, keyword,
							String.valueOf(pageIndex), false, dataHandler);

				}

				@Override
				public void onLoadMore() {
					pageIndex++;
					ZixunDocListReq.requestVipDocList(activity, 2, unitId,
							depId, cityId, levelId, keyword,
							String.valueOf(pageIndex), false, dataHandler);
				}
			});
		}
	}

	/**
	 * Bound to the looper of the thread creating the activity; msg.obj holds the response text
	 * parsed as JSON, and msg.what is the code passed with the request.
	 */
	Handler dataHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Stops both indicators, since the handler does not track which one was running.
				stopListLoading();
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					doctorList = JiahaoDocListReq.parseDoctorList(activity,
							(String) msg.obj);
					if (doctorList != null && doctorList.size() > 0) {
						// A full page means more may follow: with a page size of 10, ten rows
						// enable load-more and seven rows disable it.
						if (doctorList.size() == Integer
								.valueOf(Config.pageSize)) {
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
						}
						adapter.notifyDataSetChanged();
						noDataLayout.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					} else {
						// An empty result hides the list and shows the no-data layout with its
						// message.
						listView.setPullLoadEnable(false);
						noDataLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						emptyText.setText("亲,暂时还没有医生哦!");
					}
				} else {
					// Empty response text leaves the current list untouched.
					Toast.makeText(activity, "您的网络不给力，请上拉重新加载",
							Toast.LENGTH_SHORT).show();
				}

				break;
			case 2:
				stopListLoading();
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject json = new JSONObject((String) msg.obj);
						// A negative status is treated as an error, and its msg text is shown.
						if (json.getInt("status") >= 0) {
							List<DoctorItem> items = JiahaoDocListReq
									.parseDoctorList(activity, (String) msg.obj);
							if (items != null && items.size() > 0) {
								if (items.size() == Integer
										.valueOf(Config.pageSize)) {
									listView.setPullLoadEnable(true);
								} else {
									listView.setPullLoadEnable(false);
								}
								// Appends in place, so rows already shown keep their positions.
								doctorList.addAll(items);
								adapter.notifyDataSetChanged();
							} else {
								listView.setPullLoadEnable(false);
							}
						} else {
							Toast.makeText(activity, json.getString("msg"),
									Toast.LENGTH_SHORT).show();
							// Undoes onLoadMore's increment so the next pull asks for the same
							// page: pageIndex goes from 3 back to 2, and the retry requests 3
							// again.
							pageIndex--;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						pageIndex--;
						Toast.makeText(activity, "您的网络不给力，请上拉重新加载",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					pageIndex--;
					Toast.makeText(activity, "您的网络不给力，请上拉重新加载",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};

	final void stopListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	private void initViews() {
		emptyText = (TextView) findViewById(R.id.tv_empty_text);

		searchEdit = (EditText) findViewById(R.id.et_content);
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		clearButton.setOnClickListener(this);
		backButton = (TextView) findViewById(R.id.tv_back);
		searchButton = (TextView) findViewById(R.id.tv_search);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the search action with non-empty text starts a search; otherwise returning
				// false leaves the event to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String content = searchEdit.getText().toString();
					if (!StringUtils.isEmptyOrNull(content)) {
						keyword = content;
						// Clears the list's empty view and starts a refresh for the new keyword.
						listView.setEmptyView(null);
						listView.startRefresh();
						return true;
					}
				}
				return false;
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = searchEdit.getText().toString();
				if (!StringUtils.isEmptyOrNull(content)) {
					keyword = content;
					listView.setEmptyView(null);
					listView.startRefresh();
					// Unlike the editor action, the button also hides the keyboard.
					InputMethodManager imm = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clear:
			// Only clears the text box; the keyword and the shown results stay until the next
			// search.
			searchEdit.setText("");
			break;
		default:
			break;
		}

	}



	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
							long arg3) {
		PreferencesHelper preferencesHelper = new PreferencesHelper(activity);
		// A stored, non-empty f_id is required to open a doctor; otherwise the user is sent to
		// login.
		if (preferencesHelper.getString("f_id") != null
				&& !"".equals(preferencesHelper.getString("f_id"))
				) {
			// The position is taken to be one ahead of the doctorList index, so row position 1
			// maps to doctorList item 0.
			DoctorItem item = doctorList.get(position - 1);
			Intent intent = new Intent(activity,DocHomepageActivity.class);
			intent.putExtra("unit_id",item.getUnit_id());
			intent.putExtra("doc_id",item.getDoctor_id());
			intent.putExtra("dep_id",item.getDep_id());
			intent.putExtra("doc_name",item.getDoctor_name());
			activity.startActivity(intent);

		} else// 去登录
		{
			Toast.makeText(activity, "请先登陆", Toast.LENGTH_LONG).show();
			Intent login_intent = new Intent(this, LoginActivity.class);
			startActivity(login_intent);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 12 carries new unit, department and city filters; the list is cleared and
		// refreshed with them, and the keyword is kept.
		if (resultCode == 12) {
			this.doctorList.clear();
			Bundle bundle = data.getExtras();
			unitId = bundle.getString("unit_id");
			depId = bundle.getString("dep_id");
			cityId = bundle.getString("city_id");
			listView.startRefresh();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is considered, not repeats.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			if (exitEnabled.equals("1")) {
				showExitAlert();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Renders doctorList rows; as an OnScrollListener it also records whether scrolling is idle.
	 */
	public class MyAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

		ListView parentListView;

		private LayoutInflater inflater;

		public MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the activity's current doctorList on each call, so a replaced list is picked
			// up on notifyDataSetChanged.
			return doctorList.size();
		}

		@Override
		public Object getItem(int position) {
			return doctorList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder viewHolder;
			// Recycled rows reuse the holder stored in their tag; only new rows are inflated and
			// looked up.
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(
						R.layout.item_doctor_list_new, null);
				viewHolder = new ViewHolder();
				viewHolder.nameText = (TextView) view
						.findViewById(R.id.tv_doctor_name);
				viewHolder.titleText = (TextView) view
						.findViewById(R.id.tv_doctor_title);
				viewHolder.unitText = (TextView) view
						.findViewById(R.id.tv_unit_name);
				viewHolder.departmentText = (TextView) view
						.findViewById(R.id.tv_depart_name);
				viewHolder.expertText = (TextView) view
						.findViewById(R.id.tv_major);
				viewHolder.avatarImage = (ImageView) view
						.findViewById(R.id.head_img);
				view.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) view.getTag();
			}

			// Remembered for imageHandler's tag lookups.
			parentListView = (ListView) parent;

			viewHolder.nameText.setText(doctorList.get(position)
					.getDoctor_name());
			viewHolder.titleText.setText(ApplicationUtil.getDocName(doctorList
					.get(position).getZcid(), activity));
			viewHolder.unitText.setText(doctorList.get(position).getUnit_name());
			viewHolder.departmentText.setText(doctorList.get(position)
					.getDep_name());
			viewHolder.expertText.setText(doctorList.get(position).getExpert());
            // The default avatar is set explicitly when there is no image URL, so a recycled row
            // never keeps the previous doctor's picture.
            if(!StringUtils.isEmptyOrNull(doctorList.get(position)
                    .getImage())){
            	QDApplicationContext.imageLoader.displayImage(doctorList
						.get(position).getImage(), viewHolder.avatarImage,QDApplicationContext.createDisplayOptions(R.drawable.head_doc_default));
            }else{
            	viewHolder.avatarImage.setImageResource(R.drawable.head_doc_default);
            }		

			return view;
		}
		private volatile boolean scrollIdle = true;
		/**
		 * Sets a delivered bitmap on the view in parentListView whose tag equals msg.what, and
		 * does nothing if no view has that tag.
		 */
		private Handler imageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ImageView imageView = (ImageView) parentListView
						.findViewWithTag(msg.what);
				Bitmap bm = (Bitmap) msg.obj;
				if (imageView != null) {
					imageView.setImageBitmap(bm);
				}
			}

		};

		@Override
		public boolean isEnabled(int position) {
			// Rows of view type 1 can't be clicked; other rows use BaseAdapter's default.
			if (getItemViewType(position) == 1) {
				return false;
			} else {
				return super.isEnabled(position);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
							 int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Any non-idle state marks scrolling; returning to idle redraws the rows.
			if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				scrollIdle = false;
			} else {
				scrollIdle = true;
				this.notifyDataSetChanged();
			}

		}

		/**
		 * Caches a row's child views so getView avoids repeated lookups.
		 */
		public final class ViewHolder {
			public TextView nameText;
			public TextView titleText;
			public TextView unitText;
			public TextView departmentText;
			public TextView expertText;
			public ImageView avatarImage;

		}
	}
}
