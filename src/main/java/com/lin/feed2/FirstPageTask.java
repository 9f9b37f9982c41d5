/*
 * Fetches page 1 for PagedListPresenter in the background. It writes the page number and page size
 * into the presenter's shared parameter map, then uses the cached request when a cache key is
 * present. It sets the presenter's totalSize from the reply and turns each row into a map of time
 * and num strings. onPostExecute reports code 2 with the page, or 0 when no page was built.
 */
package com.lin.feed2;

import android.os.AsyncTask;

import com.lin.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class FirstPageTask extends AsyncTask {

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetchFirstPage();
	}

	@Override
	protected final void onPostExecute(final Object object) {
		final PageResult result = (PageResult) object;
		if (result == null) {
			listener.onResult(0, result);
		} else {
			listener.onResult(2, result);
		}
	}

	private FirstPageTask(PagedListPresenter presenter,
			ResultListener listener) {
		this.presenter = presenter;
		this.listener = listener;
	}

	FirstPageTask(PagedListPresenter presenter,
			ResultListener listener, byte unused) {
		this(presenter, listener);
	}

	private PageResult fetchFirstPage() {
		PageResult result = null;
		try {
			// Resetting pageNo to 1 lets LoadMoreTask continue from page 2 after a reload.
			presenter.pageNo = 1;
			presenter.params.put("pageNo", (new StringBuilder(
					String.valueOf(presenter.pageNo))).toString());
			presenter.params.put("pageSize", String.valueOf(15));
			JSONObject jsonobject = null;
			// The cache key's value is passed to ApiClient.requestWithCache along with the same
			// params.
			if (presenter.params.containsKey("cache")) {
				jsonobject = ApiClient.requestWithCache(
						presenter.activity,
						(String) presenter.params.get("cache"),
						presenter.params, false);
			} else {
				jsonobject = ApiClient.post(presenter.params);
			}
			// A null reply leaves result null, which onPostExecute reports as failure code 0.
			if (jsonobject != null) {
				if (jsonobject.has("time")) {
					jsonobject.getString("time");
				}
				// totalSize is written here on the background thread, before the result is
				// delivered; PagedListPresenter.loadMore compares it with the item count.
				presenter.totalSize = jsonobject.getInt("size");
				JSONArray jsonarray = jsonobject.getJSONArray("data");
				jsonarray.length();
				int i = jsonarray.length();
				ArrayList items = new ArrayList(i);
				for (int j = 0; j < i; j++) {
					JSONObject row = jsonarray.getJSONObject(j);
					HashMap map = new HashMap();
					map.put("time", row.getString("time"));
					// num is stored as a string, so 7 becomes "7"; a row without time or num
					// throws, and the whole page fails.
					map.put("num", String.valueOf(row.getInt("num")));
					items.add(map);
				}
				result = new PageResult();
				result.total = presenter.totalSize;
				result.items = items;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	private PagedListPresenter presenter;
	private ResultListener listener;
}
