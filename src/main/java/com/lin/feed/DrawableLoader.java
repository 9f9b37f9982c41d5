/*
 * Loads images scaled toward the screen size, using a file cache in AppConfig.imageDir but no
 * memory cache. loadDrawable decodes an existing file on the calling thread, or queues a
 * DrawableDownloadTask and returns null. That task calls downloadDrawable, which reads the image
 * bounds, picks a sample size, downloads again to decode and may save a JPEG copy, and the result
 * reaches the callback through DrawableHandler. Both paths cast the context to Activity to read
 * the screen dimensions.
 */
package com.lin.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lin.util.AppConfig;
import com.lin.util.CacheKeyGenerator;
import com.lin.util.DeviceUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DrawableLoader {
    public final Drawable loadDrawable(String url, Context context, boolean fetch, DrawableCallback callback) {
        Drawable cachedImage = null;
        // A null url or the literal "null" returns null with nothing queued.
        if (!(url == null || url.equals("null"))) {
            String megUrl = CacheKeyGenerator.getInstance().generateKey(url);
            if (DeviceUtils.isSdCardMounted()) {
                File path = new File(new StringBuilder(String.valueOf(AppConfig.imageDir)).append(megUrl).toString());
                if (path.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path.getAbsolutePath(), options);
                    // Ratios are rounded up. A 2160x3840 file on a 1080x1920 screen gives 2 and 2,
                    // so it decodes at sample size 2. A 2000x500 file gives 2 and 1 and decodes at
                    // full size, since both ratios must exceed 1.
                    int widthRatio = (int) Math.ceil((double) (((float) options.outWidth) / DeviceUtils.getScreenWidth((Activity) context)));
                    int heightRatio = (int) Math.ceil((double) (((float) options.outHeight) / DeviceUtils.getScreenHeight((Activity) context)));
                    if (widthRatio > 1 && heightRatio > 1) {
                        if (widthRatio > heightRatio) {
                            options.inSampleSize = widthRatio;
                        } else {
                            options.inSampleSize = heightRatio;
                        }
                    }
                    options.inJustDecodeBounds = false;
                    // The first decode only filled in outWidth and outHeight; this second decode
                    // of the same file produces the pixels.
                    return new BitmapDrawable(BitmapFactory.decodeFile(path.getAbsolutePath(), options));
                }
            }
            AppConfig.executor.execute(new DrawableDownloadTask(this, url, context, fetch, new DrawableHandler(this, callback, url)));
        }
        return cachedImage;
    }

    protected static Drawable downloadDrawable(String imageUrl, Context context, boolean fetch) {
        Drawable cachedImage = null;
        try {
            if (!imageUrl.equals("null") && !imageUrl.equals("")) {
                // This first stream is read only for bounds; decodeStream returns null here, and
                // the stream is closed before the real download.
                BufferedInputStream bif = new BufferedInputStream(new URL(imageUrl).openStream());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                options.inJustDecodeBounds = true;
                Bitmap bitmap = BitmapFactory.decodeStream(bif, null, options);
                bif.close();
                int widthRatio = (int) Math.ceil((double) (((float) options.outWidth) / DeviceUtils.getScreenWidth((Activity) context)));
                int heightRatio = (int) Math.ceil((double) (((float) options.outHeight) / DeviceUtils.getScreenHeight((Activity) context)));
                if (widthRatio > 1 && heightRatio > 1) {
                    if (widthRatio > heightRatio) {
                        options.inSampleSize = widthRatio;
                    } else {
                        options.inSampleSize = heightRatio;
                    }
                } else if (heightRatio > 1 && heightRatio >= widthRatio * 4) {
                    // very tall images are halved
                    options.inSampleSize = 2;
                }
                options.inJustDecodeBounds = false;
                // A second connection fetches the pixels, so each call requests the URL twice.
                URLConnection conn = new URL(imageUrl).openConnection();
                // Small downloads decode at full size whatever was chosen above, and a missing
                // length, reported as -1, also counts as small.
                if (conn.getContentLength() < 500000) {
                    options.inSampleSize = 1;
                }
                bif = new BufferedInputStream(conn.getInputStream());
                bitmap = BitmapFactory.decodeStream(bif, null, options);
                bif.close();
                Drawable drawable = new BitmapDrawable(bitmap);
                // The saved file is the decoded, possibly sampled bitmap at JPEG quality 90, and
                // loadDrawable samples it again against the screen when it is read back.
                if (bitmap != null && fetch && DeviceUtils.isSdCardMounted()) {
                    String megUrl = CacheKeyGenerator.getInstance().generateKey(imageUrl);
                    File f = new File(new StringBuilder(String.valueOf(AppConfig.imageDir)).append(megUrl).toString());
                    BufferedOutputStream bof = new BufferedOutputStream(new FileOutputStream(f));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bof);
                    bof.flush();
                    bof.close();
                }
                return drawable;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return cachedImage;
        }
    }
}
