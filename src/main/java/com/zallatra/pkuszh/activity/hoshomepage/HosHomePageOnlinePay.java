/*
 * Lists a unit's pending online payments and opens a web page to pay a chosen one. onResume calls
 * loadOnlinePayList on every return to the screen, which asks HosHomePageReq.requestPayList for
 * the list with code 0. handler parses the JSON reply into payItems, which
 * HosHomePageOnlinePayAdapter reads directly. Tapping a row copies its fields into a
 * ZhenjianOrderModel and starts WebSameActivity for request 1000, and a RESULT_OK from it triggers
 * another load. An empty reply opens a dialog whose refresh button loads again.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.WebSameActivity;
import com.zallatra.pkuszh.entity.OnLinePayItem;
import com.zallatra.pkuszh.entity.ZhenjianOrderModel;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HosHomePageOnlinePay extends BaseActivity {

	TextView topBackText;
	TextView topTitleText;
	TextView noDataText;
	ListView listView;

	/**
	 * Both fields hold this activity; host serves as the context for requests, dialogs, toasts and
	 * intents.
	 */
	HosHomePageOnlinePay activity;
	HosHomePageOnlinePay host;

	String unitId;
	String title;

	/**
	 * Shared by reference with the adapter, so it must be filled before the adapter is set; it is
	 * created in onCreate, before the first load in onResume.
	 */
	List<OnLinePayItem> payItems;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
						try {
							JSONObject obj = new JSONObject((String) msg.obj);
							int status;
							String errMsg;
							status = obj.getInt("status");
							// Here a positive status means success, unlike the task feedback
							// reply, where 0 does.
							if (status > 0) {
								if(!obj.isNull("data")){
									JSONArray datas = obj.getJSONArray("data");
									int length = datas.length();
									if (length > 0) {
										// Items are replaced only when a non-empty array arrives.
										// A null or empty data field clears the items, hides the
										// list and shows the empty-state text.
										payItems.clear();
										Gson gson = new GsonBuilder().create();
										OnLinePayItem item = new OnLinePayItem();
										for (int i = 0; i < length; i++) {
											// Each array element is turned back into JSON text and
											// handed to Gson to build one OnLinePayItem.
											item = gson.fromJson(datas.get(i).toString(), OnLinePayItem.class);
											payItems.add(item);
										}

										noDataText.setVisibility(View.GONE);
										listView.setVisibility(View.VISIBLE);
										// A new adapter is set on every non-empty load, so the
										// list redraws from the refilled payItems.
										listView.setAdapter(new HosHomePageOnlinePayAdapter(HosHomePageOnlinePay.this, host));

										// The listener reads payItems at tap time, so position
										// refers to the list's current contents.
										listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
											@Override
											public void onItemClick(AdapterView<?> parent, View view,
																	int position, long id) {
												//点击后进入web页面支付

												ZhenjianOrderModel zhenjianOrderModel = new ZhenjianOrderModel();
												zhenjianOrderModel.setCreate_time(payItems.get(position).getCreate_time());
												zhenjianOrderModel.setHealthy_no(payItems.get(position).getHealthy_no());
												zhenjianOrderModel.setHis_pay_no(payItems.get(position).getHis_pay_no());
												zhenjianOrderModel.setId(payItems.get(position).getId());
												zhenjianOrderModel.setItem_name(payItems.get(position).getItem_name());
												zhenjianOrderModel.setOrder_no(payItems.get(position).getOrder_no());
												zhenjianOrderModel.setPay_amt(payItems.get(position).getPay_amt());
												zhenjianOrderModel.setPay_state(payItems.get(position).getPay_state());
												zhenjianOrderModel.setPay_type(payItems.get(position).getPay_type());
												zhenjianOrderModel.setPhone(payItems.get(position).getPhone());
												zhenjianOrderModel.setSelf_pay_amt(payItems.get(position).getSelf_pay_amt());
												zhenjianOrderModel.setSocial_pay_amt(payItems.get(position).getSocial_pay_amt());
												zhenjianOrderModel.setUnit_id(payItems.get(position).getUnit_id());

												// The pay URL, yuyue_id and the copied order model
												// travel as extras to the web page.
												Intent intent = new Intent(host, WebSameActivity.class);
												intent.putExtra("url", payItems.get(position).getPay_url());
												intent.putExtra("yuyue_id", payItems.get(position).getYuyue_id());
												intent.putExtra("zhenjianOrderModel", zhenjianOrderModel);
												// Request code 1000 is what onActivityResult checks
												// before reloading.
												startActivityForResult(intent, 1000);
											}
										});
									}else {
										payItems.clear();
										listView.setVisibility(View.GONE);
										noDataText.setVisibility(View.VISIBLE);
									}
								}else {
									payItems.clear();
									listView.setVisibility(View.GONE);
									noDataText.setVisibility(View.VISIBLE);
								}
							} else {
								// getString throws when msg is absent, so a failure reply without
								// a message ends in the catch below instead of a toast.
								errMsg = obj.getString("msg");
								Toast.makeText(host, errMsg, Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							// A malformed reply offers the same retry as an empty one.
							e.printStackTrace();
							sendEmptyMessage(0);
							return;
						}
					} else {
						DialogManager.showConfirmDialog(host, getString(R.string.get_info_error), "获取失败，是否重新获取?",
								getString(R.string.refresh), getString(R.string.quxiao), new OnCustomClickListener() {

									@Override
									public void onClick(CustomAlertDialog dialog) {
										// 取消
										dialog.dismiss();

									}
								}, new OnCustomClickListener() {

									@Override
									public void onClick(CustomAlertDialog dialog) {
										// 刷新
										loadOnlinePayList();
										dialog.dismiss();
									}
								});
					}
					break;
			}
		}
	};

	final void loadOnlinePayList() {
		// Passes code 0, the case handler reacts to, with true for isShowDialog and false for
		// isShouldCache.
		HosHomePageReq.requestPayList(host, unitId, 0, true, false, handler);
	}

	private void showTitle() {
		topTitleText.setText(title);
	}

	public void finishPage(){
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK from the payment page with request 1000 reloads here; other returns
		// rely on onResume, which also reloads.
		if(resultCode == RESULT_OK ){
			switch (requestCode){
				case 1000:
					loadOnlinePayList();
					break;
			}
		}
	}

	/**
	 * unit_id:机构id
	 * title：标题
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hos_home_page_online_pay_layout);
		ButterKnife.inject(this);
		host = this;
		activity = this;
		payItems = new ArrayList<OnLinePayItem>();

		// getExtras is used without a null check, so the launching intent must carry extras;
		// unit_id and title are read from them.
		unitId = getIntent().getExtras().getString("unit_id");
		title = getIntent().getExtras().getString("title");
		showTitle();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Loading here rather than in onCreate refreshes the list each time the screen comes back
		// to the front.
		loadOnlinePayList();
	}
}
