/*
 * Receives the item a user picked in the waterfall view.
 */
package com.lin.feed;

import com.lin.model.ItemInfo;

public interface ItemSelectListener {
    void onItemSelected(ItemInfo item);
}
