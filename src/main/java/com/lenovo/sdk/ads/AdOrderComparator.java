package com.lenovo.sdk.ads;

import java.util.Comparator;

/** Sorts sources by ascending order, so the top priority comes last. */
class AdOrderComparator implements Comparator<AdConfig> {
    final AdController owner;

    AdOrderComparator(AdController owner) {
        this.owner = owner;
    }

    @Override
    public int compare(AdConfig a, AdConfig b) {
        return Integer.compare(a.order, b.order);
    }
}
