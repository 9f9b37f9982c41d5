/*
 * Fills each row of the fans and following lists with a user's nickname, the say text and an
 * avatar. PagedListAdapter handles paging through the PageSource.
 */
package com.lin.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.feed.ImageLoader;
import com.lin.feed2.PageSource;
import com.lin.feed2.PagedListAdapter;
import com.lin.midea.R;
import com.lin.model.UserProfile;

/**
 * 粉丝与关注的列表适配器
 */
public final class FollowListAdapter extends PagedListAdapter {
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/** "1" 粉丝, "2" 关注 **/
	private String flag;

	public FollowListAdapter(ListView listView, Context context, int footerLayoutId, int extraLayoutId, PageSource pageSource) {
		super(listView, context, footerLayoutId, extraLayoutId, pageSource);
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new ImageLoader(context);
	}

	public final void setFlag(String flag) {
		this.flag = flag;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.it_user, null);
		}
		// Items must be UserProfile objects, or this cast throws ClassCastException.
		UserProfile user = (UserProfile) this.getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(user.nickname);
		((TextView) convertView.findViewById(R.id.content)).setText(user.say);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
		// Clearing first keeps a recycled row from showing the previous user's avatar until the
		// new one arrives. default_avatar is passed to the loader as its fallback.
		iconView.setImageDrawable(null);
		this.imageLoader.loadWithFallback(user.avatarUrl, iconView, R.drawable.default_avatar);
		return convertView;
	}
}
