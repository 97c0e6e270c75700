/*
 * Shows a paged list of diseases matching a keyword taken from the launching intent, and opens a
 * detail screen for the tapped item. The list's refresh and load-more callbacks set pageIndex and
 * call loadSearchResults, and the reply comes back to the handler as a string. Page 1 replaces the
 * shown list, and later pages are appended to it. The shared state is pageIndex, the last parsed
 * page in searchResults and the accumulated diseaseItems that the adapter reads. Load-more stays
 * enabled only while the last page came back full, and a failed request offers to cancel or retry
 * that page.
 */
package com.zallatra.pkuszh.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.encyclopedia.DiseaseDetailActivity;
import com.zallatra.pkuszh.entity.DiseaseItem;
import com.zallatra.pkuszh.request.SearchReq;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.view.listview.NyListView;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreIllActivity extends BaseActivity {
    /**
     * Set in onCreate and used as the Context inside the handler, listeners and adapter, so none
     * of them may run before onCreate assigns it.
     */
    SearchMoreIllActivity activity;

    NyListView listView; // 搜索结果列表
    TextView emptyView;
    RelativeLayout noDataLayout; //没有数据时,显示的"没有数据"的页面布局
    HospitalAdapter adapter; // 数据列表的适配器
    /**
     * Starts at 1. onRefresh resets it, onLoadMore increments it, and cancelling a failed
     * load-more rolls it back by one.
     */
    int pageIndex = 1; // 搜索数据的页面索引
    /**
     * Kept as text because it is sent with the request, and parsed with Integer.valueOf wherever a
     * page's size is compared to it.
     */
    String pageSize = "20"; // 搜索数据列表的每页数据量
    List<DiseaseItem> searchResults = new ArrayList<DiseaseItem>(); // 网络请求返回的原始结果列表
    List<DiseaseItem> diseaseItems = new ArrayList<DiseaseItem>(); // 当前页面显示的的病症列表
    String searchKeyword = ""; // 搜索时候的关键字

    /**
     * Only what 1 is handled. msg.obj must be the raw response string, and an empty or null string
     * counts as a failed search.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Stops both indicators, since either a refresh or a load-more may have
                    // produced this reply.
                    stopLoading(); // 停止刷新状态
                    // 成功请求到数据
                    if (!StringUtils.isEmptyOrNull((String)msg.obj)) {
                        searchResults = SearchReq.parseDiseaseList(activity, (String)msg.obj);
                        if (pageIndex == 1) {
                            // 第一页时候显示结果列表
                            UmengMobclickAgentUntil.recordEvent(activity, "search_result_deseaselist1");
                            refreshResultView();
                        } else {
                            if (searchResults!=null && searchResults.size() > 0) {
                                // A full page suggests more results. For example, 20 of 20 enables
                                // load-more, while 13 disables it.
                                if (searchResults.size() == Integer.valueOf(pageSize)) {
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                }
                                diseaseItems.addAll(searchResults);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty later page ends paging, and nothing is appended.
                                listView.setPullLoadEnable(false);
                            }
                        }
                    } else {
                        // 搜索失败
                        DialogManager.showConfirmDialog(activity, 
                                getString(R.string.search_failure_prompt_info),
                                getString(R.string.make_sure_search2),
                                getString(R.string.search_cancel_btn), 
                                getString(R.string.search_again_btn), new CustomAlertDialog.OnCustomClickListener() {
									
									@Override
									public void onClick(CustomAlertDialog customDialog) {
										// Cancelling rolls back the page that failed, so the next
										// load-more asks for it again. For example, if page 3
										// fails, pageIndex becomes 2 and onLoadMore raises it back
										// to 3.
										if (pageIndex > 1) {
											pageIndex--;
										}
										customDialog.dismiss();
									}
								}, new CustomAlertDialog.OnCustomClickListener() {
									
									@Override
									public void onClick(CustomAlertDialog customDialog) {
										// Retrying page 1 goes through the list's refresh path.
										// Later pages call loadSearchResults again with the
										// unchanged pageIndex.
										if (pageIndex == 1) {
		                                    // 第一次搜索
		                                    listView.startRefresh();
		                                } else {
		                                    loadSearchResults();
		                                }
		                                customDialog.dismiss();
									}
								});
                    } // 搜索结果处理end

                    break;
            }
        }
    };

    private void initTitleBar() {
        ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.search_more_illness));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListView() {
        // Without the extra, the search runs with the empty default keyword.
        if (getIntent().hasExtra("search_str")) {
            searchKeyword = getIntent().getStringExtra("search_str");
        }
        adapter = new HospitalAdapter();
        listView.setAdapter(adapter);
        // Load-more stays off until a full page has arrived.
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Position 0 is the header row, so data index equals position minus one. For
                // example, tapping position 1 opens diseaseItems.get(0).
                if (position != 0) { // ListView增加了一个headerView
                    DiseaseItem disease = diseaseItems.get(position-1);
                    Intent intent = new Intent(activity, DiseaseDetailActivity.class);
                    intent.putExtra("ill_id", disease.getIll_id());
                    startActivity(intent);
                }
            }
        });
        listView.setListViewListener(new NyListView.NyListViewListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadSearchResults();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadSearchResults();
            }
        });
        // Starts the first search through the refresh path, which sets pageIndex to 1.
        listView.startRefresh();
    }

    /**
     * 请求当前页的搜索结果
     */
    final void loadSearchResults() {
        // The result is delivered to handler, which reads it as message what 1 with the response
        // string.
        SearchReq.requestFindIll(activity, searchKeyword, String.valueOf(pageIndex),
                pageSize, 1, false, handler);
    }

    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Replaces the shown list with the first page. It shows the list when results exist and the
     * no-data layout otherwise, and sets load-more by the same full-page rule as later pages.
     */
    final void refreshResultView() {
        diseaseItems.clear();
        diseaseItems.addAll(searchResults);
        if (searchResults != null && searchResults.size() > 0) {
            if (searchResults.size() == Integer.valueOf(pageSize)) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_more_ill);
        // Must run before initListView, because listView, emptyView and noDataLayout are only
        // assigned by the injector.
        ButterKnife.inject(this);
        activity = this;

        initTitleBar();
        initListView();
    }

    /**
     * Reads diseaseItems directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    class HospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return diseaseItems.size();
        }

        @Override
        public Object getItem(int position) {
            return diseaseItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public final class ViewHolder {
            public LinearLayout layout;
            public TextView nameText, categoryText;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches child views only for new rows. Recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.activity_search_more_ill_item, parent, false);
                holder = new ViewHolder();
                holder.layout = (LinearLayout) convertView.findViewById(R.id.symptom_layout);
                holder.nameText = (TextView)convertView.findViewById(R.id.symptom_text);
                holder.categoryText = (TextView) convertView.findViewById(R.id.symptom_position_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DiseaseItem diseaseItem = diseaseItems.get(position);
            holder.nameText.setText(diseaseItem.getIll_name());
            holder.categoryText.setText(diseaseItem.getCat_name());

            // Alternates backgrounds by position: even rows such as 0 and 2 get the blue selector,
            // and odd rows get the white one.
            if (position % 2 == 0) {
                holder.layout.setBackgroundResource(R.drawable.person_info_item_rounded_blue_bg_selector);
            } else {
                holder.layout.setBackgroundResource(R.drawable.person_info_item_rounded_white_bg_selector);
            }

            return convertView;
        }
    }
}
