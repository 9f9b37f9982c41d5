/*
 * TabActivity base whose onCreate runs initView and initData, creates the helper, sets up the tab
 * host and inflater, then lets the subclass add tabs in initTabs. After that it registers itself
 * as the tab change listener and calls initListener.
 */
package com.lin.ui.base;

import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.lin.util.SettingsStore;

/**
 * 基类TabActivity，继承TabActivity并声明PageLifecycle和OnTabChangeListener接口，规范于子类执行顺序
 */
public abstract class TabBaseActivity extends TabActivity implements
		android.widget.TabHost.OnTabChangeListener, PageLifecycle {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		helper = new SettingsStore(this);
		tabHost = getTabHost();
		// The tab host must be set up with the local activity manager before tabs that launch
		// activities are added.
		tabHost.setup(getLocalActivityManager());
		tabWidget = tabHost.getTabWidget();
		inflater = LayoutInflater.from(this);
		// inflater, tabHost, tabWidget and helper are set only from initTabs on; they are null in
		// initView and initData.
		initTabs();
		tabHost.setOnTabChangedListener(this);
		initListener();
	}

	public final Context getContext() {
		return this;
	}

	public abstract void initTabs();

	protected LayoutInflater inflater;
	public TabHost tabHost;
	protected TabWidget tabWidget;
	public SettingsStore helper;
}
