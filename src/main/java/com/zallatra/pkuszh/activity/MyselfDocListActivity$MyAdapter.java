/*
 * Adapts the activity's doctor list to the doc-list rows. Count, items and row data are read from
 * activity.doctors on each call, so the activity can swap or extend that list and then call
 * notifyDataSetChanged. getView inflates a row once, keeps its widgets in a ViewHolder stored in
 * the view's tag, and on reuse only rebinds the data.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.Config;
import com.zallatra.pkuszh.util.StringUtils;

/**
 * 我的服务，适配器
 */
public class MyselfDocListActivity$MyAdapter extends BaseAdapter
{
    /**
     * Set from the parent on each getView call; the image handler searches it for avatars, so it
     * is null until the first row is drawn.
     */
    ListView listView;

    final MyselfDocListActivity activity;
    /**
     * Handler响应调用图片
     */
    private Handler imageHandler = new MyselfDocListActivity$MyAdapter$1(this);

    /**
     * 视图加载器
     */
    private LayoutInflater inflater;

    public MyselfDocListActivity$MyAdapter(MyselfDocListActivity activity, Context context) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return this.activity.doctors.size();
    }

    @Override
    public Object getItem(int i)
    {
        return this.activity.doctors.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Ids are positions, so they do not stay with a doctor when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup root)
    {
        this.listView = ((ListView) root);
        MyselfDocListActivity$MyAdapter$ViewHolder viewHolder;
        if (view == null)
        {
            view = this.inflater
                    .inflate(R.layout.myself_doclist_adapter, root, false);
            viewHolder = new MyselfDocListActivity$MyAdapter$ViewHolder(this, view);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (MyselfDocListActivity$MyAdapter$ViewHolder) view.getTag();
        }
        DoctorItem oneDoctor = (DoctorItem) this.activity.doctors.get(i);
        viewHolder.doctorName.setText(oneDoctor.getDoctor_name());
        viewHolder.title.setText(ApplicationUtil.getDocName(oneDoctor.getZcid(), this.activity.activity));
        viewHolder.hospital.setText(oneDoctor.getUnit_name());
        viewHolder.department.setText(oneDoctor.getDep_name());
        viewHolder.buyDate.setText("服务购买时间：" + oneDoctor.getBuy_time());
        // The new-message tag follows Config.pendingParamsMap: the broadcast receiver adds a
        // doctor id and onItemClick removes it, so each rebind shows the current set.
        if (Config.pendingParamsMap.containsKey(oneDoctor.getDoctor_id()))
        {
            viewHolder.newMsgTag.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.newMsgTag.setVisibility(View.GONE);
        }
        // Only the surplus text 正常 counts as valid and shows the remaining time; any other value
        // shows the expired text and the VIP tag. getSurplus must not be null here, or equals
        // throws.
        if (((DoctorItem) activity.doctors.get(i)).getSurplus().equals("正常"))
        {
            viewHolder.validity.setText(oneDoctor.getTime());
            viewHolder.vipTag.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.validity.setText("已过期");
            viewHolder.vipTag.setVisibility(View.VISIBLE);
        }
        // A null or empty image url shows the default doctor icon directly; otherwise the image
        // loader displays the url with options created from that icon.
        if (!StringUtils.isEmptyOrNull(oneDoctor.getImage()))
        {
            QDApplicationContext.imageLoader.displayImage(oneDoctor
                    .getImage(), viewHolder.avatar, QDApplicationContext.createDisplayOptions(
                    R.drawable.ic_contact_doc_icon));
        }
        else
        {
            viewHolder.avatar.setImageResource(
                    R.drawable.ic_contact_doc_icon);
        }
        return view;
    }

    @Override
    public boolean isEnabled(int type)
    {
        // Rows whose view type is 1 are disabled; all others use BaseAdapter's rule.
        if (1 == getItemViewType(type))
        {
            return false;
        }
        return super.isEnabled(type);
    }

}
