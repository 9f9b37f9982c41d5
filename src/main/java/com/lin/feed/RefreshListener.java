/*
 * Handles pull-to-refresh for a list bound by ListBinder. With flag "7" it rebuilds the
 * FeedController and ItemListAdapter from params and installs them on both the list and the
 * binder; otherwise it asks the existing controller to load again with the same params.
 */
package com.lin.feed;

import android.app.Activity;
import android.widget.ListView;

import com.lin.adapter.ItemListAdapter;
import com.lin.feed2.FeedController;
import com.lin.midea.R;
import com.lin.view.LoadCallback;

import java.util.HashMap;

final class RefreshListener implements LoadCallback {
    private final Activity activity;
    private ListBinder binder;
    private final ListView listView;
    private final HashMap params;

    RefreshListener(ListBinder binder, HashMap params, Activity activity, ListView listView) {
        this.binder = binder;
        this.params = params;
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public final void onLoad() {
        if ("7".equals(this.params.get("flag"))) {
            // params is the same map that ListItemClickListener stores in AppState.settings, so
            // removing "cache" here changes it there too.
            this.params.remove("cache");
            // Both binder fields are replaced so that ListItemClickListener, which reads
            // binder.adapter on each click, sees the new adapter.
            this.binder.dataSource = new FeedController(this.activity, this.params);
            this.binder.adapter = new ItemListAdapter(this.listView, this.activity, R.layout.loading, R.layout.reloading, this.binder.dataSource);
            this.listView.setAdapter(this.binder.adapter);
            this.listView.setOnScrollListener(this.binder.adapter);
            return;
        }
        this.binder.dataSource.loadWithParams(this.params);
    }
}
