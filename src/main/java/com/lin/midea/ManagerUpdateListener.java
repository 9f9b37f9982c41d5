/*
 * Reports the result of an update check started from the settings screen through the Umeng update
 * library.
 */
package com.lin.midea;

import android.widget.Toast;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 设定面板更新通知触发事件
 */
final class ManagerUpdateListener implements UmengUpdateListener {
    
    private ActivityManager manager;
    
    ManagerUpdateListener(ActivityManager manager) {
        this.manager = manager;
    }

    /**
     * 设定面板更新通知触发
     */
    @Override
    public final void onUpdateReturned(int updateStatus,
            UpdateResponse updateInfo) {
        // Only status 1 shows a toast saying the app is the latest version; any other status shows
        // nothing here.
        if (updateStatus == 1) {
            Toast.makeText(this.manager.getContext(), "当前应用为最新版本", 500).show();
        }
    }
}
