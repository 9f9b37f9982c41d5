/*
 * Handles the server reply to a posted comment: it adds the comment to the current pager page,
 * shows the server's data text, then clears the input and hides the keyboard.
 */
package com.lin.midea;

import android.widget.Toast;

import com.lin.ui.base.ResponseCallback;
import com.lin.model.TencentUtil;
import com.lin.model.UserInfo;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class ImageCommentPoster implements ResponseCallback {
	private ActivityAwkwardInfos activity;

	ImageCommentPoster(ActivityAwkwardInfos image) {
		activity = image;
	}

	@Override
	public final void onResult(JSONObject json) {
		try {
			// UserInfo's fields carry comment data here: the typed text goes in name, the
			// formatted time in email, the user's nickname in city and the user id in gender.
			UserInfo user = new UserInfo();
			user.name = activity.commentInput.getText().toString();
			user.email = TencentUtil.formatDate(new Date());
			user.city = activity.helper.loadUser().nickname;
			user.gender = activity.helper.loadUser().userId;
			activity.adapter
					.addComment(activity.pager.getCurrentItem(), user);
			Toast.makeText(activity.getContext(), json.getString("data"), 500)
					.show();
			activity.commentInput.setText("");
			TencentUtil.hideKeyboard(activity.getContext(),
					activity.commentInput);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
