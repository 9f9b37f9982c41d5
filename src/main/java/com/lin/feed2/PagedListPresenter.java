/*
 * Pages a list of time/num rows for a view. FirstPageTask fetches the first page and LoadMoreTask
 * fetches the rest. Both report back to onResult: 2 is the first page, 1 is a later page, 0 is a
 * first-page failure and -1 is a later-page failure. Failures show a button whose listener reruns
 * the matching task. items keeps every row received, so a later view can be filled again without a
 * request.
 */
package com.lin.feed2;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.lin.cache.CacheStore;
import com.lin.midea.R;
import com.lin.util.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class PagedListPresenter
	implements PageSource, ResultListener {

	@Override
	public final void onResult(int i, Object obj) {
		PageResult result = (PageResult) obj;
		// A later page clears loading, so loadMore can fire again.
		if (i == 1) {
			loading = false;
			if (total == 0) {
				total = result.total;
			}
			items.addAll(result.items);
			view.appendItems(result.items);
		} else if (i == 2) {
			activity.findViewById(R.id.list).setVisibility(View.VISIBLE);
			// An empty first page hides the progress view and the loading footer; loading is not
			// changed and no items are stored.
			if (result.items.size() == 0) { 
				activity.findViewById(R.id.load)
				.setVisibility(View.GONE);
				view.setLoadingFooter(false);
				view.appendItems(result.items);
			}else{
				activity.findViewById(R.id.load)
				.setVisibility(View.GONE);
				loading = false;
				if (total == 0) {
					total = result.total;
				}
				items.addAll(result.items);
				view.appendItems(result.items);
			}
		} else if (i == 0) {
			activity.findViewById(R.id.load).setVisibility(View.GONE);
			View errorView = activity.findViewById(R.id.reload);
			errorView.setVisibility(View.VISIBLE);
			view.setLoadingFooter(false);
			((Button) errorView.findViewById(R.id.btn_reload))
			.setOnClickListener(new RetryListener(
					PagedListPresenter.this, errorView));
		} else if (i == -1) {
			view.setLoadingFooter(false);
			view.setExtraFooter(true);
			((Button) view.getExtraFooter().findViewById(R.id.btn_reload))
			.setOnClickListener(new LoadMoreClickListener(
					PagedListPresenter.this));
		}
	}

	public PagedListPresenter(final Activity activity1,final HashMap params) {
		items = new ArrayList();
		activity = activity1;
		new SettingsStore(activity);
		this.params = params;
		CacheStore.getInstance(activity);
	}

	@Override
	public final int getMaxItems() {
		return total;
	}

	@Override
	public final void loadInitial(final DataView dataview) {
		if (items.isEmpty()) {
			view = dataview;
			(new FirstPageTask(this,
					PagedListPresenter.this, (byte) 0))
					.execute(new Void[0]);
			return;
		} else {
			dataview.appendItems(items);
			return;
		}
	}

	@Override
	public final void loadMore(final DataView dataview) {
		// Another page is requested only while fewer than totalSize items are held; with totalSize
		// 0, set before any first page arrives, nothing is fetched.
		if (items.size() < totalSize) {
			loading = true;
			view = dataview;
			(new LoadMoreTask(this,
					PagedListPresenter.this, (byte) 0))
					.execute(new Integer[] { Integer.valueOf(items.size()) });
		}
	}

	@Override
	public final boolean isLoading() {
		return loading;
	}

	ArrayList items;
	Activity activity;
	HashMap params;
	int pageNo;
	private boolean loading;
	DataView view;
	int totalSize;
	private int total;
}
