// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the switch of the stand-in (no vendor class).
package com.sigmob.windad;

public final class StandIn {
    /** Set only by a test: every load of this stand-in then fails through its error callback. */
    public static boolean failLoads;

    private StandIn() {
    }

    public static WindAdError error() {
        return new WindAdError(600100, "no ad (stand-in)");
    }
}
