/*
 * Shows two image rankings in grids inside one container and flips that container when the user
 * switches rankings. initListener gives each grid its own CountedListPresenter request of type 28
 * with a separate cache key. Each rank button swaps the two buttons' visibility and the header
 * text while flipView starts a 3D turn, so after any tap exactly one button is visible.
 */
package com.lin.midea;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.GridView;
import android.widget.TextView;

import com.lin.feed2.CountedListPresenter;
import com.lin.core.adapter.GridListAdapter;
import com.lin.ui.base.BaseActivity;
import com.lin.util.Flip3dAnimation;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ActivitySaveRank extends BaseActivity implements
		View.OnClickListener {
	GridView darenGrid;
	GridListAdapter darenAdapter;

	GridView newsGrid;
	GridListAdapter newsAdapter;
	private CountedListPresenter darenLoader;
	private CountedListPresenter newsLoader;
	/**
	 * The container that is flipped; its size sets the flip's centre.
	 */
	ViewGroup flipContainer;

	@Override
	public final void initView() {
		setContentView(R.layout.activity_save_rank);
		darenGrid = (GridView) findViewById(R.id.daren_grid);
		newsGrid = (GridView) findViewById(R.id.news_grid);
		flipContainer = (ViewGroup) findViewById(R.id.flipper_container);

	}

	@Override
	public final void initData() {
		findViewById(R.id.news_rank_btn).setOnClickListener(this);
		findViewById(R.id.daren_rank_btn).setOnClickListener(this);
		// Keeps child drawing caches for the flip animation.
		flipContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
	}

	@Override
	public final void initListener() {
		HashMap params = new HashMap();
		params.put("type", "28");
		// The two requests differ only in cache key, plus isVisible 1 here and flag 1 for the news
		// grid.
		params.put("cache", "daren_image");
		params.put("isVisible", "1");
		darenLoader = new CountedListPresenter(this, params, false);
		darenAdapter = new GridListAdapter(darenGrid, this,
				R.layout.list_item, R.layout.feed_load_more, darenLoader);
		darenGrid.setAdapter(darenAdapter);
		darenGrid.setOnScrollListener(darenAdapter);
		// Each grid has its own click listener, and its adapter doubles as its scroll listener.
		darenGrid.setOnItemClickListener(new SaveRankItemClickListener(this));

		params = new HashMap();
		params.put("type", "28");
		params.put("cache", "news_image");
		params.put("flag", "1");
		newsLoader = new CountedListPresenter(this, params, false);
		newsAdapter = new GridListAdapter(newsGrid, this,
				R.layout.list_item, R.layout.feed_load_more, newsLoader);
		newsGrid.setAdapter(newsAdapter);
		newsGrid.setOnScrollListener(newsAdapter);
		newsGrid.setOnItemClickListener(new SaveRankSecondItemClickListener(
				this));

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_rank_btn:
			// Each button hides itself and shows the other one.
			flipView(0.0F, 90.0F, v.getId());
			findViewById(R.id.news_rank_btn).setVisibility(View.GONE);
			findViewById(R.id.daren_rank_btn).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.top_msg))
					.setText(R.string.save_news_rank);
			break;

		case R.id.daren_rank_btn:
			flipView(0.0F, 90.0F, v.getId());
			findViewById(R.id.news_rank_btn).setVisibility(View.VISIBLE);
			findViewById(R.id.daren_rank_btn).setVisibility(View.GONE);
			((TextView) findViewById(R.id.top_msg))
					.setText(R.string.save_daren_rank);
			break;
		}
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Initial back presses are reported unhandled without the superclass; repeats still reach
		// it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The degree arguments are overwritten, so every flip runs from 0 to 90 degrees. It pivots on
	 * the container's centre: a 480 by 800 pixel container gives 240, 400, and that centre plus
	 * the clicked button's id go to FlipAnimationListener.
	 */
	private void flipView(float fromDegrees, float toDegrees, final int id) {
		float width = flipContainer.getWidth() / 2.0F;
		float height = flipContainer.getHeight() / 2.0F;
		fromDegrees = 0.0F;
		toDegrees = 90.0F;
		Flip3dAnimation flip = new Flip3dAnimation(fromDegrees, toDegrees, width,
				height, 200.0F, true);
		// The turn lasts 500 ms and speeds up as it goes, through AccelerateInterpolator.
		flip.setDuration(500L);
		flip.setInterpolator(new AccelerateInterpolator());
		flip.setAnimationListener(new FlipAnimationListener(this, id, width,
				height));

		flipContainer.startAnimation(flip);
	}

}
