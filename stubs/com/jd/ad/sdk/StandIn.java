// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): the switch of the stand-in (no vendor class).
package com.jd.ad.sdk;

public final class StandIn {
    /** Set only by a test: every load of this stand-in then fails through its failure callback. */
    public static boolean failLoads;
    public static final int ERROR_CODE = 10001;
    public static final String ERROR_MSG = "no ad (stand-in)";

    private StandIn() {
    }
}
