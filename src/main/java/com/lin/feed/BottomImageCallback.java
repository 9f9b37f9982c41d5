/*
 * Completes an image load started while scrolling down. The drawable goes into the view at the
 * stored index of the controller's imageViews, and its bitmap is mapped to its url so later
 * scrolling can recycle it by url. A null drawable is ignored.
 */
package com.lin.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class BottomImageCallback implements DrawableCallback {
    private final int index;
    private WaterfallScrollCallback owner;

    BottomImageCallback(WaterfallScrollCallback waterfallScrollCallback, int index) {
        super();
        this.owner = waterfallScrollCallback;
        this.index = index;
    }

    @Override
    public final void onDrawableReady(Drawable drawable, String url) {
        if (drawable != null) {
            ((ImageView) owner.owner.imageViews.get(index)).setImageDrawable(drawable);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            owner.owner.bitmapKeys.put(bitmap, url);
        }
    }
}
