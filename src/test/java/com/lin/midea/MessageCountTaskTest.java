/*
 * Checks that the user tab's extra label shows the message title followed by the unread count in
 * parentheses, polling until the count arrives asynchronously.
 */
package com.lin.midea;

import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.model.UserProfile;
import com.lin.util.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessageCountTaskTest extends ServerTest {

	@Test
	public void userTabCountsUnreadMessagesOnly() {
		// user 1 has received three messages, one of them read
		UserProfile me = new UserProfile();
		me.userId = 1;
		// Storing user 1 before the tab opens decides whose messages are counted: three received
		// minus one read gives the (2) awaited below.
		new SettingsStore(RuntimeEnvironment.getApplication()).saveUser(me);
		ActivityManager tab = Robolectric.buildActivity(ActivityManager.class).setup().get();
		TextView count = tab.findViewById(R.id.extra);
		waitFor(() -> count.getText().toString().equals(tab.getString(R.string.manager_message_title) + "(2)"));
	}
}
