/*
 * Feeds the second-level list with the sub-departments of whichever first-level department is
 * selected. Every call to getCount, getItem and getView looks up
 * bigDepartments.get(selectedIndex).getList() afresh. The data therefore switches as soon as the
 * fragment's index changes, but the ListView shows the change only after notifyDataSetChanged is
 * called.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.HospitalHomeItem$HosHome_Bigdepartment_Item;
import com.zallatra.pkuszh.entity.HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item;

/**
 * 二级科室列表
 */
public class Hos_departmentFragment$KeshiChildAdapter extends BaseAdapter {
    final Hos_departmentFragment fragment;

    public Hos_departmentFragment$KeshiChildAdapter(Hos_departmentFragment hos_departmentFragment) {
        super();
        fragment = hos_departmentFragment;
    }

    @Override
    public Object getItem(int position) {
        return getSmallDepartment(position);
    }

    public HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item getSmallDepartment(int position) {
        // Position indexes the selected department's child list. For example, with selectedIndex 2
        // and a child list of five entries, positions 0 to 4 are valid.
        return ((HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item) ((HospitalHomeItem$HosHome_Bigdepartment_Item) fragment.bigDepartments.get(fragment.selectedIndex)).getList().get(position));
    }

    @Override
    public int getCount() {
        // This needs bigDepartments to hold at least selectedIndex + 1 entries, which is why the
        // fragment attaches this adapter only when the list is non-empty.
        return ((HospitalHomeItem$HosHome_Bigdepartment_Item) fragment.bigDepartments.get(fragment.selectedIndex)).getList().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on each call rather than reusing convertView.
        convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.department_city_item, parent, false);
        HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item smalldepartment_item = (HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item) ((HospitalHomeItem$HosHome_Bigdepartment_Item) fragment.bigDepartments.get(fragment.selectedIndex)).getList().get(position);
        TextView cityNameTextView = (TextView) convertView.findViewById(R.id.tv_name);
        cityNameTextView.setTextSize(16F);
        // A null child entry leaves the row's text empty.
        if (smalldepartment_item != null)
            cityNameTextView.setText(smalldepartment_item.getDep_name());
        return convertView;
    }
}
