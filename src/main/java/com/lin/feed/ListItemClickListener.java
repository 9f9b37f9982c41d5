/*
 * Opens ActivityAwkwardInfos for a tapped row of a list bound by ListBinder, sharing the list and
 * the request params through AppState.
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

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;
    private final HashMap params;
    private ListBinder binder;

    ListItemClickListener(ListBinder binder, Activity activity, HashMap params) {
        this.binder = binder;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppState.items.clear();
        // The adapter is read through the binder at click time, so a replacement installed by
        // RefreshListener is the one used.
        AppState.items.addAll(this.binder.adapter.getItems());
        Intent intent = new Intent(this.activity, ActivityAwkwardInfos.class);
        // The lookup is one row back: position 1 gives adapter item 0.
        ItemInfo item = (ItemInfo) this.binder.adapter.getItem(position - 1);
        intent.putExtra("position", position);
        // Only the presence of the key matters; its value is not read.
        if (this.params.containsKey("isIcon")) {
            intent.putExtra("isIcon", true);
        }
        intent.putExtra("awkward", item);
        if (new SettingsStore(this.activity).isBigView()) {
            // This also changes the page size that PageLoadTask requests.
            AppConfig.threadCount = 15;
            intent.putExtra("bigIcon", true);
        }
        AppState.settings = this.params;
        this.activity.startActivity(intent);
    }
}
