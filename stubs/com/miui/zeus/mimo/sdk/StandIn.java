// Stand-in for the Xiaomi MiMo ad SDK (com.miui.zeus.mimo.sdk): the switch of the stand-in (no vendor class).
package com.miui.zeus.mimo.sdk;

public final class StandIn {
    /** Set only by a test: every load of this stand-in then fails through its onAdLoadFailed. */
    public static boolean failLoads;
    static final int ERROR_CODE = -300;
    static final String ERROR_MSG = "no ad (stand-in)";

    private StandIn() {
    }
}
