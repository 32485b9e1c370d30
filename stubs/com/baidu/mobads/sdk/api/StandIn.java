// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the switch of the stand-in (no vendor class).
package com.baidu.mobads.sdk.api;

public final class StandIn {
    /** Set only by a test: every load of this stand-in then fails through its failure callback. */
    public static boolean failLoads;
    static final String ERROR_MSG = "no ad (stand-in)";

    private StandIn() {
    }
}
