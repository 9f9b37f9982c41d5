/*
 * Shows the settings loading dialog and starts ClearCacheTask, which dismisses that dialog when
 * done; returning false reports the click as not handled.
 */
package com.lin.midea;

import android.preference.Preference;

final class ClearCachePreferenceListener implements Preference.OnPreferenceClickListener {

	private ActivitySetting setting;

	ClearCachePreferenceListener(ActivitySetting setting) {
		this.setting = setting;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		setting.loadingDialog.show(null);
		new ClearCacheTask(setting).execute((Object[]) null);
		return false;
	}

}
