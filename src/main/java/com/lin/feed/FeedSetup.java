/*
 * Loads the feed when asked. For one flag value it builds a new FeedController and PostListAdapter
 * and attaches them to the list view; for any other flag it asks the existing data source to
 * reload with the same parameters.
 */
package com.lin.feed;

import android.app.Activity;
import android.widget.ListView;

import com.lin.adapter.PostListAdapter;
import com.lin.feed2.FeedController;
import com.lin.midea.R;
import com.lin.view.LoadCallback;

import java.util.HashMap;

final class FeedSetup
	implements LoadCallback {

	FeedSetup(AwkwardListBinder controller, HashMap params, Activity activity, ListView listView) {
		this.controller = controller;
		this.params = params;
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public final void onLoad() {
		// Flag "7" rebuilds the data source and adapter with the cache key removed from params;
		// every other flag needs controller.dataSource to exist already.
		if ("7".equals(params.get("flag"))) {
			params.remove("cache");
			controller.dataSource = new FeedController(activity, params);
			controller.adapter = new PostListAdapter(listView, activity, R.layout.loading, R.layout.reloading, controller.dataSource);
			listView.setAdapter(controller.adapter);
			// The adapter is also the scroll listener, so scrolling the list reaches the same
			// object that holds the data.
			listView.setOnScrollListener(controller.adapter);
		} else {
			controller.dataSource.loadWithParams(params);
		}
	}

	private AwkwardListBinder controller;
	private final HashMap params;
	private final Activity activity;
	private final ListView listView;
}
