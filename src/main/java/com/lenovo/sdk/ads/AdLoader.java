/*
 * Fetches ads for one AdConfig over HTTP and turns the JSON reply into AdItem objects, reporting
 * through the base loader's onAdLoaded and onAdFailed. load posts the request and fires placement
 * tracking, and parseResponse handles the reply text.
 */
package com.lenovo.sdk.ads;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class AdLoader extends BaseAdLoader {
    public AdLoader(Context context, AdConfig mConfig, AdListener2 callback) {
        super(context, mConfig, callback);
    }

    void parseResponse(String resultStr) {


        try {
            JSONObject json = new JSONObject(resultStr);
            // A missing code is read as "0", so a reply without it is treated as success and
            // parsed.
            final String code = json.optString("code", "0");
            json.optString("request_id", "");
            final String msg = json.optString("msg");
            json.optString("pd", "");

            if ("0".equals(code)) {
                List<AdItem> response = AdResponseParser2.parseAds(context, json, config);
                // The parser returns null when the reply has no data object, which fails here the
                // same way as an empty list, with 5004.
                if (response == null || response.isEmpty()) {
                    onAdFailed(new AdError2(5004, "无广告返回！"));
                } else {
                    AdLogger.log("#9 load success-->");
                    onAdLoaded(response);
                    return;
                }
            } else {
                // A non-zero code is sent to the event endpoint and then passed to onAdFailed,
                // both as error 5001 with the server's code and msg.
                new EventReporter(config.pid, "",
                        5001,
                        "code:" + code + " message:" + msg).report(context);
                onAdFailed(new AdError2(5001, "code:" + code + " message:" + msg));
            }
        } catch (Throwable exception) {
            // Malformed JSON or any other throwable inside the try ends here as 5001 carrying the
            // exception message.
            new EventReporter(config.pid, "", 5001, "服务端数据错误: " + exception.getMessage()).report(context);
            onAdFailed(new AdError2(5001, "服务端数据错误: " + exception.getMessage()));
        }
    }

    @Override
    public void load() {
        super.load();
        AdLogger.log("#9 loading---->");

        AdRequest request = new AdRequest(config.pid, config.category, config.tpid);
        String url = request.getUrl(context);
        HttpExecutor httpExecutor = new HttpExecutor();
        httpExecutor.post(context, url, request.getBody(context).toString(), new AdLoadCallback(this));

        // Category "2" with display style 1 tracks event "3", and style 3 tracks "4" and "5"; this
        // runs right after the post call and does not depend on the reply.
        if ("2".equals(config.category)) {
            if (config.displayStyle == 1) {
                AdTracker.getInstance().track(context, config.pid, "3");
            } else if (config.displayStyle == 3) {
                AdTracker.getInstance().track(context, config.pid, "4");
                AdTracker.getInstance().track(context, config.pid, "5");
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
