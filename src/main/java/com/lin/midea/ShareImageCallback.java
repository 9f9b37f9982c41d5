package com.lin.midea;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.lin.feed.DrawableCallback;
import com.lin.util.AppConfig;
import com.lin.util.CacheKeyGenerator;
import com.lin.util.JokeApplication;

import java.io.File;

final class ShareImageCallback implements DrawableCallback {
	private ActivityAwkwardInfos activity;
	private final Intent shareIntent;

	ShareImageCallback(ActivityAwkwardInfos activity, Intent intent) {
		this.activity = activity;
		shareIntent = intent;
	}

	/**
	 * The loading indicator is dismissed either way, and a null drawable ends the share with
	 * nothing shown.
	 */
	@Override
	public final void onDrawableReady(Drawable drawable, String url) {
		((JokeApplication)activity.getApplication()).dismissLoading();
		if (drawable != null) {
			// The file path is the image directory plus the URL's cache key, so it must match
			// where the image was cached.
			File imageFile = new File(AppConfig.imageDir
					+ CacheKeyGenerator.getInstance().generateKey(url));
			shareIntent.putExtra("android.intent.extra.STREAM", Uri
					.fromFile(imageFile));
			shareIntent.setType("image/*");
			activity.startActivity(Intent.createChooser(shareIntent,
					activity.getTitle()));
		}

	}
}
