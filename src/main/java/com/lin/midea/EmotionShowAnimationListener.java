/*
 * Moves focus to the comment box after the panel's opening animation ends. The start and repeat
 * events are ignored.
 */
package com.lin.midea;

import android.view.animation.Animation;

/**
 * 表情面板展开动画结束后让输入框获得焦点
 */
final class EmotionShowAnimationListener implements Animation.AnimationListener {
	private final EmotionPanelToggle toggle;

	EmotionShowAnimationListener(EmotionPanelToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		toggle.activity.commentInput.requestFocus();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
