/*
 * Shows a grid of departments, each with an icon and name, and opens a web page for a tapped
 * department once the user is logged in. onCreateView inflates the layout, binds views through
 * ButterKnife and calls initView, which builds the adapter over the shared keShiItems list.
 * onResume then calls loadDepartments, which fills that list from the ACache entry or from eight
 * built-in departments and tells the adapter to redraw. The inner adapter reads keShiItems
 * directly on every call, so any replacement of the list must be followed by notifyDataSetChanged.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.entity.KeShiItem;
import com.zallatra.pkuszh.util.ACache;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.ConstantPkuszhConfig;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HotDepartmentFragment extends Fragment {
    TextView tvTitle;
    MyGridView gridView;
    LinearLayout llDepartmentLayout;
    Activity activity;
    private Departmentadapter adapter;
    /**
     * Shared by the click listener and the adapter; loadDepartments replaces it as a whole rather
     * than adding to it.
     */
    List<KeShiItem> keShiItems;
    private ACache cache;

    private void initView() {
        // The cache must exist before onResume runs loadDepartments, which reads from it.
        cache = ACache.get(activity);
        // Starts empty so getCount returns zero until onResume loads data, instead of failing on a
        // null list.
        keShiItems = new ArrayList<>();
        adapter = new Departmentadapter(activity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Nothing happens unless ensureLoggedIn returns true; position indexes the current
                // keShiItems, which lines up with the grid because the adapter reads the same
                // list.
                if (ApplicationUtil.ensureLoggedIn(activity)) {
                    KeShiItem item = keShiItems.get(position);
                    String url = ConstantPkuszhConfig.
                            buildDocMainUrl(activity, item.getCatId(), item.getCatName());
                    ComprehensiveJumpUntil.openWebPageWithTitle(activity, url, item.getCatName());
                }
            }
        });
    }

    /**
     * Compares against "-1" only; a null str throws NullPointerException.
     */
    final boolean isUnassignedCode(String str) {
        return str.equals("-1");
    }

    private void loadDepartments() {
        // The cast assumes the cached object is an ArrayList of KeShiItem; a null result is
        // handled by the check below.
        keShiItems = (ArrayList<KeShiItem>) cache.getAsObject("KeShiItems");
        // An absent or empty cache entry falls back to eight fixed departments, each with an empty
        // image so getView picks a bundled icon by catNo.
        if (keShiItems == null || keShiItems.size() <= 0) {
            keShiItems = new ArrayList<>();
            KeShiItem keShiItem = new KeShiItem();
            keShiItem.setCatNo("D01");
            keShiItem.setCatName("妇科");
            keShiItem.setCatId("699");
            keShiItem.setImg("");
            keShiItems.add(keShiItem);
            KeShiItem keShiItem1 = new KeShiItem();
            keShiItem1.setCatNo("I01");
            keShiItem1.setCatName("皮肤科");
            keShiItem1.setCatId("556");
            keShiItem1.setImg("");
            keShiItems.add(keShiItem1);
            KeShiItem keShiItem2 = new KeShiItem();
            keShiItem2.setCatNo("A03");
            keShiItem2.setCatName("消化内科");
            keShiItem2.setCatId("1727");
            keShiItem2.setImg("");
            keShiItems.add(keShiItem2);
            KeShiItem keShiItem3 = new KeShiItem();
            keShiItem3.setCatNo("D02");
            keShiItem3.setCatName("产科");
            keShiItem3.setCatId("42");
            keShiItem3.setImg("");
            keShiItems.add(keShiItem3);
            KeShiItem keShiItem4 = new KeShiItem();
            keShiItem4.setCatNo("E01");
            keShiItem4.setCatName("生殖医学科");
            keShiItem4.setCatId("2730");
            keShiItem4.setImg("");
            keShiItems.add(keShiItem4);
            KeShiItem keShiItem5 = new KeShiItem();
            keShiItem5.setCatNo("M01");
            keShiItem5.setCatName("中医科");
            keShiItem5.setCatId("1589");
            keShiItem5.setImg("");
            keShiItems.add(keShiItem5);
            KeShiItem keShiItem6 = new KeShiItem();
            // This entry's catNo "-2" has its own branch in getView's icon selection.
            keShiItem6.setCatNo("-2");
            keShiItem6.setCatName("普外科");
            keShiItem6.setCatId("761");
            keShiItem6.setImg("");
            keShiItems.add(keShiItem6);
            KeShiItem keShiItem7 = new KeShiItem();
            keShiItem7.setCatNo("X01");
            keShiItem7.setCatName("呼吸内科");
            keShiItem7.setCatId("1738");
            keShiItem7.setImg("");
            keShiItems.add(keShiItem7);
        }
        // Needed because keShiItems was just reassigned; the adapter reads the field on each call.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(2130968637, container, false);
        // Injection must come before initView, which uses gridView.
        ButterKnife.inject(this, view);
        activity = getActivity();
        initView();
        return view;
    }


    /**
     * 在Fragment中使用ButterKnife，需要在onDestroyView中释放绑定。
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so a cache entry written while the fragment was paused shows up
        // when it returns.
        loadDepartments();
    }

    /**
     * Non-static inner class, so it reads the outer keShiItems and activity fields directly.
     */
    class Departmentadapter extends BaseAdapter {
        private LayoutInflater inflater;

        public Departmentadapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return keShiItems.size();
        }

        @Override
        public Object getItem(int position) {
            return keShiItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeShiItem item = keShiItems.get(position);
            ViewHolder holder;
            // Inflates and binds a new cell only when there is no recycled view; a recycled one
            // carries its ViewHolder in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).
                        inflate(2130968638, parent,
                                false);

                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvTitle.setText(item.getCatName());
            // A non-empty image URL is loaded through the shared image loader; otherwise a bundled
            // icon is chosen by catNo, e.g. the fallback entry "D01" has img "" and gets the first
            // drawable branch.
            if (!StringUtils.isEmptyOrNull(item.getImg())) {
                QDApplicationContext.imageLoader.displayImage(item.getImg(), holder.ivImg);
            } else {
                // catNo must be non-null when img is empty, since equals is called on it.
                String catNo = item.getCatNo();
                if (catNo.equals("D01")) {
                    holder.ivImg.setImageResource(2130837728);
                } else if (catNo.equals("D02")) {
                    holder.ivImg.setImageResource(2130837727);
                } else if (catNo.equals("E01")) {
                    holder.ivImg.setImageResource(2130837760);
                } else if (catNo.equals("M01")) {
                    holder.ivImg.setImageResource(2130838226);
                } else if (catNo.equals("A03")) {
                    holder.ivImg.setImageResource(2130837504);
                } else if (catNo.equals("X01")) {
                    holder.ivImg.setImageResource(2130838218);
                } else if (catNo.equals("I01")) {
                    holder.ivImg.setImageResource(2130838220);
                } else if (catNo.equals("-2")) {
                    holder.ivImg.setImageResource(2130838205);
                } else if (isUnassignedCode(catNo)) {
                    holder.ivImg.setImageResource(2130837853);
                }
            }
            return convertView;
        }

        class ViewHolder {
            ImageView ivImg;
            TextView tvTitle;

            /**
             * Binds ivImg and tvTitle through the generated ViewHolder injector.
             */
            ViewHolder(View root) {
                ButterKnife.inject(this, root);
            }
        }
    }
}
