/*
 * Shows the user's quick-appointment history as a vertical list of doctors, each with past orders
 * collapsed to one row that can be expanded. When the user is silently logged in, onCreate calls
 * loadHistory. loadHistory shows a cached list if it was saved for the current f_id, then always
 * requests fresh data. The handler takes the reply on the main thread, replaces quickItems,
 * attaches the adapter and caches the list with the user id. QuickAdapter reads quickItems from
 * the activity on every bind, so that field and the adapter must change together.
 */
package com.zallatra.pkuszh.activity.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.DocHomepageActivity;
import com.zallatra.pkuszh.activity.HospitalListActivity;
import com.zallatra.pkuszh.entity.AppointmentHistoryItem;
import com.zallatra.pkuszh.entity.QuickAppointmentItem;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryAppointmentActivity extends BaseActivity {
	/**
	 * Set to this in onCreate and used as the Context throughout; the adapter reaches it as
	 * activity.activity.
	 */
	HistoryAppointmentActivity activity;

	RecyclerView quickAppointmentList;
	TextView backButton;
	TextView titleText;
	RelativeLayout quickAppointmentLayout;
	FrameLayout quickAppointmentFrame;
	
	QuickAdapter quickAdapter;
	/**
	 * Shared with QuickAdapter, which takes its count and rows from here. The adapter is attached
	 * only after this list has been set.
	 */
	List<QuickAppointmentItem> quickItems;
	
	PreferencesHelper preferences;
	
	/**
	 * Tags the history request and is matched in the handler. As a constant it can serve as a case
	 * label.
	 */
	private final int requestType = 1;
	
	ACache cache;
	
	public HistoryAppointmentActivity() {}
	
	/**
	 * Decides whether the cached list can be shown at once. Example: cached user_id "42" and
	 * stored f_id "42" attach the adapter to the cached items and request with isLoading false. A
	 * stored f_id of "7" starts from an empty list and requests with isLoading true.
	 */
	public void loadHistory() {
		cache = ACache.get(activity);
		boolean needRequest = false;
		quickItems = (ArrayList<QuickAppointmentItem>) cache.getAsObject("mquickappointmentItems");
		String cacheUid = cache.getAsString("user_id");
		// A missing cached id counts as "", so it matches a stored f_id that is also missing or
		// empty.
		if (cacheUid == null)
			cacheUid = "";
		// the cached list is only shown when it belongs to the current user
		if (quickItems == null || !cacheUid.equals(preferences.getValueOrDefault("f_id", ""))) {
			// No adapter is attached here; the list stays blank until the handler gets a non-empty
			// reply.
			quickItems = new ArrayList<QuickAppointmentItem>();
			needRequest = true;
		}else {
			quickAdapter = new QuickAdapter(this, activity);
			quickAppointmentList.setAdapter(quickAdapter);
		}

		// Sent in both branches, so cached items are always refreshed; needRequest only sets the
		// isLoading flag.
		HistoryAppointmentRequest.requestHistory(activity, needRequest, handler, requestType);
	}
	
	void setupLayoutManager() {
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		quickAppointmentList.setLayoutManager(mLayoutManager);
	}

	public void initViews() {
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleText.setText(getString(R.string.appointment_history_title));
	}
	
	/**
	 * Called by the debounced add-button click bound in the view injector. It records an event,
	 * then opens the hospital list without asking for a result.
	 */
	public void openHospitalList() {
		UmengMobclickAgentUntil.recordEvent(activity, "historyway_order_click");
        this.startActivity(new Intent(activity, HospitalListActivity.class));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 101 with RESULT_OK rebuilds the layout manager and reloads history;
		// any other result is ignored.
		if (requestCode ==  101 && resultCode == Activity.RESULT_OK) {
			setupLayoutManager();
			loadHistory();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the layout must be set before inject looks up views, and inject must run
		// before initViews uses them. activity must be set before PreferencesHelper receives it. A
		// user who is not logged in sees an empty screen, and no request is sent.
		setContentView(R.layout.activity_historyappointment);
		ButterKnife.inject(this);
		activity = this;
		preferences = new PreferencesHelper(activity);
		initViews();
		setupLayoutManager();
		if (ApplicationUtil.isLoggedInSilently(activity)) {
			loadHistory();
		}
	}
	
	/**
	 * Created with the no-argument constructor while the activity is built, so it runs on the main
	 * looper and handleMessage may touch views.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case requestType:{
					// A null or empty reply is treated as a network failure and shows a dialog
					// offering cancel or retry.
					if (!StringUtils.isEmptyOrNull((String)msg.obj)) {
						try {
							JSONObject responseObject = new JSONObject((String)msg.obj);
							// A status above zero is success; zero or less shows the server's msg
							// as a toast.
							if (responseObject.getInt("status") > 0) {
								UmengMobclickAgentUntil.recordEvent(activity, "historydoclist");
								quickItems = HistoryAppointmentRequest.parseList(activity, (String)msg.obj);
								// A null or empty parsed list hides the list frame and shows
								// quickAppointmentLayout instead.
								if (quickItems != null && quickItems.size() > 0) {
									// Reuses an adapter already created from the cache, and
									// notifyDataSetChanged redraws it from the new quickItems.
									if (quickAdapter == null)
										quickAdapter = new QuickAdapter(HistoryAppointmentActivity.this, activity);
									quickAppointmentList.setAdapter(quickAdapter);
									quickAdapter.notifyDataSetChanged();
									// The list and the current f_id are stored together so
									// loadHistory can later check that the cache belongs to this
									// user.
									cache.put("mquickappointmentItems", (ArrayList<QuickAppointmentItem>) quickItems);
									cache.put("user_id", preferences.getValueOrDefault("f_id", ""));
								}else {
									quickAppointmentFrame.setVisibility(View.GONE);
									quickAppointmentLayout.setVisibility(View.VISIBLE);
								}
							}else {
								Toast.makeText(activity, responseObject.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A malformed reply is only logged; the screen keeps what it showed.
							e.printStackTrace();
						}
					}else {
						DialogManager.showConfirmDialog(activity, getString(R.string.title_tips), getString(R.string.net_not_available),
								getString(R.string.self_check_cancel), getString(R.string.submit_appointment_retry),
								new OnCustomClickListener() {
									
									@Override
									public void onClick(CustomAlertDialog dialog) {
										dialog.dismiss();
									}
								}, new OnCustomClickListener() {
									
									@Override
									public void onClick(CustomAlertDialog dialog) {
										// Retries with isLoading true; the reply comes back
										// through this same handler.
										HistoryAppointmentRequest.requestHistory(activity, true, handler, requestType);
										dialog.dismiss();
									}
								});
					}
				}
				break;

			default:
				break;
			}
		}
		
	};
	
	/**
	 * Static, so it holds the activity only through the explicit field. Every row and the item
	 * count come from activity.quickItems.
	 */
	static class QuickAdapter extends RecyclerView.Adapter<QuickAdapter.ViewHolder> {
		private LayoutInflater inflater;
		final HistoryAppointmentActivity activity;
		public QuickAdapter(HistoryAppointmentActivity activity, Context cxt){
			super();
			this.activity = activity;
			inflater = LayoutInflater.from(cxt);
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.quick_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(this, v);
            return viewHolder;
		}
		
		static class ViewHolder extends RecyclerView.ViewHolder {
			final QuickAdapter adapter;

			LinearLayout quickHistory;
			ImageView itemImage;
			TextView doctorName;
			TextView zcName;
			TextView hospitalName;
			TextView depName;
			ImageView addIcon;
			ImageView privateDocIcon;
			ImageView askIcon;
			RelativeLayout expandLayout;
			TextView expandText;
			ImageView arrowIcon;
			ImageView homepageButton;

			public ViewHolder(QuickAdapter adapter, View v) {
				super(v);
				this.adapter = adapter;
				ButterKnife.inject(this, v);
			}
		}

		/**
		 * Appends one order line, showing its time and orderer, to linLayout. It is called for the
		 * first order on bind and for every order when the row is expanded.
		 */
		public void addOrderRow(LinearLayout linLayout, String data, String uName) {
			View historyView = LayoutInflater.from(activity.activity).inflate(R.layout.quick_history, null);
			TextView timeText = (TextView) historyView.findViewById(R.id.quick_history_time);
			TextView staffNameText = (TextView) historyView.findViewById(R.id.quick_history_staffname);
			timeText.setText(data);
			staffNameText.setText(uName);
			linLayout.addView(historyView);
		}
		
		@Override
		public void onBindViewHolder(final ViewHolder holder, int position) {
			
			final QuickAppointmentItem item = activity.quickItems.get(position);
			// Holders are recycled, so both branches set the image; the placeholder covers items
			// with no image url.
			if (!StringUtils.isEmptyOrNull(item.getImage())) {
				QDApplicationContext.imageLoader.displayImage(item.getImage(), holder.itemImage, QDApplicationContext.createDisplayOptions(R.drawable.qudie_bg));
			}else {
				holder.itemImage.setImageResource(R.drawable.qudie_bg);
			}
			holder.doctorName.setText(item.getDoctor_name());
			holder.zcName.setText(item.getZcname());
			holder.hospitalName.setText(item.getUnit_name());
			holder.depName.setText(item.getDep_name());
			
			// Each flag shows its icon only for the exact string "1"; null, empty or other values
			// hide it. Both branches set visibility so a recycled holder loses the previous row's
			// state.
			if (!StringUtils.isEmptyOrNull(item.getAsk()) && item.getAsk().equals("1")) {
				holder.askIcon.setVisibility(View.VISIBLE);
			}else {
				holder.askIcon.setVisibility(View.GONE);
			}
			
			if (!StringUtils.isEmptyOrNull(item.getVip()) && item.getVip().equals("1")) {
				holder.privateDocIcon.setVisibility(View.VISIBLE);
			}else {
				holder.privateDocIcon.setVisibility(View.GONE);
			}
			
			if (!StringUtils.isEmptyOrNull(item.getSch()) && item.getSch().equals("1")) {
				holder.addIcon.setVisibility(View.VISIBLE);
			}else {
				holder.addIcon.setVisibility(View.GONE);
			}
			
			final List<AppointmentHistoryItem> ordList = item.getOrdList();
			// Removes every child after index 0, from the end down; with three children it removes
			// indexes 2 and 1. The label and arrow are reset to collapsed only when at least one
			// row was removed.
			for (int i = holder.quickHistory.getChildCount() - 1;i > 0;i --) {
				holder.quickHistory.removeViewAt(i);
				holder.expandText.setText(activity.getString(R.string.history_doc_expand));
				holder.arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_down));
			}
			
			if (ordList != null && ordList.size() > 0) {
				holder.quickHistory.setVisibility(View.VISIBLE);
				// The first entry of ordList is always shown; the expand control appears only when
				// there is more than one order.
				addOrderRow(holder.quickHistory, ordList.get(0).getTime(), ordList.get(0).getOrder_user());
				if (ordList.size() == 1) {
					holder.expandLayout.setVisibility(View.GONE);
				}else {
					holder.expandLayout.setVisibility(View.VISIBLE);
				}
			}else {
				holder.quickHistory.setVisibility(View.GONE);
				holder.expandLayout.setVisibility(View.GONE);
			}
			// Each bind replaces the listener, which captures this item's ordList. The label
			// decides the state: if it reads the expand text, all orders are added after clearing,
			// so three orders give three rows. Otherwise only the first order is restored and the
			// label returns to expand.
			holder.expandLayout.setOnClickListener(new View.OnClickListener() {//点击事件

				@Override
				public void onClick(View v) {
					for (int i = holder.quickHistory.getChildCount() - 1;i > 0;i --) {
						holder.quickHistory.removeViewAt(i);
					}
					if (holder.expandText.getText().equals(activity.getString(R.string.history_doc_expand))) {
						for (AppointmentHistoryItem hItem : ordList) {
							addOrderRow(holder.quickHistory, hItem.getTime(), hItem.getOrder_user());
						}
						holder.expandText.setText(activity.getString(R.string.history_doc_dismiss));
						holder.arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_up));
					}else {
						addOrderRow(holder.quickHistory, ordList.get(0).getTime(), ordList.get(0).getOrder_user());
						holder.expandText.setText(activity.getString(R.string.history_doc_expand));
						holder.arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_down));
					}
				}
			});
			
			holder.homepageButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Passes the row's unit, doctor and department ids and the doctor name, plus
					// the info radio button id under doc_home_page_radio_type.
					Intent intent = new Intent(activity.activity, DocHomepageActivity.class);
					intent.putExtra("unit_id", item.getUnit_id());
					intent.putExtra("doc_id", item.getDoctor_id());
					intent.putExtra("doc_name", item.getDoctor_name());
					intent.putExtra("doc_home_page_radio_type", R.id.doc_home_page_infos_radio);
					intent.putExtra("dep_id", item.getDep_id());
					activity.startActivity(intent);
				}
			});
		}

		@Override
		public int getItemCount() {
			return activity.quickItems.size();
		}

	}
}
