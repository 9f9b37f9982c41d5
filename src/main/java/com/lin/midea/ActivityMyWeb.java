/*
 * Binds a request-driven list through AwkwardListBinder and offers a manage dialog. initListener
 * builds a type 40 request for the current user and hands it, with the list, to the binder; dialog
 * 11 offers a single action.
 */
package com.lin.midea;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;

import com.lin.ui.base.BaseActivity;
import com.lin.feed.AwkwardListBinder;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

public class ActivityMyWeb extends BaseActivity {
	AwkwardListBinder pageLoader;
	private PullToRefreshListView listView;

	public final void initView() {
		setContentView(R.layout.activity_list);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
	}

	public final void initData() {

	}

	public final void initListener() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "40");
		params.put("flag", "7");
		params.put("byte", "1");
		params.put("isComment", "1");
		params.put("cNum", String.valueOf(5));
		// The cache key is always the fixed string index7.
		params.put("cache", new StringBuilder().append("index").append("7")
				.toString());
		params.put("userId", String.valueOf(helper.loadUser().userId));
		params.put("issave", "1");
		pageLoader = new AwkwardListBinder();
		pageLoader.bindList(params, this, listView);
	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if (id == 11) {
			String[] items = new String[] { "取消收藏" };
			// getParent() is non-null only when this activity is embedded in another, such as tab
			// content, so this dialog relies on that hosting.
			AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
			builder.setTitle("管理");
			builder.setItems(items, new WebDialogListener(this));
			dialog = builder.create();
		} else {
			return super.onCreateDialog(id);
		}
		return dialog;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Initial back presses are reported unhandled without calling the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
			return false;
		return super.onKeyDown(keyCode, event);
	}
}
