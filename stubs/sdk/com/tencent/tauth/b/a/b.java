/*
 * Stand-in for the Tencent QQ-Connect SDK class com.tencent.tauth.b.a.b (not the real SDK): the
 * response listener of the openid request (oauth2.0/me). It strips the JSONP wrapper from the
 * answer of com.tencent.tauth.b.c and calls the app's com.tencent.tauth.b.e on the same thread:
 * a(com.tencent.tauth.a.a_2 with the openid) on success, a(error code, message) on an error
 * answer or a failed request (code -1).
 */
package com.tencent.tauth.b.a;

import com.tencent.tauth.b.e;

import org.json.JSONException;
import org.json.JSONObject;

public class b {

    private final e listener;

    public b(e listener) {
        this.listener = listener;
    }

    /** The request's answer text. */
    public void a(String response, Object state) {
        try {
            String text = response.trim();
            int open = text.indexOf("allback(");
            int close = text.lastIndexOf(')');
            if (open >= 0 && close > open) {
                text = text.substring(open + "allback(".length(), close).trim();
            }
            JSONObject answer = new JSONObject(text);
            if (answer.has("error")) {
                listener.a(answer.optInt("error", -1), answer.optString("error_description", "request failed"));
            } else if (answer.has("openid")) {
                listener.a(new com.tencent.tauth.a.a_2(answer.getString("openid")));
            } else {
                listener.a(-1, "no openid in the answer");
            }
        } catch (JSONException ex) {
            listener.a(-1, String.valueOf(ex.getMessage()));
        }
    }

    /** The request failed. */
    public void a(Exception ex, Object state) {
        listener.a(-1, String.valueOf(ex.getMessage()));
    }
}
