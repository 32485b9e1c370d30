package com.norvabex.sspsdk.ssp.trueview;

public interface BannerListener {
    void onAdStateChanged(int state);

    void onAdClick(ClickInfo clickInfo);
}
