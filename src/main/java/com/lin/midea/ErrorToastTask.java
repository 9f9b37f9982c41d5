/*
 * Posted to the UI thread by TencentAuthListener's a(int, String); it closes dialog 10 and hands
 * the message and application context to j.a.
 */
package com.lin.midea;

import com.tencent.tauth.b.j;

final class ErrorToastTask implements Runnable{
	private TencentAuthListener listener;
	private final String message;

	ErrorToastTask(TencentAuthListener lis, String message) {
		listener = lis;
		this.message = message;
	}

	@Override
	public final void run() {
		listener.receiver.activity.dismissDialog(10);
		j.a(this.message,
				listener.receiver.activity.getApplicationContext());
	}

}
