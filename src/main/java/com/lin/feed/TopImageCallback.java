/*
 * Completes an image load started while scrolling up. The drawable goes into the view at the
 * stored index of the controller's imageViews, and its bitmap is mapped to its url in bitmapKeys
 * so later scrolling can recycle it. A null drawable leaves the view unchanged.
 */
package com.lin.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class TopImageCallback implements DrawableCallback {
    private final int index;
    private WaterfallScrollCallback owner;

    TopImageCallback(WaterfallScrollCallback waterfallScrollCallback, int index) {
        super();
        this.owner = waterfallScrollCallback;
        this.index = index;
    }

    @Override
    public final void onDrawableReady(Drawable drawable, String url) {
        if (drawable != null) {
            ((ImageView) owner.owner.imageViews.get(index)).setImageDrawable(drawable);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            this.owner.owner.bitmapKeys.put(bitmap, url);
        }
    }
}
