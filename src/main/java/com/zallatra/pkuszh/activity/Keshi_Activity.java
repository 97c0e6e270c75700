/*
 * Presents a two-list picker: a category list whose rows change the selection, and a department
 * list whose row click hands the chosen department back to the caller. On create the activity
 * reads unit_id and unit_name from its intent, builds both adapters over its own list fields and
 * sends the unit-list request, whose reply is handled by requestHandler. That handler replaces the
 * category and department lists from the reply text and redraws the adapters, which keep no copies
 * of their own. Picking a category stores its index and number and asks for a fresh department
 * list through the same handler.
 */
package com.zallatra.pkuszh.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.CatItem;
import com.zallatra.pkuszh.entity.DepItem;
import com.zallatra.pkuszh.entity.UnitItem;
import com.zallatra.pkuszh.request.CityReq;
import com.zallatra.pkuszh.request.FenyuanReq;
import com.zallatra.pkuszh.request.HospitalReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Keshi_Activity extends BaseActivity {

	ListView categoryListView;
	ListView departmentListView;

	MyAdapter categoryAdapter;
	ListAdapter departmentAdapter;
	Keshi_Activity activity;

	List<UnitItem> units;
	List<CatItem> categories;
	List<DepItem> departments;

	/**
	 * Index of the highlighted category row; starting at 0 highlights the first row before any
	 * click.
	 */
	int selectedIndex = 0;
	String depCatNo = "";
	String depCatName = "";
	String pendingValue = "";
	String unitName = "";
	String unitId = "";

	/**
	 * Number of the clicked category; it stays null until a category row is clicked, and it is
	 * passed to the category parser on every what == 1 reply.
	 */
	String selectedCatNo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_keshi);
		getIntent().getExtras();
		unitId = getIntent().getStringExtra("unit_id");
		unitName = getIntent().getStringExtra("unit_name");
		Log.i(unitId, unitName);
		activity = this;

		initTitleBar();

		// Both adapters' getCount methods call size() on these lists whenever the list views lay
		// out, so the lists are created before the adapters are attached.
		units = new ArrayList<UnitItem>();
		categories = new ArrayList<CatItem>();
		departments = new ArrayList<DepItem>();

		categoryListView = (ListView) findViewById(R.id.category_list);
		categoryAdapter = new MyAdapter(this);
		categoryListView.setAdapter(categoryAdapter);

		loadDisplayMetrics();
		departmentListView = (ListView) findViewById(R.id.department_list);
		departmentAdapter = new ListAdapter(this);
		departmentListView.setAdapter(departmentAdapter);
		// The adapter also acts as the scroll listener so that it can rebind the visible rows once
		// scrolling stops.
		departmentListView.setOnScrollListener(departmentAdapter);

		departmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions line up with the departments list because the department adapter
				// counts and binds from that same list.
				DepItem depItem = departments.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("unit_id", depItem.getDep_id());
				bundle.putString("unit_name", depItem.getDep_name());
				// The result reuses the launching intent, with unit_id and unit_name overwritten
				// by the department's id and name, so the caller reads the choice under the keys
				// it sent in.
				activity.setResult(RESULT_OK, getIntent().putExtras(bundle));
				activity.finish();
			}
		});

		// Starts loading; the reply reaches requestHandler, which fills both lists.
		HospitalReq.requestUnitList(activity, true, requestHandler);

	}

	public void loadDisplayMetrics() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
	}

	public void initTitleBar() {
		((TextView) findViewById(R.id.title_view)).setText(unitName);
		findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	/**
	 * Category adapter: it reads the outer categories field on every call, so a list swapped in by
	 * requestHandler shows after the next notifyDataSetChanged.
	 */
	public class MyAdapter extends BaseAdapter {

		final Keshi_Activity activity;

		public MyAdapter(Keshi_Activity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return categories.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A row is inflated only when no recycled view is offered; a recycled row has its
			// text, background and listener rebound below.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(activity.activity);
				convertView = inflater.inflate(R.layout.selector_title, null);
			}

			TextView textView = (TextView) convertView
					.findViewById(2131624174);
			RelativeLayout faltFeature = (RelativeLayout) convertView
					.findViewById(R.id.rl_artical_synopsis);
			textView.setText(categories.get(position).getCat_no());

			// highlight the selected category
			faltFeature.setBackgroundResource(R.drawable.keshi_normal);
			// The normal background is set first on every bind because a recycled row may still
			// carry the selected one; for example, after tapping row 2, row 0 is redrawn normal
			// and row 2 selected.
			if (activity.selectedIndex == position) {
				faltFeature.setBackgroundResource(R.drawable.keshi_selected);
			}

			// The click is attached to the text view and captures this row's position; each bind
			// replaces the listener, so a recycled row reports its current position.
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					activity.selectedIndex = position;
					activity.selectedCatNo = categories.get(position).getCat_no();
					// Redraws every category row so that only the new index shows the selected
					// background.
					categoryAdapter.notifyDataSetChanged();
					// Asks for the department list of the current unit; the reply goes to
					// requestHandler, like the first load.
					FenyuanReq.requestDepListFlagged(activity.activity, activity.unitId, false, requestHandler);
				}
			});

			return convertView;
		}

	}

	/**
	 * Department adapter: it reads activity.departments on every call, keeps no copy, and records
	 * the parent ListView each time getView runs.
	 */
	public class ListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

		final Keshi_Activity activity;

		private volatile boolean isIdle = true;
		ListView listView;

		private Handler imageHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				ImageView imageView = (ImageView) listView.findViewWithTag(activity.selectedCatNo + "." + msg.what);
				Bitmap bitmap = (Bitmap) msg.obj;
				if (imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			};
		};

		public ListAdapter(Keshi_Activity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.departments.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.departments.get(position);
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
			// Every row reports type 1, so any recycled convertView was inflated by the branch
			// below and carries a ViewHolder tag.
			return 1;
		}

		@Override
		public boolean isEnabled(int position) {
			return super.isEnabled(position);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			listView = (ListView) parent;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity.activity).inflate(
						R.layout.activity_send_logistics_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.l_name);
				holder.countView = (TextView) convertView.findViewById(R.id.l_number);
				// The holder is stored on the row so that recycled rows skip the findViewById
				// lookups.
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			DepItem item = activity.departments.get(position);
			holder.nameView.setText(item.getDep_name());

			return convertView;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// When scrolling settles, the adapter marks itself idle and rebinds the visible rows;
			// any other state, touch or fling, marks it busy.
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				isIdle = true;
				notifyDataSetChanged();
				break;

			default:
				isIdle = false;
				break;
			}

		}

		public final class ViewHolder {

			public TextView nameView;
			public TextView countView;
		}
	}

	// what == 1: category and department data, what == 2: department data only
	Handler requestHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The reply text arrives in msg.obj as a String; null and empty are treated alike as a
			// failed request.
			switch (msg.what) {
			case 1:
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					// Both lists are replaced, not appended to, so a repeated reply shows only the
					// newest data.
					activity.categories = FenyuanReq.parseCatItemsByClass(
							activity.activity, (String) msg.obj,
							activity.selectedCatNo);
					activity.departments = FenyuanReq.parseDepItemsByCat(
							activity.activity, (String) msg.obj,
							activity.depCatNo, activity.depCatName);

					loadDisplayMetrics();
					// Both adapters must be notified after the fields are swapped, since they read
					// the fields directly.
					activity.categoryAdapter.notifyDataSetChanged();
					activity.departmentAdapter.notifyDataSetChanged();

				} else {
					// On an empty reply the user chooses between leaving the screen and retrying.
					DialogManager.showConfirmDialog(
							activity.activity,
							getString(R.string.dialog_title_confirm),
							"获取医院列表失败，是否重新获取?",
							getString(R.string.btn_title_cancel),
							getString(2131165400),
							new CustomAlertDialog.OnCustomClickListener() {

								@Override
								public void onClick(CustomAlertDialog dialog) {
									// Cancel closes the whole picker, and no result is set here.
									activity.finish();
									dialog.dismiss();
								}
							},
							new CustomAlertDialog.OnCustomClickListener() {

								@Override
								public void onClick(CustomAlertDialog dialog) {
									// The retry sends the unit-list request again to this same handler.
									HospitalReq.requestUnitList(activity, true,
											requestHandler);
									dialog.dismiss();
								}
							});
				}
				break;
			case 2:

				// An empty department reply is ignored: the current list stays on screen and no
				// retry dialog is shown.
				if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
					activity.departments = FenyuanReq.parseDepItemsByCat(activity.activity, (String) msg.obj, activity.depCatNo, activity.depCatName);
					activity.departmentAdapter.notifyDataSetChanged();
				}

				break;
			default:
				break;
			}
		}
	};
}
