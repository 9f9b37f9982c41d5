/*
 * Downloads one URL on its own thread into its "g" file in AppConfig.imageDir, then opens that
 * file and sends the stream to the handler, which passes it to the StreamCallback. On any
 * exception the error is logged and no message is sent, so the callback is not called for that
 * request.
 */
package com.lin.feed;

import android.content.Context;
import android.os.Handler;

import com.lin.util.AppConfig;
import com.lin.util.CacheKeyGenerator;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;

final class StreamDownloadThread extends Thread {
    private CachedStreamLoader loader;
    private final Handler handler;
    private final Context context;
    private final String url;
    private final boolean saveToCache;

    StreamDownloadThread(CachedStreamLoader loader, String url, Context context, boolean saveToCache, Handler handler) {
        super();
        this.loader = loader;
        this.url = url;
        this.context = context;
        this.saveToCache = saveToCache;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            String imageUrl = this.url;
            // This is the file name CachedStreamLoader checks, so the next openStream call for
            // this URL returns the file at once.
            File file = new File(new StringBuilder(String.valueOf(AppConfig.imageDir)).append(CacheKeyGenerator.getInstance().generateKey(imageUrl)).append("g").toString());
            DataInputStream dataInputStream = new DataInputStream(new URL(imageUrl).openStream());
            // Opening the file this way truncates any earlier copy before the new bytes are
            // written.
            FileOutputStream fops = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            while (true) {
                int i = dataInputStream.read(bytes);
                if (i == -1) {
                    break;
                }
                byte[] temp = new byte[i];
                System.arraycopy(bytes, 0, temp, 0, i);
                fops.write(temp);
            }
            fops.close();
            dataInputStream.close();
            FileInputStream inputStream = new FileInputStream(file);
            // The open stream passes to the handler, and whoever receives it has to close it.
            this.handler.sendMessage(this.handler.obtainMessage(0, inputStream));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
