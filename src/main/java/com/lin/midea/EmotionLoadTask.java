/*
 * Reads the emotion list from the emotion.txt asset off the UI thread. Back on the UI thread it
 * wraps the list in an ImageGridAdapter for the emoji grid and wires EmotionItemClickListener,
 * which reads the same emotions field by position.
 */
package com.lin.midea;

import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.lin.adapter.ImageGridAdapter;
import com.lin.util.ImageUtils;

import java.io.InputStream;
import java.util.ArrayList;

final class EmotionLoadTask extends AsyncTask {
	ArrayList emotions;
	ActivityAwkwardInfos activity;

	EmotionLoadTask(ActivityAwkwardInfos activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadEmotions();
	}

	private String loadEmotions() {
		AssetManager am = activity.getAssets();
		try {
			InputStream ins = am.open("emotion.txt");
			emotions = new ImageUtils().loadEmotionList(ins);
			ins.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object object) {
		String result = (String) object;
		ImageGridAdapter adapter = new ImageGridAdapter(activity.getContext(),
				emotions);
		activity.emojiGrid.setAdapter(adapter);
		activity.emojiGrid
				.setOnItemClickListener(new EmotionItemClickListener(this));
		super.onPostExecute(result);
	}
}
