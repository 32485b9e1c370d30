// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the loader; every load answers on the main looper with placeholder ads, or onError when
// StandIn.failLoads is set.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class KsLoadManager {
    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    /** Posts the load, or onError(code, msg) of the listener when the switch is set. */
    private static void answer(final Runnable load, final Object l) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                int c = StandIn.ERROR_CODE;
                String m = StandIn.ERROR_MSG;
                if (!StandIn.failLoads) {
                    load.run();
                } else if (l instanceof SplashScreenAdListener) {
                    ((SplashScreenAdListener) l).onError(c, m);
                } else if (l instanceof NativeAdListener) {
                    ((NativeAdListener) l).onError(c, m);
                } else if (l instanceof FeedAdListener) {
                    ((FeedAdListener) l).onError(c, m);
                } else if (l instanceof RewardVideoAdListener) {
                    ((RewardVideoAdListener) l).onError(c, m);
                } else if (l instanceof FullScreenVideoAdListener) {
                    ((FullScreenVideoAdListener) l).onError(c, m);
                } else {
                    ((InterstitialAdListener) l).onError(c, m);
                }
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener l) {
        answer(new Runnable() {
            @Override
            public void run() {
                l.onRequestResult(1);
                l.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        }, l);
    }

    public void loadNativeAd(final KsScene scene, final NativeAdListener l) {
        answer(new Runnable() {
            @Override
            public void run() {
                List<KsNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.adNum; i++) {
                    ads.add(new KsNativeAd());
                }
                l.onNativeAdLoad(ads);
            }
        }, l);
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener l) {
        answer(new Runnable() {
            @Override
            public void run() {
                List<KsFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.adNum; i++) {
                    ads.add(new KsFeedAd());
                }
                l.onFeedAdLoad(ads);
            }
        }, l);
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener l) {
        answer(new Runnable() {
            @Override
            public void run() {
                List<KsRewardVideoAd> ads = new ArrayList<>();
                ads.add(new KsRewardVideoAd());
                l.onRewardVideoResult(ads);
                l.onRewardVideoAdLoad(ads);
            }
        }, l);
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener l) {
        answer(new Runnable() {
            @Override
            public void run() {
                List<KsFullScreenVideoAd> ads = new ArrayList<>();
                ads.add(new KsFullScreenVideoAd());
                l.onFullScreenVideoResult(ads);
                l.onFullScreenVideoAdLoad(ads);
            }
        }, l);
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener l) {
        answer(new Runnable() {
            @Override
            public void run() {
                List<KsInterstitialAd> ads = new ArrayList<>();
                ads.add(new KsInterstitialAd());
                l.onRequestResult(1);
                l.onInterstitialAdLoad(ads);
            }
        }, l);
    }
}
