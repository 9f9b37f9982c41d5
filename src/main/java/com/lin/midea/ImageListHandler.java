package com.lin.midea;

import android.os.Handler;
import android.os.Message;

import com.lin.feed.CachedStreamLoader;

import java.io.InputStream;

/**
 * 图片List事件回调
 */
final class ImageListHandler extends Handler {

    ActivityImageList imageList;
    
    ImageListHandler(ActivityImageList imageList) {
        this.imageList = imageList;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Each message reopens the stream for url with the same fetch flag. A non-null return
        // is played at once, and the callback handles a stream delivered later.
        InputStream stream = new CachedStreamLoader().openStream(
                this.imageList.url, 
                this.imageList.getContext(), 
                this.imageList.helper.ensurePreferences(),
                new ImageListStreamCallback(this));
        if (stream != null) {
            this.imageList.gifView.setStream(stream);
        }
    }
}
