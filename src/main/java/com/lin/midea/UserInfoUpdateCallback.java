/*
 * Applies a successful profile update: fieldId picks which helper key is written and which view,
 * if any, shows the new value.
 */
package com.lin.midea;

import com.lin.ui.base.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoUpdateCallback implements ResponseCallback {
	private ActivityUserInfo userInfo;
	private final int fieldId;
	private final String value;

	UserInfoUpdateCallback(ActivityUserInfo activity, int fieldId, String value) {
		userInfo = activity;
		this.fieldId = fieldId;
		this.value = value;
	}

	@Override
	public final void onResult(JSONObject json) {
		try {
			// Codes 10 to 12 store the value passed in, while 13 and 14 store the server's data
			// text instead; 12 and 13 also flag the user as changed, 13 updates no view, and other
			// codes do nothing.
			switch (fieldId) {
			case 10:
				userInfo.helper.putString("address",
						this.value);
				userInfo.addressView.setText(this.value);
				break;
			case 11:
				userInfo.helper.putString("sex", this.value);
				userInfo.sexView.setText(this.value);
				break;
			case 12:
				userInfo.helper.putString("niceName",
						this.value);
				userInfo.helper.setUserChange(true);
				userInfo.nickNameView.setText(this.value);
				break;
			case 13:
				userInfo.helper.putString("icon",
						json.getString("data"));
				userInfo.helper.setUserChange(true);
				break;
			case 14:
				userInfo.helper.putString("say",
						json.getString("data"));
				userInfo.signatureView.setText(this.value);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
