/*
 * Stand-in for the Tencent Weibo SDK API class the app calls com.tencent.weibo.a.c (its own name;
 * not the real SDK; no Tencent service is reached). The two a(...) publish calls (text only, and
 * text with a picture URL) post nothing anywhere: for any access token they answer
 * {"ret":0,"msg":"ok"}, which PublishWeiboTask treats as success because nothing is thrown; with no
 * token they throw, which PublishWeiboTask treats as failure. Calls answer on the calling thread.
 */
package com.tencent.weibo.a;

import com.tencent.weibo.f.a_2;

public class c {

    /** oauthVersion: the OAuth version, "2.a" in the app. */
    public c(String oauthVersion) {
    }

    /** Publishes a text post. */
    public String a(a_2 oauth, String format, String content, String clientip,
            String jing, String wei, String syncflag) throws Exception {
        return a(oauth, format, content, clientip, jing, wei, null, syncflag);
    }

    /** Publishes a text post with the picture at picUrl. */
    public String a(a_2 oauth, String format, String content, String clientip,
            String jing, String wei, String picUrl, String syncflag) throws Exception {
        if (oauth.d() == null) {
            throw new Exception("not signed in");
        }
        return "{\"ret\":0,\"msg\":\"ok\"}";
    }

    /** Shuts the API down. */
    public void a() {
    }
}
