/*
 * When the popup closes, resets the toggle icon to toggle_login and, if a refresher was given,
 * calls its refreshIfChanged.
 */
package com.lin.ui.base;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lin.midea.IndexRefresher;
import com.lin.midea.R;

/**
 * 弹出框关闭监听
 */
final class DismissListener implements PopupWindow.OnDismissListener {
    private final ImageView imageView;
    private final IndexRefresher listener;
    
    DismissListener(DropdownPopup activity, ImageView imageView,
                    IndexRefresher listener) {
        this.imageView = imageView;
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        this.imageView.setImageResource(R.drawable.toggle_login);
        // With a null listener only the icon is reset.
        if (listener != null){
            listener.refreshIfChanged();
        }
    }
}
