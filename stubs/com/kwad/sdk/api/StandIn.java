// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the switch of the stand-in (no vendor class).
package com.kwad.sdk.api;

public final class StandIn {
    /** Set only by a test: every load of this stand-in then fails through its onError callback. */
    public static boolean failLoads;
    static final int ERROR_CODE = 40003;
    static final String ERROR_MSG = "no ad (stand-in)";

    private StandIn() {
    }
}
