package ads.mediation.core.platform;

import com.hling.core.ad.common.AdBean;

/** Video events of a native ad. */
public interface VideoAdCallback {
    void onVideoReady(int durationMs);

    void onVideoStart(AdBean adBean);

    void onVideoComplete(AdBean adBean);
}
