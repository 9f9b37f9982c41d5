/*
 * Checks that only one ActivityLoading stays open: a second one finishes at once, and after
 * JokeApplication.dismissLoading closes the first, a new one stays.
 */
package com.lin.midea;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lin.ServerTest;
import com.lin.util.JokeApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActivityLoadingTest extends ServerTest {

	private static ActivityLoading open() {
		return Robolectric.buildActivity(ActivityLoading.class).setup().get();
	}

	@Test
	public void oneLoadingScreenAtATime() {
		ActivityLoading first = open();
		assertTrue(open().isFinishing());
		assertFalse(first.isFinishing());
		((JokeApplication) RuntimeEnvironment.getApplication()).dismissLoading();
		assertTrue(first.isFinishing());
		assertFalse(open().isFinishing());
	}
}
