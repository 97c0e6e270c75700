/*
 * Shows a list of latest news items fetched through MainRequest each time the fragment resumes,
 * hides the whole news block when no items come back, and opens an item's link in a web page on
 * tap. onCreateView binds views and creates the adapter over an empty items list. loadNews then
 * replaces items from the response and notifies the adapter. The "more" view, wired by the
 * generated injector, calls searchMoreNews.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.NewInformationItem;
import com.zallatra.pkuszh.request.MainRequest;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.ConstantConfig;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.view.ScrollViewIncludeListView2;

import java.util.ArrayList;
import java.util.List;

public class NewInformationFragment extends Fragment {

    TextView tvTitle;
    ScrollViewIncludeListView2 lvNewsListview;
    TextView tvMore;
    RelativeLayout rlNewInformationLayout;
    /**
     * Shared by the adapter and the click listener; loadNews reassigns it with each successful
     * response.
     */
    List<NewInformationItem> items;
    NewInformationAdapter adapter;
    Activity activity;

    private void initListView() {
        items = new ArrayList<>();
        adapter = new NewInformationAdapter();
        lvNewsListview.setAdapter(adapter);
        lvNewsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Appends ConstantConfig.cidParam to the item's link and uses a string resource as
                // the page title.
                ComprehensiveJumpUntil.openWebPage(activity, items.get(position).getLink()
                        + ConstantConfig.cidParam, getResources().getString(2131165822));
            }
        });
    }

    private void loadNews() {
        // The callback runs only after the request completes, so the list keeps its previous
        // contents until then.
        new MainRequest().loadLatestNews(activity, false, new LogicCallback.Callback() {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity entity = response.result;
                try {
                    if (entity.isSuccess()) {
                        if (entity.hasData()) {
                            // Replaces the list the adapter reads, so the notify below is what
                            // makes the new rows appear.
                            items = MainRequest.parseNewInformations(activity, entity.getData());
                            // Only a non-empty list shows the block and redraws; null or empty
                            // hides it.
                            if (items != null && items.size() > 0) {
                                rlNewInformationLayout.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                rlNewInformationLayout.setVisibility(View.GONE);
                            }
                        } else {
                            rlNewInformationLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-success response only shows the server's message; the block's
                        // visibility and list stay as they were.
                        Until.showToast(activity, entity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void searchMoreNews() {
        ComprehensiveJumpUntil.openSendMind(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater.inflate(2130968660, container, false);
        ButterKnife.inject(this, view);
        // Must follow injection, since it sets the adapter on lvNewsListview.
        initListView();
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

        // Refetches on every resume, so the list reflects the server each time the fragment
        // returns.
        loadNews();
    }

    class NewInformationAdapter extends BaseAdapter {

        NewInformationAdapter() {
        }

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).
                        inflate(2130968870, parent,
                                false);

                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Even positions get one background and odd positions the other, e.g. rows 0, 2 and 4
            // share the first; it is set on every call because recycled rows keep their old
            // background.
            if (position % 2 == 0) {
                holder.rlNewInformationItem.setBackgroundDrawable(getResources().getDrawable(2130837633));
            } else {
                holder.rlNewInformationItem.setBackgroundDrawable(getResources().getDrawable(2130837643));
            }

            NewInformationItem item = items.get(position);


            holder.tvTitle.setText(item.getTitle());
            // Tags are hidden when empty or null, and shown again on recycled rows that have them.
            holder.tvTags.setVisibility(StringUtils.isEmptyOrNull(item.getShow_tags()) ? View.GONE : View.VISIBLE);
            holder.tvTags.setText(item.getShow_tags());
            holder.tvTime.setText(item.getShow_time());
            // The shared image loader fills ivImg from the item's image URL.
            QDApplicationContext.imageLoader.displayImage(item.getImage(), holder.ivImg);
            return convertView;
        }

        class ViewHolder {
            ImageView ivImg;
            TextView tvTitle;
            TextView tvTags;
            TextView tvTime;
            RelativeLayout rlNewInformationItem;

            ViewHolder(View root) {
                ButterKnife.inject(this, root);
            }
        }
    }
}
