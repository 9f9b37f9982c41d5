package com.lin.midea;

import android.content.DialogInterface;

final class WebDialogListener implements DialogInterface.OnClickListener {

	private ActivityMyWeb web;

	WebDialogListener(ActivityMyWeb web) {
		this.web = web;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// Only the first item removes the collected item. Other choices do nothing here.
		switch (arg1) {
		case 0:
			web.pageLoader.sendAwkwardRequest();
			break;
		}
	}

}
