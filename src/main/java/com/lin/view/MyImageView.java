/*
 * Displays a bitmap through an image matrix that setImage and every size change reset to the
 * fitted, centred placement. The activity drives it with onDragStart, onDrag and onDragEnd for one
 * finger and with onZoomStart, onZoom and onZoomEnd for two. Each start copies matrix into
 * savedMatrix, and each move rebuilds matrix from that copy, so movements never add up. Each end
 * either refits the image (when it is smaller than fitScale) or shifts it so it covers the view or
 * sits centred. A bitmapWidth of 0 means no image, and then every gesture does nothing.
 */
package com.lin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 大图查看: shows a bitmap fitted and centred in the view, and moves or scales it with the gestures
 * the activity passes in (its own onTouchEvent, so coordinates are window coordinates). One finger
 * drags, two fingers zoom by the ratio of the finger distance. When a gesture ends the image is
 * kept on screen and never smaller than the fitted size.
 */
public class MyImageView extends ImageView {

	/** 最大放大倍数, relative to the fitted size */
	private static final float MAX_ZOOM = 4f;
	/** 两指距离小于它时不缩放 */
	private static final float MIN_DISTANCE = 10f;

	/**
	 * matrix is what is drawn; savedMatrix holds it as it was when the current drag or zoom began.
	 */
	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	/**
	 * Scratch array for scaleOf, reused so that reading the scale allocates nothing.
	 */
	private final float[] values = new float[9];
	private int bitmapWidth;
	private int bitmapHeight;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Scale at which the whole bitmap fits the view; the zoom limits in onZoom and the spring-back
	 * in onZoomEnd are relative to it.
	 */
	private float fitScale = 1f;
	private float startX;
	private float startY;
	private float startDistance;
	private float midX;
	private float midY;
	private boolean dragging;
	private boolean zooming;

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The MATRIX scale type makes the view draw with the matrix given to setImageMatrix; the
		// other scale types would ignore it.
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * 显示图片并缩放到适合屏幕. The view's own size is used once it is laid out; before that the
	 * given screen size stands in for it.
	 */
	public void setImage(Context context, int screenWidth, int screenHeight, Bitmap bitmap) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		setImageBitmap(bitmap);
		if (bitmap == null) {
			bitmapWidth = 0;
			bitmapHeight = 0;
			return;
		}
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		fit();
	}

	public void onDragStart(MotionEvent event) {
		startX = event.getX();
		startY = event.getY();
		savedMatrix.set(matrix);
		dragging = true;
	}

	public void onDrag(MotionEvent event) {
		if (!dragging || bitmapWidth == 0) {
			return;
		}
		matrix.set(savedMatrix);
		// Only the difference from the start point is used, so it does not matter whether the
		// coordinates are window or view coordinates.
		matrix.postTranslate(event.getX() - startX, event.getY() - startY);
		setImageMatrix(matrix);
	}

	public void onDragEnd() {
		dragging = false;
		keepInView();
	}

	public void onZoomStart(MotionEvent event) {
		dragging = false;
		if (event.getPointerCount() < 2 || bitmapWidth == 0) {
			return;
		}
		startDistance = distance(event);
		if (startDistance < MIN_DISTANCE) {
			return;
		}
		// 缩放中心: the fingers' midpoint, in this view's coordinates.
		int[] location = new int[2];
		getLocationInWindow(location);
		// The event is in window coordinates, so the view's position in the window is subtracted
		// to get the pivot that postScale expects.
		midX = (event.getX(0) + event.getX(1)) / 2 - location[0];
		midY = (event.getY(0) + event.getY(1)) / 2 - location[1];
		savedMatrix.set(matrix);
		zooming = true;
	}

	public void onZoom(MotionEvent event) {
		// After one finger is lifted the gesture is still a zoom, but there is nothing to measure.
		if (!zooming || event.getPointerCount() < 2) {
			return;
		}
		float savedScale = scaleOf(savedMatrix);
		// Scale follows the ratio of finger distances: with savedScale 0.5 and fingers going from
		// 100 to 300 px, target is 1.5; with fitScale 0.5 it is clamped into 0.25..2, and the
		// factor posted on savedMatrix is 1.5 / 0.5 = 3.
		float target = savedScale * distance(event) / startDistance;
		// Below the fitted size is allowed while pinching; onZoomEnd springs back.
		target = Math.max(fitScale / 2, Math.min(target, fitScale * MAX_ZOOM));
		float scale = target / savedScale;
		matrix.set(savedMatrix);
		matrix.postScale(scale, scale, midX, midY);
		setImageMatrix(matrix);
	}

	public void onZoomEnd() {
		zooming = false;
		if (bitmapWidth == 0) {
			return;
		}
		// scaleOf reads MSCALE_X, which is the whole scale because only equal x/y scales and
		// translations are ever posted.
		if (scaleOf(matrix) < fitScale) {
			fit();
		} else {
			keepInView();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (bitmapWidth > 0) {
			// Refitting on every size change drops any zoom or pan in progress.
			fit();
		}
	}

	private int viewWidth() {
		return getWidth() > 0 ? getWidth() : screenWidth;
	}

	private int viewHeight() {
		return getHeight() > 0 ? getHeight() : screenHeight;
	}

	/**
	 * 缩放到适合屏幕并居中
	 */
	private void fit() {
		int w = viewWidth();
		int h = viewHeight();
		if (bitmapWidth == 0 || w <= 0 || h <= 0) {
			return;
		}
		// The smaller ratio keeps both sides inside: an 800x600 bitmap in a 400x600 view gets
		// min(0.5, 1.0) = 0.5, shows at 400x300 and is moved down by (600 - 300) / 2 = 150.
		fitScale = Math.min((float) w / bitmapWidth, (float) h / bitmapHeight);
		matrix.reset();
		matrix.postScale(fitScale, fitScale);
		matrix.postTranslate((w - bitmapWidth * fitScale) / 2, (h - bitmapHeight * fitScale) / 2);
		setImageMatrix(matrix);
	}

	/**
	 * A side smaller than the view is centred; a larger side may not leave a gap at an edge.
	 */
	private void keepInView() {
		if (bitmapWidth == 0) {
			return;
		}
		RectF rect = new RectF(0, 0, bitmapWidth, bitmapHeight);
		matrix.mapRect(rect);
		float dx = offset(rect.left, rect.right, viewWidth());
		float dy = offset(rect.top, rect.bottom, viewHeight());
		if (dx != 0 || dy != 0) {
			matrix.postTranslate(dx, dy);
			setImageMatrix(matrix);
		}
	}

	/**
	 * Returns the shift for one axis: a side from 100 to 400 in a view of 500 fits, so it is
	 * centred by (500 - 300) / 2 - 100 = 0; a side from 20 to 720 is too big and leaves a gap at
	 * the start, so it moves by -20.
	 */
	private static float offset(float start, float end, int size) {
		float length = end - start;
		if (length <= size) {
			return (size - length) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0;
	}

	private float scaleOf(Matrix m) {
		m.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
