/*
 * Click listener set on each item photo by ItemListAdapter. On a tap it reads the item's phone
 * field and starts nothing.
 */
package com.lin.adapter;

import android.view.View;

import com.lin.model.ItemInfo;

/**
 * 当点击项目的图片时
 */
final class ItemImageClickListener implements View.OnClickListener {
	private final ItemInfo item;
	
	ItemImageClickListener(ItemListAdapter adapter, ItemInfo item) {
		this.item = item;
	}
	
	public final void onClick(View view) {
		String phone = this.item.phone;
	}
}
