/*
 * Shows the reply's "data" text as a toast and closes the comment screen; the screen closes even
 * when "data" is missing, and only the toast is lost.
 */
package com.lin.midea;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.lin.ui.base.ResponseCallback;

final class SendCommentFinishCallback implements ResponseCallback {

	private ActivitySendComment comment;
	
	SendCommentFinishCallback(ActivitySendComment comment){
		this.comment = comment;
	}

	@Override
	public final void onResult(JSONObject json) {
		try {
			Toast.makeText(comment.getContext(),
					json.getString("data"), 500).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		comment.finish();
	}

}
