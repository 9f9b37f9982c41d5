/*
 * Loads the category list off the main thread and fills the activity's grid with it.
 * doInBackground sends the request through ApiClient.requestWithCache, and onPostExecute builds
 * the list as local primary items, then server entries, then local secondary items, sets the
 * adapter and click listener, and hides the loader. A null reply, a result other than 1 or a
 * malformed entry shows the failure view instead.
 */
package com.lin.midea;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lin.adapter.CategoryAdapter;
import com.lin.model.TencentUtil;
import com.lin.util.ApiClient;
import com.lin.util.DeviceUtils;

final class CategoryListTask extends AsyncTask {

	ActivityType activity;

	@Override
	protected final Object doInBackground(Object... params) {
		return requestCategories();
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject json = (JSONObject) result;
		try {
			if (json != null && json.getInt("result") == 1) {
				JSONArray typeArray = json.getJSONArray("data");
				// A new list replaces any earlier types, so a second run does not stack entries
				// onto the old ones.
				activity.types = new ArrayList<TencentUtil>();
				activity.types = DeviceUtils.addPrimaryItems(activity.types, activity.getContext());
				int length = typeArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject typeJSON = typeArray.getJSONObject(i);
					TencentUtil type = new TencentUtil();
					type.code = typeJSON.getInt("id");
					type.message = typeJSON.getString("name");
					// The count is read and dropped, but a missing "count" still throws
					// JSONException and sends the whole list to the failure view.
					typeJSON.getInt("count");
					type.data = typeJSON.getString("icon");

					activity.types.add(type);
				}
				activity.types = DeviceUtils.addSecondaryItems(activity.types, activity.getContext());
				CategoryAdapter categoryAdapter = new CategoryAdapter(
						activity.getContext(), activity.types,
						DeviceUtils.getScreenWidth((Activity) activity.getContext()));
				activity.typeGrid.setAdapter(categoryAdapter);
				activity.typeGrid.setVisibility(View.VISIBLE);
				// The listener looks up activity.types by grid position, which lines up because
				// the adapter was given that same list.
				activity.typeGrid
						.setOnItemClickListener(new CategoryItemClickListener(
								this));
			} else {
				activity.typeGrid.setVisibility(View.GONE);
				activity.findViewById(R.id.demo_failed).setVisibility(
						View.VISIBLE);
			}
			activity.findViewById(R.id.loader_view)
					.setVisibility(View.GONE);
		} catch (JSONException e) {
			activity.typeGrid.setVisibility(View.GONE);
			activity.findViewById(R.id.demo_failed).setVisibility(
					View.VISIBLE);
			e.printStackTrace();
		}
		// Hides the loader again for the catch path, which skipped the earlier hide.
		activity.findViewById(R.id.loader_view).setVisibility(View.GONE);
		super.onPostExecute(json);
	}

	CategoryListTask(ActivityType activity) {
		this.activity = activity;
	}

	private JSONObject requestCategories() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "4");
		params.put("flag", "0");
		JSONObject json = null;
		try {
			json = ApiClient.requestWithCache(activity.getContext(),
					"category", params, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
