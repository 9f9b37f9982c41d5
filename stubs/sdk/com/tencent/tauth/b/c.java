/*
 * Stand-in for the Tencent QQ-Connect SDK graph request runner com.tencent.tauth.b.c (not the real
 * SDK; no Tencent service is reached). The app uses it for "GET https://graph.qq.com/oauth2.0/me
 * ?access_token=..." (TencentUtil.fetchOpenId). It answers that request itself, on the calling
 * thread, with the stand-in user's openid for the given token, handed to the
 * com.tencent.tauth.b.a.b listener.
 */
package com.tencent.tauth.b;

import android.os.Bundle;

public class c {

    public c() {
    }

    /** Runs the request and hands the answer to listener, with state. */
    public void a(String url, Bundle params, String method,
            com.tencent.tauth.b.a.b listener, Object state) {
        String token = url.substring(url.indexOf("access_token=") + "access_token=".length());
        listener.a("openid-" + token, state);
    }
}
