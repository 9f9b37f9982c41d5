/*
 * Handles the server reply to a delete. It shows the reply's data string as a toast, then removes
 * the binder's selected awkward item from both the data source list and the adapter. If an
 * exception is thrown, for example because the data key is missing, it is printed and the item
 * stays.
 */
package com.lin.feed;

import android.widget.Toast;

import com.lin.ui.base.ResponseCallback;

import org.json.JSONObject;

final class DeleteResultCallback
	implements ResponseCallback {

	DeleteResultCallback(AwkwardListBinder controller) {
		this.controller = controller;
	}

	@Override
	public final void onResult(final JSONObject result) {
		try {
			Toast.makeText(controller.activity, result.getString("data"), 500).show();
			controller.dataSource.getItems().remove(controller.awkward);
			controller.adapter.removeItem(controller.awkward);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private AwkwardListBinder controller;
}
