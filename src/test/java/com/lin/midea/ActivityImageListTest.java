/*
 * Tests the full-screen image viewer reached from a story's big image, once for a still PNG and
 * once for an animated GIF. After the image loads, the still case checks the fit-to-screen scale,
 * pans, pinch-zooms and saves. The GIF case checks that it plays on past its first run from the
 * on-disk copy, then saves. Saving writes to AppConfig.photoDir under a name built from
 * CacheKeyGenerator's key for viewer.url, and downloads are cached under AppConfig.imageDir, so
 * both directories must exist first.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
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
		// Runs before each test, so the viewer sees mounted external storage and the image and
		// photo directories already exist.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(AppConfig.imageDir).mkdirs();
		new File(AppConfig.photoDir).mkdirs();
	}

	/** The viewer opened from the big image of the story in the given list row. */
	private static ActivityImageList openImage(Class<? extends android.app.Activity> list, int row) {
		ActivityAwkwardInfos story = ActivityAwkwardInfosTest.openFromList(list, row);
		// The big image on the story page starts the viewer; its intent is then replayed into a
		// fresh ActivityImageList.
		ActivityAwkwardInfosTest.page(story).findViewById(R.id.sicon).performClick();
		return Robolectric.buildActivity(ActivityImageList.class, shadowOf(story).getNextStartedActivity()).setup()
				.get();
	}

	private static File saved(ActivityImageList viewer, String ext) {
		viewer.findViewById(R.id.quickPublish).performClick();
		// The expected path is the photo directory plus the cache key of the shown URL plus the
		// extension. The success toast must already name this path when the click returns.
		File file = new File(AppConfig.photoDir + CacheKeyGenerator.getInstance().generateKey(viewer.url) + ext);
		assertEquals("已成功保存到" + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		return file;
	}

	private static float scale(ActivityImageList viewer) {
		float[] m = new float[9];
		viewer.imageView.getImageMatrix().getValues(m);
		// Reads the matrix's horizontal scale; a pure scale-and-translate matrix holds the zoom
		// factor there.
		return m[Matrix.MSCALE_X];
	}

	private static MotionEvent twoFingers(int action, float apart) {
		MotionEvent.PointerCoords one = new MotionEvent.PointerCoords();
		MotionEvent.PointerCoords two = new MotionEvent.PointerCoords();
		// The second finger sits at (100+apart, 100+apart), so the finger distance is apart times
		// √2. Going from 50 to 100 exactly doubles it.
		one.x = one.y = 100;
		two.x = two.y = 100 + apart;
		return MotionEvent.obtain(0, 0, action, 2, new int[] { 0, 1 }, new MotionEvent.PointerCoords[] { one, two },
				0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void stillImageFitsTheScreenDragsZoomsAndSaves() {
		ActivityImageList viewer = openImage(ActivityIdeaNews.class, 2); // story 32, a png
		waitFor(() -> viewer.hasImage);
		assertEquals(View.GONE, viewer.findViewById(R.id.image_iv_progress).getVisibility());
		Bitmap bitmap = ((BitmapDrawable) viewer.imageView.getDrawable()).getBitmap();
		// The fit scale is the smaller of the two axis ratios, so the whole bitmap is visible. For
		// example, a 720x1280 view and a 360x360 bitmap give min(2, 3.56) = 2.
		float fit = Math.min((float) viewer.imageView.getWidth() / bitmap.getWidth(),
				(float) viewer.imageView.getHeight() / bitmap.getHeight());
		assertEquals(fit, scale(viewer), 0.001);

		Matrix fitted = new Matrix(viewer.imageView.getImageMatrix());
		// A one-finger drag from (100,100) to (130,160) pans by 30 and 60 pixels, which must
		// change the matrix away from the fitted one.
		viewer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		viewer.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 160, 0));
		assertNotEquals(fitted, viewer.imageView.getImageMatrix());
		// A pinch starting 50 apart per axis and moving to 100 apart doubles the distance, so the
		// scale must become twice the fit scale.
		viewer.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_2_DOWN, 50));
		viewer.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100));
		assertEquals(2 * fit, scale(viewer), 0.01);

		assertTrue(saved(viewer, ".png").length() > 0);
	}

	@Test
	public void gifPlaysLoopsFromTheDiskCacheAndSaves() {
		ActivityImageList viewer = openImage(ActivityIdeaHot.class, 5); // story 17, a gif
		waitFor(() -> viewer.gifView.getVisibility() == View.VISIBLE);
		// The cached GIF's file name is the cache key of the URL followed by "g" in the image
		// directory.
		File cached = new File(AppConfig.imageDir + CacheKeyGenerator.getInstance().generateKey(viewer.url) + "g");
		assertTrue(cached.exists());
		// past the end of the first run: the GIF is opened again from the cache and plays on
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		View gif = viewer.gifView;
		Canvas canvas = new Canvas(Bitmap.createBitmap(gif.getWidth(), gif.getHeight(), Bitmap.Config.ARGB_8888));
		gif.draw(canvas);
		// Robolectric's canvas description lists what was drawn; a 360 x 360 bitmap entry means a
		// GIF frame was painted after the replay.
		assertTrue(shadowOf(canvas).getDescription().contains("Bitmap (360 x 360) at")); // its frame is drawn

		// The saved copy must match the cached file's length.
		assertEquals(cached.length(), saved(viewer, ".gif").length());
	}
}
