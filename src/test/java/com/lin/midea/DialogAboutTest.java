/*
 * Opens the about dialog activity and checks that its version field reads 1.0.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;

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

}
