package com.zallatra.pkuszh.view.swipelistview;

/**
 * Listener of a SwipeListView; a page overrides the events it wants. Positions are adapter
 * positions.
 */
public class BaseSwipeListViewListener {

	public void onOpened(int position, boolean toRight) {
	}

	public void onClosed(int position, boolean fromRight) {
	}

	public void onListChanged() {
	}

	public void onMove(int position, float x) {
	}

	public void onStartOpen(int position, int action, boolean right) {
	}

	public void onStartClose(int position, boolean right) {
	}

	public void onClickFrontView(int position) {
	}

	public void onClickBackView(int position) {
	}

	/** Not sent: rows are not swiped away, a page removes them itself. */
	public void onDismiss(int[] reverseSortedPositions) {
	}
}
