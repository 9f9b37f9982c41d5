/*
 * Click listener set on each post image by PostListAdapter. On a tap it reads the item's phone
 * field and starts nothing.
 */
package com.lin.adapter;

import android.view.View;

import com.lin.model.ItemInfo;

/**
 * 点击帖子图片时的监听器
 */
final class PostClickListener implements View.OnClickListener {
	private final ItemInfo item;
	
	PostClickListener(PostListAdapter postListAdapter, ItemInfo item) {
		this.item = item;
	}
	
	@Override
	public final void onClick(View view) {
		String phone = this.item.phone;
	}
}
