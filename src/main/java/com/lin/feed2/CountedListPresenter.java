/*
 * Pages a list of time/num rows for a view and reports results through onResult. It starts a
 * first-page task, or replays the items it already holds. Later pages come from PageFetchTask.
 * Each task reports back here with a code: 2 is the first page, 1 is a later page, 0 is a
 * first-page failure and -1 is a later-page failure. Failures put a button on the screen whose
 * listener reruns the matching task.
 */
package com.lin.feed2;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lin.cache.CacheStore;
import com.lin.midea.R;
import com.lin.util.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class CountedListPresenter
	implements PageSource, ResultListener {

	/**
	 * total is taken from the first result whose total makes it non-zero and is not changed after
	 * that.
	 */
	@Override
	public final void onResult(int i, Object obj) {
		PageResult result = (PageResult) obj;
		if (i == 1) {
			loading = false;
			if (total == 0) {
				total = result.total;
			}
			items.addAll(result.items);
			view.appendItems(result.items);
		} else if (i == 2) { 
			Log.i("feedlog",
					(new StringBuilder("size============")).append(
							result.items.size()).toString());
			// The gridview2 view may be absent from the layout, so it is shown only when found.
			if (activity.findViewById(R.id.gridview2) != null)
				activity.findViewById(R.id.gridview2)
						.setVisibility(View.VISIBLE);
			// An empty first page hides the progress view and the loading footer and adds no
			// items; loading is left as it was.
			if(result.items.size() ==0){
				activity.findViewById(R.id.load).setVisibility(View.GONE);
				view.setLoadingFooter(false);
			}else{
			activity.findViewById(R.id.load).setVisibility(View.GONE);
			loading = false;
			if (total == 0) {
				total = result.total;
			}
			items.addAll(result.items);
			view.appendItems(result.items);
			}
		} else if(i == 0){
			activity.findViewById(R.id.load).setVisibility(View.GONE);
			// The reload view must exist in the activity's layout, or this throws a
			// NullPointerException.
			View errorView = activity.findViewById(R.id.reload);
			errorView.setVisibility(View.VISIBLE);
			view.setLoadingFooter(false);
			((Button) errorView.findViewById(R.id.btn_reload))
			.setOnClickListener(new CountedRetryListener(
					CountedListPresenter.this, errorView));
		}else if(i == -1){
			view.setExtraFooter(true);
			((Button) view.getExtraFooter().findViewById(R.id.btn_reload))
					.setOnClickListener(new CountedLoadMoreListener(
							CountedListPresenter.this));
		}
	}

	public CountedListPresenter(final Activity activity,
			final HashMap params,final boolean flag) {
		items = new ArrayList();
		this.activity = activity;
		new SettingsStore(this.activity);
		this.params = params;
		CacheStore.getInstance(this.activity);
	}
  
	public final ArrayList getItems() {
		return items;
	}

	@Override
	public final int getMaxItems() {
		return total;
	}

	@Override
	public final void loadInitial(final DataView dataview) {
		// Once items are held, a new view just receives them again and no request is made.
		if (items.isEmpty()) {
			view = dataview;
			(new CachedFirstPageTask(
					this, CountedListPresenter.this,
					(byte) 0)).execute(new Void[0]);
			return;
		} else {
			dataview.appendItems(items);
			return;
		}
	}

	@Override
	public final void loadMore(DataView dataview) {
		// Another page is fetched only when fetchedCount is at least 15 and fewer than totalSize
		// items are held; with 30 of 40 held, it sends offset 30.
		if (fetchedCount >= 15 && items.size() < totalSize) {
			loading = true;
			view = dataview;
			(new PageFetchTask(this, CountedListPresenter.this, (byte) 0)).execute(new Integer[] { Integer.valueOf(items.size()) });
			return;
		} else {
			return;
		}
	}

	@Override
	public final boolean isLoading() {
		return loading;
	}

	/**
	 * items is the list that the listeners and tasks read through the presenter; its size is the
	 * next page's offset.
	 */
	int fetchedCount;
	ArrayList items;
	Activity activity;
	HashMap params;
	int pageNo;
	private boolean loading;
	DataView view;
	int totalSize;
	private int total;
}
