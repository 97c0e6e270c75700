/*
 * Pages through the images with a ViewPager. Its adapter makes one PhotoView per page and loads
 * imgPaths[position] into it through ImageLoader. Pages are removed when the pager destroys them
 * and are rebuilt on demand, and the pager opens at currentPage.
 */
package com.zallatra.pkuszh.view.photoview.sample;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallatra.pkuszh.view.photoview.PhotoView;

/**
 * Pages through the images at extra imgPaths, starting at extra currentPage; each zooms with two
 * fingers.
 */
public class ViewPagerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String[] imgPaths = getIntent().getStringArrayExtra("imgPaths");
		ViewPager viewPager = new ViewPager(this);
		setContentView(viewPager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// A missing extra gives an empty pager.
				return imgPaths == null ? 0 : imgPaths.length;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PhotoView photoView = new PhotoView(container.getContext());
				// MATCH_PARENT gives the PhotoView a real size, so its fit runs in onSizeChanged.
				container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				ImageLoader.getInstance().displayImage(imgPaths[position], photoView);
				return photoView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The page's key object is the PhotoView itself.
				return view == object;
			}
		});
		// Set after the adapter, so the page index exists.
		viewPager.setCurrentItem(getIntent().getIntExtra("currentPage", 0));
	}
}
