// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): an image of a native ad (no url).
package com.kwad.sdk.api;

public class KsImage {
    public String getImageUrl() {
        return "";
    }

    public boolean isValid() {
        return true;
    }
}
