/*
 * When the message list changes, selects its last visible position so the list stays scrolled to
 * that row.
 */
package com.lin.midea;

import com.lin.view.ListScrollListener;

final class ScrollToLastListener implements ListScrollListener {

	private ActivityMsgDetailList activity;

	ScrollToLastListener(ActivityMsgDetailList activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged() {
		activity.messageList.setSelection(activity.messageList
				.getLastVisiblePosition());
	}

}
