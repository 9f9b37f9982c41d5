/*
 * Posted to the UI thread from TencentAuthListener.a(Object). It saves the token, the response's
 * a() value as qqzone_openId and the current millisecond time as share_cache_time, then closes
 * dialog 10 and refreshes qzoneShare.
 */
package com.lin.midea;

import com.tencent.tauth.a.a_2;

final class TokenSaveTask implements Runnable{
	private TencentAuthListener listener;
	private final String token;
	private final Object response;

	TokenSaveTask(TencentAuthListener lis, String token, Object response) {
		listener = lis;
		this.token = token;
		this.response = response;
	}

	@Override
	public final void run() {
		listener.receiver.activity.helper.putString("qqzone_token",
				this.token);
		listener.receiver.activity.helper.putString("qqzone_openId",
				((a_2) this.response).a());
		listener.receiver.activity.helper.putString(
				"share_cache_time", System.currentTimeMillis() + "");
		listener.receiver.activity.dismissDialog(10);
		listener.receiver.activity.qzoneShare.refresh();
	}

}
