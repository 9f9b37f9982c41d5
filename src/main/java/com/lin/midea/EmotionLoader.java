/*
 * Background thread that rebuilds the "emotion" preferences from the emotion.txt asset, mapping
 * each parsed "name" to the integer in its "path".
 */
package com.lin.midea;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import com.lin.util.ImageUtils;

final class EmotionLoader extends Thread {

	private StartActivity activity;

	EmotionLoader(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AssetManager manager = activity.getAssets();
		try {
			InputStream is = manager.open("emotion.txt");
			ArrayList<Map<String, String>> emotionList = ImageUtils
					.loadEmotionList(is);
			is.close();
			
			SharedPreferences sp = activity.getSharedPreferences("emotion",
					Context.MODE_PRIVATE);
			// The clear is committed on its own after parsing: a failure to open or parse the
			// asset keeps the old store, while a non-numeric path throws here and leaves the store
			// empty.
			sp.edit().clear().commit();
			SharedPreferences.Editor editor = sp.edit();
			for (int i = 0; i < emotionList.size(); i++) {
				Map<String, String> map = emotionList.get(i);
				editor.putInt(map.get("name"),
						Integer.parseInt(map.get("path")));
			}
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
