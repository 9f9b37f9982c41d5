/*
 * Fetches page 1 for FeedListController in the background. It writes the page number and page size
 * into the controller's shared parameter map and uses the cached request when a cache key is
 * present. It sets the controller's totalCount and turns each row into a nine-field map.
 * onPostExecute reports code 2 with the page, or 0 when no page was built.
 */
package com.lin.feed2;

import android.os.AsyncTask;

import com.lin.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class RefreshTask extends AsyncTask {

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

	private RefreshTask(FeedListController feedListController, ResultListener resultListener) {
		presenter = feedListController;
		listener = resultListener;
	}

	RefreshTask(FeedListController feedListController, ResultListener resultListener, byte unused) {
		this(feedListController, resultListener);
	}

	private PageResult fetchFirstPage() {
		PageResult result = null;
		try {
			// pageNo is reset to 1, so any paging that follows starts again from the first page.
			presenter.pageNo = 1;
			presenter.params.put("pageNo", (new StringBuilder(
					String.valueOf(presenter.pageNo))).toString());
			presenter.params.put("pageSize", String.valueOf(15));
			JSONObject response = null;
			if (presenter.params.containsKey("cache")) {
				response = ApiClient.requestWithCache(
						presenter.activity,
						(String) presenter.params.get("cache"),
						presenter.params, false);
			} else {
				response = ApiClient.post(presenter.params);
			}
			if (response != null) {
				if (response.has("time")) {
					response.getString("time");
				}
				// totalCount is written here on the background thread, before the result reaches
				// the listener.
				presenter.totalCount = response.getInt("size");
				JSONArray jsonarray = response.getJSONArray("data");
				jsonarray.length();
				int i = jsonarray.length();
				ArrayList items = new ArrayList(i);
				for (int j = 0; j < i; j++) {
					JSONObject jsonobject = jsonarray.getJSONObject(j);
					// Numeric fields are kept as Integer and text fields as String; any missing
					// key throws, and the whole page then fails with code 0.
					Map map = new HashMap();
					map.put("id", Integer.valueOf(jsonobject.getInt("id")));
					map.put("content", jsonobject.getString("content"));
					map.put("addtime", jsonobject.getString("addtime"));
					map.put("state", Integer.valueOf(jsonobject.getInt("state")));
					map.put("friendId",
							Integer.valueOf(jsonobject.getInt("friendId")));
					map.put("fname", jsonobject.getString("fname"));
					map.put("icon", jsonobject.getString("icon"));
					map.put("say", jsonobject.getString("say"));
					map.put("flag", Integer.valueOf(jsonobject.getInt("flag")));
					items.add(map);
				}
				result = new PageResult();
				result.total = presenter.totalCount;
				result.items = items;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	private FeedListController presenter;
	private ResultListener listener;
}
