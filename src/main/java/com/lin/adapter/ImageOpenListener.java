/*
 * Opens ActivityImageList for a pager item's large image. It passes phone as url, address as sicon
 * and web as true. A null phone makes the tap do nothing, and adapter.context must be an Activity.
 */
package com.lin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lin.model.ItemInfo;
import com.lin.midea.ActivityImageList;

/**
 * 点击打开新的图片视图
 */
final class ImageOpenListener implements View.OnClickListener {
	private AwkwardPagerAdapter adapter;
	private final ItemInfo itemInfo;
	
	ImageOpenListener(AwkwardPagerAdapter adapter, ItemInfo item) {
		this.adapter = adapter;
		this.itemInfo = item;
	}
	
	public final void onClick(View view) {
		if (this.itemInfo.phone != null) {
			Intent intent = new Intent(adapter.context, ActivityImageList.class);
			intent.putExtra("web", true);
			intent.putExtra("url", this.itemInfo.phone);
			intent.putExtra("sicon", this.itemInfo.address);
			((Activity) adapter.context).startActivity(intent);
		}
	}
}
