/*
 * Handles the server reply to a posted comment like ImageCommentPoster but leaves the keyboard
 * open. It adds the typed comment to the adapter for the current page, shows the server's data
 * text and clears the box.
 */
package com.lin.midea;

import android.widget.Toast;

import com.lin.ui.base.ResponseCallback;
import com.lin.model.TencentUtil;
import com.lin.model.UserInfo;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class InfosCommentPoster implements ResponseCallback {
	private ActivityAwkwardInfos activity;

	InfosCommentPoster(ActivityAwkwardInfos infos) {
		activity = infos;
	}

	@Override
	public final void onResult(JSONObject json) {
		try {
			UserInfo user = new UserInfo();
			user.name = activity.commentInput.getText().toString();
			user.email = TencentUtil.formatDate(new Date());
			user.city = activity.helper.loadUser().nickname;
			user.gender = activity.helper.loadUser().userId;
			activity.adapter.addComment(activity.pager.getCurrentItem(), user);
			// A missing data key throws after the comment is already added, so the input is left
			// uncleared.
			Toast.makeText(activity.getContext(), json.getString("data"), 500)
					.show();
			activity.commentInput.setText("");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
