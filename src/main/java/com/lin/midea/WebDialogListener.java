package com.lin.midea;

import android.content.DialogInterface;

final class WebDialogListener implements DialogInterface.OnClickListener {

	private ActivityMyWeb web;

	WebDialogListener(ActivityMyWeb web) {
		this.web = web;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the first item removes the collected item. Other choices do nothing here.
		switch (which) {
		case 0:
			web.pageLoader.sendAwkwardRequest();
			break;
		}
	}

}
