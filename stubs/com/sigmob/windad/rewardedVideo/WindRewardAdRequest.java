// Stand-in for the Sigmob ad SDK (com.sigmob.windad): a rewarded-video request.
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {
    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
    }
}
