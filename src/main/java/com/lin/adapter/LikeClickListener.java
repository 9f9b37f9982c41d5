/*
 * Handles a like tap. Within 30 seconds of the last accepted tap it only shows a toast. Otherwise
 * it starts a ReportThread for the item, adds one to the item's like count and shows the new count
 * on the button.
 */
package com.lin.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lin.model.ItemInfo;

/**
 * 点击“喜欢”按钮时的监听器
 */
final class LikeClickListener implements View.OnClickListener {
	private final Button button;
	private AwkwardPagerAdapter adapter;
	private final ItemInfo item;
	
	LikeClickListener(AwkwardPagerAdapter pagerAdapter,
	ItemInfo itemInfo,
	Button likeButton) {
		adapter = pagerAdapter;
		item = itemInfo;
		button = likeButton;
	}
	
	public final void onClick(View view) {
		// The time is read from the tapped view but written to button, so the throttle holds when
		// this listener is set on that same button. Example: a tap 29.9 seconds later gives 29 by
		// integer division and is rejected.
		Long tag = (Long) view.getTag();

		// 上次点击时间和当前时间相差不足30秒时不再提交
		if (tag != null && (System.currentTimeMillis() - tag) / 1000 < 30) {
			Toast.makeText(adapter.context, "刚顶完，歇歇吧...", 500).show();
			return;
		}

		// 在工作线程中提交
		ReportThread report = new ReportThread(this, item);
		report.start();

		// 本地先把喜欢数加一
		item.status = item.status + 1;
		button.setText("喜欢(" + item.status + ")");
		// 设置“TAG”属性的时间
		button.setTag(System.currentTimeMillis());
	}
}
