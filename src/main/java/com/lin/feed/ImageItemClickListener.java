/*
 * Forwards a click on a waterfall image to the controller's ItemSelectListener, passing the item
 * that image was built from.
 */
package com.lin.feed;

import android.view.View;

import com.lin.model.ItemInfo;

final class ImageItemClickListener implements View.OnClickListener {
    private final ItemInfo item;
    private IndexLoadTask owner;

    ImageItemClickListener(IndexLoadTask indexLoadTask, ItemInfo itemInfo) {
        super();
        this.owner = indexLoadTask;
        this.item = itemInfo;
    }

    @Override
    public final void onClick(View view) {
        this.owner.owner.itemClickListener.onItemSelected(item);
    }
}
