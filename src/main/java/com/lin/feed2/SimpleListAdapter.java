/*
 * Backs a ListView with items from a PageSource, but unlike the paged adapters it starts no loads
 * from scrolling. More items are fetched only when the footer is clicked, through
 * RetryClickListener. The constructor inflates the footer and extra footer, requests the initial
 * load, and then attaches the click listener to the footer. appendItems and prependItems add
 * results and end pull-to-refresh when the list is a PullToRefreshListView, and setItems swaps the
 * backing list outright.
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
import java.util.Iterator;

public abstract class SimpleListAdapter extends BaseAdapter
  implements AbsListView.OnScrollListener, DataView
{
  private View extraFooter;
  private View footerView;
  private boolean loading = false;
  private ListView listView;
  /**
   * Package-visible so that RetryClickListener can call loadMore on it.
   */
  PageSource source;
  private ArrayList items = new ArrayList();

	public SimpleListAdapter(ListView listView, Context context, int footerLayoutId, int extraLayoutId, PageSource source) {
		this.source = source;
		this.listView = listView;
		if (footerLayoutId != 0) {
			this.footerView = LayoutInflater.from(context).inflate(footerLayoutId, null);
		}
		this.extraFooter = LayoutInflater.from(context).inflate(extraLayoutId, null);
		// A synchronous appendItems from the source works here, because items is already
		// initialised.
		source.loadInitial(this);
		if (this.footerView != null) {
			// The whole footer view is the click target, so a tap anywhere on it retries.
			this.footerView.setOnClickListener(new RetryClickListener(this));
		}
	}

	public final int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if (this.loading)
      this.loading = true;
  }

	public final void setLoadingFooter(boolean enable) {
		try {
			if (enable) {
				// The footer is added as a non-selectable row; failures are logged and ignored.
				listView.addFooterView(this.footerView, null, false);
			}else{
				listView.removeFooterView(this.footerView);
			}
		} catch (Exception ex) {
			Log.e("lin", ex.toString());
		}
	}

  /**
   * true adds the footer and shows its second child, false removes it and shows the first.
   */
  public final void setFooterState(boolean enable) {
    // Without a footer layout the call does nothing.
    if (this.footerView != null)
      if (enable)
      {
        this.listView.addFooterView(this.footerView, null, false);
        this.footerView.findViewById(R.id.loadLayout).setVisibility(View.GONE);
        this.footerView.findViewById(R.id.moreLayout).setVisibility(View.VISIBLE);
      }else{
    	  this.listView.removeFooterView(this.footerView);
	      this.footerView.findViewById(R.id.loadLayout).setVisibility(View.VISIBLE);
      	this.footerView.findViewById(R.id.moreLayout).setVisibility(View.GONE);
      }
  }

  public final View getExtraFooter()
  {
    return this.extraFooter;
  }

  public final void setExtraFooter(boolean enable)
  {
    if (enable)
      this.listView.addFooterView(this.extraFooter);
    else
      this.listView.removeFooterView(this.extraFooter);
  }

  public final void appendItems(ArrayList results)
  {
	  ArrayList existingItems = this.items;
	  // Taken before adding, so the refresh check can tell whether this was the first batch.
	  boolean isSizeZero = (existingItems.size() == 0);
	  Iterator iterator = results.iterator();
	  while (true)
	  {
	    if (!iterator.hasNext()) {
	      results.size();
	      // Unlike the paged adapters, appending here neither removes the loading footer nor
	      // records the batch size.
	      notifyDataSetChanged();
	      // onRefreshComplete() runs when d() is not 1, or when d() is 1 and the list was empty before this
	      // append.
	      if ((this.listView != null) && ((this.listView instanceof PullToRefreshListView)) && (((PullToRefreshListView)this.listView).getState() != 1))
	          ((PullToRefreshListView)this.listView).onRefreshComplete();
	      if ((this.listView != null) && ((this.listView instanceof PullToRefreshListView)) && (((PullToRefreshListView)this.listView).getState() == 1) && (isSizeZero)) 
	          ((PullToRefreshListView)this.listView).onRefreshComplete();
	      return;
	    }else{
		    existingItems.add(iterator.next());
	    }
	  }
  }

  public final void prependItem(int position, Object item)
  {
    this.items.add(0, item);
    notifyDataSetChanged();
  }

  public final void prependItems(ArrayList results)
  {
    ArrayList itemsList = this.items;
    // Inserting each at index i keeps the batch in its received order at the top.
    for (int i = 0; i < results.size(); i++) {
    	itemsList.add(i, results.get(i));
    }
    setLoadingFooter(false);
    notifyDataSetChanged();
    // The refresh is ended whenever the list is a PullToRefreshListView, whatever its state.
    if ((this.listView != null) && ((this.listView instanceof PullToRefreshListView)))
        ((PullToRefreshListView)this.listView).onRefreshComplete();  
  }

  public final void setItems(ArrayList items)
  {
    // Stores the given list by reference and does not notify, so later changes to that list show
    // up here and the caller must call notifyDataSetChanged.
    this.items = items;
  }
}
