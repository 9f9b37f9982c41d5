/*
 * Waits for a category tile's animation to finish, then opens the idea category screen for that
 * tile. Each of the four tile ids maps to a fixed typeName string, and the start and repeat
 * callbacks do nothing.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

final class CategoryAnimationListener implements Animation.AnimationListener {

	private ActivityTypeNew activity;

	private final View view;

	CategoryAnimationListener(ActivityTypeNew activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		Intent intent;
		// Starting the activity here rather than on click lets the tile animation play out first;
		// any other view id opens nothing.
		switch (this.view.getId()) {
		case R.id.joke_new_1:
			intent = new Intent(activity.getContext(),
					ActivityIdeaCategory.class);
			intent.putExtra("typeName", "宠物");
			activity.startActivity(intent);
			break;
		case R.id.joke_new_2:
			intent = new Intent(activity.getContext(),
					ActivityIdeaCategory.class);
			intent.putExtra("typeName", "创意");
			activity.startActivity(intent);
			break;
		case R.id.joke_new_3:
			intent = new Intent(activity.getContext(),
					ActivityIdeaCategory.class);
			intent.putExtra("typeName", "星座");
			activity.startActivity(intent);
			break;
		case R.id.joke_new_4:
			intent = new Intent(activity.getContext(),
					ActivityIdeaCategory.class);
			intent.putExtra("typeName", "美女");
			activity.startActivity(intent);
			break;
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

}
