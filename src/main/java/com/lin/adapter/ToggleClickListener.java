/*
 * Handles a click by calling onToggle on the adapter's listener. The story it holds and the
 * clicked view are never used.
 */
package com.lin.adapter;

import android.view.View;

import com.lin.model.ItemInfo;

/**
 * 切换监听器
 */
final class ToggleClickListener implements View.OnClickListener {
	private AwkwardPagerAdapter activity;
	private final ItemInfo item;
	ToggleClickListener(AwkwardPagerAdapter activity, ItemInfo item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The adapter's listener may be unset, and then the click does nothing.
		if (activity.listener != null) {
			activity.listener.onToggle();
		}
	}

}
