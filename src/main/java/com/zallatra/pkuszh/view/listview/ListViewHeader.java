/*
 * Pull-to-refresh header for NyExpandableListView. Its inflated container starts at zero height
 * and grows or shrinks as the list calls setVisiableHeight during a drag or scroll-back, and
 * bottom gravity keeps the content anchored to the lower edge while it is revealed. setState swaps
 * the arrow and the progress bar, plays the arrow flip animations when entering and leaving READY,
 * and updates the hint text. It remembers the last state, so a repeated call does nothing.
 */
package com.zallatra.pkuszh.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

public class ListViewHeader extends LinearLayout {
	/** Head View. */
	private LinearLayout container;
	/** Refresh Arrow View. */
	private ImageView arrowImage;
	/** Progress Bar. */
	private ProgressBar progressBar;
	/** Head View State. */
	private TextView statusText;
	/**
	 * The last applied state; setState compares against it to pick an animation and to skip
	 * repeats.
	 */
	private int state = NyExpandableListView.STATE_NORMAL;
	/** Up Animation. */
	private Animation rotateUpAnimation;
	/** Down Animation. */
	private Animation rotateDownAnimation;
	/**
	 * Length in milliseconds of each arrow flip.
	 */
	private final int rotateDuration = 180;

	public ListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public ListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Returns the laid-out height, so a change made by setVisiableHeight shows up only after the
	 * next layout pass.
	 */
	public int getVisiableHeight() {
		return container.getHeight();
	}

	public void setState(int stateAlert) {
		if (stateAlert == state) return;
		if (stateAlert == NyExpandableListView.STATE_REFRESHING) { // 显示进度
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else { // 显示箭头隐藏进度条
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (stateAlert) {
			// Leaving READY flips the arrow back down, and leaving REFRESHING drops any animation
			// still on the arrow.
			case NyExpandableListView.STATE_NORMAL:
				if (state == NyExpandableListView.STATE_READY) {
					arrowImage.startAnimation(rotateDownAnimation);
				}
				if (state == NyExpandableListView.STATE_REFRESHING) {
					arrowImage.clearAnimation();
				}
				statusText.setText(R.string.text_hint_normal);
				break;
			// The arrow turns to -180 degrees, and fillAfter holds it there until the down flip
			// runs.
			case NyExpandableListView.STATE_READY:
				if (state != NyExpandableListView.STATE_READY) {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateUpAnimation);
					statusText.setText(R.string.text_hint_ready);
				}
				break;
			case NyExpandableListView.STATE_REFRESHING:
				statusText.setText(R.string.text_hint_loading);
				break;
			default:
		}

		state = stateAlert;
	}

	/**
	 * Negative heights clamp to 0; for example, a drag that would give -12 leaves the header
	 * closed.
	 */
	public void setVisiableHeight(int height) {
		height = height < 0 ? 0 : height;
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	private void initView(Context context) {
		// 初始情况，设置下拉刷新view高度为0
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_ui_xlistview_header, null);
		addView(container, lp);
		setGravity(Gravity.BOTTOM);
		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		statusText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		// Both rotations pivot on the arrow's center, and fillAfter keeps the end angle so the
		// arrow stays flipped between animations.
		rotateUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}

}
