/*
 * Fills each item list row with the author nickname, the title as emotion text, the subtitle, a
 * photo with a GIF badge, and the author avatar. Rows reuse views through an ItemViewHolder tag.
 * Each bind attaches new listeners for the row's item, and tapping the avatar opens
 * ActivityUserCollect for that author. Photo visibility needs a usable address and the show-icon
 * setting.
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
 * 项目列表的列表适配器
 */
public final class ItemListAdapter extends PagedListAdapter {
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader;
	private SettingsStore settings;
	private ImageUtils imageUtils;
	Context context;
	
	/**
	 * context is kept so that emotion text can be built and the avatar listener can start an
	 * activity.
	 */
	public ItemListAdapter(ListView listView, Context context, int state, int emptyMessage, PageSource pageSource) {
		// The superclass always receives loading and reloading, whatever is passed as state and
		// emptyMessage.
		super(listView, context, R.layout.loading, R.layout.reloading, pageSource);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.imageUtils = new ImageUtils();
		this.imageLoader = new ImageLoader(context);
		this.settings = new SettingsStore(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ItemViewHolder();
			convertView = this.inflater.inflate(R.layout.it_awkward_collect, null);
			viewHolder.titleView = ((TextView) convertView.findViewById(R.id.name));
			viewHolder.authorView = ((TextView) convertView.findViewById(R.id.content));
			viewHolder.contentView = ((TextView) convertView.findViewById(R.id.time));
			viewHolder.avatarView = ((ImageView) convertView.findViewById(R.id.uicon));
			viewHolder.gifIconView = ((ImageView) convertView.findViewById(R.id.gifImg));
			viewHolder.photoView = ((ImageView) convertView.findViewById(R.id.sicon));
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		
		// 装备项
		ItemInfo item = (ItemInfo) this.getItem(position);
		viewHolder.titleView.setText(item.nickname);
		// The title goes through buildEmotionText with context, so context must already be set
		// by the constructor.
		viewHolder.authorView.setText(this.imageUtils.buildEmotionText(item.title, this.context));
		// The badge shows when ".gif" appears anywhere in address. The visibility check below
		// hides it again whenever the photo is hidden.
		if (item.address != null && item.address.contains(".gif")) {
			viewHolder.gifIconView.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.gifIconView.setVisibility(View.GONE);
		}
		viewHolder.contentView.setText(item.subtitle);

		// A hidden photo also hides the badge, overriding the check above. The same row can flip
		// when the show-icon setting changes between binds.
		if (item.address != null && !item.address.equals("") && !item.address.equals("null") && this.settings.isShowIcon())
			viewHolder.photoView.setVisibility(View.VISIBLE);
		else {
			viewHolder.photoView.setVisibility(View.GONE);
			viewHolder.gifIconView.setVisibility(View.GONE);
		}
		
		// The load is requested even when the photo is hidden, with 0 passed as the fallback
		// resource.
		this.imageLoader.loadWithFallback(
			item.address, // 远程URL
			viewHolder.photoView, // ImageView组件
			0); // 加载失败时的位图
		
		// A new listener per bind, so a reused row reacts for its current item.
		ItemImageClickListener photoClickListener = new ItemImageClickListener(this, item);
		viewHolder.photoView.setOnClickListener(photoClickListener);
		
		this.imageLoader.loadWithFallback(
			item.avatarUrl, // 远程URL
			viewHolder.avatarView, // ImageView组件
			R.drawable.ic_launcher); // 加载失败时的位图
		
		// The avatar tap builds a profile from this item's userId, avatarUrl and nickname and
		// starts ActivityUserCollect.
		ItemCollectClickListener avatarClickListener = new ItemCollectClickListener(this, item);
		viewHolder.avatarView.setOnClickListener(avatarClickListener);
		
		return convertView;
	}
}
