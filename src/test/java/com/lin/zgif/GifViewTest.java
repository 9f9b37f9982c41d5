package com.lin.zgif;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lin.ServerTest;

import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GifViewTest extends ServerTest {

	@Test
	public void playsAGifStreamOnceToOnFinish() throws Exception {
		GifView view = new GifView(RuntimeEnvironment.getApplication(), null);
		int[] finished = {0};
		view.setListener(() -> finished[0]++);
		view.setStream(new URL(server.url().replace("api.action?m=index", "img/a_12x8_ff0000.gif")).openStream());
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		assertEquals(12, view.getMeasuredWidth());
		assertEquals(8, view.getMeasuredHeight());
		assertEquals(0, finished[0]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(1, finished[0]);
	}
}
