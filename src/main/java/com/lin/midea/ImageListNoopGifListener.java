/*
 * GIF listener that ignores both the activity passed in and the finish event.
 */
package com.lin.midea;

import com.lin.zgif.GifListener;

/**
 * GIF动画完成事件
 */
final class ImageListNoopGifListener implements GifListener {

    ImageListNoopGifListener(ActivityImageList imageList) {
        
    }

    @Override
    public final void onFinish() {
        
    }

}
