/*
 * Second half of the rank flip posted by FlipAnimationListener: shows the grid picked by the
 * tapped button and starts a 500 ms decelerating Flip3dAnimation on flipContainer with the same
 * pivot.
 */
package com.lin.midea;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lin.util.Flip3dAnimation;

final class FlipRunnable implements Runnable {

	private final int viewId;
	private final float pivotX;
	private final float pivotY;
	private FlipAnimationListener listener;

	FlipRunnable(FlipAnimationListener listener, int viewId, float pivotX,
			float pivotY) {
		this.listener = listener;
		this.viewId = viewId;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	@Override
	public final void run() {
		// The daren button shows darenGrid and the news button shows newsGrid; any other id leaves
		// both grids as they are but still runs the flip.
		if (this.viewId == R.id.daren_rank_btn) {
			listener.rank.newsGrid.setVisibility(View.GONE);
			listener.rank.darenGrid.setVisibility(View.VISIBLE);
		}

		else if (this.viewId == R.id.news_rank_btn) {
			listener.rank.darenGrid.setVisibility(View.GONE);
			listener.rank.newsGrid.setVisibility(View.VISIBLE);
		}

		Flip3dAnimation flipper = new Flip3dAnimation(-90f, 0f, pivotX,
				pivotY, 200f, false);

		flipper.setDuration(500);
		flipper.setInterpolator(new DecelerateInterpolator());
		listener.rank.flipContainer.startAnimation(flipper);

	}
}
