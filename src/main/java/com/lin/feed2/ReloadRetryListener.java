/*
 * Retries a failed local load for LocalFeedController by hiding the stored error view and running
 * LocalFeedLoader again; the clicked view passed to onClick is not the one hidden.
 */
package com.lin.feed2;

import android.view.View;

final class ReloadRetryListener implements View.OnClickListener {

	private final View view;
	private LocalFeedController presenter;

	ReloadRetryListener(LocalFeedController presenter, View view) {
		this.presenter = presenter;
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		this.view.setVisibility(View.GONE);
		new LocalFeedLoader(presenter, presenter).execute();
	}

}
