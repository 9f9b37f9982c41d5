/*
 * Tests editing the signed-in user's profile from the user tab, using start, tab, next, type and
 * user inherited from UserTabCase. The nickname test routes ActivityInfoEdit's result back into
 * ActivityUserInfo by hand and checks the stored name, and the tab's name after resuming. The two
 * avatar tests feed in either the gallery and crop results or a camera file with no cropper,
 * through onActivityResult. Both then wait until the stored avatar URL points under /upload/.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.lin.util.ApiClient;

import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityUserInfoTest extends UserTabCase {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void editedNicknameIsStoredAndShownOnTheUserTab() {
		start("imei-seed-0001", u -> u.userId == 1);
		ActivityController<ActivityManager> tab = Robolectric.buildActivity(ActivityManager.class).setup();
		assertEquals("小明同学", text(tab.get(), R.id.name));
		tab.get().findViewById(R.id.header).performClick();
		ActivityUserInfo info = next(tab.get(), ActivityUserInfo.class);
		// The tab is paused here and resumed at the end, so the final check sees what it shows
		// after resuming.
		tab.pause();
		info.findViewById(R.id.userinfo_rl_nickname).performClick();
		IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
		assertEquals("小明同学", started.intent.getStringExtra("msg"));
		ActivityInfoEdit edit = Robolectric.buildActivity(ActivityInfoEdit.class, started.intent).setup().get();
		// An empty nickname is refused with a toast and leaves the edit screen open; only a
		// non-empty one finishes it.
		type(edit, R.id.info_text, "");
		edit.findViewById(R.id.info_save).performClick();
		assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.info_text, "大明同学");
		edit.findViewById(R.id.info_save).performClick();
		assertTrue(edit.isFinishing());
		// Robolectric does not pass results between activities, so the edit screen's result code
		// and intent are handed to the info screen explicitly.
		shadowOf(info).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		waitFor(() -> "大明同学".equals(user().nickname));
		assertEquals("大明同学", text(info, R.id.userinfo_tv_nickname));
		tab.resume();
		assertEquals("大明同学", text(tab.get(), R.id.name));
	}

	@Test
	public void avatarFromTheGalleryIsCroppedUploadedAndStored() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registering a resolver for the CROP action makes the package manager report a cropper,
		// so the screen takes the crop path.
		ResolveInfo cropper = new ResolveInfo();
		cropper.activityInfo = new ActivityInfo();
		cropper.activityInfo.packageName = "com.android.camera";
		cropper.activityInfo.name = "CropImage";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent("com.android.camera.action.CROP").setType("image/*"), cropper);
		start("imei-seed-0001", u -> u.userId == 1);
		ActivityManager tab = tab();
		tab.findViewById(R.id.header).performClick();
		ActivityUserInfo info = next(tab, ActivityUserInfo.class);
		info.findViewById(R.id.userinfo_rl_image).performClick();
		// Item 1 of the picture dialog starts the gallery with request code 2; the gallery's
		// result then starts the crop with request code 3 on the picked Uri.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(2, gallery.requestCode);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(3, crop.requestCode);
		assertEquals(picked, crop.intent.getData());
		// The cropper hands back its image as a 160 by 160 bitmap in the data extra.
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888));
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
		waitFor(() -> user().avatarUrl.contains("/upload/"));
		HashMap<String, String> me = new HashMap<String, String>();
		// Type 7 with the device's imei asks the server for the stored profile, whose icon must
		// equal the local avatar URL.
		me.put("type", "7");
		me.put("imei", "imei-seed-0001");
		JSONObject stored = ApiClient.post(me).getJSONObject("data");
		assertEquals(user().avatarUrl, stored.getString("icon"));
	}

	@Test
	public void cameraPhotoWithoutACropperIsScaledAndUploaded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		start("imei-seed-0001", u -> u.userId == 1);
		ActivityManager tab = tab();
		tab.findViewById(R.id.header).performClick();
		ActivityUserInfo info = next(tab, ActivityUserInfo.class);
		// The camera (request 1, started with its output file temp.jpg on the SD card; Android 15
		// can't start it with a file Uri here) writes its photo there and returns no data.
		try (FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/temp.jpg")) {
			Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Calling onActivityResult directly with request 1 and null data stands in for the camera
		// returning; with no cropper registered, the screen uses the file written above.
		info.onActivityResult(1, Activity.RESULT_OK, null);
		waitFor(() -> user().avatarUrl.contains("/upload/"));
	}
}
