// Stand-in for the Huawei Ads kit (com.huawei.hms.ads): the switch of the stand-in (no vendor class).
package com.huawei.hms.ads;

public final class StandIn {
    /** Set only by a test: every load of this stand-in then fails through its failure callback. */
    public static boolean failLoads;
    public static final int ERROR_CODE = 3;

    private StandIn() {
    }
}
