// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the loader; every load answers on the main looper with placeholder ads, or onError when
// StandIn.failLoads is set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener l) {
        answer(new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.count; i++) {
                    ads.add(new TTNativeExpressAd(context, slot));
                }
                l.onNativeExpressAdLoad(ads);
            }
        }, l);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
        loadNativeExpressAd(slot, l);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener l) {
        loadNativeExpressAd(slot, l);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener l) {
        answer(new Runnable() {
            @Override
            public void run() {
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.count; i++) {
                    ads.add(new TTFeedAd(context));
                }
                l.onFeedAdLoad(ads);
            }
        }, l);
    }

    public void loadStream(AdSlot slot, FeedAdListener l) {
        loadFeedAd(slot, l);
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener l) {
        answer(new Runnable() {
            @Override
            public void run() {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                l.onFullScreenVideoAdLoad(ad);
                l.onFullScreenVideoCached();
                l.onFullScreenVideoCached(ad);
            }
        }, l);
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener l) {
        answer(new Runnable() {
            @Override
            public void run() {
                TTRewardVideoAd ad = new TTRewardVideoAd();
                l.onRewardVideoAdLoad(ad);
                l.onRewardVideoCached();
                l.onRewardVideoCached(ad);
            }
        }, l);
    }

    public void loadSplashAd(AdSlot slot, final SplashAdListener l, int timeoutMs) {
        answer(new Runnable() {
            @Override
            public void run() {
                l.onSplashAdLoad(new TTSplashAd(context));
            }
        }, l);
    }

    /** Runs the load on the main looper, or the error when the switch is set. */
    private static void answer(final Runnable load, final Object listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.failLoads) {
                    load.run();
                } else if (listener instanceof NativeExpressAdListener) {
                    ((NativeExpressAdListener) listener).onError(StandIn.ERROR_CODE, StandIn.ERROR_MSG);
                } else if (listener instanceof FeedAdListener) {
                    ((FeedAdListener) listener).onError(StandIn.ERROR_CODE, StandIn.ERROR_MSG);
                } else if (listener instanceof FullScreenVideoAdListener) {
                    ((FullScreenVideoAdListener) listener).onError(StandIn.ERROR_CODE, StandIn.ERROR_MSG);
                } else if (listener instanceof RewardVideoAdListener) {
                    ((RewardVideoAdListener) listener).onError(StandIn.ERROR_CODE, StandIn.ERROR_MSG);
                } else {
                    ((SplashAdListener) listener).onError(StandIn.ERROR_CODE, StandIn.ERROR_MSG);
                }
            }
        });
    }
}
