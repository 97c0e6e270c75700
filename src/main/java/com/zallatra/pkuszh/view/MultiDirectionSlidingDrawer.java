package com.zallatra.pkuszh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Drawer of the route pages: the first child is the handle, always shown; the children after it
 * are the content, shown while the drawer is open. A tap on the handle toggles the drawer unless
 * setmIsHandleViewInterceptTouch(false) leaves the handle's taps to its own buttons.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {

	public interface OnDrawerOpenListener {
		void onDrawerOpened();
	}

	public interface OnDrawerCloseListener {
		void onDrawerClosed();
	}

	private OnDrawerOpenListener openListener;
	private OnDrawerCloseListener closeListener;
	private boolean handleInterceptsTouch = true;
	private boolean expanded;

	public MultiDirectionSlidingDrawer(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		showContent(expanded);
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
		openListener = listener;
	}

	public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
		closeListener = listener;
	}

	public void setmIsHandleViewInterceptTouch(boolean intercept) {
		handleInterceptsTouch = intercept;
	}

	public void open() {
		showContent(true);
		if (openListener != null) {
			openListener.onDrawerOpened();
		}
	}

	public void close() {
		showContent(false);
		if (closeListener != null) {
			closeListener.onDrawerClosed();
		}
	}

	public void toggle() {
		if (expanded) {
			close();
		} else {
			open();
		}
	}

	/** Closes the drawer without telling the listeners, for a drawer shown again with new content. */
	public void reset() {
		showContent(false);
	}

	private void showContent(boolean open) {
		expanded = open;
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(open ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (handleInterceptsTouch && getChildCount() > 0 && ev.getAction() == MotionEvent.ACTION_DOWN
				&& ev.getY() < getChildAt(0).getBottom()) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (handleInterceptsTouch && ev.getAction() == MotionEvent.ACTION_UP) {
			toggle();
			return true;
		}
		if (handleInterceptsTouch && (ev.getAction() != MotionEvent.ACTION_DOWN
				|| (getChildCount() > 0 && ev.getY() < getChildAt(0).getBottom()))) {
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
