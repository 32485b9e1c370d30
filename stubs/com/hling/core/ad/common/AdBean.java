// Stand-in for the Hling ad SDK (com.hling): ad source of a native or JD adapter.
package com.hling.core.ad.common;

public class AdBean {
    public String appId;
    public String placementId;
    /** Lowest accepted price. */
    public int minPrice;
}
