/*
 * Opens ActivityAwkwardInfos for a tapped row of the list bound by AwkwardListBinder, passing the
 * item and its position and sharing the list and the request params through AppState.
 */
package com.lin.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lin.midea.ActivityAwkwardInfos;
import com.lin.model.ItemInfo;
import com.lin.util.AppConfig;
import com.lin.util.AppState;
import com.lin.util.SettingsStore;

import java.util.HashMap;

final class AwkwardItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;
    private final HashMap params;
    private AwkwardListBinder binder;

    AwkwardItemClickListener(AwkwardListBinder binder, Activity activity, HashMap params) {
        this.binder = binder;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // AppState.items is replaced with the adapter's current items so the opened screen sees
        // the whole list.
        AppState.items.clear();
        AppState.items.addAll(this.binder.adapter.getItems());
        // The lookup is one row back: position 1 reads adapter item 0.
        ItemInfo item = (ItemInfo) this.binder.adapter.getItem(position - 1);
        Intent intent = new Intent(this.activity, ActivityAwkwardInfos.class);
        intent.putExtra("awkward", item);
        intent.putExtra("position", position);
        if (new SettingsStore(this.activity).isBigView()) {
            // This also raises the page size that PageLoadTask sends as pageSize for later
            // fetches.
            AppConfig.threadCount = 15;
            intent.putExtra("bigIcon", true);
        }
        AppState.settings = this.params;
        this.activity.startActivity(intent);
    }
}
