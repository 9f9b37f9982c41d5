/*
 * Shows four category tiles that shrink when pressed and grow back when released. A release inside
 * a tile attaches CategoryAnimationListener, with that tile, to the grow-back animation. The tiles
 * get only touch listeners, and onClick is empty. The back key is handled as in ActivityType: the
 * first press returns false without calling the superclass.
 */
package com.lin.midea;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.lin.cache.CacheStore;
import com.lin.ui.base.BaseActivity;

public class ActivityTypeNew extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener {

	@Override
	public final void initView() {
		setContentView(R.layout.activity_type_new);
		this.findViewById(R.id.type_grid);
		CacheStore.getInstance(this);
	}

	@Override
	public final void initData() {
		findViewById(R.id.joke_new_1).setOnTouchListener(this);
		findViewById(R.id.joke_new_2).setOnTouchListener(this);
		findViewById(R.id.joke_new_3).setOnTouchListener(this);
		findViewById(R.id.joke_new_4).setOnTouchListener(this);
	}

	@Override
	public final void initListener() {
		new TitleBarHelper().initWithTitleRes(R.string.title_type, this,
				2, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onTouch(final View view, MotionEvent event) {
		ScaleAnimation as = null;

		// ACTION_DOWN shrinks to 95% toward the top-left corner (absolute pivot 0,0) over 300 ms,
		// held by fillAfter; ACTION_UP and ACTION_CANCEL scale back. Other actions start nothing.
		switch (event.getAction()) {
		// when press down,scale the view small
		case MotionEvent.ACTION_DOWN:

			as = new ScaleAnimation(1, 0.95f, 1, 0.95f, Animation.ABSOLUTE, 0,
					Animation.ABSOLUTE, 0);
			as.setDuration(300);
			as.setFillAfter(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
			as = new ScaleAnimation(0.95f, 1, 0.95f, 1, Animation.ABSOLUTE, 0,
					Animation.ABSOLUTE, 0);
			as.setDuration(300);
			as.setFillAfter(true);
			// 抬起点仍在控件内时才触发跳转
			if (event.getAction() == MotionEvent.ACTION_CANCEL
					|| event.getX() <= 0 || event.getX() >= view.getWidth()
					|| event.getY() <= 0 || event.getY() >= view.getHeight()) {
			} else {
				// The listener is attached only for ACTION_UP with the point strictly inside the
				// view, that is x in (0, width) and y in (0, height). A point exactly on an edge
				// counts as outside and gets a plain grow-back.
				as.setAnimationListener(new CategoryAnimationListener(this,
						view));
			}
			break;
		default:
			// Moves and any other actions return here, before startAnimation, which would
			// otherwise receive a null animation.
			return false;
		}
		view.startAnimation(as);
		// Returning false reports the touch as not consumed, so the view's own touch handling
		// still runs.
		return false;
	}
}
