/*
 * Stand-in for the Umeng analytics class the app calls under the name com.umeng.a.a_2 (its own name
 * for the analytics agent; not the real SDK). The app calls b(Context) in onResume, a(Context) in
 * onPause and c(Context) once when the main tab screen starts (error reporting). Analytics record
 * nothing, so all three do nothing.
 */
package com.umeng.a;

import android.content.Context;

public class a_2 {

    private a_2() {
    }

    /** Screen paused (session end). Records nothing. */
    public static void a(Context context) {
    }

    /** Screen resumed (session start). Records nothing. */
    public static void b(Context context) {
    }

    /** Turns on error reporting. Records nothing. */
    public static void c(Context context) {
    }
}
