/*
 * Deletes each entry of the image directory in the background, then on the main thread shows a
 * success toast and dismisses the loading dialog opened by ClearCachePreferenceListener.
 */
package com.lin.midea;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

import com.lin.util.AppConfig;

final class ClearCacheTask extends AsyncTask {

	private ActivitySetting setting;

	ClearCacheTask(ActivitySetting setting) {
		this.setting = setting;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		File parentFile = new File(AppConfig.imageDir);
		if (parentFile.exists()) {
			String[] files = parentFile.list();
			for (String file : files) {
				new File(AppConfig.imageDir + file).delete();
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object content) {
		// Runs even when the directory did not exist, so the toast appears either way.
		Toast.makeText(setting, "成功清除缓存", 500).show();
		setting.loadingDialog.dismiss();
		super.onPostExecute(content);
	}

}
