/*
 * Turns a server page into ItemInfo objects, working on the controller's own params map and pageNo
 * so that each call picks up where the last successful one stopped. Parsing is all or nothing: any
 * missing required field, unreadable entry or null response throws inside loadPage, and the whole
 * page comes back null. The result's total is not set here.
 */
package com.lin.feed2;

import android.os.AsyncTask;

import com.lin.model.ItemInfo;
import com.lin.model.UserInfo;
import com.lin.util.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the next server page of 15 entries for LocalFeedController, reporting code 1 on success and -1
 * on failure. The execute argument is not read.
 */
final class PageLoader extends AsyncTask<Integer, Void, PageResult> {

	private LocalFeedController controller;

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

	PageLoader(LocalFeedController controller, ResultListener callback) {
		this.controller = controller;
		this.callback = callback;
	}

	private PageResult loadPage() {
		try {
			// pageNo advances before the request and is rolled back on failure, so a retry
			// asks for the same page.
			controller.pageNo++;
			controller.params.put("pageNo", controller.pageNo + "");
			controller.params.put("pageSize", "15");

			JSONObject jsonObj = ApiClient.post(controller.params);
			// A null response from post throws here and is handled by the same rollback; for
			// example, pageNo 3 is raised to 4 for the request and returns to 3.
			String jsonStr = jsonObj.toString();
			JSONObject json = new JSONObject(jsonStr);
			JSONArray array = json.getJSONArray("data");
			List<ItemInfo> items = loadItems(array);
			PageResult response = new PageResult();
			response.items = (ArrayList) items;
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			controller.pageNo--;
		}
		return null;
	}

	private List<ItemInfo> loadItems(final JSONArray array) throws Exception {
		final int max = array.length();
		final List<ItemInfo> items = new ArrayList<ItemInfo>(max);
		for (int i = 0; i < max; i++) {
			final JSONObject json = array.getJSONObject(i);
			final ItemInfo item = new ItemInfo();
			item.itemId = json.getInt("id");
			item.title = json.getString("content");
			item.subtitle = json.getString("time");

			// Unlike the first-page parsers, this one requires count, niceName, icon and userId on
			// every entry.
			item.count = json.getInt("count");
			item.nickname = json.getString("niceName");
			item.avatarUrl = json.getString("icon");
			item.userId = json.getInt("userId");
			item.address = json.getString("sicon");
			item.phone = json.getString("micon");
			item.status = json.getInt("up");
			// Each comment object must carry all six fields read below; one missing field fails
			// the whole page.
			if (json.has("comment")) {
				JSONArray comments = json.getJSONArray("comment");
				final List<UserInfo> tags = new ArrayList<UserInfo>();
				for (int ind = 0; ind < comments.length(); ind++) {
					JSONObject jtag = comments.getJSONObject(ind);
					final UserInfo tag = new UserInfo();
					tag.year = jtag.getInt("id");
					tag.name = jtag.getString("content");
					tag.email = jtag.getString("time");
					tag.gender = jtag.getInt("userId");
					tag.age = jtag.getInt("awkwardId");
					tag.city = jtag.getString("niceName");
					tags.add(tag);
				}
				item.tags = (ArrayList) tags;
			}
			items.add(item);
		}
		return items;
	}

}
