/*
 * Backs a ListView, optionally a PullToRefreshListView, with an item list fed by a PageSource, and
 * loads more when the user scrolls to the end. The constructor inflates the footers, shows the
 * loading footer when a footer layout is given, and asks the source for its initial load. Results
 * come back through appendItems and prependItems, which remove the loading footer, refresh the
 * list and end any pull-to-refresh in progress. onScroll calls loadMore only when the previous
 * batch was full, the last row is visible, the source is idle and fewer items are held than its
 * maximum.
 */
package com.lin.feed2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lin.midea.R;
import com.lin.view.PullToRefreshListView;

import java.util.ArrayList;

public abstract class PagedListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, DataView {
  /**
   * Size of the last appended batch; below 15 it counts as the final page and stops scroll
   * loading. It starts at 15 so the first end-of-list scroll can load.
   */
  private int lastPageCount = 15;
  private Context context;
  private PageSource source;
  private ListView listView;
  private View extraFooter;
  private View footerView;
  private ArrayList items = new ArrayList();
  /**
   * Set by removeItem so that the next onScroll call returns early; that call clears it.
   */
  private boolean skipNextLoad = false;

  public PagedListAdapter(ListView listView, Context context,
      int footerLayoutId, int extraLayoutId, PageSource pageSource) {
    this.context = context;
    this.source = pageSource;
    this.listView = listView;
    // The loading footer goes in before the initial request, so it shows until the first result
    // removes it.
    if (footerLayoutId != 0) {
      this.footerView = LayoutInflater.from(context).inflate(footerLayoutId,
          null);

      // 设置加载动画，在SimpleListAdapter里面没有
      this.setLoadingFooter(true);
    }

    this.extraFooter = LayoutInflater.from(context).inflate(extraLayoutId,
        null);
    // Must run last: the source may call appendItems during this call, which needs listView and
    // footerView already set.
    pageSource.loadInitial(this);
  }

  public final Context getContext() {
    return this.context;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public void onScroll(AbsListView view,
      int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if (this.skipNextLoad) {
      this.skipNextLoad = false;
      return;
    }

    // Example: 30 items held and rows 22 to 29 visible gives 22 + 8 >= 30, so with the source idle
    // and its maximum above 30, loadMore runs.
    if (totalItemCount > 0 && lastPageCount >= 15
        && firstVisibleItem + visibleItemCount >= totalItemCount) {
      int maxItems = source.getMaxItems();
      int first = listView.getFirstVisiblePosition();
      int count = listView.getChildCount();
      int total = getCount();
      Log.i("lin", "first=" + first + ",count=" + count + ",total=" + total
          + " maxItems=" + maxItems);

      // 在listView滚动到底部的时候，加载更多，这个lastPageCount是上一页列表数量
      if ((first + count) >= total && !source.isLoading()
          && total < maxItems) {
        setLoadingFooter(true);
        // The adapter passes itself, so the result returns through appendItems.
        source.loadMore(this);
      }
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  // 加载页面尾显示
  @Override
  public final void setLoadingFooter(boolean enableFooter) {
    try {
      if (enableFooter) {
        // The footer is added as a non-selectable row; add or remove failures are logged and not
        // rethrown.
        this.listView.addFooterView(this.footerView, null, false);
      } else {
        this.listView.removeFooterView(this.footerView);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      Log.e("lin", ex.toString());
    }
  }

  @Override
  public final View getExtraFooter() {
    return this.extraFooter;
  }

  @Override
  public final void setExtraFooter(boolean enableExtraFooter) {
    // FeedController calls this with true on code -1 to show the reload footer, and
    // ReloadClickListener calls it with false to remove it.
    if (enableExtraFooter) {
      this.listView.addFooterView(this.extraFooter);
    } else {
      this.listView.removeFooterView(this.extraFooter);
    }
  }

  /**
   * 增加项
   */
  @Override
  public final void appendItems(ArrayList items) {
    ArrayList existingItems = this.items;
    // Taken before adding, so the pull-to-refresh checks below can tell a first batch from a later
    // one.
    boolean isFirstPage = (existingItems.size() == 0);
    for (Object object : items) {
      existingItems.add(object);
    }
    // Example: a final page of 7 items stores 7 here, and onScroll stops requesting more.
    this.lastPageCount = items.size();
    setLoadingFooter(false);
    notifyDataSetChanged();

    // onRefreshComplete() runs when d() is not 1, or when d() is 1 and the list was empty before this append.
    if ((this.listView != null)
        && ((this.listView instanceof PullToRefreshListView))
        && (((PullToRefreshListView) this.listView).getState() != 1)) {
      ((PullToRefreshListView) this.listView).onRefreshComplete();
    }

    if ((this.listView != null)
        && ((this.listView instanceof PullToRefreshListView))
        && (((PullToRefreshListView) this.listView).getState() == 1)
        && (isFirstPage)) {
      ((PullToRefreshListView) this.listView).onRefreshComplete();
    }
  }

  /**
   * 往后添加一项
   */
  public final void addItem(Object item) {
    // Adds without touching lastPageCount or the footers.
    this.items.add(item);
    notifyDataSetChanged();
  }

  public final void removeItem(Object item) {
    // Removes the first element equal to item.
    items.remove(item);
    this.notifyDataSetChanged();
    // The next onScroll call then returns at once, so the shorter list does not trigger loadMore
    // straight away.
    this.skipNextLoad = true;
  }

  /**
   * 往前添加多项
   */
  @Override
  public final void prependItems(ArrayList items) {
    ArrayList itemsList = this.items;
    // Inserting each at index i keeps refreshed items in their received order at the top.
    for (int i = 0; i < items.size(); i++) {
      itemsList.add(i, items.get(i));
    }
    setLoadingFooter(false);
    notifyDataSetChanged();
    // Unlike appendItems, the refresh is ended whenever the list is a PullToRefreshListView,
    // whatever its getState() returns.
    if ((this.listView == null)
        || (!(this.listView instanceof PullToRefreshListView)))
      return;
    ((PullToRefreshListView) this.listView).onRefreshComplete();
  }

  /**
   * 切换底部视图中两个子视图的可见性
   */
  @Override
  public final void setFooterState(boolean isLoading) {
    // Without a footer layout nothing happens.
    if (this.footerView != null) {
      if (isLoading) {
        this.footerView.findViewById(R.id.loadLayout).setVisibility(View.GONE);
        this.footerView.findViewById(R.id.moreLayout).setVisibility(View.VISIBLE);
        return;
      }

      this.footerView.findViewById(R.id.loadLayout).setVisibility(View.VISIBLE);
      this.footerView.findViewById(R.id.moreLayout).setVisibility(View.GONE);
    }
  }

  // 获取所有的数据
  public final ArrayList getItems() {
    // Returns the backing list itself, so a caller that changes it must call notifyDataSetChanged.
    return this.items;
  }
}
