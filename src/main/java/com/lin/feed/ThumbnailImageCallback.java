/*
 * Delivers images to ImageLoader.loadWithFallback once they are ready, with the same rules as that
 * method. Images at least 100 px wide are cropped to a circle, narrower ones hide the view, and a
 * missing drawable shows the fallback resource or the loading picture.
 */
package com.lin.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lin.midea.R;
import com.lin.model.TencentUtil;

final class ThumbnailImageCallback
	implements DrawableCallback {

	ThumbnailImageCallback(ImageLoader loader, ImageView target, int fallbackRes) {
		this.loader = loader;
		this.target = target;
		this.fallbackRes = fallbackRes;
	}

	@Override
	public final void onDrawableReady(final Drawable drawable, final String url) {
		if (drawable != null) {
			// Under 100 px wide, both this view and its sibling gifImg are hidden rather than
			// shown small.
			if (((BitmapDrawable) drawable).getBitmap() != null
					&& ((BitmapDrawable) drawable).getBitmap().getWidth() < 100) {
				target.setVisibility(View.GONE);
				if (((View) target.getParent()).findViewById(R.id.gifImg) != null) {
					((View) target.getParent()).findViewById(R.id.gifImg)
							.setVisibility(View.GONE);
				}
			} else {
				final Bitmap bitmap = TencentUtil
						.toCircleBitmap(((BitmapDrawable) drawable).getBitmap());
				target.setImageBitmap(bitmap);
			}
		} else if (fallbackRes != 0) {
			target.setImageBitmap(loader.bitmaps.getBitmap(fallbackRes));
		} else {
			target.setImageBitmap(loader.bitmaps.getBitmap(R.drawable.detail_pic_loading));
		}
	}

	private ImageLoader loader;
	private final int fallbackRes;
	private final ImageView target;
}
