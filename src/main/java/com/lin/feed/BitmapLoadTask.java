/*
 * Background job for AsyncImageLoader: downloads one URL, records the result in the loader's
 * memory cache and hands it to the handler's thread.
 */
package com.lin.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.SoftReference;

final class BitmapLoadTask implements Runnable {
    private AsyncImageLoader loader;
    private final Handler handler;
    private final Context context;
    private final String url;
    private final boolean saveToCache;

    BitmapLoadTask(AsyncImageLoader loader, String url, Context context, boolean saveToCache, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.context = context;
        this.saveToCache = saveToCache;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Drawable drawable = this.loader.downloadBitmap(this.url, this.saveToCache);
        // The entry is stored even when the download returned null; loadDrawable then treats the
        // empty reference as a miss and downloads again.
        this.loader.memoryCache.put(this.url, new SoftReference(drawable));
        this.handler.sendMessage(this.handler.obtainMessage(0, drawable));
    }
}
