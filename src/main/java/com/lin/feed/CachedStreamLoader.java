/*
 * Returns an input stream for a URL from its "g" file in AppConfig.imageDir, the same name
 * AsyncImageLoader uses for GIFs. When there is no usable file it starts a StreamDownloadThread
 * and returns null, and the stream later reaches callback through StreamHandler.
 */
package com.lin.feed;

import android.content.Context;

import com.lin.util.AppConfig;
import com.lin.util.CacheKeyGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class CachedStreamLoader {
    public final InputStream openStream(String url, Context context, boolean fetch, StreamCallback callback) {
        // Raw downloads are cached under the hashed URL with a "g" suffix
        File file = new File(new StringBuilder(String.valueOf(AppConfig.imageDir)).append(CacheKeyGenerator.getInstance().generateKey(url)).append("g").toString());
        // If the file exists but cannot be opened, the error is logged and a new download starts.
        if (file.exists()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        StreamHandler handler = new StreamHandler(this, callback);
        // Each miss starts its own thread rather than using AppConfig.executor.
        new StreamDownloadThread(this, url, context, fetch, handler).start();
        return null;
    }
}
