// Stand-in for the Hling ad SDK (com.hling): ad source of a Baidu adapter.
package com.hling.core.data.model;

public class AdSlot {
    public String appId;
    public String placementId;
}
