/*
 * Stand-in for the Tencent QQ-Connect SDK utility com.tencent.tauth.b.j (not the real SDK):
 * a(tag, msg) writes a debug log line, a(msg, context) shows msg as a short Toast (call it on the
 * main thread).
 */
package com.tencent.tauth.b;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class j {

    private j() {
    }

    /** Debug log. */
    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Short Toast with msg. */
    public static void a(String msg, Context context) {
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }
}
