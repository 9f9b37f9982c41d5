/*
 * Binds a ListView to a FeedController and an ItemListAdapter, and the adapter also receives
 * scroll events. Taps open item details, flag "7" adds long-click handling, and pull-to-refresh
 * lists get a RefreshListener that may later replace both fields.
 */
package com.lin.feed;

import android.app.Activity;
import android.widget.ListView;

import com.lin.adapter.ItemListAdapter;
import com.lin.feed2.FeedController;
import com.lin.midea.R;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

public final class ListBinder {
    /**
     * Package fields, because the click and refresh listeners read and replace them after binding.
     */
    ItemListAdapter adapter;
    FeedController dataSource;

    public final void bindList(HashMap params, Activity activity, ListView listView) {
        this.dataSource = new FeedController(activity, params);
        this.adapter = new ItemListAdapter(listView, activity, R.layout.loading, R.layout.reloading, this.dataSource);
        listView.setAdapter(this.adapter);
        listView.setOnScrollListener(this.adapter);
        listView.setOnItemClickListener(new ListItemClickListener(this, activity, params));
        if ("7".equals(params.get("flag"))) {
            listView.setOnItemLongClickListener(new ListItemLongClickListener(this, activity));
        }
        if (listView instanceof PullToRefreshListView) {
            ((PullToRefreshListView) listView).setOnRefreshListener(new RefreshListener(this, params, activity, listView));
        }
    }
}
