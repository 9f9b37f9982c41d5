/*
 * Fetches page 1 of 15 entries for a FeedController in the background. It reports code 2 with the
 * parsed page, or code 0 when the response was null or any step threw. It resets pageNo to 1 and
 * writes pageNo and pageSize into the controller's own params map, so later requests built from
 * that map inherit them. When params has a "cache" entry, the request goes through
 * ApiClient.requestWithCache with that entry as the key; otherwise it is a plain post.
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

final class FirstPageLoader extends AsyncTask<Object, Void, PageResult> {

	private FeedController controller;

	private ResultListener callback;

	@Override
	protected final PageResult doInBackground(Object... params) {
		return loadPage();
	}

	@Override
	protected final void onPostExecute(PageResult result) {
		if (result == null) {
			callback.onResult(0, result);
		} else {
			callback.onResult(2, result);
		}
	}

	FirstPageLoader(FeedController controller, ResultListener callback) {
		this.controller = controller;
		this.callback = callback;
	}

	private PageResult loadPage() {
		try {
			controller.pageNo = 1;
			controller.params.put("pageNo", controller.pageNo + "");
			controller.params.put("pageSize", "15");

			JSONObject json = null;
			if (controller.params.containsKey("cache")) {
				json = ApiClient.requestWithCache(controller.activity,
						(String) controller.params.get("cache"),
						controller.params, false);
			} else {
				json = ApiClient.post(controller.params);
			}
			if (json != null) {
				if (json.has("time")) {
					// Kept so RefreshLoader can send it back as the "time" parameter on the next
					// refresh.
					controller.cacheKey = json.getString("time");
				}
				// "size" is read before "data"; if either is missing, getInt or getJSONArray
				// throws, and the catch below turns that into a null result and code 0.
				controller.maxItems = json.getInt("size");
				JSONArray array = json.getJSONArray("data");
				List<ItemInfo> items = loadItems(array);
				PageResult response = new PageResult();
				response.items = (ArrayList) items;
				response.total = controller.maxItems;
				return response;
			}
		} catch (Exception e) {
			e.printStackTrace();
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
			// Author fields are optional and read together: when "niceName" is present, "icon" and
			// "userId" must be present too, or the whole page fails.
			if (json.has("niceName")) {
				item.nickname = json.getString("niceName");
				item.avatarUrl = json.getString("icon");
				item.userId = json.getInt("userId");
			}
			// These fields are required on every entry; a missing one throws and discards the
			// page.
			item.address = json.getString("sicon");
			item.phone = json.getString("micon");
			item.status = json.getInt("up");
			// Each comment object becomes a UserInfo holding its content, time and niceName
			// strings; entries without "comment" leave tags untouched.
			if (json.has("comment")) {
				JSONArray comments = json.getJSONArray("comment");
				final List<UserInfo> tags = new ArrayList<UserInfo>();
				for (int ind = 0; ind < comments.length(); ind++) {
					JSONObject jtag = comments.getJSONObject(ind);
					final UserInfo tag = new UserInfo();
					tag.name = jtag.getString("content");
					tag.email = jtag.getString("time");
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
