/*
 * Builds a popup holding a ListView and shows it straight from the constructor, anchored below the
 * anchor's parent view. setAdapter and setOnItemClickListener fill in the list after it is already
 * on screen, and setOnDismissListener attaches a DismissListener. The context must be an Activity.
 */
package com.lin.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lin.midea.IndexRefresher;
import com.lin.midea.R;
import com.lin.util.DeviceUtils;

/**
 * 弹出框
 * 
 */
public final class DropdownPopup {
	private ListView listView;
	private PopupWindow popupWindow;


	public DropdownPopup(Context context, View anchor) {
		// A context that is not an Activity throws ClassCastException here.
		int screenWidth = DeviceUtils.getScreenWidth((Activity) context);
		float screenDensity = DeviceUtils.getScreenDensity((Activity) context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View popview = inflater.inflate(R.layout.list_view_popup, null);
		
		if (popupWindow == null) {
			// The width is two thirds of the screen, dividing by 3 first: 1080 gives 360, shifted
			// left to 720. The height is 180 dp, so 540 px at density 3.
			popupWindow = new PopupWindow(popview, screenWidth / 3 << 1,
					(int) (screenDensity * 180));
			popupWindow.setContentView(popview);
			listView = (ListView) popview.findViewById(R.id.list_popup_window);
		}

		// On older Android versions a background drawable is needed for outside touches to dismiss
		// the window.
		ColorDrawable dw = new ColorDrawable(0);
		this.popupWindow.setBackgroundDrawable(dw);

		// anchor must have a View parent.
		int parentTop = ((View) anchor.getParent()).getTop();
		int parentHeight = ((View) anchor.getParent()).getHeight();
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		// x is a sixth of the screen width, so the two-thirds-wide popup is centred: 1080 gives x
		// 180. y is the parent's top plus 1.5 times its height, so top 100 and height 80 give 220.
		this.popupWindow.showAtLocation(popview, Gravity.NO_GRAVITY, screenWidth
				/ 3 / 2, (parentHeight * 3) / 2 + parentTop);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.blow_up);
		// FillAfter keeps the last frame of blow_up once it ends.
		animation.setFillAfter(true);
		animation.setFillBefore(false);
		popview.startAnimation(animation);
		listView = (ListView) popview.findViewById(R.id.list_popup_window);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listView.setOnItemClickListener(listener);
	}

	public final DropdownPopup setAdapter(ListAdapter adapter, float screenDensity) {
		adapter.getCount();
		this.listView.setAdapter(adapter);
		// Returns this so calls can be chained.
		return this;
	}


	public final void dismiss() {
		// Does nothing if the popup is not showing.
		if ((this.popupWindow != null) && (this.popupWindow.isShowing()))
			this.popupWindow.dismiss();
	}

	public final void setOnDismissListener(ImageView imageView,
			IndexRefresher listener) {
		if (this.popupWindow != null)
			this.popupWindow.setOnDismissListener(new DismissListener(this,
					imageView, listener));
	}
}
