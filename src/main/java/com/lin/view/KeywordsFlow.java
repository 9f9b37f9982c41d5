/*
 * Lays out up to maxCount queued words as randomly placed, sized and coloured TextViews and
 * animates them in. addKeyword fills the queue, showKeywords places the queued words, and
 * clearKeywords empties both the queue and the screen. Showing does not empty the queue, so
 * calling showKeywords again reshuffles the same words. A showKeywords call made before the view
 * has a size is kept in pending and pendingAnimType and replayed from onSizeChanged.
 */
package com.lin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 关键字飞入: queued keywords are shown as TextViews at random places, one per horizontal band in
 * a random band order, with random size and colour. Tapping a keyword passes its TextView to the
 * listener given to setOnItemClickListener.
 */
public class KeywordsFlow extends FrameLayout {

	/**
	 * 一次最多显示的关键字个数. addKeyword refuses more than this. Callers pick this many distinct
	 * words from their array, so the array must hold at least this many.
	 */
	public static int maxCount = 10;

	/** 动画时长 */
	private static final long DURATION = 800;
	/** 文字颜色 */
	private static final int[] COLORS = { 0xFFE0533B, 0xFF2E8BC0, 0xFF45A15A, 0xFFE08A1E, 0xFF8E5BB5,
			0xFFD0457F, 0xFF3A9E9E, 0xFF6B6B6B };

	/**
	 * Holds queued words in insertion order. A word's index decides only which shuffled band it
	 * gets.
	 */
	private final List<String> keywords = new ArrayList<String>();
	/**
	 * One generator per view drives band order, position, size and colour.
	 */
	private final Random random = new Random();
	private View.OnClickListener itemClickListener;
	// showKeywords called before the view has a size: shown after layout
	private boolean pending;
	/**
	 * The animation type to replay with. It is read only while pending is set.
	 */
	private int pendingAnimType;

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 关键字点击监听. The view passed to onClick is the keyword's TextView.
	 */
	public void setOnItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
		// Covers words already on screen as well as words placed later by showKeywords.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(listener);
		}
	}

	/**
	 * 清空关键字, both the queue and the words on screen.
	 */
	public void clearKeywords() {
		keywords.clear();
		// Resetting pending also makes any replay already posted from onSizeChanged do nothing.
		pending = false;
		removeAllViews();
	}

	/**
	 * 加入一个待显示的关键字. Returns false (and queues nothing) for null, a repeat, or when
	 * maxCount words are already queued.
	 */
	public boolean addKeyword(String keyword) {
		if (keyword == null || keywords.size() >= maxCount || keywords.contains(keyword)) {
			return false;
		}
		keywords.add(keyword);
		return true;
	}

	/**
	 * 显示队列中的关键字, replacing the words on screen.
	 *
	 * @param animType 1: the words fly out from the centre; 2: they fly in from outside and shrink
	 *            into place. Any other value only fades them in.
	 */
	public void showKeywords(int animType) {
		// The size is 0 before the first layout, so the request is kept and replayed by
		// onSizeChanged.
		if (getWidth() == 0 || getHeight() == 0) {
			pending = true;
			pendingAnimType = animType;
			return;
		}
		pending = false;
		// Old words are removed even when nothing new is placed.
		removeAllViews();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		int count = keywords.size();
		// With an empty queue, or padding that fills the whole view, the old words are cleared and
		// nothing is placed.
		if (count == 0 || width <= 0 || height <= 0) {
			return;
		}
		// Example: 500 pixels of height and 10 words give 50-pixel bands. Pixels left over from
		// the division stay unused at the bottom.
		int bandHeight = height / count;
		List<Integer> bands = new ArrayList<Integer>();
		for (int i = 0; i < count; i++) {
			bands.add(i);
		}
		// Shuffling the indexes gives each word a different band in random order, so no two words
		// share a row.
		Collections.shuffle(bands, random);
		int padding = (int) (6 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			TextView text = new TextView(getContext());
			text.setText(keywords.get(i));
			text.setSingleLine(true);
			text.setGravity(Gravity.CENTER);
			text.setPadding(padding, padding, padding, padding);
			// Sizes run from 14 to 23 sp, since nextInt(10) yields 0 to 9.
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 + random.nextInt(10));
			text.setTextColor(COLORS[random.nextInt(COLORS.length)]);
			text.setShadowLayer(1, 1, 1, Color.argb(60, 0, 0, 0));
			text.setOnClickListener(itemClickListener);
			// Measured unconstrained to get the word's natural single-line size before placing it.
			text.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			// A word wider than the content area is cut to that width.
			int textWidth = Math.min(text.getMeasuredWidth(), width);
			int textHeight = text.getMeasuredHeight();
			// nextInt needs a positive bound. The +1 makes the bound 1 when the word fills the
			// width, which keeps left at the padding. Example: a width of 300 and a 120-pixel word
			// give a left offset from 0 to 180.
			int left = getPaddingLeft() + random.nextInt(width - textWidth + 1);
			// Centres the word in its band. When the word is taller than the band, the offset
			// stays 0 and the word runs into the next band.
			int top = getPaddingTop() + bands.get(i) * bandHeight + Math.max(0, (bandHeight - textHeight) / 2);
			LayoutParams lp = new LayoutParams(textWidth, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
			lp.leftMargin = left;
			lp.topMargin = top;
			addView(text, lp);
			// The offsets are the word's centre minus the view's centre, which is the distance the
			// animation travels.
			text.startAnimation(createAnimation(animType, left + textWidth / 2 - getWidth() / 2,
					top + textHeight / 2 - getHeight() / 2));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a kept request is replayed, and only once the new size is positive.
		if (pending && w > 0 && h > 0) {
			// Posted: views are not added in the middle of a layout pass.
			post(new Runnable() {
				@Override
				public void run() {
					// Checked again when the Runnable runs, since clearKeywords or a direct
					// showKeywords call may have reset pending in the meantime.
					if (pending) {
						showKeywords(pendingAnimType);
					}
				}
			});
		}
	}

	/**
	 * @param dx 关键字中心相对于本视图中心的横向距离
	 * @param dy 纵向距离
	 */
	private static Animation createAnimation(int animType, int dx, int dy) {
		// true shares the set's interpolator, so the deceleration applies to every part of the
		// animation.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new AlphaAnimation(0f, 1f));
		if (animType == 1) {
			set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f));
			// Starting at minus the offset puts the word at the view's centre, from where it grows
			// and moves to its place.
			set.addAnimation(new TranslateAnimation(-dx, 0, -dy, 0));
		} else if (animType == 2) {
			set.addAnimation(new ScaleAnimation(2f, 1f, 2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f));
			// Starting at plus the offset puts the word twice as far from the centre as its place.
			// A word 100 pixels right of centre starts 200 pixels right and shrinks from double
			// size.
			set.addAnimation(new TranslateAnimation(dx, 0, dy, 0));
		}
		set.setDuration(DURATION);
		set.setInterpolator(new DecelerateInterpolator());
		return set;
	}
}
