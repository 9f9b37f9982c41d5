/*
 * Switches the image screen to GIF playback once a stream arrives: the GIF view is shown, the
 * static image and the progress indicator are hidden, and the stream is played.
 */
package com.lin.midea;

import android.view.View;

import com.lin.feed.StreamCallback;

import java.io.InputStream;

/**
 * 图片回调
 */
final class ImageListLoadCallback implements StreamCallback {

    /**
     * Package-visible and final so that ImageListGifFinishListener can reach the activity through
     * this callback.
     */
    final ActivityImageList imageList;    
    
    ImageListLoadCallback(ActivityImageList imageList) {
        this.imageList = imageList;
    }

    @Override
    public final void onStreamReady(InputStream stream) {
        this.imageList.gifView.setVisibility(View.VISIBLE);
        this.imageList.imageView.setVisibility(View.GONE);
        // The finish listener is attached before the stream is set, so the end of playback is
        // caught.
        this.imageList.gifView.setListener(new ImageListGifFinishListener(this));
        this.imageList.findViewById(R.id.image_iv_progress).setVisibility(View.GONE);
        // A stream that arrives after the activity began finishing is not played.
        if (!this.imageList.isFinishing()) {
            this.imageList.gifView.setStream(stream);
        }
    }
}
