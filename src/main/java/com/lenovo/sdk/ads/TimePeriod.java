package com.lenovo.sdk.ads;

/** A part of the day (start to end hour) with the share of traffic (ratio, 0..100) it gets. */
public class TimePeriod {
    public int start, end, ratio;

    public String toEntry() {
        return start + "," + end + "," + ratio;
    }
}
