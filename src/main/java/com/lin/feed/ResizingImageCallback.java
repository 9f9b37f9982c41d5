/*
 * Delivers images to ImageLoader.loadResizing once they are ready, and mirrors that method's
 * immediate path. If asked, it sizes the view to full screen width with the image's aspect ratio
 * and makes the view open the URL on click. It overlays the gif badge on GIF URLs.
 */
package com.lin.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lin.midea.R;

final class ResizingImageCallback
	implements DrawableCallback {

	ResizingImageCallback(ImageLoader loader, boolean resize, ImageView target, String url) {
		this.loader = loader;
		this.resize = resize;
		this.target = target;
		this.url = url;
	}

	@Override
	public final void onDrawableReady(final Drawable drawable, final String loadedUrl) {
		if (drawable != null) {
			final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// Recycled bitmaps are ignored, so the view keeps whatever it showed before.
			if (bitmap != null && !bitmap.isRecycled()) {
				if (resize) {
					if (bitmap != null) {
						// For example, with displayWidth 1080 and a 600x800 bitmap the view
						// becomes 1080 by 1080*800/600 = 1440.
						target.setLayoutParams(new RelativeLayout.LayoutParams(
								loader.displayWidth, loader.displayWidth
										* bitmap.getHeight() / bitmap.getWidth()));
					}
					loader.setClickToOpen(target, url);
				}
				// This tests the URL captured at construction, not loadedUrl. Here a GIF gets a click
				// listener only when resize is true.
				if (url.contains(".gif")) {
					final Bitmap bitmap1 = ((BitmapDrawable) loader.context
							.getResources().getDrawable(R.drawable.gif))
							.getBitmap();
					final Bitmap newBitmap = ImageLoader.overlay(bitmap, bitmap1);
					target.setImageBitmap(newBitmap);
				} else {
					target.setImageDrawable(drawable);
				}
			}
		}
	}

	private ImageLoader loader;
	private final boolean resize;
	private final ImageView target;
	private final String url;
}
