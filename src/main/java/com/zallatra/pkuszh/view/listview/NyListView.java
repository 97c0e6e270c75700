/*
 * A ListView that adds a pull-down refresh header and a pull-up load-more footer, both driven by
 * its own touch handling. Moves grow the header's visible height, or the footer's bottom margin,
 * by the finger distance divided by OFFSET_RADIO. On release, a pull past headerHeight starts a
 * refresh, and a pull past PULL_LOAD_MORE_DELTA starts a load (when enabled). The header or footer
 * then springs back through the one Scroller, which computeScroll applies frame by frame to
 * whichever view scrollTarget names. stopRefresh and stopLoadMore clear the refreshing and loading
 * flags.
 */
package com.zallatra.pkuszh.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.zallatra.pkuszh.R;

/**
 * 下拉刷新、上滑加载更多列表组件: the ListView form of NyExpandableListView, with the same header,
 * footer and gestures. The page that owns it ends a refresh with stopRefresh and a load with
 * stopLoadMore once its reply has arrived.
 */
public class NyListView extends ListView implements OnScrollListener {

	/** onRefresh fires on a pull past the header height or startRefresh; onLoadMore on a pull past the footer threshold or a footer tap. */
	public interface NyListViewListener extends NyExpandableListView$NyListViewListener {
	}

	/**
	 * These two scrollTarget values tell computeScroll whether the shared Scroller's y is a header
	 * height or a footer margin.
	 */
	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;
	/**
	 * Length of each spring-back animation in milliseconds.
	 */
	private final static int SCROLL_DURATION = 400;
	/**
	 * Drag damping: a 90px finger move changes the header or footer by 50px.
	 */
	private final static float OFFSET_RADIO = 1.8f;
	/**
	 * Footer bottom margin, in pixels, that a pull must pass before release loads more.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * Full height of the header's refresh content, taken at the first layout that gives it a
	 * nonzero height. Pulling past it arms a refresh, and the header stays this tall while
	 * refreshing.
	 */
	private int headerHeight;
	/**
	 * Raw Y of the previous touch event; -1 means no gesture is being tracked.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private OnScrollListener scrollListener;
	private NyListViewListener listViewListener;

	private ListViewHeader headerView;
	private RelativeLayout refreshLayout;
	private ListViewFooter footerView;
	/**
	 * Item count from the last onScroll, header and footer rows included, so totalItemCount - 1 is
	 * the footer row.
	 */
	private int totalItemCount;

	private boolean pullRefreshEnabled = true;
	private boolean refreshing = false;
	private boolean pullLoadEnabled;
	private boolean loading;
	/**
	 * Keeps the footer from being added again when setAdapter runs more than once.
	 */
	private boolean footerAdded = false;
	private int scrollTarget;

	public NyListView(Context context) {
		super(context);
		init(context);
	}

	public NyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registers through super because the overridden setOnScrollListener only stores the
		// outside listener; this keeps onScroll updating totalItemCount and forwarding.
		super.setOnScrollListener(this);
		headerView = new ListViewHeader(context);
		refreshLayout = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
		// The header becomes row 0, so getFirstVisiblePosition() == 0 means the header is at the
		// top; the footer is added later, in setAdapter.
		addHeaderView(headerView);
		footerView = new ListViewFooter(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Measured once; it stays 0 until the refresh content has been laid out with a height.
		if (headerHeight == 0) {
			headerHeight = refreshLayout.getHeight();
		}
	}

	private void resetHeader() {
		int height = headerView.getVisiableHeight();
		// Nothing to animate when the header is closed, or when it is refreshing and not pulled
		// beyond its full height.
		if (height == 0 || (refreshing && height <= headerHeight)) {
			return;
		}
		// Example: refreshing, header at 150 and headerHeight 100, so it animates 150 to 100 (dy
		// -50); when not refreshing, it animates to 0.
		int finalHeight = refreshing && height > headerHeight ? headerHeight : 0;
		scrollTarget = SCROLLBACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void resetFooter() {
		int margin = footerView.getBottomMargin();
		if (margin > 0) {
			scrollTarget = SCROLLBACK_FOOTER;
			scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) {
			headerView.setState(headerView.getVisiableHeight() > headerHeight
					? NyExpandableListView.STATE_READY : NyExpandableListView.STATE_NORMAL);
		}
		// Pins the list to its top, so the header grows on screen instead of the list scrolling.
		setSelection(0);
	}

	private void updateFooterMargin(float delta) {
		// The caller passes a positive delta for an upward drag. Example: margin 40 + 15 = 55,
		// which is above 50, so the footer shows READY.
		int margin = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loading) {
			footerView.setState(margin > PULL_LOAD_MORE_DELTA
					? NyExpandableListView.STATE_READY : NyExpandableListView.STATE_NORMAL);
		}
		footerView.setBottomMargin(margin);
	}

	/** A tap or pull while a load is under way starts no second one. */
	final void startLoadMore() {
		if (loading) {
			return;
		}
		loading = true;
		footerView.setState(NyExpandableListView.STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	/**
	 * 开始刷新: shows the refreshing header and calls onRefresh, as a pull past the header does.
	 */
	public void startRefresh() {
		refreshing = true;
		headerView.setState(NyExpandableListView.STATE_REFRESHING);
		if (listViewListener != null) {
			listViewListener.onRefresh();
		}
	}

	/**
	 * 自动刷新: opens the header to its full height, then refreshes.
	 */
	public void autoRefresh() {
		setSelection(0);
		// headerHeight is 0 before the first layout, so an earlier call opens no header but still
		// refreshes.
		headerView.setVisiableHeight(headerHeight);
		startRefresh();
	}

	/**
	 * 结束刷新
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			headerView.setState(NyExpandableListView.STATE_NORMAL);
			// With refreshing now false, resetHeader animates the header from its current height
			// down to 0.
			resetHeader();
		}
	}

	/**
	 * 结束加载更多: the footer takes pulls and taps again.
	 */
	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footerView.setState(NyExpandableListView.STATE_NORMAL);
		}
	}

	@Override
	public void computeScroll() {
		// True while an animation runs. Each frame writes the current y into the view scrollTarget
		// names, and postInvalidate asks for the next frame. Starting a header animation while the
		// footer animates redirects the one Scroller.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == SCROLLBACK_HEADER) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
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
		// When the first event seen is not a down, it becomes the reference, so the first move
		// gives a delta of 0.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// The header changes only when the header row is at the top and is either already
				// open or the finger moves down. An upward move then shrinks an open header.
				if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				} else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
					// Negated, so an upward finger move (negative deltaY) grows the footer margin.
					updateFooterMargin(-deltaY / OFFSET_RADIO);
				}
				break;
			// UP, CANCEL and any other action end the gesture: tracking resets and the release is
			// judged.
			default:
				lastY = -1;
				if (getFirstVisiblePosition() == 0) {
					// A refresh starts only when pulled beyond full height; resetHeader then
					// settles the header at headerHeight, or at 0.
					if (pullRefreshEnabled && !refreshing && headerView.getVisiableHeight() > headerHeight) {
						startRefresh();
					}
					resetHeader();
				} else if (getLastVisiblePosition() == totalItemCount - 1) {
					if (pullLoadEnabled && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
						// startLoadMore ignores the call if a load is already running.
						startLoadMore();
					}
					resetFooter();
				}
				break;
		}
		// The list still gets every event, so it also scrolls normally.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setListViewListener(NyListViewListener l) {
		listViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Only stored; this view stays the real scroll listener and forwards to it.
		scrollListener = l;
	}

	/**
	 * 设置加载更多: off hides the footer; on clears a load in progress and lets a tap on the footer load.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.collapse();
			footerView.setOnClickListener(null);
		} else {
			// Clears a load in progress so a tap can start a new one.
			loading = false;
			footerView.expand();
			footerView.setState(NyExpandableListView.STATE_NORMAL);
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					startLoadMore();
				}
			});
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		// INVISIBLE keeps the content's layout height, so headerHeight can still be measured and
		// the header can still be pulled open.
		refreshLayout.setVisibility(enable ? VISIBLE : INVISIBLE);
	}
}
