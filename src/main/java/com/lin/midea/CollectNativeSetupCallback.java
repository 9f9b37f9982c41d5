/*
 * Builds the saved-items list once data is ready: a local feed controller with empty parameters
 * becomes the data source of a PostListAdapter.
 */
package com.lin.midea;

import com.lin.feed2.LocalFeedController;
import com.lin.adapter.PostListAdapter;
import com.lin.view.LoadCallback;

import java.util.HashMap;

/**
 * 数据到达
 */
final class CollectNativeSetupCallback implements LoadCallback {

    private ActivityCollectNative activity;

    CollectNativeSetupCallback(ActivityCollectNative activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoad() {
        // dataSource is assigned first because the adapter is built from it.
        this.activity.dataSource = new LocalFeedController(this.activity,
                new HashMap<String, String>());
        // 初始化适配器
        this.activity.adapter = new PostListAdapter(this.activity.listView,
                this.activity.getContext(), R.layout.myalbum_textview_list_item,
                R.layout.myalbum_imageview_list_item, this.activity.dataSource);
        this.activity.listView.setAdapter(this.activity.adapter);
        // The adapter also serves as scroll listener, so it sees the list's scroll events.
        this.activity.listView.setOnScrollListener(this.activity.adapter);
    }

}
