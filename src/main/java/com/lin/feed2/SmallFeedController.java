/*
 * Pages a short list of UserInfo rows into a DataView five at a time through SmallPageLoader,
 * which shares pageNo, hasMore and params with this controller. loadInitial only records the view;
 * nothing is fetched until loadMore runs, and onResult then updates the stored items and footers.
 */
package com.lin.feed2;

import android.app.Activity;
import android.widget.Button;

import com.lin.midea.R;
import com.lin.util.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class SmallFeedController implements PageSource, ResultListener {

	HashMap params;
	/**
	 * Starts at 1, and SmallPageLoader increments it before each request, so the first request
	 * sends pageNo 2.
	 */
	int pageNo = 1;
	int pageCount;
	/**
	 * Cleared by SmallPageLoader when a page returns fewer than 5 rows; once false, loadMore
	 * starts no further requests.
	 */
	boolean hasMore = true;
	private int total;
	ArrayList items = new ArrayList();

	private boolean loading;
	DataView listener;

	public SmallFeedController(Activity activity, HashMap params) {
		SettingsStore appState = new SettingsStore(activity);
		this.params = params;
	}

	@Override
	public final int getMaxItems() {
		return total;
	}

	@Override
	public final void loadInitial(DataView view) {
		this.listener = view;
	}

	@Override
	public final void loadMore(DataView view) {
		if (hasMore) {
			loading = true;
			listener = view;
			new SmallPageLoader(this, this).execute(items.size());
		}
	}

	@Override
	public final boolean isLoading() {
		return loading;
	}

	@Override
	public final void onResult(int code, Object result) {
		PageResult pr = (PageResult) result;
		if (code == 1) {
			loading = false;
			if (total == 0) {
				total = pr.total;
			}
			this.items.addAll(pr.items);
			// The loader updated hasMore before this callback ran, so after a short last page the
			// loading footer is turned off without setting the footer state.
			if (hasMore) {
				listener.setLoadingFooter(false);
				listener.setFooterState(true);
			} else {
				listener.setLoadingFooter(false);
			}

			listener.appendItems(pr.items);

		} else if (code == 2) {
			if (pr.items.size() == 0) {
				listener.setLoadingFooter(false);
			} else {
				loading = false;
				if (total == 0) {
					total = pr.total;
				}
				this.items.addAll(pr.items);
				if (items.size() < 0) {
					listener.setLoadingFooter(true);
					listener.setFooterState(true);
				}
				listener.appendItems(pr.items);
			}

		} else if (code == 0) {
			listener.setLoadingFooter(false);

		} else if (code == -1) {
			listener.setExtraFooter(true);
			Button btn = (Button) listener.getExtraFooter().findViewById(
					R.id.public_reload);
			btn.setOnClickListener(new SmallReloadClickListener(this));
		}
	}
}
