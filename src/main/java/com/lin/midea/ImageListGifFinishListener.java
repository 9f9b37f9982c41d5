/*
 * Does the same as the completion listener, but reaches the activity through the load callback and
 * logs each finish.
 */
package com.lin.midea;

import android.os.Message;
import android.util.Log;

import com.lin.zgif.GifListener;

/**
 * GIF动画完成事件
 */
final class ImageListGifFinishListener implements GifListener {

    private ImageListLoadCallback loader;
    
    ImageListGifFinishListener(ImageListLoadCallback callback) {
        this.loader = callback;
    }

    @Override
    public final void onFinish() {
        this.loader.imageList.gifView.release();
        Log.e("lin", "finish");
        // Posting is skipped while the activity is finishing, so no further work is queued for a
        // closing screen.
        if (!this.loader.imageList.isFinishing()) {
            this.loader.imageList.handler.sendMessage(new Message());
        }
    }
}
