package com.norvabex.sspsdk.ssp.tracking;

import com.norvabex.sspsdk.scheduler.Schedulers;
import com.norvabex.sspsdk.util.LogUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/** Fires GET requests on the tracking scheduler and forgets the answers. */
final class Http {
    static void get(final String url) {
        Schedulers.tracking().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection c = null;
                try {
                    c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    c.getResponseCode();
                } catch (Exception e) {
                    LogUtils.log("ssp_tracking", "get failed: ", url, " ", e.getMessage());
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }
            }
        });
    }
}
