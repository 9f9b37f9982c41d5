/*
 * Fetches the next page of 15 rows for FeedListController and turns each row into a HashMap keyed
 * by the JSON field names. It reports code 1 with the page, or code -1 on any failure. pageNo is
 * shared with the controller, and params is the controller's own map, so the pageNo and pageSize
 * written here persist in it. The Integer passed to execute is not read, and total is not set on
 * the result.
 */
package com.lin.feed2;

import android.os.AsyncTask;

import com.lin.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class MapPageLoader extends AsyncTask<Integer, Void, PageResult> {

	private FeedListController controller;

	private ResultListener callback;

	@Override
	protected final PageResult doInBackground(Integer... params) {
		return loadPage();
	}

	@Override
	protected final void onPostExecute(PageResult result) {
		if (result == null) {
			callback.onResult(-1, result);
		} else {
			callback.onResult(1, result);
		}
	}

	MapPageLoader(FeedListController controller, ResultListener callback) {
		this.controller = controller;
		this.callback = callback;
	}

	private PageResult loadPage() {
		try {
			// pageNo is advanced before the request and stepped back if the request fails.
			controller.pageNo++;
			controller.params.put("pageNo", controller.pageNo + "");
			controller.params.put("pageSize", "15");

			JSONObject jsonObj = ApiClient.post(controller.params);
			// If post returns null, toString throws a NullPointerException that the catch handles
			// like any other failure, rolling pageNo back and reporting -1.
			String jsonStr = jsonObj.toString();
			JSONObject json = new JSONObject(jsonStr);
			JSONArray array = json.getJSONArray("data");
			
			List<Map> items = loadItems(array);
			PageResult result = new PageResult();
			result.items = (ArrayList) items;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			controller.pageNo--;
		}
		return null;
	}

	private List<Map> loadItems(final JSONArray array) throws Exception {
		final int max = array.length();
		final List<Map> items = new ArrayList<Map>(max);
		for (int i = 0; i < max; i++) {
			final JSONObject json = array.getJSONObject(i);
			// All nine keys are required; one missing field in any row throws and discards the
			// whole page rather than skipping the row.
			Map item = new HashMap();
			item.put("id", json.getInt("id"));
			item.put("content", json.getString("content"));
			item.put("addtime", json.getString("addtime"));
			item.put("state", json.getInt("state"));
			item.put("friendId", json.getInt("friendId"));
			item.put("fname", json.getString("fname"));
			item.put("icon", json.getString("icon"));
			item.put("say", json.getString("say"));
			item.put("flag", json.getInt("flag"));

			items.add(item);
		}
		return items;
	}

}
