/*
 * Closes the dialog, whatever button was pressed.
 */
package com.lin.midea;

import android.content.DialogInterface;

/**
 * 关闭面板
 */
final class MainTabDismissListener implements DialogInterface.OnClickListener {

    MainTabDismissListener(ActivityMainTab tab) {
        
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
