/*
 * Stand-in for the Tencent QQ-Connect SDK interface com.tencent.tauth.b.e (not the real SDK): the
 * callback of a graph request. a(Object) is called with the result on success, a(int, String) with
 * an error code and message on failure. The stand-in request runners call it on the thread that
 * made the request.
 */
package com.tencent.tauth.b;

public interface e {

    void a(Object result);

    void a(int errorCode, String message);
}
