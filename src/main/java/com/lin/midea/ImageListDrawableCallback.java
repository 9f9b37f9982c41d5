package com.lin.midea;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lin.feed.DrawableCallback;

/**
 * 图片加载完成触发事件
 */
final class ImageListDrawableCallback implements DrawableCallback {

    private ActivityImageList imageList;

    /**
     * 构造方法
     * 
     * @param imageList 图片
     */
    ImageListDrawableCallback(ActivityImageList imageList) {
        this.imageList = imageList;
    }

    @Override
    public final void onDrawableReady(Drawable drawable, String url) {
        // drawable must be a BitmapDrawable. A null drawable or bitmap leaves hasImage unchanged,
        // but the progress indicator is hidden either way.
        if (drawable != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                // display origin resource
                this.imageList.imageView.setImageBitmap(bitmap);
                // Fits the image to the display's current width and height.
                this.imageList.imageView.setImage(
                        this.imageList.getContext(), 
                        this.imageList.getWindowManager().getDefaultDisplay().getWidth(),
                        this.imageList.getWindowManager().getDefaultDisplay().getHeight(),
                        bitmap);
                this.imageList.hasImage = true;
            }
        }
        this.imageList.findViewById(R.id.image_iv_progress).setVisibility(View.GONE);
    }
}
