package com.lenovo.sdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Posts a JSON body on a worker thread; the callback is answered on the main thread. */
public class HttpExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public void post(Context context, final String url, final String body, final BaseCallback<String> callback) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String result = null;
                String error = "";
                HttpURLConnection c = null;
                try {
                    c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    c.setDoOutput(true);
                    c.setRequestMethod("POST");
                    c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    code = c.getResponseCode();
                    if (code == 200) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        try (InputStream in = c.getInputStream()) {
                            byte[] b = new byte[4096];
                            for (int n; (n = in.read(b)) > 0; ) {
                                buf.write(b, 0, n);
                            }
                        }
                        result = buf.toString("UTF-8");
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }
                final int fCode = code;
                final String fResult = result;
                final String fError = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (fResult != null) {
                            callback.onSuccess(fResult);
                        } else {
                            callback.onFailure(fCode, fError);
                        }
                    }
                });
            }
        });
    }
}
