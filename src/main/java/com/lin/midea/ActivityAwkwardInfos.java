package com.lin.midea;

import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import com.lin.adapter.AwkwardPagerAdapter;
import com.lin.feed.ImageListLoader;
import com.lin.feed.PagedLoader;
import com.lin.model.ItemInfo;
import com.lin.ui.base.BaseActivity;

import java.util.List;

/**
 * 糗事详情 (skeleton: being written)
 */
public class ActivityAwkwardInfos extends BaseActivity {
	ViewPager pager;
	AwkwardPagerAdapter adapter;
	List awkwardList;
	ItemInfo awkward;
	PagedLoader dataHelper;
	ImageListLoader pageHelper;
	EditText commentInput;
	GridView emojiGrid;
	InputMethodManager inputMethodManager;
	QzoneShare qzoneShare;

	public final void initView() {}
	public final void initData() {}
	public final void initListener() {}

	void updateBackground() {}

	void dismissPanels() {}

	class QzoneShare {
		void refresh() {}
	}
}
