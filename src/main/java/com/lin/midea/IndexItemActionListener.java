/*
 * Opens a selected home-page item by passing it to AwkwardOpener with the activity's context.
 */
package com.lin.midea;

import com.lin.feed.AwkwardOpener;
import com.lin.feed.ItemSelectListener;
import com.lin.model.ItemInfo;

/**
 * 首页动作刷新
 */
final class IndexItemActionListener implements ItemSelectListener {

    private ActivityIndex activity;
    
    IndexItemActionListener(ActivityIndex activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(ItemInfo item) {
        new AwkwardOpener(this.activity.getContext()).open(item);
    }

}
