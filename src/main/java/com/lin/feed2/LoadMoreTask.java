/*
 * Fetches the next page for PagedListPresenter in the background and turns each row into a map of
 * time and num strings. onPostExecute reports code 1 with the page, or -1 on failure, which makes
 * the presenter show its load-more button.
 */
package com.lin.feed2;

import android.os.AsyncTask;

import com.lin.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadMoreTask extends AsyncTask {

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetchMore();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final PageResult pageResult = (PageResult) result;
		if (pageResult == null) {
			listener.onResult(-1, pageResult);
		} else {
			listener.onResult(1, pageResult);
		}
	}

	private LoadMoreTask(PagedListPresenter presenter,
			ResultListener listener) {
		this.presenter = presenter;
		this.listener = listener;
	}

	LoadMoreTask(PagedListPresenter presenter,
			ResultListener listener, byte unused) {
		this(presenter, listener);
	}

	private PageResult fetchMore() {
		PageResult result = null;
		try {
			// pageNo advances before the request and is rolled back on failure, so a retry
			// asks for the same page.
			presenter.pageNo = 1 + presenter.pageNo;
			presenter.params.put("pageNo", (new StringBuilder(
					String.valueOf(presenter.pageNo))).toString());
			presenter.params.put("pageSize", String.valueOf(15));
			// A null reply makes the next line throw, and that goes down the same failure path as
			// any other exception.
			JSONObject jsonobject = ApiClient.post(presenter.params);
			JSONObject page = new JSONObject(jsonobject.toString());
			JSONArray jsonarray = page.getJSONArray("data");
			jsonarray.length();
			int i = jsonarray.length();
			ArrayList items = new ArrayList(i);
			for (int j = 0; j < i; j++) {
				JSONObject row = jsonarray.getJSONObject(j);
				HashMap map = new HashMap();
				map.put("time", row.getString("time"));
				map.put("num", String.valueOf(row.getInt("num")));
				items.add(map);
			}
			result = new PageResult();
			// Only items are set here; total keeps whatever value PageResult starts with.
			result.items = items;
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
			presenter.pageNo--;
		}
		return result;
	}

	private PagedListPresenter presenter;
	private ResultListener listener;
}
