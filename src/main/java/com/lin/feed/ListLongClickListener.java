/*
 * Records which list item was long-pressed and opens a dialog about it.
 */
package com.lin.feed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lin.model.ItemInfo;

final class ListLongClickListener implements AdapterView.OnItemLongClickListener {

	ListLongClickListener(AwkwardListBinder controller, Activity activity) {
		this.controller = controller;
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView parent, final View view,
			final int position, final long id) {
		// The list position is shifted down by one to index the adapter. The item is stored on the
		// binder, where DeleteResultCallback later reads it to remove that item.
		controller.awkward = (ItemInfo) controller.adapter.getItem(position - 1);
		activity.showDialog(11);
		// Returning true consumes the long click, so no item click follows it.
		return true;
	}

	private AwkwardListBinder controller;
	private final Activity activity;
}
