/*
 * Opens the detail screen for a tapped saved item. The adapter's items are first copied into the
 * shared AppState.items list, so the detail screen sees this list.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lin.model.ItemInfo;
import com.lin.util.AppState;

/**
 * 收藏列表项点击监听
 */
final class CollectNativeItemClickListener implements AdapterView.OnItemClickListener {
    
    private ActivityCollectNative activity;
    
    CollectNativeItemClickListener(ActivityCollectNative activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        AppState.items.clear();
        AppState.items.addAll(this.activity.adapter.getItems());
        ItemInfo ai = (ItemInfo) this.activity.adapter
                .getItem(position - 1);
        Intent intent = new Intent(this.activity.getContext(),
                ActivityAwkwardInfos.class);
        intent.putExtra("awkward", ai);
        intent.putExtra("position", position);
        intent.putExtra("native", true);
        this.activity.startActivity(intent);
    }

}
