/*
 * Shared helpers for the user-tab tests: they launch StartActivity with a chosen device id and
 * wait until the stored profile meets a condition, open ActivityManager, follow started-activity
 * intents into new screens, fill text fields and wait for toasts. All helpers work on
 * Robolectric's single application, so the profile that user() reads is the one the launched
 * activities store. A typical test calls start, then tab, then register or bind, then restart to
 * check the profile the next launch stores.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.lin.ServerTest;
import com.lin.model.UserProfile;
import com.lin.util.SettingsStore;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The user tab's tests: the app started on a device, then driven from ActivityManager. */
abstract class UserTabCase extends ServerTest {

	static UserProfile user() {
		// Makes a new SettingsStore on each call, so the profile returned is the one stored at the
		// time of the call.
		return new SettingsStore(RuntimeEnvironment.getApplication()).loadUser();
	}

	/** Starts the app (StartActivity, type 7) on the device with this id until the stored user fits. */
	static UserProfile start(String imei, Predicate<UserProfile> ready) {
		Context app = RuntimeEnvironment.getApplication();
		// The device id must be set before the launch, because the launch identifies the user by
		// it.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
		Robolectric.buildActivity(StartActivity.class).setup();
		// The predicate is checked again until it holds; the profile is then read once more for
		// the return value.
		waitFor(() -> ready.test(user()));
		return user();
	}

	static ActivityManager tab() {
		return Robolectric.buildActivity(ActivityManager.class).setup().get();
	}

	/** Follows the screen's last started activity. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Checking the class first gives a clear failure when the wrong screen was started, before
		// the screen is built from that intent.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The screen is built from the started intent, so it receives the extras the caller put
		// in.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The bind-account dialog's item: 0 log in, 1 register. */
	static <T extends Activity> T bind(ActivityManager tab, int item, Class<T> screen) {
		tab.findViewById(R.id.place_login_other_client).performClick();
		// If the click opened no dialog, the latest dialog is an earlier one or null, and the item
		// click does not go to the bind choice.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return next(tab, screen);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Runs the action and returns the next toast's text (waiting for a server answer). */
	static String toastAfter(Runnable action) {
		// Taken before the action, so a toast shown earlier cannot end the wait: with 3 toasts
		// shown, the wait ends once a 4th appears.
		int shown = ShadowToast.shownToastCount();
		action.run();
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Fills the register screen and sends it; the answer's toast is the latest one. */
	static ActivityRegist register(ActivityManager tab, String name, String password, String confirm) {
		ActivityRegist regist = bind(tab, 1, ActivityRegist.class);
		type(regist, R.id.name_input, name);
		type(regist, R.id.password_input, password);
		type(regist, R.id.confirm_input, confirm);
		// Only waits for the answer's toast; the caller reads its text with ShadowToast.
		toastAfter(() -> regist.findViewById(R.id.regist_ok).performClick());
		return regist;
	}

	/** Follows the restart from StartActivity until the stored user fits. */
	static UserProfile restart(Activity from, Predicate<UserProfile> ready) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
		// Built from the intent, so the restarted StartActivity gets the extras the previous
		// screen sent.
		Robolectric.buildActivity(StartActivity.class, intent).setup();
		waitFor(() -> ready.test(user()));
		return user();
	}
}
