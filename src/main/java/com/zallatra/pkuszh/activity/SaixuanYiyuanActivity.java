/*
 * Shows a two-pane hospital picker for the city passed in the "city_id" extra, with areas on the
 * left and that area's hospitals on the right. onCreate starts a city request and hands it the
 * activity's MessageHandler. A message with what 1 fills both lists from one response string; what
 * 2 refills only the hospitals, keyed by selectedAreaId. Tapping an area stores its index and id,
 * redraws the left list and requests again. Tapping a hospital returns unit_id and unit_name with
 * result code 3 and closes the screen.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.AreaItem;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.request.CityReq;
import com.zallatra.pkuszh.request.HospitalReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SaixuanYiyuanActivity extends BaseActivity {
	List<AreaItem> areaItems;
	SaixuanYiyuanActivity activity;
	MyAdapter areaAdapter;
	ListView areaListView;
	/**
	 * selectedAreaIndex 0 draws the first area row as current before any tap; selectedAreaId is
	 * the key used to pick hospitals out of every response.
	 */
	int selectedAreaIndex = 0;
	String selectedAreaId = "0";
	String cityId;
	ListView hospitalListView;
	ListAdapter hospitalAdapter;
	List<HospitalItem> hospitalItems;
	/**
	 * Built during field initialisation, so with the no-argument Handler constructor it is bound
	 * to the Looper of the thread creating the activity.
	 */
	Handler handler = new MessageHandler(this);
	
	/**
	 * Holds the row's two TextViews. It is stored as the view tag so a recycled row skips
	 * findViewById.
	 */
	static class ViewHolder {
		public TextView nameView;
		public TextView subtitleView;
		final ListAdapter adapter;
		public ViewHolder(ListAdapter adapter) {
			this.adapter = adapter;
		}
	}

	/**
	 * Finds the row image by the tag selectedAreaId + "." + msg.what and sets the Bitmap in
	 * msg.obj. For example, area "12" and what 5 give the tag "12.5". If no view has that tag,
	 * because the row scrolled away or the area changed, the bitmap is dropped. parentListView is
	 * only set in getView, so a row must have been drawn first.
	 */
	static class ImageHandler extends Handler {
		final ListAdapter adapter;
		ImageHandler(ListAdapter adapter) {
			this.adapter = adapter;
		}
		@Override
		public void handleMessage(Message msg) {
			ImageView img = (ImageView)adapter.parentListView.findViewWithTag(adapter.activity.selectedAreaId + "." + msg.what);
			Bitmap data = (Bitmap)msg.obj;
			if (img != null) {
				img.setImageBitmap(data);
			}
		}
	}

	/**
	 * A static class holding the activity through a field, rather than an anonymous inner Handler.
	 */
	static class MessageHandler extends Handler {
		final SaixuanYiyuanActivity activity;
		
		MessageHandler(SaixuanYiyuanActivity activity) {
			this.activity = activity;
		}
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// areas and hospitals of the city
				if (!StringUtils.isEmptyOrNull((String)msg.obj)) {
					activity.areaItems = HospitalReq.parseUnitAreas(activity.activity, (String)msg.obj);
					activity.hospitalItems = HospitalReq.parseHospitalListByKey(activity.activity, (String)msg.obj, activity.selectedAreaId);
					activity.loadDisplayMetrics();
					// Both adapters read the activity's lists directly, so the lists are replaced
					// before the notify calls.
					activity.areaAdapter.notifyDataSetChanged();
					activity.hospitalAdapter.notifyDataSetChanged();
				} else {
					// A null or empty response offers a retry. Cancel closes the screen; OK
					// repeats the same city request with the same handler.
					DialogManager.showConfirmDialog(activity.activity, activity.getString(R.string.dialog_title), 
							"获取医院列表失败，是否重新获取?", activity.getString(R.string.dialog_cancel_btn_title),
							activity.getString(R.string.dialog_ok_btn_title), new CustomAlertDialog.OnCustomClickListener(){
						@Override
						public void onClick(CustomAlertDialog alertDialog) {
							activity.finish();
							alertDialog.dismiss();
						}
					}, new CustomAlertDialog.OnCustomClickListener(){
						@Override
						public void onClick(CustomAlertDialog alertDialog) {
							HospitalReq.requestUnitListByCity(activity.activity, activity.cityId, true, activity.handler);
							alertDialog.dismiss();
						}
					});
				}
				break;
				
			case 2:
				// hospitals of the selected area
				if (!StringUtils.isEmptyOrNull((String)msg.obj)) {
					activity.hospitalItems = HospitalReq.parseHospitalListByKey(activity.activity, (String)msg.obj, activity.selectedAreaId);
					activity.hospitalAdapter.notifyDataSetChanged();
				}
				break;

			default:
				break;
			}
		}
	}
	
	public void loadDisplayMetrics() {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
	}
	
	public void initTitleBar() {
		TextView titleView = (TextView)findViewById(R.id.titlebar_title);
		titleView.setText("医院列表");
		findViewById(R.id.titlebar_back).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saixuan_yiyuan_layout);
        
        Bundle addBundle = getIntent().getExtras();
        
        activity = this;
        initTitleBar();
        
        // Both lists start empty before the adapters are attached, because each getCount calls
        // size() on them directly.
        areaItems = new ArrayList<AreaItem>();
        hospitalItems = new ArrayList<HospitalItem>();
        areaListView = (ListView)findViewById(R.id.left_listview);
        areaAdapter = new MyAdapter(this);
        areaListView.setAdapter(areaAdapter);
        loadDisplayMetrics();
        cityId = getIntent().getStringExtra("city_id");
        hospitalListView = (ListView)findViewById(R.id.right_listview);
        hospitalAdapter = new ListAdapter(this);
        hospitalListView.setAdapter(hospitalAdapter);
        // The hospital adapter also acts as the scroll listener, so it knows when scrolling stops.
        hospitalListView.setOnScrollListener(hospitalAdapter);
        hospitalListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(activity, SaixuanActivity.class);
				// The click position indexes hospitalItems directly, which matches the adapter's
				// position-to-item mapping.
				HospitalItem item = hospitalItems.get(position);
				Bundle bundle = new Bundle();
				intent.putExtra("unit_id", item.getUnit_id());
				intent.putExtra("unit_name", item.getUnit_name());
				// Result code 3 carries the chosen unit back to the caller; the Bundle is not
				// attached.
				activity.setResult(3, intent);
				activity.finish();
			}
        });
        // The request is sent last, once the adapters and the handler that receive its reply
        // exist.
        HospitalReq.requestUnitListByCity(activity, cityId, true, handler);
    }
        
    /**
     * Draws the hospital names from activity.hospitalItems and tracks whether the list is
     * scrolling.
     */
    public static class ListAdapter extends BaseAdapter implements OnScrollListener {
    	final SaixuanYiyuanActivity activity;
    	ListView parentListView;

    	private Handler imageHandler = new ImageHandler(this);
    	private volatile boolean idle = true;
    	
    	public ListAdapter(SaixuanYiyuanActivity act) {
    		super();
    		this.activity = act;
    	}
    	
		@Override
		public int getCount() {
			return activity.hospitalItems.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.hospitalItems.get(position);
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
			return 1;
		}

		@Override
		public boolean isEnabled(int position) {
			return super.isEnabled(position);
		}
		
		@Override
        public View getView(
                int position, View convertView, ViewGroup parent) {
            View view;
            // Remembers the ListView so that ImageHandler can search it for tagged images.
            parentListView = (ListView)parent;
            // A new row is inflated only when nothing can be recycled; a recycled row already
            // carries its ViewHolder tag.
            if (convertView == null) {
                view = LayoutInflater.from(activity.activity).inflate(R.layout.hospital_item_layout, null);
                // Creates a ViewHolder and store references to the two children views
                // we want to bind data to.
                ViewHolder holder = new ViewHolder(this);
                holder.nameView = (TextView)view.findViewById(R.id.hospital_name);
                holder.subtitleView = (TextView)view.findViewById(R.id.hospital_category);
                view.setTag(holder);
            } else {
                view = convertView;
            }

            ViewHolder holder = (ViewHolder)view.getTag();

            HospitalItem hopspitalItem = activity.hospitalItems.get(position);

            // Only the name is bound; subtitleView is looked up but not filled here.
            holder.nameView.setText(hopspitalItem.getUnit_name());
            
            return view;
        }
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Zero is AbsListView.SCROLL_STATE_IDLE. When scrolling stops, idle is set back to
			// true and the visible rows are rebound.
			if (scrollState != 0) {
				idle = false;
			} else {
				idle = true;
				notifyDataSetChanged();
			}
		}
    }
    
    /**
     * Draws the area names and highlights the row at selectedAreaIndex.
     */
    public static class MyAdapter extends BaseAdapter {
    	final SaixuanYiyuanActivity activity;
    	public MyAdapter(SaixuanYiyuanActivity act) {
    		super();
    		this.activity = act;
    	}
		@Override
		public int getCount() {
			return activity.areaItems.size();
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
			if (convertView == null) {
				convertView = LayoutInflater.from(activity.activity).inflate(R.layout.left_menu_item, null);
			}
			
			TextView tv = (TextView)convertView.findViewById(R.id.track_type_name);
			RelativeLayout relative = (RelativeLayout)convertView.findViewById(R.id.track_list_item);
			tv.setText(activity.areaItems.get(position).getArea_name());
			// The normal background is set first because a recycled row may still carry the
			// highlight from another position.
			relative.setBackgroundResource(R.drawable.menu_item_bg);
			if (activity.selectedAreaIndex == position) {
				relative.setBackgroundResource(R.drawable.menu_cur_item_bg);
			}
			// The listener goes on the text view, not the row, and is replaced on every bind so
			// that it captures the current position.
			tv.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					activity.selectedAreaIndex = position;
					// The id is read from areaItems at click time, before the redraw and the
					// request that depend on it.
					activity.selectedAreaId = activity.areaItems.get(position).getArea_id();
					activity.areaAdapter.notifyDataSetChanged();
					// The reply comes back through the activity's handler; case 2 then filters it
					// by the selectedAreaId set above.
					HospitalReq.requestUnitListPage2(activity.activity, false, activity.handler);
				}
			});
			
			return convertView;
		}
    }
}
