// Stand-in for the OPPO (heytap) ad SDK (com.heytap.msp.mobad.api): an image file of a native ad (no url).
package com.heytap.msp.mobad.api.params;

public class INativeAdFile {
    public String getUrl() {
        return "";
    }
}
