/*
 * Shows a hospital's departments as two linked lists: first-level departments on the left, and the
 * children of the selected one on the right. Tapping a child opens the doctor list for it.
 * newInstance packs the department list and unit id into the arguments, onCreate unpacks them, and
 * onCreateView binds the views and then either sets up the lists or shows the empty layout. Both
 * adapters read bigDepartments and selectedIndex from this fragment, so a selection change goes
 * through setSelected on the first adapter and is followed by a refresh of the second.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.DoctorListActivity;
import com.zallatra.pkuszh.entity.HospitalHomeItem$HosHome_Bigdepartment_Item;
import com.zallatra.pkuszh.entity.HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import java.io.Serializable;
import java.util.List;

/**
 * 功能: 医院首页科室界面
 **/
public class Hos_departmentFragment extends Fragment {

    /**
     * Shared by both adapters. It is read from the arguments and is null if none were stored under
     * the key.
     */
    List<HospitalHomeItem$HosHome_Bigdepartment_Item> bigDepartments;
    Hos_departmentFragment$KeshiAdapter provinceAdapter;
    Hos_departmentFragment$KeshiChildAdapter cityAdapter;
    String unitId;
    /**
     * Position in bigDepartments that is highlighted on the left and whose children fill the
     * right. It starts at the first department.
     */
    int selectedIndex = 0;

    /**
     * These views are assigned by the view injector, which is why they have package visibility.
     */
    ListView provinceList;
    ListView cityList;
    RelativeLayout noDataLayout;
    LinearLayout listLayout;

    public static Hos_departmentFragment newInstance(String unitId, List<HospitalHomeItem$HosHome_Bigdepartment_Item> hosHome_bigdepartment_items) {
        Hos_departmentFragment fragment = new Hos_departmentFragment();

        Bundle bundle = new Bundle();
        // The cast requires the passed list to be Serializable; if it is not, this line throws
        // ClassCastException.
        bundle.putSerializable("hosHome_bigdepartment_items", (Serializable) hosHome_bigdepartment_items);
        bundle.putString("unit_id", unitId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bigDepartments = (List<HospitalHomeItem$HosHome_Bigdepartment_Item>) getArguments().getSerializable("hosHome_bigdepartment_items");
        unitId = getArguments().getString("unit_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_department_hoshomepage, container, false);
        ButterKnife.inject(this, v);
        // The child adapter calls bigDepartments.get(selectedIndex), which would throw on an empty
        // list. The lists are therefore wired up only when there is at least one department.
        if (bigDepartments != null && bigDepartments.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            setupLists();
        } else {
            listLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the analytics event each time the page becomes visible to the user, not each
        // time the fragment is created.
        if (isVisibleToUser) {
            UmengMobclickAgentUntil.recordEvent(getActivity(), "hospita_department");
        }
    }

    private void setupLists() {
        //初始化一级科室列表
        provinceAdapter = new Hos_departmentFragment$KeshiAdapter(this);
        provinceList.setAdapter(provinceAdapter);
        //初始化二级科室列表
        cityAdapter = new Hos_departmentFragment$KeshiChildAdapter(this);
        cityList.setAdapter(cityAdapter);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceAdapter.setSelected(position);
                // The child adapter reads the new selectedIndex on its next redraw. Without this
                // refresh, the right list would keep showing the previous department's children.
                cityAdapter.notifyDataSetChanged();
            }
        });

        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resolves the tapped child the same way the child adapter does, so the position
                // matches the row that was shown.
                HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item smalldepartment_item = bigDepartments.get(selectedIndex).getList().get(position);
                Intent intent = new Intent(getActivity(), DoctorListActivity.class);
                intent.putExtra("unit_id", unitId);
                intent.putExtra("dep_id", smalldepartment_item.getDep_id());
                intent.putExtra("dep_name", smalldepartment_item.getDep_name());
                startActivity(intent);
            }
        });
    }
}
