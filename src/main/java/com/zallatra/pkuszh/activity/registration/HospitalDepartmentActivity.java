/*
 * Shows a two-column department picker for one unit. onCreate reads the unit and class extras,
 * binds the views, sets up the top bar and then calls initViews, which wires both lists and sends
 * the department request. The handler parses the reply into catItems, fills depItems from the
 * first category, and shows either the lists or the no-data layout. Tapping a category replaces
 * the department column with that category's children. Tapping a department opens
 * DoctorListActivity. Both adapters read the activity's lists directly, so a list must exist
 * before its adapter is notified.
 */
package com.zallatra.pkuszh.activity.registration;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.DoctorListActivity;
import com.zallatra.pkuszh.activity.hoshomepage.HospitalHomePageActivity;
import com.zallatra.pkuszh.entity.CatItem;
import com.zallatra.pkuszh.entity.DepItem;
import com.zallatra.pkuszh.request.FenyuanReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HospitalDepartmentActivity extends BaseActivity

{
    /**
     * Set in onCreate before anything else uses it; the listeners, the handler and both adapters
     * use it as their context.
     */
    HospitalDepartmentActivity activity;
    // bound by HospitalDepartmentActivity$$ViewInjector
    TextView topRightButton;
    LinearLayout listLayout;
    TextView emptyView;
    RelativeLayout noDataLayout;

    HospitalDepartmentActivity.CatAdapter catAdapter;
    /**
     * The handler replaces this list with a new one; CatAdapter reads it through the activity each
     * time, so it sees the replacement after notifyDataSetChanged.
     */
    List<CatItem> catItems;
    private ListView catListView;

    private HospitalDepartmentActivity.DepChildAdapter depAdapter;
    List<DepItem> depItems;
    private ListView depListView;
    /**
     * Defaults to empty strings, so a missing extra is sent on as "" rather than null.
     */
    String unitId = "";
    private String unitName = "";
    PreferencesHelper preferencesHelper;
    /**
     * Passed both to the department request and, as class_id, to the hospital home page.
     */
    String classId2 = "";
    /*-门诊-挂号-查询科室*/
    private void initViews() {
        // Hidden until the reply arrives; the handler then sets it to VISIBLE or GONE.
        listLayout.setVisibility(View.INVISIBLE);
        catListView = (ListView) findViewById(R.id.catListView);
        // Created before setAdapter because the adapter's getCount reads this list as soon as it
        // is attached.
        catItems = new ArrayList();
        catAdapter = new CatAdapter(activity, activity);
        catListView.setAdapter(catAdapter);
        catListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                catAdapter.setSelectedPosition(position);
                // The old children must be cleared before appending, because addDepItems only
                // adds; without the clear, the new category's rows would follow the previous ones.
                if (!depItems.isEmpty()) {
                    depItems.clear();
                }
                // For example, tapping row 2 highlights that row and fills the right column with
                // catItems.get(2)'s children only.
                addDepItems(catItems.get(position).getList());
            }
        });
        depListView = (ListView) findViewById(R.id.depListView);
        depItems = new ArrayList();
        depAdapter = new HospitalDepartmentActivity.DepChildAdapter(activity, activity);
        depListView.setAdapter(depAdapter);
        depListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes depItems directly; this holds because the adapter's count is
                // depItems.size().
                DepItem item = depItems.get(position);
                Intent i = new Intent(HospitalDepartmentActivity.this, DoctorListActivity.class);
                i.putExtra("unit_id", unitId);
                i.putExtra("dep_id", item.getDep_id());
                i.putExtra("dep_name", item.getDep_name());
                startActivity(i);
            }
        });
        // Sent last, so the lists and adapters already exist when the handler runs.
        requestDepartments();
    }

    /**
     * Appends every item, then notifies once after the loop; the list must be non-null, or the
     * for-each throws.
     */
    final void addDepItems(List<DepItem> list) {
        for (DepItem item : list) {
            depItems.add(item);
        }
        depAdapter.notifyDataSetChanged();
    }

    private void setupTopBar() {
        TextView title = (TextView) findViewById(R.id.tv_top_left);
        title.setText(unitName);
        // The top-right text view is made visible and closes the screen; it is a different view
        // from topRightButton.
        TextView back = (TextView) findViewById(R.id.tv_top_right);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    final void requestDepartments() {
        // The reply is delivered to handler as a message on the main thread.
        FenyuanReq.requestDepListByClass(activity, unitId, classId2, 1, true, handler);
    }

    /**
     * Created as a field while the activity is being constructed on the main thread, so messages
     * run where views may be touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; any other code is ignored.
            switch (msg.what) {
                case 1:
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) msg.obj);
                            // The result is not kept, but getJSONObject throws if "data" is
                            // missing or is not an object, so such a reply goes to the catch. The
                            // same happens if "status" or "msg" is missing.
                            jsonObject.getJSONObject("data");
                            int status = jsonObject.getInt("status");
                            String resp_msg = jsonObject.getString("msg");
                            // Any status of zero or below shows the server's msg as a toast and
                            // leaves the list hidden.
                            if (status > 0) {// request success
                                UmengMobclickAgentUntil.recordEvent(activity, "hospital_department");
                                // The same raw string is parsed a second time, this time into
                                // categories.
                                catItems = FenyuanReq.parseCatItems(activity, (String) msg.obj);
                                if (catItems != null && catItems.size() > 0) {
                                    // Shows the first category's children; CatAdapter's
                                    // selectedPosition starts at 0, so the highlighted row matches
                                    // the column shown.
                                    addDepItems(catItems.get(0).getList());
                                    catAdapter.notifyDataSetChanged();
                                    // 设置列表显示
                                    listLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // 设置无列表显示
                                    listLayout.setVisibility(View.GONE);
                                    // An empty or null category list hides the lists and shows the
                                    // no-data layout.
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }

                                Drawable drawable = getResources().getDrawable(
                                        R.drawable.bt_set_selector);
                                // setCompoundDrawables uses the drawable's bounds as given, so
                                // they are set here to its minimum size; without bounds the icon
                                // would not appear.
                                drawable.setBounds(0, 0, drawable
                                        .getMinimumWidth(), drawable
                                        .getMinimumHeight());
                                // Revealed after any successful reply, even when no categories
                                // came back.
                                topRightButton.setVisibility(View.VISIBLE);
                                topRightButton.setCompoundDrawables(drawable, null,
                                        null, null);
                                topRightButton
                                        .setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                UmengMobclickAgentUntil.recordEvent(activity, "hospitalhomepage");
                                                Intent intent = new Intent(
                                                        HospitalDepartmentActivity.this,
                                                        HospitalHomePageActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("unit_id", unitId);
                                                bundle.putString("class_id", classId2);
                                                // city_id is read from preferences at click time,
                                                // not when the reply arrives.
                                                bundle.putString("city_id",preferencesHelper.getValue("city_id"));
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        });


                            } else {// request failed
                                Until.showToast(activity, resp_msg);

                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the list stays invisible and no
                            // dialog is shown.
                            e.printStackTrace();
                        }
                    } else {
                        // 设置无列表显示
                        listLayout.setVisibility(View.GONE);

                        noDataLayout.setVisibility(View.VISIBLE);
                        // An empty or null reply offers two choices: cancel closes the screen, and
                        // retry sends the same request again.
                        DialogManager.showConfirmDialog(activity,
                                getString(R.string.string_login_failed), getString(R.string.sys_retrieve_data),
                                getString(R.string.string_cancel),
                                getString(R.string.string_retry), new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        activity.finish();
                                        dialog.dismiss();
                                    }
                                }, new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        // The request reuses the same unitId and classId2, and its
                                        // reply comes back to this handler.
                                        activity.requestDepartments();
                                        dialog.dismiss();
                                    }
                                });

                    }
                    break;

            }
        };
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_departments);
        activity = this;
        // Must follow setContentView so the views exist, and follow the activity assignment
        // because it is passed in.
        ButterKnife.inject(activity);
        preferencesHelper=new PreferencesHelper(activity);
        // Each extra is optional; if it is absent, the empty-string default stays.
        if (getIntent().hasExtra("unit_id")) {
            unitId = getIntent().getStringExtra("unit_id");
        }
        if (getIntent().hasExtra("unit_name")) {
            unitName = getIntent().getStringExtra("unit_name");
        }
        if (getIntent().hasExtra("class_id")) {
            classId2 =getIntent().getStringExtra("class_id");
        }
        // Runs before initViews, so unitName is already read from the intent when the title is
        // set.
        setupTopBar();
        initViews();
    }

    /**
     * Left-column adapter over activity.catItems. It renders one row per category and highlights
     * selectedPosition, which starts at 0.
     */
    public class CatAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = 0;
       final HospitalDepartmentActivity activity;

        public CatAdapter(HospitalDepartmentActivity activity,Context context) {
            this.activity=activity;
            inflater = LayoutInflater.from(context);
        }

        public CatItem getCatItem(int position) {
            return (CatItem) activity.catItems.get(position);
        }

        /** 设置选中的position,并通知listView更新 */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return activity.catItems.size();
        }

        @Override
        public Object getItem(int position) {
            return getCatItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, so each row's colours are always set from
            // scratch for its selected or unselected state.
            convertView = inflater.inflate(R.layout.listview_item, parent, false);
            TextView label = (TextView) convertView.findViewById(R.id.listview_items);
            CatItem item = getCatItem(position);
            label.setText(item.getCat_name());
            // For example, with selectedPosition 1, row 1 gets title_bg text on white, and rows 0
            // and 2 get black text on listview_bg.
            if (position == selectedPosition) {
                label.setTextColor(activity.getResources().getColor(R.color.title_bg));
                // 选中时治疗背景的颜色
                convertView.setBackgroundColor(activity.getResources().getColor(R.color.white));
            } else {
                // 未选中项背景色
                convertView.setBackgroundColor(activity.getResources().getColor(R.color.listview_bg));
                // 未选中项文本颜色
                label.setTextColor(activity.getResources().getColor(R.color.black));
            }
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // getItemViewType is not overridden, so BaseAdapter's default of 0 applies and every
            // row is enabled.
            return this.getItemViewType(position) != 1;
        }
    }

    /**
     * Right-column adapter over activity.depItems. It shows each department's name; clicks are
     * handled by the listener set in initViews.
     */
    public class DepChildAdapter extends BaseAdapter {
        final HospitalDepartmentActivity activity;
        private LayoutInflater inflater;

        public DepChildAdapter(HospitalDepartmentActivity activity,Context context) {
            this.activity=activity;
            this.inflater = LayoutInflater.from(context);
        }

        public DepItem getDepItem(int position) {
            return (DepItem) activity.depItems.get(position);
        }

        @Override
        public int getCount() {
            return activity.depItems.size();
        }

        @Override
        public Object getItem(int position) {
            return getDepItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, so only a new row is
            // inflated and looked up.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.depchild_list_item, parent, false);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv_depchild_list_item_label);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final DepItem item = getDepItem(position);
            holder.label.setText(item.getDep_name());
            return convertView;
        }

        /**
         * Caches the label view so a reused row skips findViewById.
         */
        public  final class ViewHolder {
            public TextView label;
        }
    }


}
