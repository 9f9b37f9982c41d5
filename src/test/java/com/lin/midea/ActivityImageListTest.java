package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lin.ServerTest;
import com.lin.util.AppConfig;
import com.lin.util.CacheKeyGenerator;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityImageListTest extends ServerTest {

	@Before
	public void sdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(AppConfig.imageDir).mkdirs();
		new File(AppConfig.photoDir).mkdirs();
	}

	/** The viewer opened from the big image of the story in the given list row. */
	private static ActivityImageList openImage(Class<? extends android.app.Activity> list, int row) {
		ActivityAwkwardInfos story = ActivityAwkwardInfosTest.openFromList(list, row);
		ActivityAwkwardInfosTest.page(story).findViewById(R.id.sicon).performClick();
		return Robolectric.buildActivity(ActivityImageList.class, shadowOf(story).getNextStartedActivity()).setup()
				.get();
	}

	private static File saved(ActivityImageList viewer, String ext) {
		viewer.findViewById(R.id.save_btn).performClick();
		File file = new File(AppConfig.photoDir + CacheKeyGenerator.getInstance().generateKey(viewer.url) + ext);
		assertEquals("已成功保存到" + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		return file;
	}

	@Test
	public void stillImageFitsTheScreenDragsAndSaves() {
		ActivityImageList viewer = openImage(ActivityIdeaNews.class, 2); // story 32, a png
		waitFor(() -> viewer.hasImage);
		assertEquals(View.GONE, viewer.findViewById(R.id.image_iv_progress).getVisibility());
		float[] m = new float[9];
		viewer.imageView.getImageMatrix().getValues(m);
		Bitmap bitmap = viewer.imageView.getDrawable() == null ? null
				: ((android.graphics.drawable.BitmapDrawable) viewer.imageView.getDrawable()).getBitmap();
		float fit = Math.min((float) viewer.imageView.getWidth() / bitmap.getWidth(),
				(float) viewer.imageView.getHeight() / bitmap.getHeight());
		assertEquals(fit, m[Matrix.MSCALE_X], 0.001);

		Matrix fitted = new Matrix(viewer.imageView.getImageMatrix());
		viewer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		viewer.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 160, 0));
		assertNotEquals(fitted, viewer.imageView.getImageMatrix());
		viewer.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 130, 160, 0));

		assertTrue(saved(viewer, ".png").length() > 0);
	}

	@Test
	public void gifPlaysLoopsFromTheDiskCacheAndSaves() {
		ActivityImageList viewer = openImage(ActivityIdeaHot.class, 5); // story 17, a gif
		waitFor(() -> viewer.gifView.getVisibility() == View.VISIBLE);
		File cached = new File(AppConfig.imageDir + CacheKeyGenerator.getInstance().generateKey(viewer.url) + "g");
		assertTrue(cached.exists());
		// past the end of the first run: the GIF is opened again from the cache and plays on
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		View gif = viewer.gifView;
		Canvas canvas = new Canvas(Bitmap.createBitmap(gif.getWidth(), gif.getHeight(), Bitmap.Config.ARGB_8888));
		gif.draw(canvas);
		System.out.println("DBG [" + shadowOf(canvas).getDescription() + "]");
		assertTrue(shadowOf(canvas).getDescription().contains("Bitmap"));

		assertEquals(cached.length(), saved(viewer, ".gif").length());
	}
}
