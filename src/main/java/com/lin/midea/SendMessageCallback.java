/*
 * Once the server replies, appends the just-sent message to the detail list as the user's own
 * entry, then toasts the reply and clears the input.
 */
package com.lin.midea;

import android.widget.Toast;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.lin.ui.base.ResponseCallback;
import com.lin.model.TencentUtil;

final class SendMessageCallback implements ResponseCallback {

	private final String content;

	private ActivityMsgDetailList activity;

	SendMessageCallback(ActivityMsgDetailList activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public final void onResult(JSONObject json) {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("content", this.content);
			map.put("addtime", TencentUtil.formatDate(new Date()));
			map.put("icon", activity.helper.loadUser().avatarUrl);
			map.put("flag", 1);
			// The avatar tap reads friendId: my own id, so my own avatar opens nothing.
			map.put("friendId", activity.helper.loadUser().userId);
			// The item is added before "data" is read, so a reply without "data" still shows the
			// message but leaves the input text in place.
			activity.messageAdapter.addItem(map);
			Toast.makeText(activity.getContext(),
					json.getString("data"), 500).show();
			activity.messageInput.setText("");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
