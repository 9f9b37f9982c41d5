/*
 * Stand-in for the Umeng update SDK class com.umeng.update.UmengUpdateAgent (not the real SDK).
 * No update service is asked: every update(Context) check answers "no update" (status 1, the value
 * the app's ManagerUpdateListener treats as "current version is the newest") to the listener last
 * given to setUpdateListener. The answer is posted to the main looper, as a finished check would
 * arrive, so the listener may show a Toast. With no listener set, a check does nothing.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    /** The status update(Context) reports: no newer version. */
    static final int STATUS_NO_UPDATE = 1;

    private static volatile UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    /** Sets the listener the next checks answer to (null for none). */
    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Checks for an update: always "no update", delivered on the main looper. */
    public static void update(Context context) {
        final UmengUpdateListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse());
            }
        });
    }
}
