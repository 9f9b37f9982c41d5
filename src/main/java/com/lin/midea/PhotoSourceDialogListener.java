/*
 * Answers ActivityUserInfo's avatar source dialog by starting either the camera or the gallery
 * picker for a result.
 */
package com.lin.midea;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 选择头像来源：0 拍照（写入 temp.jpg，请求码 1），1 相册（请求码 2）
 */
final class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
	private final ActivityUserInfo activity;

	PhotoSourceDialogListener(ActivityUserInfo activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any choice other than 0 opens the gallery.
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera is told to write the photo to temp.jpg at the root of external storage.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg")));
			// ActivityUserInfo tells the results apart by request codes 1 and 2.
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 2);
		}
		// The dialog is closed in both cases, right after the chosen activity is started.
		dialog.dismiss();
	}
}
