/*
 * Tests two user-tab rows: feedback, sent as user 1, must be thanked by toast, and the update
 * check must report the app as up to date.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ActivityManagerTest extends UserTabCase {

	@Test
	public void feedbackIsSentAndThanked() {
		// Waits until user 1 is the stored user, so the feedback carries that id.
		start("imei-seed-0001", u -> u.userId == 1);
		ActivityManager tab = tab();
		tab.findViewById(R.id.place_feedback).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("希望多些图片");
		assertEquals("感谢您的反馈",
				toastAfter(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
	}

	@Test
	public void updateCheckSaysThisIsTheNewestVersion() {
		ActivityManager tab = tab();
		assertEquals("当前应用为最新版本", toastAfter(() -> tab.findViewById(R.id.place_update).performClick()));
	}
}
