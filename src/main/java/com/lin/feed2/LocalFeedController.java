/*
 * Backs a paged list whose first page is read locally and whose later pages are fetched. It serves
 * as the PageSource the list calls and as the ResultListener the loaders report to. loadInitial
 * starts LocalFeedLoader, and loadMore starts PageLoader at offset items.size(). Each remembers
 * the calling DataView in listener, which onResult later appends to, prepends to or shows failure
 * views on. items keeps every row held so far, so a new view can be filled again without loading.
 */
package com.lin.feed2;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lin.midea.R;
import com.lin.cache.CacheStore;
import com.lin.util.SettingsStore;
import com.lin.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * First page comes from the local CacheStore and later pages from the server. Codes: 2 first page
 * loaded, 0 first page failed, 1 next page loaded, -1 next page failed, 3 refresh.
 */
public final class LocalFeedController implements PageSource, ResultListener {

	private Activity activity;
	HashMap params;
	int pageNo;
	/**
	 * This is the limit loadMore checks. While it stays 0, no further page is requested.
	 */
	int totalCount;
	/**
	 * Reported by getMaxItems and filled from results in onResult. It is separate from the
	 * totalCount that gates paging.
	 */
	private int total;
	/**
	 * Holds every row in display order: pages are added at the end and refreshed rows at the
	 * front.
	 */
	ArrayList items = new ArrayList();
	private boolean loading;
	/**
	 * The view the latest load was started for. onResult reports to it, so it must be set before
	 * any result arrives.
	 */
	DataView listener;
	CacheStore store;

	public LocalFeedController(Activity activity, HashMap params) {
		this.activity = activity;
		SettingsStore appState = new SettingsStore(activity);
		this.params = params;
		this.store = CacheStore.getInstance(this.activity);
	}

	public final ArrayList getItems() {
		return items;
	}

	@Override
	public final int getMaxItems() {
		return total;
	}

	@Override
	public final void loadInitial(DataView view) {
		// Loads only when nothing is held yet. Otherwise the kept items are replayed into the new
		// view without a request.
		if (items.isEmpty()) {
			listener = view;
			new LocalFeedLoader(this, this).execute();
		} else {
			// listener is left unchanged on this path.
			view.appendItems(items);
		}
	}

	@Override
	public final void loadMore(DataView view) {
		// Paging continues only while fewer items are held than totalCount, which LocalFeedLoader
		// sets to the number of cached items.
		if (items.size() < totalCount) {
			// Lowered again in onResult only by code 1, by code 2 with rows, and by code 3 with a
			// non-null result.
			loading = true;
			listener = view;
			// Example: with 20 rows held and totalCount 50, the next page is requested from offset
			// 20. Once 50 rows are held, paging stops.
			new PageLoader(this, this).execute(items.size());
		}
	}

	@Override
	public final boolean isLoading() {
		return loading;
	}

	@Override
	public final void onResult(int code, Object result) {
		// Codes 1 and 2 read pr.items, so their results must not be null. Codes 0 and -1 never
		// read pr.
		PageResult pr = (PageResult) result;
		if (code == 1) {
			loading = false;
			// total is taken from the first result that carries it. After that, only a refresh
			// (code 3) overwrites it.
			if (total == 0) {
				total = pr.total;
			}
			this.items.addAll(pr.items);
			listener.appendItems(pr.items);

		} else if (code == 2) {
			Log.i("mira", "size============" + pr.items.size());
			// The list is made visible whether the first page is empty or not.
			activity.findViewById(R.id.public_touming).setVisibility(
					View.VISIBLE);
			// An empty first page only hides the wait view and the loading footer, and nothing is
			// added to items.
			if (pr.items.size() == 0) {
				activity.findViewById(R.id.public_wait).setVisibility(
						View.GONE);
				listener.setLoadingFooter(false);
				listener.appendItems(pr.items);

			} else {
				activity.findViewById(R.id.public_wait).setVisibility(
						View.GONE);
				loading = false;
				// total follows the same first-value rule as in code 1.
				if (total == 0) {
					total = pr.total;
				}
				this.items.addAll(pr.items);
				listener.appendItems(pr.items);

			}

		} else if (code == 0) {
			// On first-page failure the error view is shown, and its reload button reruns the
			// local load.
			activity.findViewById(R.id.public_wait).setVisibility(View.GONE);
			View error = activity.findViewById(R.id.public_error);
			error.setVisibility(View.VISIBLE);
			listener.setLoadingFooter(false);
			Button reload = (Button) error.findViewById(R.id.public_reload);
			reload.setOnClickListener(new ReloadRetryListener(this, error));
		} else if (code == -1) {
			// On next-page failure the loading footer is swapped for the extra footer, whose
			// reload button starts another PageLoader.
			listener.setLoadingFooter(false);

			listener.setExtraFooter(true);
			Button btn = (Button) listener.getExtraFooter().findViewById(
					R.id.public_reload);
			btn.setOnClickListener(new LocalReloadClickListener(this));
		} else if (code == 3) {
			// A null refresh result only ends the pull-to-refresh indicator, and only when
			// public_touming is a PullToRefreshListView.
			if (pr == null) {
				if (activity.findViewById(R.id.public_touming) != null) {
					if (activity.findViewById(R.id.public_touming) instanceof PullToRefreshListView) {
						((PullToRefreshListView) activity
								.findViewById(R.id.public_touming)).onRefreshComplete();
					}
				}
			} else {
				activity.findViewById(R.id.public_wait).setVisibility(
						View.GONE);
				loading = false;
				// A refresh overwrites total unconditionally, and its items are placed at the top
				// of the view.
				total = pr.total;
				// Example: with rows [a, b] held and refresh rows [x, y], items becomes [x, y, a,
				// b], which matches the view after prependItems.
				this.items.addAll(0, pr.items);
				listener.prependItems(pr.items);
				// The list is shown again after the refreshed rows are in place.
				activity.findViewById(R.id.public_touming).setVisibility(
						View.VISIBLE);
			}
		}
	}

}
