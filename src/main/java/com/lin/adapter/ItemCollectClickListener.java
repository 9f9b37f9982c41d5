package com.lin.adapter;

import android.content.Intent;
import android.view.View;

import com.lin.model.ItemInfo;
import com.lin.model.UserProfile;
import com.lin.midea.ActivityUserCollect;

/**
 * 点击作者头像时的监听器
 */
final class ItemCollectClickListener implements View.OnClickListener {
	private ItemListAdapter adapter;
	private final ItemInfo item;
	
	ItemCollectClickListener(ItemListAdapter adapter, ItemInfo item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	/**
	 * The user card carries only the item's userId, avatarUrl and nickname. It is started through
	 * adapter.context, so that context must be able to start an activity.
	 */
	@Override
	public final void onClick(View view) {
		// 打开此项目的作者的收藏列表

		// 用户卡片
		UserProfile userInfo = new UserProfile();
		userInfo.userId = item.userId;
		userInfo.avatarUrl = item.avatarUrl;
		userInfo.nickname = item.nickname;

		// 用户收藏列表
		Intent intent = new Intent(adapter.getContext(), ActivityUserCollect.class);
		intent.putExtra("user", userInfo);
		adapter.context.startActivity(intent);
	}
}
