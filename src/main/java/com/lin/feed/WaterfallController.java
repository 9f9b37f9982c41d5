/*
 * Holds the state of a three-column image waterfall, shared by its load tasks and scroll
 * callbacks. The constructor binds the scroller and container from the activity's layout and
 * clears the container. loadIndex then fetches and lays out the first page, and bindScroll
 * attaches the callback that recycles images and asks for further pages.
 */
package com.lin.feed;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lin.cache.CacheStore;
import com.lin.midea.R;
import com.lin.util.BitmapCache;
import com.lin.util.SettingsStore;
import com.lin.view.StreamScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WaterfallController {
    Activity activity;
    LinearLayout container;
    StreamScroller scroller;
    int screenWidth;
    int columnCount = 3;
    ArrayList columnViews = new ArrayList();
    /**
     * One running height per column, kept in the same order as columnViews and filled when the
     * first page is laid out.
     */
    ArrayList columnHeights = new ArrayList();
    boolean loadingMore = false;
    List imageViews = new ArrayList();
    /**
     * Maps each displayed bitmap to its url, so a freed bitmap can be recycled in BitmapCache by
     * url.
     */
    Map bitmapKeys = new HashMap();
    BitmapCache cacheUtil;
    DrawableLoader imageLoader = new DrawableLoader();
    ArrayList items = new ArrayList();
    ItemSelectListener itemClickListener;
    int pageNo = 1;
    boolean hasMorePages = true;
    boolean useCache = false;
    boolean scrollLoadEnabled = false;
    SettingsStore networkChecker;
    String type;

    public WaterfallController(Activity activity, ItemSelectListener itemClickListener,
                               boolean useCache, String type) {
        this.activity = activity;
        this.screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        activity.getWindowManager().getDefaultDisplay().getHeight();
        this.cacheUtil = BitmapCache.getInstance(activity);
        this.scroller = (StreamScroller) activity.findViewById(R.id.list_scroller);
        this.container = (LinearLayout) activity.findViewById(R.id.waterfall_container);
        this.container.removeAllViews();
        // Called for its side effect of creating the shared database session that CacheStore's
        // static methods need.
        CacheStore.getInstance(activity);
        this.itemClickListener = itemClickListener;
        this.useCache = useCache;
        this.networkChecker = new SettingsStore(activity);
        this.type = type;
        // One type label is replaced by another before it is used as the request parameter and
        // cache key.
        if (type.equals("女生")) {
            this.type = "美女";
        }
    }

    public final void loadIndex() {
        new IndexLoadTask(this).execute((Object[]) null);
    }

    public final void bindScroll() {
        this.scroller.setOnScrollListener(new WaterfallScrollCallback(this));
    }

    // Returns the shortest column and adds the image height to its running total.
    public final LinearLayout shortestColumn(int imageHeight) {
        // Needs at least one column, so it may run only after IndexLoadTask has built them. Ties
        // go to the lowest column because indexOf returns the first match: heights [300, 200, 200]
        // plus 150 pick column 1 and become [300, 350, 200].
        int minHeight = (Integer) this.columnHeights.get(0);
        for (int col = 1; col < this.columnHeights.size(); col++) {
            if ((Integer) this.columnHeights.get(col) < minHeight) {
                minHeight = (Integer) this.columnHeights.get(col);
            }
        }
        int position = this.columnHeights.indexOf(minHeight);
        this.columnHeights.set(position, (Integer) this.columnHeights.get(position) + imageHeight);
        return (LinearLayout) this.columnViews.get(position);
    }

    public final ArrayList getItems() {
        return items;
    }
}
