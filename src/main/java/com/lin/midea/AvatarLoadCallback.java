/*
 * Shows a loaded drawable in the collect screen's avatar view; the imageUrl argument is ignored,
 * and a null drawable falls back to the pic_def resource.
 */
package com.lin.midea;

import android.graphics.drawable.Drawable;

import com.lin.feed.DrawableCallback;

final class AvatarLoadCallback implements DrawableCallback {

	private ActivityUserCollect collect;

	AvatarLoadCallback(ActivityUserCollect collect) {
		this.collect = collect;
	}

	@Override
	public final void onDrawableReady(Drawable drawable, String imageUrl) {
		if (drawable != null) {
			collect.avatar.setImageDrawable(drawable);
		} else {
			collect.avatar.setImageResource(R.drawable.pic_def);
		}

	}

}
