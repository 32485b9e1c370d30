package com.lenovo.sdk.ads;

import android.content.Context;

import org.json.JSONObject;

/**
 * An ad request to the Qc ad server; EventRequest and TrackingRequest use the same form. The
 * server address is a setting: system property "qc.ad.server", else this machine.
 */
public class AdRequest {
    final String path;
    final AdConfig config = new AdConfig();
    final AdRequestParams params = new AdRequestParams();

    public AdRequest(String pid, String category, String tpid) {
        this("ad", pid);
        config.category = category;
        config.tpid = tpid;
        params.addParam("ct", category).addParam("tpid", tpid);
    }

    AdRequest(String path, String pid) {
        this.path = path;
        config.pid = pid;
        params.addParam("pid", pid);
    }

    static String host() {
        return System.getProperty("qc.ad.server", "http://localhost:8080/qc/");
    }

    public String getUrl(Context context) {
        return host() + path + "?" + params.toQueryString(context);
    }

    public JSONObject getBody(Context context) {
        return params.buildParams(context, config);
    }
}
