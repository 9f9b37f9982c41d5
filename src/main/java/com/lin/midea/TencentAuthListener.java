/*
 * Hands the open-id lookup result back to the UI thread: a(Object) posts TokenSaveTask with the
 * kept token and result, and a(int, String) posts ErrorToastTask with the message.
 */
package com.lin.midea;

import com.tencent.tauth.b.e;

final class TencentAuthListener implements e {
	final AuthReceiver receiver;
	private final String token;

	TencentAuthListener(AuthReceiver receiver, String token) {
		this.receiver = receiver;
		this.token = token;
	}
	
	@Override
	public final void a(Object result) {
		receiver.activity.runOnUiThread(new TokenSaveTask(this, token, result));
	}

	@Override
	public final void a(int errorCode, String message) {
		receiver.activity.runOnUiThread(new ErrorToastTask(this, message));
	}
}
