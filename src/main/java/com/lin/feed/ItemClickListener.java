/*
 * Forwards a tap on a waterfall image to the host's itemClickListener with the item the view was
 * built for; that listener must be set before any tap.
 */
package com.lin.feed;

import android.view.View;

import com.lin.model.ItemInfo;

final class ItemClickListener implements View.OnClickListener {
    private final ItemInfo item;
    private PageLoadTask task;

    ItemClickListener(PageLoadTask task, ItemInfo item) {
        this.task = task;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        this.task.host.itemClickListener.onItemSelected(this.item);
    }
}
