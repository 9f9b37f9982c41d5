/*
 * Fills each private message row from a HashMap with the sender name, content, time, avatar icon
 * and read status. flag and state are compared with Integer 1. A flag of 1 hides the icon and a
 * state of 1 clears the unread label, and any other value shows them. Rows reuse views through
 * MessageViewHolder, and every bind sets a new MessageClickListener for the row's map.
 */
package com.lin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.midea.R;
import com.lin.feed.ImageLoader;
import com.lin.feed2.PageSource;
import com.lin.feed2.PagedListAdapter;
import com.lin.util.ImageUtils;
import com.lin.util.SettingsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 私信列表的列表适配器
 */
public final class MessageListAdapter extends PagedListAdapter {
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader;
	Context context;
	
	/**
	 * context is kept so that the avatar listener can start an activity.
	 */
	public MessageListAdapter(ListView listView, Context context, int state, int emptyMessage, PageSource pageSource) {
		// The superclass always receives loading and reloading, whatever is passed as state and
		// emptyMessage.
		super(listView, context, R.layout.loading, R.layout.reloading, pageSource);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		new ImageUtils();
		this.imageLoader = new ImageLoader(context);
		new SettingsStore(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MessageViewHolder();
			convertView = this.inflater.inflate(R.layout.it_msg, null);
			viewHolder.titleView = ((TextView) convertView.findViewById(R.id.name));
			viewHolder.timeView = ((TextView) convertView.findViewById(R.id.time));
			viewHolder.iconView = ((ImageView) convertView.findViewById(R.id.icon));
			viewHolder.contentView = ((TextView) convertView.findViewById(R.id.content));
			viewHolder.statusView = ((TextView) convertView.findViewById(R.id.isRead));
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}
		
		// 私信项
		Map item = (HashMap) this.getItem(position);
		viewHolder.titleView.setText(String.valueOf(item.get("fname")));
		viewHolder.contentView.setText(String.valueOf(item.get("content")));
		viewHolder.timeView.setText(String.valueOf(item.get("addtime")));

		// equals(1) matches only an Integer 1. A Long or the string "1" takes the else branch, and
		// a missing flag throws.
		if (item.get("flag").equals(1)) {
			viewHolder.iconView.setVisibility(View.GONE);
		}
		else {
			viewHolder.iconView.setVisibility(View.VISIBLE);
		}

		// Cleared before the new load, so a reused row does not keep showing the previous row's
		// icon.
		viewHolder.iconView.setImageDrawable(null);

		if (item.get("state").equals(1)) {
			viewHolder.statusView.setText("");
		}
		else {
			viewHolder.statusView.setText("未读");
		}

		// A missing icon key reaches the loader as the string "null".
		this.imageLoader.loadWithFallback(
			String.valueOf(item.get("icon")), // 远程URL
			viewHolder.iconView, // ImageView组件
			R.drawable.ic_launcher); // 加载失败时的位图
		
		MessageClickListener messageClickListener = new MessageClickListener(this, item);
		viewHolder.iconView.setOnClickListener(messageClickListener);
		
		return convertView;
	}
}
