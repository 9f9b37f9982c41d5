/*
 * Checks how the category tiles handle touch. A press held 400 ms and released outside the tile
 * starts nothing, while one released inside opens ActivityIdeaCategory for that category. The
 * quickPost button opens the keyword search.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lin.ServerTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityTypeNewTest extends ServerTest {

	/**
	 * Sends a down at (5, 5) and an up at the given point 400 ms later, idling the main looper
	 * after each so posted handlers and animations run.
	 */
	private static void press(View tile, float x, float y) {
		long t = SystemClock.uptimeMillis();
		tile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	@Test
	public void tileReleasedInsideOpensItsCategory() {
		ActivityTypeNew screen = Robolectric.buildActivity(ActivityTypeNew.class).setup().get();
		View pets = screen.findViewById(R.id.joke_new_1);
		// Ten pixels past the right edge counts as outside, so nothing may start.
		press(pets, pets.getWidth() + 10, 5);
		assertNull(shadowOf(screen).getNextStartedActivity());
		press(pets, 5, 5);
		Intent category = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityIdeaCategory.class.getName(), category.getComponent().getClassName());
		assertEquals("宠物", category.getStringExtra("typeName"));
		screen.findViewById(R.id.quickPost).performClick();
		assertEquals(ActivitySearchKeyword.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
