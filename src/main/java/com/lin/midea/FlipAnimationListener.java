/*
 * Ends the first half of the rank screen's flip: when that animation finishes, it posts a
 * FlipRunnable to flipContainer with the stored view id and pivot.
 */
package com.lin.midea;

import android.view.animation.Animation;

final class FlipAnimationListener implements Animation.AnimationListener {

	ActivitySaveRank rank;
	
	private final int viewId;
	private final float pivotX;
	private final float pivotY;

	FlipAnimationListener(ActivitySaveRank activity, int viewId, float pivotX,
			float pivotY) {
		this.rank = activity;
		this.viewId = viewId;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Posting queues the swap on the container's message loop instead of running it inside the
		// animation callback.
		rank.flipContainer
				.post(new FlipRunnable(this, viewId, pivotX, pivotY));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// nothing to do here

	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// nothing to do here

	}

}
