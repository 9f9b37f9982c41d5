/*
 * Decides whether more pages exist and starts ImageListLoadTask with a loading screen shown. The
 * constructor infers paging state from items already loaded: with threadCount 10 and 25 items, the
 * last page was short, so hasMore is false and pageCount is 2. A single item still counts as
 * having more.
 */
package com.lin.feed;

import android.app.Activity;
import android.content.Intent;

import com.lin.midea.ActivityLoading;
import com.lin.util.AppConfig;
import com.lin.util.AppState;

import java.util.Map;

public final class ImageListLoader {
    LoadListener listener;
    boolean hasMore = true;
    int pageCount = 0;
    Activity activity = null;

    public ImageListLoader(Activity activity) {
        super();
        if (AppState.items.size() % AppConfig.threadCount != 0) {
            this.hasMore = false;
        }
        if (AppState.items.size() == 1) {
            this.hasMore = true;
        }
        pageCount = AppState.items.size() / AppConfig.threadCount;
        this.activity = activity;
    }

    /**
     * When hasMore is false, the listener is stored but never called.
     */
    public final void startLoad(LoadListener loadListener) {
        this.listener = loadListener;
        if (this.hasMore) {
            Intent intent = new Intent(this.activity, ActivityLoading.class);
            this.activity.startActivity(intent);
            new ImageListLoadTask(this).execute(new Map[]{AppState.settings});
        }
    }
}
