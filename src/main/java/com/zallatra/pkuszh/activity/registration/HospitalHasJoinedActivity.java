/*
 * Shows a paged list of hospitals and opens a web screen for the one the user taps.
 * Pull-to-refresh and load-more on the list set the page number and call requestHospitals, which
 * passes the shared handler to HospitalReq. The handler receives the response string as a message
 * with what equal to 1, parses it into loadedItems, and either replaces items (page 1) or appends
 * to them (later pages). The adapter reads items directly, so items is the single list that the
 * paging code and the rows share. ButterKnife.inject must run in onCreate before initListView,
 * because the view fields are null until then.
 */
package com.zallatra.pkuszh.activity.registration;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.WebSame2Activity;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.entity.HospitalItem.ReportType;
import com.zallatra.pkuszh.request.HospitalReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.listview.NyListView;

import java.util.ArrayList;
import java.util.List;

public class HospitalHasJoinedActivity extends BaseActivity {

    // Injected by HospitalHasJoinedActivity$$ViewInjector
    NyListView listView;
    TextView emptyView;
    RelativeLayout noDataLayout;

    HospitalAdapter adapter;

    /**
     * Self-reference used as the Context inside anonymous listeners and the handler, where this
     * would refer to the inner object.
     */
    HospitalHasJoinedActivity activity;

    /**
     * Page of the most recent request: reset to 1 on refresh, raised on load-more, and lowered
     * again when the user cancels the failure dialog on a later page.
     */
    int page = 1;
    /**
     * Kept as a string for the request and parsed back to an int to test whether a response filled
     * a whole page.
     */
    String pageSize = "10";

    /**
     * Holds only the latest parsed page; items holds every row on screen, and loadedItems is
     * copied or appended into it.
     */
    List<HospitalItem> loadedItems = new ArrayList<HospitalItem>();
    List<HospitalItem> items = new ArrayList<HospitalItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hostpital_has_joined);
        // Fills listView, emptyView and noDataLayout, which initListView dereferences next.
        ButterKnife.inject(this);
        activity = this;

        initTitleBar();
        initListView();
    }

    //---------------  初始化界面 ---------------//

    private void initTitleBar() {
        TextView name = (TextView) findViewById(R.id.tv_top_name);
        name.setText(getResources().getString(R.string.inspection_record_title));
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    private void initListView() {
        adapter = new HospitalAdapter(this);
        listView.setAdapter(adapter);
        // Load-more stays off until a response returns a full page.
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position 0 is the list header
                if (position != 0) {
                    // Subtracting one skips the header row, so tapping position 3 opens
                    // items.get(2).
                    final HospitalItem item = items.get(position - 1);
                    // A unit whose id is the string "131" opens a dedicated report screen keyed by
                    // unit id; every other unit opens the generic web screen with the item's url
                    // and a fixed title.
                    if (item.getUnit_id().equals("131")) {
                        Intent intent = new Intent(activity, HospitalReportWebSameActivity.class);
                        intent.putExtra("unit_id", item.getUnit_id());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, WebSame2Activity.class);
                        intent.putExtra("url", item.getUrl());
                        intent.putExtra("title", "检查报告");
                        startActivity(intent);
                    }
                }
            }
        });

        listView.setListViewListener(new NyListView.NyListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at the first page, so the handler replaces the list
                // instead of appending.
                page = 1;
                requestHospitals();

            }

            @Override
            public void onLoadMore() {
                page++;
                requestHospitals();

            }
        });
        listView.autoRefresh();
    }

    final void requestHospitals() {
        HospitalReq.requestJoinInUnitList(activity, String.valueOf(page), pageSize, 1, false, handler);
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // Both indicators are stopped before the body is checked, so they end on
                    // success and on failure alike.
                    stopRefreshing();
                    // A null or empty body counts as a failed request: the list is left as it was,
                    // and the user is offered cancel or retry.
                    if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                        loadedItems = HospitalReq.parseHospitalListGson(activity, (String) msg.obj);
                        // Page 1 rebuilds the whole list through updateViews; later pages are
                        // appended below.
                        if (page == 1) {
                            updateViews();
                        } else {
                            if (loadedItems != null && loadedItems.size() > 0) {
                                // A full page (10 items with pageSize "10") may have more after
                                // it, so load-more is enabled; a short page such as 7 items marks
                                // the end.
                                if (loadedItems.size() == Integer.valueOf(pageSize).intValue()) {
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                }
                                items.addAll(loadedItems);
                                adapter.notifyDataSetChanged();

                            } else {
                                // An empty later page turns load-more off and leaves items
                                // unchanged.
                                listView.setPullLoadEnable(false);
                            }
                        }

                    } else {
                        DialogManager.showConfirmDialog(activity, getString(R.string.tips),
                                getString(R.string.server_connect_failed), getString(R.string.cancel), getString(R.string.retry),
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        // The next load-more advances again, so step back to
                                        // the page that was not loaded.
                                        if (page > 1) {
                                            page--;
                                        }
                                        dialog.dismiss();
                                    }
                                }, new CustomAlertDialog.OnCustomClickListener() {

                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {

                                        // Retry on page 1 restarts the list's refresh; on a later
                                        // page it requests the same page number again.
                                        if (page == 1) {
                                            listView.autoRefresh();
                                        } else {
                                            requestHospitals();
                                        }

                                        dialog.dismiss();
                                    }
                                });
                    }

                    break;

            }
        }
    };

    //---------------  界面刷新 ---------------//

    final void stopRefreshing() {
        // Both are stopped because the same handler serves refresh and load-more responses and
        // does not know which one started the request.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Replaces items with the first page. With results, the list is shown and load-more follows
     * the same full-page rule used for later pages; with none, the list is hidden and noDataLayout
     * is shown in its place.
     */
    final void updateViews() {
        items.clear();
        items.addAll(loadedItems);
        if (loadedItems != null && loadedItems.size() > 0) {
            if (loadedItems.size() == Integer.valueOf(pageSize).intValue()) {
                listView.setPullLoadEnable(true);
            } else {
                listView.setPullLoadEnable(false);
            }

            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Adapter over the activity's items list; rows are inflated from item_hospital and recycled
     * through a ViewHolder stored as each row's tag.
     */
    class HospitalAdapter extends BaseAdapter {

        final HospitalHasJoinedActivity activity;

        HospitalAdapter(HospitalHasJoinedActivity activity) {
            this.activity = activity;
        }

        final public class ViewHolder {
            public TextView nameView;
            public TextView infoView;
            public ImageView image;
            public TextView timeView;
            public TextView statusView;

        }

        @Override
        public int getCount() {
            // activity.items is the same list that getView reads through the outer instance,
            // because the adapter is created with this.
            return activity.items.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row inflates the layout and caches its child views; a recycled row reuses the
            // cached holder, so the findViewById lookups run once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity.activity)
                        .inflate(R.layout.item_hospital, parent, false);
                holder = new ViewHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.hostpital_name);
                holder.infoView = (TextView) convertView.findViewById(R.id.hostpital_desc);
                holder.timeView = (TextView) convertView.findViewById(R.id.hostpital_time);
                holder.statusView = (TextView) convertView.findViewById(R.id.hostpital_status);
                holder.image = (ImageView) convertView.findViewById(R.id.hostpital_image);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HospitalItem item = items.get(position);
            holder.nameView.setText(item.getUnit_name());

            // The optional views are cleared and hidden first so that a recycled row does not keep
            // text from the item it showed before; only the types present in join_arr are shown
            // again.
            holder.timeView.setText("");
            holder.timeView.setVisibility(View.GONE);
            holder.infoView.setText("");
            holder.infoView.setVisibility(View.GONE);
            holder.statusView.setText("");
            holder.statusView.setVisibility(View.GONE);
            List<ReportType> join_arr = item.getJoin_arr();
            if (join_arr != null && join_arr.size() > 0) {
                // Type "3" fills the time view, "4" the description and "5" the status; other
                // types are ignored, and a later entry of the same type overwrites an earlier one.
                for (int i = 0; i < join_arr.size(); i++) {
                    ReportType temp = join_arr.get(i);
                    if (temp.getType().equals("3")) {
                        holder.timeView.setVisibility(View.VISIBLE);
                        holder.timeView.setText(temp.getValue());
                    } else if (temp.getType().equals("4")) {
                        holder.infoView.setVisibility(View.VISIBLE);
                        holder.infoView.setText(temp.getValue());
                    } else if (temp.getType().equals("5")) {
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.statusView.setText(temp.getValue());
                    }
                }
            }
            // The options are rebuilt on every bind, with hospital_default passed for two of the
            // three image arguments.
            DisplayImageOptions options = QDApplicationContext.buildDisplayOptions(
                    2130837974, R.drawable.hospital_default, R.drawable.hospital_default);
            // Called on every bind, not only on inflation, so a recycled row is given the current
            // item's image.
            QDApplicationContext.imageLoader.displayImage(item.getImage(), holder.image, options);

            return convertView;
        }
    }

}
