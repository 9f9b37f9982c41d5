/*
 * Handles a register reply: shows the "data" text as a toast, marks the application logged in,
 * then restarts at StartActivity and closes the register screen.
 */
package com.lin.midea;

import android.content.Intent;
import android.widget.Toast;

import com.lin.ui.base.ResponseCallback;
import com.lin.util.JokeApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterCallback implements ResponseCallback {

	private ActivityRegist activity;

	RegisterCallback(ActivityRegist activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(JSONObject json) {
		try {
			// A missing "data" throws before onLogin, so the user stays on this screen and is not
			// marked logged in.
			Toast.makeText(activity.getContext(),
					json.getString("data"), 500).show();
			((JokeApplication) activity.getApplication()).onLogin();
			Intent intent = new Intent(activity.getContext(),
					StartActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
