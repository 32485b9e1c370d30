package com.lenovo.sdk.ads;

/** A source implementation of the cloud plugin; it answers its listener with events 69-71. */
public interface AdImpl {
    void load();

    void destroy();
}
