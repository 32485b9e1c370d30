/*
 * Chooses one ad to present from several configured sources. The constructor sorts the configs,
 * builds one AdView2 per config keyed by tpid, and starts a 3-second timer on the main looper.
 * When a view reports event 70, it wins at once only if its config holds the top order; otherwise
 * the timer's message later picks the highest-ordered view whose state is 9, or reports failure as
 * event 71. The chosen view becomes currentAd, other views in state 8 or 9 are torn down, and
 * presenter calls such as show are forwarded to it. Other view events are relayed to the caller's
 * listener.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class AdController implements AdPresenter, AdListener2 {
    /**
     * Stays null until an ad is chosen by onEvent or by the timer; show, setAdDataCallback,
     * isValid and setDownloadConfirmListener do nothing or return false while it is null.
     */
    AdView2 currentAd;
    /**
     * Delay before the fallback message 70 fires: 3 * 1000 = 3000 ms. Being static and non-final,
     * a change affects every controller created afterwards.
     */
    static int DELAY_MS = 3 * 1000;
    List<AdConfig> adInfos = new ArrayList<>();
    /**
     * Views keyed by tpid; removeOtherAds deletes entries, so a lookup by config can return null
     * later on.
     */
    ConcurrentMap<String, AdView2> adViews = new ConcurrentHashMap<>();
    Activity activity;
    boolean preload;
    ViewGroup container;
    AdListener2 listener;
    /**
     * Lets the preload path forward event 70 to the listener only for the first view that reports
     * it.
     */
    boolean loadedOnce = false;
    MessageHandler handler;

    public AdController(Activity activity, List<AdConfig> adInfos, ViewGroup container,
                        View concreteWidget, boolean preload, final AdListener2 listener2) {
        this.adInfos = adInfos;
        this.activity = activity;
        this.listener = listener2;
        this.container = container;
        this.preload = preload;
        AdLogger.logDebug("pa constructor load data===> " + adInfos.size());
        this.adViews.clear();
        this.loadedOnce = false;
        // The handler must exist before initAds, which posts the timeout message through it.
        this.handler = new MessageHandler(this);
        initAds();
    }


    /**
     * Tears down the view of every config other than info whose state is 8 or 9, clearing its
     * container, destroying it and dropping it from adViews; views in other states, and the view
     * for info's own tpid, stay.
     */
    private void removeOtherAds(AdConfig info) {
        for (AdConfig adConfig : adInfos) {
            AdView2 adview = adViews.get(adConfig.tpid);
            if (!info.tpid.equals(adConfig.tpid)) {
                if (adview == null || (adview.state != 9 && adview.state != 8))
                    continue;

                adview.adContainer.removeAllViews();
                adview.destroy();
                adViews.remove(adConfig.tpid);
            }
        }
    }

    private boolean isTopPriority(int o) {
        return getTopPriority() == o;
    }

    /**
     * After initAds sorts the list, the last config's order counts as the top priority; with no
     * configs it returns 0, so only order 0 would match.
     */
    private int getTopPriority() {
        if (!hasAdInfos())
            return 0;
        return adInfos.get(adInfos.size() - 1).order;
    }

    private void initAds() {
        if (!hasAdInfos())
            return;
        // Sorting fixes the priority order that getTopPriority and the handler's backward scan
        // both rely on.
        Collections.sort(adInfos, new AdOrderComparator(this));

        for (AdConfig adInfo : adInfos) {
            AdLogger.logDebug("pa o==>" + adInfo.order + " s==>" + adInfo.source + " pt==>" + adInfo.platformType + " a==>" + adInfo.appId + " p==>" + adInfo.tpid);
            AdView2 adView = new AdView2(activity, adInfo, container, null, preload, this);
            // A repeated tpid replaces the earlier view in the map, so only the last view built
            // for it is reached by lookups.
            adViews.put(adInfo.tpid, adView);
        }

        // Fallback timer: if no top-priority view reports within DELAY_MS, MessageHandler picks
        // among views that have reached state 9.
        if (handler != null)
            handler.sendEmptyMessageDelayed(70, DELAY_MS);
    }

    private boolean hasAdInfos() {
        return (adInfos != null && !adInfos.isEmpty());
    }

    private boolean hasAdViews() {
        return (adViews != null && !adViews.isEmpty());
    }

    @Override
    public void show() {
        if (currentAd != null)
            currentAd.show();
    }

    @Override
    public void setAdDataCallback(AdDataCallback adDataCallback) {
        if (currentAd != null)
            currentAd.setAdDataCallback(adDataCallback);
    }

    @Override
    public void setAdListener(AdListener2 adListener2) {

    }

    @Override
    public void load() {

    }


    @Override
    public void destroy() {
        // Removing all pending messages first keeps a late 70 or 71 from acting on views being
        // destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (!hasAdViews() && !hasAdInfos())
            return;
        // Only views still in adViews are reached; those removed by removeOtherAds were already
        // destroyed there. resume and pause walk the map the same way.
        for (AdConfig adInfo : adInfos) {
            AdView2 adView = adViews.get(adInfo.tpid);
            if (adView != null)
                adView.destroy();
        }
    }

    @Override
    public void resume() {
        if (!hasAdViews() && !hasAdInfos())
            return;
        for (AdConfig adInfo : adInfos) {
            AdView2 adView = adViews.get(adInfo.tpid);
            if (adView != null)
                adView.resume();
        }
    }

    @Override
    public void pause() {
        if (!hasAdViews() && !hasAdInfos())
            return;
        for (AdConfig adInfo : adInfos) {
            AdView2 adView = adViews.get(adInfo.tpid);
            if (adView != null)
                adView.pause();
        }
    }

    @Override
    public boolean isValid() {
        return currentAd != null ? currentAd.isValid() : false;
    }

    @Override
    public void setDownloadConfirmListener(AdListener2 adListener2) {
        if (currentAd != null)
            currentAd.setDownloadConfirmListener(adListener2);
    }

    @Override
    public void onEvent(AdEvent event) {
        if (event == null)
            return;

        // Events 74, 75, 76 and 80 are re-sent as fresh events carrying only the type, and 78 also
        // copies extra; a null listener ends the call.
        switch (event.type) {
            case 74:
                if (listener == null) return;
                listener.onEvent(new AdEvent().setType(74));
                break;
            case 75:
                if (listener == null) return;
                listener.onEvent(new AdEvent().setType(75));
                break;
            case 76:
                if (listener == null) return;
                listener.onEvent(new AdEvent().setType(76));
                break;
            case 78:
                if (listener == null) return;
                listener.onEvent(new AdEvent().setType(78).setExtra(event.extra));
                break;
            case 80:
                if (listener == null) return;
                listener.onEvent(new AdEvent().setType(80));
                break;


            case 70:
                //展示广告前需要判断优先级
                if (preload) {
                    // In preload mode the listener hears 70 once, from whichever view reports
                    // first, even one of lower priority.
                    if (listener != null && !loadedOnce)
                        listener.onEvent(new AdEvent().setType(70));
                    loadedOnce = true;

                    // A lower-priority view that reports is left waiting for the timer. Example:
                    // orders 1 and 5 after sorting; the order-1 view reports, and nothing is shown
                    // until the order-5 view reports or the 3000 ms timer fires.
                    if (!isTopPriority(event.config.order))
                        return;
                    currentAd = adViews.get(event.config.tpid);
                    removeOtherAds(event.config);
                    // Cancelling the timer keeps the handler from choosing a second ad or
                    // reporting 71.
                    if (handler != null)
                        handler.removeMessages(70);
                    currentAd.show();
                } else {
                    // Without preload the ad is not shown here; the listener gets 70 and showing
                    // is left to a later show() call.
                    if (!isTopPriority(event.config.order))
                        return;
                    currentAd = adViews.get(event.config.tpid);
                    removeOtherAds(event.config);
                    if (handler != null)
                        handler.removeMessages(70);
                    if (listener == null) return;
                    listener.onEvent(new AdEvent().setType(70));
                }
                break;
        }
    }


    /**
     * Static class holding the controller through a weak reference, so delayed messages do not
     * keep it reachable; once it is collected, messages are ignored. It runs on the main looper
     * whatever thread created it.
     */
    private static class MessageHandler extends Handler {

        WeakReference<AdController> owner;

        public MessageHandler(AdController adPresenter) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference<>(adPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (owner == null)
                return;

            AdController presenter = owner.get();
            if (presenter == null)
                return;

            switch (msg.what) {
                case 70:
                    if (!presenter.preload) {
                        // Scans from the last config, the top priority, downwards and takes the
                        // first view whose state is 9; the break stops at that one and the
                        // listener gets 70.
                        for (int i = presenter.adInfos.size() - 1; i >= 0; i--) {
                            AdConfig adInfo = presenter.adInfos.get(i);
                            AdView2 adView = presenter.adViews.get(adInfo.tpid);
                            if (adView == null || adView.state != 9)
                                continue;
                            presenter.currentAd = adView;
                            presenter.removeOtherAds(adInfo);
                            if (presenter.handler != null)
                                presenter.handler.removeMessages(70);
                            if (presenter.listener != null)
                                presenter.listener.onEvent(new AdEvent().setType(70));
                            break;
                        }
                    }else {
                        // Same scan as above, but the chosen view is shown directly instead of
                        // notifying the listener.
                        for (int i = presenter.adInfos.size() - 1; i >= 0; i--) {
                            AdConfig adInfo = presenter.adInfos.get(i);
                            AdView2 adView = presenter.adViews.get(adInfo.tpid);
                            if (adView == null || adView.state != 9)
                                continue;
                            presenter.currentAd = adView;
                            presenter.removeOtherAds(adInfo);
                            if (presenter.currentAd != null)
                                presenter.currentAd.show();
                            if (presenter.handler != null)
                                presenter.handler.removeMessages(70);
                            break;
                        }
                    }
                    // If currentAd is still null after the scan, the pending 70 is dropped and 71
                    // is posted to report failure.
                    if (presenter.currentAd == null) {
                        if (presenter.handler != null) {
                            presenter.handler.removeMessages(70);
                            presenter.handler.sendEmptyMessage(71);
                        }
                    }
                    break;

                // Delivers the failure to the listener as event 71 with a new AdError2.
                case 71:
                    if (presenter.handler != null) {
                        presenter.handler.removeMessages(71);
                    }
                    if (presenter.listener != null)
                        presenter.listener.onEvent(new AdEvent().setType(71).setExtra(new AdError2()));
                    break;
            }
        }

    }
}
