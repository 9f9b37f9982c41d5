/*
 * Stand-in for the Tencent QQ-Connect SDK exception com.tencent.tauth.b.h (not the real SDK): the
 * checked exception a failed graph response is reported with.
 */
package com.tencent.tauth.b;

public class h extends Exception {

    private static final long serialVersionUID = 1L;

    public h(String message) {
        super(message);
    }
}
