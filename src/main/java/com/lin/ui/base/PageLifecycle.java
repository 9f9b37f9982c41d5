package com.lin.ui.base;

/**
 * 页面生命周期接口，规范于子类执行顺序
 */
public interface PageLifecycle {
	/**
	 * 初始化控件
	 */
	void initView();

	/**
	 * 初始化页面的数据
	 */
	void initData();

	/**
	 * 初始化控件的事件监听
	 */
	void initListener();
}
