// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the dislike dialog of a template ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
