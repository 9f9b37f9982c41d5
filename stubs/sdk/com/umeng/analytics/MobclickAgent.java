/*
 * Stand-in for the Umeng analytics SDK class com.umeng.analytics.MobclickAgent (not the real SDK).
 * It keeps only the two calls the app makes from its screens' onResume/onPause, and records nothing:
 * no session is counted and nothing is sent anywhere.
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
}
