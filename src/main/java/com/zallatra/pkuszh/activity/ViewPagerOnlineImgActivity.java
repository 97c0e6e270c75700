/*
 * Full-screen viewer for a list of remote images passed as "imgPaths", or as "pics" plus an
 * optional "prefix". The page count comes from imgPaths when non-empty, otherwise from pics. A
 * page indicator follows the selected page.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.PageIndicatorView;

public class ViewPagerOnlineImgActivity extends BaseActivity implements OnPageChangeListener
{
    ViewPager viewPager;
    int pageCount = 0;
    String[] pics = null;
    /**
     * Empty default so prefix concatenation yields the bare picture name.
     */
    String prefix = "";
    String[] imagePaths = null;
    ViewPagerOnlineImgActivity activity;
    PageIndicatorView indicator;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_online_layout);
        this.activity = this;
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        indicator = (PageIndicatorView)findViewById(R.id.indicator);
        if (getIntent().hasExtra("pics"))
        {
            pics = getIntent().getStringArrayExtra("pics");
        }
        if (getIntent().hasExtra("prefix"))
        {
            prefix = getIntent().getStringExtra("prefix");
        }
        if (getIntent().hasExtra("imgPaths"))
        {
            imagePaths = getIntent().getStringArrayExtra("imgPaths");
        }
        if (imagePaths != null && imagePaths.length > 0)
        {
            pageCount = imagePaths.length;
        }else{
            // Callers must pass "pics" whenever "imgPaths" is absent or empty.
            pageCount = pics.length;
        }
        indicator.setTotalPage(pageCount);
        indicator.setCurrentPage(pageCount);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(new ViewPagerOnlineImgActivity$ImagePagerAdapter(this));
        // Resets the indicator to page 0, matching the pager's first page after setAdapter.
        indicator.setCurrentPage(0);
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {

    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // Keeps the indicator in step with swipes.
        indicator.setCurrentPage(index);
    }

}
