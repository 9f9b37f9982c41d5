/*
 * Stand-in for the Tencent QQ-Connect SDK graph request runner the app calls
 * com.tencent.tauth.b.a_2 (its own name; not the real SDK; no Tencent service is reached). The app
 * uses it for "POST https://graph.qq.com/shuoshuo/add_topic" (TencentUtil.publishTopic) with the
 * bundle's format, access_token, oauth_consumer_key, openid and topic fields. It publishes nothing:
 * for the token it is given it answers {"ret":0,"msg":"ok"} on the calling thread, handed to the
 * com.tencent.tauth.b.a.a_2 listener.
 */
package com.tencent.tauth.b;

import android.os.Bundle;

public class a_2 {

    public a_2() {
    }

    /** Runs the request and hands the answer to listener, with state. */
    public void a(String url, Bundle params, String method,
            com.tencent.tauth.b.a.a_2 listener, Object state) {
        listener.a("{\"ret\":0,\"msg\":\"ok\"}", state);
    }
}
