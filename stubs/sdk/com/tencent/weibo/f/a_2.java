/*
 * Stand-in for the Tencent Weibo SDK OAuth 2 holder the app calls com.tencent.weibo.f.a_2 (its own
 * name; not the real SDK). It is Serializable because the app carries it in an Intent as the
 * "oauth" extra (PublishWeiboTask). The app reads d() (the access token; null means not signed in)
 * and a() (the status; 0 means OK). The sign-in stand-in com.tencent.weibo.WeiboAuthView and the
 * detail screen fill it with the constructor.
 */
package com.tencent.weibo.f;

import java.io.Serializable;

public class a_2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String accessToken;

    /** Signed in with accessToken (null: not signed in), status 0. */
    public a_2(String accessToken) {
        this.accessToken = accessToken;
    }

    /** The status: 0 is OK. */
    public int a() {
        return 0;
    }

    /** The access token, or null when not signed in. */
    public String d() {
        return accessToken;
    }
}
