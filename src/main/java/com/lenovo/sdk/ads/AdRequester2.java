package com.lenovo.sdk.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server for the sources of a placement and hands the parsed configs to the listener;
 * any failure hands over an empty list.
 */
public class AdRequester2 {
    final Activity activity;
    final String adSource;
    final String placementId;
    final int maxCount;
    final AdLoadListener listener;
    int requestType;

    public AdRequester2(Activity activity, String adSource, String placementId, int maxCount, AdLoadListener listener) {
        this.activity = activity;
        this.adSource = adSource;
        this.placementId = placementId;
        this.maxCount = maxCount;
        this.listener = listener;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void request() {
        AdRequest request = new AdRequest("config", placementId);
        request.params.addParam("src", adSource).addParam("rt", String.valueOf(requestType));
        final AdResponseParser parser = new AdResponseParser(placementId, requestType, 0, maxCount, adSource, 0, 0);
        new HttpExecutor().post(activity, request.getUrl(activity), request.getBody(activity).toString(),
                new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        List<AdConfig> configs = null;
                        try {
                            configs = parser.parseResponse(activity, result);
                        } catch (RuntimeException e) {
                            AdLogger.log(e.getMessage());
                        }
                        loaded(configs);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        loaded(null);
                    }
                });
    }

    void loaded(List<AdConfig> configs) {
        List<AdConfig> list = configs == null ? new ArrayList<AdConfig>() : configs;
        for (AdConfig c : list) {
            c.pid = placementId;
        }
        listener.loaded(list);
    }
}
