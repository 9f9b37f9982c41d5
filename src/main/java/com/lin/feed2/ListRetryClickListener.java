/*
 * Retries a failed first load for FeedListController by hiding the stored error panel, not the
 * clicked button, and starting RefreshTask exactly as loadInitial does.
 */
package com.lin.feed2;

import android.view.View;

final class ListRetryClickListener implements View.OnClickListener {

	private FeedListController presenter;
	private final View view;

	ListRetryClickListener(FeedListController presenter, View view) {
		this.presenter = presenter;
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		this.view.setVisibility(View.GONE);
		new RefreshTask(presenter, presenter, (byte)0).execute();
	}

}
