/*
 * Stand-in for the Tencent QQ-Connect SDK graph request runner com.tencent.tauth.b.c (not the real
 * SDK; no Tencent service is reached). The app uses it for "GET https://graph.qq.com/oauth2.0/me
 * ?access_token=..." (TencentUtil.fetchOpenId). It answers that request itself, on the calling
 * thread: for a token that com.tencent.tauth.TAuthView issued, the JSONP text
 * callback( {"client_id":"<app id>","openid":"<openid>"} ); and for any other token
 * callback( {"error":1,"error_description":"..."} ); The text goes to the given
 * com.tencent.tauth.b.a.b, which turns it into the app's callback. Any other URL is answered
 * with an IOException.
 */
package com.tencent.tauth.b;

import android.os.Bundle;

import com.tencent.tauth.TAuthView;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class c {

    static final String OPENID_URL = "https://graph.qq.com/oauth2.0/me";

    /** Error code of a refused (never issued) access token. */
    static final int ERROR_TOKEN_REFUSED = 1;

    public c() {
    }

    /** Runs the request and hands the answer (or the failure) to listener, with state. */
    public void a(String url, Bundle params, String method,
            com.tencent.tauth.b.a.b listener, Object state) {
        String base = baseOf(url);
        if (!OPENID_URL.equals(base)) {
            listener.a(new IOException("the stand-in does not serve " + base), state);
            return;
        }
        String token = params(url, params).get("access_token");
        JSONObject answer = new JSONObject();
        try {
            if (TAuthView.isIssued(token)) {
                answer.put("client_id", TAuthView.appIdOf(token));
                answer.put("openid", TAuthView.openIdOf(token));
            } else {
                answer.put("error", ERROR_TOKEN_REFUSED);
                answer.put("error_description", "access token was not issued by the sign-in");
            }
        } catch (JSONException e) {
            listener.a(e, state);
            return;
        }
        listener.a("callback( " + answer + " );\n", state);
    }

    /** The URL without its query. */
    static String baseOf(String url) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }

    /** The URL's query parameters, then the bundle's entries (which win). */
    static Map<String, String> params(String url, Bundle bundle) {
        Map<String, String> map = new HashMap<String, String>();
        int q = url == null ? -1 : url.indexOf('?');
        if (q >= 0) {
            for (String pair : url.substring(q + 1).split("&")) {
                if (pair.length() == 0) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(decode(key), decode(value));
            }
        }
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                map.put(key, value == null ? null : String.valueOf(value));
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
