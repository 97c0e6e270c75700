/*
 * Pager adapter serving the fragments built by setupTabs, one per tab, titled visit, free
 * consultation, paid consultation and private doctor.
 */
package com.zallatra.pkuszh.activity.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MyCommentActivity$MyPagerAdapter extends FragmentPagerAdapter {
    final MyCommentActivity activity;

    public MyCommentActivity$MyPagerAdapter(MyCommentActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    public int getCount() {
        // Fixed at 4, so fragments must hold at least four entries before the ViewPager asks for
        // pages; setupTabs adds them before setting this adapter.
        return 4;
    }

    public Fragment getItem(int position) {
        return (Fragment)this.activity.fragments.get(position);
    }

    public CharSequence getPageTitle(int position) {
        String title = "";
        switch(position) {
        case 0:
            title = "就        诊";
            break;
        case 1:
            title = "免费咨询";
            break;
        case 2:
            title = "付费咨询";
            break;
        case 3:
            title = "私人医生";
        }

        return title;
    }
}
