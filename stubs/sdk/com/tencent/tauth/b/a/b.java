/*
 * Stand-in for the Tencent QQ-Connect SDK class com.tencent.tauth.b.a.b (not the real SDK): the
 * response listener of the openid request (oauth2.0/me). It hands the openid that
 * com.tencent.tauth.b.c answers to the app's com.tencent.tauth.b.e as a com.tencent.tauth.a.a_2,
 * on the same thread.
 */
package com.tencent.tauth.b.a;

import com.tencent.tauth.b.e;

public class b {

    private final e listener;

    public b(e listener) {
        this.listener = listener;
    }

    /** The request's answer: the openid. */
    public void a(String openId, Object state) {
        listener.a(new com.tencent.tauth.a.a_2(openId));
    }
}
