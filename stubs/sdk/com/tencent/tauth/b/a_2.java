/*
 * Stand-in for the Tencent QQ-Connect SDK graph request runner the app calls
 * com.tencent.tauth.b.a_2 (its own name; not the real SDK; no Tencent service is reached). The app
 * uses it for "POST https://graph.qq.com/shuoshuo/add_topic" (TencentUtil.publishTopic) with the
 * bundle's format, access_token, oauth_consumer_key, openid and topic fields. It answers that request
 * itself, on the calling thread: when the token was issued by com.tencent.tauth.TAuthView, it
 * records the topic (all request fields,
 * see topics()) and answers {"ret":0,"msg":"ok","topic_id":"<n>"}; otherwise it answers
 * {"ret":<non-zero>,"msg":"..."} and records nothing. The text goes to the given
 * com.tencent.tauth.b.a.a_2, which turns it into the app's callback. Any other URL is answered
 * with an IOException.
 */
package com.tencent.tauth.b;

import android.os.Bundle;

import com.tencent.tauth.TAuthView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

    static final String ADD_TOPIC_URL = "https://graph.qq.com/shuoshuo/add_topic";

    private static final List<Map<String, String>> TOPICS = new ArrayList<Map<String, String>>();

    public a_2() {
    }

    /** Runs the request and hands the answer (or the failure) to listener, with state. */
    public void a(String url, Bundle params, String method,
            com.tencent.tauth.b.a.a_2 listener, Object state) {
        String base = c.baseOf(url);
        if (!ADD_TOPIC_URL.equals(base)) {
            listener.a(new IOException("the stand-in does not serve " + base), state);
            return;
        }
        Map<String, String> fields = c.params(url, params);
        String token = fields.get("access_token");
        JSONObject answer = new JSONObject();
        try {
            if (!TAuthView.isIssued(token)) {
                answer.put("ret", c.ERROR_TOKEN_REFUSED);
                answer.put("msg", "access token was not issued by the sign-in");
            } else {
                int id;
                synchronized (TOPICS) {
                    TOPICS.add(Collections.unmodifiableMap(fields));
                    id = TOPICS.size();
                }
                answer.put("ret", 0);
                answer.put("msg", "ok");
                answer.put("topic_id", String.valueOf(id));
            }
        } catch (JSONException e) {
            listener.a(e, state);
            return;
        }
        listener.a(answer.toString(), state);
    }

    /** The topics published so far, oldest first (each one's request fields). */
    public static List<Map<String, String>> topics() {
        synchronized (TOPICS) {
            return new ArrayList<Map<String, String>>(TOPICS);
        }
    }
}
