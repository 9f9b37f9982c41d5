/*
 * Animates a view rotating about the Y axis from fromDegrees to toDegrees around a fixed pivot
 * while moving it along Z by depth. initialize must run before applyTransformation because it
 * creates the Camera; the Animation framework calls them in that order.
 */
package com.lin.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D翻转动画类
 * 
 */
public final class Flip3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float pivotX;
	private final float pivotY;
	private final float depth;
	/**
	 * When false, the view starts pushed back by depth and comes forward to 0; when true, it
	 * starts at 0 and recedes to depth.
	 */
	private final boolean reverse;
	private Camera camera;

	public Flip3dAnimation(float fromDegrees, float toDegrees, float pivotX,
			float pivotY, float depth, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	public final void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		// The angle is linear in the interpolated time, e.g. 0 to 90 degrees at time 0.5 gives 45.
		float degrees = this.fromDegrees
				+ (this.toDegrees - this.fromDegrees) * interpolatedTime;
		float centerX = this.pivotX;
		float centerY = this.pivotY;
		Camera camera = this.camera;

		Matrix matrix = transformation.getMatrix();

		// save and restore keep each frame's translate and rotate from accumulating on the shared
		// camera.
		camera.save();

		if (reverse) {
			camera.translate(0, 0, this.depth * interpolatedTime);
		} else {
			camera.translate(0, 0, this.depth * (1 - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Moves the pivot to the origin before the camera matrix and back after it, so the
		// rotation turns about (pivotX, pivotY) rather than the top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
