/*
 * Keeps the pull-to-refresh header as list row 0 and drives it with a four-value state.
 * onTouchEvent changes that state from the finger's vertical travel, and setState turns it into
 * the header's text, spinner and top padding. A refresh starts only on ACTION_UP in RELEASE with a
 * LoadCallback set. REFRESHING keeps the header fully shown until onRefreshComplete goes back to
 * IDLE. Separately, onSizeChanged tells the ListScrollListener, after layout, whenever the list's
 * height changes.
 */
package com.lin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新列表. Position 0 is a header row built in code (progress + text), so adapters see their
 * items from position 1. While idle the header has a negative top padding and takes no space.
 * Pulling down at the top of the list shows it; letting go past the threshold starts a refresh
 * (LoadCallback.onLoad), which lasts until onRefreshComplete(). Scroll events are not intercepted,
 * so the listener given to setOnScrollListener gets all of them.
 */
public class PullToRefreshListView extends ListView {

	/** 空闲 */
	private static final int IDLE = 1;
	/** 下拉中, 还没到松开刷新的距离 */
	private static final int PULL = 2;
	/** 松开即可刷新 */
	private static final int RELEASE = 3;
	/** 刷新中 */
	private static final int REFRESHING = 4;
	/** 手指移动的距离是头部露出距离的几倍 */
	private static final int RATIO = 2;

	private final LinearLayout header;
	private final ProgressBar progress;
	private final TextView tip;
	private final int headerHeight;
	private int state = IDLE;
	// 是否正在记录一次从列表顶部开始的下拉
	private boolean tracking;
	/**
	 * Finger Y when tracking began; the pull distance is measured from here.
	 */
	private float startY;
	private LoadCallback refreshListener;
	private ListScrollListener sizeListener;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// 50 dp in pixels, rounded: at density 2 the header row is 100 px high, and the same value
		// is both the hidden padding and the pull distance that arms a refresh.
		headerHeight = (int) (50 * density + 0.5f);

		// The outer layout carries the (negative) top padding, the inner row has a fixed height.
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER);
		header.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));

		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(View.GONE);
		row.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tip = new TextView(context);
		tip.setPadding((int) (8 * density), 0, 0, 0);
		row.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Not selectable: a tap on the header never reaches the item click listeners.
		addHeaderView(header, null, false);
		setHeaderDividersEnabled(false);
		setState(IDLE);
	}

	/**
	 * 设置下拉刷新回调
	 */
	public void setOnRefreshListener(LoadCallback listener) {
		this.refreshListener = listener;
	}

	/**
	 * Sets the listener told when the list's height changes (for example when the keyboard opens).
	 */
	public void setOnRefreshListener(ListScrollListener listener) {
		// The overload is chosen by parameter type: passing a ListScrollListener sets the size
		// listener, not the refresh callback.
		this.sizeListener = listener;
	}

	/**
	 * 刷新完成: the header goes back to idle and is hidden again. Harmless when already idle.
	 */
	public void onRefreshComplete() {
		setState(IDLE);
	}

	/**
	 * 当前状态: 1 idle, 2 pulling, 3 release to refresh, 4 refreshing.
	 */
	public int getState() {
		return state;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Tracking starts only when the header row is the first visible row, that is when the
			// list is at its top.
			tracking = getFirstVisiblePosition() == 0;
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The list may reach its top in the middle of a gesture.
			if (!tracking && getFirstVisiblePosition() == 0) {
				tracking = true;
				startY = ev.getY();
			}
			if (tracking && state != REFRESHING) {
				// Finger travel is halved by RATIO: with a 100 px header, a 240 px pull gives
				// offset 120, which is at least headerHeight, so the state becomes RELEASE and the
				// header's top padding becomes 120 - 100 = 20.
				int offset = (int) ((ev.getY() - startY) / RATIO);
				if (offset > 0) {
					setState(offset >= headerHeight ? RELEASE : PULL);
					header.setPadding(0, offset - headerHeight, 0, 0);
				} else if (state != IDLE) {
					setState(IDLE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A CANCEL in RELEASE, or a release with no refresh callback, falls through to IDLE;
			// while REFRESHING, neither action changes the state.
			if (state == RELEASE && refreshListener != null
					&& (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
				setState(REFRESHING);
				refreshListener.onLoad();
			} else if (state != REFRESHING) {
				setState(IDLE);
			}
			tracking = false;
			break;
		default:
			break;
		}
		// The event is always passed on, so the list scrolls and clicks as usual while the header
		// is being pulled.
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// An oldh of 0 means the first layout, which is not reported as a change.
		if (sizeListener != null && oldh != 0 && h != oldh) {
			// Posted, so the listener runs after this layout pass.
			post(new Runnable() {
				@Override
				public void run() {
					if (sizeListener != null) {
						sizeListener.onChanged();
					}
				}
			});
		}
	}

	/**
	 * IDLE, and any unknown value, takes the default branch, which hides the spinner and pushes
	 * the header above the list with a top padding of -headerHeight; PULL and RELEASE change only
	 * the text, because onTouchEvent sets the padding.
	 */
	private void setState(int newState) {
		state = newState;
		switch (newState) {
		case PULL:
			tip.setText("下拉刷新");
			break;
		case RELEASE:
			tip.setText("松开刷新");
			break;
		case REFRESHING:
			progress.setVisibility(View.VISIBLE);
			tip.setText("正在刷新...");
			header.setPadding(0, 0, 0, 0);
			break;
		default:
			progress.setVisibility(View.GONE);
			tip.setText("下拉刷新");
			header.setPadding(0, -headerHeight, 0, 0);
			break;
		}
	}
}
