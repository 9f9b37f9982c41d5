/*
 * Activity base whose onCreate runs the hooks in a fixed order: initView, initData, then the
 * SettingsStore helper is created, then initListener.
 */
package com.lin.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lin.util.SettingsStore;

/**
 * 基类Activity，继承Activity实现了PageLifecycle的所有接口，规范于子类执行顺序
 */
public abstract class BaseActivity extends Activity implements PageLifecycle {
	public SettingsStore helper;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		// helper is still null during initView and initData; only initListener and later code can
		// use it.
		createHelper();
		initListener();
	}

	public void createHelper() {
		helper = new SettingsStore(this);
	}

	public Context getContext() {
		return this;
	}
}
