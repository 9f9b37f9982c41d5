/*
 * Like SendCommentFinishCallback, but sets result code 10 before finishing so the screen that
 * started this one receives 10; a missing "data" only skips the toast.
 */
package com.lin.midea;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.lin.ui.base.ResponseCallback;

final class SendCommentResultCallback implements ResponseCallback {

	private ActivitySendComment comment;
	
	SendCommentResultCallback(ActivitySendComment comment){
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
		comment.setResult(10);
		comment.finish();
	}

}
