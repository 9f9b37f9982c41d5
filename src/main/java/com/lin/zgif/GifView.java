/*
 * Plays a GIF by chaining one Runnable through a main-thread Handler. showNextFrame asks the
 * decoder for the next frame, copies its pixels into the one reused Bitmap, redraws and reposts
 * itself after the frame's delay. When the decoder reports no more frames, playing stops and, if
 * any frame was shown, the listener is told. release() cancels the pending post and clears all
 * state; setStream calls it before loading a new stream.
 */
package com.lin.zgif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * GIF动画: decodes a GIF from a stream and plays it once, one frame per tick of a main-thread
 * Handler, drawn fitted and centred in the view. After the last frame has been shown for its delay
 * the listener's onFinish() is called (callers release() and give a new stream to play it again).
 * Frames are decoded as they are shown, so only one frame is kept in memory.
 */
public class GifView extends View {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect target = new Rect();
	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			showNextFrame();
		}
	};
	private GifListener listener;
	private GifDecoder decoder;
	private Bitmap frame;
	/**
	 * Counts frames shown since the last release; 0 tells a stream that had no frame apart from
	 * one that finished, and keeps onDraw from drawing the empty bitmap.
	 */
	private int shownFrames;
	private boolean playing;
	/**
	 * Set only by pauseAnimation while playing, and cleared when focus comes back.
	 */
	private boolean paused;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置播放完成监听
	 */
	public void setListener(GifListener listener) {
		this.listener = listener;
	}

	/**
	 * 播放GIF: reads (and closes) the stream and starts from the first frame, replacing whatever
	 * was playing. A stream that is not a readable GIF shows nothing and never calls onFinish().
	 */
	public void setStream(InputStream stream) {
		release();
		if (stream == null) {
			return;
		}
		GifDecoder gif = new GifDecoder();
		if (!gif.read(stream)) {
			return;
		}
		decoder = gif;
		frame = Bitmap.createBitmap(gif.getWidth(), gif.getHeight(), Bitmap.Config.ARGB_8888);
		playing = true;
		// The measured size depends on the GIF's size, so layout is requested again.
		requestLayout();
		// The first frame is decoded and shown at once; the later ones follow their delays.
		showNextFrame();
	}

	/**
	 * 停止播放并释放帧. Safe to call at any time, also from onFinish().
	 */
	public void release() {
		handler.removeCallbacks(nextFrame);
		playing = false;
		paused = false;
		decoder = null;
		frame = null;
		shownFrames = 0;
		invalidate();
	}

	/**
	 * 暂停: the current frame stays. Playing goes on when the window gets the focus back.
	 */
	public void pauseAnimation() {
		if (playing) {
			handler.removeCallbacks(nextFrame);
			paused = true;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus && paused && playing) {
			paused = false;
			// Posting, instead of calling, shows the next frame after the current event is done;
			// the paused frame's remaining delay is not kept.
			handler.post(nextFrame);
		}
	}

	private void showNextFrame() {
		if (!playing || decoder == null) {
			return;
		}
		if (decoder.nextFrame()) {
			shownFrames++;
			int w = decoder.getWidth();
			// The frame is copied out of the decoder's canvas, which the next nextFrame call draws
			// over.
			frame.setPixels(decoder.getPixels(), 0, w, 0, 0, w, decoder.getHeight());
			invalidate();
			handler.postDelayed(nextFrame, decoder.getDelay());
			return;
		}
		playing = false;
		if (shownFrames == 0) {
			// Not one frame could be read: nothing was played, so there is nothing to finish.
			release();
			return;
		}
		// 第一遍播放完毕. The listener is called last: it may release() or start a new stream.
		if (listener != null) {
			listener.onFinish();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for the GIF's own pixel size plus padding, or just the padding when nothing is
		// loaded.
		int w = getPaddingLeft() + getPaddingRight();
		int h = getPaddingTop() + getPaddingBottom();
		if (decoder != null) {
			w += decoder.getWidth();
			h += decoder.getHeight();
		}
		setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bitmap = frame;
		if (bitmap == null || shownFrames == 0) {
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (width <= 0 || height <= 0) {
			return;
		}
		// 等比缩放到视图大小并居中
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		int w = Math.round(bitmap.getWidth() * scale);
		int h = Math.round(bitmap.getHeight() * scale);
		int left = getPaddingLeft() + (width - w) / 2;
		int top = getPaddingTop() + (height - h) / 2;
		target.set(left, top, left + w, top + h);
		canvas.drawBitmap(bitmap, null, target, paint);
	}
}
