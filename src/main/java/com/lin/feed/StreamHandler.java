/*
 * Hands the stream sent by StreamDownloadThread to a StreamCallback on the thread that created
 * this handler, which is the thread that called openStream.
 */
package com.lin.feed;

import android.os.Handler;
import android.os.Message;

import java.io.InputStream;

final class StreamHandler extends Handler {
    private final StreamCallback callback;

    StreamHandler(CachedStreamLoader loader, StreamCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.callback.onStreamReady((InputStream) msg.obj);
    }
}
