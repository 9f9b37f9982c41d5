/*
 * Remembers the long-pressed saved item on the activity and shows dialog 11 for it.
 */
package com.lin.midea;

import android.view.View;
import android.widget.AdapterView;

import com.lin.model.ItemInfo;

/**
 * 收藏列表项长按监听
 */
final class CollectNativeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    
    private ActivityCollectNative activity;
    
    CollectNativeItemLongClickListener(ActivityCollectNative activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // selectedItem must be set before showDialog so that the dialog's action applies to this
        // item; position minus one gives the adapter index.
        this.activity.selectedItem = (ItemInfo) this.activity.adapter.getItem(position - 1);
        this.activity.showDialog(11);
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

}
