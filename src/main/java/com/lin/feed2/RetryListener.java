/*
 * Reload button handler for PagedListPresenter after a first-page failure: it hides the reload
 * view and runs FirstPageTask again.
 */
package com.lin.feed2;

import android.view.View;

final class RetryListener
	implements android.view.View.OnClickListener {

	RetryListener(PagedListPresenter presenter, View footer) {
		this.presenter = presenter;
		this.footer = footer;
	}

	@Override
	public final void onClick(final View view) {
		footer.setVisibility(View.GONE);
		(new FirstPageTask(presenter, presenter,
				(byte) 0)).execute(new Void[0]);
	}

	private PagedListPresenter presenter;
	private final View footer;
}
