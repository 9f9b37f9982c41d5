/*
 * Loads the whole list for LocalFeedController from its local store in the background, with no
 * paging. It reports code 2 with the list, or code 0 if reading it threw, including a null list
 * failing on size().
 */
package com.lin.feed2;

import android.os.AsyncTask;

import com.lin.model.ItemInfo;

import java.util.ArrayList;
import java.util.List;

final class LocalFeedLoader extends AsyncTask<Void, Void, PageResult> {

	private LocalFeedController controller;

	private ResultListener callback;

	@Override
	protected final PageResult doInBackground(Void... params) {
		return loadLocal();
	}

	@Override
	protected final void onPostExecute(PageResult result) {
		if (result == null) {
			callback.onResult(0, result);
		} else {
			callback.onResult(2, result);
		}
	}

	LocalFeedLoader(LocalFeedController controller, ResultListener callback) {
		this.controller = controller;
		this.callback = callback;
	}

	private PageResult loadLocal() {
		try {
			List<ItemInfo> items = controller.store.loadAwkwardJokes();
			PageResult result = new PageResult();
			// totalCount and the result's total both equal the stored count; for example, 12
			// stored rows give 12 for each.
			controller.totalCount = items.size();
			result.total = controller.totalCount;
			result.items = (ArrayList) items;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
