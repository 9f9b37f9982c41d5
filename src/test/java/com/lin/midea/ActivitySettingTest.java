/*
 * Exercises the preference screen by clicking rows of its ListView by key and answering the
 * dialogs they open. One test checks that a list choice and a checkbox land in SettingsStore and
 * show again on a fresh screen. Another switches on the traditional text style and checks that the
 * server's category names come back in that script. A third checks that clearing the cache empties
 * AppConfig.imageDir while a loading dialog shows.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListView;

import com.lin.ServerTest;
import com.lin.util.ApiClient;
import com.lin.util.AppConfig;
import com.lin.util.SettingsStore;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActivitySettingTest extends ServerTest {

	private static ActivitySetting open() {
		return Robolectric.buildActivity(ActivitySetting.class).setup().get();
	}

	/** Taps the settings row with this key. */
	private static void tap(ActivitySetting screen, String key) {
		// Walks the adapter's Preference items to find the row position; an unknown key fails the
		// test with the key as its message.
		ListView list = screen.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
				shadowOf(list).performItemClick(i);
				return;
			}
		}
		throw new AssertionError(key);
	}

	@Test
	public void aChangedSettingIsStoredAndShownOnReopening() {
		ActivitySetting screen = open();
		tap(screen, "backgroundImage");
		// Idling lets the list dialog appear before its item is clicked; the second idle lets the
		// choice be handled before the next tap.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		tap(screen, "isBigView");
		SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
		assertEquals("绿色", store.getBackgroundImage());
		assertTrue(store.isBigView());
		ActivitySetting reopened = open();
		assertEquals("绿色", ((ListPreference) reopened.findPreference("backgroundImage")).getValue());
		assertTrue(((CheckBoxPreference) reopened.findPreference("isBigView")).isChecked());
	}

	@Test
	public void traditionalTextStyleMakesTheServersAnswersTraditional() throws Exception {
		tap(open(), "textStyle");
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		// StartActivity is started here so that the stored style is picked up before ApiClient
		// asks the server.
		Robolectric.buildActivity(StartActivity.class).setup();
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "4");
			String names = ApiClient.post(params).getJSONArray("data").toString();
			assertTrue(names, names.contains("寵物"));
		} finally {
			// Resetting the static responseMode to 1 keeps the traditional mode from leaking into
			// later tests that share AppConfig.
			AppConfig.responseMode = 1;
		}
	}

	@Test
	public void clearCacheEmptiesTheImageFolder() throws Exception {
		File images = new File(AppConfig.imageDir);
		images.mkdirs();
		File image = new File(images, "cached.jpg");
		image.createNewFile();
		ActivitySetting screen = open();
		tap(screen, "cleanData");
		// The loading dialog must show right after the tap and be hidden once the success toast
		// appears.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		waitFor(() -> "成功清除缓存".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(image.exists());
		assertFalse(loading.isShowing());
	}
}
