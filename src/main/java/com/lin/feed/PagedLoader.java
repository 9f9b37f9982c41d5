/*
 * Tracks paging in 15-item pages and starts PagedLoadTask behind a loading screen. The constructor
 * infers state from AppState.items: 32 items leave a short last page, so hasMore is false and
 * pageCount is 2. With 30 items, pageCount is 2 and more remain to load, and a single item is
 * treated as having more.
 */
package com.lin.feed;

import android.app.Activity;
import android.content.Intent;

import com.lin.midea.ActivityLoading;
import com.lin.util.AppState;

import java.util.Map;

public final class PagedLoader {
    LoadListener listener;
    boolean hasMore = true;
    int pageCount = 0;
    Activity activity = null;

    public PagedLoader(Activity activity) {
        super();
        if (AppState.items.size() % 15 != 0) {
            this.hasMore = false;
        }
        if (AppState.items.size() == 1) {
            this.hasMore = true;
        }
        pageCount = AppState.items.size() / 15;
        this.activity = activity;
    }

    public final void startLoad(LoadListener loadListener) {
        this.listener = loadListener;
        if (this.hasMore) {
            Intent intent = new Intent(this.activity, ActivityLoading.class);
            this.activity.startActivity(intent);
            new PagedLoadTask(this).execute(new Map[]{AppState.settings});
        }
    }
}
