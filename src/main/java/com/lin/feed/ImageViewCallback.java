/*
 * Fills an image view created by IndexLoadTask once its drawable has loaded. It also records the
 * bitmap's url in the controller's bitmapKeys so scroll handling can recycle it later; a null
 * drawable is ignored.
 */
package com.lin.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageViewCallback implements DrawableCallback {
    private final ImageView view;
    private IndexLoadTask owner;

    ImageViewCallback(IndexLoadTask indexLoadTask, ImageView imageView) {
        super();
        this.owner = indexLoadTask;
        this.view = imageView;
    }

    @Override
    public final void onDrawableReady(Drawable drawable, String url) {
        if (drawable != null) {
            this.view.setImageDrawable(drawable);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            this.owner.owner.bitmapKeys.put(bitmap, url);
        }
    }
}
