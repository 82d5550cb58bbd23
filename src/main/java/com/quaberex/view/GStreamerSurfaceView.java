/*
 * Sizes a SurfaceView to the media frame's aspect ratio, maps touch positions to media pixel
 * coordinates, and tracks a pinch-zoom factor kept between 1 and 4. onMeasure stores the final
 * view size, and convertPoint reads it to find the letterboxed picture area, so conversions are
 * only meaningful after a measure pass. Every touch event goes to a ScaleGestureDetector whose
 * listener updates the scale factor and focus point that callers read through the getters.
 */
package com.quaberex.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

public class GStreamerSurfaceView extends SurfaceView {

	/**
	 * Last measured view size in pixels, written at the end of onMeasure; both stay 0 until the
	 * first measure pass.
	 */
	private int player_width;
	private int player_height;

	/**
	 * Source frame size used for the aspect ratio in onMeasure and for scaling in convertPoint; it
	 * is 320x240 until a caller assigns it.
	 */
	public int media_width = 320;
	public int media_height = 240;

	private float scaleFactor = 1.0f;

	private ScaleGestureDetector detector;
	/**
	 * Starts as a zero point, but onScaleBegin replaces it with convertPoint's result, which is
	 * null when a pinch begins outside the picture.
	 */
	private Point focusPoint = new Point();

	public GStreamerSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		detector = new ScaleGestureDetector(getContext(), new ScaleListener());
	}

	public GStreamerSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(getContext(), new ScaleListener());
	}

	public GStreamerSurfaceView(Context context) {
		super(context);
		detector = new ScaleGestureDetector(getContext(), new ScaleListener());
	}
	
	public Point convertPoint(float x, float y) {
		// Fits the frame inside the view at its own aspect ratio: for a 1000x500 view and a
		// 320x240 frame, the width is min(666.7, 1000) and the height is min(750, 500), so the
		// picture is 666.7x500 with left 166.7 and top 0.
		float mediaDisplayWidth = Math.min((float) (player_height * media_width) / media_height, player_width);
		float mediaDisplayHeight = Math.min((float) (player_width * media_height) / media_width, player_height);
		float left = (player_width - mediaDisplayWidth) / 2;
		float top = (player_height - mediaDisplayHeight) / 2;

		if (left < 0) {
			left = 0;
		}

		if (top < 0) {
			top = 0;
		}

		// Touches on the letterbox bars have no media position, so null is returned.
		if (x < left || x > left + mediaDisplayWidth) {
			return null;
		}

		if (y < top || y > top + mediaDisplayHeight) {
			return null;
		}

		// Continuing the example, a touch at (500, 250) gives round(0.5 * 320) = 160 and round(0.5
		// * 240) = 120.
		int mediaX = Math.round((x - left) / mediaDisplayWidth * (float)media_width);
		int mediaY = Math.round((y - top) / mediaDisplayHeight * (float)media_height);

		return new Point(mediaX, mediaY);
	}

	public Point getFocusPoint() {
		return focusPoint;
	}

	public float getScaleFactor() {
		return scaleFactor;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width = media_width;
		int height = media_height;

		switch (widthMode) {
			case MeasureSpec.EXACTLY:
				width = widthSize;
				break;
			case MeasureSpec.AT_MOST:
				// A free width with a fixed height follows the frame's ratio: a fixed 480 with at
				// most 1000 gives min(320 * 480 / 240, 1000) = 640.
				width = heightMode == MeasureSpec.EXACTLY ? Math.min(width * heightSize / height, widthSize) : widthSize;
				break;
			case MeasureSpec.UNSPECIFIED:
				break;
			default:
				width = 0;
				break;
		}

		switch (heightMode) {
			case MeasureSpec.EXACTLY:
				height = heightSize;
				break;
			case MeasureSpec.AT_MOST:
				height = widthMode == MeasureSpec.EXACTLY ? Math.min(height * widthSize / media_width, heightSize) : heightSize;
				break;
			case MeasureSpec.UNSPECIFIED:
				break;
			default:
				height = 0;
				break;
		}

		// When both sides are only bounded, one side is shrunk to keep the ratio: at most 1000x500
		// gives a correct height of 750, which is not below 500, so the width becomes 500 * 320 /
		// 240 = 666.
		if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
			float correctHeight = width * media_height / media_width;
			float correctWidth = height * media_width / media_height;

			if (correctHeight < height) {
				height = (int) correctHeight;
			} else {
				width = (int) correctWidth;
			}
		}

		width = Math.max(getSuggestedMinimumWidth(), width);
		height = Math.max(getSuggestedMinimumHeight(), height);

		setMeasuredDimension(width, height);
		// Kept so that convertPoint uses the same size that was reported to the layout.
		player_width = width;
		player_height = height;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event reaches the detector; the event is consumed if either the detector or the
		// view's own handling takes it.
		boolean handled = detector.onTouchEvent(event);
		return super.onTouchEvent(event) || handled;
	}

	public void resetScaleFactor() {
		scaleFactor = 1.0f;
	}

	public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public final boolean onScale(ScaleGestureDetector detector) {
			// Each gesture step multiplies the running factor, then clamps it to the range 1.0 to
			// 4.0, so the view can never zoom out below its original size.
			scaleFactor *= detector.getScaleFactor();
			scaleFactor = Math.min(scaleFactor, 4.0f);
			scaleFactor = Math.max(scaleFactor, 1.0f);
			return true;
		}

		@Override
		public final boolean onScaleBegin(ScaleGestureDetector detector) {
			focusPoint = convertPoint(detector.getFocusX(), detector.getFocusY());
			return true;
		}
	}
}
