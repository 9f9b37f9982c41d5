/*
 * Shows a grid of images. Each cell comes from a Map whose "path" value is a resource id written
 * as a decimal string. Cells are 50 by 50 pixel ImageViews, center-cropped with 8 pixel padding.
 * Each is created once and reused through its ImageGridViewHolder tag.
 */
package com.lin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

/**
 * gridView表情标志显示
 */
public final class ImageGridAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public ImageGridAdapter(Context context, List listItems) {
		this.context = context;
		this.items = listItems;
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		// Every cell reports id 0.
		return 0;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageGridViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ImageGridViewHolder();
			convertView = new ImageView(this.context);
			viewHolder.imageView = ((ImageView) convertView);
			// These sizes are raw pixels, not dp.
			viewHolder.imageView.setLayoutParams(new AbsListView.LayoutParams(50, 50));
			viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewHolder.imageView.setPadding(8, 8, 8, 8);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ImageGridViewHolder) convertView.getTag();
		}
		
		Map map = (Map) this.items.get(position);
		
		// A "path" value that is not an integer string makes parseInt throw.
		viewHolder.imageView.setImageResource(
			Integer.parseInt((String) map.get("path")));
		
		return convertView;
	}
}
