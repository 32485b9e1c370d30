package com.lenovo.sdk.ads;

/** One loaded ad. getFlag is 1 for a download ad; getAdType is the material type (7, 8 video). */
public interface AdItem {
    int getFlag();

    int getAdType();

    String getTitle();

    String getDescription();
}
