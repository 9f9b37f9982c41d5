/*
 * Lists type-5 items in a paged list. PagedListPresenter holds the request parameters, including
 * the cache key "typedate". ItemAdapter draws each row with the card and mask layouts and is given
 * the presenter. Item clicks go to DateItemClickListener.
 */
package com.lin.midea;

import android.widget.ListView;

import com.lin.feed2.PagedListPresenter;
import com.lin.adapter.ItemAdapter;
import com.lin.ui.base.BaseActivity;

import java.util.HashMap;

public class ActivityTypeDate extends BaseActivity {
	ItemAdapter adapter;
	private ListView list;
	private PagedListPresenter loader;

	@Override
	public final void initView() {
		setContentView(R.layout.activity_type_data);		
		this.list = ((ListView) findViewById(R.id.list));
		
	}

	@Override
	public final void initData() {
		
	}

	@Override
	public final void initListener() {
		new TitleBarHelper().initWithTitle(getString(R.string.title_date), this,
				1, true);

		HashMap<String, String> params = new HashMap<String, String>();

		params.put("type", "5");
		params.put("cache", "typedate");

		this.loader = new PagedListPresenter(this, params);
		this.adapter = new ItemAdapter(this.list, this, R.layout.post_card2,
				R.layout.post_card2_mask, this.loader);
		this.list.setAdapter(this.adapter);
		// The adapter also acts as the scroll listener, so scroll events reach the same object
		// that owns the rows and the presenter.
		this.list.setOnScrollListener(this.adapter);
		this.list.setOnItemClickListener(new DateItemClickListener(this));
	}
}
