/*
 * Holds two bottom tabs, one for the local collection in ActivityCollectNative and one for the web
 * collection in ActivityMyWeb, each running its own activity inside the tab host.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.lin.ui.base.TabBaseActivity;

/**
 * 我的收藏：本地收藏与网络收藏两个标签
 */
public class ActivityCollectIndex extends TabBaseActivity {

	public final void initView() {
		setContentView(R.layout.activity_sale_index);
	}

	public final void initData() {
	}

	public final void initListener() {
		// Indexes 0 and 1 are the tabs added by initTabs, so those tabs must exist before this
		// runs.
		tabWidget.getChildAt(0).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.feed_bar_left_bottom));
		tabWidget.getChildAt(1).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.feed_bar_right_bottom));
	}

	public final void initTabs() {
		tabHost.addTab(createTabSpec(new Intent(this, ActivityCollectNative.class),
				getResources().getString(R.string.head_collect_native)));
		tabHost.addTab(createTabSpec(new Intent(this, ActivityMyWeb.class),
				getResources().getString(R.string.head_collect_web)));
	}

	private TabHost.TabSpec createTabSpec(Intent intent, String label) {
		// The label serves as both the tab's tag and its indicator text.
		TabHost.TabSpec spec = tabHost.newTabSpec(label);
		View view = inflater.inflate(R.layout.tab_bottom_indicator, null);
		((TextView) view.findViewById(R.id.indicator_text)).setText(label);
		spec.setIndicator(view);
		spec.setContent(intent);
		return spec;
	}

	public void onTabChanged(String tabId) {
	}
}
