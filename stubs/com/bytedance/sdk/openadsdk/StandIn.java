// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the switch of the stand-in (no vendor class).
package com.bytedance.sdk.openadsdk;

public final class StandIn {
    /** Set only by a test: every load of this stand-in then fails through its onError callback. */
    public static boolean failLoads;
    static final int ERROR_CODE = 20001;
    static final String ERROR_MSG = "no ad (stand-in)";

    private StandIn() {
    }
}
