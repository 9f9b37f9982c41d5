/*
 * Backs a GridView with a growing item list fed by a PageSource and loads more as the user scrolls
 * to the end. The constructor inflates the optional footer and the extra footer, then asks the
 * source for the initial load, which comes back through appendItems or prependItems. onScroll
 * calls loadMore only when the last visible cell reaches the end, the previous batch was full, no
 * load is running and fewer items are held than the source's maximum. Instead of a footer row,
 * setLoadingFooter starts ActivityLoading to show progress and asks the application to dismiss it
 * afterwards.
 */
package com.lin.feed2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.lin.midea.ActivityLoading;
import com.lin.midea.R;
import com.lin.util.JokeApplication;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PagedGridAdapter extends BaseAdapter
  implements AbsListView.OnScrollListener, DataView
{
  /**
   * Size of the most recently appended batch; a batch below 15 counts as the last page and stops
   * scroll loading. It starts at 15 so the first scroll can load.
   */
  private int lastPageCount = 15;
  private View extraFooter;
  private View footerView;
  private Context context;
  private PageSource source;
  private ArrayList items = new ArrayList();
  private GridView gridView;
  /**
   * Checked first in onScroll; while it is set, onScroll does nothing else.
   */
  private boolean skipNextLoad = false;

  public PagedGridAdapter(GridView gridView, Context context, int footerLayoutId, int extraLayoutId, PageSource source)  {
    this.context = context;
    this.source = source;
    this.gridView = gridView;
    if (footerLayoutId != 0) {
      this.footerView = LayoutInflater.from(context).inflate(footerLayoutId, null);
    }
    this.extraFooter = LayoutInflater.from(context).inflate(extraLayoutId, null);
    // The source may call appendItems during this call, as FeedController does when it already
    // holds items, so the fields above must be set first.
    source.loadInitial(this);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
	  if (this.skipNextLoad)
		  this.skipNextLoad = true;
    else if ((totalItemCount > 0) && (this.lastPageCount >= 15) && (firstVisibleItem + visibleItemCount >= totalItemCount))
    {
    	int maxItems = this.source.getMaxItems();
		int first = this.gridView.getFirstVisiblePosition();
		int count = this.gridView.getChildCount();
		int total = getCount();
      if (((first + count) >= total) && (!this.source.isLoading()) && (total < maxItems))
      {
        setLoadingFooter(true);
        this.source.loadMore(this);
      }
    }
  }

  public final View getExtraFooter()
  {
    return this.extraFooter;
  }
  
  public final void setLoadingFooter(boolean enable)
  {
	  try {
		  if (enable) {
			  // Progress is a separate activity started from the adapter's context, and hiding it
			  // goes through JokeApplication, so the context must be an Activity whose application
			  // is a JokeApplication; otherwise the exception is only logged.
			  Intent intent = new Intent(context, ActivityLoading.class);
			  context.startActivity(intent);
		  }else{
			  ((JokeApplication)((Activity)context).getApplication()).dismissLoading();
		  }
	  } catch (Exception ex) {
		  Log.e("lin", ex.toString());
	  }
  }

  /**
   * No extra footer is attached to the grid; calls are accepted and ignored.
   */
  public final void setExtraFooter(boolean enableExtraFooter)	{
  }

  public final void appendItems(ArrayList items)
  {
    ArrayList existingItems = this.items;
    existingItems.size();
    Iterator iterator = items.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        // Example: a final 9-item batch stores 9 here, and onScroll stops requesting more.
        this.lastPageCount = items.size();
        setLoadingFooter(false);
        notifyDataSetChanged();
        break;
      }
      existingItems.add(iterator.next());
    }
  }

  public final void prependItems(ArrayList items)
  {
    ArrayList existingItems = this.items;
    // Inserting each at index i keeps the new batch in its received order ahead of the existing
    // items.
    for (int i = 0; i < items.size(); i++)
      existingItems.add(i, items.get(i));
    setLoadingFooter(false);
    notifyDataSetChanged();
  }

  public final void setFooterState(boolean enable)
  {
    // true shows moreLayout and hides loadLayout, false the reverse; without a footer layout
    // nothing happens.
    if (this.footerView != null) {
      if (enable) {
        this.footerView.findViewById(R.id.loadLayout).setVisibility(View.GONE);
        this.footerView.findViewById(R.id.moreLayout).setVisibility(View.VISIBLE);
        return;
      }
      this.footerView.findViewById(R.id.loadLayout).setVisibility(View.VISIBLE);
      this.footerView.findViewById(R.id.moreLayout).setVisibility(View.GONE);
    }
  }
}
