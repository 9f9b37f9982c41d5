/*
 * Puts remote images into ImageViews through an async drawable cache, using one of three display
 * styles: avatar, width-fitted image with GIF badge, and circular thumbnail. Each load method asks
 * the cache for a drawable. A non-null return is shown at once, and a fallback is shown otherwise.
 * The matching callback class applies the same style when the cache calls back. Icons are shown
 * only while the settings store's show-icon option is on.
 */
package com.lin.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lin.midea.R;
import com.lin.model.TencentUtil;
import com.lin.util.BitmapCache;
import com.lin.util.DeviceUtils;
import com.lin.util.SettingsStore;

public final class ImageLoader {

	public ImageLoader(final Context context) {
		this.context = context;
		helper = new SettingsStore(context);
		cache = new AsyncImageLoader(1);
		bitmaps = BitmapCache.getInstance(context);
		// The context must be an Activity, because the screen width is read from it and is used to
		// fit resized images.
		displayWidth = DeviceUtils.getScreenWidth((Activity) context);
	}

	/**
	 * The bitmap becomes the placeholder that loadResizing shows while an image is pending; with
	 * the other constructor the placeholder is null.
	 */
	public ImageLoader(final Context context, Bitmap bitmap) {
		this.context = context;
		helper = new SettingsStore(context);
		cache = new AsyncImageLoader(1);
		bitmaps = BitmapCache.getInstance(context);
		displayWidth = DeviceUtils.getScreenWidth((Activity) context);
		placeholder = bitmap;
	}

	public final void load(final String url,final ImageView imageView) {
		Drawable drawable = null;
		// With icons off, or with a null or empty URL, the cache is skipped and the default avatar
		// is shown.
		if (helper.isShowIcon() && url != null && !url.equals("")) {
			drawable = cache.loadDrawable(url, context,
					helper.ensurePreferences(), new DefaultImageCallback(
							ImageLoader.this, imageView));
		}
		// A null drawable is shown as the default avatar for now; DefaultImageCallback replaces it
		// when the cache delivers.
		if (drawable == null) {
			imageView.setImageBitmap(bitmaps.getBitmap(R.drawable.default_avatar));
			return;
		} else {
			imageView.setImageDrawable(drawable);
		}
	}

	public final void loadResizing(final String url,
			final ImageView imageView, boolean flag) {
		if (url != null) {
			imageView.setImageDrawable(null);
			Drawable drawable = null;
			if (helper.isShowIcon() && url != null && !url.equals(""))
				drawable = cache.loadDrawable(url, context, helper.ensurePreferences(),
						new ResizingImageCallback(ImageLoader.this, flag,
								imageView, url));
			if (drawable == null) {
				imageView.setImageBitmap(placeholder);
			} else {
				// The cast assumes the cache returns BitmapDrawables.
				final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				if (flag) {
					// The height keeps the aspect ratio at full screen width: with displayWidth
					// 720 and a 400x300 bitmap it is 720*300/400 = 540, multiplied before dividing
					// so integer division loses less.
					if (bitmap != null)
						imageView.setLayoutParams(new RelativeLayout.LayoutParams(
								displayWidth, displayWidth * bitmap.getHeight()
										/ bitmap.getWidth()));
					setClickToOpen(imageView, url);
				}
				// GIF URLs get the gif badge drawn on the bitmap and a click listener even when
				// flag is false.
				if (bitmap != null && url.contains(".gif")) {
					final Bitmap bitmap1 = overlay(
							bitmap,
							((BitmapDrawable) context.getResources().getDrawable(
									R.drawable.gif)).getBitmap());
					setClickToOpen(imageView, url);
					imageView.setImageBitmap(bitmap1);
				} else {
					imageView.setImageDrawable(drawable);
				}
			}
		}
	}

	public final void loadWithFallback(final String url,
			final ImageView imageView, final int resId) {
		imageView.setImageDrawable(null);
		Drawable drawable = null;
		if (helper.isShowIcon() && url != null && !url.equals("")) {
			drawable = cache.loadDrawable(url, context,
					helper.ensurePreferences(), new ThumbnailImageCallback(
							ImageLoader.this, imageView, resId));
		}
		if (drawable != null) {
			// Bitmaps narrower than 100 px hide this view and its sibling gifImg. Wider ones
			// are cut to a circle.
			if (((BitmapDrawable) drawable).getBitmap() != null
					&& ((BitmapDrawable) drawable).getBitmap().getWidth() < 100) {
				imageView.setVisibility(View.GONE);
				if (((View) imageView.getParent()).findViewById(R.id.gifImg) != null)
					((View) imageView.getParent()).findViewById(R.id.gifImg)
							.setVisibility(View.GONE);
			} else {
				final Bitmap bitmap = TencentUtil
						.toCircleBitmap(((BitmapDrawable) drawable).getBitmap());
				imageView.setImageBitmap(bitmap);
			}
		} else if (resId != 0x0000) {
			imageView.setImageBitmap(bitmaps.getBitmap(resId));
		} else {
			imageView.setImageBitmap(bitmaps.getBitmap(R.drawable.detail_pic_loading));
		}
	}

	public final void setClickToOpen(final View view, final String url) {
		view.setOnClickListener(new OpenLinkClickListener(ImageLoader.this, url));
	}

	// Draws topBitmap over the bottom-right corner of bottomBitmap.
	static Bitmap overlay(final Bitmap bottomBitmap,
			final Bitmap topBitmap) {
		// A null base yields null; topBitmap must not be null. With a 200x150 base and a 40x30
		// badge the badge's top-left lands at (165, 125).
		if (bottomBitmap == null) {
			return null;
		}
		final int w = bottomBitmap.getWidth();
		final int h = bottomBitmap.getHeight();
		final int w2 = topBitmap.getWidth();
		final int h2 = topBitmap.getHeight();
		final Bitmap newBitmap = Bitmap.createBitmap(w, h,
				android.graphics.Bitmap.Config.ARGB_8888);
		final Canvas cv = new Canvas(newBitmap);
		cv.drawBitmap(bottomBitmap, 0.0f, 0.0f, null);
		cv.drawBitmap(topBitmap, -w2 + w + 5, h - h2 + 5, null);
		cv.save(31);
		cv.restore();
		return newBitmap;
	}

	/**
	 * Shared with the callback classes, which read bitmaps for fallbacks and displayWidth for
	 * resizing.
	 */
	BitmapCache bitmaps;
	Context context;
	int displayWidth;
	private AsyncImageLoader cache;
	private SettingsStore helper;
	private Bitmap placeholder;
}
