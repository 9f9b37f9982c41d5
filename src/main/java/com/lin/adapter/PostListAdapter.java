/*
 * Fills each post list row with the author nickname, title, subtitle, like count, and a post image
 * with a GIF badge. Rows reuse views through a PostViewHolder tag. Each bind clears the old image
 * before requesting the new one and sets a new PostClickListener. The image shows only with a
 * usable address and the show-icon setting on.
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
import com.lin.model.ItemInfo;
import com.lin.feed.ImageLoader;
import com.lin.feed2.PageSource;
import com.lin.feed2.PagedListAdapter;
import com.lin.util.ImageUtils;
import com.lin.util.SettingsStore;

/**
 * 帖子列表的列表适配器
 */
public final class PostListAdapter extends PagedListAdapter {
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader;
	private SettingsStore settings;
	
	/**
	 * state and emptyMessage do not reach the superclass, which always gets the same two layout
	 * values. Whether post images appear is decided per row from settings.
	 */
	public PostListAdapter(ListView listView, Context context, int state, int emptyMessage, PageSource pageSource) {
		super(listView, context, R.layout.loading, R.layout.reloading, pageSource);
		this.inflater = LayoutInflater.from(context);
		new ImageUtils();
		imageLoader = new ImageLoader(context);
		this.settings = new SettingsStore(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new PostViewHolder();
			convertView = this.inflater.inflate(R.layout.it_awkward, null);
			
			viewHolder.titleView = ((TextView) convertView.findViewById(R.id.name));
			
			viewHolder.authorView = ((TextView) convertView.findViewById(R.id.content));
			
			viewHolder.contentView = ((TextView) convertView.findViewById(R.id.time));
			
			convertView.findViewById(R.id.count);
			
			// 设置帖子的图片
			viewHolder.imageView = ((ImageView) convertView.findViewById(R.id.sicon));
			
			// 设置帖子的GIF图标
			viewHolder.gifIconView = ((ImageView) convertView.findViewById(R.id.gifImg));
			
			// 设置帖子喜欢的数量
			viewHolder.countView = ((TextView) convertView.findViewById(R.id.up));
			
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (PostViewHolder) convertView.getTag();
		}
		
		// 帖子项
		ItemInfo itemInfo = (ItemInfo) this.getItem(position);
		// The badge shows when ".gif" appears anywhere in address. The visibility check below
		// hides it again whenever the image is hidden.
		if (itemInfo.address != null && itemInfo.address.contains(".gif")) {
			viewHolder.gifIconView.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.gifIconView.setVisibility(View.GONE);
		}

		viewHolder.titleView.setText(itemInfo.nickname);
		viewHolder.authorView.setText(itemInfo.title);
		viewHolder.contentView.setText(itemInfo.subtitle);
		// status is shown as the like count, the same field LikeClickListener increments.
		viewHolder.countView.setText(String.valueOf(itemInfo.status));

		// 重用此ImageView前清空它的图片
		viewHolder.imageView.setImageDrawable(null);

		// A null, empty or literal "null" address, or the show-icon setting off, hides both the
		// image and its badge.
		if (itemInfo.address != null
		&& !itemInfo.address.equals("") 
		&& !itemInfo.address.equals("null")
		&& settings.isShowIcon()) {
			viewHolder.imageView.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.gifIconView.setVisibility(View.GONE);
			viewHolder.imageView.setVisibility(View.GONE);
		}

		// The load is requested even when the image is hidden, with 0 passed as the fallback
		// resource.
		imageLoader.loadWithFallback(
			itemInfo.address, // 远程URL
			viewHolder.imageView, // ImageView组件
			0 // 加载失败时的位图
		);

		PostClickListener listener = new PostClickListener(this, itemInfo);
		viewHolder.imageView.setOnClickListener(listener);
		
		return convertView;
	}
}
