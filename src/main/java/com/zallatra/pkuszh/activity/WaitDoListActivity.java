/*
 * Shows the user's pending appointment orders in a pull-to-refresh list, first from a cached copy
 * and then from the server. onCreate binds the views, wires the refresh, load-more, click and
 * scroll listeners, and then calls initData. Each request is given refreshHandler, whose case 0
 * replaces the list and whose case 1 appends a page. updateView shows either the list or the
 * no-data layout, caches the list and starts countdownHandler, which once a second lowers the
 * remaining pay time of unpaid items. The fields pageIndex, noMoreData, isLoadMore and isScrolling
 * carry paging and scroll state between the listeners and the handlers.
 */
package com.zallatra.pkuszh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.adapter.HuanZheAdapter;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.network.NetWork;
import com.zallatra.pkuszh.push.NewMsgNum;
import com.zallatra.pkuszh.request.OrderListReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.listview.NyListView.NyListViewListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 代办的医约界面
 * 
 */
public class WaitDoListActivity extends BaseActivity {

	TextView btnTopBack;

	TextView tvTopTitle;

	TextView tvSuggestion;

	NyListView list;

	TextView empty;
	
	RelativeLayout rl_no_data_layout;
	
	WaitDoListActivity activity;

	/**
	 * Holds the displayed items: it is replaced whole on refresh, appended to on load more, and
	 * walked by countdownHandler.
	 */
	List<UserYuYueItem> orderList;

	/**
	 * Page number sent with each request, starting at 1; onLoadMore raises it before asking, and
	 * the load-more failure branches lower it again.
	 */
	int pageIndex = 1;
	String state = "0";
	/**
	 * Kept as a string for the request, then parsed back to 10 to tell a full page from the last
	 * one.
	 */
	String pageSize = "10";

	HuanZheAdapter adapter;

	/**
	 * isScrolling holds back countdown redraws while the list moves; noMoreData together with
	 * isLoadMore decides the end-of-list tip when scrolling stops.
	 */
	boolean isScrolling = false;
	boolean noMoreData = false;
	boolean isLoadMore = true;
	private ACache cache;
	
	// 判断页面是否打开
	boolean isOrderPageOpen = false;

	@SuppressLint("HandlerLeak")
	Handler refreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 刷新
				stopLoading();

				// An empty reply keeps the old list and only shows the no-data layout with a
				// failure toast; otherwise the parsed list replaces orderList outright.
				if (!StringUtils.isEmptyOrNull(((String) msg.obj))) {
					orderList = OrderListReq.parseUserOrderList(activity,(String) msg.obj);
					
					updateView();

				} else {
					rl_no_data_layout.setVisibility(View.VISIBLE);
					Toast.makeText(activity,getString(R.string.request_failure),Toast.LENGTH_SHORT).show();
				}
				break;

			case 1:// 加载更多

				stopLoading();

				if (!StringUtils.isEmptyOrNull(((String) msg.obj))) {

					try {
						JSONObject jsonObject = new JSONObject((String) msg.obj);
						// A negative status steps pageIndex back, shows the server message and
						// returns before the list or the other load-more state is touched.
						if (jsonObject.getInt("status") < 0) {
							pageIndex--;
							Toast.makeText(activity,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();

							return;
						}

						List<UserYuYueItem> loadOrderList = OrderListReq.parseOrderList(activity, (String) msg.obj);
						// An empty page means the end: load more is switched off and noMoreData is
						// set, so the next idle scroll at the bottom shows a tip.
						if (loadOrderList == null || loadOrderList.size() <= 0) {
							list.setPullLoadEnable(false);
							noMoreData = true;
							return;
						}

						orderList.addAll(loadOrderList);
						adapter.setData(orderList);
						adapter.notifyDataSetChanged();

						// With pageSize 10, a page of 10 items keeps load more on, and a page of 7
						// turns it off.
						if (loadOrderList.size() == Integer
								.valueOf(pageSize)) {// 满页时允许继续加载更多
							list.setPullLoadEnable(true);
							noMoreData = false;
						} else {
							list.setPullLoadEnable(false);
							noMoreData = true;
						}
						
						// 启动倒计时
						if (!countdownHandler.hasMessages(1)) {
							countdownHandler.sendEmptyMessage(1);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					// Undoes the increment made in onLoadMore, for example page 3 back to 2, so
					// the next try asks for the same page.
					pageIndex--;
					Toast.makeText(activity, getString(2131165911),Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};

	
	// 计时器，初始状态都在定时
	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				
				boolean itemChanged = false;
				// Only items with unit_pay_type 1 and state_id 1 or 9 count down; empty fields
				// fall back to 0 and -1, so those items are skipped.
				for(int i=0; i<orderList.size(); i++) {
					UserYuYueItem order = orderList.get(i);
					
					int payType = StringUtils.isEmptyOrNull(order.getUnit_pay_type()) ? 0 : Integer.valueOf(order.getUnit_pay_type());
					int state = -1;
					
					if(!StringUtils.isEmptyOrNull(order.getState_id())) {
						state = Integer.valueOf(order.getState_id());
					}
					
					// 待支付订单的剩余支付时间每秒减一
					if(payType == 1 && (state == 1 || state == 9)) {
						long second = Long.valueOf(order.getPay_time_limit());
						// A limit of 3 becomes 2 and marks a change, which keeps the timer going.
						// A limit of 1 becomes 0 without marking one, so once every counting item
						// reaches 0 the handler stops re-posting itself.
						if(second > 1) {
							itemChanged = true;
							order.setPay_time_limit(String.valueOf(second - 1));
						} else {
							order.setPay_time_limit("0");
						}
					}
				}
				
				// While the list scrolls the values still drop, but the redraw waits for a later
				// tick.
				if(!isScrolling) {
					adapter.notifyDataSetChanged();
				}
				
				if(itemChanged) {
					countdownHandler.sendEmptyMessageDelayed(1, 1000);
				}
				
				break;

			default:
				break;
			}
		}
	};
	
	private void initTopBar() {
		tvTopTitle.setText(getString(R.string.title_yuyue));

		btnTopBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoMainTab();
			}
		});
	}

	final void gotoMainTab() {
		Intent intent = new Intent(activity,TabMainActivity.class);
		TabMainActivity.selectTab(1);
		startActivity(intent);
	}

	final void stopLoading() {
		list.stopRefresh();
		list.stopLoadMore();
	}

	final void updateView() {
		if (orderList != null && orderList.size() > 0) {

			list.setVisibility(View.VISIBLE);
			rl_no_data_layout.setVisibility(View.GONE);

			// This cached copy is what initData shows first the next time the screen is created.
			cache.put("WaitDoListActivity_OrderList", (ArrayList<? extends Object>)orderList);
			
			// Same full-page test as in load more, applied here to the whole refreshed list.
			if (orderList.size() == Integer.valueOf(pageSize)) {// 满页时允许继续加载更多
				list.setPullLoadEnable(true);
			} else {
				list.setPullLoadEnable(false);
			}

			adapter.setData(orderList);
			adapter.notifyDataSetChanged();

			// 启动倒计时
			if (!countdownHandler.hasMessages(1)) {
				// The hasMessages guard keeps a single one-second chain; a second chain would make
				// each counter drop twice per second.
				countdownHandler.sendEmptyMessage(1);
			}
		} else {

			list.setVisibility(View.GONE);
			rl_no_data_layout.setVisibility(View.VISIBLE);
			list.setPullLoadEnable(false);
		}
	}

	void initData() {		
		// 优先缓存数据
		orderList = (ArrayList<UserYuYueItem>) cache.getAsObject("WaitDoListActivity_OrderList");
		
		// Without a cached list a refresh is started. With one, the cached items are shown at once
		// and page 1 is requested quietly, and refreshHandler case 0 replaces them when the reply
		// arrives.
		if(orderList == null) {
			list.startRefresh();
			
		} else {
			adapter.notifyDataSetChanged();
			
			updateView();
			
			// 后台更新队列
			loadOrderList(false);
		}
	}

	/**
	 * The 0 passed here and the 1 passed in onLoadMore line up with the two cases of
	 * refreshHandler.
	 */
	final void loadOrderList(boolean showLoading) {
		OrderListReq.requestOrderListByType(activity,
				0,
				state, String.valueOf(pageIndex), pageSize, false,
				showLoading, refreshHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Clearing the flag re-enables item clicks, which are ignored while an order page opened
		// from this list is still out.
		isOrderPageOpen = false;
		if (resultCode == Activity.RESULT_OK) {
			list.startRefresh();
		}
	}

	@Override
	public void onBackPressed() {
		gotoMainTab();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_list_order);
		
		// ButterKnife.inject must run before any view field is used, and activity and cache must
		// be set before initData reads the cache.
		ButterKnife.inject(this);
		
		activity = this;
		cache = ACache.get(activity);
		
		// 初始化标题栏
		initTopBar();
		
		// 初始化EventBus
		EventBusUtil.registerEventBus(activity);
		NewMsgNum.setCount(activity, "sch", 0);
		
		empty.setText(getString(R.string.wait_do_no_data_msg));
		orderList = new ArrayList<UserYuYueItem>();

		adapter = new HuanZheAdapter(activity, orderList);
		list.setAdapter(adapter);
		list.setPullLoadEnable(false);

		list.setOnScrollListener(new PauseOnScrollListener(QDApplicationContext.imageLoader, true, true));
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Position 0 is skipped and other positions are shifted down by one, so position 3
				// opens orderList.get(2).
				if (position == 0) {
					return;
				}

				if (isOrderPageOpen) {
					return;
				}

				Intent intent = new Intent(activity, OrderPageActivity.class);
				intent.putExtra("yuyue_id",orderList.get(position - 1).getYuyue_id());
				intent.putExtra("userYuYueItem",(Serializable) orderList.get(position - 1));
				
				startActivityForResult(intent,1000);
				isOrderPageOpen = true;
			}
		});

		list.setListViewListener(new NyListViewListener() {

			@Override
			public void onRefresh() {// 刷新

				// A refresh restarts at page 1 and clears isLoadMore, so the end-of-list tip only
				// follows a load more. The loading indicator is requested only when no network
				// connection is reported.
				pageIndex = 1;
				isLoadMore = false;
				
				if (NetWork.isNetworkConnected(activity)) {
					loadOrderList(false);
				} else {
					loadOrderList(true);
				}
			}

			@Override
			public void onLoadMore() {// 加载更多
				pageIndex++;
				isLoadMore = true;
				OrderListReq.requestOrderListByType(activity,1,
						state, String.valueOf(pageIndex),pageSize, false, false, refreshHandler);
			}
		});

		list.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					// 滚动停止

					isScrolling = false;

					// The tip shows only when the last row is visible, that is when
					// getLastVisiblePosition equals getCount() - 1.
					if (noMoreData && isLoadMore) {
						if (view.getLastVisiblePosition() == view.getCount() - 1) {
							Until.showToast(activity, getString(R.string.no_data_tip));
						}
					}

				} else {// 手指正在触摸或手指已经离开，仍有惯性滑动
					// 滚动中

					isScrolling = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		initData();

		// The suggestion bar appears only when the cached flag exists and is false. Clicking it
		// stores true, so the bar is not shown again on a later onCreate.
		if(!StringUtils.isNull(ACache.get(activity).getAsObject("is_click_to_referral"))
				&& !(Boolean) ACache.get(activity).getAsObject("is_click_to_referral")) {
			tvSuggestion.setVisibility(View.VISIBLE);
			tvSuggestion.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, OrderPageActivity.class);
					intent.putExtra("type", "WaitDoListActivity_to_orderpageactivity");

					ACache.get(activity).put("is_click_to_referral", true);
					NewMsgNum.setCount(activity, "docPush", 0);
					tvSuggestion.setVisibility(View.GONE);
					WaitDoListActivity.this.startActivityForResult(intent, 1000);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Removing pending ticks stops countdownHandler from re-posting itself after the activity
		// is gone.
		super.onDestroy();
		
		// 停止倒计时
		countdownHandler.removeMessages(1);
		
		EventBusUtil.unregisterEventBus(activity);
	}

	/**
	 * Any UserYuYueItem event triggers a reload; the event's content is not read.
	 */
	public void onEventMainThread(UserYuYueItem event) {

		list.startRefresh();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A new intent delivered to this activity also reloads the list.
		list.startRefresh();
	}
}
