/*
 * Feeds the first-level department list. Rows come straight from the fragment's bigDepartments,
 * and the row whose position equals the fragment's selectedIndex is drawn in highlight colors. The
 * adapter keeps no data of its own and reads both fields on every call, so it reflects whatever
 * the fragment currently holds. setSelected is where it writes that shared index, which the
 * second-level adapter also reads.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.HospitalHomeItem$HosHome_Bigdepartment_Item;

/**
 * 一级科室列表
 */
public class Hos_departmentFragment$KeshiAdapter extends BaseAdapter {
    /**
     * Back-reference that supplies the data list, the selected index, the Activity used for
     * inflation and the Resources used for colors.
     */
    final Hos_departmentFragment fragment;

    public Hos_departmentFragment$KeshiAdapter(Hos_departmentFragment hos_departmentFragment) {
        super();
        fragment = hos_departmentFragment;
    }

    @Override
    public Object getItem(int position) {
        return getBigDepartment(position);
    }

    public HospitalHomeItem$HosHome_Bigdepartment_Item getBigDepartment(int position) {
        return (HospitalHomeItem$HosHome_Bigdepartment_Item) fragment.bigDepartments.get(position);
    }

    /**
     * Writes the shared index and redraws only this list, so the caller must also refresh the
     * child list, which reads the same index.
     */
    public void setSelected(int position) {
        fragment.selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and does not reuse convertView, so no state from an earlier
        // row has to be reset.
        convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.department_province_item, parent, false);
        TextView cityNameTextView = (TextView) convertView.findViewById(R.id.txtv_name);
        cityNameTextView.setTextSize(16F);
        HospitalHomeItem$HosHome_Bigdepartment_Item bigdepartment_item = (HospitalHomeItem$HosHome_Bigdepartment_Item) fragment.bigDepartments.get(position);
        // A null entry leaves the name blank but still gets the selection colors below.
        if (bigdepartment_item != null)
            cityNameTextView.setText(bigdepartment_item.getCat_name());
        // Selection is decided on each draw by comparing against the fragment's index, so at most
        // one row is highlighted at a time.
        if (position == fragment.selectedIndex) {
            cityNameTextView.setTextColor(fragment.getResources().getColor(R.color.doctor_university));
            convertView.setBackgroundColor(fragment.getResources().getColor(R.color.function_press_add));
        } else {
            convertView.setBackgroundColor(fragment.getResources().getColor(R.color.supply_bg));
            cityNameTextView.setTextColor(fragment.getResources().getColor(R.color.doctor_hos_level_txt));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return fragment.bigDepartments.size();
    }
}
