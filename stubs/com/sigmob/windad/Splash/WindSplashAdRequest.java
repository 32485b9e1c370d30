// Stand-in for the Sigmob ad SDK (com.sigmob.windad): a splash request.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
    }

    public void setDisableAutoHideAd(boolean b) {
    }

    public void setFetchDelay(int seconds) {
    }
}
