/*
 * Posts one parameter map through ApiClient in the background, then reports on the UI thread. A
 * null result shows request_failed. A "result" of 0 shows "msg". Any other result goes to the
 * callback, or "data" is shown if no callback is set.
 */
package com.lin.ui.base;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lin.midea.R;
import com.lin.util.ApiClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器请求任务
 */
public final class RequestTask extends
		AsyncTask<HashMap, Integer, JSONObject> {
	private Context context;
	private ResponseCallback callback;

	@Override
	protected final JSONObject doInBackground(
			HashMap... params) {
		return request(params);
	}

	@Override
	protected final void onPostExecute(JSONObject result) {
		if (result != null) {
			try {
				// A missing "result" or message key throws JSONException, which is only printed,
				// so no toast is shown.
				if (result.getInt("result") == 0) {
					Toast.makeText(this.context, result.getString("msg"), 500)
							.show();
				} else if (callback != null) {
					callback.onResult(result);
				} else {
					Toast.makeText(this.context, result.getString("data"), 500)
							.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this.context, R.string.request_failed, 500)
					.show();
		}
		super.onPostExecute(result);
	}

	/**
	 * 初始化配置
	 */
	public RequestTask(Context context) {
		super();
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	private static JSONObject request(HashMap... maps) {
		JSONObject jo = null;
		try {
			// Only the first map is sent. With no maps the index error is caught, null is
			// returned, and request_failed is shown.
			jo = ApiClient.post(maps[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}

	/**
	 * Set the callback before execute so that it is in place when the result arrives.
	 */
	public final void setCallback(ResponseCallback callback) {
		this.callback = callback;
	}

}
