/*
 * Lists the branches of a hospital unit and opens a branch's home page on tap. onCreate binds
 * views, sets the title from the unit_name extra and, when unit_id is given, asks HospitalReq to
 * load the branch list, which replies on handler with what code 1 and the raw JSON text. The
 * handler checks status, swaps the parsed list into items and refreshes the adapter, shows the
 * empty view, shows the server message, or offers a retry on empty data. items is shared by the
 * adapter and the click listener, so both always read the latest list.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.content.Intent;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.hoshomepage.HospitalHomePageActivity;
import com.zallatra.pkuszh.entity.BranchItem;
import com.zallatra.pkuszh.request.HospitalReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BranchHospitalActivity extends BaseActivity {

	ListView listView;
	TextView emptyView;
	
	BranchHospitalActivity activity;
	HospitalAdapter adapter;
	/**
	 * Replaced wholesale by the handler; the adapter reads this field on each call, so a new list
	 * shows after notifyDataSetChanged.
	 */
	List<BranchItem> items = new ArrayList<BranchItem>();
	private String unitId = "";
	String jumpKey = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_hospital);
		// Must precede initData, which uses the injected listView.
		ButterKnife.inject(this);
		
		activity = this;
		initTitleBar();
		initData();
	}
	
	private void initTitleBar(){
		if(getIntent().hasExtra("unit_name")){
			TextView titleView = (TextView) findViewById(R.id.tv_title);
			titleView.setText(getIntent().getStringExtra("unit_name"));
		}
		
		findViewById(R.id.ll_top_close).setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			}
		);
	}
	
	private void initData(){
		if(getIntent().hasExtra("jumpkey")){
			jumpKey = getIntent().getStringExtra("jumpkey");
		}
		if(getIntent().hasExtra("unit_id")){
			unitId = getIntent().getStringExtra("unit_id");
			// The reply arrives through handler on the main thread after onCreate returns, so the
			// adapter set just below exists by then. Without unit_id nothing is requested and the
			// list stays empty.
			loadHospitals();
		}
		adapter = new HospitalAdapter();
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BranchItem item = items.get(position);
				Intent hosIntent = new Intent(activity, HospitalHomePageActivity.class);
				hosIntent.putExtra("unit_id", item.getUnit_id());
				hosIntent.putExtra("class_id", item.getClass_id());
				// Passed on unchanged so the next screen gets the same jump key this one received.
				hosIntent.putExtra("jumpkey", jumpKey);
				startActivity(hosIntent);
			}
		});
	}
	
	/**
	 * Created on the main thread, so replies are handled there and may touch views directly.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1:
					String data = (String)msg.obj;
					if (!StringUtils.isEmptyOrNull(data)) {
						try {
							JSONObject result = new JSONObject(data);
							int status = result.getInt("status");
							String msgString = result.getString("msg");
							// A positive status means success; e.g. {"status":0,"msg":"..."} only
							// shows the msg text as a toast.
							if (status > 0) {
								// The same raw string is parsed again into the list of branch
								// items.
								items = HospitalReq.parseBranchList(activity, (String)msg.obj);
								if(items != null && items.size() > 0){
									adapter.notifyDataSetChanged();
								}else{
									listView.setVisibility(View.GONE);
									emptyView.setVisibility(View.VISIBLE);
								}
							} else {
								Until.showToast(activity, msgString);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Re-posts code 1 without an obj, so the message is handled again with
							// no data.
							handler.sendEmptyMessage(1);
						}
					} else {
						// Confirm reruns the request; cancel only closes the dialog.
						DialogManager.showConfirmDialog(activity, getString(R.string.tip), getString(R.string.network_error) , getString(R.string.tab_app_cancel), getString(R.string.tab_exit_ok), new CustomAlertDialog.OnCustomClickListener() {
							@Override
							public void onClick(CustomAlertDialog dialog) {
								dialog.dismiss();
							}
						}, new CustomAlertDialog.OnCustomClickListener() {
							@Override
							public void onClick(CustomAlertDialog dialog) {
								loadHospitals();
								dialog.dismiss();
							}
						});
					}
					break;
			}
		}
	};
	
	//请求数据
	final void loadHospitals(){
		HospitalReq.requestUnitGroupList(activity, unitId, 1, true, handler);
	}
	
	class HospitalAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return items.size();
		}
		
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// Rows have no own id, so the position serves as one.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HospitalAdapter.ViewHolder holder=null;
		    // Rows are inflated once and their child views cached in a ViewHolder tag; recycled
		    // rows reuse that holder.
		    if (convertView== null) {
		    	convertView=LayoutInflater.from(activity).inflate(R.layout.branch_hospital_item, parent,false);
		    	holder=new HospitalAdapter.ViewHolder();
		    	holder.titleText=(TextView)convertView.findViewById(R.id.tv_name);
		    	holder.addressText=(TextView)convertView.findViewById(R.id.tv_address);
		    	holder.phoneText=(TextView)convertView.findViewById(R.id.tv_phone);
		    	holder.addressLayout=(RelativeLayout)convertView.findViewById(R.id.rl_address);
		    	holder.phoneLayout=(RelativeLayout)convertView.findViewById(R.id.rl_phone);
		    	convertView.setTag(holder);
		    }
		    else{
		    	holder=(HospitalAdapter.ViewHolder)convertView.getTag();
		    }
		    
		    BranchItem item=(BranchItem)items.get(position);
		    holder.titleText.setText(item.getClass_name());
		    
		    // Rows without an address or phone hide that whole block; the else branches make it
		    // visible again because a recycled row may have hidden it.
		    if(StringUtils.isEmptyOrNull(item.getAddress())){
		    	holder.addressLayout.setVisibility(View.GONE);
			}else{
				holder.addressLayout.setVisibility(View.VISIBLE);
				holder.addressText.setText(item.getAddress());
			}
		    
		    if(StringUtils.isEmptyOrNull(item.getPhone())){
		    	holder.phoneLayout.setVisibility(View.GONE);
			}else{
				holder.phoneLayout.setVisibility(View.VISIBLE);
				holder.phoneText.setText(item.getPhone());
			}
		    
		    return convertView;
		}
		
	  public final class ViewHolder{
			public TextView titleText;
			public TextView addressText;
			public TextView phoneText;
			public RelativeLayout addressLayout;
			public RelativeLayout phoneLayout;
		}
	}
}
