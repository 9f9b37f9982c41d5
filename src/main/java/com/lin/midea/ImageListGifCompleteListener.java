/*
 * When a GIF finishes, releases the GIF view and, unless the activity is closing, posts an empty
 * message to the activity's handler.
 */
package com.lin.midea;

import android.os.Message;

import com.lin.zgif.GifListener;

/**
 * GIF动画完成事件
 */
final class ImageListGifCompleteListener implements GifListener {

    private ActivityImageList imageList;

    ImageListGifCompleteListener(ActivityImageList imageList) {
        this.imageList = imageList;
    }

    @Override
    public final void onFinish() {
        this.imageList.gifView.release();
        // The message is skipped while finishing, so no new playback is requested for a closing
        // screen.
        if (!this.imageList.isFinishing()) {
            this.imageList.handler.sendMessage(new Message());
        }
    }
}
