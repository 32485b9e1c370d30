// Stand-in for the JD (京媒) ad SDK (com.jd.ad.sdk): the bidding extra of a loaded ad.
package com.jd.ad.sdk;

public class JadExtra {
    public int getPrice() {
        return 100;
    }
}
