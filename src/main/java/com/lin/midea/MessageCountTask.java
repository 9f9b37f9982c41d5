/*
 * Fetches the user's message count in the background and shows it in the manager screen's extra
 * view. The request posts type 42 with the cached user id, and onPostExecute writes the title with
 * the count in brackets.
 */
package com.lin.midea;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.lin.util.ApiClient;

final class MessageCountTask extends AsyncTask {

	private ActivityManager activity;

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchMessageCount();
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject json = (JSONObject) result;
		if (json != null) {
			try {
				int status = json.getInt("result");
				// For example mNum 3 gives the title string followed by "(3)"; a null reply,
				// another result or a missing field leaves the text unchanged.
				if (status == 1) {
					JSONObject messageJSON = json.getJSONObject("data");
					int messageCount = messageJSON.getInt("mNum");
					activity.extraView.setText(activity.getResources()
							.getString(R.string.manager_message_title)
							+ "("
							+ messageCount + ")");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onPostExecute(json);
	}

	MessageCountTask(ActivityManager activity) {
		this.activity = activity;
	}

	private JSONObject fetchMessageCount() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", activity.helper.loadUser().userId + "");
		params.put("type", "42");
		JSONObject json = null;
		try {
			json = ApiClient.post(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
