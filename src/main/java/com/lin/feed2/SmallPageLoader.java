/*
 * Fetches the next page of up to 5 rows for SmallFeedController and turns each into a UserInfo. It
 * reports code 1 with the list, or code -1 on any failure. It advances the controller's pageNo and
 * writes pageNo and pageSize into the controller's params map before posting. The row count also
 * decides hasMore, which the controller reads when the result arrives; the Integer passed to
 * execute is not read, and total is not set on the result.
 */
package com.lin.feed2;

import android.os.AsyncTask;

import com.lin.model.UserInfo;
import com.lin.util.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SmallPageLoader extends AsyncTask<Integer, Void, PageResult> {

	private SmallFeedController controller;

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

	SmallPageLoader(SmallFeedController controller, ResultListener callback) {
		this.controller = controller;
		this.callback = callback;
	}

	private PageResult loadPage() {
		try {
			// pageNo is advanced before the request and stepped back if the attempt fails.
			controller.pageNo++;
			controller.params.put("pageNo", controller.pageNo + "");
			controller.params.put("pageSize", "5");

			JSONObject jsonObj = ApiClient.post(controller.params);
			String jsonStr = jsonObj.toString();
			JSONObject json = new JSONObject(jsonStr);
			JSONArray array = json.getJSONArray("data");
			controller.pageCount = array.length();
			// Any page shorter than the page size ends paging: 5 rows keep hasMore true, while 3
			// rows set it false. A full last page leaves it true, so the next request is still
			// made.
			if (controller.pageCount < 5) {
				controller.hasMore = false;
			}
			// hasMore is set before the rows are parsed, so a parse failure below can leave it
			// false while pageNo is rolled back.
			List<UserInfo> items = loadUsers(array);
			PageResult response = new PageResult();
			response.items = (ArrayList) items;
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			controller.pageNo--;
		}
		return null;
	}

	private List<UserInfo> loadUsers(final JSONArray array) throws Exception {
		final int max = array.length();
		final List<UserInfo> items = new ArrayList<UserInfo>(max);
		for (int i = 0; i < max; i++) {
			final JSONObject json = array.getJSONObject(i);
			// Every row must carry all seven fields; one missing field throws and the page is
			// reported as -1.
			final UserInfo tag = new UserInfo();
			tag.year = json.getInt("id");
			tag.name = json.getString("content");
			tag.email = json.getString("time");
			tag.gender = json.getInt("userId");
			tag.age = json.getInt("awkwardId");
			tag.city = json.getString("niceName");
			tag.province = json.getString("icon");
			items.add(tag);
		}
		return items;
	}

}
