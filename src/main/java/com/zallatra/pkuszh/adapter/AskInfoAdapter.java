/*
 * Renders a chat-style list of InfoItem messages. Items of type "2" use the right-side bubble
 * layout and all others use the left-side one. Items with classv "2" treat their text as an image
 * URL, loaded through the shared image loader instead of shown as text. Tapping such an image
 * opens ViewPagerOnlineImgActivity with that single URL. Rows are inflated fresh on every getView
 * call.
 */
package com.zallatra.pkuszh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.ViewPagerOnlineImgActivity;
import com.zallatra.pkuszh.entity.InfoItem;

import java.util.List;

public class AskInfoAdapter extends BaseAdapter {
	private List<InfoItem> items;
	Context context;

	public AskInfoAdapter(Context context, List<InfoItem> items) {
		this.items = items;
		this.context = context;
	}
	
	/**
	 * Only replaces the list reference; the list is not redrawn until notifyDataSetChanged is
	 * called.
	 */
	public void setItems(List<InfoItem> items){
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Must stay in step with getItemViewType, which returns only 0 or 1.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// getType must be non-null, since equals is called on it.
		if (items.get(position).getType().equals("2"))
			return 0;
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if (getItemViewType(position) == 0) {
			v = LayoutInflater.from(context).inflate(R.layout.item_hs_chat_r,
					null);
		} else {
			v = LayoutInflater.from(context).inflate(R.layout.item_hs_chat_l,
					null);
		}
		TextView tvText = (TextView) v.findViewById(R.id.chat_text);
		TextView tvTime = (TextView) v.findViewById(R.id.chat_time);
		final InfoItem item = items.get(position);
		// For an image message the text view is hidden and the image view shown; for any other
		// message only the text is set.
		if (item != null && item.getClassv() != null
				&& item.getClassv().equals("2")) {
			// 如果是图片
			ImageView ivImage = (ImageView) v.findViewById(R.id.chat_img);
			tvText.setVisibility(View.GONE);
			ivImage.setVisibility(View.VISIBLE);
			QDApplicationContext.imageLoader.displayImage(item.getText(), ivImage);
			ivImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The viewer takes an array of URLs under the "pics" extra; here the array
					// holds just this message's image.
					String[] params = { item.getText() };
					Intent intent = new Intent(context,
							ViewPagerOnlineImgActivity.class);
					intent.putExtra("pics", (String[]) params);
					context.startActivity(intent);
				}
			});
		} else {
			tvText.setText(item.getText());
		}
		tvTime.setText(item.getTime());
		return v;
	}
}
