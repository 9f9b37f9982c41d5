/*
 * Loads the first page of 40 user profiles off the UI thread and reports it to a ResultListener.
 * fetchPage resets the shared request's page number to 1 and writes pageNo and pageSize into its
 * params map. It reads through ApiClient's cache call when a "cache" key is present and through a
 * plain post otherwise. It stores the response's size and entry count back on the request and maps
 * each data entry to a UserProfile. onPostExecute sends code 2 with the PageResult, or code 0 with
 * null after any exception.
 */
package com.lin.feed2;

import android.os.AsyncTask;

import com.lin.model.UserProfile;
import com.lin.util.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class CachedFirstPageTask extends AsyncTask
{
	private CountedListPresenter request;
	private ResultListener listener;

	private CachedFirstPageTask(CountedListPresenter request, ResultListener listener)
	{
		this.request = request;
		this.listener = listener;
	}

	CachedFirstPageTask(CountedListPresenter request, ResultListener listener, byte unused)
	{
		this(request, listener);
	}

	protected final Object doInBackground(Object[] params)
	{
		PageResult f = fetchPage();
		return f;
	}

	private PageResult fetchPage()
	{
		try
		{
			// Each run restarts paging at 1, so a later PageFetchTask on the same request
			// increments to page 2.
			this.request.pageNo = 1;
			this.request.params.put("pageNo", this.request.pageNo + "");
			this.request.params.put("pageSize", 40 + "");
			JSONObject result;
			// The "cache" entry's value doubles as the key passed to requestWithCache.
			if (this.request.params.containsKey("cache")) {
				result = ApiClient.requestWithCache(this.request.activity, (String)this.request.params.get("cache"), this.request.params, false);
			}else{
				result = ApiClient.post(this.request.params);
			}
			
			// A missing "size", "data" or per-item key throws JSONException, which lands in the
			// catch and yields null.
			this.request.totalSize = result.getInt("size");
			JSONArray jArray = result.getJSONArray("data");
			this.request.fetchedCount = jArray.length();
			int size = jArray.length();
			ArrayList positions = new ArrayList(size);
			for (int i = 0; i < size; i++)
			{
				JSONObject item = jArray.getJSONObject(i);
				UserProfile info = new UserProfile();
				info.userId = item.getInt("id");
				info.nickname = item.getString("niceName");
				info.sex = item.getString("sex");
				info.address = item.getString("address");
				info.avatarUrl = item.getString("icon");
				info.num = item.getInt("num");
				info.say = item.getString("say");
				
				positions.add(info);
			}
			PageResult page = new PageResult();
			page.total = this.request.totalSize;
			page.items = positions;
			return page;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	protected final void onPostExecute(Object page)
	{
		if (page == null) {
			this.listener.onResult(0, page);
		}else {
			this.listener.onResult(2, page);
		}
	}
}
