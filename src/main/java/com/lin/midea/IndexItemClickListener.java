/*
 * Opens the detail screen for a home-page item and records the request settings that screen uses.
 * The loaded items are copied into AppState.items, and a settings map (type 41, the mood as param,
 * byte 1) replaces AppState.settings.
 */
package com.lin.midea;

import android.content.Intent;

import com.lin.feed.ItemSelectListener;
import com.lin.model.ItemInfo;
import com.lin.util.AppState;

import java.util.HashMap;

/**
 * 主面板Item点击触发
 */
final class IndexItemClickListener implements ItemSelectListener {
    
    private ActivityIndex activity;
    
    IndexItemClickListener(ActivityIndex activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(ItemInfo item) {
        AppState.items.clear();
        AppState.items.addAll(this.activity.dataLoader.getItems());
        HashMap<String,String> settings = new HashMap<String,String>();
        settings.put("type", "41");
        // The mood "女生" is rewritten to "美女" both in AppState and in the activity's cacheKey, so
        // later requests and the cache use the rewritten value.
        if (AppState.defaultMood.equals("女生")) {
            AppState.defaultMood = "美女";
            this.activity.cacheKey = AppState.defaultMood;
        }
        settings.put("param", AppState.defaultMood);
        settings.put("byte", "1");
        AppState.settings = settings;
        Intent intent = new Intent(this.activity.getContext(),
                ActivityAwkwardInfos.class);
        intent.putExtra("awkward", item);
        intent.putExtra("bigIcon", true);
        // Positions are one-based: the item at index 3 is sent as 4, and an item missing from the
        // list gives 0.
        intent.putExtra("position", AppState.items.indexOf(item) + 1);
        this.activity.startActivity(intent);
    }

}
