// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): load type of a request.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
