/*
 * Reloads the saved-items list by calling initList whenever a refresh is triggered.
 */
package com.lin.midea;

import com.lin.view.LoadCallback;

/**
 * 收藏刷新事件
 */
final class CollectNativeRefreshListener  implements LoadCallback {
    
    private ActivityCollectNative activity;
    
    CollectNativeRefreshListener(ActivityCollectNative activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoad() {
        this.activity.initList();
    }

}
