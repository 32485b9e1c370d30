// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): an image of a feed ad (no url).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    public String getImageUrl() {
        return "";
    }

    public boolean isValid() {
        return true;
    }

    public double getDuration() {
        return 5;
    }
}
