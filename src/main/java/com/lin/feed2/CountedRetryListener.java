/*
 * Reload button handler for CountedListPresenter after a first-page failure: it hides the reload
 * view and runs CachedFirstPageTask again.
 */
package com.lin.feed2;

import android.view.View;

final class CountedRetryListener
	implements android.view.View.OnClickListener {

	CountedRetryListener(CountedListPresenter presenter, View footer) {
		this.presenter = presenter;
		this.footer = footer;
	}

	@Override
	public final void onClick(final View view) {
		footer.setVisibility(View.GONE);
		(new CachedFirstPageTask(presenter,
				presenter, (byte) 0))
				.execute(new Void[0]);
	}

	private CountedListPresenter presenter;
	private final View footer;
}
