// Stand-in for the Xiaomi MiMo ad SDK (com.miui.zeus.mimo.sdk): the data of a native ad: plain fields (one image, empty url).
package com.miui.zeus.mimo.sdk;

import java.util.ArrayList;
import java.util.List;

public class NativeAdData {
    public String getTitle() {
        return "广告";
    }

    public String getDesc() {
        return "";
    }

    public List<String> getImageList() {
        List<String> list = new ArrayList<>();
        list.add("");
        return list;
    }

    public String getAdMark() {
        return "广告";
    }

    public String getButtonText() {
        return "查看详情";
    }

    public String getIconUrl() {
        return "";
    }

    public String getVideoUrl() {
        return "";
    }

    public int getAdStyle() {
        return 0;
    }

    public int getAdType() {
        return 0;
    }
}
