/*
 * Shows or hides the emotion selector depending on its current visibility, animating the emoji
 * grid and showing or hiding the soft keyboard with it.
 */
package com.lin.midea;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

final class EmotionPanelToggle implements ToggleListener {
	final ActivityAwkwardInfos activity;
	EmotionPanelToggle(ActivityAwkwardInfos activity){
		this.activity = activity;
	}
	@Override
	public final void onToggle() {
		if (activity.findViewById(R.id.emotionSelector)
				.getVisibility() == View.VISIBLE) {
			// Scales the grid from full size to nothing over 400 ms, pivoting on its top-left
			// corner; the selector is set to GONE straight after the animation starts, not when it
			// ends.
			ScaleAnimation sa = new ScaleAnimation(1.0F, 0.0F, 1.0F,
					0.0F, 0.0F, 0.0F);
			sa.setDuration(400);
			sa.setFillBefore(true);
			Animation.AnimationListener animationListener = new EmotionHideAnimationListener(
					this);
			sa.setAnimationListener(animationListener);
			activity.emojiGrid.startAnimation(sa);
			activity.inputMethodManager
					.hideSoftInputFromWindow(
							activity.commentInput.getWindowToken(), 0);
			activity.findViewById(R.id.emotionSelector)
					.setVisibility(View.GONE);
		} else {
			// The grid is made visible first so the scale from zero to full size has something to
			// draw.
			activity.emojiGrid.setVisibility(View.VISIBLE);
			ScaleAnimation sa = new ScaleAnimation(0.0F, 1.0F, 0.0F,
					1.0F, 0.0F, 0.0F);
			sa.setDuration(400);
			sa.setFillBefore(true);
			Animation.AnimationListener animationListener = new EmotionShowAnimationListener(this);
			sa.setAnimationListener(animationListener);
			activity.emojiGrid.startAnimation(sa);
			activity.findViewById(R.id.emotionSelector)
					.setVisibility(View.VISIBLE);
			activity.inputMethodManager.showSoftInput(
					activity.commentInput, 0);
		}
	}
}
