// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): self-render feed loader; answers with placeholder ad data.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final Context context;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
    }

    public void setAppSid(String appSid) {
    }

    public void setCacheVideoOnlyWifi(boolean b) {
    }

    public void loadFeedAd(RequestParameters params, final FeedAdListener l) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    l.onNoAd(3040001, StandIn.ERROR_MSG);
                    return;
                }
                List<NativeResponse> list = new ArrayList<>();
                list.add(new XAdNativeResponse(context));
                l.onNativeLoad(list);
            }
        });
    }
}
