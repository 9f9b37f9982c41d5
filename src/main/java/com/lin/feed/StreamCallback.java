/*
 * Receives a stream opened on a downloaded file; the receiver must close it.
 */
package com.lin.feed;

import java.io.InputStream;

public interface StreamCallback {
    void onStreamReady(InputStream inputStream);
}
