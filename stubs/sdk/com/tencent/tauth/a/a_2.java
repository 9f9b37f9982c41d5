/*
 * Stand-in for the Tencent QQ-Connect SDK class the app calls com.tencent.tauth.a.a_2 (its own name
 * for the OpenId result; not the real SDK). fetchOpenId's success callback hands one to the
 * listener, and the app reads the openid with a().
 */
package com.tencent.tauth.a;

public class a_2 {

    private final String openId;

    public a_2(String openId) {
        this.openId = openId;
    }

    /** The openid. */
    public String a() {
        return openId;
    }
}
