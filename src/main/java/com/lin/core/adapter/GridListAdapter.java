/*
 * Fills leaderboard grid cells with a user's avatar, nickname and num count. PagedGridAdapter
 * handles paging through the PageSource.
 */
package com.lin.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lin.feed.ImageLoader;
import com.lin.feed2.PageSource;
import com.lin.feed2.PagedGridAdapter;
import com.lin.midea.R;
import com.lin.model.UserProfile;

/**
 * 排行榜的表格适配器：头像、昵称和数量
 */
public final class GridListAdapter extends PagedGridAdapter {
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public GridListAdapter(GridView gridView, Context context, int footerLayoutId, int extraLayoutId, PageSource pageSource) {
		super(gridView, context, footerLayoutId, extraLayoutId, pageSource);
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.rank_image, null);
		}
		// Items must be UserProfile objects. num goes through String.valueOf because setText with
		// a bare int would be taken as a string resource id.
		UserProfile user = (UserProfile) this.getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(user.nickname);
		((TextView) convertView.findViewById(R.id.count)).setText(String.valueOf(user.num));
		ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
		// Clearing first keeps a recycled cell from showing the previous user's avatar while the
		// new one loads.
		iconView.setImageDrawable(null);
		this.imageLoader.loadWithFallback(user.avatarUrl, iconView, R.drawable.default_avatar);
		return convertView;
	}
}
