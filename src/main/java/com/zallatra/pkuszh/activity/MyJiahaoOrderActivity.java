/*
 * Shows a paged list of the user's orders, first from a disk cache and then from the server, and
 * opens a detail screen for a tapped order. Requests go through OrderListReq with a what code of 0
 * for a first page or refresh and 1 for a further page. The handler replaces the list on 0 and
 * appends to it on 1. pageIndex, isLoadMore and isLastPage are shared between the list callbacks
 * and the handler, and pageIndex is stepped back whenever a further page fails, so the next pull
 * asks for the same page again.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.adapter.MyJiaHaoListAdapter;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.request.OrderListReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.listview.NyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的加号订单
 */
public class MyJiahaoOrderActivity extends BaseActivity{
	NyListView listView;
	List<UserYuYueItem> orderList;
	MyJiaHaoListAdapter adapter;
	TextView titleView;
	MyJiahaoOrderActivity activity;
	/**
	 * 1-based page number sent with each request; a refresh resets it to 1 and each load-more
	 * raises it.
	 */
	int pageIndex = 1;
	TextView emptyView;
	RelativeLayout emptyLayout;
	private ACache cache;
	/**
	 * Page size sent to the server as a string; it is also parsed to tell whether a full page came
	 * back, which is when pull-to-load stays enabled.
	 */
	String pageSize = "10";
	/**
	 * Set when a detail screen is launched and cleared in onActivityResult, so a quick second tap
	 * cannot open a second detail screen.
	 */
	Boolean isDetailOpen = false;
	/**
	 * isLastPage is set by the append branch of the handler when a page comes back short or empty;
	 * isLoadMore records whether the last request was a load-more, and together they gate the
	 * end-of-list toast.
	 */
	boolean isLastPage = false;
	boolean isLoadMore = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_jiahao_order_activity);
		ButterKnife.inject(this);
		activity = this;
		cache = ACache.get(activity);
		initTitleBar();
		listView = (NyListView) findViewById(R.id.list_view);
		emptyView = (TextView) findViewById(R.id.empty_view);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		emptyView.setText("您还没有订单！");
		orderList = new ArrayList<UserYuYueItem>();

		adapter = new MyJiaHaoListAdapter(activity, orderList);
		listView.setAdapter(adapter);
		// Pull-to-load stays off until a response with a full page turns it on.
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is skipped and the order index is position minus one; for example a
				// tap at position 3 opens orderList.get(2).
				if (position != 0 && !isDetailOpen == true
						&& orderList !=null && orderList.size() > 0) {
					Intent intent = new Intent(activity.activity, JiahaoOrderdetailActivity.class);
					intent.putExtra("item", orderList.get(position-1));
					// Request code 2000 is matched in onActivityResult, which refreshes the list
					// when the detail screen returns RESULT_OK.
					activity.startActivityForResult(intent, 2000);
					isDetailOpen = true;
				}
			}
		});
		listView.setListViewListener(new NyListView.NyListViewListener() {
			@Override
			public void onRefresh() {
				pageIndex = 1;
				isLoadMore = false;
				requestOrders();
			}
			@Override
			public void onLoadMore() {
				pageIndex++;
				isLoadMore = true;
				// What code 1 routes the response to the append branch of the handler.
				OrderListReq.requestMyOrders(activity.activity, 1,String.valueOf(pageIndex), pageSize, false, false, handler);
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The pull-to-load hint appears only when scrolling stops on the last row after a
				// load-more has reached the last page.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isLastPage
						&& isLoadMore && view.getLastVisiblePosition() == view.getCount()-1) {
						Until.showToast(activity.activity, getString(R.string.pulltoloadmore));
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		initData();
	}

	void initData() {
		// Reads the list that updateListView saves under the same key; with no cache the list view
		// starts a refresh, otherwise the cached orders are shown at once and page 1 is fetched to
		// replace them.
		orderList = (ArrayList<UserYuYueItem>) cache.getAsObject("mPlusList");
		if (orderList == null) {
			listView.startRefresh();
		} else {
			adapter.notifyDataSetChanged();
			updateListView();
			requestOrders();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2000 && resultCode == RESULT_OK) {
			listView.startRefresh();	
		}
		// Cleared for any result, so the next tap can open a detail screen again.
		isDetailOpen = false;
	}

	final void updateListView() {
		if (orderList != null && orderList.size() > 0) {
			cache.put("mPlusList", (ArrayList<UserYuYueItem>) orderList);
			// Pull-to-load is enabled only when the whole list holds exactly pageSize items: with
			// pageSize 10, ten orders enable it and seven disable it.
			if (orderList.size() == Integer.valueOf(pageSize)) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
			adapter.setItems(orderList);
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		} else {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setPullLoadEnable(false);
		}
	}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.textTitle);
		titleView.setText(getString(R.string.myplusorder_title));
		TextView btnBack = (TextView) findViewById(R.id.tvBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	final void requestOrders() {
		// What code 0 makes the handler replace orderList with the parsed page.
		OrderListReq.requestMyOrders(activity, 0, String.valueOf(pageIndex), pageSize, false, false, handler);
	}

	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Created without a looper argument, so messages run on the thread that builds the activity,
	 * where its views are updated.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 0:
					activity.stopLoading();
					if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
						activity.orderList = OrderListReq.parseOrderList(activity.activity, (String) msg.obj);
						activity.updateListView();
					} else {
						Toast.makeText(activity.activity, "您的网络不给力，请下拉重新刷新", Toast.LENGTH_SHORT).show();
					}
					break;
				case 1:
					activity.stopLoading();
					if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
						try {
							JSONObject result = new JSONObject((String) msg.obj);
							// A negative status shows the server's msg and steps pageIndex back,
							// so the next pull-up retries the failed page; for example pageIndex 3
							// returns to 2.
							if (result.getInt("status") < 0) {
								Toast.makeText(activity.activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
								activity.pageIndex--;
							} else {
								List<UserYuYueItem> loadOrderList = OrderListReq.parseOrderList(activity.activity, (String) msg.obj);
								if (loadOrderList != null && loadOrderList.size() > 0) {
									activity.orderList.addAll(loadOrderList);
									activity.adapter.setItems(activity.orderList);
									activity.adapter.notifyDataSetChanged();
									// A page as long as pageSize means more may follow, so loading
									// stays on; a shorter page marks the last page.
									if (loadOrderList.size() == Integer.valueOf(activity.pageSize)) {
										activity.listView.setPullLoadEnable(true);
										activity.isLastPage = false;
									} else {
										activity.listView.setPullLoadEnable(false);
										activity.isLastPage = true;
									}
								} else {
									activity.listView.setPullLoadEnable(false);
									activity.isLastPage = true;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A reply that is not JSON with an int status also rolls the page
							// number back.
							activity.pageIndex--;
						}
					}else {
						Toast.makeText(activity.activity, "您的网络不给力，请上拉重新加载", Toast.LENGTH_SHORT).show();
						activity.pageIndex--;
					}
			}
		}
	};
}
