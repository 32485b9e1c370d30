// Stand-in for the Sigmob ad SDK (com.sigmob.windad): a native request; only the ad count is kept.
package com.sigmob.windad.natives;

import java.util.Map;

public class WindNativeAdRequest {
    final int count;

    public WindNativeAdRequest(String placementId, String userId, int count, Map<String, Object> options) {
        this.count = Math.max(1, count);
    }
}
