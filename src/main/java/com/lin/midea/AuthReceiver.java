/*
 * Handles a broadcast whose extras carry access_token and expires_in. When a token is present it
 * shows dialog 10 and asks TencentUtil for the open id, passing a TencentAuthListener that keeps
 * the token.
 */
package com.lin.midea;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lin.model.TencentUtil;

/**
 * callback for tencent authorize
 */
public final class AuthReceiver extends BroadcastReceiver {

	ActivityAwkwardInfos activity;

	public AuthReceiver(ActivityAwkwardInfos activity) {
		this.activity = activity;
	}


	@Override
	public final void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String token = bundle.getString("access_token");
		String expires = bundle.getString("expires_in");
		Log.i("AuthReceiver", String.format("expires_in:%s", expires));

		// With no token nothing else happens, so dialog 10 is never shown and no lookup starts.
		if (token != null) {
			if (!activity.isFinishing()) {
				activity.showDialog(10);
			}
			TencentUtil.fetchOpenId(token, new TencentAuthListener(this, token));
		}
	}

}
