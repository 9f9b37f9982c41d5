package com.lin.adapter;

import android.content.Intent;
import android.view.View;

import com.lin.midea.ActivityUserCollect;
import com.lin.model.ItemInfo;
import com.lin.model.UserProfile;

/**
 * 用户收藏监听器
 */
final class UserCollectClickListener implements View.OnClickListener {
	private AwkwardPagerAdapter activity;
	private final ItemInfo item;
	UserCollectClickListener(AwkwardPagerAdapter activity, ItemInfo item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// 用户收藏点击事件
		UserProfile user = new UserProfile();
		// Only id, avatar and nickname are copied into the UserProfile, which is sent under the
		// "user" extra key.
		user.userId = item.userId;
		user.avatarUrl = item.avatarUrl;
		user.nickname = item.nickname;
		Intent intent = new Intent(activity.context,
				ActivityUserCollect.class);
		intent.putExtra("user", user);
		activity.context.startActivity(intent);
	}

}
