/*
 * Footer row for the load-more area of NyExpandableListView. It inflates one footer layout and
 * keeps three inner views: a content area whose height and bottom margin the list drives during a
 * pull, an end view, and a hint text. The list calls setBottomMargin while dragging or animating,
 * and setState to switch between the ready hint and the end view. It calls collapse or expand when
 * load-more is turned off or on.
 */
package com.zallatra.pkuszh.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

public class ListViewFooter extends LinearLayout {
	private Context context;

	private View contentView;
	private View endView;
	private TextView statusText;

	public ListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public ListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * A zero height hides the content without changing its visibility flag, which is why expand
	 * sets VISIBLE as well as the height.
	 */
	public void collapse() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public void expand() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
		contentView.setVisibility(View.VISIBLE);
	}

	public int getBottomMargin() {
		return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
	}

	private void initView(Context context) {
		this.context = context;
		LinearLayout moreView =
		        (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_ui_xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(
		        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		endView = moreView.findViewById(R.id.ll_listview_endview);
		statusText = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * 底部高度
	 * 
	 * @param height
	 */
	public void setBottomMargin(int height) {
		// Negative heights are ignored and the previous margin is kept; the list's scroll-back
		// animation ends exactly at 0.
		if (height < 0) return;
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 设置状态
	 * 
	 * @param state
	 */
	public void setState(int state) {
		// Both views start hidden and then one is shown: READY shows the hint, while every other
		// state, NORMAL included, shows the end view.
		statusText.setVisibility(View.INVISIBLE);
		endView.setVisibility(View.INVISIBLE);
		statusText.setVisibility(View.INVISIBLE);
		if (state == NyExpandableListView.STATE_READY) {
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.text_hint_ready_loadmore);
		} else if (state == NyExpandableListView.STATE_LOADING) {
			endView.setVisibility(View.VISIBLE);
		} else {
			endView.setVisibility(View.VISIBLE);
		}
	}
}
