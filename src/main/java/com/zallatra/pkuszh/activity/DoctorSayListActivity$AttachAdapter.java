/*
 * Adapter for a notice's attachment images, backed by a list of URL strings that is supplied after
 * construction. Each cell is an image view loaded by the application's shared image loader, with a
 * click listener that opens the viewers.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallatra.pkuszh.QDApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class DoctorSayListActivity$AttachAdapter extends BaseAdapter{
	final DoctorSayListActivity activity;
	/**
	 * Starts empty, so getCount is 0 until setImages replaces it. The list passed in is kept by
	 * reference.
	 */
	List<String> images = new ArrayList<String>();
		public DoctorSayListActivity$AttachAdapter(DoctorSayListActivity activity) {
			super();
			this.activity = activity;
		}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return getImageUrl(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are not used here; every item reports 0.
		return 0;
	}
	
	public String getImageUrl(int position){
		return images.get(position);
	}
	
	public void setImages(List<String> images){
		this.images = images;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final String imageUrl = getImageUrl(position); 
		
		// A new 150-pixel square view is built on every call and scaled with center-crop.
		ImageView imageView = new ImageView(activity.activity);
		imageView.setLayoutParams(new AbsListView.LayoutParams(150, 150));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		QDApplicationContext.imageLoader.displayImage(imageUrl, imageView);
		
		// The listener captures the URL and position so a tap knows which image to open.
		imageView.setOnClickListener(new DoctorSayListActivity$AttachAdapter$1(this, imageUrl, position));
		
		return imageView;
	}
	
}
