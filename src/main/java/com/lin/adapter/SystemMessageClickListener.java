/*
 * Opens ActivityUserCollect for the user on a system message avatar, with the profile built from
 * the message map. A tap on the stored user's own avatar does nothing, judged by comparing ids
 * with settings.loadUser().
 */
package com.lin.adapter;

import android.content.Intent;
import android.view.View;

import com.lin.model.UserProfile;
import com.lin.midea.ActivityUserCollect;

import java.util.Map;

/**
 * 点击列表里项的监听
 */
final class SystemMessageClickListener implements View.OnClickListener {
	private final Map item;
	private SystemMessageAdapter adapter;
	
	SystemMessageClickListener(SystemMessageAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View view) {
		// 打开用户收藏列表（查看资料）

		Intent intent = new Intent(adapter.getContext(), ActivityUserCollect.class);
		UserProfile userInfo = new UserProfile();
		// friendId must be an Integer. It is unboxed for the comparison below, so a missing key
		// throws.
		userInfo.userId = (Integer) item.get("friendId");

		// 自己的头像不打开
		if (userInfo.userId != adapter.settings.loadUser().userId) {
			userInfo.avatarUrl = String.valueOf(item.get("icon"));
			userInfo.nickname = String.valueOf(item.get("fname"));
			userInfo.say = String.valueOf(item.get("say"));
			intent.putExtra("user", userInfo);
			adapter.context.startActivity(intent);
		}
	}
}
