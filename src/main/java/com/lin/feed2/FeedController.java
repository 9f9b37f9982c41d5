/*
 * Drives paging for a feed. loadInitial starts a first-page loader, loadMore starts a
 * LoadMorePageTask and loadWithParams starts a refresh, and each reports back through onResult.
 * onResult switches on the code: 1 appends a further page, 2 shows the list and appends the first
 * page, 0 shows the first-page retry layout, -1 shows the reload footer, and 3 prepends refreshed
 * items. The controller keeps its own item list next to the DataView's. view is set only by
 * loadMore, and by loadInitial when it holds no items, so one of them must run before any result
 * arrives.
 */
package com.lin.feed2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lin.midea.R;
import com.lin.cache.CacheStore;
import com.lin.util.SettingsStore;
import com.lin.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public final class FeedController
  implements PageSource, ResultListener
{
  String cacheKey;
  CacheStore session;
  /**
   * Request parameters shared with the load tasks, which overwrite its pageNo and pageSize entries
   * on every request.
   */
  HashMap params;
  Activity activity; // 当前活动
  DataView view;
  ArrayList items = new ArrayList();
  private Handler handler;
  private boolean loading;
  /**
   * Overall item count; codes 1 and 2 set it only while it is still 0, code 3 overwrites it, and
   * getMaxItems returns it.
   */
  private int total;
  /**
   * Page last requested; LoadMorePageTask increments it before each request and decrements it
   * again on failure.
   */
  int pageNo;
  /**
   * loadMore starts a request only while the held item count is below this value; getMaxItems
   * reports total instead.
   */
  int maxItems;

  public final void onResult(int code, Object object) {
    PageResult page = (PageResult)object;
    // Code 1: a later page arrived, so loading is cleared and the items go to the end of both
    // lists.
    if (code == 1) {
      this.loading = false;
      if (this.total == 0) {
        this.total = page.total;
      }
      this.items.addAll(page.items);
      this.view.appendItems(page.items);
    }else if (code == 2) {
      // A handler, if given, gets message 0.
      Log.i("lin", "size============" + page.items.size());
      this.activity.findViewById(R.id.list_view).setVisibility(View.VISIBLE);
      if (this.handler != null) {
        this.handler.sendMessage(Message.obtain(this.handler, 0));
      }

      int size = page.items.size();
      // An empty first page hides the progress view and footer but leaves loading and total
      // untouched; the empty append still lets the adapter finish its refresh state.
      if (size == 0){
        this.activity.findViewById(R.id.load).setVisibility(View.GONE);
        this.view.setLoadingFooter(false);
        this.view.appendItems(page.items);
      }else {
        this.activity.findViewById(R.id.load).setVisibility(View.GONE);
        this.loading = false;
        if (this.total == 0) {
          this.total = page.total;
        }
        this.items.addAll(page.items);
        this.view.appendItems(page.items);
      }
    }else if (code == 0) {
      // Code 0: the first page failed, so the progress view is replaced by the failure layout
      // whose button retries the first page.
      this.activity.findViewById(R.id.load).setVisibility(View.GONE);
      View footerView = this.activity.findViewById(R.id.f_layout_load_failed);
      footerView.setVisibility(View.VISIBLE);
      this.view.setLoadingFooter(false);
      if (this.handler != null) {
        this.handler.sendMessage(Message.obtain(this.handler, 0));
      }
      ((Button)footerView.findViewById(R.id.load_more_btn)).setOnClickListener(new FirstPageRetryListener(this, footerView));
    }else if (code == -1) {
      // Code -1: a later page failed, so the loading footer is swapped for the extra footer whose
      // reload button re-runs LoadMorePageTask.
      this.view.setLoadingFooter(false);
      this.view.setExtraFooter(true);
      ((Button)this.view.getExtraFooter().findViewById(R.id.public_reload)).setOnClickListener(new ReloadClickListener(this));
    }else if (code == 3) {
    	// 下拉刷新
    	if (page == null) {
            // A null refresh result only calls onRefreshComplete() on the list.
            if ((this.activity.findViewById(R.id.list_view) != null) && ((this.activity.findViewById(R.id.list_view) instanceof PullToRefreshListView)))
              ((PullToRefreshListView)this.activity.findViewById(R.id.list_view)).onRefreshComplete();
    	}else{
	        // Refreshed items go to the front of both lists, and total takes the new value
	        // unconditionally.
	        this.activity.findViewById(R.id.load).setVisibility(View.GONE);
	        this.loading = false;
	        this.total = page.total;
	        this.items.addAll(0, page.items);
	        this.view.prependItems(page.items);
	        this.activity.findViewById(R.id.list_view).setVisibility(View.VISIBLE);
    	}
    }
  }
  
  // 直接请求数据并且刷新
  public final void loadWithParams(HashMap params) {
	    // This controller is passed twice, as the task's source and as its listener; the params
	    // map goes to the task and is not stored here.
	    new RefreshLoader(this, this).execute(new HashMap[] { params });
	  }

  public FeedController(Activity activity, HashMap parmas)
  {
    this.activity = activity;
    new SettingsStore(activity);
    this.params = parmas;
    this.session = CacheStore.getInstance(this.activity);
  }

  public FeedController(Activity activity, HashMap parmas, Handler h)
  {
    this.activity = activity;
    new SettingsStore(activity);
    this.params = parmas;
    this.handler = h;
    this.session = CacheStore.getInstance(this.activity);
  }

  public final ArrayList getItems()
  {
    return this.items;
  }

  public final int getMaxItems()
  {
    return this.total;
  }

  public final void loadMore(DataView dataView)
  {
    // Example: with 30 items and maxItems 45 a request goes out carrying 30 as the task argument,
    // which LoadMorePageTask ignores because it pages by pageNo.
    if (this.items.size() < this.maxItems) {
      this.loading = true;
      this.view = dataView;
      new LoadMorePageTask(this, this, (byte)0).execute(new Integer[] { Integer.valueOf(this.items.size()) });
    }
  }

  public final void loadInitial(DataView dataView)
  {
    // When items are already held, they are replayed into the given view without a fetch, and the
    // view field keeps its earlier value.
    if (this.items.isEmpty()) {
      this.view = dataView;
      new FirstPageLoader(this, this).execute(new Void[0]);
    }else{
      dataView.appendItems(this.items);
    }
  }

  public final boolean isLoading()
  {
    return this.loading;
  }
}
