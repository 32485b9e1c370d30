/*
 * Loads a reward ad by requesting candidate configs, then trying them one by one in RewardAdView
 * controllers until one reports success. The idle flag guards the cycle: load clears it and starts
 * a 20-second timeout, and child success, running out of candidates, an error or the timeout set
 * it again. Child events are translated into outward event types for the event listener, while
 * failures reach the result listener as type 41. show works only when idle with a controller
 * present.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdLoader implements AdListener2, AdLoadListener {

    AdError2 error;
    AdRequester2 adRequester;
    Activity activity;
    /**
     * False while a load cycle is running; load, show, setDataCallback and several event cases
     * check it.
     */
    boolean idle = true;
    List<AdConfig> pendingItems = new ArrayList<>();
    AdListener2 resultListener;
    AdDataCallback dataCallback;
    AdListener2 downloadListener;
    AdListener2 eventListener;
    AdController2 adController;
    String placementId;
    int requestType = 0;

    public RewardAdLoader(Activity activity, String placementId, AdListener2 resultListener) {
        this.activity = activity;
        this.resultListener = resultListener;
        this.placementId = placementId;
        // The handler holds this loader only through a weak reference, so the handler does not
        // keep it alive.
        timeoutHandler = new TimeoutHandler(this);
    }

    public void onClose() {
    }

    public void setDataCallback(AdDataCallback dataCallback) {
        // During a load, the given callback is answered at once with a JSON error carrying ret 1
        // instead of being stored.
        if (!idle) {
            JSONObject j = new JSONObject();
            try {
                j.put("ret", 1);
                j.put("message", "请在onAdLoaded回调之后获取应用数据！");
            } catch (JSONException e) {
            }
            if (dataCallback != null) {
                dataCallback.dlcb(j.toString());
            }
            return;
        }

        this.dataCallback = dataCallback;
        if (adController != null) {
            adController.setDataCallback(dataCallback);
        }
    }

    @Override
    public void onEvent(AdEvent event) {
        if (event == null) {
            return;
        }
        // 子广告的事件码转换为对外的事件码
        switch (event.type) {
            // Type 73 is a child failure: its error is kept and the next candidate is tried;
            // ignored when idle.
            case 73: {
                if (idle)
                    return;
                //retry with next ad
                this.error = event.error;
                loadNextAd();
            }
            break;
            // Types 74, 75, 76, 77, 79, 84 and 89 map to 44, 45, 49, 47, 48, 43 and 42, and are
            // dropped when no event listener is set.
            case 74: {
                if (eventListener == null) {
                    return;
                }
                eventListener.onEvent(new AdEvent().setType(44));
            }
            break;
            case 75: {
                if (eventListener == null) {
                    return;
                }
                eventListener.onEvent(new AdEvent().setType(45));
            }
            break;
            case 76: {
                if (eventListener == null) {
                    return;
                }
                eventListener.onEvent(new AdEvent().setType(49));
            }
            break;
            case 77: {
                if (eventListener == null) {
                    return;
                }
                eventListener.onEvent(new AdEvent().setType(47));
            }
            break;
            case 79: {
                if (eventListener == null) {
                    return;
                }
                eventListener.onEvent(new AdEvent().setType(48));
            }
            break;
            case 84: {
                if (eventListener == null) {
                    return;
                }
                eventListener.onEvent(new AdEvent().setType(43));
            }
            break;
            case 89: {
                if (eventListener == null) {
                    return;
                }
                eventListener.onEvent(new AdEvent().setType(42));
            }
            break;
            // Type 70 is a child success: it ends the cycle, cancels the timeout and points the
            // controller's sub-action listener at the result listener before emitting type 40.
            case 70: {
                if (idle)
                    return;
                this.idle = true;
                if (timeoutHandler != null)
                    timeoutHandler.removeMessages(1301);
                if (adController != null) {
                    adController.setSubActionListener(resultListener);
                }
                if (eventListener == null) {
                    return;
                }

                eventListener.onEvent(new AdEvent().setType(40));
            }
            break;


        }
    }

    @Override
    public void onError(AdError2 error) {
        // An error ends the cycle; a null error is replaced by a default AdError2 so the listener
        // always receives one.
        this.idle = true;
        if (timeoutHandler != null)
            timeoutHandler.removeMessages(1301);
        if (resultListener != null) {
            resultListener.onEvent(new AdEvent().setType(41).setError(error == null ? new AdError2() : error));
        }
    }

    @Override
    public void setEventListener(AdListener2 listener) {
        this.eventListener = listener;
    }

    public void load() {
        if (!idle) {
            return;
        }
        // The previous cycle's listener and controller are cleared, so setEventListener must be
        // called again after load to receive events.
        this.eventListener = null;
        this.adController = null;

        // Any older timeout message is removed before a new 20000 ms one is posted, so only one is
        // pending.
        if (timeoutHandler != null)
            timeoutHandler.removeMessages(1301);

        if (timeoutHandler != null)
            timeoutHandler.sendEmptyMessageDelayed(1301, 20000L);

        idle = false;
        error = null;
        pendingItems.clear();

        // The requester is built once and reused; the request type is applied on every load.
        if (adRequester == null) {
            adRequester = new AdRequester2(activity, "3", placementId, 1, this);
        }
        adRequester.setRequestType(requestType);
        adRequester.request();

        AdTracker.getInstance().track(activity, this.placementId, "0");
        AdTracker.getInstance().track(activity, this.placementId, "1");
    }

    public void setDownloadListener(AdListener2 listener) {
        this.downloadListener = listener;
    }

    public void show() {
        // Needs a finished cycle with a controller; otherwise only a log line is written.
        if (idle && this.adController != null) {
            if (adController != null) {
                adController.show();
            }
        } else {
            AdLogger.log("激励视频展示失败----> 请等待广告加载成功 !");
        }
    }

    private void loadNextAd() {
        if (idle)
            return;
        // Candidates are tried in response order; each gets this loader as action listener so its
        // events come back to onEvent.
        if (pendingItems.size() > 0) {
            AdConfig item = pendingItems.remove(0);
            adController = new RewardAdView(activity, item);
            if (adController != null) {
                adController.setActionListener(this);
                adController.setDownloadConfirmListener(downloadListener);
                adController.loadAd();
            }
        } else {
            // With no candidates left, the last kept error, or a default one, is reported as type
            // 41.
            idle = true;
            if (timeoutHandler != null)
                timeoutHandler.removeMessages(1301);
            if (resultListener != null) {
                resultListener.onEvent(new AdEvent()
                        .setType(41)
                        .setError(error == null ? new AdError2() : error));
            }
        }
    }

    TimeoutHandler timeoutHandler;

    @Override
    public void loaded(List<AdConfig> items) {
        // New items are appended, then the next one is tried; when already idle, nothing is
        // loaded.
        pendingItems.addAll(items);
        loadNextAd();
    }

    private static class TimeoutHandler extends Handler {

        WeakReference<RewardAdLoader> ownerRef;

        public TimeoutHandler(RewardAdLoader owner) {
            super(Looper.getMainLooper());
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ownerRef == null)
                return;
            RewardAdLoader owner = ownerRef.get();
            if (owner == null)
                return;
            // 加载超时
            if (msg.what == 1301) {
                // Only message 1301 is acted on, and only while the loader is still reachable: the
                // cycle ends, the current controller is told, and the result listener gets type 41
                // with the last kept error, or a 3002 error when none was kept.
                owner.idle = true;
                if (owner.adController != null)
                    owner.adController.onTimeout();
                if (owner.resultListener != null)
                    owner.resultListener.onEvent(new AdEvent().setType(41).setError(owner.error == null ? new AdError2(3002, "请求超时!") : owner.error));
            }
        }

    }
}
