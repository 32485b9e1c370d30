package com.norvabex.sspsdk;

/** Banner layouts; each gives the ratio of its image. */
public enum QyBannerStyle {
    QYBANNER_STRIP("H,64:9"), QYBANNER_TITLEABOVE("H,16:9"), QYBANNER_TITLEBELOW("H,16:9"),
    QYBANNER_TITLEIN("H,16:9");

    private final String imageRatio;

    QyBannerStyle(String imageRatio) {
        this.imageRatio = imageRatio;
    }

    public String getImageRadio() {
        return imageRatio;
    }
}
