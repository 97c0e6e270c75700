package com.zallatra.pkuszh.view.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zallatra.pkuszh.R;

/**
 * ListView whose rows slide left to show what lies under them. A row is a ViewGroup: its last
 * child is the front view, drawn over the others (the back view, holding the R.id.back button).
 * A swipe left past half the back button's width opens the row; a swipe right or another row's
 * swipe closes it. A tap goes to onClickFrontView, or to onClickBackView while the row is open.
 */
public class SwipeListView extends ListView {

	private BaseSwipeListViewListener listener;
	private final int touchSlop;
	private float downX;
	private float downY;
	private int touchedPosition = INVALID_POSITION;
	private View touchedFront;
	private boolean swiping;
	private View openedFront;
	private int openedPosition = INVALID_POSITION;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// A row moved to the scrap heap is bound again to another item, so it does not stay open.
		setRecyclerListener(new RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				if (openedFront != null && frontOf(view) == openedFront) {
					closeOpenedItems();
				}
			}
		});
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					if (listener != null) {
						listener.onListChanged();
					}
				}
			});
		}
	}

	/** Closes the open row, if any. */
	public void closeOpenedItems() {
		if (openedFront != null) {
			openedFront.setTranslationX(0);
			if (listener != null) {
				listener.onClosed(openedPosition, false);
			}
		}
		openedFront = null;
		openedPosition = INVALID_POSITION;
	}

	private static View frontOf(View row) {
		if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
			return ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
		}
		return null;
	}

	/** How far a row opens: the width of its back button, or a third of the row without one. */
	private static int openWidth(View row) {
		View back = row.findViewById(R.id.back);
		return back != null && back.getWidth() > 0 ? back.getWidth() : row.getWidth() / 3;
	}

	/** A move on a row that has gone further across than the touch slop and than down. */
	private boolean isSwipeMove(MotionEvent ev) {
		return ev.getAction() == MotionEvent.ACTION_MOVE && touchedFront != null
				&& Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			touchedPosition = pointToPosition((int) downX, (int) downY);
			View row = touchedPosition == INVALID_POSITION ? null : getChildAt(touchedPosition - getFirstVisiblePosition());
			touchedFront = row == null ? null : frontOf(row);
		} else if (isSwipeMove(ev)) {
			swiping = true;
			if (openedFront != null && openedFront != touchedFront) {
				closeOpenedItems();
			}
			if (listener != null) {
				if (touchedFront == openedFront) {
					listener.onStartClose(touchedPosition, false);
				} else {
					listener.onStartOpen(touchedPosition, 0, false);
				}
			}
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When no child of the row took the down event, its moves come here without passing
		// onInterceptTouchEvent, so a swipe starts here, and the list's own press is cancelled.
		if (!swiping && isSwipeMove(ev)) {
			onInterceptTouchEvent(ev);
			ev.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(ev);
			ev.setAction(MotionEvent.ACTION_MOVE);
		}
		if (!swiping) {
			boolean handled = super.onTouchEvent(ev);
			if (ev.getAction() == MotionEvent.ACTION_UP && touchedFront != null && listener != null
					&& Math.abs(ev.getX() - downX) <= touchSlop && Math.abs(ev.getY() - downY) <= touchSlop) {
				if (touchedFront == openedFront) {
					listener.onClickBackView(touchedPosition);
				} else {
					listener.onClickFrontView(touchedPosition);
				}
			}
			return handled;
		}
		View row = (View) touchedFront.getParent();
		int width = openWidth(row);
		float start = touchedFront == openedFront ? -width : 0;
		float x = Math.max(-width, Math.min(0, start + ev.getX() - downX));
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				touchedFront.setTranslationX(x);
				if (listener != null) {
					listener.onMove(touchedPosition, x);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				swiping = false;
				if (x < -width / 2f) {
					touchedFront.setTranslationX(-width);
					openedFront = touchedFront;
					openedPosition = touchedPosition;
					if (listener != null) {
						listener.onOpened(touchedPosition, false);
					}
				} else {
					openedFront = touchedFront;
					openedPosition = touchedPosition;
					closeOpenedItems();
				}
				break;
			default:
				break;
		}
		return true;
	}
}
