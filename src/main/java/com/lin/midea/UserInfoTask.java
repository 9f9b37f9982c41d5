/*
 * Requests a user profile for this device in the background and caches the reply. requestProfile
 * posts type 7 with the device id and the phone model as niceName. onPostExecute copies the
 * reply's fields into a UserProfile and saves it through the activity's cacheHelper.
 */
package com.lin.midea;

import android.os.AsyncTask;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.lin.model.UserProfile;
import com.lin.util.ApiClient;
import com.lin.util.DeviceUtils;

final class UserInfoTask extends AsyncTask {

	private StartActivity activity;

	@Override
	protected final Object doInBackground(Object... params) {
		return requestProfile();
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject json = (JSONObject) result;
		if (json != null) {
			try {
				int status = json.getInt("result");
				// Only result 1 saves; any missing field throws before saveUser, so a partial
				// profile is never stored.
				if (status == 1) {
					JSONObject userJSON = json.getJSONObject("data");
					UserProfile userInfo = new UserProfile();
					userInfo.userId = userJSON.getInt("id");
					userInfo.loginName = userJSON.getString("loginName");
					userInfo.nickname = userJSON.getString("niceName");
					userInfo.sex = userJSON.getString("sex");
					userInfo.address = userJSON.getString("address");
					userInfo.avatarUrl = userJSON.getString("icon");
					userInfo.age = userJSON.getInt("age");
					userInfo.say = userJSON.getString("say");
					activity.cacheHelper.saveUser(userInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onPostExecute(json);
	}

	UserInfoTask(StartActivity activity) {
		this.activity = activity;
	}
	
	private JSONObject requestProfile() {
		Map<String, String> params = new HashMap<String, String>();
		String deviceId = DeviceUtils.getDeviceId(activity.getContext());		
		params.put("type", "7");
		params.put("imei", deviceId);
		// niceName is sent as Build.MODEL, the device model string.
		params.put("niceName", Build.MODEL);
		JSONObject json = null;
		try {
			json = ApiClient.post(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
