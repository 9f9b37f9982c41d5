package com.lin.midea;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lin.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DialogAboutTest extends ServerTest {

	@Test
	public void showsTheVersionName() {
		DialogAbout about = Robolectric.buildActivity(DialogAbout.class).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.dialog_about_tv_version)).getText().toString());
	}

	@Test
	public void testAndCommentScreensOpenByIntent() {
		Robolectric.buildActivity(ActivityTest.class).setup();
		ActivityComment comment = Robolectric.buildActivity(ActivityComment.class).setup().get();
		assertEquals(View.GONE, comment.findViewById(R.id.loading_layout).getVisibility());
		assertEquals(View.VISIBLE, comment.findViewById(R.id.list_view).getVisibility());
	}
}
