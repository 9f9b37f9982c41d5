/*
 * Load callback for the default pager path; it only makes the activity adapter redraw and leaves
 * AppState.ready untouched.
 */
package com.lin.midea;

import com.lin.feed.LoadListener;

final class ScrollCompleteCallback implements LoadListener {
	private PageChangeListener pageListener;

	ScrollCompleteCallback(PageChangeListener listener) {
		pageListener = listener;
	}

	@Override
	public final void onLoaded() {
		pageListener.activity.adapter.notifyDataSetChanged();
	}

}
