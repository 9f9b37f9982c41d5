/*
 * Saves the chosen option's text as the background image setting through the helper, then calls
 * updateBackground so the new background appears immediately.
 */
package com.lin.midea;

import android.content.DialogInterface;

final class ItemSelectListener implements DialogInterface.OnClickListener {
	private ActivityAwkwardInfos activity;
	private final CharSequence[] items;

	ItemSelectListener(ActivityAwkwardInfos activity, CharSequence[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.helper.setBackgroundImage(items[which].toString());
		activity.updateBackground();
	}

}
