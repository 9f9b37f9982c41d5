package com.lin.zgif;

/**
 * GIF播放监听
 */
public interface GifListener {

	/**
	 * Called once, after the last frame of the first pass has been shown for its delay.
	 */
	void onFinish();
}
