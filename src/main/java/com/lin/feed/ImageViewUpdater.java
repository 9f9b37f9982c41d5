/*
 * Sets a drawable that finished loading on one ImageView built by PageLoadTask; a null drawable
 * leaves the view's placeholder in place.
 */
package com.lin.feed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageViewUpdater implements DrawableCallback {
    private final ImageView imageView;

    ImageViewUpdater(PageLoadTask host, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onDrawableReady(Drawable drawable, String imageUrl) {
        if (drawable != null) {
            this.imageView.setImageDrawable(drawable);
        }
    }
}
