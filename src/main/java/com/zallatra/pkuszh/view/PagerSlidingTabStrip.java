/*
 * Keeps a row of TextView tabs in step with a ViewPager and draws the indicator, underline and
 * dividers itself. setViewPager must be called before the tabs are built, because
 * notifyDataSetChanged reads the pager's adapter. The page listener stores the position and
 * fractional offset, and onDraw uses them to slide the indicator between neighbouring tabs. A page
 * selection only restyles the tabs. Setters for drawn parts invalidate, and setters for tab
 * styling restyle the existing tabs.
 */
package com.zallatra.pkuszh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page of a ViewPager, titled by the adapter's page titles. A tap on a tab
 * shows its page; an indicator under the tabs follows the pager as it scrolls. Colours are
 * colour values; 0 leaves the underline and the dividers out.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Holds the tabs as its children; it is the only child of the scroll view.
	 */
	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint();
	private ViewPager pager;
	/**
	 * Page index and offset from 0 to 1, as last reported by onPageScrolled; onDraw reads them.
	 */
	private int currentPosition;
	private float currentPositionOffset;

	private int indicatorColor = 0xFF666666;
	private int indicatorHeight;
	private int underlineColor = 0x1A000000;
	private int underlineHeight;
	private int dividerColor = 0x1A000000;
	private int dividerPadding;
	/**
	 * In pixels; 0 means the indicator spans the whole tab.
	 */
	private int indicatorWidthLimit;
	private int tabBackgroundRes;
	/**
	 * 0 leaves the tabs' text colour unchanged.
	 */
	private int textColorRes;
	private int selectedTextColor = Color.BLACK;
	private boolean changeSelectedTextColor;
	private boolean changeSelectedTabBackground;
	private int highlightTabBackgroundRes;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport stretches a few tabs across the full width instead of leaving them at
		// their natural size.
		setFillViewport(true);
		// Without this, the ViewGroup skips onDraw, and no indicator, underline or dividers
		// appear.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		dividerPadding = dp(12);
	}

	private int dp(int value) {
		// The float is truncated: 3 dp at density 1.5 gives 4.5, stored as 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				currentPosition = position;
				currentPositionOffset = positionOffset;
				View tab = tabsContainer.getChildAt(position);
				if (tab != null) {
					// Keeps the tab a third of the width in from the left edge, moving with the
					// offset: left 300, width 200, strip width 600, offset 0.5 gives 300 − 200 +
					// 100 = 200.
					smoothScrollTo(tab.getLeft() - getWidth() / 3 + (int) (positionOffset * tab.getWidth()), 0);
				}
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				updateTabStyles();
			}
		});
		notifyDataSetChanged();
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		// Old tabs and their click listeners are discarded, so this can be called again when the
		// adapter changes.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// A null adapter gives no tabs, and onDraw then draws nothing.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// Each click listener needs its own final copy of the index.
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			// Zero width with weight 1 gives every tab an equal share of the row.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Places the indicator on the current page before any scroll callback arrives.
		currentPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	private void updateTabStyles() {
		int selected = pager == null ? 0 : pager.getCurrentItem();
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			boolean isSelected = i == selected;
			// A background resource of 0 clears the tab's background.
			tab.setBackgroundResource(changeSelectedTabBackground && isSelected ? highlightTabBackgroundRes : tabBackgroundRes);
			if (changeSelectedTextColor && isSelected) {
				tab.setTextColor(selectedTextColor);
			} else if (textColorRes != 0) {
				tab.setTextColor(getResources().getColorStateList(textColorRes));
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int tabCount = tabsContainer.getChildCount();
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();
		// Math.min keeps a stored position past the last tab, for example after a rebuild with
		// fewer tabs, from reading a missing child.
		View tab = tabsContainer.getChildAt(Math.min(currentPosition, tabCount - 1));
		float left = tab.getLeft();
		float right = tab.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend toward the next tab: tabs at 0–100 and 100–200 with offset 0.25 give
			// left 25, right 125.
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		// Cap example: a 200-px span at 0–200 with a limit of 80 becomes 60–140.
		if (indicatorWidthLimit > 0 && right - left > indicatorWidthLimit) {
			float centre = (left + right) / 2;
			left = centre - indicatorWidthLimit / 2f;
			right = centre + indicatorWidthLimit / 2f;
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
		if (underlineColor != 0) {
			paint.setColor(underlineColor);
			// Spans the container's width, which can exceed the visible width when the tabs
			// scroll.
			canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		}
		if (dividerColor != 0) {
			paint.setColor(dividerColor);
			// One divider between each pair of tabs, so n tabs get n − 1, inset top and bottom by
			// dividerPadding.
			for (int i = 0; i < tabCount - 1; i++) {
				View t = tabsContainer.getChildAt(i);
				canvas.drawLine(t.getRight(), dividerPadding, t.getRight(), height - dividerPadding, paint);
			}
		}
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	public void setIndicatorHeight(int px) {
		indicatorHeight = px;
		invalidate();
	}

	public void setUnderlineColor(int color) {
		underlineColor = color;
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setDividerPadding(int px) {
		dividerPadding = px;
		invalidate();
	}

	/** Caps the indicator's width, in dp; it stays centred under its tab. */
	public void setunderlingWidthLimit(int dpWidth) {
		// Stored in pixels: 40 dp at density 2 becomes 80.
		indicatorWidthLimit = dp(dpWidth);
		invalidate();
	}

	public void setTabBackground(int resId) {
		tabBackgroundRes = resId;
		updateTabStyles();
	}

	public void setTextColorResource(int resId) {
		textColorRes = resId;
		updateTabStyles();
	}

	/** Text colour of the selected tab, as "#rrggbb", used while setIsChangeTestColor(true). */
	public void setSelectedTestColor(String color) {
		// Color.parseColor throws IllegalArgumentException on text it cannot parse, before the
		// field changes.
		selectedTextColor = Color.parseColor(color);
		updateTabStyles();
	}

	public void setIsChangeTestColor(boolean change) {
		changeSelectedTextColor = change;
		updateTabStyles();
	}

	public void setIsChangeTabTestBackground(boolean change) {
		changeSelectedTabBackground = change;
		updateTabStyles();
	}

	/** Background of the selected tab (0: none), used while setIsChangeTabTestBackground(true). */
	public void setHighlightTabTestBackground(int resId) {
		highlightTabBackgroundRes = resId;
		updateTabStyles();
	}
}
