/*
 * Receives a loaded drawable, possibly null, with its requested URL.
 */
package com.lin.feed;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableReady(Drawable drawable, String url);
}
