package com.norvabex.sspsdk.ssp.trueview;

import com.norvabex.sspsdk.constant.ClickType;

/** A click on an ad: where, on what, and the download state of the ad's app. */
public class ClickInfo {
    public ClickType clickType;
    public int[] viewLocation;
    public int touchX, touchY;
    /** 0 none, 1 downloaded (downloadFile set), 2 downloading. */
    public int downloadState;
    public String downloadFile;

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
    }

    public static class Builder {
        private final ClickInfo info = new ClickInfo();

        public Builder clickType(ClickType type) {
            info.clickType = type;
            return this;
        }

        public Builder viewLocation(int[] location) {
            info.viewLocation = location;
            return this;
        }

        public Builder touchPoint(int x, int y) {
            info.touchX = x;
            info.touchY = y;
            return this;
        }

        public ClickInfo build() {
            return info;
        }
    }
}
