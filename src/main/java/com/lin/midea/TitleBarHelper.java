/*
 * Sets up a shared title bar inside an activity. One of the init methods sets the title text, then
 * a button type code picks which extra title button appears and whether the close button shows.
 * The helper then handles clicks on the buttons it wired, opening search, finishing the activity,
 * showing an ItemPopup or opening the comment screen.
 */
package com.lin.midea;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lin.ui.base.ItemPopup;

/**
 * titleheader delegate for activity
 */
public final class TitleBarHelper implements View.OnClickListener {
	private ImageView signatureView;
	private IndexRefresher listener;
	/**
	 * Set by either init method and used by updateButtons and onClick, so an init call must come
	 * first.
	 */
	private Activity ac;

	public final void initWithTitle(String text, Activity activity, int buttonType,
			boolean showClose) {
		ac = activity;
		((TextView) activity.findViewById(R.id.title)).setText(text);
		signatureView = (ImageView) activity.findViewById(R.id.signature);
		updateButtons(buttonType, showClose);

	}

	public final void initWithTitleRes(int textRes, Activity activity, int buttonType,
			boolean showClose) {
		ac = activity;
		((TextView) activity.findViewById(R.id.title)).setText(textRes);
		signatureView = (ImageView) activity.findViewById(R.id.signature);
		updateButtons(buttonType, showClose);
	}

	// buttonType selects the extra title button, showClose shows the close button
	private void updateButtons(int buttonType, boolean showClose) {
		// Types 2, 6 and 7 show a view and route its clicks here, 3 and 4 only show a view, and
		// any other value adds nothing.
		switch (buttonType) {
		case 2:
			ac.findViewById(R.id.quickPost).setVisibility(View.VISIBLE);
			ac.findViewById(R.id.quickPost).setOnClickListener(this);
			break;
		case 3:
			ac.findViewById(R.id.quickPublish).setVisibility(View.VISIBLE);
			break;
		case 4:
			ac.findViewById(R.id.revert).setVisibility(View.VISIBLE);
			break;
		case 6:
			signatureView.setVisibility(View.VISIBLE);
			ac.findViewById(R.id.filterIndicator)
					.setOnClickListener(this);
			break;
		case 7:
			ac.findViewById(R.id.commentSend).setVisibility(View.VISIBLE);
			ac.findViewById(R.id.commentSend).setOnClickListener(this);
			break;
		}

		if (showClose) {
			ac.findViewById(R.id.close).setVisibility(View.VISIBLE);
			ac.findViewById(R.id.close).setOnClickListener(this);
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.quickPost:
			Intent intent = new Intent(ac, ActivitySearchKeyword.class);
			ac.startActivity(intent);
			break;
		case R.id.close:
			ac.finish();
			break;
		case R.id.filterIndicator:
			// Swaps the signature image, then anchors the popup on the signature view and passes
			// the IndexRefresher given to setListener.
			signatureView.setImageResource(R.drawable.popimg);
			ItemPopup popup = new ItemPopup(ac, v);
			popup.showPopup(signatureView, listener);
			break;
		case R.id.commentSend:
			Intent commentIntent = new Intent(ac, ActivitySendComment.class);
			commentIntent.putExtra("flag", 0);
			commentIntent.putExtra("msg", ac
					.getString(R.string.comment_post));
			ac.startActivity(commentIntent);
			break;
		}
	}

	public final void setListener(IndexRefresher listener) {
		this.listener = listener;
	}

}
