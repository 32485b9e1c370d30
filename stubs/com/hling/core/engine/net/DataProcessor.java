// Stand-in for the Hling ad SDK (com.hling): handles the answer of the task it creates. start() is the
// SDK engine's part: it runs the task's HTTP request (a GET, or a POST when the task writes a body) on a
// worker thread and hands the status and body text to onFinish, or the failure to onError, on the main looper.
package com.hling.core.engine.net;

import com.hling.core.engine.NetTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.AdStandIn;

public abstract class DataProcessor {
    protected abstract NetTask createTask();

    public abstract void onFinish(int responseCode, Object response);

    public abstract void onError(int code, String msg);

    public void start() {
        final HttpTask task = (HttpTask) createTask();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(task.getUrl()).openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    task.setRequestHeaders(c);
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    task.writeBody(body);
                    if (body.size() > 0) {
                        c.setDoOutput(true);
                        try (OutputStream out = c.getOutputStream()) {
                            body.writeTo(out);
                        }
                    }
                    final int code = c.getResponseCode();
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; in != null && (n = in.read(buf)) > 0; ) {
                            text.write(buf, 0, n);
                        }
                    }
                    final String result = text.toString("UTF-8");
                    AdStandIn.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinish(code, result);
                        }
                    });
                } catch (final Exception e) {
                    AdStandIn.post(new Runnable() {
                        @Override
                        public void run() {
                            onError(0, task.getName() + ": " + e);
                        }
                    });
                }
            }
        }, "hl_" + task.getName()).start();
    }
}
