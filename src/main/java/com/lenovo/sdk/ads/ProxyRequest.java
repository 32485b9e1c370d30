package com.lenovo.sdk.ads;

/** A player's request to the local proxy: from which byte it wants the media. */
class ProxyRequest {
    final long rangeOffset;

    ProxyRequest(long rangeOffset) {
        this.rangeOffset = rangeOffset;
    }
}
