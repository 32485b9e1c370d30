package adapter.feed;

import android.view.View;

import com.hling.core.common.util.AdInfo;

import app.ads.mediation.adapter.AdCallback;
import app.ads.mediation.adapter.VideoAdCallback;

/**
 * One loaded Lenovo native ad: the owner's callbacks, the ad source and the view the ad was bound
 * to, shared by the action and media listeners.
 */
final class NativeAdSession {
    final AdCallback listener;
    final VideoAdCallback videoCallback;
    final AdInfo adInfo;
    public View view;

    NativeAdSession(AdCallback listener, VideoAdCallback videoCallback, AdInfo adInfo) {
        this.listener = listener;
        this.videoCallback = videoCallback;
        this.adInfo = adInfo;
    }
}
