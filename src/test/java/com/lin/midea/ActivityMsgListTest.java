/*
 * Tests the message screens as user 1: the list of conversations opened from the user tab, and the
 * thread with one partner. The @Before step stores user 1, opens the messages row, keeps the
 * screen and its ListView in fields, and waits for the two conversations. openThread taps the
 * second conversation and builds the thread screen from its intent.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.model.UserProfile;
import com.lin.util.SettingsStore;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityMsgListTest extends ServerTest {
	/**
	 * Set for each test by openMessages; openThread depends on both.
	 */
	private ActivityMsgList messages;
	private ListView list;

	/** As user 1, opens the messages row of the user tab. */
	@Before
	public void openMessages() {
		UserProfile me = new UserProfile();
		me.userId = 1;
		new SettingsStore(RuntimeEnvironment.getApplication()).saveUser(me);
		ActivityManager tab = Robolectric.buildActivity(ActivityManager.class).setup().get();
		tab.findViewById(R.id.place_message).performClick();
		messages = Robolectric.buildActivity(ActivityMsgList.class, shadowOf(tab).getNextStartedActivity())
				.setup().get();
		list = messages.findViewById(R.id.public_touming);
		waitFor(() -> rows(list).getCount() == 2);
	}

	private static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private ActivityMsgDetailList openThread() {
		// Position 2 of the ListView is the second conversation because the wrapped rows follow
		// the header; its partner is user 2.
		list.performItemClick(null, 2, 2);
		Intent thread = shadowOf(messages).getNextStartedActivity();
		assertEquals(2, thread.getIntExtra("friendId", 0));
		return Robolectric.buildActivity(ActivityMsgDetailList.class, thread).setup().get();
	}

	@Test
	public void conversationsListUnreadAndOpen() {
		// one row per partner, newest first: 老王 (my last message), then 蓝蓝 (her unread one)
		assertEquals("哈哈，记得署名", ((Map) rows(list).getItem(0)).get("content"));
		// getChildAt takes an index among the views on screen, so the first visible position is
		// subtracted to reach list position 2.
		View row = list.getChildAt(2 - list.getFirstVisiblePosition());
		assertEquals("蓝蓝", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("未读", ((TextView) row.findViewById(R.id.isRead)).getText().toString());

		// Tapping the avatar opens the partner's page rather than the thread.
		row.findViewById(R.id.icon).performClick();
		Intent page = shadowOf(messages).getNextStartedActivity();
		assertEquals(ActivityUserCollect.class.getName(), page.getComponent().getClassName());
		assertEquals(2, ((UserProfile) page.getSerializableExtra("user")).userId);

		ActivityMsgDetailList thread = openThread();
		ListView messages = thread.findViewById(R.id.list);
		waitFor(() -> rows(messages).getCount() == 3);
		assertEquals("喜剧片吧，最近压力大", ((Map) rows(messages).getItem(2)).get("content"));
	}

	@Test
	public void sentMessageIsInThreadOnReopening() {
		ActivityMsgDetailList thread = openThread();
		ListView messages = thread.findViewById(R.id.list);
		waitFor(() -> rows(messages).getCount() == 3);
		EditText input = thread.findViewById(R.id.comment_input);

		// Whitespace-only text must send nothing: after idling, no toast at all has been shown.
		input.setText("   ");
		thread.findViewById(R.id.comment_post).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ShadowToast.shownToastCount());

		input.setText("周六下午三点");
		thread.findViewById(R.id.comment_post).performClick();
		waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// Once the success toast shows, the input is cleared and the new message is already the
		// fourth row.
		assertEquals("", input.getText().toString());
		assertEquals(4, rows(messages).getCount());
		// my own avatar on the row just added opens nothing
		shadowOf(Looper.getMainLooper()).idle();
		messages.getChildAt(4 - messages.getFirstVisiblePosition()).findViewById(R.id.icon).performClick();
		assertNull(shadowOf(thread).getNextStartedActivity());

		// A fresh thread screen loads from the server, so four rows prove the message was stored
		// there.
		ListView reopened = openThread().findViewById(R.id.list);
		waitFor(() -> rows(reopened).getCount() == 4);
		assertEquals("周六下午三点", ((Map) rows(reopened).getItem(3)).get("content"));
	}
}
