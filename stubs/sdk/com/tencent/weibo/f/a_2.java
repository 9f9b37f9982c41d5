/*
 * Stand-in for the Tencent Weibo SDK OAuth 2 holder the app calls com.tencent.weibo.f.a_2 (its own
 * name; not the real SDK). It is Serializable because the app carries it in an Intent as the
 * "oauth" extra (PublishWeiboTask). The app reads d() (the access token; null means not signed in)
 * and a() (the status; 0 means OK). Whoever signs in fills it with the constructor or the setters;
 * com.tencent.weibo.a.c accepts only tokens that com.tencent.tauth.TAuthView issued.
 */
package com.tencent.weibo.f;

import java.io.Serializable;

public class a_2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accessToken;
    private int status;

    /** Not signed in: no token, status 0. */
    public a_2() {
    }

    /** Signed in with accessToken, status 0. */
    public a_2(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The status: 0 is OK. */
    public int a() {
        return status;
    }

    /** The access token, or null when not signed in. */
    public String d() {
        return accessToken;
    }
}
