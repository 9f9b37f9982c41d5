/*
 * Executor job for DrawableLoader: runs the static downloadDrawable for one URL and posts the
 * drawable, possibly null, to the handler so that the callback runs on the handler's thread.
 * Unlike BitmapLoadTask, it keeps nothing in memory.
 */
package com.lin.feed;

import android.content.Context;
import android.os.Handler;

final class DrawableDownloadTask implements Runnable {
    private DrawableLoader loader;
    private final Handler handler;
    private final Context context;
    private final String url;
    private final boolean saveToCache;

    DrawableDownloadTask(DrawableLoader loader, String url, Context context, boolean saveToCache, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.context = context;
        this.saveToCache = saveToCache;
        this.handler = handler;
    }

    @Override
    public final void run() {
        DrawableLoader drawableLoader = this.loader;
        // context must be an Activity, since downloadDrawable casts it to read the screen size.
        this.handler.sendMessage(this.handler.obtainMessage(0, DrawableLoader.downloadDrawable(this.url, this.context, this.saveToCache)));
    }
}
