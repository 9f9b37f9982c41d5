/*
 * Minimal screen that shows only the R.layout.activity_test layout; its data and listener setup
 * steps do nothing.
 */
package com.lin.midea;

import com.lin.ui.base.BaseActivity;

public class ActivityTest extends BaseActivity {
	
	@Override
	public final void initView() {
		super.setContentView(R.layout.activity_test);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initListener() {
	}
}
