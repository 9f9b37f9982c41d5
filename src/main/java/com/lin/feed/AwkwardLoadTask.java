/*
 * Loads one entry in the background and opens its detail screen. AwkwardOpener.open starts this
 * task after it shows the loading screen. doInBackground posts a request for the opener's
 * awkwardId. onPostExecute turns a successful reply into an ItemInfo and stores it, with a fixed
 * parameter map, in AppState before it starts ActivityAwkwardInfos. The loading overlay is
 * dismissed whatever the outcome.
 */
package com.lin.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.lin.model.ItemInfo;
import com.lin.midea.ActivityAwkwardInfos;
import com.lin.midea.R;
import com.lin.util.ApiClient;
import com.lin.util.AppState;
import com.lin.util.JokeApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

final class AwkwardLoadTask extends AsyncTask {

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetchAwkward();
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// object is null when fetchAwkward caught an exception, so parsing is skipped but loading
		// is still dismissed below.
		final JSONObject object = (JSONObject) result;
		if (object != null) {
			try {
				// Only a result code of 1 opens the detail screen; any other code falls through to
				// the dismissal with nothing shown.
				if (object.getInt("result") == 1) {
					final JSONObject jsonObject = object.getJSONObject("data");
					final ItemInfo itemInfo = new ItemInfo();
					itemInfo.itemId = jsonObject.getInt("id");
					itemInfo.title = jsonObject.getString("content");
					itemInfo.subtitle = jsonObject.getString("time");
					itemInfo.count = jsonObject.getInt("count");
					itemInfo.nickname = jsonObject.getString("niceName");
					itemInfo.type = jsonObject.getInt("visit");
					itemInfo.address = jsonObject.getString("sicon");
					itemInfo.phone = jsonObject.getString("micon");
					itemInfo.status = jsonObject.getInt("up");
					// No tags are sent for this entry, so an empty list stands in and later
					// readers of the item need no null check.
					itemInfo.tags = new ArrayList<Object>();
					final Intent intent = new Intent(opener.context, ActivityAwkwardInfos.class);
					intent.putExtra("awkward", itemInfo);
					intent.putExtra("position", 0);
					// AppState.items is cleared first so that it holds only this item, which lines
					// up with the position 0 put on the intent.
					AppState.items.clear();
					AppState.items.add(itemInfo);
					final HashMap params = new HashMap();
					params.put("type", "25");
					params.put("flag", "2");
					params.put("detail", "1");
					params.put("isComment", "1");
					params.put("cNum", "10");
					// The shared AppState.settings is replaced with these query parameters before
					// the detail activity starts.
					AppState.settings = params;
					opener.context.startActivity(intent);
					((Activity) opener.context)
					.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This runs after a success, a null reply, a non-1 code and a parse exception alike; the
		// cast needs opener.context to be an Activity.
		final JokeApplication application = (JokeApplication) ((Activity) opener.context)
				.getApplication();
		application.dismissLoading();
	}

	AwkwardLoadTask(AwkwardOpener awkwardOpener) {
		opener = awkwardOpener;
	}

	private JSONObject fetchAwkward() {
		JSONObject object = null;
		try {
			final HashMap params = new HashMap();
			params.put("type", "14");
			// The request sends the id as a decimal string, so an awkwardId of 42 goes out as
			// "42".
			params.put("id", (new StringBuilder(String.valueOf(opener.awkwardId))).toString());
			object = ApiClient.post(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	private AwkwardOpener opener;
}
