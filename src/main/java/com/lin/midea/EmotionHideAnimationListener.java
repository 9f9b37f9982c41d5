/*
 * Hides the emoji grid once the panel's closing animation ends, so the grid stays visible while
 * the animation plays. The start and repeat events need nothing.
 */
package com.lin.midea;

import android.view.View;
import android.view.animation.Animation;

/**
 * 表情面板收起动画结束后隐藏表情表格
 */
final class EmotionHideAnimationListener implements Animation.AnimationListener {
	private final EmotionPanelToggle toggle;

	EmotionHideAnimationListener(EmotionPanelToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		toggle.activity.emojiGrid.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
