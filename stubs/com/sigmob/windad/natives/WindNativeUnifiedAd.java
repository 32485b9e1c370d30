// Stand-in for the Sigmob ad SDK (com.sigmob.windad): native loader; answers with placeholder ad data.
package com.sigmob.windad.natives;

import android.content.Context;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class WindNativeUnifiedAd {
    public interface NativeAdLoadListener {
        void onFeedAdLoad(String placementId);

        void onError(WindAdError error, String placementId);
    }

    private final Context context;
    private final WindNativeAdRequest request;
    private final List<NativeADData> list = new ArrayList<>();

    public WindNativeUnifiedAd(Context context, WindNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(final NativeAdLoadListener l) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (StandIn.failLoads) {
                    l.onError(StandIn.error(), "");
                    return;
                }
                list.clear();
                for (int i = 0; i < request.count; i++) {
                    list.add(new NativeADData(context));
                }
                l.onFeedAdLoad("");
            }
        });
    }

    public List<NativeADData> getNativeADDataList() {
        return list;
    }
}
