/*
 * Sends the chosen sex as the 1-based option index, along with field code 11 and the option's
 * label, then cancels the dialog; code 11 matches the sex case in UserInfoUpdateCallback.
 */
package com.lin.midea;

import android.content.DialogInterface;

import java.util.HashMap;

final class SexSelectListener implements DialogInterface.OnClickListener {
	private ActivityUserInfo userInfo;
	private final CharSequence[] sexOptions;

	SexSelectListener(ActivityUserInfo activity, CharSequence[] options) {
		userInfo = activity;
		sexOptions = options;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		HashMap<String, String> data = new HashMap<String, String>();
		// The first option, index 0, is sent as 1.
		data.put("sex", (which + 1) + "");
		userInfo.sendInfoUpdate(data, 11, sexOptions[which]
				.toString());
		dialog.cancel();
	}

}
