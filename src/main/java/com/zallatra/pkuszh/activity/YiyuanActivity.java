/*
 * Lets the user pick a hospital by area and hands the pick back to the calling screen. onCreate
 * sends the first request, and the handler fills the area list from message 1 and the hospital
 * list from messages 1 and 2. Both adapters read areas, hospitals, selectedIndex and areaId
 * straight from the activity, so the handler only replaces a list and calls notifyDataSetChanged.
 * The type extra decides whether a tap on a hospital returns a result.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.AreaItem;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.request.HospitalReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class YiyuanActivity extends BaseActivity {
	
	List<AreaItem>areas;
	List<HospitalItem>hospitals;
	
	/**
	 * Position of the highlighted area row; it starts at 0, so the first row is highlighted before
	 * any tap.
	 */
	int selectedIndex=0;
	YiyuanActivity self;
	ListView areaListView;
	ListView hospitalListView;
	TextView emptyView;
	LinearLayout hospitalLayout;
	/**
	 * Area key given to parseHospitalListByKey; it stays "0" until an area row is tapped, and both
	 * handler cases parse with whatever value it holds at that moment.
	 */
	String areaId="0";
	/**
	 * Only "KuaisuyuyueActivity" and "BindingCardActivity" make a hospital tap return a result;
	 * any other value leaves taps without effect.
	 */
	String type;  
	MyAdapter areaAdapter;
	ListAdapter hospitalAdapter;
	public void readDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	public void initViews() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("医院列表");

		View followTv = findViewById(R.id.back);
		followTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yiyuan);
		
		Bundle extras = getIntent().getExtras();
		type=extras.getString("type");
		self = this;
		initViews();
		areas=new ArrayList<AreaItem>();
		hospitals=new ArrayList<HospitalItem>();
		areaListView=(ListView) findViewById(R.id.area_list_view);
		emptyView=(TextView) findViewById(R.id.kuaisu_yuyue_empty_tips);
		hospitalLayout=(LinearLayout)findViewById(R.id.yiyuan_hospital_content);
		areaAdapter=new MyAdapter(this);
		areaListView.setAdapter(areaAdapter);
		readDisplayMetrics();
		
		hospitalListView=(ListView) findViewById(R.id.yiyuan_hospital_list);
		hospitalAdapter=new ListAdapter(this);
		hospitalListView.setAdapter(hospitalAdapter);
		hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				
			// Returns the tapped hospital's unit_id and unit_name as an OK result and closes;
			// position indexes hospitals, the same list ListAdapter draws, so the row and the item
			// match.
			if(type.equals("KuaisuyuyueActivity")){
				Intent intent=new Intent(self,KuaisuyuyueActivity.class);
				HospitalItem item=hospitals.get(position);
				intent.putExtra("unit_id", item.getUnit_id());
				intent.putExtra("unit_name", item.getUnit_name());
				self.setResult(RESULT_OK, intent);
				self.finish();
			}
			// Same reply for the card-binding caller; the two checks are independent, so a type
			// that matches neither does nothing.
			if(type.equals("BindingCardActivity")){
				Intent intent2=new Intent(self,BindingCardActivity.class);
				HospitalItem item=hospitals.get(position);
				intent2.putExtra("unit_id", item.getUnit_id());
				intent2.putExtra("unit_name", item.getUnit_name());
				self.setResult(RESULT_OK, intent2);
				self.finish();
			}
			
			}
			
		});
		
		HospitalReq.requestAllUnits(self, true, handler);
	}
	
	// 1: full response with areas and hospitals, 2: hospitals of the selected area
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
			{	
				// A null or empty reply goes to the retry dialog; otherwise areas are parsed
				// first, and hospitals come from the same string only when at least one area
				// exists.
				if(!StringUtils.isEmptyOrNull((String)msg.obj)){
					areas=HospitalReq.parseAreas(self, (String) msg.obj);
					if(areas!=null&&areas.size()>0){
					hospitalLayout.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					hospitals=HospitalReq.parseHospitalListByKey(self, (String)msg.obj,areaId);
					readDisplayMetrics();
					areaAdapter.notifyDataSetChanged();
					hospitalAdapter.notifyDataSetChanged();
					}else{
					hospitalLayout.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);	
					}
				}else{
					// Cancel closes the screen; OK repeats the same request, so another empty
					// reply shows the dialog again.
					DialogManager.showConfirmDialog(self,self.getString(R.string.dialog_title),self.getString(R.string.hospital_callback_retry_msg),self.getString(R.string.cancel),self.getString(R.string.ok),new OnCustomClickListener() {
						
						@Override
						public void onClick(CustomAlertDialog dialog) {
							self.finish();
							dialog.dismiss();
						}
					},new OnCustomClickListener() {
						
						@Override
						public void onClick(CustomAlertDialog dialog) {
							HospitalReq.requestAllUnits(self, true, handler);
							dialog.dismiss();
						}
					});
				}
				break;	

			}
				// Reparses hospitals for the areaId stored by the last area tap; an empty reply
				// keeps the old list on screen and shows no dialog.
				case 2:{
					if(!StringUtils.isEmptyOrNull((String)msg.obj)){
						hospitals=HospitalReq.parseHospitalListByKey(self, (String)msg.obj,areaId);
						hospitalAdapter.notifyDataSetChanged();
					}		
				}
			
			}
			
		}
		
	};
	
	
	
	/**
	 * Draws activity.areas and handles the tap that switches the area.
	 */
	public static class MyAdapter extends BaseAdapter{
		final YiyuanActivity activity;
		
		
		public MyAdapter(YiyuanActivity self) {
				
			activity=self;
		}

		@Override
		public int getCount() {
			return activity.areas.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(convertView==null){
				convertView=LayoutInflater.from(activity.self).inflate(R.layout.area_list_item, null);
			}
			TextView areaText=(TextView) convertView.findViewById(R.id.area_name_text);
			RelativeLayout layout=(RelativeLayout) convertView.findViewById(R.id.area_bg_layout);
			areaText.setText(activity.areas.get(position).getArea_name());
			// The plain background is set on every bind before the selected one, because a
			// recycled row may still carry the selected background from another position.
			layout.setBackgroundResource(R.drawable.area_list_item_bg);
			if(activity.selectedIndex==position){
				layout.setBackgroundResource(R.drawable.area_list_item_selected_bg);
				
			}
		   // Tapping the text stores the captured position and its area id, then redraws the list
		   // to move the highlight. It then calls requestAllUnitsPage2 with the activity's
		   // handler, and message 2 parses with that new areaId.
		   areaText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.selectedIndex=position;
				 activity.areaId=activity.areas.get(position).getArea_id();
				activity.areaAdapter.notifyDataSetChanged();
				HospitalReq.requestAllUnitsPage2(activity.self, false, activity.handler);
			}
		});
			return convertView;
}


};
		
	

	
	/**
	 * Reads activity.hospitals on each call, so it follows whatever list the handler last
	 * assigned.
	 */
	public static class ListAdapter extends BaseAdapter{
		
		final YiyuanActivity activity;
			
		
		public ListAdapter(YiyuanActivity activity) {
			super();
			this.activity = activity;
		}

	

		@Override
		public int getItemViewType(int position) {
			// Every row reports type 1, which is inside the 0..1 range that getViewTypeCount of 2
			// allows, so all rows share one recycling pool.
			return 1;
			
			
		}
		

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getCount() {
			return activity.hospitals.size()!= 0 ? activity.hospitals.size() : 0;
		}
		
		

		@Override
		public boolean isEnabled(int position) {
			return super.isEnabled(position);
		}



		public Object getItem(int position) {
			return activity.hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder = null;
			// A new row gets a ViewHolder stored as its tag; a recycled row reuses it and skips
			// the findViewById lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity.self).inflate(R.layout.hospital_list_item, null);
				holder = new ViewHolder(this);
				holder.nameText = (TextView) convertView.findViewById(R.id.hospital_name_text);
				holder.subText = (TextView) convertView.findViewById(R.id.sub_item_txt);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			HospitalItem item = activity.hospitals.get(position);	
			
			holder.nameText.setText(item.getUnit_name());
			
			
			return convertView;
			
		}
		
		public static final class ViewHolder {
			final ListAdapter owner;
			public TextView nameText;
			public TextView subText;
			public ViewHolder(ListAdapter adapter) {
				super();
				owner = adapter;
			}
		}
		
		

	 }
}
