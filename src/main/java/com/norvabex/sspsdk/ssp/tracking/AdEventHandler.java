/*
 * Turns ad lifecycle, creative and download events into tracking reports through TrackingReporter
 * and pingbacks through PingbackSender. onAdEvent and onDownloadEvent wrap their work in a task on
 * the shared single-thread scheduler, so reporting leaves the caller's thread and runs one task at
 * a time; onCreativeEvent instead sends at once on the caller's thread. onProgressUpdate stores
 * playback progress and turns it into quartile and true-view events fed back through onAdEvent.
 * Most reports are gated by the AdInfo's shouldTrack or shouldPingback, and impressions and roll
 * completions also fan out to the ad's empty infos.
 */
package com.norvabex.sspsdk.ssp.tracking;

import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.AdExtra;
import com.norvabex.sspsdk.constant.AdPosition;
import com.norvabex.sspsdk.constant.ClickType;
import com.norvabex.sspsdk.constant.ExtraKey;
import com.norvabex.sspsdk.core.model.AdInfo;
import com.norvabex.sspsdk.scheduler.Schedulers;
import com.norvabex.sspsdk.util.LogUtils;
import com.norvabex.sspsdk.util.StringUtils;

import java.util.List;
import java.util.Map;

import static com.norvabex.sspsdk.constant.ExtraKey.KEY_TRUEVIEW_TYPE;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.AD_1Q;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.AD_3Q;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.AD_COMPLETE;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.AD_MID;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.AD_SKIP;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.AD_START;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.CREATIVE_HTTP_ERROR;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.CREATIVE_HTTP_TIMEOUT;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.CREATIVE_LOADING;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.CREATIVE_SUCCESS;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.ST_CLICK;
import static com.norvabex.sspsdk.ssp.tracking.PingbackType.ST_CLOSE;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_1Q;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_3Q;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_CLICK;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_CLOSE;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_COMPLETE;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_CONVERSION;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_DOWNLOAD;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_DOWNLOADED;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_IMPRESSION;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_INSTALLES;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_MID;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_START;
import static com.norvabex.sspsdk.ssp.tracking.TrackingType.TRACKING_TRUEVIEW;

/**
 * Holds no instance state; the single instance from getInstance exists so callers reach onAdEvent,
 * onProgressUpdate and onDownloadEvent through it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class AdEventHandler {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the constructor has finished.
     */
    private static volatile AdEventHandler instance = null;

    private AdEventHandler() { }

    /**
     * @param progress 0 on impression, 1 when a roll ad completes
     */
    private static void handleEmptyTracking(
            @NonNull AdInfo adInfo, @IntRange(from = 0, to = 1) int progress) {
        // Reports an impression for each of the ad's empty infos whose time slice matches, after
        // storing the ad id on the shared PingbackSender; it is reached after the ad's own
        // impression passed shouldTrack, or when a roll ad completes.
        PingbackSender.getInstance().setAdId(adInfo.getId());

        String timeSlice = adInfo.getTimeSlice();
        List<AdInfo> emptyInfos = adInfo.getEmptyInfos();

        // A null list only logs and returns; an empty list simply gives the loop below nothing to
        // do.
        if (emptyInfos == null) {
            Log.d("ssp_ad_event_handler", "handleEmptyTracking: empty info is null");
            return;
        }

        boolean isRoll = AdPosition.ROLL.equals(adInfo.getPosition());
        // isLast can only be true for a roll ad on its last slice when called from onAdComplete
        // with progress 1; the impression path passes 0, so it stays false there.
        boolean isLast = false;
        if (isRoll) {
            isLast = adInfo.getRollInfo().isLast(adInfo.getSliceIndex())
                    && progress == 1;
        }

        // Only the text before the first comma is compared, and a null cur makes every empty info
        // match. The roll check uses String compareTo, so it orders text, not numbers: cur "30"
        // matches "15", and cur "9" also treats "10" as earlier.
        String cur = StringUtils.firstSegment(timeSlice, ",");

        for (AdInfo itr : emptyInfos) {
             String itrTimeSlice = StringUtils.firstSegment(itr.getTimeSlice(), ",");
             // same time slice, an earlier slice of a roll, or all once the last roll ad ends
             if (cur == null || cur.equals(itrTimeSlice)
                     || isLast
                     || (isRoll && cur.compareTo(itrTimeSlice) > 0)) {
                 // A matching info is still reported only if its own shouldTrack allows it.
                 if (itr.shouldTrack(TRACKING_IMPRESSION)) {
                     TrackingReporter.getInstance().report(TRACKING_IMPRESSION, itr);
                 }
             }
        }
    }

    /**
     * Empty infos are reported only when the ad's own impression is; if shouldTrack rejects the
     * ad, neither is sent.
     */
    private static void onAdImpression(@NonNull AdInfo adInfo) {
        if (adInfo.shouldTrack(TRACKING_IMPRESSION)) {
            TrackingReporter.getInstance().report(TRACKING_IMPRESSION, adInfo);

            handleEmptyTracking(adInfo, 0);
        }
    }

    /**
     * Tracking and pingback are checked independently, so either may go out without the other;
     * roll ads then pass progress 1, so on the last slice every empty info is reported.
     */
    private static void onAdComplete(@NonNull AdInfo adInfo) {
        if (adInfo.shouldTrack(TRACKING_COMPLETE)) {
            TrackingReporter.getInstance().report(TRACKING_COMPLETE, adInfo);
        }

        if (adInfo.shouldPingback(AD_COMPLETE)) {
            PingbackSender.getInstance().send(AD_COMPLETE, adInfo);
        }

        if (AdPosition.ROLL.equals(adInfo.getPosition())) {
            handleEmptyTracking(adInfo, 1);
        }
    }

    public final void onAdEvent(
            @NonNull final AdInfo adInfo,
            final AdEvent event,
            final Map<ExtraKey, Object> extras) {

        if (adInfo == null) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // Extras are merged inside the task, before the switch, so every report for this
                // event sees them; a null map leaves the existing extras untouched.
                if (extras != null) {
                    adInfo.putExtras(extras);
                }

                switch (event) {
                    case AD_EVENT_IMPRESION:
                        onAdImpression(adInfo);
                        break;

                    // For roll ads the start event also counts as the impression, so impression
                    // tracking and empty-info handling run before start tracking.
                    case AD_EVENT_START:
                        if (AdPosition.ROLL.equals(adInfo.getPosition())) {
                            onAdImpression(adInfo);
                        }

                        if (adInfo.shouldTrack(TRACKING_START)) {
                            TrackingReporter.getInstance().report(TRACKING_START, adInfo);
                        }

                        if (adInfo.shouldPingback(AD_START)) {
                            PingbackSender.getInstance().send(AD_START, adInfo);
                        }
                        break;

                    case AD_EVENT_1Q:
                        if (adInfo.shouldTrack(TRACKING_1Q)) {
                            TrackingReporter.getInstance().report(TRACKING_1Q, adInfo);
                        }

                        if (adInfo.shouldPingback(AD_1Q)) {
                            PingbackSender.getInstance().send(AD_1Q, adInfo);
                        }
                        break;

                    case AD_EVENT_MID:
                        if (adInfo.shouldTrack(TRACKING_MID)) {
                            TrackingReporter.getInstance().report(TrackingType.TRACKING_MID, adInfo);
                        }

                        if (adInfo.shouldPingback(AD_MID)) {
                            PingbackSender.getInstance().send(AD_MID, adInfo);
                        }
                        break;

                    case AD_EVENT_3Q:
                        if (adInfo.shouldTrack(TRACKING_3Q)) {
                            TrackingReporter.getInstance().report(TRACKING_3Q, adInfo);
                        }

                        if (adInfo.shouldPingback(AD_3Q)) {
                            PingbackSender.getInstance().send(AD_3Q, adInfo);
                        }
                        break;

                    case AD_EVENT_COMPLETE:
                        onAdComplete(adInfo);
                        break;

                    case AD_EVENT_STOP:
                        // A stop within 1000 of the duration counts as completion: duration 15000
                        // and progress 14200 give 15000 <= 15200, so onAdComplete runs.
                        if (adInfo.getDuration() <= adInfo.getProgress() + 1000) {
                            onAdComplete(adInfo);
                        }

                        // The play-duration pingback goes out immediately and only afterwards are
                        // non-roll ads released, since both steps above still read adInfo; roll
                        // ads are not released here.
                        if (adInfo.shouldPingback(PingbackType.ST_VIDEO_PLAY_DURATION)) {
                            PingbackSender.getInstance().sendImmediate(PingbackType.ST_VIDEO_PLAY_DURATION, adInfo);
                        }

                        if (!AdPosition.ROLL.equals(adInfo.getPosition())) {
                            adInfo.release();
                        }
                        break;

                    case AD_EVENT_SEEK:
                        break;

                    case AD_EVENT_CLOSE:
                        if (adInfo.shouldTrack(TRACKING_CLOSE)) {
                            TrackingReporter.getInstance().report(TRACKING_CLOSE, adInfo);
                        }
                        break;

                    case AD_EVENT_SKIP:
                        // The skip pingback is sent with no shouldPingback check, then control
                        // falls through into the replay case, which does nothing more.
                        PingbackSender.getInstance().sendImmediate(AD_SKIP, adInfo);

                    case AD_EVENT_REPLAY:
                        break;

                    case AD_EVENT_TRUEVIEW:
                        if (adInfo.shouldTrack(TRACKING_TRUEVIEW)) {
                            // The type extra is set before reporting so the report carries it;
                            // this path writes 1 and the click path below writes 2.
                            adInfo.putExtra(KEY_TRUEVIEW_TYPE, 1);
                            TrackingReporter.getInstance().report(TRACKING_TRUEVIEW, adInfo);
                        }
                        break;

                    case AD_EVENT_CLICK:
                        ClickType clickType = adInfo.getClickType();
                        // return leaves run() entirely, so an unusable click type or an UNKNOWN ad
                        // extra sends nothing and does not update the click time.
                        if (clickType == null
                                || clickType.getValue() == 0
                                || AdExtra.UNKNOWN.equals(adInfo.getAdExtra())) {
                            return;
                        }

                        long currentTime = System.currentTimeMillis();
                        long lastClickTime = adInfo.getLastClickTime();
                        // Clicks 500 ms or less after the last accepted click are dropped, and
                        // only accepted clicks update the time: last 1000 and now 1400 give 400,
                        // dropped; now 1600 gives 600, accepted.
                        if (currentTime - lastClickTime > 500) {
                            adInfo.setLastClickTime(currentTime);
                            adInfo.markClicked();

                            // Each accepted click sends at most one of these, tried in order:
                            // click tracking, a stat pingback, or a close report; CLOSE or
                            // NEGATIVE on a splash ad uses a pingback, elsewhere close tracking.
                            if (clickType.isClick()) {
                                TrackingReporter.getInstance().report(TRACKING_CLICK, adInfo);
                            } else if (clickType.isStat()) {
                                PingbackSender.getInstance().sendImmediate(ST_CLICK, adInfo);
                            } else if (ClickType.CLOSE.equals(clickType)
                                    || ClickType.NEGATIVE.equals(clickType)) {
                                if (AdPosition.SPLASH.equals(adInfo.getPosition())) {
                                    PingbackSender.getInstance().sendImmediate(ST_CLOSE, adInfo);
                                } else {
                                    TrackingReporter.getInstance().report(TrackingType.TRACKING_CLOSE, adInfo);
                                }
                            }

                            // A click adds a true-view report only when both the ad and the click
                            // type are true-view and shouldTrack allows it.
                            if (adInfo.isTrueView() && clickType.isTrueView()) {
                                if (adInfo.shouldTrack(TRACKING_TRUEVIEW)) {
                                    adInfo.putExtra(KEY_TRUEVIEW_TYPE, 2);
                                    TrackingReporter.getInstance().report(TRACKING_TRUEVIEW, adInfo);
                                }
                            }
                        }
                        break;

                    case AD_EVENT_DEEPLINK:
                        if (adInfo.shouldTrack(TRACKING_CONVERSION)) {
                            TrackingReporter.getInstance().report(TRACKING_CONVERSION, adInfo);
                        }
                        break;
                }
            }
        };
        // The single scheduler has one thread, so events queued here are handled one at a time
        // rather than concurrently.
        Schedulers.single().execute(runnable);
    }

    public static AdEventHandler getInstance() {
        // The unsynchronized first check skips the lock once the instance exists; the second check
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (AdEventHandler.class) {
                if (instance == null) {
                    instance = new AdEventHandler();
                }
            }
        }
        return instance;
    }

    public final void onProgressUpdate(@NonNull AdInfo adInfo, int progress) {
        // Progress is stored on the caller's thread before any event is queued, so the queued
        // tasks see it.
        adInfo.setProgress(progress);

        int duration = adInfo.getDuration();
        int trueView = adInfo.getTrueViewTime();
        // Thresholds use integer division and a strict greater-than: duration 10000 gives 2500,
        // 5000 and 7500, so progress 6000 queues 1Q and MID but not 3Q. Each call past a threshold
        // queues its event again; this method keeps no record of what was sent, so any
        // de-duplication rests on shouldTrack and shouldPingback.
        int qua = duration / 4;

        if (progress > qua) {
            onAdEvent(adInfo, AdEvent.AD_EVENT_1Q, null);
        }

        if (progress > duration / 2) {
            onAdEvent(adInfo, AdEvent.AD_EVENT_MID, null);
        }

        if (progress > duration * 3 / 4) {
            onAdEvent(adInfo, AdEvent.AD_EVENT_3Q, null);
        }

        // The true-view time is compared the same way; a true-view time of 0 makes any positive
        // progress queue the event.
        if (progress > trueView) {
            onAdEvent(adInfo, AdEvent.AD_EVENT_TRUEVIEW, null);
        }
    }

    /**
     * Static and synchronous: each creative stage sends its pingback immediately on the caller's
     * thread with no shouldPingback gate, and any other event is only logged.
     */
    public static void onCreativeEvent(@NonNull AdInfo adInfo, AdEvent event) {
        switch (event) {
            case AD_EVENT_LOADING:
                PingbackSender.getInstance().sendImmediate(CREATIVE_LOADING, adInfo);
                break;
            case AD_EVENT_SUCCESS:
                PingbackSender.getInstance().sendImmediate(CREATIVE_SUCCESS, adInfo);
                break;
            case AD_EVENT_FAILURE_HTTP_ERROR:
                PingbackSender.getInstance().sendImmediate(CREATIVE_HTTP_ERROR, adInfo);
                break;
            case AD_EVENT_FAILURE_TIMEOUT:
                PingbackSender.getInstance().sendImmediate(CREATIVE_HTTP_TIMEOUT, adInfo);
                break;
            default:
                LogUtils.log("error type!");
        }
    }

    /**
     * Reports a download, download-complete or install stage keyed by the data string and extras
     * instead of an AdInfo, on the same single scheduler; other events are ignored. Unlike
     * onAdEvent, nothing is null-checked and extras are passed on as given.
     */
    public final void onDownloadEvent(
            @NonNull String data, final AdEvent event, final Map<ExtraKey, Object> extras) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case AD_EVENT_DOWNLOAD:
                        TrackingReporter.getInstance().report(TRACKING_DOWNLOAD, data, extras);
                        break;

                    case AD_EVENT_DOWNLOADED:
                        TrackingReporter.getInstance().report(TRACKING_DOWNLOADED, data, extras);
                        break;

                    case AD_EVENT_INSTALLED:
                        TrackingReporter.getInstance().report(TRACKING_INSTALLES, data, extras);
                        break;

                    default:
                        break;
                }
            }
        };

        Schedulers.single().execute(runnable);
    }

}
