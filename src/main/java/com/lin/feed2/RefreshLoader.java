/*
 * Refreshes a FeedController from its first page. It resets pageNo to 1, sends the last cacheKey
 * as "time", and replaces cacheKey and maxItems from the response. The request uses a copy of the
 * passed map, so pageNo, pageSize and time are never written into the caller's map. Entries are
 * parsed the same way FirstPageLoader parses them.
 */
package com.lin.feed2;

import android.os.AsyncTask;

import com.lin.model.ItemInfo;
import com.lin.model.UserInfo;
import com.lin.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reloads the first page using the map passed to execute. It always reports code 3, and the result
 * is null when the response was null or could not be read.
 */
final class RefreshLoader extends AsyncTask<HashMap, Void, PageResult> {

	private FeedController state;

	private ResultListener callback;

	@Override
	protected final PageResult doInBackground(HashMap... params) {
		return loadPage(params);
	}

	@Override
	protected final void onPostExecute(PageResult result) {
		callback.onResult(3, result);
	}

	RefreshLoader(FeedController state, ResultListener callback) {
		this.state = state;
		this.callback = callback;
	}

	private PageResult loadPage(HashMap... params) {
		try {
			// pageNo is set before the request, so it stays 1 even when the refresh then fails.
			state.pageNo = 1;
			HashMap pmap = new HashMap();
			// Only params[0] is used; execute must be given at least one map, or this throws and
			// the result is null.
			pmap.putAll(params[0]);
			pmap.put("pageNo", "1");
			pmap.put("pageSize", "15");
			// cacheKey may still be null before any response has supplied "time"; it is put into
			// the map as is.
			pmap.put("time", state.cacheKey);

			JSONObject json = null;

			json = ApiClient.post(pmap);
			if (json != null) {
				state.maxItems = json.getInt("size");
				JSONArray array = json.getJSONArray("data");
				if (json.has("time")) {
					state.cacheKey = json.getString("time");
				}
				final int max = array.length();
				// Only pages with more than 10 entries are cached, and only when the map has a
				// "cache" entry. For example, 15 entries store the raw JSON, while 8 entries store
				// nothing and leave any earlier cached copy in place.
				if (max > 10) {
					if (pmap.containsKey("cache")) {
						state.session.putCache((String) pmap.get("cache"),
								json.toString());
					}
				}
				final List<ItemInfo> items = new ArrayList<ItemInfo>(max);
				for (int i = 0; i < max; i++) {
					final JSONObject jo = array.getJSONObject(i);
					final ItemInfo item = new ItemInfo();
					item.itemId = jo.getInt("id");
					item.title = jo.getString("content");
					item.subtitle = jo.getString("time");
					item.address = jo.getString("sicon");
					item.phone = jo.getString("micon");
					item.status = jo.getInt("up");
					if (jo.has("niceName")) {
						item.nickname = jo.getString("niceName");
						item.avatarUrl = jo.getString("icon");
						item.userId = jo.getInt("userId");
					}
					if (jo.has("comment")) {
						JSONArray comments = jo.getJSONArray("comment");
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
				final PageResult response = new PageResult();
				response.items = (ArrayList) items;
				response.total = state.maxItems;
				return response;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
