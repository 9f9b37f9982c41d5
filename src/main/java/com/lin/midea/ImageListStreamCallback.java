/*
 * Stream callback reached through an ImageListHandler; it swaps the static image for the GIF view
 * and plays the stream.
 */
package com.lin.midea;

import android.view.View;

import com.lin.feed.StreamCallback;

import java.io.InputStream;

/**
 * 图片回调
 */
final class ImageListStreamCallback implements StreamCallback {

    private ImageListHandler handler;
    
    ImageListStreamCallback(ImageListHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onStreamReady(InputStream stream) {
        this.handler.imageList.gifView.setVisibility(View.VISIBLE);
        this.handler.imageList.imageView.setVisibility(View.GONE);
        this.handler.imageList.findViewById(R.id.image_iv_progress).setVisibility(View.GONE);
        // Unlike ImageListLoadCallback, it sets no finish listener and does not check whether the
        // activity is finishing.
        this.handler.imageList.gifView.setStream(stream);
    }

}
