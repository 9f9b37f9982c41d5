/*
 * Covers the compose screen in its two modes. Opened from the post button on
 * ActivityFriendCollect, it publishes a new story. Opened with flag 1 and an awkwardId, it posts a
 * comment on that story and returns result code 10. The publishing tests sign in user 1 through
 * SettingsStore, wait for the screen to finish, then query the stub server through ApiClient to
 * confirm that the text was stored. A third test checks the length rules, the character counter
 * and the face panel toggle without any server round trip.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.model.UserProfile;
import com.lin.util.ApiClient;
import com.lin.util.SettingsStore;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivitySendCommentTest extends ServerTest {
	/**
	 * Long enough to pass the minimum-length check, unlike the three-character text that the
	 * refusal test uses.
	 */
	private static final String STORY = "今天去买菜，老板找错了钱，我还给他，他却说我是来捣乱的。";

	/**
	 * Stores a profile with only userId 1 set, so the publishing tests can expect the server to
	 * record user 1 as the author.
	 */
	private static void signIn() {
		UserProfile me = new UserProfile();
		me.userId = 1;
		new SettingsStore(RuntimeEnvironment.getApplication()).saveUser(me);
	}

	/** The screen as the post button in tab 0's title bar (TitleBarHelper mode 7) opens it. */
	private static ActivitySendComment openFromPostButton() {
		ActivityFriendCollect tab = Robolectric.buildActivity(ActivityFriendCollect.class).setup().get();
		tab.findViewById(R.id.commentSend).performClick();
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(ActivitySendComment.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ActivitySendComment.class, intent).setup().get();
	}

	private static void publish(ActivitySendComment screen, String text) {
		((EditText) screen.findViewById(R.id.et_sendcomment)).setText(text);
		screen.findViewById(R.id.btn_topic_publish).performClick();
	}

	@Test
	public void postButtonPublishesANewStory() throws Exception {
		signIn();
		ActivitySendComment screen = openFromPostButton();
		publish(screen, STORY);
		// Checked before waiting, this catches the disabled button while the request is still in
		// flight.
		assertFalse(screen.findViewById(R.id.btn_topic_publish).isEnabled());
		waitFor(screen::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		HashMap<String, String> p = new HashMap<String, String>();
		// The query reads back the first page of ten; item 0 is expected to be the story user 1
		// just posted.
		p.put("type", "40");
		p.put("flag", "1");
		p.put("pageNo", "1");
		p.put("pageSize", "10");
		JSONObject newest = ApiClient.post(p).getJSONArray("data").getJSONObject(0);
		assertEquals(STORY, newest.getString("content"));
		assertEquals(1, newest.getInt("userId"));
	}

	@Test
	public void shortTextIsRefusedAndCounterAndFacePanelWork() {
		ActivitySendComment screen = openFromPostButton();
		EditText input = (EditText) screen.findViewById(R.id.et_sendcomment);
		TextView counter = (TextView) screen.findViewById(R.id.tv_word);
		input.setText("太短了");
		// The counter shows the room left: 400 minus the 3 typed characters gives 397.
		assertEquals("可输入:397", counter.getText().toString());
		screen.findViewById(R.id.btn_topic_publish).performClick();
		assertEquals(screen.getString(R.string.toast_length_comment), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.btn_topic_publish).isEnabled());
		// Text past 400 characters is cut off.
		input.setText(new String(new char[410]).replace('\0', '哈'));
		assertEquals(400, input.length());

		View panel = screen.findViewById(R.id.ll_facechoose);
		assertEquals(View.GONE, panel.getVisibility());
		screen.findViewById(R.id.iv_image).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		screen.findViewById(R.id.iv_image).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		// Tapping the input closes the panel and shows the current count.
		screen.findViewById(R.id.iv_image).performClick();
		input.performClick();
		assertEquals(View.GONE, panel.getVisibility());
		// With the panel closed, the counter switches from the room left to the current length,
		// here the 400 characters that were kept.
		assertEquals("当前字数:400", counter.getText().toString());
	}

	@Test
	public void flagOneRepliesWithAComment() throws Exception {
		signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySendComment.class);
		intent.putExtra("flag", 1);
		intent.putExtra("awkwardId", 2);
		ActivitySendComment screen = Robolectric.buildActivity(ActivitySendComment.class, intent).setup().get();
		publish(screen, STORY);
		waitFor(screen::isFinishing);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// Result code 10 goes back to the caller; type 16 then lists up to 50 comments on story 2
		// to find the text.
		assertEquals(10, shadowOf(screen).getResultCode());
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("type", "16");
		p.put("awkwardId", "2");
		p.put("pageNo", "1");
		p.put("pageSize", "50");
		assertTrue(ApiClient.post(p).getJSONArray("data").toString().contains(STORY));
	}
}
