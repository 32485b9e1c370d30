// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): request parameters and the load/reward listeners.
package com.qumeng.advlib.core;

import android.os.Bundle;

public class AdRequestParam {
    String slotId;
    int adType;
    ADLoadListener listener;
    Bundle extra;

    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject ad);

        void onAdFailed(String msg);
    }

    public interface ADRewardVideoListener {
        void onAdShow(Bundle bundle);

        void onAdClick(Bundle bundle);

        void onAdClose(Bundle bundle);

        void onVideoComplete(Bundle bundle);

        void onVideoError(Bundle bundle);

        void onReward(Bundle bundle);

        void onSkippedVideo(Bundle bundle);
    }

    public static class Builder {
        private final AdRequestParam p = new AdRequestParam();

        public Builder adslotID(String id) {
            p.slotId = id;
            return this;
        }

        public Builder adType(int type) {
            p.adType = type;
            return this;
        }

        public Builder adLoadListener(ADLoadListener l) {
            p.listener = l;
            return this;
        }

        public Builder extraBundle(Bundle b) {
            p.extra = b;
            return this;
        }

        public AdRequestParam build() {
            return p;
        }
    }
}
