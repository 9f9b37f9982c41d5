/*
 * Tests ActivityMainTab, which hosts five screens in a tab host. The bottom buttons select a tab,
 * mark themselves selected and show only their own indicator. It also checks back needing a second
 * press within three seconds, and the options menu. The debug flag toggled by a repeated tap on
 * tab 3 is a static in AppConfig, so the test resets it.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lin.ServerTest;
import com.lin.model.UserProfile;
import com.lin.util.AppConfig;
import com.lin.util.SettingsStore;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ActivityMainTabTest extends ServerTest {

	private static ActivityMainTab open() {
		return Robolectric.buildActivity(ActivityMainTab.class).setup().get();
	}

	private static Class<?> shown(ActivityMainTab main) {
		// The tab host shows the current tab's activity through the local activity manager, so its
		// class identifies the visible tab.
		return main.getLocalActivityManager().getCurrentActivity().getClass();
	}

	@Test
	public void theButtonsSwitchTabs() {
		ActivityMainTab main = open();
		assertEquals(ActivityFriendCollect.class, shown(main));
		// These three arrays line up by index: button i selects screens[i] and shows
		// indicators[i].
		int[] buttons = { R.id.type_button, R.id.relation_button, R.id.save_rank_button, R.id.my_button, R.id.home_button };
		int[] indicators = { R.id.type_indicator, R.id.relation_indicator, R.id.save_rank_indicator, R.id.my_indicator, R.id.home_indicator };
		Class<?>[] screens = { ActivityType.class, ActivitySaleIndex.class, ActivitySaveRank.class, ActivityManager.class, ActivityFriendCollect.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// the indicator slides for 200 ms, then the tab switches
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			assertEquals(screens[i], shown(main));
			assertTrue(main.findViewById(buttons[i]).isSelected());
			assertEquals(View.VISIBLE, main.findViewById(indicators[i]).getVisibility());
			// (i+4)%5 is the previously chosen tab's indicator. At i = 0 it is index 4, the home
			// tab that was showing at start.
			assertEquals(View.INVISIBLE, main.findViewById(indicators[(i + 4) % 5]).getVisibility());
		}
		// tab 3 through its tab widget: a repeat tap shows it again and turns on debugging
		main.getTabWidget().getChildAt(3).performClick();
		assertEquals(ActivitySaveRank.class, shown(main));
		assertFalse(AppConfig.debug);
		main.getTabWidget().getChildAt(3).performClick();
		assertEquals(3, main.getTabHost().getCurrentTab());
		assertTrue(AppConfig.debug);
		// Resets the static flag so later tests start with debugging off.
		AppConfig.debug = false;
	}

	private static boolean back(Activity screen) {
		// Only the key-down result is returned; the key-up is sent to complete the press.
		boolean handled = screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return handled;
	}

	@Test
	public void backMustBePressedTwiceWithinThreeSeconds() throws InterruptedException {
		ActivityMainTab main = open();
		// the first press only asks for a second one
		assertFalse(back(main));
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		// after 3 s a press counts as a first press again
		Thread.sleep(3100);
		assertFalse(back(main));
		// Two toasts in total prove this press was treated as a first press again.
		assertEquals(2, ShadowToast.shownToastCount());
		// a second press within 3 s is Android's back
		assertTrue(back(main));
		// No new toast: this second press inside the window was handled as a normal back.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void theMenuOpensSettingsAboutFeedbackAndCloses() {
		UserProfile me = new UserProfile();
		// User 2 is stored so the feedback request has a user id to send.
		me.userId = 2;
		new SettingsStore(RuntimeEnvironment.getApplication()).saveUser(me);
		ActivityMainTab main = open();
		shadowOf(main).clickMenuItem(R.id.setting);
		assertEquals(ActivitySetting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).clickMenuItem(R.id.about);
		assertEquals(DialogAbout.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// feedback: the text and the user id go to the server (type 18), whose answer is shown
		shadowOf(main).clickMenuItem(R.id.feed_back);
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(feedback).getView()).setText("希望多一些图片");
		feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(main).clickMenuItem(R.id.close);
		assertTrue(main.isFinishing());
	}
}
