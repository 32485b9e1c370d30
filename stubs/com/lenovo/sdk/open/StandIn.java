// Stand-in for the Lenovo (Qc) ad SDK (com.lenovo.sdk.open): the switch of the stand-in (no vendor class).
package com.lenovo.sdk.open;

public final class StandIn implements QcError {
    /** Set only by a test: every load of this stand-in then fails through its error callback. */
    public static boolean failLoads;

    @Override
    public int getErrorCode() {
        return 40001;
    }

    @Override
    public String getErrorMessage() {
        return "no ad (stand-in)";
    }
}
