// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): dislike callback of a native ad; the placeholder has no dislike, so it is never called.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
