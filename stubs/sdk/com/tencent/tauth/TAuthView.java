/*
 * Stand-in for the Tencent QQ-Connect SDK sign-in screen com.tencent.tauth.TAuthView (not the real
 * SDK; no Tencent service is reached). It is a plain Activity: started with the extras that
 * com.lin.model.TencentUtil.startAuthActivity puts (APPID, scope, callback, from_cmd, ...),
 * it signs the one stand-in user in at once, sends the auth-result broadcast (action
 * AUTH_BROADCAST, extras "access_token" and "expires_in") that the app's AuthReceiver reads, and
 * finishes.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TAuthView extends Activity {

    /** Action of the auth-result broadcast; register the app's AuthReceiver for it. */
    public static final String AUTH_BROADCAST = "com.tencent.tauth.AUTH_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent(AUTH_BROADCAST);
        result.setPackage(getPackageName());
        result.putExtra("access_token", getIntent().getExtras().getString("APPID") + "-" + System.currentTimeMillis());
        result.putExtra("expires_in", "7776000");
        sendBroadcast(result);
        finish();
    }
}
