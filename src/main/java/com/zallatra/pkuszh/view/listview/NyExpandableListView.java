/*
 * Expandable list that adds pull-down-to-refresh and pull-up-to-load-more. onTouchEvent turns
 * vertical finger movement, divided by 1.8, into header height or footer bottom margin. On release
 * it calls the listener when the pull passed its threshold, then resetHeader or resetFooter starts
 * a Scroller that computeScroll plays back frame by frame. scrollTarget tells computeScroll which
 * view the animation drives. The list is its own scroll listener so it can track totalItemCount,
 * and it forwards every scroll event to the caller's listener.
 */
package com.zallatra.pkuszh.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

/**
 * 下拉刷新、上滑加载更多可扩展列表组件
 */
public class NyExpandableListView extends ExpandableListView implements OnScrollListener {

	public static final int STATE_NORMAL = 0;// 初始状态
	public static final int STATE_READY = 1;// 释放状态
	public static final int STATE_REFRESHING = 2;// 刷新中状态
	/**
	 * This shares the value 2 with STATE_REFRESHING, so the header and footer treat the two as one
	 * state.
	 */
	public static final int STATE_LOADING = 2;// 加载中状态

	/**
	 * Values for scrollTarget that tell computeScroll whether the Scroller drives the header
	 * height or the footer margin.
	 */
	private final static int SCROLLBACK_HEADER = 0;// 下拉
	private final static int SCROLLBACK_FOOTER = 1;// 上滑加载更多

	private final static int SCROLL_DURATION = 400; // scroll back
													// duration
	private final static float OFFSET_RADIO = 1.8f;
	/**
	 * Refresh threshold in pixels; it stays 0 until NyExpandableListView$1 measures refreshLayout
	 * after the first layout.
	 */
	int headerHeight;
	/**
	 * A value of -1 means no position is recorded; the next event sets it, so its first move
	 * yields no delta.
	 */
	private float lastY = -1; // save event y
	private Scroller scroller;// used for scroll back
	private OnScrollListener scrollListener; // user's scroll listener

	// the interface to trigger refresh and load more.
	private NyExpandableListView$NyListViewListener listViewListener;

	// ----header----
	private ListViewHeader headerView;
	RelativeLayout refreshLayout;
	private TextView refreshTimeView;

	// ----footer----
	private ListViewFooter footerView;

	// total list items, used to detect is at the bottom of listview.
	private int totalItemCount;

	// 下拉刷新
	private boolean pullRefreshEnabled = true; // 是否可以下拉刷新
	private boolean refreshing = false; // 刷新中

	// 上滑加载更多
	private boolean pullLoadEnabled; // 上滑加载更多
	/**
	 * Set by startLoadMore; in this class only setPullLoadEnable(true) clears it, and while it is
	 * set, pulls do not change the footer state.
	 */
	private boolean loading; // 加载更多中
	private boolean footerAdded = false;

	private int scrollTarget;// 滚动目标（下拉刷新、上滑加载更多）

	public NyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NyExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registers the list as its own scroll listener through super, because the override below
		// only stores the caller's listener.
		super.setOnScrollListener(this);

		// init header view
		headerView = new ListViewHeader(context);
		// init header height
		refreshLayout = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
		refreshTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);
		// init footer view
		footerView = new ListViewFooter(context);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new NyExpandableListView$1(this));
	}

	/**
	 * 重置headerView
	 */
	private void resetHeader() {
		int headerVisiableHeight = headerView.getVisiableHeight();
		if (headerVisiableHeight == 0) return;
		if ((refreshing && headerVisiableHeight <= headerHeight)) return;
		int finalHeight = 0;
		// While refreshing, the header scrolls back only to the threshold; for example, 150
		// visible with headerHeight 100 animates by -50 to 100. Otherwise it closes to 0.
		if (refreshing && headerVisiableHeight > headerHeight) {
			finalHeight = headerHeight;
		}
		scrollTarget = SCROLLBACK_HEADER;
		scroller.startScroll(0,
		        headerVisiableHeight, 0, finalHeight - headerVisiableHeight, SCROLL_DURATION);
		invalidate();
	}

	/**
	 * 重置footerView
	 */
	private void resetFooter() {
		int footerBottomMargin = footerView.getBottomMargin();
		// Animates the margin down to 0; for example, a margin of 80 becomes a Scroller run from
		// 80 by -80.
		if (footerBottomMargin > 0) {
			scrollTarget = SCROLLBACK_FOOTER;
			scroller.startScroll(0,
			        footerBottomMargin, 0, -footerBottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * 通知XScroll变化
	 */
	private void notifyXScroll() {
		if (scrollListener instanceof NyExpandableListView$OnXScrollListener) {
			((NyExpandableListView$OnXScrollListener) scrollListener).onXScroll(this);
		}
	}

	/**
	 * 更新headerView
	 * 
	 * @param delta
	 */
	private void updateHeaderHeight(float delta) {
		// setVisiableHeight clamps the sum at 0, so an upward drag can close the header but cannot
		// make it negative.
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) {
			// Above the threshold the header shows READY, meaning a release will refresh; while a
			// refresh is running, the state is left alone.
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(STATE_READY);
			} else {
				headerView.setState(STATE_NORMAL);
			}
		}
		setSelection(0); // scroll to top each time
	}

	/**
	 * 更新footerView
	 * 
	 * @param delta
	 */
	private void updateFooterMargin(float delta) {
		int footerBottomMargin = footerView.getBottomMargin();
		footerBottomMargin += (int) delta;
		if (pullLoadEnabled && !loading) {
			// A margin over 50 pixels means a release will load more; for example, a margin of 40
			// plus a delta of 20 gives 60 and READY.
			if (footerBottomMargin > 50) {
				footerView.setState(STATE_READY);
			} else {
				footerView.setState(STATE_NORMAL);
			}
		}
		// setBottomMargin drops negative sums, so in that case the margin keeps its previous
		// value.
		footerView.setBottomMargin(footerBottomMargin);
	}

	/**
	 * 上滑加载更多
	 */
	final void startLoadMore() {
		loading = true;
		footerView.setState(STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public void computeScroll() {
		// This is true while the Scroller runs. Each frame applies the current Y to whichever view
		// scrollTarget names, and posts another invalidate to draw the next frame.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == SCROLLBACK_HEADER) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyXScroll();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Raw screen Y is used, so the list's own scrolling does not affect the delta; for
				// example, a 90-pixel move down grows the header by 50.
				final float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// The header branch applies when the top row shows and the header is open or the
				// finger moves down. Otherwise, the footer branch needs the last row visible and
				// either an open footer or an upward move.
				if (getFirstVisiblePosition() == 0
				        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
					// 更新header的high
					updateHeaderHeight(deltaY / OFFSET_RADIO);
					notifyXScroll();
				} else if (getLastVisiblePosition() == totalItemCount - 1 &&
				        (footerView.getBottomMargin() > 0 || deltaY < 0)) {
					// 更新footerView
					updateFooterMargin(-deltaY / OFFSET_RADIO);
				}
				break;
			// UP, CANCEL and any other action end the gesture: lastY is cleared, a refresh or load
			// starts if its threshold was passed, and the view animates back.
			default:
				lastY = -1; // reset
				if (getFirstVisiblePosition() == 0) {
					// 当已经拉到部分并且达到headerView的时候，设置确认动作
					if (pullRefreshEnabled && headerView.getVisiableHeight() > headerHeight) {
						refreshing = true;
						headerView.setState(STATE_REFRESHING);
						if (listViewListener != null) {
							listViewListener.onRefresh();
						}
					}
					resetHeader();
				} else if (getLastVisiblePosition() == totalItemCount - 1) {
					// 当第个位置是当前List最后一个item的时候
					if (pullLoadEnabled && footerView.getBottomMargin() > 50) {
						startLoadMore();
					}
					resetFooter();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// add the footer view only once.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 设置监听
	 * 
	 * @param l
	 */
	public void setListViewListener(NyExpandableListView$NyListViewListener l) {
		listViewListener = l;
	}

	/**
	 * 设置监听
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stores only the caller's listener; the list stays the superclass's listener and forwards
		// both scroll callbacks.
		scrollListener = l;
	}

	/**
	 * 设置加载更多
	 * 
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		// Disabling collapses the footer and removes its tap handler. Enabling clears loading,
		// shows the footer in NORMAL state, and makes a tap call startLoadMore.
		if (!pullLoadEnabled) {
			footerView.collapse();
			footerView.setOnClickListener(null);
		} else {
			loading = false;
			footerView.expand();
			footerView.setState(STATE_NORMAL);
			footerView.setOnClickListener(new NyExpandableListView$2(this));
		}
	}

	/**
	 * 设置下拉刷新
	 * 
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			// This only hides the header content; a pull still resizes the header, but no refresh
			// starts on release.
			refreshLayout.setVisibility(INVISIBLE);
		} else {
			refreshLayout.setVisibility(VISIBLE);
		}
	}

	/**
	 * 设置刷新时间
	 * 
	 * @param refreshTime
	 */
	public void setRefreshTime(String refreshTime) {
		refreshTimeView.setText(refreshTime);
	}
}
