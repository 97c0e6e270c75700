/*
 * Lists the clinic categories of one hospital unit, with a tappable strip of sibling units above
 * them. onCreate reads the unit from the Intent, builds the title bar and the category list, and
 * asks FenyuanReq for the group data, naming the handler for the reply. Message 1 carries the
 * whole group response: it rebuilds units and cats, the title, the info text and, the first time
 * only, the unit grid. Message 2 re-filters cats by the current classId. Tapping a unit
 * re-requests data; tapping a category opens KeshiActivity.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.hoshomepage.HospitalHomePageActivity;
import com.zallatra.pkuszh.entity.CatItem;
import com.zallatra.pkuszh.entity.UnitItem;
import com.zallatra.pkuszh.request.CityReq;
import com.zallatra.pkuszh.request.FenyuanReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.CustomAlertDialog.OnCustomClickListener;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FenYuanActivity extends BaseActivity {
	FenYuanActivity activity;
	/**
	 * Starts as the unit_id extra. A grid tap that picks a different unit replaces it, which
	 * decides whether the grid asks for group or flagged data.
	 */
	String unitId = "";
	String unitName = "";
	/**
	 * Class of the selected grid cell. Category parsing and the KeshiActivity extras both use it,
	 * so it must change together with selectedIndex.
	 */
	String classId = "0";
	/**
	 * Grid position drawn with the red box; message 1 also uses it to pick the class whose
	 * categories are listed.
	 */
	int selectedIndex = 0;
	HorizontalScrollView scrollView;
	TextView infoView;
	GridView gridView;
	MyAdapter gridAdapter;
	ListAdapter catAdapter;
	List<UnitItem> units;
	List<CatItem> cats;
	ListView catListView;
	PreferencesHelper preferences;
	
	/**
	 * Grid adapter that reads activity.units on every call, so replacing that list and calling
	 * notifyDataSetChanged is enough to refresh.
	 */
	public class MyAdapter extends BaseAdapter {
		final FenYuanActivity activity;

		public MyAdapter(FenYuanActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return this.activity.units.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(this.activity).inflate(
						R.layout.griditem_common2, parent, false);
			}

			TextView txt = (TextView) convertView.findViewById(R.id.txt);
			RelativeLayout container = (RelativeLayout) convertView
					.findViewById(R.id.container);
			txt.setText(units.get(position).getClass_name());
			// Recycled cells may still carry the red box, so every cell is reset to sel_box before
			// the selected one is marked again.
			container.setBackgroundResource(R.drawable.sel_box);
			if (selectedIndex == position) {
				container.setBackgroundResource(R.drawable.red_box);
			}

			return convertView;
		}
	}
	
	/**
	 * Category list adapter; like the grid it reads activity.cats live, so the handler can swap in
	 * a new list.
	 */
	public class ListAdapter extends BaseAdapter{
		final FenYuanActivity activity;

		public ListAdapter(FenYuanActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return this.activity.cats.size();
		}

		@Override
		public Object getItem(int position) {
			return this.activity.cats.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows cache their label in a ViewHolder tag, so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(this.activity).inflate(
						R.layout.listitem_cat, parent, false);
				holder = new ViewHolder();
				holder.label = (TextView) convertView
						.findViewById(R.id.label);
				convertView.setTag(holder);
			} else {
				holder  = (ViewHolder) convertView.getTag();
			}

			CatItem ks = this.activity.cats.get(position);
			holder.label.setText(ks.getCat_name());

			return convertView;
		}
		
		@Override
		public boolean isEnabled(int position) {
			return super.isEnabled(position);
		}

		public final class ViewHolder{
			public TextView label;
		}
	}
	
	
	Handler handler = new Handler() {
		@SuppressWarnings("static-access")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// An empty reply asks the user to retry: cancel closes the activity, OK sends the
				// same group request to this handler again.
				if (StringUtils.isEmptyOrNull((String) msg.obj)) {
					DialogManager
							.showConfirmDialog(
									activity,
									getString(R.string.dialog_default_title),
									"获取医院科室列表失败，是否重新获取",
									getString(R.string.cancel_btn_label),
									getString(R.string.ok_btn_label),
									new OnCustomClickListener() {

										@Override
										public void onClick(
												CustomAlertDialog dialog) {

											activity.finish();
											dialog.dismiss();
										}
									},
									new OnCustomClickListener() {

										@Override
										public void onClick(
												CustomAlertDialog dialog) {

											FenyuanReq.requestDepListGroup(activity,
													unitId, true, handler);
											dialog.dismiss();
										}
									});
				} else {
					JSONObject json;

					try {
						json = new JSONObject((String) msg.obj);
						if (json.getInt("status") > 0) {
							final JSONObject data = json.getJSONObject("data");
							units = FenyuanReq.parseUnitItems(activity,
									(String) msg.obj);
							// With no units, cats keep their previous contents. Otherwise classId
							// comes from the unit at selectedIndex, so categories follow the cell
							// last tapped.
							if (units != null
									&& !units.isEmpty()) {
								classId = units.get(selectedIndex)
										.getClass_id();
								cats = FenyuanReq.parseCatItemsByClass(activity, (String) msg.obj, classId);
							}
							
							final TextView title = (TextView)findViewById(R.id.action_more_text);
							title.setVisibility(View.VISIBLE);
							// Same view as title. The icon needs bounds set because
							// setCompoundDrawables draws with the drawable's bounds as they are.
							TextView label = (TextView)findViewById(R.id.action_more_text);
							Resources resources = getResources();
							Drawable icon = resources.getDrawable(R.drawable.right_icon);
							icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
							label.setVisibility(TextView.VISIBLE);
							label.setCompoundDrawables(icon, null, null, null);
							
							title.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(activity, HospitalHomePageActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("unit_id", unitId);
									// The city id is taken from stored preferences, not from this
									// screen's Intent.
									bundle.putString("city_id", preferences.getValue("city_id"));
									intent.putExtras(bundle);
									startActivity(intent);
								}
							});
							((TextView) findViewById(R.id.action_title_text))
									.setText(data.getString("unit_name"));

							String yuyueTime = FenyuanReq.parseYuyueTime(
									activity, (String) msg.obj);
							if (!StringUtils.isEmptyOrNull(yuyueTime)) {
								infoView.setText(yuyueTime);
							} else {
								infoView.setVisibility(View.GONE);
							}
							
							// The grid is built only when there is more than one unit to choose
							// from; a single unit hides the whole scroll strip.
							if (units != null && units.size() > 1) {
								initGrid();
								gridAdapter.notifyDataSetChanged();
							}else{
								scrollView.setVisibility(View.GONE);
							}

							// Runs even when parsing gave no units, so the list always redraws
							// after a successful status.
							catAdapter.notifyDataSetChanged();
							
						} else {
							Toast.makeText(activity, json.getString("msg"),
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				break;
			case 2:
				// An empty reply is ignored and the current list stays on screen.
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					cats = FenyuanReq.parseCatItemsByClass(activity, (String) msg.obj, classId);
					catAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}

	};
	
	public void initGrid() {

		// Runs once: later group responses only refresh the existing adapter, so the width and
		// column count stay those of the first unit list.
		if (gridView == null) {
			gridView = (GridView) findViewById(R.id.grid);
			gridAdapter = new MyAdapter(this);
			gridView.setAdapter(gridAdapter);
			int count = units.size();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			// All units sit in one row of 145dp cells. With 3 units at density 2.0 the grid is 870
			// px wide with 290 px columns, and the HorizontalScrollView scrolls it.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) (145 * count * density), LinearLayout.LayoutParams.MATCH_PARENT);

			gridView.setLayoutParams(params);
			// 计算列宽
			int colWidth = (int) (145 * density);
			gridView.setColumnWidth(colWidth); // 设置列宽
			gridView.setStretchMode(GridView.NO_STRETCH); // 设置拉伸模式
			gridView.setNumColumns(count); // 设置列数

			gridView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String tmpUnitId = units.get(position).getUnit_id();
					// A different unit gets a full group request and a new title. Tapping the unit
					// already shown only asks for flagged data with false in place of true.
					if (!tmpUnitId.equals(unitId)) {
						unitId = tmpUnitId;
						unitName = units.get(position).getClass_name();
						((TextView) findViewById(R.id.action_title_text))
								.setText(unitName);
						FenyuanReq.requestDepListGroup(activity, unitId, true,
								handler);
					} else {
						FenyuanReq.requestDepListFlagged(activity, unitId,
								false, handler);
					}

					// Updated after the request is sent; message 2 filters with classId only when
					// its reply is handled.
					selectedIndex = position;
					classId = units.get(position).getClass_id();
					gridAdapter.notifyDataSetChanged();
				}

			});

			// Clicks the cell whose unit matches the opening unit, so it is highlighted and
			// selectedIndex and classId follow it. Its unitId is unchanged, so this takes the
			// flagged-request branch.
			for (int index = 0; index < count; index++) {
				if (units.get(index).getUnit_id().equals(unitId)) {
					gridView.performItemClick(gridView.getChildAt(index),
							index, 0);
					break;
				}
			}
		}
	}
	
	public void initTitleBar() {
		((TextView) findViewById(R.id.action_title_text)).setText(unitName);
		findViewById(R.id.action_back_text).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {

						finish();
					}
				});
		
		// INVISIBLE keeps the layout space; a successful group response makes the view visible and
		// gives it the home-page link.
		findViewById(R.id.action_more_text).setVisibility(View.INVISIBLE);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenyuan_main);
		activity = this;
		preferences = new PreferencesHelper(activity);
		// Both extras may be absent, in which case these fields become null and overwrite the
		// empty-string defaults.
		unitId = getIntent().getStringExtra("unit_id");
		unitName = getIntent().getStringExtra("unit_name");
		
		// 添加自定义标题
				initTitleBar();
				
				scrollView = (HorizontalScrollView)findViewById(R.id.hscrollview);
				infoView = (TextView)findViewById(R.id.info_text);

				// init grid and list data
				units = new ArrayList<UnitItem>();
				// Empty lists let the adapters report zero rows until the first response arrives.
				cats = new ArrayList<CatItem>();
				
				//init listview
				catListView = (ListView)findViewById(R.id.cat_listview);
				catAdapter = new ListAdapter(activity);
				catListView.setAdapter(catAdapter);
				
				catListView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position,
							long arg3) {
						Intent intent = new Intent(activity, KeshiActivity.class);
						// The tapped row indexes the cats list in use at tap time, the same list
						// the adapter reads.
						CatItem cat = cats.get(position);
						intent.putExtra("unit_id", unitId);
						intent.putExtra("class_id", classId);
						intent.putExtra("cat_id", cat.getCat_no());
						intent.putExtra("cat_name", cat.getCat_name());
						startActivity(intent);
					}
				});

				// request department group list from intenet
				FenyuanReq.requestDepListGroup(activity, unitId, true, handler);
				
	}
}
