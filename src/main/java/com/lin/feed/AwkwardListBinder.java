/*
 * Wires a ListView to a FeedController and a PostListAdapter. The adapter also receives scroll
 * events, taps open item details, flag "7" adds a long-click handler, and a pull-to-refresh list
 * gets a FeedSetup listener. setHandler must run before bindList, because bindList hands the
 * current handler to the FeedController. sendAwkwardRequest posts a request about the item in
 * awkward, which has to be set first, and reports to a DeleteResultCallback.
 */
package com.lin.feed;

import android.app.Activity;
import android.os.Handler;
import android.widget.ListView;

import com.lin.adapter.PostListAdapter;
import com.lin.feed2.FeedController;
import com.lin.midea.R;
import com.lin.model.ItemInfo;
import com.lin.ui.base.RequestTask;
import com.lin.util.SettingsStore;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

public final class AwkwardListBinder {
    /**
     * Read by AwkwardItemClickListener at click time rather than captured when the listener is
     * built.
     */
    PostListAdapter adapter;
    Activity activity;
    ItemInfo awkward;
    FeedController dataSource;
    private Handler handler;

    public final void bindList(HashMap params, Activity activity, ListView listView) {
        this.activity = activity;
        this.dataSource = new FeedController(activity, params, this.handler);
        this.adapter = new PostListAdapter(listView, activity, R.layout.loading, R.layout.reloading, this.dataSource);
        listView.setAdapter(this.adapter);
        listView.setOnScrollListener(this.adapter);
        listView.setOnItemClickListener(new AwkwardItemClickListener(this, activity, params));
        if ("7".equals(params.get("flag"))) {
            listView.setOnItemLongClickListener(new ListLongClickListener(this, activity));
        }
        if (listView instanceof PullToRefreshListView) {
            ((PullToRefreshListView) listView).setOnRefreshListener(new FeedSetup(this, params, activity, listView));
        }
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void sendAwkwardRequest() {
        RequestTask task = new RequestTask(this.activity);
        SettingsStore pref = new SettingsStore(this.activity);
        task.setCallback(new DeleteResultCallback(this));
        HashMap params = new HashMap();
        params.put("type", "17");
        // awkward is dereferenced here, so it must be non-null before this method is called.
        params.put("awkwardId", new StringBuilder(String.valueOf(this.awkward.itemId)).toString());
        // The stored user's userId is sent as userId.
        params.put("userId", new StringBuilder(String.valueOf(pref.loadUser().userId)).toString());
        params.put("issave", "0");
        task.execute(new HashMap[]{params});
    }
}
