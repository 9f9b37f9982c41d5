/*
 * Retries a failed next page for FeedListController by hiding the extra footer and starting
 * MapPageLoader again, which asks for the same pageNo because the failure rolled it back.
 */
package com.lin.feed2;

import android.view.View;

final class ListReloadClickListener implements View.OnClickListener {

	private FeedListController presenter;
	ListReloadClickListener(FeedListController presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final void onClick(View v) {
		presenter.listener.setExtraFooter(false);
		new MapPageLoader(presenter, presenter).execute(presenter.items.size());
	}
}
