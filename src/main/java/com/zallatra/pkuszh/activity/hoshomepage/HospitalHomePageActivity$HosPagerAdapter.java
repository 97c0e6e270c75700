/*
 * Supplies the three tabs of the hospital home page. The titles come from string resources and fix
 * the page count at three, and getItem builds each page's fragment from the activity's current
 * unitId, classId and hospitalInfo. FragmentPagerAdapter calls getItem only when no fragment
 * exists yet for a position, so those values are captured when a page is first created.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zallatra.pkuszh.R;

class HospitalHomePageActivity$HosPagerAdapter extends FragmentPagerAdapter {
    final HospitalHomePageActivity activity;
    String[] titles;

    public HospitalHomePageActivity$HosPagerAdapter(HospitalHomePageActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        titles = new String[] { activity.getString(R.string.hosHome_TabTitleOne), activity.getString(R.string.hosHome_TabTitleTwo), activity.getString(R.string.hosHome_TabTitleThree) };
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
        case 0:
            // getPubcat supplies the department list that is handed to the department tab.
            fragment = Hos_departmentFragment.newInstance(activity.unitId, activity.hospitalInfo.getPubcat());
            break;

        case 1:
            fragment = Hos_ServiceFragment.newInstance(activity.unitId, activity.hospitalInfo.getUnit_name(), activity.classId);
            break;

        case 2:
            fragment = Hos_ContentFragment.newInstance(activity.unitId);
            break;
        }
        // Positions outside 0 to 2 match no case and return null.
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
