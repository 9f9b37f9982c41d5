/*
 * Delivers a drawable produced by DrawableDownloadTask to a DrawableCallback on the thread that
 * created this handler, along with the URL it was requested for.
 */
package com.lin.feed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class DrawableHandler extends Handler {
    private final DrawableCallback callback;
    private final String url;

    DrawableHandler(DrawableLoader loader, DrawableCallback callback, String url) {
        super();
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.callback.onDrawableReady((Drawable) msg.obj, this.url);
    }
}
