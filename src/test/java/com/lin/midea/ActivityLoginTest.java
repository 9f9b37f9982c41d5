/*
 * Tests login from the user tab, using UserTabCase helpers that start the app for a device id,
 * open tab rows, type into fields and wait for toasts. A name registered on one device, logged
 * into from another, must restart the app as the registered account. Bad input must be refused
 * with a toast.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lin.model.UserProfile;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ActivityLoginTest extends UserTabCase {

	private static ActivityLogin login(String name, String password) {
		// Row 0 of the user tab opens the login screen. toastAfter waits for the toast the submit
		// produces, and the screen is returned so callers can check isFinishing.
		ActivityLogin login = bind(tab(), 0, ActivityLogin.class);
		type(login, R.id.userName, name);
		type(login, R.id.password, password);
		toastAfter(() -> login.findViewById(R.id.loginSubmit).performClick());
		return login;
	}

	@Test
	public void logInOnAnotherDeviceRestartsAsTheRegisteredAccount() {
		UserProfile account = start("imei-h11-a", u -> u.userId != 0);
		register(tab(), "newuser01", "pw1234", "pw1234");
		// The second device must get its own account, different from the first device's, before
		// logging in with the first one's name.
		UserProfile other = start("imei-h11-b", u -> u.userId != account.userId && u.userId != 0);
		ActivityLogin login = login("newuser01", "pw1234");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		// The restart is awaited until the current user is no longer the second device's account,
		// and it must then be the registered one.
		UserProfile now = restart(login, u -> u.userId != other.userId);
		assertEquals(account.userId, now.userId);
		assertEquals("newuser01", now.loginName);
		assertEquals(account.nickname, ((TextView) tab().findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void loginRefusesAShortNameAnEmptyPasswordAndAWrongPassword() {
		// Waits until user 4 is the stored user before trying the refused logins.
		start("imei-seed-0004", u -> u.userId == 4);
		login("lanla", "abc123");
		assertEquals("用户名不能小于六位", ShadowToast.getTextOfLatestToast());
		login("lanlan88", "");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		ActivityLogin login = login("lanlan88", "abc124");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}
}
