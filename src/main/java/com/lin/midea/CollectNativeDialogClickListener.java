/*
 * Maps the first choice of a dialog to removing the selected item from ActivityCollectNative; any
 * other choice does nothing.
 */
package com.lin.midea;

import android.content.DialogInterface;

/**
 * 收藏夹对话框监听器
 */
final class CollectNativeDialogClickListener implements
        DialogInterface.OnClickListener {
    
    private ActivityCollectNative activity;
    
    CollectNativeDialogClickListener(ActivityCollectNative activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            this.activity.removeCollect();
            break;
        default:
            break;
        }
    }

}
