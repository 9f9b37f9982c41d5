/*
 * Retries a failed SmallFeedController page by hiding the extra footer and running SmallPageLoader
 * again, which requests the same pageNo because the failure rolled it back.
 */
package com.lin.feed2;

import android.view.View;

final class SmallReloadClickListener implements View.OnClickListener {

	private SmallFeedController presenter;

	SmallReloadClickListener(SmallFeedController presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View v) {
		presenter.listener.setExtraFooter(false);
		new SmallPageLoader(presenter, presenter).execute(presenter.items.size());
	}
}
