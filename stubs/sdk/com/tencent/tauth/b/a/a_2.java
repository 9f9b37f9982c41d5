/*
 * Stand-in for the Tencent QQ-Connect SDK class the app calls com.tencent.tauth.b.a.a_2 (its own
 * name; not the real SDK): the response listener of the add_topic request. It reads the JSON answer
 * of com.tencent.tauth.b.a_2 and calls the app's com.tencent.tauth.b.e on the same thread:
 * a(the answer as an org.json.JSONObject) when "ret" is 0, a(ret, msg) otherwise, and a(-1, message)
 * for a failed request or an unreadable answer.
 */
package com.tencent.tauth.b.a;

import com.tencent.tauth.b.e;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

    private final e listener;

    public a_2(e listener) {
        this.listener = listener;
    }

    /** The request's answer text. */
    public void a(String response, Object state) {
        try {
            JSONObject answer = new JSONObject(response.trim());
            int ret = answer.optInt("ret", -1);
            if (ret == 0) {
                listener.a(answer);
            } else {
                listener.a(ret, answer.optString("msg", "request failed"));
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
