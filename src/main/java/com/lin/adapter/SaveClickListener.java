/*
 * Handles a click on one story's save button by passing the story it was built with, and the
 * adapter's context, to the adapter's saveItem.
 */
package com.lin.adapter;

import android.view.View;

import com.lin.model.ItemInfo;

/**
 * 图片收藏监听器
 */
final class SaveClickListener implements View.OnClickListener {
	private AwkwardPagerAdapter activity;
	/**
	 * This is fixed when the listener is built, so each button saves the story of its own page.
	 */
	private final ItemInfo item;
	SaveClickListener(AwkwardPagerAdapter activity, ItemInfo item) {
		this.activity = activity;
		this.item = item;
	}

	/**
	 * Saving is delegated to the adapter, with the adapter's own context passed along.
	 */
	@Override
	public void onClick(View v) {
		// 收藏
		this.activity.saveItem(item, activity.context);
	}

}
