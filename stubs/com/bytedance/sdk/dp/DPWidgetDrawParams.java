// Stand-in for the ByteDance content (DP) SDK's draw-feed parameters (com.bytedance.sdk.dp).
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }
}
