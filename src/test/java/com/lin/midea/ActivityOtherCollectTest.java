/*
 * Tests ActivityOtherCollect opened with flag 9: as user 1, it must list the saves of the users
 * user 1 follows, newest first. Its send button must open ActivitySendComment with flag 0.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lin.ServerTest;
import com.lin.feed2.PagedListAdapter;
import com.lin.model.UserProfile;
import com.lin.util.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActivityOtherCollectTest extends ServerTest {

	@Test
	public void followedUsersSavesAndPostButton() {
		UserProfile me = new UserProfile();
		me.userId = 1;
		new SettingsStore(RuntimeEnvironment.getApplication()).saveUser(me);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOtherCollect.class);
		intent.putExtra("flag", 9);
		intent.putExtra("typeName", RuntimeEnvironment.getApplication().getString(R.string.txt_search));
		ActivityOtherCollect screen = Robolectric.buildActivity(ActivityOtherCollect.class, intent).setup().get();
		// the saves of users 2 and 3, whom user 1 follows, newest save first
		PagedListAdapter rows = ActivityTypeTest.rows(screen, R.id.list_view);
		assertEquals(5, rows.getCount());
		// Five saves, ordered by save time, run from id 21 at the top to id 1 at the bottom.
		assertEquals(21, ActivityTypeTest.id(rows, 0));
		assertEquals(1, ActivityTypeTest.id(rows, 4));
		screen.findViewById(R.id.commentSend).performClick();
		Intent post = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivitySendComment.class.getName(), post.getComponent().getClassName());
		assertEquals(0, post.getIntExtra("flag", -1));
	}
}
