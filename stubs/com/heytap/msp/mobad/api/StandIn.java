// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): the switch of the stand-in (no vendor class).
package com.heytap.msp.mobad.api;

public final class StandIn {
    /** Set only by a test: every load of this stand-in then fails through its onAdFailed callback. */
    public static boolean failLoads;
    public static final int ERROR_CODE = 10003;
    public static final String ERROR_MSG = "no ad (stand-in)";

    private StandIn() {
    }
}
