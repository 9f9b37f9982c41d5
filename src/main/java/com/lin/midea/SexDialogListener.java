/*
 * Sends the chosen sex to sendInfoUpdate as a one-based string, so item 0 sends "1" and item 1
 * sends "2", along with 11 and the item's label, then closes the dialog.
 */
package com.lin.midea;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

final class SexDialogListener implements DialogInterface.OnClickListener {

	private ActivityUserInfo info;

	private final CharSequence[] items;

	SexDialogListener(ActivityUserInfo activity, CharSequence[] items) {
		this.info = activity;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("sex", (which + 1) + "");
		info.sendInfoUpdate((HashMap<String, String>) map, 11, items[which].toString());
		dialog.cancel();
	}
}
