/*
 * Opens an entry's detail view: it records the entry id, then shows the loading screen and starts
 * AwkwardLoadTask, which reads the id and context back from this object.
 */
package com.lin.feed;

import android.content.Context;
import android.content.Intent;

import com.lin.model.ItemInfo;
import com.lin.midea.ActivityLoading;
import com.lin.util.DeviceUtils;
import com.lin.util.SettingsStore;

public final class AwkwardOpener {

	public AwkwardOpener(final Context context) {
		this.context = context;
	}

	public final void open(final ItemInfo info) {
		new SettingsStore(context);
		awkwardId = info.itemId;
		// Without a network connection nothing happens: no loading screen is shown and no task is
		// started.
		if (DeviceUtils.isNetworkAvailable(context)) {
			final Intent intent = new Intent(context, ActivityLoading.class);
			context.startActivity(intent);
			(new AwkwardLoadTask(AwkwardOpener.this)).execute((Object[]) null);
		}
	}

	int awkwardId;

	Context context;
}
