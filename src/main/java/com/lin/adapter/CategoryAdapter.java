/*
 * Fills a three-column grid of square category tiles from a list of TencentUtil entries. Each tile
 * shows the entry's message as its name and an icon. The icon is downloaded from data when data is
 * set, and otherwise comes from the drawable resource id in offset.
 */
package com.lin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lin.feed.ImageLoader;
import com.lin.midea.R;
import com.lin.model.TencentUtil;

import java.util.List;

/**
 * 分类表格适配器：三列，每格一个图标和名称（内置分类用图片资源，服务器分类用图标地址）
 */
public final class CategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private List types;
	private int tileWidth;

	public CategoryAdapter(Context context, List types, int screenWidth) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new ImageLoader(context);
		this.types = types;
		// Integer division drops the remainder, so a 720-pixel screen gives 240-pixel tiles and a
		// 721-pixel screen also gives 240.
		this.tileWidth = screenWidth / 3;
	}

	@Override
	public final int getCount() {
		return types.size();
	}

	@Override
	public final Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.it_type, null);
			// The square size is set only when a tile is first inflated, and recycled tiles keep
			// it.
			convertView.setLayoutParams(new AbsListView.LayoutParams(tileWidth, tileWidth));
		}
		TencentUtil type = (TencentUtil) this.getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(type.message);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
		// Both branches overwrite the icon, so a recycled tile never keeps the previous entry's
		// image. default_image is passed to the loader as its fallback.
		if (type.data != null) {
			this.imageLoader.loadWithFallback(type.data, iconView, R.drawable.default_image);
		} else {
			iconView.setImageResource(type.offset);
		}
		return convertView;
	}
}
