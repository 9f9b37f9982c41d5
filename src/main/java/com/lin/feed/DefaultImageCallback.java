/*
 * Delivers images to ImageLoader.load once they are ready. It shows the drawable on the target
 * view, or the shared default avatar when the drawable is null.
 */
package com.lin.feed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lin.midea.R;

final class DefaultImageCallback
	implements DrawableCallback {

	DefaultImageCallback(ImageLoader loader, ImageView target) {
		this.loader = loader;
		this.target = target;
	}

	@Override
	public final void onDrawableReady(final Drawable drawable,final String url) {
		if (drawable != null) {
			target.setImageDrawable(drawable);
		} else {
			target.setImageBitmap(loader.bitmaps.getBitmap(R.drawable.default_avatar));
		}
	}

	private ImageLoader loader;
	private final ImageView target;
}
