/*
 * Forwards each scroll change of the ScrollView to the one ScrollListener set, passing the new and
 * the previous vertical position; the horizontal values are dropped.
 */
package com.lin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 瀑布流的滚动容器: a ScrollView that reports every scroll change to a ScrollListener.
 */
public class StreamScroller extends ScrollView {

	private ScrollListener listener;

	public StreamScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置滚动监听. Null removes it.
	 */
	public void setOnScrollListener(ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// super runs first, so the view's own scroll handling is done before the listener sees the
		// position.
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScroll(t, oldt);
		}
	}
}
