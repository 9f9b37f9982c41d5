/*
 * Tests registration from the user tab. A new name must be attached to the device's existing
 * account and the app restarted as it. A short name, an empty password, a mismatched confirmation
 * and a taken name must each be refused by toast.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lin.model.UserProfile;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ActivityRegistTest extends UserTabCase {

	@Test
	public void registerRestartsTheAppAsTheNewAccount() {
		UserProfile device = start("imei-h11-a", u -> u.userId != 0);
		ActivityRegist regist = register(tab(), "newuser01", "pw1234", "pw1234");
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(regist.isFinishing());
		// Restart is awaited until the stored user carries the new login name. The user id must
		// still be the device's, so registering names the current account.
		UserProfile now = restart(regist, u -> "newuser01".equals(u.loginName));
		assertEquals(device.userId, now.userId);
		assertEquals(now.nickname, ((TextView) tab().findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void registerRefusesShortNameEmptyPasswordOtherConfirmationAndTakenName() {
		start("imei-h11-a", u -> u.userId != 0);
		ActivityManager tab = tab();
		register(tab, "abcde", "pw1234", "pw1234");
		assertEquals("用户名不能小于六位", ShadowToast.getTextOfLatestToast());
		register(tab, "newuser01", "", "");
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		register(tab, "newuser01", "pw1234", "pw4321");
		assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());
		// A taken name is refused, and the screen stays open for another try.
		ActivityRegist taken = register(tab, "xiaoming", "pw1234", "pw1234");
		assertEquals("用户名已被注册", ShadowToast.getTextOfLatestToast());
		assertTrue(!taken.isFinishing());
	}
}
