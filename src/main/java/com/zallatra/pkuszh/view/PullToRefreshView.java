package com.zallatra.pkuszh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose content can be pulled up once it is scrolled to its end: a release past
 * FOOTER_PULL_DP asks the listener for more (onFooterRefresh), and onFooterRefreshComplete lets
 * the content back down.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int FOOTER_PULL_DP = 60;

	private OnFooterRefreshListener footerRefreshListener;
	private final int touchSlop;
	private float downY;
	private float lastY;
	private boolean refreshing;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerRefreshListener = listener;
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
		scrollTo(0, 0);
	}

	/** True when no child can scroll further down. */
	private boolean contentAtEnd() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == VISIBLE && child.canScrollVertically(1)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				return !refreshing && downY - ev.getY() > touchSlop && contentAtEnd();
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = lastY = ev.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				// The content follows the finger at half speed, and never below its rest position.
				int y = getScrollY() + (int) ((lastY - ev.getY()) / 2);
				scrollTo(0, Math.max(0, y));
				lastY = ev.getY();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!refreshing && getScrollY() > FOOTER_PULL_DP * getResources().getDisplayMetrics().density
						&& footerRefreshListener != null) {
					refreshing = true;
					footerRefreshListener.onFooterRefresh(this);
				} else if (!refreshing) {
					scrollTo(0, 0);
				}
				return true;
			default:
				return super.onTouchEvent(ev);
		}
	}
}
