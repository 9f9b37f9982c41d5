/*
 * Opens ActivityUserCollect for the sender of a private message when its icon is tapped. friendId
 * must be an Integer. icon, fname and say go through String.valueOf, so a missing key becomes the
 * text "null".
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
final class MessageClickListener implements View.OnClickListener {
	private final Map item;
	private MessageListAdapter adapter;
	
	MessageClickListener(MessageListAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View view) {
		// The card is started through context of the adapter.
		Intent messageIntent = new Intent(adapter.getContext(), ActivityUserCollect.class);
		UserProfile userInfo = new UserProfile();
		userInfo.userId = (Integer) item.get("friendId");
		userInfo.avatarUrl = String.valueOf(item.get("icon"));
		userInfo.nickname = String.valueOf(item.get("fname"));
		userInfo.say = String.valueOf(item.get("say"));
		messageIntent.putExtra("user", userInfo);
		adapter.context.startActivity(messageIntent);
	}
}
