/*
 * Handles the login-or-register dialog: choice 0 opens the login screen, choice 1 the register
 * screen, and any other index does nothing.
 */
package com.lin.midea;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginRegistChoiceListener implements
		DialogInterface.OnClickListener {

	private ActivityManager activity;
	
	LoginRegistChoiceListener(ActivityManager manager){
		this.activity = manager;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(which == 0){
			Intent intent = new Intent(activity.getContext(), ActivityLogin.class);
			activity.startActivity(intent);
		}
		else if(which == 1){
			Intent intent = new Intent(activity.getContext(), ActivityRegist.class);
			activity.startActivity(intent);
		}
	}
}
