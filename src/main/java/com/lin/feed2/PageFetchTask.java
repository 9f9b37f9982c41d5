/*
 * Fetches the next 40-item page of user profiles for the shared request object, following
 * CachedFirstPageTask without the cache path and without reading the response's size. fetchPage
 * increments the request's pageNo, posts the params, records the returned entry count in
 * fetchedCount and maps each data entry to a UserProfile. On any exception it decrements pageNo
 * and returns null. onPostExecute then reports code -1 for null, or code 1 with the PageResult.
 */
package com.lin.feed2;

import android.os.AsyncTask;

import com.lin.model.UserProfile;
import com.lin.util.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class PageFetchTask extends AsyncTask
{
	private CountedListPresenter request;
	private ResultListener listener;

	private PageFetchTask(CountedListPresenter request, ResultListener listener)
	{
		this.request = request;
		this.listener = listener;
	}

	PageFetchTask(CountedListPresenter request, ResultListener listener, byte unused)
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
			// Relies on a first-page load having set pageNo; after CachedFirstPageTask sets it to
			// 1, this requests page 2.
			this.request.pageNo = (1 + this.request.pageNo);
			this.request.params.put("pageNo", this.request.pageNo + "");
			this.request.params.put("pageSize", 40 + "");
			JSONObject result = ApiClient.post(this.request.params);
			
			JSONArray jArray = new JSONObject(result.toString()).getJSONArray("data");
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
			// total is not set and stays 0; of these tasks only CachedFirstPageTask fills it.
			page.items = positions;
			return page;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Undoing the increment makes a retry request the same page number.
			this.request.pageNo--;
		}
		return null;
	}

	protected final void onPostExecute(Object page)
	{
		if ((page) == null) {
			this.listener.onResult(-1, page);
		}else{
			this.listener.onResult(1, page);
		}
	}
}
