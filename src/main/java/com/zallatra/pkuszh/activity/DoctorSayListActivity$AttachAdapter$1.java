/*
 * Click handler for one attachment thumbnail. With a single image it opens the zoom screen for
 * that URL; with several it copies all URLs into an array and opens the pager at the tapped index.
 * An empty image list does nothing.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.view.View;

import com.zallatra.pkuszh.view.photoview.sample.ImageZoomActivity;
import com.zallatra.pkuszh.view.photoview.sample.ViewPagerActivity;

class DoctorSayListActivity$AttachAdapter$1 implements View.OnClickListener{

	final DoctorSayListActivity$AttachAdapter adapter;
	final String imageUrl;
	final int position;

	DoctorSayListActivity$AttachAdapter$1(DoctorSayListActivity$AttachAdapter adapter, String imageUrl,
			int position) {
		super();
		this.adapter = adapter;
		this.imageUrl = imageUrl;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.images.size() == 1) {
			Intent intent = new Intent(adapter.activity.activity,
					ImageZoomActivity.class);
			intent.putExtra("imgUrl", imageUrl);
			adapter.activity.activity.startActivity(intent);
		}else if (adapter.images.size() > 1) {
			// With three images and a tap on the second, paths holds all three URLs and
			// currentPage is 1.
			String[] paths = new String[adapter.images.size()];
			for (int i = 0; i < adapter.images.size(); i++) {
				paths[i] = adapter.images.get(i);
			}
			Intent mIntent = new Intent(adapter.activity.activity,
					ViewPagerActivity.class);
			mIntent.putExtra("imgPaths", paths);
			mIntent.putExtra("currentPage", position);
			adapter.activity.activity.startActivity(mIntent);
		}
	}
}
