/*
 * Load-more button handler for CountedListPresenter. It hides the extra footer and starts
 * PageFetchTask from the current item count, without the fetchedCount and totalSize checks that
 * loadMore makes.
 */
package com.lin.feed2;

import android.view.View;

final class CountedLoadMoreListener
	implements android.view.View.OnClickListener {

	CountedLoadMoreListener(CountedListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(final View view) {
		presenter.view.setExtraFooter(false);
		(new PageFetchTask(presenter, presenter,
				(byte) 0))
				.execute(new Integer[] { Integer.valueOf(presenter.items.size()) });
	}

	private CountedListPresenter presenter;
}
