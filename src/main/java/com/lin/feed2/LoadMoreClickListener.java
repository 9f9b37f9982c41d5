/*
 * Load-more button handler for PagedListPresenter. It hides the extra footer and starts
 * LoadMoreTask from the current item count without checking totalSize.
 */
package com.lin.feed2;

import android.view.View;

final class LoadMoreClickListener
	implements android.view.View.OnClickListener {

	LoadMoreClickListener(PagedListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(final View view) {
		presenter.view.setExtraFooter(false);
		(new LoadMoreTask(presenter, presenter,
				(byte) 0))
				.execute(new Integer[] { Integer.valueOf(presenter.items.size()) });
	}

	private PagedListPresenter presenter;
}
