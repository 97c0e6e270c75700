/*
 * Unlike the handmark library, which by default is pulled down from the start and shows a loading
 * header, this is only pulled up from the end, shows no loading view, and jumps straight back
 * instead of animating on onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Small replacement for the handmark pull-to-refresh library (not served by Maven Central): a
 * layout holding one refreshable view. Views declared inside it in a layout go into the
 * refreshable view. Pulling that view up once it is scrolled to its end, past 60dp, calls the
 * OnRefreshListener; onRefreshComplete lets it back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int PULL_DP = 60;

	private final T refreshableView;
	private final int touchSlop;
	private OnRefreshListener<T> onRefreshListener;
	private boolean refreshing;
	private float downY;
	private float lastY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshableView = createRefreshableView(context, attrs);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		scrollTo(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = lastY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return !refreshing && downY - ev.getY() > touchSlop && !refreshableView.canScrollVertically(1);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				scrollTo(0, Math.max(0, getScrollY() + (int) ((lastY - ev.getY()) / 2)));
				lastY = ev.getY();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!refreshing && getScrollY() > PULL_DP * getResources().getDisplayMetrics().density
						&& onRefreshListener != null) {
					refreshing = true;
					onRefreshListener.onRefresh(this);
				} else if (!refreshing) {
					scrollTo(0, 0);
				}
				return true;
			default:
				downY = lastY = ev.getY();
				return true;
		}
	}
}
