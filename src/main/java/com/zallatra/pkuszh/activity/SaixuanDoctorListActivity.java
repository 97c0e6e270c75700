/*
 * Shows a pull-to-refresh list of doctors for the unit and department passed in the Intent, and
 * opens a doctor's homepage when a row is tapped. onCreate wires the list to a refresh listener
 * that sends DoctorReq requests carrying the shared handler. The handler parses each response
 * string, replaces the doctors list on code 1 or appends to it on code 2, and toggles the empty
 * view and the load-more footer. The adapter reads the activity's doctors field on every call, so
 * the handler only has to change that field and call notifyDataSetChanged. The page counter is
 * shared between the listener and the handler.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.request.DoctorReq;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SaixuanDoctorListActivity extends BaseActivity {

	List<DoctorItem> doctors;
	ListAdapter adapter;
	NyListView listView;
	SaixuanDoctorListActivity activity;
	/**
	 * Page number sent with each request; it is reset to 1 on refresh, incremented before
	 * load-more and decremented again if load-more fails, so a retry asks for the same page.
	 */
	int page = 1;
	String unitId = "";
	String depId = "";
	String depName = "";
	String lastDocId = "";

	RelativeLayout emptyLayout;
	TextView emptyText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listview);
		activity = this;

		// Without the unit_id extra all four strings stay empty, and onRefresh takes the
		// requestIllDocs branch instead.
		if (getIntent().hasExtra("unit_id")) {
			unitId = getIntent().getStringExtra("unit_id");
			depId = getIntent().getStringExtra("dep_id");
			depName = getIntent().getStringExtra("dep_name");
		}
		initTitleBar();
		findViewById(R.id.botton_bar).setVisibility(View.GONE);
		listView = (NyListView) findViewById(R.id.listview);
		doctors = new ArrayList<DoctorItem>();
		adapter = new ListAdapter();
		listView.setAdapter(adapter);

		// Load-more stays off until the first response shows a full page.
		listView.setPullLoadEnable(false);

		emptyLayout = (RelativeLayout) findViewById(R.id.empty);
		emptyText = (TextView) findViewById(R.id.empty_text);

		emptyText.setText("暂无医生信息~！");

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int index,
					long arg3) {
				// Position 0 is ignored and the rest are shifted by one, so a tap at position 3
				// opens doctors.get(2).
				if (index != 0) {

					DoctorItem item = doctors.get(index - 1);
					Intent intent = new Intent(activity,
							DocHomepageActivity.class);
					intent.putExtra("unit_id", unitId);
					// A department from the Intent wins; only when it is empty or null is the
					// tapped doctor's own dep_id sent.
					if(StringUtils.isEmptyOrNull(depId)){
						intent.putExtra("dep_id", item.getDep_id());
					}else{
						intent.putExtra("dep_id", depId);
					}
					intent.putExtra("doc_id", item.getDoctor_id());
					intent.putExtra("doc_name", item.getDoctor_name());
					startActivity(intent);
				}
			}
		});
		listView.setListViewListener(new NyListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				if (getIntent().hasExtra("unit_id")) {
					// Request code 1 is the what value the handler's first case handles as a full
					// replacement of the list.
					DoctorReq.requestDocListByDep(activity, 1,unitId,
							depId,String.valueOf(page), false, handler);
				} else {
					DoctorReq.requestIllDocs(activity, unitId, false, handler);
				}

			}

			@Override
			public void onLoadMore() {
				page++;
				// Code 2 routes the reply to the append branch of the handler; page was already
				// advanced for it.
				DoctorReq.requestDocListAsking(activity, 2,
						lastDocId, unitId, depId, String.valueOf(page), false,
						handler);

			}
		});

		// Triggers onRefresh, which issues the first request.
		listView.startRefresh();
	}

	/**
	 * Ends both the refresh and load-more indicators, since a reply to either kind of request
	 * comes through here.
	 */
	final void stopListViewLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	private void initTitleBar() {
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText(depName);

		findViewById(R.id.back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				stopListViewLoading();
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					doctors = DoctorReq.parseDoctorList(activity,
							(String) msg.obj);
					// An empty result hides the list and shows the empty-state text set in
					// onCreate.
					if (doctors == null || doctors.size() <= 0) {
						emptyLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						listView.setPullLoadEnable(false);
					} else {
						// Load-more is enabled only when the count equals the integer parsed from
						// Config.unitTypeId; if that parses to 10, a reply of 10 doctors enables
						// it and 7 disables it.
						if (doctors.size() == Integer
								.valueOf(Config.unitTypeId)) {
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
						}
						// Without unit_id the list came from requestIllDocs, so paging stays off
						// regardless of the count.
						if(!getIntent().hasExtra("unit_id")){
							listView.setPullLoadEnable(false);
						}
						emptyLayout.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(activity, "您的网络不给力，请下拉重新刷新",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				stopListViewLoading();
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					try {
						JSONObject job = new JSONObject((String) msg.obj);
						int status = job.getInt("status");
						// A negative status keeps the current list, undoes the page increment and
						// shows the server's msg text.
						if (status < 0) {
							page--;
							Toast.makeText(activity, job.getString("msg"),
									Toast.LENGTH_SHORT).show();
						} else {
							// 向下加载
							List<DoctorItem> doctors2 = DoctorReq
									.parseDoctorList(activity, (String) msg.obj);
							if (doctors2 != null && doctors2.size() > 0) {
								if (doctors2.size() == Integer
										.valueOf(Config.unitTypeId)) {
									listView.setPullLoadEnable(true);
								} else {
									listView.setPullLoadEnable(false);
								}
								// New rows are appended to the same list the adapter reads, so
								// existing rows keep their positions.
								doctors.addAll(doctors2);
								adapter.notifyDataSetChanged();
							} else {
								listView.setPullLoadEnable(false);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// With no body at all, the page is rolled back so the next pull-up repeats the
					// same request.
					page--;
					Toast.makeText(activity, "您的网络不给力，请上拉重新加载",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};

	public class ListAdapter extends BaseAdapter implements OnScrollListener {

		/**
		 * Looks up the ImageView tagged with msg.what inside the last parent seen by getView and
		 * sets the bitmap from msg.obj, doing nothing if no view with that tag is found.
		 */
		private Handler imageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ImageView imageView = (ImageView) listView
						.findViewWithTag(msg.what);
				Bitmap bm = (Bitmap) msg.obj;
				if (imageView != null) {
					imageView.setImageBitmap(bm);
				}
			}
		};

		/**
		 * Set from the parent argument on each getView call.
		 */
		ListView listView;

		@Override
		public int getCount() {
			return doctors.size();
		}

		@Override
		public Object getItem(int position) {
			return doctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Rows whose Y_state is "0" are type 0 and all others type 1, matching the two types
			// declared above; a null state counts as type 1.
			return doctors.get(position).getY_state() != null
					&& doctors.get(position).getY_state().equals("0") ? 0 : 1;
		}

		@Override
		public boolean isEnabled(int position) {
			return super.isEnabled(position);
		}

		public View getView(int position, View view, ViewGroup parent) {
			listView = (ListView) parent;
			ViewHolder viewHolder = null;
			// A row is inflated and its child views cached in a ViewHolder tag only when no
			// recycled view is offered; otherwise the cached holder is reused.
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(
						R.layout.layout_mine_doctors_list_item, null);

				viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView) view
						.findViewById(R.id.doctor_name);
				viewHolder.titleView = (TextView) view
						.findViewById(R.id.technical_title);
				viewHolder.expertView = (TextView) view
						.findViewById(R.id.major);
				viewHolder.image = (ImageView) view.findViewById(R.id.avatar);
				viewHolder.tipsView = (TextView) view.findViewById(R.id.tipsView);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			DoctorItem item = doctors.get(position);
			viewHolder.nameView.setText(item.getDoctor_name());
			viewHolder.titleView.setText(ApplicationUtil.getDocName(
					item.getZcid(), activity));
			viewHolder.expertView.setText(item.getExpert());
			// Only Y_state "0" changes the tips colour; other states leave whatever colour the row
			// view already has.
			if (doctors.get(position).getY_state() != null
					&& item.getY_state().equals("0")) {
				viewHolder.tipsView.setTextColor(getResources().getColor(
						R.color.tips_gary));
			}
			viewHolder.tipsView.setText(item.getY_tips());


			// With an image URL the shared image loader fetches it using display options built
			// from the default doctor icon; without one the icon is set directly.
			if (!StringUtils.isEmptyOrNull(item.getImage())) {
				QDApplicationContext.imageLoader.displayImage(
						item.getImage(),
						viewHolder.image,
						QDApplicationContext
								.createDisplayOptions(R.drawable.icon_default_doctor));
			} else {
				viewHolder.image
						.setImageResource(R.drawable.icon_default_doctor);
			}
			return view;
		}

		private volatile boolean scrollIdle = true;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view,
				int scrollState) {
			// Any non-idle state clears scrollIdle; reaching idle sets it and refreshes the rows.
			if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
				scrollIdle = false;
			} else {
				// 滚动停止
				scrollIdle = true;
				this.notifyDataSetChanged();
			}
		}

		public final class ViewHolder {
			public ImageView image;
			public TextView nameView;
			public TextView titleView;
			public TextView expertView;
			public TextView tipsView;
		}
	}
}
