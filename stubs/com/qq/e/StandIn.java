// Stand-in for the Tencent GDT ad SDK (com.qq.e): the switch of the stand-in (no vendor class).
package com.qq.e;

import com.qq.e.comm.util.AdError;

public final class StandIn {
    /** Set only by a test: every load of this stand-in then fails through its error callback. */
    public static boolean failLoads;

    private StandIn() {
    }

    public static AdError error() {
        return new AdError(5004, "no ad (stand-in)");
    }
}
