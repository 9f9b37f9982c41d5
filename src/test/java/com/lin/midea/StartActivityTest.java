/*
 * Drives StartActivity under Robolectric and checks what a launch leaves behind: the stored user
 * and storage folders, the hand-off to ActivityMainTab once the logo animation ends, the one-time
 * launcher shortcut, and the expiry of stored QQ tokens. Each test builds a fresh activity through
 * start(), then reads results back through SettingsStore, shared preferences, recorded broadcasts
 * and started-activity intents, and uses waitFor where a result only arrives after a server
 * answer.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lin.ServerTest;
import com.lin.util.SettingsStore;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class StartActivityTest extends ServerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Built on the same Application the activity runs in, so it reads the values the launch
	 * stores.
	 */
	private final SettingsStore store = new SettingsStore(app);

	private StartActivity start() {
		// setup() runs create, start, post-create, resume and visible, so all launch-time work has
		// run on return, apart from work posted for later.
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	@Test
	public void startUpStoresTheDeviceUserAndOpensTheMainScreen() {
		// Set before start() because the launch looks up the user by this device id, and the
		// assertions below expect that id to map to user 1.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-seed-0001");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StartActivity splash = start();
		// Waits until user 1 is stored, then calls loadUser again for each field, so every check
		// sees the latest stored profile.
		waitFor(() -> store.loadUser().userId == 1);
		assertEquals("小明同学", store.loadUser().nickname);
		assertEquals("xiaoming", store.loadUser().loginName);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "idea/images").isDirectory());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "idea/photo").isDirectory());
		// the logo's animation ends: the main screen opens, the splash closes, the emotions load
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Takes the started intent out of the shadow's record; if nothing was started it is null
		// and the next line throws.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ActivityMainTab.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The emotions are stored after the hand-off, so the test waits for one known entry before
		// it counts them all.
		waitFor(() -> app.getSharedPreferences("emotion", 0).getInt("[表情1]", 0) == R.drawable.face217);
		assertEquals(81, app.getSharedPreferences("emotion", 0).getAll().size());
	}

	@Test
	public void theLauncherShortcutIsMadeOnTheFirstOpenOnly() {
		start();
		// The second launch shares the first one's application and stored state, so it sees that
		// the app has been opened before.
		start();
		int shortcuts = 0;
		// Broadcasts are recorded on the application's shadow, so those from both launches are
		// counted together.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
				shortcuts++;
				assertEquals(app.getString(R.string.awkward_title), sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
				Intent target = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
				assertEquals(StartActivity.class.getName(), target.getComponent().getClassName());
			}
		}
		assertEquals(1, shortcuts);
	}

	@Test
	public void storedQqTokensExpireAfter30Days() {
		// The L suffix keeps the arithmetic in long: 29 days is 2,505,600,000 ms, which is more
		// than an int can hold.
		long day = 24 * 3600000L;
		store.putString("qqzone_token", "t1");
		store.putString("share_cache_time", String.valueOf(System.currentTimeMillis() - 29 * day));
		start();
		assertEquals("t1", store.getString("qqzone_token"));
		store.putString("share_cache_time", String.valueOf(System.currentTimeMillis() - 31 * day));
		start();
		assertNull(store.getString("qqzone_token"));
		assertNull(store.getString("share_cache_time"));
	}
}
