/*
 * Dialog button handler that only dismisses its own dialog; the activity passed in is not kept.
 */
package com.lin.midea;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	DismissDialogListener(ActivityAwkwardInfos activity) {
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
