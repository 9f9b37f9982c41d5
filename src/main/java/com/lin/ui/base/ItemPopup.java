/*
 * Category popup: showPopup opens a DropdownPopup at the anchor, fills it with category maps from
 * DeviceUtils, and wires item clicks to PopupItemClickListener and closing to DismissListener.
 */
package com.lin.ui.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lin.adapter.MapListAdapter;
import com.lin.midea.IndexRefresher;
import com.lin.util.DeviceUtils;
import com.lin.util.SettingsStore;

import java.util.List;

/**
 * 分类弹出框
 */
public final class ItemPopup {

	/**
	 * 初始化类配置
	 * 
	 * @param context
	 * @param anchor
	 */
	public ItemPopup(Context context, View anchor) {
		this.context = context;
		this.anchor = anchor;
		new SettingsStore(context);
	}

	/**
	 * 显示弹出框
	 * 
	 * @param imageView
	 * @param listener
	 */
	public final void showPopup(ImageView imageView,
			final IndexRefresher listener) {
		DropdownPopup mypop = new DropdownPopup(this.context, this.anchor);
		// items is stored in a field because PopupItemClickListener looks up the clicked row in it
		// by position; each call replaces it.
		items = DeviceUtils.getCategories();
		MapListAdapter adapter = new MapListAdapter(items, this.context);
		mypop.setAdapter(adapter, this.context.getResources()
				.getDisplayMetrics().density);
		mypop.setOnItemClickListener(new PopupItemClickListener(this, mypop));
		mypop.setOnDismissListener(imageView, listener);
	}

	/**
	 * anchor and items are package-private because PopupItemClickListener reads them.
	 */
	View anchor;
	List items;
	private Context context;
}
