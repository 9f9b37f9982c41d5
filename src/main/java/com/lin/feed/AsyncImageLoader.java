/*
 * Loads remote images as drawables for display. It checks a file cache in AppConfig.imageDir, then
 * a soft-reference memory cache, and otherwise downloads on AppConfig.executor. On a cache hit
 * loadDrawable returns the drawable at once. Otherwise it returns null after queuing a
 * BitmapLoadTask, which calls downloadBitmap, stores the result in memoryCache and posts it to a
 * BitmapHandler that runs the DrawableCallback. GIF URLs are cached as raw bytes under the hashed
 * key plus "g", while other images are re-encoded under the bare key, and memoryCache is shared
 * between the calling thread and executor threads.
 */
package com.lin.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lin.util.AppConfig;
import com.lin.util.CacheKeyGenerator;
import com.lin.util.DeviceUtils;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AsyncImageLoader {
    /**
     * Decode options used only by the GIF branch of downloadBitmap; with inSampleSize 1 they
     * decode at full size.
     */
    private BitmapFactory.Options bitmapOpt;
    /**
     * Keyed by URL. BitmapLoadTask writes to it from executor threads, so access is synchronized.
     */
    Map memoryCache = Collections.synchronizedMap(new HashMap());
    /**
     * When true, downloadBitmap writes non-GIF images to the file cache as PNG instead of JPEG.
     */
    private boolean png = false;

    public AsyncImageLoader(int count) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        this.bitmapOpt = options;
        options.inJustDecodeBounds = false;
        this.bitmapOpt.inSampleSize = 1;
    }

    public AsyncImageLoader(int count, boolean png) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        this.bitmapOpt = options;
        options.inJustDecodeBounds = false;
        this.bitmapOpt.inSampleSize = 1;
        this.png = true;
    }

    /**
     * Returns a drawable straight away when the file or memory cache holds one, and otherwise
     * null; the image then arrives later through callback together with the same url. A null url
     * or the literal string "null" returns null and queues nothing. The BitmapHandler is created
     * on the calling thread, so that thread needs a Looper, normally the UI thread, and the
     * callback runs there.
     */
    public final Drawable loadDrawable(String url, Context context, boolean fetch, DrawableCallback callback) {
        if (url != null && !url.equals("null")) {
            String megUrl = CacheKeyGenerator.getInstance().generateKey(url);
            // The file cache is checked before memory, so while a file exists it is decoded again
            // on each call and its memory entry is replaced.
            if (DeviceUtils.isSdCardMounted()) {
                File path;
                // GIFs are cached raw under the hashed URL with a "g" suffix
                if (url.contains(".gif")) {
                    path = new File(new StringBuilder(String.valueOf(AppConfig.imageDir)).append(megUrl).append("g").toString());
                } else {
                    path = new File(new StringBuilder(String.valueOf(AppConfig.imageDir)).append(megUrl).toString());
                }
                if (path.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path.getAbsolutePath());
                    Drawable localDrawable = new BitmapDrawable(bitmap);
                    this.memoryCache.put(url, new SoftReference(localDrawable));
                    return localDrawable;
                }
            }
            // An entry whose referent was collected is left in place and overwritten by the new
            // download; one whose bitmap is null or recycled is removed first.
            if (this.memoryCache.containsKey(url)) {
                SoftReference sr = (SoftReference) this.memoryCache.get(url);
                if (sr.get() != null) {
                    if (!(((BitmapDrawable) sr.get()).getBitmap() == null || ((BitmapDrawable) sr.get()).getBitmap().isRecycled())) {
                        return (Drawable) sr.get();
                    }
                    this.memoryCache.remove(url);
                }
            }
            // fetch is passed through to downloadBitmap and decides whether a non-GIF download is
            // written to the file cache.
            AppConfig.executor.execute(new BitmapLoadTask(this, url, context, fetch, new BitmapHandler(this, callback, url)));
        }
        return null;
    }

    /**
     * Runs on an executor thread and returns null for "null", for an empty URL and for any
     * exception, which is logged. A GIF URL with the SD card mounted is copied byte for byte to
     * its "g" file and decoded from there, so that raw file is kept whatever fetch says. Every
     * other URL, including a GIF without the card, is decoded from an HTTP connection with
     * sampling by size.
     */
    protected final Drawable downloadBitmap(String imageUrl, boolean fetch) {
        Drawable drawable;
        try {
            if (!imageUrl.equals("null") && !imageUrl.equals("")) {
                if (imageUrl.contains(".gif") && DeviceUtils.isSdCardMounted()) {
                    String megUrl = CacheKeyGenerator.getInstance().generateKey(imageUrl);
                    File f = new File(new StringBuilder(String.valueOf(AppConfig.imageDir)).append(megUrl).append("g").toString());
                    DataInputStream dataInputStream = new DataInputStream(new URL(imageUrl).openStream());
                    FileOutputStream fops = new FileOutputStream(f);
                    byte[] bytes = new byte[1024];
                    while (true) {
                        // read returns up to 1024 bytes per call and -1 at end of stream; only the
                        // bytes actually read are written.
                        int i = dataInputStream.read(bytes);
                        if (i != -1) {
                            byte[] temp = new byte[i];
                            System.arraycopy(bytes, 0, temp, 0, i);
                            fops.write(temp);
                        } else {
                            fops.close();
                            dataInputStream.close();
                            FileInputStream fis = new FileInputStream(f);
                            drawable = new BitmapDrawable(BitmapFactory.decodeStream(fis, null, this.bitmapOpt));
                            fis.close();
                            return drawable;
                        }
                    }
                } else {
                    HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
                    conn.setConnectTimeout(20000);
                    // Options of this download alone, so a sample size never carries over to a
                    // later download or another thread.
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    // getContentLength is -1 when the server sends no length, which leaves the
                    // default sample size and decodes at full size.
                    if (conn.getContentLength() > 500000) {
                        // The sample size grows with the byte count: 1200000 bytes gives
                        // 1200000/500000 + 1 = 3.
                        opt.inSampleSize = (conn.getContentLength() / 500000) + 1;
                    }
                    InputStream in = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in, null, opt);
                    in.close();
                    conn.disconnect();
                    drawable = new BitmapDrawable(bitmap);
                    // The file holds the decoded, possibly sampled bitmap re-encoded at quality
                    // 90, not the original bytes; PNG is lossless, so the quality value only
                    // matters for JPEG.
                    if (fetch && DeviceUtils.isSdCardMounted()) {
                        File f2 = new File(new StringBuilder(String.valueOf(AppConfig.imageDir)).append(CacheKeyGenerator.getInstance().generateKey(imageUrl)).toString());
                        Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                        BufferedOutputStream bof = new BufferedOutputStream(new FileOutputStream(f2));
                        if (this.png) {
                            bm.compress(Bitmap.CompressFormat.PNG, 90, bof);
                        } else {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bof);
                        }
                        bof.flush();
                        bof.close();
                    }
                    return drawable;
                }
            }
            return null;
        } catch (Exception e) {
            drawable = null;
            e.printStackTrace();
        }
        return drawable;
    }
}
