/*
 * Contract with one method taking an ad config and one producing an ad item.
 */
package com.lenovo.sdk.ads;

public interface AdBuilder {

    void apply(AdConfig config);

    AdItem build();
}
