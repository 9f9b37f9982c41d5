/*
 * Shows one image full screen and lets the user save it to the photo directory. An animated GIF
 * plays in a GifView; any other image is a bitmap in MyImageView. initListener reads the url and
 * orientation extras and takes the GIF path when the url's extension is gif. Otherwise it loads a
 * web image through DrawableLoader, or it decodes a local file, downsamples it and rotates it.
 * Once hasImage is set, touch events drive dragging and pinch zoom on the image view through
 * touchMode. onDestroy recycles the shown bitmap and releases the GIF view.
 */
package com.lin.midea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lin.ui.base.BaseActivity;
import com.lin.feed.CachedStreamLoader;
import com.lin.feed.DrawableLoader;
import com.lin.util.AppConfig;
import com.lin.util.CacheKeyGenerator;
import com.lin.view.MyImageView;
import com.lin.zgif.GifView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ActivityImageList extends BaseActivity implements View.OnClickListener {

    /**
     * From the url extra. It is a network address when the web extra is true; otherwise it is a
     * local file path that is decoded directly.
     */
    String url;
    Handler handler = new ImageListHandler(this);
    private DrawableLoader imageLoader = new DrawableLoader();
    MyImageView imageView;
    GifView gifView;
    /**
     * Reused by both decode passes: the bounds pass fills outWidth and outHeight, and the chosen
     * inSampleSize stays in it for the pixel pass.
     */
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private String orientation;
    /**
     * Display size in pixels, read once in initListener and used only for the sample-size ratios.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Set from the url's extension; chooses GifView over MyImageView.
     */
    private boolean isGif = false;

    // 10 while dragging with one finger, 11 while zooming with two
    private int touchMode;
    /**
     * Gate for onTouchEvent: until it is true, touches are ignored and return false.
     */
    boolean hasImage = false;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_image_list);
        imageView = (MyImageView) findViewById(R.id.image_view);
        gifView = (GifView) findViewById(R.id.gif_view_id);
    }

    @Override
    public final void initData() {
        findViewById(R.id.quickPublish).setOnClickListener(this);
    }

    @Override
    public final void initListener() {
        url = getIntent().getStringExtra("url");
        orientation = getIntent().getStringExtra("orientation");
        TitleBarHelper titleBarHelper = new TitleBarHelper();
        titleBarHelper.initWithTitle("", this, 3, true);

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        // The extension is the text after the last dot and is compared case-sensitively, so
        // "a.gif" matches but "a.GIF" does not.
        if (url.contains(".")) {
            String extension = url.substring(url.lastIndexOf(".") + 1);
            if (extension.equals("gif")) {
                isGif = true;
            }
        }
        if (isGif) {
            gifView.setListener(new ImageListNoopGifListener(this));
            // A null stream skips the block below and leaves both views as the layout set them.
            InputStream stream = new CachedStreamLoader().openStream(url, this, helper.ensurePreferences(), new ImageListLoadCallback(this));
            if (stream != null) {
                gifView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                // A second listener is set only once a stream is available.
                gifView.setListener(new ImageListGifCompleteListener(this));
                findViewById(R.id.image_iv_progress).setVisibility(View.GONE);
                // Keeps the stream from being handed to the view when the activity is already
                // closing.
                if (!isFinishing())
                    gifView.setStream(stream);
            }
        } else {
            try {
                if (getIntent().getBooleanExtra("web", false)) {
                    Drawable drawable = imageLoader.loadDrawable(url, this, true, new ImageListDrawableCallback(this));
                    // A null result leaves the progress view shown and hasImage false, so touches
                    // stay ignored.
                    if (drawable != null) {
                        imageView.setImage(this, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight(), ((BitmapDrawable) drawable).getBitmap());
                        hasImage = true;
                        findViewById(R.id.image_iv_progress).setVisibility(View.GONE);
                    }
                } else {
                    // Set before decoding starts, so touch handling is enabled for the local path
                    // whatever the decode below yields.
                    hasImage = true;
                    int degree = 0;
                    // A missing or empty orientation means no rotation. A non-numeric value throws
                    // NumberFormatException, which the catch below absorbs.
                    if (orientation != null && !orientation.equals("")) {
                        degree = Integer.valueOf(orientation);
                    }
                    // The first pass reads only the dimensions, without allocating pixels.
                    decodeOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(url, decodeOptions);
                    // Height is divided by screen width and width by screen height. For example, a
                    // 3000x4000 file on a 1080x1920 screen gives heightRatio ceil(4000/1080)=4 and
                    // widthRatio ceil(3000/1920)=2. Both exceed 1, so inSampleSize becomes 4. If
                    // either ratio is 1 or less, inSampleSize keeps its default.
                    int heightRatio = (int) Math.ceil(decodeOptions.outHeight / ((float) screenWidth));
                    int widthRatio = (int) Math.ceil(decodeOptions.outWidth / ((float) screenHeight));
                    if (heightRatio > 1 && widthRatio > 1) {
                        if (heightRatio > widthRatio) {
                            decodeOptions.inSampleSize = heightRatio;
                        } else {
                            decodeOptions.inSampleSize = widthRatio;
                        }
                    }
                    // The second pass decodes the pixels with the sample size chosen above.
                    decodeOptions.inJustDecodeBounds = false;
                    Bitmap bitmapSource = BitmapFactory.decodeFile(url, decodeOptions);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    // Produces a rotated copy, with filtering on. If decodeFile returned null,
                    // getWidth throws and the catch below handles it.
                    Bitmap bitmap = Bitmap.createBitmap(bitmapSource, 0, 0, bitmapSource.getWidth(), bitmapSource.getHeight(), matrix, true);
                    if (bitmap != null) {
                        imageView.setImage(this, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight(), bitmap);
                    }

                }
            } catch (Exception e) {
                // the image is left empty when it cannot be loaded
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Recycles the image view's bitmap unless it is already recycled, then releases the GIF
        // view, all before the superclass teardown.
        if (imageView.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
        gifView.release();
        super.onDestroy();

    }

    /**
     * ACTION_DOWN starts a drag (mode 10) and a second finger starts a zoom (mode 11). ACTION_MOVE
     * feeds whichever is active, and ACTION_UP ends it. Only the end of a zoom resets touchMode to
     * 0, so after a drag the mode stays 10 until the next gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        if (hasImage) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (touchMode == 11) {
                        imageView.onZoomEnd();
                        touchMode = 0;
                    } else if (touchMode == 10) {
                        imageView.onDragEnd();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    imageView.onZoomStart(event);
                    touchMode = 11;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == 11) {
                        imageView.onZoom(event);
                    }
                    if (touchMode == 10) {
                        imageView.onDrag(event);
                        // A drag move is consumed here and does not reach super.onTouchEvent.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    touchMode = 10;
                    event.getRawX();
                    imageView.onDragStart(event);
                    break;
                default:
                    break;
            }
            // Every other handled event falls through to the superclass, whose result is returned.
            result = super.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quickPublish:
                // Without a dot in the url, nothing is saved and no toast appears.
                if (url.contains(".")) {
                    File file = new File(AppConfig.photoDir + CacheKeyGenerator.getInstance().generateKey(url) + url.substring(url.lastIndexOf(".")));
                    String suffix = url.substring(url.lastIndexOf("."));
                    try {
                        BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                        if (suffix.equals(".png")) {
                            ((BitmapDrawable) imageView.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();
                        } else if (suffix.equals(".gif")) {
                            String key = CacheKeyGenerator.getInstance().generateKey(url);
                            // The GIF bytes come from the cached file in imageDir, named by the
                            // same key plus "g".
                            File oldFile = new File(AppConfig.imageDir + key + "g");
                            // The buffered stream opened on the target is closed before the target
                            // is reopened for the raw copy.
                            stream.close();
                            FileInputStream fileInputStream = new FileInputStream(oldFile);
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            byte[] b = new byte[1024];
                            int n;
                            while ((n = fileInputStream.read(b)) != -1) {
                                // Only the n bytes filled by each read are written, so a short
                                // final read adds no stale buffer bytes.
                                byte[] tmp = new byte[n];
                                System.arraycopy(b, 0, tmp, 0, n);
                                fileOutputStream.write(tmp);
                            }
                            fileOutputStream.close();
                            fileInputStream.close();
                        } else {
                            ((BitmapDrawable) imageView.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, stream);
                            stream.flush();
                            stream.close();
                        }
                        // Shows the absolute path. An exception is only printed, and no toast
                        // appears.
                        Toast.makeText(this, "已成功保存到" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Tests for ".gif" anywhere in the url, not only as its extension.
        if (url.contains(".gif")) {
            gifView.pauseAnimation();
        }
        super.onPause();
    }

}
