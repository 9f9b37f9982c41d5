/*
 * Fetches the next 15-item page of the feed off the UI thread for a FeedController. fetchPage
 * advances the controller's pageNo, writes pageNo and pageSize into the shared params, posts them
 * through ApiClient, and maps each data entry to an ItemInfo. It adds author fields when niceName
 * is present and a list of UserInfo comments when comment is present. onPostExecute reports code 1
 * with the PageResult, or code -1 with null after any exception.
 */
package com.lin.feed2;

import android.os.AsyncTask;

import com.lin.model.ItemInfo;
import com.lin.model.UserInfo;
import com.lin.util.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadMorePageTask extends AsyncTask
{
	private FeedController controller;
	private ResultListener listener;

	private LoadMorePageTask(FeedController controller, ResultListener listener)
	{
		this.controller = controller;
		this.listener = listener;
	}

	LoadMorePageTask(FeedController controller, ResultListener listener, byte unused)
	{
		this(controller, listener);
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
			// Example: with pageNo 1 this sends pageNo "2" and pageSize "15"; pages are chosen by
			// number, not by item offset.
			this.controller.pageNo = (1 + this.controller.pageNo);
			this.controller.params.put("pageNo", this.controller.pageNo + "");
			this.controller.params.put("pageSize", 15 + "");
			JSONObject result = ApiClient.post(this.controller.params);
			
			// The response is re-parsed from its string form before "data" is read; no size is
			// read, so PageResult.total stays 0.
			JSONArray jArray = new JSONObject(result.toString()).getJSONArray("data");
			jArray.length();
			int size = jArray.length();
			ArrayList positions = new ArrayList(size);
			for (int i = 0; i < size; i++)
			{
				JSONObject item = jArray.getJSONObject(i);
				ItemInfo info = new ItemInfo();
				// ItemInfo fields differ from the JSON keys: content goes to title, time to
				// subtitle, sicon to address, micon to phone and up to status.
				info.itemId = item.getInt("id");
				info.title = item.getString("content");
				info.subtitle = item.getString("time");
				info.address = item.getString("sicon");
				info.phone = item.getString("micon");
				info.status = item.getInt("up");
				// Author data is optional, but when niceName is present icon and userId must be
				// too, or the getter throws and the whole page fails.
				if (item.has("niceName")) {
					info.nickname = item.getString("niceName");
					info.avatarUrl = item.getString("icon");
					info.userId = item.getInt("userId");
				}
				if (item.has("comment")) {
					JSONArray subArray = item.getJSONArray("comment");
					
					ArrayList subTag = new ArrayList();
					for (int m = 0; m < subArray.length(); m++)
					{
						JSONObject comment = subArray.getJSONObject(m);
						// Each comment's content, time and niceName go into the UserInfo fields
						// name, email and city.
						UserInfo commentInfo = new UserInfo();
						commentInfo.name = comment.getString("content");
						commentInfo.email = comment.getString("time");
						commentInfo.city = comment.getString("niceName");
						subTag.add(commentInfo);
					}
					info.tags = subTag;
				}
				positions.add(info);
			}
			PageResult page = new PageResult();
			page.items = positions;

			return page;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The page was not had, so the retry asks for it again.
			this.controller.pageNo -= 1;
		}
		return null;
	}

	protected final void onPostExecute(Object page)
	{
		if (page == null) {
			this.listener.onResult(-1, page);
		}else{
			this.listener.onResult(1, page);
		}
	}
}
