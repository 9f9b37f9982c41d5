/*
 * Decodes drawable resources into bitmaps on first request and remembers them by resource id
 * through weak references, as a process-wide singleton. getInstance must be called first because
 * it sets the static context used for decoding, and each call replaces that context.
 */
package com.lin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Bitmap缓存类
 */
public final class BitmapCache {

	/**
	 * Values are WeakReferences, so a bitmap can be collected while its key stays in the map.
	 */
	private static WeakHashMap resourceBitmaps = new WeakHashMap();
	private static WeakHashMap namedBitmaps = new WeakHashMap();
	private static Context context;
	private static BitmapCache instance;
	private boolean enabled = true;

	public static BitmapCache getInstance(Context context) {
		BitmapCache.context = context;
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	private BitmapCache() {
	}

	/**
	 * Returns null when disabled, on a decode error, or when the bitmap has been collected. A
	 * collected entry is not decoded again, because its key is still present.
	 */
	public final Bitmap getBitmap(int id) {
		if (!this.enabled) {
			return null;
		}
		try {
			if (!resourceBitmaps.containsKey(Integer.valueOf(id))) {
				Bitmap bitmap = BitmapFactory.decodeResource(
						context.getResources(), id);
				resourceBitmaps.put(Integer.valueOf(id),
						new WeakReference(bitmap));
			}
			WeakReference reference = (WeakReference) resourceBitmaps.get(Integer
					.valueOf(id));
			return  (Bitmap) reference.get();

		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return null;
	}

	/**
	 * Recycles and forgets the bitmap stored under key in namedBitmaps. A missing key or an
	 * already collected or recycled bitmap is skipped without error.
	 */
	public static void recycleBitmap(String key) {
		if (namedBitmaps.containsKey(key)) {
			WeakReference reference = (WeakReference) namedBitmaps.get(key);
			Bitmap bitmap = (Bitmap) reference.get();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			namedBitmaps.remove(key);
		}
	}
}
