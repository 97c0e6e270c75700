/*
 * Shows two paged order lists on one screen, switched by a radio button. The first list is loaded
 * through requestPayInfoByPhone as the screen opens; the second is loaded through requestTradeList
 * the first time its radio button is checked. Each list's refresh and load-more listeners send a
 * request carrying a message code, and one static handler routes the replies by that code. Codes 0
 * and 1 belong to the first list and codes 2 and 3 to the second; the even code replaces the list
 * and the odd code appends to it. Page counters advance before a load-more request and step back
 * when it fails, so the next attempt asks for the same page.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.adapter.ConsumptionAdapter;
import com.zallatra.pkuszh.adapter.ZhenjianOrderAdapter;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.entity.ZhenjianOrderModel;
import com.zallatra.pkuszh.request.OrderListReq;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.listview.NyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费明细页
 */
public class ConsumptionActivity extends BaseActivity {

	/**
	 * Static and shared by every request call. It is created in initHandler, which onCreate runs
	 * before initViews so the listeners pass a non-null handler, and it is cleared in onDestroy.
	 */
	static Handler handler = null;
	
	NyListView pulltorefresh;
	NyListView appointlist;
	
	TextView tvempty;
	TextView tvappointempty;
	
	ZhenjianOrderAdapter adapter;
	ConsumptionAdapter adapter2;
	
	List<ZhenjianOrderModel> orderList;
	List<UserYuYueItem> orderListxj;
	
	/**
	 * Page numbers for the first and second lists; each is reset to 1 on refresh and incremented
	 * before a load-more request.
	 */
	int currentPage = 1;
	int currentPage2 = 1;
	
	private String orderStatus = "0";
	
	/**
	 * Kept as a string for the request. A reply with exactly this many items (10) is taken to mean
	 * another page may exist.
	 */
	String pageSize = "10";
	
	/**
	 * Stays true until the second list has been refreshed once, so checking its radio button again
	 * does not reload it.
	 */
	boolean isfirst = true;
	
	/**
	 * action is passed through as the reply's message code: 2 for refresh, 3 for load more. The
	 * page sent is always currentPage2.
	 */
	final void loadOrders(int action) {
		OrderListReq.requestTradeList(mContext,action, orderStatus,
				String.valueOf(currentPage2), pageSize, false, false, handler);
	}

	private void initTitleBar() {
		((TextView) findViewById(R.id.title_tv)).setText("消费明细");
		((TextView) findViewById(R.id.titlebar_image_left))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
	private void initViews() {
		pulltorefresh = ((NyListView) findViewById(R.id.pulltorefresh));
		tvempty = ((TextView) findViewById(R.id.tv_empty));
		tvempty.setText("您还没有诊间支付订单！");
		
		orderList = new ArrayList<ZhenjianOrderModel>();

		adapter = new ZhenjianOrderAdapter(mContext,orderList);
		pulltorefresh.setAdapter(adapter);
		// Load more starts disabled and is enabled only after a full page arrives.
		pulltorefresh.setPullLoadEnable(false);
		pulltorefresh
				.setListViewListener(new NyListView.NyListViewListener() {
					@Override
					public void onRefresh() {
						currentPage = 1;
						OrderListReq.requestPayInfoByPhone(mContext,0, String.valueOf(currentPage),pageSize, false, false, handler);

					}

					@Override
					public void onLoadMore() {
						currentPage++;
						OrderListReq.requestPayInfoByPhone(mContext,1, String.valueOf(currentPage),pageSize, false, false, handler);
					}
				});
		// Starts the first list's initial load as the screen opens.
		pulltorefresh.startRefresh();
		
		appointlist = ((NyListView) findViewById(R.id.appointlist));
		tvappointempty = ((TextView) findViewById(R.id.tv_appoint_empty));
		tvappointempty.setText("您还没有服务收费订单！");
		
		orderListxj = new ArrayList<UserYuYueItem>();
		adapter2 = new ConsumptionAdapter(mContext,orderListxj);
		appointlist.setAdapter(adapter2);
		appointlist.setPullLoadEnable(false);
		appointlist
				.setListViewListener(new NyListView.NyListViewListener() {
					@Override
					public void onRefresh() {
						currentPage2 = 1;
						loadOrders(2);
					}
					
					@Override
					public void onLoadMore() {
						currentPage2++;
						loadOrders(3);
					}
				});
		
		((RadioButton) findViewById(R.id.rbdoct))
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if(isChecked)
						{
							findViewById(R.id.appointlist_layout).setVisibility(View.VISIBLE);
							findViewById(R.id.pulltorefresh_layout).setVisibility(View.INVISIBLE);
							// The second list is loaded lazily, only the first time it is shown.
							if(isfirst){
								appointlist.startRefresh();
								isfirst = false;
							}
						}else{
							findViewById(R.id.appointlist_layout).setVisibility(View.INVISIBLE);
							findViewById(R.id.pulltorefresh_layout).setVisibility(View.VISIBLE);
						}
					}
				});
	}
	
	

	final void stopOrderRefresh() {
		pulltorefresh.stopRefresh();
		pulltorefresh.stopLoadMore();
	}
	final void stopAppointmentRefresh() {
		appointlist.stopRefresh();
		appointlist.stopLoadMore();
	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0: {
					stopOrderRefresh();
					if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
						orderList = OrderListReq.parseZhenjianOrders(mContext,
								(String) msg.obj);
						if (orderList != null && orderList.size() > 0) {
							// Example: 10 items equals pageSize, so load more is enabled; 7 items
							// means this is the last page, so it is disabled.
							if(orderList.size()==Integer.valueOf(pageSize)){
								pulltorefresh.setPullLoadEnable(true);
							}else{
								pulltorefresh.setPullLoadEnable(false);
							}
							// On refresh the parsed list replaces orderList, so later load-more
							// pages are appended to this new list.
							adapter.setItems(orderList);
							adapter.notifyDataSetChanged();
						} else {
							pulltorefresh.setPullLoadEnable(false);
						}
					} else {
						Toast.makeText(mContext, "您的网络不给力，请下拉重新刷新",
								Toast.LENGTH_SHORT).show();
					}
					// Set after every refresh so the empty text shows when the adapter has no
					// rows.
					pulltorefresh.setEmptyView(tvempty);
				}
				break;
				case 1: {
					stopOrderRefresh();
					if (!StringUtils.isEmptyOrNull((String) msg.obj)) {		
						try {
							JSONObject object = new JSONObject((String) msg.obj);
							// A negative status, or a body that is not JSON with a status, rolls
							// currentPage back so the next load more asks for the same page; the
							// break leaves the switch.
							int status = object.getInt("status");
							if (status < 0)	{
								String errorMsg = object.getString("msg");

								Toast.makeText(mContext, errorMsg,
										Toast.LENGTH_SHORT).show();
								currentPage--;
								break;
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
							currentPage--;
							break;
						}
						
						List<ZhenjianOrderModel> newList = OrderListReq
								.parseZhenjianOrders(mContext, (String) msg.obj);
						if (newList != null && newList.size() > 0) {
							if(newList.size()==Integer.valueOf(pageSize)){
								pulltorefresh.setPullLoadEnable(true);
							}else{
								pulltorefresh.setPullLoadEnable(false);
							}
							// Pages are appended in the order they arrive; nothing here removes
							// duplicates.
							orderList.addAll(newList);
							adapter.setItems(orderList);
							adapter.notifyDataSetChanged();
						} else {
							pulltorefresh.setPullLoadEnable(false);
						}
					} else {
						// An empty reply rolls back the page number that onLoadMore advanced.
						currentPage--;
						Toast.makeText(mContext, "您的网络不给力，请上拉重新加载",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
				
				case 2: 
					stopAppointmentRefresh();
					if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
						// Same replace-on-refresh rule as message 0, applied to the second list
						// and its adapter.
						orderListxj = OrderListReq.parseOrderList(mContext, (String) msg.obj);
						if (orderListxj != null && orderListxj.size() > 0) {
							if(orderListxj.size()==Integer.valueOf(pageSize)){
								appointlist.setPullLoadEnable(true);
							}else{
								appointlist.setPullLoadEnable(false);
							}
							adapter2.setItems(orderListxj);
							adapter2.notifyDataSetChanged();
						} else {
							appointlist.setPullLoadEnable(false);
						}
					} else {		
						Toast.makeText(mContext, "您的网络不给力，请下拉重新刷新",
								Toast.LENGTH_SHORT).show();
					}
					appointlist.setEmptyView(tvappointempty);
					break;
				case 3: {
					stopAppointmentRefresh();
					if (!StringUtils.isEmptyOrNull((String) msg.obj)) {		
						try {
							JSONObject object = new JSONObject((String) msg.obj);
							int status = object.getInt("status");
							if (status < 0)	{
								String errorMsg = object.getString("msg");

								Toast.makeText(mContext, errorMsg,
										Toast.LENGTH_SHORT).show();
								// Same rollback as message 1, applied to the second list's
								// counter.
								currentPage2--;
								break;
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
							currentPage2--;
							break;
						}
						
						List<UserYuYueItem> dset = OrderListReq
								.parseOrderList(mContext, (String) msg.obj);
						if (dset != null && dset.size() > 0) {
							if(dset.size()==Integer.valueOf(pageSize)){
								appointlist.setPullLoadEnable(true);
							}else{
								appointlist.setPullLoadEnable(false);
							}
							orderListxj.addAll(dset);
							adapter2.setItems(orderListxj);
							adapter2.notifyDataSetChanged();
						} else {
							appointlist.setPullLoadEnable(false);
						}
					} else {
						currentPage2--;
						Toast.makeText(mContext, "您的网络不给力，请上拉重新加载",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
				
				default:
					break;
				}
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumption);

		initTitleBar();
		initHandler();
		initViews();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending replies so none reach the views of a destroyed activity, then clears the
		// static reference so it no longer holds this activity.
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}
}
