/*
 * Retries a failed later page with items.size() as the offset. A failed load does not change that
 * size, so the same page is requested again after the extra footer is hidden.
 */
package com.lin.feed2;

import android.view.View;

/**
 * Hides the retry footer and asks the server for the next page again.
 */
final class LocalReloadClickListener implements View.OnClickListener {

	private LocalFeedController presenter;
	LocalReloadClickListener(LocalFeedController presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final void onClick(View v) {
		presenter.listener.setExtraFooter(false);
		new PageLoader(presenter, presenter).execute(presenter.items.size());
	}
}
