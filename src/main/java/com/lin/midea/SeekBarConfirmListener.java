/*
 * On confirm, stores the seek bar progress doubled as the text size, then reapplies the background
 * through updateBackground.
 */
package com.lin.midea;

import android.content.DialogInterface;
import android.widget.SeekBar;

final class SeekBarConfirmListener implements DialogInterface.OnClickListener {
	private ActivityAwkwardInfos activity;
	private final SeekBar seekBar;

	SeekBarConfirmListener(ActivityAwkwardInfos activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any progress under 7 becomes 7, giving a minimum size of 14; a progress of 12 stores 24.
		if (seekBar.getProgress() < 7) {
			seekBar.setProgress(7);
		}
		activity.helper.setTextSize(seekBar.getProgress() << 1);
		activity.updateBackground();
	}

}
