/*
 * Load callback for the bigIcon pager path: it sets AppState.ready before telling the activity
 * adapter to redraw the newly loaded items.
 */
package com.lin.midea;

import com.lin.feed.LoadListener;
import com.lin.util.AppState;

final class ResetAndRefreshCallback implements LoadListener {
	private PageChangeListener pageListener;

	ResetAndRefreshCallback(PageChangeListener listener) {
		pageListener = listener;
	}

	@Override
	public final void onLoaded() {
		AppState.ready = true;
		pageListener.activity.adapter.notifyDataSetChanged();
	}

}
