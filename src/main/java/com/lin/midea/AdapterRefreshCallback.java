/*
 * Load-completion callback that sets AppState.ready and then makes the owning listener's activity
 * adapter redraw with the new data.
 */
package com.lin.midea;

import com.lin.feed.LoadListener;
import com.lin.util.AppState;

final class AdapterRefreshCallback implements LoadListener {
	private AwkwardImagePageListener owner;

	AdapterRefreshCallback(AwkwardImagePageListener listener) {
		owner = listener;
	}

	@Override
	public final void onLoaded() {
		AppState.ready = true;
		owner.activity.adapter.notifyDataSetChanged();
	}

}
