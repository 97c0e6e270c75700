/*
 * Shows a two-column department picker, with primary departments on one side and the children of
 * the selected primary item on the other. The data comes from two cached lists; if either is
 * missing, a network request is sent and its reply reaches the handler, which parses it, shows it
 * and writes it back to the cache. The primary adapter reads the activity's primaryList field on
 * every call, so reassigning that field takes effect. The child adapter keeps the list object it
 * was built with. Tapping a leaf item either opens the department list, when source is 1, or
 * returns its number and name as the activity result.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.KeShiItem;
import com.zallatra.pkuszh.request.KeshilistReq;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.CustomAlertDialog;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室列表
 */
public class HierarchicalKeshiActivity extends BaseActivity {

    HierarchicalKeshiActivity context;
    /**
     * Stays 0 when the intent has no extra, so a missing extra selects the picker behaviour rather
     * than registration.
     */
    int source;//source 为1时按科室挂号

    /* 一级科室*/
    private ListView primaryListView;
    HierarchicalKeshiActivity.KeshiAdapter primaryAdapter;
    List<KeShiItem> primaryList;

    /* 二级科室*/
    private ListView childListView;
    HierarchicalKeshiActivity.KeshiChildAdapter childAdapter;
    List<KeShiItem> childList;
    ACache cache;

    // set by HierarchicalKeshiActivity$$ViewInjector
    LinearLayout listLayout;
    TextView emptyView;
    RelativeLayout noDataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hierarchical_keshi);
        if (getIntent().hasExtra("to_hierarchicalkeshi_from")) {
            source = getIntent().getIntExtra("to_hierarchicalkeshi_from", -1);
        }
        context = this;
        // Must follow setContentView, since the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);
        cache = ACache.get(this);
        // Needs source already read, because the title text depends on it.
        setupTitleBar();

        setupLists();
    }

    private void setupTitleBar() {
        TextView title = (TextView) findViewById(R.id.tv_title_bar_title);
        // Example: an intent with extra 1 shows the registration title, while no extra (source 0)
        // or any other value shows the select title.
        if (source == 1) {
            title.setText("按科室挂号");
        } else {
            title.setText("选择科室");
        }

        TextView rightView = (TextView) findViewById(R.id.tv_title_bar_right);
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupLists() {
        primaryListView = (ListView) findViewById(R.id.lv_hierachical);
        primaryList = new ArrayList<>();
        primaryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An item with no children is a leaf and is acted on at once; an item with
                // children only fills the second column.
                if (primaryList.get(i).getChild().isEmpty()) {
                    if (source == 1) {
                        ComprehensiveJumpUntil.openDepartmentsList(context, primaryList.get(i));
                    } else {
                        finishWithItem(primaryList.get(i));
                    }
                } else {
                    // Highlights the tapped row; the adapter redraws so the old highlight is
                    // cleared.
                    primaryAdapter.setSelectedPosition(i);
                    //点击此项，二级科室列表显示二级列表
                    if (!childList.isEmpty()) {
                        // Clears in place instead of assigning a new list, because childAdapter
                        // holds this exact list object.
                        childList.clear();
                    }
                    for (KeShiItem subitem : primaryList.get(i).getChild()) {
                        childList.add(subitem);
                    }
                    childAdapter.notifyDataSetChanged();
                }
            }
        });

        childListView = (ListView) findViewById(R.id.lv_sub_keshi);
        childList = new ArrayList<>();
        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (source == 1) {
                    ComprehensiveJumpUntil.openDepartmentsList(context, childList.get(i));
                } else {
                    finishWithItem(childList.get(i));
                }
            }
        });

        // Both keys must be present to skip the request; if either is null, both are replaced with
        // fresh lists, so a half-filled cache is never shown.
        primaryList = (List<KeShiItem>) cache.getAsObject("mkeshiList");
        childList = (List<KeShiItem>) cache.getAsObject("mkeshiChildList");
        if (childList != null && primaryList != null) {
            UmengMobclickAgentUntil.recordEvent(context,"platform_departmentlist");
        } else {
            primaryList = new ArrayList<>();
            childList = new ArrayList<>();
            // Reaches the handler below asynchronously, after the adapters have been created on
            // the next lines.
            KeshilistReq.requestCatList(context, true, handler);
        }

        primaryAdapter = new KeshiAdapter(context);
        // Built after childList's final assignment, so the adapter and the click handlers share
        // one list; the list created earlier in this method is discarded.
        childAdapter = new KeshiChildAdapter(context, childList);

        primaryListView.setAdapter(primaryAdapter);
        childListView.setAdapter(childAdapter);
    }

    /**
     * Has no list of its own and reads the outer primaryList on each call, so the handler's
     * reassignment of that field is picked up by notifyDataSetChanged.
     */
    public class KeshiAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        /**
         * Starts at 0 to match the handler, which fills the child column from the first primary
         * item by default.
         */
        private int selectedPosition = 0;

        public KeshiAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        public KeShiItem getItemAt(int position) {
            return primaryList.get(position);
        }

        public void setSelectedPosition(int pos) {
            selectedPosition = pos;
            notifyDataSetChanged();//刷新
        }

        @Override
        public int getCount() {
            return primaryList.size();
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Inflates a new row on every call and ignores convertView, so rows are never
            // recycled.
            convertView = inflater.inflate(R.layout.item_keshi,viewGroup,false);
            TextView textView = (TextView) convertView.findViewById(R.id.itemName);
            textView.setText(getItemAt(i).getCatName());

            // Only the selected row gets the theme text colour on a white background; every other
            // row is black text on light grey.
            if (i == selectedPosition) {
                textView.setTextColor(getResources().getColor(R.color.textAppTheme));
                convertView.setBackgroundColor(getResources().getColor(R.color.bgWhite));
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.bgGreyLight));
                textView.setTextColor(getResources().getColor(R.color.textBlack));
            }

            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            int type = getItemViewType(position);
            // Returns false only when getItemViewType reports 1, and this adapter does not
            // override getItemViewType.
            if (type == 1) {
                return false;
            } else {
                return super.isEnabled(position);
            }
        }


    }

    public class KeshiChildAdapter extends BaseAdapter {

        private List<KeShiItem> items;
        private LayoutInflater inflater;

        public KeshiChildAdapter(Context context, List<KeShiItem> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }


        public KeShiItem getChildItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return getChildItem(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            convertView = inflater.inflate(R.layout.item_keshi_child,viewGroup,false);
            TextView textView = (TextView) convertView.findViewById(R.id.item_child_name);
            textView.setText(getChildItem(i).getCatName());

            return convertView;
        }
    }

    /**
     * Hands catNo and catName back to the caller with RESULT_OK and closes the screen. It is used
     * only when source is not 1.
     */
    public void finishWithItem(KeShiItem item) {
        //finish with result data
        Intent data = new Intent();
        data.putExtra("catNo", item.getCatNo());
        data.putExtra("catName", item.getCatName());
        this.setResult(RESULT_OK, data);
        this.finish();
    }



    /**
     * Created as a field initializer during construction, so it is bound to the thread that builds
     * the activity and runs this code there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // The only case that is handled. It carries the raw response string in obj, and
                // other message codes are ignored.
                case 1:

                    String str = (String) message.obj;
                    if (StringUtils.isEmptyOrNull(str)) {
                        DialogManager.showConfirmDialog(context, getString(R.string.app_common_hints),
                                getString(R.string.app_common_loadfailure),
                                getString(R.string.app_common_cancel),
                                getString(R.string.app_common_retry),
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                },
                                new CustomAlertDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomAlertDialog dialog) {
                                        // Retry sends the same request with this handler, so its
                                        // reply comes back through this case again.
                                        KeshilistReq.requestCatList(context, true, handler);
                                        dialog.dismiss();
                                    }
                                });
                        // Stops here so that an empty response is never passed to the JSON parser.
                        return;
                    }

                    try {
                        JSONObject jo = new JSONObject(str);
                        int code = jo.getInt("status");
                        // A positive status means success. Zero or a negative value shows the
                        // server's msg text instead.
                        if (code > 0) {
                            UmengMobclickAgentUntil.recordEvent(context,"platform_departmentlist");
                            primaryList = KeshilistReq.parseKeShiItems(context, str);
                            primaryAdapter.notifyDataSetChanged();
                            if(primaryList != null && primaryList.size()>0){
                                // Fills the second column with the children of item 0, matching
                                // the adapter's default selected position.
                                for (KeShiItem subitem : primaryList.get(0).getChild()) { //默认的二级科室
                                    childList.add(subitem);
                                }
                                // Caches both lists with the same lifetime value, so that onCreate
                                // can skip the request next time, because it needs both keys.
                                cache.put("mkeshiList", (ArrayList<KeShiItem>) primaryList, 604800);
                                cache.put("mkeshiChildList", (ArrayList<KeShiItem>) childList, 604800);
                                childAdapter.notifyDataSetChanged(); //显示二级科室
                            }else {
                                // An empty or null parse result hides the two columns and shows
                                // the no-data layout instead.
                                listLayout.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            Toast.makeText(HierarchicalKeshiActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Sends message 1 with a null obj, so it returns through this case with a
                        // null string instead of the parsed text.
                        handler.sendEmptyMessage(1);
                    }

                    break;

                default:
                    break;

            }
        }
    };

}
