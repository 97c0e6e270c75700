/*
 * An ImageView that shows its drawable through one Matrix. fitImage scales the drawable by
 * baseScale to fit the view and centres it; it reruns on size changes and new drawables. zoom is
 * the extra magnification over that fit, kept between 1 and MAX_SCALE. Pinches post scales around
 * the focus point, and a one-finger drag posts translations only while zoom > 1.
 */
package com.zallatra.pkuszh.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image to the view and lets two fingers zoom it (1x to 4x) and one
 * finger move it.
 */
public class PhotoView extends ImageView {
	private static final float MAX_SCALE = 4f;

	/**
	 * Shared by fitting, pinching and dragging; each posts onto it and then calls setImageMatrix.
	 */
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float baseScale = 1f;
	private float zoom = 1f;
	private float lastX;
	private float lastY;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the factor so zoom * factor stays within [1, 4]. Example: zoom 3 and a
				// raw factor of 1.5 give min(1.5, 4/3) = 1.333, so zoom reaches 4.
				float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_SCALE / zoom));
				// A pinch reaching the fitted size refits and recentres instead of scaling.
				if (factor <= 1f / zoom) {
					fitImage();
					return true;
				}
				zoom *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	/** Shows the whole image, centred, at zoom 1. */
	private void fitImage() {
		Drawable d = getDrawable();
		// Needs a laid-out view and a drawable with a positive intrinsic size; onSizeChanged calls
		// again once the view has a width.
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		// Example: a 1080x1920 view and a 2000x1000 image give min(0.54, 1.92) = 0.54.
		baseScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
		zoom = 1f;
		matrix.setScale(baseScale, baseScale);
		// Centres the scaled image: (1080 - 1080) / 2 = 0 and (1920 - 540) / 2 = 690.
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * baseScale) / 2, (getHeight() - d.getIntrinsicHeight() * baseScale) / 2);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Fed first so isInProgress reflects this event.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && zoom > 1f) {
					matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					setImageMatrix(matrix);
				}
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// When one finger lifts, tracking moves to the other, so the next move does not
				// jump.
				int remaining = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(remaining);
				lastY = event.getY(remaining);
				break;
			default:
				break;
		}
		// While zoomed in, a parent pager must not take the drag.
		getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
		// Returns true to keep receiving the rest of the gesture.
		return true;
	}
}
