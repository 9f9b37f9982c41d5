/*
 * Shows system message rows as chat bubbles. It picks it_chart_from when flag equals Integer 2 and
 * it_chart_to otherwise. A new row is inflated on every call and convertView is never used, so a
 * row always has the layout its own flag calls for. The avatar opens the sender's profile unless
 * it is the stored user's own.
 */
package com.lin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * 系统消息（推荐）的列表适配器
 */
public final class SystemMessageAdapter extends PagedListAdapter {
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader;
	Context context;
	SettingsStore settings;
	
	public SystemMessageAdapter(ListView listView, Context context, int state, int emptyMessage, PageSource pageSource) {
		super(listView, context, R.layout.loading, R.layout.reloading, pageSource);
		listView.setDivider(null); // 删除分隔符
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		new ImageUtils();
		this.imageLoader = new ImageLoader(context);
		this.settings = new SettingsStore(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Map item = (HashMap) this.getItem(position);

		// 按 flag 选择不同的布局
		View itemView = null;
		// Only an Integer 2 selects the from layout. A missing flag throws.
		if (item.get("flag").equals(2)) {
			itemView = this.inflater.inflate(R.layout.it_chart_from, null);
		}
		else {
			itemView = this.inflater.inflate(R.layout.it_chart_to, null);
		}
		
		SystemMessageViewHolder viewHolder = new SystemMessageViewHolder();
		viewHolder.timeView = ((TextView) itemView.findViewById(R.id.time));
		viewHolder.avatarView = ((ImageView) itemView.findViewById(R.id.icon));
		viewHolder.contentButton = ((Button) itemView.findViewById(R.id.content));
		// The holder is set as the tag, but this adapter never reads it back, because each row is
		// inflated anew.
		itemView.setTag(viewHolder);

		// 设置按钮要显示的文本
		viewHolder.contentButton.setText(String.valueOf(item.get("content")));
		viewHolder.timeView.setText(String.valueOf(item.get("addtime")));

		// 重用此ImageView前清空它的图片
		viewHolder.avatarView.setImageDrawable(null);

		// A missing icon key reaches the loader as the string "null".
		this.imageLoader.loadWithFallback(
			String.valueOf(item.get("icon")), // 远程URL
			viewHolder.avatarView, // ImageView组件
			R.drawable.ic_launcher); // 加载失败时的位图

		SystemMessageClickListener messageClickListener = new SystemMessageClickListener(this, item);
		viewHolder.avatarView.setOnClickListener(messageClickListener);
		
		return itemView;
	}
}
