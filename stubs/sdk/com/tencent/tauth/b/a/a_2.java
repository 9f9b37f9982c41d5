/*
 * Stand-in for the Tencent QQ-Connect SDK class the app calls com.tencent.tauth.b.a.a_2 (its own
 * name; not the real SDK): the response listener of the add_topic request. It hands the answer of
 * com.tencent.tauth.b.a_2 to the app's com.tencent.tauth.b.e on the same thread.
 */
package com.tencent.tauth.b.a;

import com.tencent.tauth.b.e;

public class a_2 {

    private final e listener;

    public a_2(e listener) {
        this.listener = listener;
    }

    /** The request's answer text. */
    public void a(String response, Object state) {
        listener.a(response);
    }
}
