/*
 * Stand-in for the Umeng analytics SDK class com.umeng.analytics.MobclickAgent (not the real SDK).
 * It keeps only the calls the app makes: onResume/onPause from its screens, and onError once when the
 * main tab screen starts. It records nothing: no session is counted, no error report is turned on and
 * nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** Session start of a screen. Records nothing. */
    public static void onResume(Context context) {
    }

    /** Session end of a screen. Records nothing. */
    public static void onPause(Context context) {
    }

    /** Turns on error reporting. Records nothing. */
    public static void onError(Context context) {
    }
}
