/*
 * Background task that sends the current item's title through c, using the a_2 object stored as
 * the intent's oauth extra. Back on the UI thread it closes the loading indicator and shows a
 * fixed toast only when the send returned true.
 */
package com.lin.midea;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lin.util.DeviceUtils;
import com.lin.util.JokeApplication;
import com.tencent.weibo.a.c;
import com.tencent.weibo.f.a_2;

final class PublishWeiboTask extends AsyncTask {
	private ActivityAwkwardInfos activity;

	@Override
	protected final Object doInBackground(Object[] params) {
		// execute must be given at least one Intent; only the first is read.
		return publish((Intent[]) params);
	}

	@Override
	protected final void onPostExecute(Object object) {
		Boolean result = (Boolean) object;

		((JokeApplication)activity.getApplication()).dismissLoading();
		if (result.booleanValue()) {
			Toast.makeText(activity.getContext(), "发布成功", 500).show();
		}
		super.onPostExecute(result);
	}


	PublishWeiboTask(ActivityAwkwardInfos activity) {
		this.activity = activity;
	}

	private Boolean publish(Intent... intents) {
		Intent intent = intents[0];
		a_2 oAuthToken = (a_2) intent.getExtras()
				.getSerializable("oauth");
		// If d() is null the saved qqweibo string is removed and false is returned; a send is
		// attempted only when a() returns 0.
		if (oAuthToken.d() == null) {
			activity.helper.removeString("qqweibo");
		} else if (oAuthToken.a() == 0) {
			c api = new c("2.a");
			try {
				// A phone that is null, empty or the text null takes the seven-argument call with
				// the title cut to 140 characters, so a 200-character title sends its first 140;
				// otherwise the eight-argument call sends the full title and the phone.
				if (activity.awkward.phone == null
						|| activity.awkward.phone.equals("")
						|| activity.awkward.phone.equals("null")) {
					String text;
					/**
					 * oauth
					 * :response_format,content,client_ip,longitude,latitude
					 * ,syncflag
					 */
					String response_format = "json";
					if (activity.awkward.title.length() <= 140) {
						text = activity.awkward.title;
					} else {
						text = activity.awkward.title.substring(0, 140);
					}
					String client_ip = DeviceUtils.getLocalIpAddress();
					String longitude = "";
					String latitude = "";
					String syncflag = "";
					api.a(oAuthToken, response_format, text, client_ip, longitude,
							latitude, syncflag);
				} else {
					api.a(oAuthToken, "json", activity.awkward.title,
							DeviceUtils.getLocalIpAddress(), "", "",
							activity.awkward.phone, "");
				}
				return true;
			} catch (Exception e) {
				// Any failure removes qqweibo, calls api.a() and falls through to false.
				activity.helper.removeString("qqweibo");
				e.printStackTrace();
				api.a();
			}
		}
		return false;
	}

}
